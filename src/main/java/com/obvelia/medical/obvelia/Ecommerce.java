/*
 * Runs the shop screen. onCreate binds the footer views, sets their fonts, reads the stored key
 * and user, and then calls ecommerce(), which picks the fragment for
 * mainFragmentContainerEcommerce. The static ecommerceDirect chooses the route: a book id opens
 * that book's description, from the local table or through EcomHelper's API call; "-1" opens
 * OrderDetail; any other value sends it to the category table, which decides between a first
 * download and showing cached data. Several fields are public static, so they can be reached
 * without an instance and keep their values after the activity is destroyed. A preference listener
 * keeps the notification badge in step with the stored count until onDestroy removes it.
 */
package com.obvelia.medical.obvelia;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerEcommerce;
import com.obvelia.medical.obvelia.Helper.NetworkConnection;
import com.obvelia.medical.obvelia.ecommerce.EcomHelper;
import com.obvelia.medical.obvelia.ecommerce.fragments.BookDiscriptionFragment;
import com.obvelia.medical.obvelia.ecommerce.fragments.OrderDetail;
import com.obvelia.medical.obvelia.model.BookCategory;
import com.obvelia.medical.obvelia.model.BookSearch;
import com.obvelia.medical.obvelia.model.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Implements the preference listener so the badge can update while this screen is open, not only
 * when onCreate runs.
 */
