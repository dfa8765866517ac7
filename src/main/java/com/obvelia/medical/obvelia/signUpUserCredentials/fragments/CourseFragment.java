/*
 * Lets a signing-up user pick a course. On view creation it posts the user's email and apiKey to a
 * course endpoint, builds the course list from the reply, and shows it in a one-column grid; an
 * extra "Super Speciality" row with id 10 is appended when the server sets showSSCourseButton to
 * 1. Course taps reach clickOtherCountries, which records courseID, switches the country and
 * sub-course panels, and sets next, the flag behind the log_in button; the India and Abroad
 * handlers also set next and mbbsFromIndia. Pressing log_in with next at 1 either posts the choice
 * to an update endpoint (when SignUpUserCredentials.loginSingup is 1) or stores it in
 * SignUpUserCredentials.newCourseIDByUser, then adds a SelectionFragment over this one. email and
 * apiKey must be assigned before the view is created, because both requests read them.
 */
package com.obvelia.medical.obvelia.signUpUserCredentials.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.VolleyError;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.Helper.VolleyOperations;
import com.obvelia.medical.obvelia.LoginHelper;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.SignUpUserCredentials;
import com.obvelia.medical.obvelia.interfaces.PostSignUp;
import com.obvelia.medical.obvelia.loginSignUp.GridViewAdapter;
import com.obvelia.medical.obvelia.model.Course;
import com.obvelia.medical.obvelia.util.TextViewRegular;
import com.obvelia.medical.obvelia.util.TextViewSemiBold;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every GridViewAdapter built here receives this fragment, and clickOtherCountries is its
 * PostSignUp callback.
 */
public class CourseFragment  extends Fragment implements PostSignUp {
    /**
     * Assigned from outside before the fragment is shown; firstFunction and updateCourseServer do
     * nothing while email is null.
     */
    public String apiKey,email;
    /**
     * next is 1 while log_in counts as enabled and 0 otherwise, and setLog_in checks it. The
     * padding fields only carry log_in's padding across each background change, because
     * setBackgroundResource can replace a view's padding with the drawable's own. courseID is the
     * id last passed to clickOtherCountries and defaults to 0.
     */
    int  next,paddingleft,paddingRight,paddingTop,paddingBottom,courseID;
    /**
     * currentCourse and currentSubCourse are handed to every GridViewAdapter. sscourseSelected
     * holds a picked id of 5 or more other than 10, and 0 otherwise. mbbsFromIndia is 1 for India
     * and 0 for abroad, and is forwarded as SelectionFragment.isIndia.
     */
    int currentCourse, currentSubCourse,sscourseSelected,mbbsFromIndia;

    @BindView(com.obvelia.medicine.R.id.headertextid2)
    TextViewSemiBold head;
    @BindView(com.obvelia.medicine.R.id.log_in)
    TextViewSemiBold log_in;
    @BindView(R.id.radio_button)
    RadioButton radioButton;
    @BindView(R.id.radio_button1)
    RadioButton radioButton1;
    @BindView(com.obvelia.medicine.R.id.linear1)
    LinearLayout linearLayout1;
    @BindView(R.id.label)
    TextViewSemiBold firstCourse;
    @BindView(R.id.image)
    ImageView firstImage;
    @BindView(R.id.label1)
    TextViewSemiBold secondCourse;
    @BindView(R.id.image1)
    ImageView secondImage;

