/*
 * Shows a menu list built from a user profile, with the shared footer tabs below it. onCreate
 * styles the footer, opens the database helpers and loads the stored user, then firstfunction
 * picks the data path. With no stored profile it shows the progress bar and fetches from the
 * server. With a stored profile it shows that at once and then fetches a fresh copy. The server
 * reply goes through insertResponse, which stores the profile and rebuilds the list through
 * setCommonData. The background flag links setCommonData back to volley so only one refresh
 * follows the stored data.
 */
package com.obvelia.medical.obvelia;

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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseOperationsMain;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.Helper.VolleyOperations;
import com.obvelia.medical.obvelia.adapters.Drawer_Adapter;
import com.obvelia.medical.obvelia.model.MyUserProfileMore;
import com.obvelia.medical.obvelia.model.User;

import org.json.JSONObject;

public class Activity_more extends CommonActivity{
    public static String current="Menu";
    /**
     * Set only while a stored profile is being shown, telling setCommonData to start one server
     * refresh afterwards; setCommonData clears it before sending that request, so the reply does
     * not start another one.
     */
    boolean background=false;
    /**
     * Null until a profile has been shown; notifyError uses this to tell whether the user already
     * sees a list.
     */
    Drawer_Adapter adapter;

    String aes;
    DatabaseOperationsMain databaseHandler;
    DataHandlerUser dataHandlerUser;
    SharedPreferences sharedPreferences;

    //footer
    @BindView(R.id.footer_layout_home)
    TextView homeTab;
    @BindView(R.id.footer_layout_home_image_view)
    TextView home_footer;
    @BindView(R.id.footer_layout_home_image_view_linear)
    LinearLayout footerHomeLinear;
    @BindView(R.id.footer_layout_prepare)
    TextView prepareTab;
    @BindView(R.id.footer_layout_home_prepare_view_linear)
    LinearLayout footerPrepare;
    @BindView(R.id.footer_layout_home_prepare_view_image_view)
    TextView prepare_footer;
    @BindView(R.id.footer_layout_liveClasses)
    TextView notificationTab;
    @BindView(R.id.footer_layout_live_classes_view_linear)
    LinearLayout footerLiveClasses;
    @BindView(R.id.footer_layout_live_classes_image_view)
    TextView notification_footer;

    @BindView(R.id.footer_layout_profile)
    TextView footerText;
    @BindView(R.id.footer_layout_profile_image_view)
    TextView more_footer;
    @BindView(R.id.footer_layout_profile_image_view_linear)
    LinearLayout footerProfile;
    @BindView(com.facebook.R.id.progress_bar)
    ProgressBar progressBar;
    @BindColor(R.color.darkBlue)
    int  colorPrimary;
    @BindColor(R.color.colorred)
    int  defaultColor;
    User user;
    Typeface font,font1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        ButterKnife.bind(this);

        // Any failure here, such as a missing font asset, skips the rest of the footer styling and
        // the screen continues with default fonts.
        try {
            font = Typeface.createFromAsset(getApplicationContext().getAssets(), "fontawesome-webfont.ttf");
            font1 = Typeface.createFromAsset(getApplicationContext().getAssets(), "OpenSans-Regular.ttf");
            home_footer.setTypeface(font);
            prepare_footer.setTypeface(font);
            notification_footer.setTypeface(font);
            more_footer.setTypeface(font);
            // Only the profile tab's icon and label are given defaultColor here; the other three
            // tabs keep their layout colors.
            more_footer.setTextColor(defaultColor);
            prepare_footer.setTypeface(font);
            footerText.setTextColor(defaultColor);
            homeTab.setTypeface(font1);
            prepareTab.setTypeface(font1);
            notificationTab.setTypeface(font1);
            footerText.setTypeface(font1);
        }catch (Exception exception){

        }


        databaseHandler=new DatabaseOperationsMain();
        dataHandlerUser=new DataHandlerUser();

        sharedPreferences=getSharedPreferences("medicine", Context.MODE_PRIVATE);
        aes=sharedPreferences.getString("AESKey","");

        user=dataHandlerUser.getUser(this);