public class Ecommerce extends CommonActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
    public static LinearLayout footer;
    public static ProgressBar progressBarWait;
    public static int fragmentNumber;
    /**
     * Replaced by a new empty map in each onCreate, so entries from an earlier instance are
     * dropped.
     */
    public static HashMap<Integer,ArrayList<BookSearch>> hashMap;
    /**
     * Created once with the class and never cleared in this class, so its contents survive across
     * activity instances.
     */
    public static HashSet<String> removeFromCart=new HashSet<>();
    public static User user;
    /**
     * Reset to 0 by every ecommerce() call; onResume reruns ecommerce() only while it is still 0.
     */
    public static int currentNumber;
    /**
     * Read by ecommerce(): empty means normal browsing, "-1" means order details, and any other
     * value is looked up as a book id.
     */
    public static String ecommerceDirect="";
    DatabaseHandlerEcommerce databaseHandlerEcommerce;
    @BindView(R.id.footer_layout_live_classes_view_linear)
    LinearLayout footerLiveClasses;
    @BindView(R.id.footer_layout_profile_image_view_linear)
    LinearLayout footerProfile;
    @BindView(R.id.footer_layout_home_prepare_view_linear)
    LinearLayout footerPrepare;
    @BindView(R.id.footer_layout_home_image_view_linear)
    LinearLayout footerHomeLinear;
    @BindView(R.id.notification_number)
    TextView notificationNumber;
    @BindView(R.id.footer_layout_home_image_view)
    TextView home_footer;
    @BindView(R.id.footer_layout_home_prepare_view_image_view)
    TextView prepare_footer;
    @BindView(R.id.footer_layout_home)
            TextView footer_layout_home;
    @BindView(R.id.footer_layout_prepare)
            TextView footer_layout_prepare;
    @BindView(R.id.footer_layout_liveClasses)
            TextView footer_layout_liveClasses;
    @BindView(R.id.footer_layout_profile)
            TextView footer_layout_profile;
    @BindView(R.id.footer_layout_live_classes_image_view)
    TextView notification_footer;
    @BindView(R.id.footer_layout_profile_image_view)
    TextView more_footer;
    @BindColor(R.color.silver_grey)
    int silverGrey;
    @BindColor(R.color.colorPrimary)
    int colorPrimary;
    NetworkConnection nw;
    String aes;
    int courseId;
    Typeface font,font1;
    /**
     * Stays 0 until the first onResume, so the resume right after onCreate does not run
     * ecommerce() a second time.
     */
    public int onResumeFlag=0;
    SharedPreferences sharedPreferences;
    EcomHelper ecomHelper;
    public static DatabaseHandler db;
    String searchString;
    Bundle bundle;

    /**
     * ctx must be an Activity, or the cast below throws ClassCastException; with no focused view
     * the call returns without touching the keyboard.
     */
    public static void hideKeyboard(Context ctx) {
        InputMethodManager inputManager = (InputMethodManager) ctx
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        // check if no view has focus:
        View v = ((Activity) ctx).getCurrentFocus();
        if (v == null)
            return;

        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ecomm_activity);
        ButterKnife.bind(this);
        // If either font asset fails to load, the catch ends the block, and the labels not yet set
        // keep their layout fonts.
        try {
            Typeface iconFont= Typeface.createFromAsset(getApplicationContext().getAssets(), "fontawesome-webfont.ttf");
            font1= Typeface.createFromAsset(getApplicationContext().getAssets(), "OpenSans-Regular.ttf");
            home_footer.setTypeface(iconFont);
            prepare_footer.setTypeface(iconFont);
            notification_footer.setTypeface(iconFont);
            more_footer.setTypeface(iconFont);
            footer_layout_home.setTypeface(font1);
            footer_layout_prepare.setTypeface(font1);
            footer_layout_liveClasses.setTypeface(font1);
            footer_layout_profile.setTypeface(font1);
        }
        catch (Exception e) {

        }
        bundle=getIntent().getExtras();
        hashMap=new HashMap<>();
        nw = new NetworkConnection(this);
        sharedPreferences = getSharedPreferences("medicine", MODE_PRIVATE);
        // Defaults to an empty string when nothing is stored, and is passed on to the user lookup
        // and every EcomHelper call.
        aes = sharedPreferences.getString("AESKey", "");
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);
        // The badge is shown only for a stored, nonzero count; otherwise it keeps the visibility
        // set in the layout.
        if(sharedPreferences.contains("notificationNumber"))
        {
            int num=sharedPreferences.getInt("notificationNumber",0);
            if(num!=0){
                notificationNumber.setText(""+num);
                notificationNumber.setVisibility(View.VISIBLE);
            }
        }
        sharedPreferences.getString("displayTop","");
        db = new DatabaseHandler(this);
        // This may yield null; ecommerce() tries the lookup again before it needs the course id.
        user=new DataHandlerUser().getUser(db,aes);
        footer = (LinearLayout) findViewById(R.id.activity_test_series_footer);
        progressBarWait = (ProgressBar) findViewById(R.id.progressBar2);
        FooterHelper footerHelper=new FooterHelper();
        footerHelper.listenFooterControls(footerHomeLinear,footerPrepare,footerLiveClasses,footerProfile,getApplicationContext());
        ecommerce();
    }

    /**
     * Depends on ecomHelper, which only ecommerce() creates, so it must not be called before
     * ecommerce() has run.
     */
    public void networkEcommerceAvailable(){
        ecomHelper.volleyInitialString(getApplicationContext(),aes,getSupportFragmentManager());
    }

    public void ecommerce()
    {
            try
            {
                // Resetting to 0 here lets a later onResume rebuild the screen through this
                // method.
                currentNumber=0;
                databaseHandlerEcommerce = new DatabaseHandlerEcommerce();
                if (user == null)
                    user = new DataHandlerUser().getUser(db, aes);
                // A null user still makes this throw, and the outer catch then ends the method
                // without showing any fragment.
                ArrayList<BookCategory> bookCategories = databaseHandlerEcommerce.getAllBooksCategory(db, user.getCourseId());
                ecomHelper = new EcomHelper();
                ecomHelper.fragmentManager=getSupportFragmentManager();
                // Any value other than "" and "-1" is taken as a book id; for example "42" shows
                // book 42 when the local table holds it.
                if (!"".equals(ecommerceDirect)&&!"-1".equals(ecommerceDirect))
                {
                    BookSearch mCurrentBookSearch = databaseHandlerEcommerce.getBook(ecommerceDirect, db);
                    if(mCurrentBookSearch!=null){
                        BookDiscriptionFragment bookDiscriptionFragment = new BookDiscriptionFragment();
                        bookDiscriptionFragment.updateFragment = 0;
                        bookDiscriptionFragment.bookSearch = mCurrentBookSearch;
                        // The fragment is skipped when one with the same tag is already added, so
                        // repeated runs from onResume do not replace it again.
                        Fragment existingFragment = getSupportFragmentManager().findFragmentByTag(BookDiscriptionFragment.class.getName());
                        if (existingFragment == null || !existingFragment.isAdded()) {
                            FragmentManager fragmentManager = getSupportFragmentManager();
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            if (transaction != null) {
                                try {
                                    // The replace is not added to the back stack, so Back goes to
                                    // onBackPressed instead of popping the fragment.
                                    transaction.replace(R.id.mainFragmentContainerEcommerce, bookDiscriptionFragment, bookDiscriptionFragment.getClass().getName());
                                    // A commit after the state has been saved throws
                                    // IllegalStateException; it is caught, so the transition is
                                    // simply skipped.
                                    transaction.commit();
                                } catch (IllegalArgumentException ex) {
                                } catch (IllegalStateException ex) {
                                }
                            }
                        }
                    }
                    else {
                        // The book is not in the local table, so its details are fetched through
                        // the helper instead.
                        ecomHelper.getBookDiscriptionThroughApi(ecommerceDirect,Ecommerce.this,0,getSupportFragmentManager(),db,aes,1);
                    }
                }
                else if ("-1".equals(ecommerceDirect)) {

                    OrderDetail orderDetail = new OrderDetail();
                    Fragment Orderdetailfragment = getSupportFragmentManager().findFragmentByTag(OrderDetail.class.getName());
                    if (Orderdetailfragment == null || !Orderdetailfragment.isAdded()) {
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        if (transaction != null) {
                            try {
                                transaction.replace(R.id.mainFragmentContainerEcommerce, orderDetail, orderDetail.getClass().getName());
                                transaction.commit();
                            } catch (IllegalArgumentException ex) {
                            } catch (IllegalStateException ex) {
                            }

                        }
                    }
                } else if (bookCategories != null && bookCategories.size() == 0) {
                    if (nw.isConnectingToInternet())
                        ecomHelper.volleyInitialEcomm(Ecommerce.this, db, databaseHandlerEcommerce, getSupportFragmentManager(), aes);
                    else
                        Connection_Dialog();
                } else {
                    // The flag is false only while cached data is read and set back to true
                    // afterward; if the read throws, it stays false.
                    Constant.isBackgroundEcommerce = false;
                    ecomHelper.readVolleyInitialEcomm(getApplicationContext(), db, databaseHandlerEcommerce, getSupportFragmentManager(), aes);
                    Constant.isBackgroundEcommerce = true;
                    if (nw.isConnectingToInternet()) {
                        // The cached data is shown first, then refreshed from the network when a
                        // connection exists.
                        ecomHelper.volleyInitialString(getApplicationContext(), aes, getSupportFragmentManager());
                    }
                }
            } catch (Exception e) {
            }
    }
    @Override
    public void onBackPressed()
    {
        try
        {
            ActivityManager am = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
            // The first entry describes the task this activity runs in.
            List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(10);
            // Redirects only when this is the sole activity in its task and that task's top is not
            // MainActivity.
            if(taskInfo.get(0).numActivities==1) {
                if(!taskInfo.get(0).topActivity.getClassName().equals("com.obvelia.medical.obvelia.MainActivity"))
                {
                    // preferences comes from CommonActivity and is loaded here on first use.
                    if (preferences == null) {
                        preferences = getSharedPreferences("medicine", Context.MODE_PRIVATE);
                    }
                    // A stored nonzero userId counts as signed in, so such users go to
                    // MainActivity instead of leaving the app.
                    if (preferences.getInt("userId", 0) != 0) {
                        startActivity(new Intent(getApplicationContext(), MainActivity.class));
                        finish();
                    }
                    else
                        super.onBackPressed();
                }
                else
                    super.onBackPressed();
            }
            else
                super.onBackPressed();
        }
        catch (Exception e)
        {

        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if(onResumeFlag==1)
        {
            if(currentNumber==0)
                ecommerce();

        }
        onResumeFlag=1;
    }

    @Override
    protected void onDestroy()
    {
        // Unregistered before super.onDestroy(), so the listener never updates views of a
        // destroyed activity.
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    private void Connection_Dialog() {
        final Dialog dialog = new Dialog(this);
        // Not cancelable, so only the two buttons close it.
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.connection_error);
        TextView okButton = (TextView) dialog.findViewById(R.id.ok);
        TextView dismiss = (TextView) dialog.findViewById(R.id.connection_error_dismiss);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While offline, OK leaves the dialog open; once online, it closes the dialog and
                // retries the whole ecommerce() routing.
                if (nw.isConnectingToInternet()) {
                    dialog.dismiss();
                    ecommerce();
                }
            }
        });
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Other keys are ignored. A count of 0 hides the badge here, which the onCreate path never
        // does.
        if("notificationNumber".equals(key))
        {
            int num=sharedPreferences.getInt(key,0);
            if(num==0)
            {
                notificationNumber.setVisibility(View.GONE);
            }
            else
            {
                notificationNumber.setText(""+num);
                notificationNumber.setVisibility(View.VISIBLE);
            }

        }
    }
}