    @BindView(R.id.linear)
    LinearLayout linearLayout;
    @BindView(R.id.othersDetails)
    LinearLayout other_details;
    @BindView(R.id.recycler_ss)
    RecyclerView recyclerView_ss;
    @BindView(R.id.ss)
    LinearLayout linear_ss;
    @BindView(com.obvelia.medicine.R.id.recycler)
    RecyclerView recyclerView;
    Unbinder unbinder;
    /**
     * Filled from the reply's "subcourse" array. It stays null until a non-empty array arrives,
     * and until then picking id 10 builds no sub-course grid.
     */
    ArrayList<Course> subcourseArrayList;
    @BindView(com.facebook.R.id.progress_bar)
    ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.select_course_file,container,false);
        // The binding must happen before any bound field is touched below.
        unbinder = ButterKnife.bind(this,view);
        head.setText("SELECT COURSE");
        // The sub-course panel stays hidden until clickOtherCountries receives id 10.
        linear_ss.setVisibility(View.GONE);
        // Only a true isChecked acts. fromAbroad unchecks the other radio, whose listener then
        // sees false and does nothing, so the two listeners cannot call each other endlessly.
        radioButton1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                if(isChecked){
                  HashMap<String,Object> map = new HashMap<String,Object>();
                  map.put("SourceCountry", " Abroad");
                        fromAbroad();
                }
            }
        });
        // The India radio mirrors the abroad radio and goes through fromIndia.
        radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                if(isChecked){
                  HashMap<String,Object> map = new HashMap<String,Object>();
                  map.put("SourceCountry", "India");
                        fromIndia();

                }
            }
        });
        // The request is sent only after the views are bound and the listeners set, because its
        // reply fills recyclerView through setData.
        firstFunction();
        return view;
    }
    /**
     * Sends email, appName, platform, version and apiKey. The reply decides how the list appears.
     * With status "true" and courseMessage absent or empty, the list is shown at once. A non-empty
     * courseMessage is handled whatever the status: the confirm dialog appears when
     * SignUpUserCredentials.getBackPressed is 0, and otherwise the list is shown directly. Any
     * exception thrown inside the callback ends it silently.
     */
    public void firstFunction() {
        try {
            if (email != null) {
                // Both callbacks hide the bar again.
                progressBar.setVisibility(View.VISIBLE);
                IResult mResultCallback = new IResult() {
                    @Override
                    public void notifySuccess(JSONObject response) {
                        try {
                            progressBar.setVisibility(View.GONE);
                            JSONArray jsonArray;
                            // Status is compared as the string "true", not as a JSON boolean.
                            if(response.getString("status").equals("true")){
                                // If the key is absent, currentCourse keeps its earlier value,
                                // which is 0 on a fresh fragment.
                                if(response.has("currentCourse")){
                                    currentCourse = response.getInt("currentCourse");
                                    Log.e("currentCourse",String.valueOf(currentCourse));
                                }
                                if (response.has("courseMessage") && response.getString("courseMessage").equals("")) {
                                    ArrayList<Course> courseArrayList;
                                    VolleyOperations volleyOperations = new VolleyOperations();
                                    courseArrayList = volleyOperations.getCourseArrayList(response.getJSONArray("courses"));
                                // getInt throws when showSSCourseButton is missing. That ends the
                                // callback, so no list is shown and no sub-courses are read.
                                // Example: three courses with the flag at 1 give four rows, and
                                // the last is "Super Speciality" with id 10.
                                if(response.getInt("showSSCourseButton")==1){
                                        Course course = new Course();
                                        course.setName("Super Speciality");
                                        course.setId(10);
                                        courseArrayList.add(course);
                                    }
                                    setData(courseArrayList);
                                }else if (!response.has("courseMessage")) {
                                    ArrayList<Course> courseArrayList;
                                    VolleyOperations volleyOperations = new VolleyOperations();
                                    courseArrayList = volleyOperations.getCourseArrayList(response.getJSONArray("courses"));
                                    if(response.getInt("showSSCourseButton")==1){
                                        Course course = new Course();
                                        course.setName("Super Speciality");
                                        course.setId(10);
                                        courseArrayList.add(course);
                                    }
                                    setData(courseArrayList);
                                }
                            }
                            // This runs outside the status check, so a message can bring up the
                            // dialog even when status is not "true".
                            if (response.has("courseMessage") && !response.getString("courseMessage").equals("")) {
                                // When getBackPressed is nonzero, the same list is built without
                                // asking first.
                                if(SignUpUserCredentials.getBackPressed==0) {
                                    showDialogCourseChnage(getActivity(), response.getString("courseMessage"), response);
                                }else {
                                    ArrayList<Course> courseArrayList;
                                    VolleyOperations volleyOperations = new VolleyOperations();
                                    courseArrayList = volleyOperations.getCourseArrayList(response.getJSONArray("courses"));
                                    if(response.getInt("showSSCourseButton")==1){
                                        Course course = new Course();
                                        course.setName("Super Speciality");
                                        course.setId(10);
                                        courseArrayList.add(course);
                                    }
                                    setData(courseArrayList);
                                }
                            }
                            // Sub-courses are read for every reply that gets this far. Each entry
                            // needs course, id and courseImage. If one entry fails,
                            // subcourseArrayList keeps the entries read before it.
                            jsonArray = response.getJSONArray("subcourse");
                            if(jsonArray!=null && jsonArray.length()>0){
                                subcourseArrayList = new ArrayList<Course>();
                                for(int s=0;s<jsonArray.length();s++){
                                    JSONObject subCacourse = jsonArray.getJSONObject(s);
                                    Course course = new Course();
                                    course.setName(subCacourse.getString("course"));
                                    course.setId(subCacourse.getInt("id"));
                                    course.setCourseImage(subCacourse.getString("courseImage"));
                                    subcourseArrayList.add(course);
                                }
                            }
                        }catch (Exception e ){

                        }
                    }
                    @Override
                    public void notifyError(String requestType, VolleyError error) {
                        // On a network error, no list is shown and the user only sees a toast.
                        progressBar.setVisibility(View.GONE);
                        new LoginHelper().showToastSimple("Unable to load courses. Please try again.", getActivity());
                    }
                };
                HelperVolley Volley1 = new HelperVolley(mResultCallback, getActivity());
                HashMap<String, String> mParams1 = new HashMap<String, String>();
                mParams1.put("email", email);
                mParams1.put("appName", Constant.appName);
                mParams1.put("platform", "android");
                // The version is sent as a fixed string, not read from the package.
                mParams1.put("version", "28");
                mParams1.put("apiKey", apiKey);
                Volley1.postDataVolleyJsonParams("POSTCALL",  "https://web.example/courses", mParams1);
            }
        }catch (Exception e){

        }
    }
    /**
     * A currentCourse above 4 is moved into currentSubCourse, and currentCourse becomes 10.
     * Example: currentCourse 7 gives the adapter currentCourse 10 and currentSubCourse 7. Values 0
     * to 4 pass through with currentSubCourse unchanged.
     */
    public void setData(ArrayList<Course> courseArrayList){
        if(currentCourse>4){
            currentSubCourse = currentCourse;
            currentCourse = 10;
        }
        GridViewAdapter gridViewAdapter = new GridViewAdapter(courseArrayList,this,currentCourse,currentSubCourse);
        // A span count of 1 with vertical orientation gives a single-column list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(gridViewAdapter);
    }
    @OnClick(R.id.headertextid2)
    public void backFrom() {
    // Tapping the header behaves like the system back action on the host activity.
    getActivity().onBackPressed();
    }
    /**
     * Shows a non-cancelable dialog anchored to the bottom with value, the server's courseMessage,
     * as its detail text. BACK dismisses it and finishes the whole host activity. CONTINUE builds
     * the list from jsonObject the same way firstFunction does. Any failure while building the
     * dialog is swallowed, so nothing appears.
     */
    public void showDialogCourseChnage(Activity context,String value,JSONObject jsonObject){
        try{
            Dialog dialog = new Dialog(context);
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Window features have to be requested before setContentView adds content, so this
            // call stays ahead of it.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            // lp starts as a copy of the current attributes, so only width, height, gravity and
            // animation change here.
            lp.copyFrom(dialog.getWindow().getAttributes());
            dialog.setContentView(
                    R.layout.two_buttons_dialog_layout);
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            lp.windowAnimations = R.style.DialogAnimation;
            dialog.getWindow().setAttributes(lp);
            TextViewSemiBold ok =  dialog.findViewById(R.id.ok);
            TextViewSemiBold ok1 =  dialog.findViewById(R.id.ok1);
            ok1.setText("BACK");
            ok.setText("CONTINUE");
            TextViewSemiBold textView = dialog.findViewById(R.id.text);
            textView.setText("Are you sure you want to switch the course?");
            TextViewRegular mErrormsg = dialog.findViewById(R.id.error_msg);
            mErrormsg.setText(value);
            //Click event for closing the dialog box
            ok1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Finishing the activity leaves the whole screen, not just this fragment.
                    context.finish();
                }
            });
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   try{
                       dialog.dismiss();
                       ArrayList<Course> courseArrayList;
                       VolleyOperations volleyOperations = new VolleyOperations();
                       // A JSON failure here is only logged, and the dialog is already gone, so
                       // the list stays empty.
                       courseArrayList = volleyOperations.getCourseArrayList(jsonObject.getJSONArray("courses"));
                       if(jsonObject.getInt("showSSCourseButton")==1){
                           Course course = new Course();
                           course.setName("Super Speciality");
                           course.setId(10);
                           courseArrayList.add(course);
                       }
                       setData(courseArrayList);
                   }catch (JSONException e){
                       Log.v("exp","jsonExp");
                   }catch (Exception e){
                       Log.v("exp","exception");
                   }
                }
        });
            // The attributes are read again after the first set, so the dim flag is added on top
            // of them. A dimAmount of 0.8 darkens most of the screen behind.
            WindowManager.LayoutParams lp1 = dialog.getWindow().getAttributes();
            lp1.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            lp1.dimAmount = 0.8f;
            dialog.getWindow().setAttributes(lp1);
            // This background replaces the transparent one set when the dialog was created.
            dialog.getWindow().setBackgroundDrawableResource(R.color.black);
            dialog.show();
        }catch (Exception e){

        }

    }
    @Override
    public void clickOtherCountries(int courseID) {
         if(courseID>=5 && courseID!=10){
            this.courseID = courseID;
             sscourseSelected = courseID;
            paddingleft = log_in.getPaddingLeft();
            paddingRight = log_in.getPaddingRight();
            paddingTop = log_in.getPaddingTop();
            paddingBottom = log_in.getPaddingBottom();
            log_in.setBackgroundResource(R.drawable.button_background_view_cart);
            // The padding read just before is put back, so the new background does not change the
            // button's size.
            log_in.setPadding(paddingleft, paddingTop, paddingRight, paddingBottom);
            next = 1;
            mbbsFromIndia=1;
        }else {
             sscourseSelected=0;
            this.courseID = courseID;
            // Only ids 1 and 10 need a further choice before log_in can proceed.
            if(!(courseID==1 || courseID==10)){
                next = 1;
                other_details.setVisibility(View.GONE);
                linear_ss.setVisibility(View.GONE);
                paddingleft = log_in.getPaddingLeft();
                paddingRight = log_in.getPaddingRight();
                paddingTop = log_in.getPaddingTop();
                paddingBottom = log_in.getPaddingBottom();
                log_in.setBackgroundResource(R.drawable.button_background_view_cart);
                log_in.setPadding(paddingleft, paddingTop, paddingRight, paddingBottom);
            }else {
                if(courseID==1){
                    other_details.setVisibility(View.VISIBLE);
                    linear_ss.setVisibility(View.GONE);
                }else {
                    other_details.setVisibility(View.GONE);
                    linear_ss.setVisibility(View.VISIBLE);
                    // A fresh adapter is built each time id 10 is picked, replacing any earlier
                    // one on recyclerView_ss.
                    if(subcourseArrayList!=null){
                        GridViewAdapter gridViewAdapter = new GridViewAdapter(subcourseArrayList, this,currentCourse,currentSubCourse);
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
                        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
                        recyclerView_ss.setLayoutManager(gridLayoutManager);
                        recyclerView_ss.setAdapter(gridViewAdapter);

                    }
                }
                paddingleft = log_in.getPaddingLeft();
                paddingRight = log_in.getPaddingRight();
                paddingTop = log_in.getPaddingTop();
                paddingBottom = log_in.getPaddingBottom();
                log_in.setBackgroundResource(R.drawable.button_background_disabled);
                log_in.setPadding(paddingleft, paddingTop, paddingRight, paddingBottom);
                // Course 1 with a country radio already checked sets next to 1 and takes the
                // India flag from that radio. For id 10, next is reset until a sub-course is
                // picked. Otherwise the button stays disabled until a radio or a sub-course is
                // picked. The disabled background is drawn in either case.
                if (courseID == 1 && (radioButton1.isChecked() || radioButton.isChecked())) {
                    next = 1;
                    mbbsFromIndia = radioButton1.isChecked() ? 0 : 1;
                } else {
                    next = 0;
                }
            }
        }

    }

    @OnClick(R.id.image)
    public void fromIndia() {
        mbbsFromIndia = 1;
        linearLayout1.setBackgroundResource(R.drawable.background_enroll_solid);
        // Unchecking the other radio fires its listener with false, which does nothing.
        radioButton1.setChecked(false);
        linearLayout.setBackgroundResource(R.drawable.background_book_image);
        // If this radio was unchecked, its listener fires and calls fromIndia once more. On that
        // second call the state is already set, so no further callback follows.
        radioButton.setChecked(true);
        paddingleft = log_in.getPaddingLeft();
        paddingRight = log_in.getPaddingRight();
        paddingTop = log_in.getPaddingTop();
        paddingBottom = log_in.getPaddingBottom();
        log_in.setBackgroundResource(R.drawable.button_background_view_cart);
        log_in.setPadding(paddingleft, paddingTop, paddingRight, paddingBottom);
        next = 1;
    }

    @OnClick(R.id.image1)
    public void fromAbroad() {
        mbbsFromIndia = 0;
        linearLayout.setBackgroundResource(R.drawable.background_enroll_solid);
        radioButton.setChecked(false);
        linearLayout1.setBackgroundResource(R.drawable.background_book_image);
        radioButton1.setChecked(true);

        paddingleft = log_in.getPaddingLeft();
        paddingRight = log_in.getPaddingRight();
        paddingTop = log_in.getPaddingTop();
        paddingBottom = log_in.getPaddingBottom();
        log_in.setBackgroundResource(R.drawable.button_background_view_cart);
        log_in.setPadding(paddingleft, paddingTop, paddingRight, paddingBottom);
        next = 1;
    }
    @OnClick(com.obvelia.medicine.R.id.log_in)
    public void setLog_in(){
        if(next==1) {
            updateCourseServer(email, apiKey, courseID, getContext());
        }
    }
    /**
     * Has two modes, chosen by SignUpUserCredentials.loginSingup. At 1 it posts the course and
     * moves on only when the reply's status is "true". Otherwise it stores the id in
     * SignUpUserCredentials.newCourseIDByUser and moves on at once. In both modes, course 1 or any
     * id above 4 forwards mbbsFromIndia and the courseID field, while other ids forward isIndia 0
     * and the course argument. Exceptions in the outer block are swallowed.
     */
    public void updateCourseServer(String email, String apiKey,int course,Context context) {
        if (email != null) {
            try{
                if(SignUpUserCredentials.loginSingup==1){
                    IResult mResultCallback = new IResult() {
                        @Override
                        public void notifySuccess(JSONObject response) {

                            try {
                                // The bar is hidden here, but this method never shows it.
                                progressBar.setVisibility(View.GONE);
                                if (response.getString("status").equals("true")) {
                                    // Example: course 7 passes the India flag the user chose,
                                    // while course 2 always passes isIndia 0.
                                    if (course == 1 || course > 4) {

                                        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                                        SelectionFragment fragment =new SelectionFragment();
                                        fragment.isIndia = mbbsFromIndia;
                                        fragment.email = email;
                                        fragment.apiKey = apiKey;
                                        fragment.courseId = courseID;
                                        // The tag check stops repeated taps from stacking a second
                                        // SelectionFragment.
                                        Fragment fragmentByTag = getFragmentManager().findFragmentByTag("selectionFragment");
                                        if(fragmentByTag==null || !fragmentByTag.isAdded()){
                                            // The transaction is committed only when a fragment
                                            // tagged "courseFragment" exists, and that fragment is
                                            // hidden under the new one.
                                            if(getFragmentManager().findFragmentByTag("courseFragment")!=null){
                                                fragmentTransaction.hide(getFragmentManager().findFragmentByTag("courseFragment"));
                                                fragmentTransaction.add(R.id.frame, fragment, "selectionFragment");
                                                // Adding to the back stack lets back remove
                                                // SelectionFragment and show the hidden course
                                                // screen again.
                                                fragmentTransaction.addToBackStack(null);
                                                fragmentTransaction.commit();
                                            }
                                        }
                                    } else {
                                        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                                        SelectionFragment fragment =new SelectionFragment();
                                        fragment.isIndia = 0;
                                        fragment.email = email;
                                        fragment.apiKey = apiKey;
                                        fragment.courseId = course;
                                        Fragment fragmentByTag = getFragmentManager().findFragmentByTag("selectionFragment");
                                        if(fragmentByTag==null || !fragmentByTag.isAdded()){
                                            if(getFragmentManager().findFragmentByTag("courseFragment")!=null){
                                                fragmentTransaction.hide(getFragmentManager().findFragmentByTag("courseFragment"));
                                                fragmentTransaction.add(R.id.frame, fragment, "selectionFragment");
                                                fragmentTransaction.addToBackStack(null);
                                                fragmentTransaction.commit();
                                            }
                                        }
                                    }
                                } else {
                                    // A failed update shows the server's message and stays on this
                                    // screen.
                                    LoginHelper loginHelper = new LoginHelper();
                                    loginHelper.showToastSimple(response.getString("message"), getContext());
                                }
                            } catch (JSONException e) {
                                Log.v("exppp",e.getMessage());

                            }catch (Exception e){
                                Log.v("exppp",e.getMessage());
                            }
                        }
                        @Override
                        public void notifyError(String requestType, VolleyError error) {
                            // Uses the context that was passed in rather than getActivity().
                            new LoginHelper().showToastSimple("Unable to update course. Please try again.", context);
                        }
                    };

                    HelperVolley Volley = new HelperVolley(mResultCallback, context);
                    HashMap<String, String> mParams = new HashMap<String, String>();
                    mParams.put("email", email);
                    mParams.put("appName", Constant.appName);
                    mParams.put("platform", "android");
                    mParams.put("version", "28");
                    mParams.put("apiKey", apiKey);
                    // The id is sent as a decimal string, for example 7 becomes "7".
                    mParams.put("courseID", course+"");
                    Volley.postDataVolleyJsonParams("POSTCALL",  "https://web.example/updateUserCourse", mParams);
                }else {
                    // The choice is kept in a static field for later steps, with no server call in
                    // this mode.
                    SignUpUserCredentials.newCourseIDByUser = course;
                    if (course == 1 || course > 4) {

                        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                        SelectionFragment fragment =new SelectionFragment();
                        fragment.isIndia = mbbsFromIndia;
                        fragment.email = email;
                        fragment.apiKey = apiKey;
                        fragment.courseId = courseID;
                        Fragment fragmentByTag = getFragmentManager().findFragmentByTag("selectionFragment");
                        // Same guard as the server path: no second SelectionFragment, and nothing
                        // happens without a fragment tagged "courseFragment".
                        if(fragmentByTag==null || !fragmentByTag.isAdded()){
                            if(getFragmentManager().findFragmentByTag("courseFragment")!=null){
                                fragmentTransaction.hide(getFragmentManager().findFragmentByTag("courseFragment"));
                                fragmentTransaction.add(R.id.frame, fragment, "selectionFragment");
                                fragmentTransaction.addToBackStack(null);
                                fragmentTransaction.commit();
                            }
                        }
                    } else {
                        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                        SelectionFragment fragment =new SelectionFragment();
                        fragment.isIndia = 0;
                        fragment.email = email;
                        fragment.apiKey = apiKey;
                        fragment.courseId = course;
                        Fragment fragmentByTag = getFragmentManager().findFragmentByTag("selectionFragment");
                        if(fragmentByTag==null || !fragmentByTag.isAdded()){
                            if(getFragmentManager().findFragmentByTag("courseFragment")!=null){
                                fragmentTransaction.hide(getFragmentManager().findFragmentByTag("courseFragment"));
                                fragmentTransaction.add(R.id.frame, fragment, "selectionFragment");
                                fragmentTransaction.addToBackStack(null);
                                fragmentTransaction.commit();
                            }
                        }
                    }
                }
            }catch (Exception e){

            }
        }
    }
}