        // Runs after user is loaded because volley reads the user's email.
        firstfunction();
        new FooterHelper().listenFooterControls(footerHomeLinear,footerPrepare,footerLiveClasses,footerProfile,getApplicationContext());

    }
    public void firstfunction(){
        MyUserProfileMore myUserProfile=databaseHandler.getMyUserProfile();
        // No stored profile means nothing can be shown until the server replies, so the progress
        // bar stays up until insertResponse or notifyError hides it.
        if(myUserProfile==null){
            progressBar.setVisibility(View.VISIBLE);
            volley();
        }else {
            // Stored profile: show it at once and let setCommonData start a background refresh.
            background=true;
            setCommonData(myUserProfile);
        }
    }
    public void volley(){
        try {

            // With no stored user, no request is sent and neither callback runs.
            if(user!=null){
                IResult mResultCallback = new IResult() {
                    @Override
                    public void notifySuccess(JSONObject response) {

                        insertResponse(response);

                    }

                    @Override
                    public void notifyError(String requestType,VolleyError error) {
                        progressBar.setVisibility(View.GONE);
                        // The toast appears only when nothing has been shown yet; once a stored
                        // profile is on screen, a failed refresh is silent.
                        if(adapter==null){
                            Toast.makeText(Activity_more.this,"Unable to load. Please try again.",Toast.LENGTH_LONG).show();
                        }
                    }
                };
                HelperVolley mVolleyService = new HelperVolley(mResultCallback,this);
                // Sends the user's email, app name, platform and version as one form string; a
                // reply reaches notifySuccess and then insertResponse.
                mVolleyService.postDataVolleyParamsEncrypted("POSTCALL","email="+user.getEmail()+"&appName="+ Constant.appName+"&platform=android"+"&version=28", getApplicationContext(),"https://service.example/api/app/v2/apps/psychiatry/more/drawer4.php?");

            }
        }catch (Exception ex){

        }

    }
    /**
     * Stores the server profile and builds the adapter from it. A missing array or parse error
     * aborts silently.
     */
    public void insertResponse(JSONObject response){
        try {

            // Hidden first so the bar goes away even when the parsing below throws.
            progressBar.setVisibility(View.GONE);
            VolleyOperations volleyOperations=new VolleyOperations();
            MyUserProfileMore myUserProfile=volleyOperations.getMyUserProfile(response.getJSONArray("MyUserProfileData"),response.getJSONArray("myTabs"),response.getJSONArray("myList"));
            // The profile is stored before it is shown, so the next visit can take the stored path
            // in firstfunction.
            databaseHandler.insertMyUserProfile(myUserProfile,this);
            // The database keeps no list rows (getMyUserProfile reads the header and tabs only),
            // so the adapter is built from the parsed server profile.
            setCommonData(myUserProfile);

        }catch (Exception exception){

        }
    }
    public void setCommonData(MyUserProfileMore object){
        // Replaces the adapter on every call. Trace for a stored profile: firstfunction sets
        // background true, this shows the stored list, clears the flag and calls volley; the reply
        // comes back through insertResponse with background false, so the cycle stops there.
        adapter=new Drawer_Adapter(object,this);
        ((android.widget.ListView) findViewById(R.id.more_list)).setAdapter(adapter);
        if(background){
            background=false;
            volley();
        }
    }

    @Override
    public void onBackPressed() {


       super.onBackPressed();

    }

    @Override
    public void Connection_Dialog_update_app() {
        try {
            // Full-screen and not cancelable, so back and outside touches do not dismiss it; the
            // Update button is its only action.
            final Dialog dialog = new Dialog (this,android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.setCancelable(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.update_app);
            TextView ok=(TextView)dialog.findViewById(R.id.ok);
            TextView title=(TextView)dialog.findViewById(R.id.title);
            TextView titleInf=(TextView)dialog.findViewById(R.id.titleInf);
            ok.setText("Update");
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                    // Tries the store app's market link first and falls back to the store web page
                    // when no installed app can handle it.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                }
            });
            dialog.show();
        }catch (Exception exception){

        }
    }
}
