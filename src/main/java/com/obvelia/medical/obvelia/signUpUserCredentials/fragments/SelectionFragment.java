/*
 * Collects a user's graduation or post-graduation details in three dependent steps: state or
 * country, then college, then study year. The caller sets email, apiKey, isIndia and courseId
 * before the view is created, because onCreateView calls firstFunction, which posts them to load
 * the year list and the state map with its colleges. Each row click opens a SelectYourDataFragment
 * sheet that holds a reference back to this fragment. setData moves the screen through the steps
 * using the public field from (1 state, 2 college, 3 year). It resets later choices and switches
 * the submit background between disabled and enabled. submitData either posts the choices to the
 * server or copies them into UserProfile's static fields and closes the activity.
 */
package com.obvelia.medical.obvelia.signUpUserCredentials.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.VolleyError;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.Helper.VolleyOperations;
import com.obvelia.medical.obvelia.LoginHelper;
import com.obvelia.medical.obvelia.MainActivity;
import com.obvelia.medical.obvelia.Pref;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.SignUpUserCredentials;
import com.obvelia.medical.obvelia.UserProfile;
import com.obvelia.medical.obvelia.model.College;
import com.obvelia.medical.obvelia.model.State;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medical.obvelia.model.Year;
import com.obvelia.medical.obvelia.util.TextViewRegular;
import com.obvelia.medical.obvelia.util.TextViewSemiBold;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectionFragment extends Fragment{


    Unbinder unbinder;
    @BindView(R.id.others) LinearLayout others;
    @BindView(R.id.text1) TextView selectState;
    @BindView(R.id.text2) TextView selectStateIcon;
    @BindView(com.obvelia.medicine.R.id.text3) public TextView selectGraduation;
    @BindView(com.obvelia.medicine.R.id.text4) TextView selectGraduationIcon;
    @BindView(com.obvelia.medicine.R.id.text5) public TextView selectYear;
    @BindView(R.id.text6) TextView selectYearIcon;
    @BindView(R.id.linear0) LinearLayout linearLayout0;
    @BindView(com.obvelia.medicine.R.id.linear1) LinearLayout linearLayout1;
    @BindView(R.id.linear2) LinearLayout linearLayout2;
    @BindView(com.obvelia.medicine.R.id.linear3) LinearLayout linearLayout3;
    @BindView(com.obvelia.medicine.R.id.headertextid2) TextViewSemiBold head;
    @BindView(R.id.submit) TextView submit;
    @BindView(R.id.pg_from_india) public TextViewRegular pg_from_india;
    @BindView(com.facebook.R.id.progress_bar) ProgressBar progressBar;
    /**
     * Chosen state or country id; 0 means none, and setData's first step does nothing while it is
     * 0.
     */
    public int selectStateId;
    /**
     * Chosen year id, reset to 0 whenever a state or college is picked again.
     */
    public int selectYearId;
    public int courseId;
    public String email;
    public String apiKey;
    /**
     * 1 selects the state labels and is sent as the isIndia parameter; any other value labels the
     * first row as country.
     */
    public int isIndia;
    int paddingleft;
    int paddingRight;
    int paddingTop;
    int paddingBottom;
    public String collegeNameForEdit;
    public  String yearNameforEdit;
    @BindView(R.id.editTextS) EditText editText;
    /**
     * Chosen college id; 0 or 479 makes the free-text college field appear at step 2.
     */
    public int selectCollegeId;
    /**
     * Step reached: 0 nothing, 1 state, 2 college, 3 year; the college picker needs at least 1,
     * the year picker at least 2, and submit exactly 3.
     */
    public int from;
    /**
     * Typed college name sent as addNewClg; cleared when a listed college other than 479 is
     * chosen.
     */
    String collegeNamee;
    ArrayList<College> colleges;
    /**
     * Keyed by state id, the same id stored in selectStateId and used for every lookup.
     */
    LinkedHashMap<Integer,State> stateHashMap;
    ArrayList<Year> yearArrayList;
    Dialog dialog;
    public  String sendCollegeName = "";
    public  String sendCountryName = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.selection_file, container,false);

       // Binding must come before any view field is used below.
       unbinder = ButterKnife.bind(SelectionFragment.this, view);

        //initialise fonts
        Typeface face = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");
        selectState.setTypeface(face);
        selectGraduation.setTypeface(face);
        selectYear.setTypeface(face);
        submit.setTypeface(face);
        editText.setTypeface(face);
        Typeface fontAwsome = Typeface.createFromAsset(getContext().getAssets(),"fontawesome-webfont.ttf");
        selectStateIcon.setTypeface(fontAwsome);
        selectGraduationIcon.setTypeface(fontAwsome);
        collegeNamee = "";
        selectYearIcon.setTypeface(fontAwsome);

        head.setText("Graduation Details");

        // courseId above 4 is treated as post graduation here and in the load callback, which also
        // reveals row 0.
        if (courseId>4) {
            head.setText("Add Post Graduation Details");
        }
        //initialise dialog to click selection
        try {
            dialog = new Dialog(getContext());
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // requestWindowFeature has to run before setContentView, or Android rejects the call.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            // Start from the window's current attributes, then override size, gravity and
            // animation so the dialog spans the width and sits at the bottom.
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            dialog.setContentView(R.layout.select_your_data_fragment);
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity= Gravity.BOTTOM;
            layoutParams.windowAnimations=R.style.DialogAnimation;
            dialog.getWindow().setAttributes(layoutParams);
        }
        catch (Exception e)
        {

        }

        // Runs after binding because it sets labels and hides views.
        firstFunction();

        return view;
    }

    public void firstFunction()
    {
        //api call for countries,college and year
        if (email != null) {
            try {
                if(isIndia==1){
                    selectState.setText("Select State");
                }
                else {
                    selectState.setText("Select Country");
                }
                // The free-text college field stays hidden until step 2 picks college 479 or no
                // college.
                others.setVisibility(View.GONE);
                // Only a response whose status is "true" fills the year list and the state map.
                // notifyError hides the progress bar and shows a message; the lists stay null and
                // the pickers refuse to open.
                IResult mResultCallback = new IResult() {
                    public void notifySuccess(JSONObject response) {
                        //do actions with data that's already fetched.
                        try {

                            // Hidden before the status check, so the spinner also disappears when
                            // status is not "true".
                            progressBar.setVisibility(View.GONE);
                            if (response.getString("status").equals("true")) {
                                //get data
                                VolleyOperations operations = new VolleyOperations();
                                if (courseId > 4) {
                                    linearLayout0.setVisibility(View.VISIBLE);
                                }
                                // Both collections are replaced on each successful response.
                                yearArrayList = operations.getYearList(response.getJSONArray("studyYear"));
                                stateHashMap = operations.getStateList(response.getJSONArray("countryStates"), response.getJSONArray("colleges"));

                                // Only when loginSingup is 0 are earlier choices restored from
                                // UserProfile, and only if the stored region matches isIndia, so a
                                // stored id is never looked up in the other region's map.
                                if (SignUpUserCredentials.loginSingup == 0) {

                                    if (isIndia == UserProfile.isIndiaByUser) {
                                            editText.setText(UserProfile.collegeNameDisp);
                                            selectStateId = UserProfile.refIDByUser;
                                            // setData at step 1 zeroes selectCollegeId, which is
                                            // why the stored college id is assigned after this
                                            // call.
                                            from = 1;
                                            setData();
                                            selectCollegeId = UserProfile.collegeIDByUser;

                                        if(selectGraduation!=null && stateHashMap.get(selectStateId)!=null)
                                        {

                                            ArrayList<College> colleges = stateHashMap.get(selectStateId).getCollegeArrayList();
                                            // An empty college list for the stored state is
                                            // swapped for a single "Other" entry with id 479, the
                                            // same substitution setData makes.
                                            if(colleges!=null && colleges.size()==0){
                                                ArrayList<College> collegeOther = new ArrayList<>();
                                                College college2 = new College();
                                                college2.setName("Other");
                                                college2.setId(479);
                                                collegeOther.add(college2);
                                                stateHashMap.get(selectStateId).setCollegeArrayList(collegeOther);
                                            }
                                            for (int i = 0; i < colleges.size(); i++) {
                                                // A stored college id that matches moves to step 2;
                                                // setData then clears the year and shows the
                                                // free-text field for id 479.
                                                if (colleges.get(i).getId() == UserProfile.collegeIDByUser) {
                                                    selectGraduation.setText(colleges.get(i).getName());
                                                    from = 2;
                                                    setData();
                                                }
                                            }
                                        }
                                        // The year is restored only if the college was found. For
                                        // example, a matching year id sets from to 3, and setData
                                        // enables submit when the free-text field is hidden or
                                        // filled.
                                        if (from == 2) {
                                            selectYearId = UserProfile.studyYearbyUser;
                                            if(selectYear!=null){
                                            for (int i = 0; i < yearArrayList.size(); i++) {
                                                if (yearArrayList.get(i).getId() == UserProfile.studyYearbyUser) {
                                                    selectYear.setText(yearArrayList.get(i).getTitle());
                                                    from = 3;
                                                    setData();
                                                }
                                            }
                                      }
                                        }
                                  }

                                }
                            }

                        } catch (JSONException e) {
                            // JSON errors are only logged; the progress bar is already hidden and
                            // the lists may remain null.
                            Log.v("exp", e.getMessage());
                        }

                    }

                    public void notifyError(String requestType, VolleyError error) {
                        progressBar.setVisibility(View.GONE);
                        new LoginHelper().showToastSimple("Could not load details. Please try again.", getContext());
                    }
                };
                // The response arrives in mResultCallback above, which touches views, so this
                // fragment's views must still exist then.
                HelperVolley mVolleyService = new HelperVolley(mResultCallback,getActivity());
                HashMap<String, String> map1 = new HashMap<>();
                map1.put("email", email);
                map1.put("appName", Constant.appName);
                map1.put("platform", "android");
                map1.put("version", "28");
                map1.put("apiKey", apiKey);
                // Numeric fields are sent as strings, for example isIndia 1 becomes "1".
                map1.put("isIndia", isIndia + "");
                map1.put("courseID", "" + courseId);
                mVolleyService.postDataVolleyJsonParams("POSTCALL", "https://web.obvelia.com/getCountryCollege", map1);
            } catch (Exception e) {

            }
        }

    }
    //open selection sheet flagged with ssfromIndia
    @OnClick(R.id.linear0) public void setLinearLayout0()
    {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        SelectYourDataFragment selectYourDataFragment = new SelectYourDataFragment();
        // This sheet gets only the flag and the back reference, no list to choose from.
        selectYourDataFragment.ssfromIndia = 1;
        selectYourDataFragment.selectionFragment = this;
        selectYourDataFragment.show(getFragmentManager(),"selectYourDataFragment");
    }


    //set countries data
    @OnClick(R.id.linear1) public void setLinearLayout1()
    {
        // Before a successful load, or after an error, the map is null and the tap does nothing.
        if(stateHashMap!=null && stateHashMap.size()>0) {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        SelectYourDataFragment selectYourDataFragment = new SelectYourDataFragment();
        selectYourDataFragment.stateHashMap = stateHashMap;
        selectYourDataFragment.selectionFragment = this;
        selectYourDataFragment.isIndia = isIndia;
        selectYourDataFragment.show(getFragmentManager(), "selectYourDataFragment");
    }

    }

    //college data set
    @OnClick(R.id.linear2) public void setLinearLayout2()
    {
        // The college list comes from setData at step 1, so a state must be chosen first.
        if(from>0 && colleges!=null && colleges.size()>0) {
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            SelectYourDataFragment selectYourDataFragment = new SelectYourDataFragment();
            selectYourDataFragment.colleges = colleges;
            selectYourDataFragment.selectionFragment = this;
            selectYourDataFragment.isIndia = isIndia;
            selectYourDataFragment.show(getFragmentManager(), "selectYourDataFragment");
        }
    }
    //year set data
    @OnClick(R.id.linear3) public void setLinearLayout3()
    {
        // from above 1 means a college is chosen, so the year list opens only after step 2.
        if(from>1 && yearArrayList!=null && yearArrayList.size()>0) {
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            SelectYourDataFragment selectYourDataFragment = new SelectYourDataFragment();
            selectYourDataFragment.years = yearArrayList;
            selectYourDataFragment.selectionFragment = this;
            selectYourDataFragment.isIndia = isIndia;
            selectYourDataFragment.show(getFragmentManager(), "selectYourDataFragment");
        }
    }

    //datat set if changed or to initially
    public void setData() {
        // Each branch tests the current from, and none changes from, so one call runs exactly one
        // step's branch.
        if (from == 1) {

            if (selectStateId != 0 && stateHashMap!=null && stateHashMap.get(selectStateId)!=null) {
                selectState.setText(stateHashMap.get(selectStateId).getName());
                colleges = stateHashMap.get(selectStateId).getCollegeArrayList();
                // Padding is read before and reapplied after setBackgroundResource because a new
                // background drawable can replace the view's padding.
                paddingleft = submit.getPaddingLeft();
                paddingRight = submit.getPaddingRight();
                paddingTop = submit.getPaddingTop();
                paddingBottom = submit.getPaddingBottom();
                submit.setBackgroundResource(R.drawable.button_background_disabled);
                submit.setPadding(paddingleft, paddingTop, paddingRight, paddingBottom);
                others.setVisibility(View.GONE);
                // A non-empty list enables the college row and resets college, year and typed name
                // so stale choices from another state cannot be submitted.
                if(colleges!=null && colleges.size()>0) {
                    linearLayout2.setVisibility(View.VISIBLE);
                    selectCollegeId = 0;
                    selectYearId = 0;
                    collegeNamee = "";
                    selectGraduation.setText("Select Graduation College");
                    selectYear.setText("Year");
                    selectGraduation.setTextColor(getResources().getColor(R.color.black));
                    selectGraduationIcon.setTextColor(getResources().getColor(R.color.black));
                    selectYear.setTextColor(getResources().getColor(R.color.colorgrey));
                    selectYearIcon.setTextColor(getResources().getColor(R.color.colorgrey));
                }
                else{

                    // A state without colleges gets a one-item list holding "Other" with id 479,
                    // stored back into the map so reopening the state keeps it.
                    ArrayList<College> collegeOther = new ArrayList<>();
                    College college2 = new College();
                    college2.setName("Other");
                    college2.setId(479);
                    collegeOther.add(college2);
                    stateHashMap.get(selectStateId).setCollegeArrayList(collegeOther);
                    colleges = collegeOther;

                    linearLayout2.setVisibility(View.VISIBLE);
                    selectCollegeId = 0;
                    selectYearId = 0;
                    selectGraduation.setText("Select Graduation College");
                    selectYear.setText("Year");
                    selectGraduation.setTextColor(getResources().getColor(R.color.black));
                    selectGraduationIcon.setTextColor(getResources().getColor(R.color.black));
                    selectYear.setTextColor(getResources().getColor(R.color.colorgrey));
                    selectYearIcon.setTextColor(getResources().getColor(R.color.colorgrey));

                }
            }
        }
        // A new college clears the year and darkens the year row to mark it as the next step;
        // submit stays disabled until a year is picked.
        if (from == 2) {
            selectYear.setText("Year");
            selectYearId = 0;
            selectYear.setTextColor(getResources().getColor(R.color.black));
            selectYearIcon.setTextColor(getResources().getColor(R.color.black));
            paddingleft = submit.getPaddingLeft();
            paddingRight = submit.getPaddingRight();
            paddingTop = submit.getPaddingTop();
            paddingBottom = submit.getPaddingBottom();
            submit.setBackgroundResource(R.drawable.button_background_disabled);
            submit.setPadding(paddingleft, paddingTop, paddingRight, paddingBottom);
            // Id 479 or 0 asks for a typed college name; any other id hides the field and empties
            // both the text and collegeNamee.
            if(selectCollegeId==479 || selectCollegeId==0){
                others.setVisibility(View.VISIBLE);
            }
            else {
                others.setVisibility(View.GONE);
                editText.setText("");
                collegeNamee = "";
            }
        }
        // At step 3 submit looks enabled when no typed name is needed or one is present; an empty
        // required name leaves it disabled from step 2.
        if (from == 3) {
            if(others.getVisibility()==View.VISIBLE) {
                if (!editText.getText().toString().equals("")) {
                    paddingleft = submit.getPaddingLeft();
                    paddingRight = submit.getPaddingRight();
                    paddingTop = submit.getPaddingTop();
                    paddingBottom = submit.getPaddingBottom();
                    submit.setBackgroundResource(R.drawable.button_background_view_cart);
                    submit.setPadding(paddingleft, paddingTop, paddingRight, paddingBottom);
                }
            }
            else {
                paddingleft = submit.getPaddingLeft();
                paddingRight = submit.getPaddingRight();
                paddingTop = submit.getPaddingTop();
                paddingBottom = submit.getPaddingBottom();
                submit.setBackgroundResource(R.drawable.button_background_view_cart);
                submit.setPadding(paddingleft, paddingTop, paddingRight, paddingBottom);
            }
        }


    }

    //when college name change
    public void setCollegeName(){
        // Enabled only for non-empty text at step 3; otherwise disabled, even if the field is
        // hidden.
        if (!editText.getText().toString().equals("") && from==3) {
            paddingleft = submit.getPaddingLeft();
            paddingRight = submit.getPaddingRight();
            paddingTop = submit.getPaddingTop();
            paddingBottom = submit.getPaddingBottom();
            submit.setBackgroundResource(R.drawable.button_background_view_cart);
            submit.setPadding(paddingleft, paddingTop, paddingRight, paddingBottom);
        }
        else {
            paddingleft = submit.getPaddingLeft();
            paddingRight = submit.getPaddingRight();
            paddingTop = submit.getPaddingTop();
            paddingBottom = submit.getPaddingBottom();
            submit.setBackgroundResource(R.drawable.button_background_disabled);
            submit.setPadding(paddingleft, paddingTop, paddingRight, paddingBottom);
        }
        // Stored on every call, so clearing the field also clears the name sent as addNewClg.
        collegeNamee = editText.getText().toString();
    }

    //api call for save the data
    @OnClick(R.id.submit) public void submitData()
    {
        try {
            if (email != null) {
                // Tapping submit does nothing until all three steps are done and, when the
                // free-text field is shown, a college name is typed.
                if (from == 3 && (others.getVisibility()!=View.VISIBLE || !editText.getText().toString().equals(""))) {
        if (courseId == 1) {
            HashMap<String, String> map = new HashMap<>();
            map.put("collegeID", "" + selectCollegeId);
            map.put("StateId", "" + selectStateId);
            map.put("StudyYear", "" + selectYearId);
            map.put("ClgName",sendCollegeName);
        }
        else {
            HashMap<String, String> map = new HashMap<>();
            map.put("Country", "" + selectStateId);
            map.put("College", "" + selectCollegeId);
            map.put("Year", "" + selectYearId);
            map.put("CountryName", sendCountryName);
        }
        // Sign-up or a course change saves to the server; otherwise the choices only go into
        // UserProfile and the activity closes.
        if (SignUpUserCredentials.loginSingup == 1 || SignUpUserCredentials.courseChnage == 1) {
            IResult mResultCallback = new IResult() {
                public void notifySuccess(JSONObject response) {
                    //do actions with data that's already fetched.
                    try {
                        // Any status other than "true" leaves the user on this screen with no
                        // message.
                        if (response.getString("status").equals("true")) {
                            // notDetailsFiled is cleared once the server confirms the save.
                            Constant.notDetailsFiled=0;
                            // During sign-up a pending back flag is consumed and the activity
                            // closes; otherwise the stored user is passed on to
                            // LoginHelper.commonFunction.
                            if(SignUpUserCredentials.loginSingup==1){
                                LoginHelper loginHelper= new LoginHelper();
                                DataHandlerUser dataHandlerUser =new DataHandlerUser();
                                User user =dataHandlerUser.getUser(getContext());
                                if (SignUpUserCredentials.getBackPressed == 1){
                                    SignUpUserCredentials.getBackPressed = 0;
                                    getActivity().finish();
                                }
                                else
                                loginHelper.commonFunction(getContext(),
                                        user,
                                        Pref.Companion.getPrefs(),
                                        getActivity(),
                                        0,
                                        "");



                            }
                            else {

                                Intent intent = new Intent(getContext(), MainActivity.class);
                                // NEW_TASK with CLEAR_TASK removes the existing activities, so
                                // back cannot return to this screen.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                getActivity().finish();


                            }
                        }

                    } catch (Exception e) {

                    }

                }

                public void notifyError(String requestType, VolleyError error) {
                    new LoginHelper().showToastSimple("Could not save details. Please try again.", getContext());
                }
            };

            HelperVolley mVolleyService = new HelperVolley(mResultCallback,getContext());
            HashMap<String, String> map1 = new HashMap<>();
            // The two parameter sets are the same except that the course-change request also
            // carries newCourseID.
            if(SignUpUserCredentials.loginSingup==1){
                map1.put("email", email);
                map1.put("appName", Constant.appName);
                map1.put("platform", "android");
                map1.put("version", "28");
                map1.put("apiKey", apiKey);
                map1.put("isIndia", isIndia + "");

                map1.put("collegeID", "" + selectCollegeId);
                map1.put("refID", "" + selectStateId);
                map1.put("studyYear", "" + selectYearId);
                // Empty when a listed college was picked, the typed name otherwise.
                map1.put("addNewClg",collegeNamee);
            }
            else{
                map1.put("email", email);
                map1.put("appName", Constant.appName);
                map1.put("platform", "android");
                map1.put("version", "28");
                map1.put("apiKey", apiKey);
                map1.put("isIndia", isIndia + "");

                map1.put("collegeID", "" + selectCollegeId);
                map1.put("refID", "" + selectStateId);
                map1.put("studyYear", "" + selectYearId);
                map1.put("addNewClg",collegeNamee);
                map1.put("newCourseID",courseId+"");
            }
                mVolleyService.postDataVolleyJsonParams("POSTCALL", "https://web.obvelia.com/updateCountryCollegeOfUser", map1);
        }
                else {
            // No request here: the ids and display texts go into UserProfile's static fields
            // before the activity finishes.
            UserProfile.newCourseIDByUser = SignUpUserCredentials.newCourseIDByUser;
            UserProfile.isIndiaByUser =  isIndia;
            UserProfile.collegeIDByUser = selectCollegeId;
            UserProfile.refIDByUser = selectStateId;
            UserProfile.studyYearbyUser = selectYearId;
            UserProfile.newCollegeName = collegeNamee;
            // Course ids 1, 3, 5, 6 and 7 get their own label and anything above 7 reuses "SS
            // Paediatrics", for example 9; ids 2 and 4 keep the previous label.
            if (UserProfile.newCourseIDByUser == 1) {
                UserProfile.courseNameDispl = "Medical PG";
            }
            if (UserProfile.newCourseIDByUser == 3) {
                UserProfile.courseNameDispl = "FMGE";
            }
            if (UserProfile.newCourseIDByUser == 5) {
                UserProfile.courseNameDispl = "SS Medicine";
            }
            if (UserProfile.newCourseIDByUser == 6) {
                UserProfile.courseNameDispl = "SS Surgery";
            }
            if (UserProfile.newCourseIDByUser == 7) {
                UserProfile.courseNameDispl = "SS Paediatrics";
            }
            if (UserProfile.newCourseIDByUser > 7) {
                UserProfile.courseNameDispl = "SS Paediatrics";
            }
            // The picked college's text is used unless a name was typed, which then replaces it.
            UserProfile.collegeNameDisp = selectGraduation.getText().toString();
            if(collegeNamee!=null && !collegeNamee.equals("")){
                UserProfile.collegeNameDisp = collegeNamee;
            }
            UserProfile.yearNameDisp = selectYear.getText().toString();
            getActivity().finish();

        }
    }
            }
        }catch (Exception e)
        {

        }

    }
    //dismiss the fragment
    @OnClick(R.id.toolbar_back) public void backpressed()
    {
        // Back is handled by the activity's own back handling.
        getActivity().onBackPressed();
    }

    public void showDialog()
    {
    }

}
