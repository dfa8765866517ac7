/*
 * Shows a screen with a header, a back arrow, a tab strip and a shared footer, titled from the
 * launching intent, and keeps a notification badge in step with a stored count. onCreate sets the
 * layout and binds the annotated views through ButterKnife. It then applies the footer and header
 * fonts, reads the AES key and the intent extras, and wires the footer and back navigation. While
 * the activity exists it listens for preference changes to update the badge, and onDestroy removes
 * that listener. Connection_Dialog_update_app separately shows a blocking dialog that opens the
 * app's store listing.
 */
package com.obvelia.medical.obvelia.prepare.fragment;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerPrepare;
import com.obvelia.medical.obvelia.FooterHelper;
import com.obvelia.medical.obvelia.SlidingTabLayout;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medical.obvelia.prepare.PrepareHelper;
import com.obvelia.medicine.R;

public class Prepare_Second_TestSeries_Fragment extends AppCompatActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
    public DatabaseHandlerPrepare databaseHandlerPrepare;

    @BindView(R.id.headertextid2)
    TextView headerText;
    PrepareHelper prepareHelper;
    /**
     * ButterKnife fills both colours from resources during bind; defaultColor is the tint applied
     * to the prepare footer icon and label.
     */
    @BindColor(com.obvelia.medical.obvelia.R.color.darkBlue)
    int colorPrimary;
    @BindColor(com.obvelia.medical.obvelia.R.color.colorred)
    int defaultColor;
    public boolean isBackground = false;
    @BindView(R.id.toolbar_back)
    ImageView back;

    @BindView(com.obvelia.medical.obvelia.R.id.tabs)
    SlidingTabLayout tabs;

    @BindView(com.obvelia.medical.obvelia.R.id.progressBar2)
    ProgressBar progressBar;
    public String aes;
    public ViewPager pager;
    @BindView(com.obvelia.medical.obvelia.R.id.notification_number)
    TextView notificationNumber;

