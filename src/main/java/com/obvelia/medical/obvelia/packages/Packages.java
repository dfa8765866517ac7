/*
 * Hosts the package screens. On creation it reads the entry mode from the intent, packages or
 * packagesDirect. It then either shows cached packages at once and refreshes them in the
 * background, or fetches them first when the cache lacks what is needed. PackageHelper does the
 * network and database work and writes back into static fields here (progressBar, user,
 * currentNumber), which onResume uses to reload when nothing was shown. The activity also wires
 * the shared footer, a notification badge kept in sync through a SharedPreferences listener, a
 * retry dialog for no connection and a full-screen update prompt.
 */
package com.obvelia.medical.obvelia.packages;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvelia.medical.obvelia.CommonActivity;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerPackages;
import com.obvelia.medical.obvelia.FooterHelper;
import com.obvelia.medical.obvelia.Helper.Connectivity;
import com.obvelia.medical.obvelia.Helper.NetworkConnection;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medicine.R;

import java.util.ArrayList;

public class Packages  extends CommonActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
    @BindView(R.id.headertextid2)
    TextView headerText;

    @BindView(com.obvelia.medical.obvelia.R.id.footer_layout_home_image_view)
    TextView home_footer;

    @BindView(com.obvelia.medical.obvelia.R.id.footer_layout_home)
    TextView homeTab;

    @BindView(com.obvelia.medical.obvelia.R.id.footer_layout_home_prepare_view_image_view)
    TextView prepare_footer;

    @BindView(com.obvelia.medical.obvelia.R.id.footer_layout_prepare)
    TextView prepareTab;

    @BindView(com.obvelia.medical.obvelia.R.id.footer_layout_live_classes_image_view)
    TextView notification_footer;

    @BindView(com.obvelia.medical.obvelia.R.id.footer_layout_liveClasses)
    TextView notificationTab;

    @BindView(com.obvelia.medical.obvelia.R.id.footer_layout_profile_image_view)
    TextView more_footer;

    @BindView(com.obvelia.medical.obvelia.R.id.footer_layout_profile)
    TextView footerTab;

    @BindView(com.obvelia.medical.obvelia.R.id.footer_layout_home_image_view_linear)
    LinearLayout footerHomeLinear;

    @BindView(com.obvelia.medical.obvelia.R.id.footer_layout_home_prepare_view_linear)
    LinearLayout footerPrepare;

    @BindView(com.obvelia.medical.obvelia.R.id.footer_layout_live_classes_view_linear)
    LinearLayout footerLiveClasses;

    @BindView(com.obvelia.medical.obvelia.R.id.footer_layout_profile_image_view_linear)
    LinearLayout footerProfile;

    @BindView(R.id.toolbar_back)
    ImageView back;

    @BindView(com.obvelia.medical.obvelia.R.id.notification_number)
    TextView notificationNumber;

    @BindColor(com.obvelia.medical.obvelia.R.color.darkBlue)
    int colorPrimary;

    @BindColor(com.obvelia.medical.obvelia.R.color.colorred)
    int defaultColor;
    PackageHelper packageHelper;
    DatabaseHandlerPackages databaseHandlerPackages;
    int courseId;
    /**
     * Static so PackageHelper can hide it from its network callbacks; reassigned on each onCreate.
     */
    public static ProgressBar progressBar;
    SharedPreferences sharedPreferences;
    NetworkConnection nw;
    Bundle bundle;
    String aes;
    public static LinearLayout footer;
    /**
     * The screen on top as read by PackageHelper.updateFragment: 1 list, 2 detail, 3 promocode;
     * packages() resets it to 0.
     */
    public static int fragmentNumber;
    /**
     * Stays 0 until the first onResume after onCreate; from then on onResume may reload and hides
     * the spinner.
     */
    public int onResumeFlag = 0;
    /**
     * Static user record; PackageHelper reloads it from DataHandlerUser if it is null before
     * building request bodies.
     */
    public static User user;

    /**
     * Entry mode, packages or packagesDirect, replayed by onResume and by the retry dialog.
     */
    public static String current;
    /**
     * Number of packages shown: readVolleyInitialPackages sets it to the list size or to 1. A
     * value of 0 means nothing is on screen yet, which triggers a reload in onResume.
     */
    public static int currentNumber=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.obvelia.medical.obvelia.R.layout.activity_packages);
        overridePendingTransition(0, 0);
        ButterKnife.bind(this);


        // Clearing the translucent flag and asking the window to draw system bar backgrounds lets
        // the colour set next show.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(getResources().getColor(com.obvelia.medical.obvelia.R.color.backgroundjan));
        }

        Typeface typeface = null;
        // Icon font for the footer glyphs and a text font for the header; a failed asset load
        // skips the rest of the block, leaving those views with their default typeface.
        try{
            typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "fontawesome-webfont.ttf");
            home_footer.setTypeface(typeface);
            prepare_footer.setTypeface(typeface);
            notification_footer.setTypeface(typeface);
            more_footer.setTypeface(typeface);

            typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "OpenSans-Regular.ttf");
            headerText.setTypeface(typeface);
        }catch(Exception e){}

        try{
            typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "OpenSans-Regular.ttf");
            homeTab.setTypeface(typeface);
            prepareTab.setTypeface(typeface);
            notificationTab.setTypeface(typeface);
            footerTab.setTypeface(typeface);
        }catch(Exception e){}

        // The launching intent must carry extras with dashBoardType, which selects the entry mode
        // at the end of onCreate.
        bundle = getIntent().getExtras();

        String dashBoardType = bundle.getString("dashBoardType");

        sharedPreferences =  getSharedPreferences("medicine",MODE_PRIVATE);
        // Registered so the badge follows notificationNumber changes; onDestroy unregisters it.
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);
        // Key used by the package database reads and request encryption; empty if none was saved.
        aes = sharedPreferences.getString("AESKey","");

        nw = new NetworkConnection(this);
        progressBar = (ProgressBar) findViewById(com.obvelia.medical.obvelia.R.id.progressBar2);
        footer = (LinearLayout) findViewById(com.obvelia.medical.obvelia.R.id.activity_test_series_footer);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        user = new DataHandlerUser().getUser(Packages.this);
        headerText.setText("Packages");

        //Fill the notification number
        if(sharedPreferences.contains("notificationNumber")) {
            // The badge is shown only for a nonzero count; a zero leaves its layout visibility as
            // it is.
            int notificationNumberData = sharedPreferences.getInt("notificationNumber", 0);
            if (notificationNumberData != 0) {
                notificationNumber.setText("" + notificationNumberData);
                notificationNumber.setVisibility(View.VISIBLE);
            }
        }

        FooterHelper footerHelper = new FooterHelper();
        footerHelper.listenFooterControls(footerHomeLinear,footerPrepare,footerLiveClasses,footerProfile,getApplicationContext());

        // Any other dashBoardType loads nothing.
        switch (dashBoardType) {
            case "packages":
                packages();
                break;
            case "packagesDirect":
                packagesDirect();
                break;
        }
    }

    /**
     * Resets the screen state, then decides from the cache. Example: with 0 cached rows and a
     * connection, it fetches and insertResponse shows the list. With 5 cached rows, the list shows
     * at once, the flag is set and a background refresh follows.
     */
    public void packages(){
        current = "packages";
        currentNumber = 0;
        fragmentNumber = 0;
        databaseHandlerPackages  = new DatabaseHandlerPackages();
        final ArrayList<com.obvelia.medical.obvelia.model.Packages> packagesArrayList = databaseHandlerPackages.getPackageArray(aes);
        packageHelper = new PackageHelper();
        if(packagesArrayList.size() ==0){
            if(nw.isConnectingToInternet()) {
                // Only the spinner depends on a fast connection; the fetch below runs on any
                // connection.
                if(Connectivity.isConnectedFast(getApplicationContext()))
                    progressBar.setVisibility(View.VISIBLE);
                packageHelper.volleyInitialPackages(getApplicationContext(),databaseHandlerPackages,getSupportFragmentManager().beginTransaction(),aes);
            }else
                Connection_Dialog();
        }else{
            // Cleared so this read commits the cached list to the screen.
            Constant.isBackgoundPackages = false;
            packageHelper.readVolleyInitialPackages(getApplicationContext(), databaseHandlerPackages, getSupportFragmentManager().beginTransaction(),aes);
            //Refresh from the server in the background without replacing the fragment again
            Constant.isBackgoundPackages = true;
            if(nw.isConnectingToInternet()) {
                if(Connectivity.isConnectedFast(getApplicationContext()))
                    progressBar.setVisibility(View.VISIBLE);
                packageHelper.volleyInitialString(getApplicationContext(),aes,getSupportFragmentManager());
            }
        }
    }

    /**
     * Opens one package. The id comes from the intent or, when absent, from the last id opened,
     * and it must parse as an integer. A nonzero id makes readVolleyInitialPackages show the
     * detail fragment.
     */
    public void packagesDirect(){
        current = "packagesDirect";
        currentNumber = 0;
        String packageId = bundle.getString("packageId");
        packageHelper = new PackageHelper();
        // Set here because updateFragment redraws through this static manager.
        PackageHelper.fragmentManager = getSupportFragmentManager();
        databaseHandlerPackages  = new DatabaseHandlerPackages();
        if(packageId == null){
            packageId = ""+PackageHelper.packageLastId;
        }else{
            PackageHelper.packageLastId = packageId;
        }
        com.obvelia.medical.obvelia.model.Packages cachedPackage = databaseHandlerPackages.getPackage(aes,packageId);

        packageHelper.packageId = Integer.parseInt(packageId);
        getSupportFragmentManager().beginTransaction();
        // If the package is not cached, it is fetched first; if it is, the detail shows at once
        // and is then refreshed in the background.
        if(cachedPackage == null){
            if(nw.isConnectingToInternet()) {
                if(Connectivity.isConnectedFast(getApplicationContext()))
                    progressBar.setVisibility(View.VISIBLE);
                packageHelper.volleyInitialPackages(getApplicationContext(),databaseHandlerPackages,getSupportFragmentManager().beginTransaction(),aes);
            }else
                Connection_Dialog();
        }else{
            Constant.isBackgoundPackages = false;
            packageHelper.readVolleyInitialPackages(getApplicationContext(), databaseHandlerPackages, getSupportFragmentManager().beginTransaction(),aes);
            //Refresh from the server in the background without replacing the fragment again
            Constant.isBackgoundPackages = true;
            if(nw.isConnectingToInternet()) {
                if(Connectivity.isConnectedFast(getApplicationContext()))
                    progressBar.setVisibility(View.VISIBLE);
                packageHelper.volleyInitialString(getApplicationContext(),aes,getSupportFragmentManager());
            }
        }
    }

    /**
     * Both require packages() or packagesDirect() to have created packageHelper first; they only
     * start a background refresh.
     */
    public void networkPackages(){
        packageHelper.volleyInitialString(getApplicationContext(),aes,getSupportFragmentManager());
    }
    public void networkPackagesDirect(){
        packageHelper.volleyInitialString(getApplicationContext(),aes,getSupportFragmentManager());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the home arrow, acts as back.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Exceptions from the default back handling are caught and ignored, so a back press does
        // not end the activity with an exception.
        try{
            super.onBackPressed();
        }catch (IllegalStateException e){}catch(NullPointerException np){}
    }

    @Override
    public void onResume(){
        super.onResume();

        // Example: onCreate starts a fetch and the user leaves before it returns. On coming back,
        // currentNumber is still 0 and the flag is 1, so the current mode runs again.
        if(Packages.currentNumber == 0 && onResumeFlag == 1 ) { //reload when returning and no packages have been shown yet
            switch (Packages.current) {
                case "packages":
                    packages();
                    break;
                case "packagesDirect":
                    packagesDirect();
                    break;
            }
        }

        // The first resume, right after onCreate, only raises the flag, so its spinner keeps
        // running; later resumes hide it.
        if(onResumeFlag == 1){
            progressBar.setVisibility(View.INVISIBLE);
        }
        else
            onResumeFlag = 1;
    }

    @Override
    protected void onDestroy() {
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    private void Connection_Dialog() {
        // Not cancelable, so it closes only through its two buttons.
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(com.obvelia.medical.obvelia.R.layout.connection_error);
        TextView clickTextView = (TextView) dialog.findViewById(com.obvelia.medical.obvelia.R.id.ok);
        TextView dismiss = (TextView) dialog.findViewById(com.obvelia.medical.obvelia.R.id.connection_error_dismiss);
        clickTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // OK retries the current mode only once the device is online; otherwise the dialog
                // stays open.
                if(nw.isConnectingToInternet()){
                    dialog.dismiss();
                    switch (Packages.current) {
                        case "packages":
                            packages();
                            break;
                        case "packagesDirect":
                            packagesDirect();
                            break;
                    }
                }
            }
        });
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }

        });
        dialog.show();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        Log.d("in shaerd", key);
        // Only notificationNumber changes matter; a count of 0 hides the badge and any other count
        // shows it.
        if("notificationNumber".equals(key)){
            int notificationNumberData = sharedPreferences.getInt(key,0);
            notificationNumber.setText(""+notificationNumberData );
            if(notificationNumberData == 0)
                notificationNumber.setVisibility(View.GONE);
            else
                notificationNumber.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void Connection_Dialog_update_app(){
        try {
            // Full-screen and not cancelable, so the update prompt cannot be dismissed.
            final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.setCancelable(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(com.obvelia.medical.obvelia.R.layout.update_app);
            TextView clickTextView = (TextView) dialog.findViewById(com.obvelia.medical.obvelia.R.id.ok);
            clickTextView.setText("Update");
            clickTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final String appPackageName = getPackageName();
                    try {
                        // Tries the store app's market scheme first; if no activity handles it,
                        // opens the same listing over https in the browser.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                }
            });
            dialog.show();
        }catch (IllegalStateException e){
            Log.d("illegal state", ""+e.getMessage());
        }catch (IllegalArgumentException ill){
            Log.d("illegarl arg", ""+ill.getMessage());
        }catch (Exception es){
            Log.d("exp", ""+es.getMessage());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