//----------------------------------------TEXT VIEW-------------------------

    @BindView(com.obvelia.medical.obvelia.R.id.footer_layout_home)
    TextView homeTab;
    @BindView(com.obvelia.medical.obvelia.R.id.footer_layout_profile)
    TextView footerTab;
    @BindView(com.obvelia.medical.obvelia.R.id.footer_layout_liveClasses)
    TextView notificationTab;
    @BindView(com.obvelia.medical.obvelia.R.id.footer_layout_home_image_view)
    TextView home_footer;
    @BindView(com.obvelia.medical.obvelia.R.id.footer_layout_prepare)
    TextView footerText;
    @BindView(com.obvelia.medical.obvelia.R.id.footer_layout_home_prepare_view_image_view)
    TextView prepare_footer;
    @BindView(com.obvelia.medical.obvelia.R.id.footer_layout_live_classes_image_view)
    TextView notification_footer;
    @BindView(com.obvelia.medical.obvelia.R.id.footer_layout_profile_image_view)
    TextView more_footer;
    @BindView(com.obvelia.medical.obvelia.R.id.footer_layout_live_classes_view_linear)
    LinearLayout footerLiveClasses;
    @BindView(com.obvelia.medical.obvelia.R.id.footer_layout_profile_image_view_linear)
    LinearLayout footerProfile;
    @BindView(com.obvelia.medical.obvelia.R.id.footer_layout_home_prepare_view_linear)
    LinearLayout footerPrepare;
    @BindView(com.obvelia.medical.obvelia.R.id.footer_layout_home_image_view_linear)
    LinearLayout footerHomeLinear;
    public int headId;
    public String headTitle;
    /**
     * user and outside are static, so every instance shares them and the values from the most
     * recently created instance win.
     */
    public static User user;
    SharedPreferences sharedPreferences;
    public static int outside=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up every @BindView id
        // through the matching _ViewBinding class and throws if any id is missing.
        setContentView(com.obvelia.medical.obvelia.R.layout.fragment_prepare__second__page_);

        ButterKnife.bind(this);

        // If either font asset fails to load, the exception is swallowed and the rest of this
        // block is skipped. Later views then keep their layout font and the prepare icon stays
        // uncoloured, while onCreate carries on either way.
        try {
            Typeface font = Typeface.createFromAsset(getApplicationContext().getAssets(), "fontawesome-webfont.ttf");
            home_footer.setTypeface(font);
            prepare_footer.setTypeface(font);
            notification_footer.setTypeface(font);
            more_footer.setTypeface(font);
            prepare_footer.setTextColor(defaultColor);
            Typeface customFont = Typeface.createFromAsset(getApplicationContext().getAssets(), "OpenSans-Regular.ttf");
            footerText.setTypeface(customFont);
            homeTab.setTypeface(customFont);
            notificationTab.setTypeface(customFont);
            footerTab.setTypeface(customFont);
            headerText.setTypeface(customFont);

        } catch (Exception e) {

        }

        // The pager is looked up directly rather than through ButterKnife, so a missing id yields
        // null here instead of an exception.
        pager = (ViewPager) findViewById(com.obvelia.medical.obvelia.R.id.pager);

        this.databaseHandlerPrepare = new DatabaseHandlerPrepare();

        // Preferences come from the private file named medicine. Registering this activity means
        // onSharedPreferenceChanged runs for every later write to that file until onDestroy
        // unregisters it.
        sharedPreferences=getApplicationContext().getSharedPreferences("medicine",Context.MODE_PRIVATE);
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);
        // The AES key is read only once, and the listener reacts only to notificationNumber, so
        // later changes to AESKey never reach aes.
        aes = sharedPreferences.getString("AESKey", "");


        // Bundle.getInt returns 0 for an absent key, so headId and outside default to 0; getString
        // returns null, so headTitle is null when missing.
        Bundle extras = getIntent().getExtras();
        headId = extras.getInt("headId");
        headTitle=extras.getString("headTitle");
        outside=extras.getInt("outside");
        // The badge is set only for a stored nonzero count: 5 shows "5", while an absent key or 0
        // leaves the badge at its layout visibility.
        if(sharedPreferences.contains("notificationNumber")){
            int notificationCount=sharedPreferences.getInt("notificationNumber",0);
            if(notificationCount!=0) {
                // Concatenating with "" turns the count into a String; passing the int to setText
                // would instead be treated as a string resource id.
                notificationNumber.setText("" + notificationCount);
                notificationNumber.setVisibility(View.VISIBLE);
            }

        }
        footerText.setTextColor(defaultColor);
        FooterHelper footerHelper=new FooterHelper();
        // FooterHelper receives the four footer containers and the application context, and
        // handles taps on them.
        footerHelper.listenFooterControls(footerHomeLinear,footerPrepare,footerLiveClasses,footerProfile,getApplicationContext());
        prepareHelper=new PrepareHelper();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        headerText.setText(headTitle);
        DataHandlerUser userHandler=new DataHandlerUser();
        // The loaded user goes into the static field, replacing whatever an earlier instance
        // stored.
        user=userHandler.getUser(this);


    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {
        // Unlike onCreate, this path always writes the count and uses GONE for zero: a change to 0
        // removes the badge from layout, and a change to 2 shows "2".
        if("notificationNumber".equals(s)){
            int notificationCount=sharedPreferences.getInt(s,0);
            notificationNumber.setText(""+notificationCount);
            if(notificationCount==0)
                notificationNumber.setVisibility(View.GONE);
            else
                notificationNumber.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        // Unregistering here undoes the registration in onCreate, so preference writes stop
        // calling into a destroyed activity.
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    /**
     * Shows a full-screen dialog whose only wired action opens the store listing. Any exception
     * while building or showing it is swallowed.
     */
    public void Connection_Dialog_update_app() {
        try {

        Dialog builder = new Dialog(Prepare_Second_TestSeries_Fragment.this,
                android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // With setCancelable(false), the back key does not close the dialog.
        builder.setCancelable(false);
        // requestWindowFeature must come before setContentView; Android rejects it once content
        // has been set.
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builder.setContentView(com.obvelia.medical.obvelia.R.layout.update_app);
        TextView ok = (TextView) builder.findViewById(com.obvelia.medical.obvelia.R.id.ok);
        TextView title = (TextView) builder.findViewById(com.obvelia.medical.obvelia.R.id.title);
        TextView titleInf = (TextView) builder.findViewById(com.obvelia.medical.obvelia.R.id.titleInf);
        ok.setText("Update");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The market: URI needs an installed store app to handle it. If none can,
                // ActivityNotFoundException is caught and the same package id is opened as the
                // store's web page instead.
                final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });
        builder.show();

        } catch (Exception e) {

        }
    }


}
