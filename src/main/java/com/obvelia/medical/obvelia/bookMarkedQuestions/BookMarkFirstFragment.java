/*
 * Hosts the bookmark screen's tab lists in a ViewPager and runs the shared edit and bulk-delete
 * flow for them. onCreateView binds the views, creates the test, learning and book child
 * fragments, then builds the pager in firstFunction, so the fragments exist before the adapter
 * receives them. Edit state lives in static fields of BookMarkQuestions: editFlag and one
 * deleted-id string per tab, which this class resets and reads when deleting. Deleting posts all
 * three id lists in one request and, on a "true" status, restarts the BookMarkQuestions activity
 * so the lists are shown again.
 */
package com.obvelia.medical.obvelia.bookMarkedQuestions;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.VolleyError;
import com.google.android.material.tabs.TabLayout;
import com.obvelia.medical.obvelia.ApplicationController;
import com.obvelia.medical.obvelia.BookMarkQuestions;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.Helper.NetworkConnection;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.bookMarkedQuestions.Fragments.BookFragment;
import com.obvelia.medical.obvelia.bookMarkedQuestions.Fragments.LearningFragment;
import com.obvelia.medical.obvelia.bookMarkedQuestions.Fragments.TestFragment;
import com.obvelia.medical.obvelia.model.User;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BookMarkFirstFragment extends Fragment {
    @BindView(R.id.edit)
    public TextView edit;
    /**
     * Built in firstFunction; the tab listener calls it to restyle tabs, so it must exist before
     * any tab event.
     */
    ViewPagerAdapter adapter;
    /**
     * Holds the ButterKnife binding from onCreateView; set to null after unbinding so it is never
     * unbound twice.
     */
    Unbinder unbinder;
    @BindView(R.id.delete_bookmarks)
    public TextView delete_bookmarks;

    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.pager)
    ViewPager pager;
    public BookMarkQuestions bookMarkQuestions;
    Typeface font1,font2;
    @BindView(com.obvelia.medicine.R.id.headertextid2)
    TextView headerText;
    @BindView(com.obvelia.medicine.R.id.toolbar_back)
    ImageView toolbar_back;

    /**
     * Created anew on each onCreateView and handed to the pager adapter; edit() forwards the edit
     * toggle to each of them.
     */
    public BookFragment bookFragment;
    public LearningFragment learningFragment;
    public TestFragment testFragment;
    SharedPreferences sharedPreferences;
    /**
     * apiKey is sent with the delete request.
     */
    String aes,apiKey;
    /**
     * Loaded from the local user store; supplies the course id and email for the delete request.
     */
    User user;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.bookmark_first_screen, container, false);
        // Binding must come before any use of the annotated fields below, which stay null until
        // then.
        unbinder = ButterKnife.bind(this,v);
        font1 = Typeface.createFromAsset(getContext().getAssets(), "OpenSans-Regular.ttf");
        font2 = Typeface.createFromAsset(getContext().getAssets(), "OpenSans-SemiBold.ttf");
        headerText.setTypeface(font2);
        edit.setTypeface(font1);
        delete_bookmarks.setTypeface(font1);

        // Created before firstFunction because the adapter takes these instances as its pages.
        testFragment=new TestFragment();
        learningFragment=new LearningFragment();
        bookFragment=new BookFragment();

        DataHandlerUser dataHandlerUser=new DataHandlerUser();
        sharedPreferences = getContext().getSharedPreferences("medicine", Context.MODE_PRIVATE);
        aes=sharedPreferences.getString("AESKey", "");
        // Read from the app-wide properties object each time the view is created.
        apiKey= ApplicationController.getInstance().getUserPropertiesObvelia().getDecryptApiKey();
        user=dataHandlerUser.getUser(getContext());
        try {
            firstFunction();
        }catch (Exception e)
        {
        }

        edit.setVisibility(View.VISIBLE);
        toolbar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        return v;
    }
    /**
     * Connects the adapter, pager and tab strip, gives each tab its custom view and keeps tab
     * styling in sync with the selection.
     */
    public void firstFunction() {
        adapter = new ViewPagerAdapter(getContext(), getChildFragmentManager(),bookMarkQuestions,testFragment,learningFragment,bookFragment);
        pager.setAdapter(adapter);
        // Keeps up to three pages on either side of the current one alive, so the tab fragments
        // keep their state when the user swipes between tabs.
        pager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(pager);
        // Replaces each tab's default view with the one the adapter builds for that index.
        for (int i = 0, l = tabLayout.getTabCount(); i < l; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(adapter.getTabView(i));
        }

        // Attached after setupWithViewPager, so the first tab's initial selection is not reported
        // here.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                int pos = tab.getPosition();
                adapter.SetOnSelectView(tabLayout, pos);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                int pos = tab.getPosition();
                adapter.SetUnSelectView(tabLayout, pos);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Styles tab 0 as selected by hand, since the listener missed the initial selection.
        adapter.SetOnSelectView(tabLayout,0);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears bound views and click listeners; the null check and reset keep a second
        // onDestroyView from unbinding again.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @OnClick(R.id.edit)
    public void edit()
    {
        // The bulk-delete button is hidden on every toggle, whether edit mode is entered or left.
        delete_bookmarks.setVisibility(View.GONE);
        // Toggles editFlag between 0 and 1; both branches clear all three deleted-id lists, so no
        // selection carries over from one edit session into the next.
        if(BookMarkQuestions.editFlag==0)
        {
            BookMarkQuestions.editFlag=1;
            BookMarkQuestions.deletedIdTab1 = "";
            BookMarkQuestions.deletedIdTab2 = "";
            BookMarkQuestions.deletedIdTab3 = "";
            edit.setText("DONE");
            edit.setTextColor(getResources().getColor(R.color.colorred));
        }
        else {
            BookMarkQuestions.editFlag=0;
            BookMarkQuestions.deletedIdTab1 = "";
            BookMarkQuestions.deletedIdTab2 = "";
            BookMarkQuestions.deletedIdTab3 = "";
            edit.setText("EDIT");
            edit.setTextColor(getResources().getColor(R.color.black));
        }
        // Each child fragment reacts to the new editFlag; the null checks cover fragments not yet
        // created.
        if(learningFragment!=null)
            learningFragment.edit();
        if(testFragment!=null)
            testFragment.edit();
        if(bookFragment!=null)
            bookFragment.edit();
    }

    @OnClick(R.id.delete_bookmarks)
    public void deleteBookmarksPopup()
    {
        // Confirmation sheet reusing the logout popup layout with its texts replaced; only "Okay"
        // triggers the delete.
        final Dialog dialog = new Dialog(getContext());
        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Starts from the window's current attributes so only width, height, gravity and animation
        // are overridden.
        lp.copyFrom(dialog.getWindow().getAttributes());
        dialog.setContentView(R.layout.logout_popup);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        lp.windowAnimations = R.style.DialogAnimation;

        dialog.getWindow().setAttributes(lp);
        final TextView text1 = dialog.findViewById(R.id.text1);
        final TextView text2 = dialog.findViewById(R.id.text2);
        final TextView text3 = dialog.findViewById(com.obvelia.medicine.R.id.text3);
        final TextView text4 = dialog.findViewById(com.obvelia.medicine.R.id.text4);

        Typeface font1 = Typeface.createFromAsset(getContext().getAssets(), "OpenSans-Regular.ttf");
        text1.setTypeface(font1);
        text2.setTypeface(font1);
        text3.setTypeface(font1);
        text4.setTypeface(font1);

        text1.setText("Delete All Bookmark");
        text2.setText("Do you want to delete all selected bookamrks ?");
        text3.setText("Okay");
        text4.setText("Cancel");

        text4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        text3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is sent before the dialog closes; the reply arrives later through
                // the callback.
                deleteBookMarks();
                dialog.dismiss();
            }
        });

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Dims the screen behind the popup to 60 percent.
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.6f;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawableResource(R.color.grey);

        dialog.show(); // Show the dialog
    }

    public void deleteBookMarks()
    {
        NetworkConnection nc=new NetworkConnection(getContext());
        // Without a connection nothing is sent and only a toast is shown.
        if(nc.isConnectingToInternet())
        {
            IResult completeCourseCallback=new IResult() {
                @Override
                public void notifySuccess(JSONObject response) {
                    Log.e("Responceeeeeeee",response+" aaaaaa");
                    try {

                        // The status is compared as the text "true", so a missing or different
                        // value leaves the screen unchanged.
                        if(response.getString("status").equals("true"))
                        {
                            BookMarkQuestions.deletedIdTab1="";
                            BookMarkQuestions.deletedIdTab2="";
                            BookMarkQuestions.deletedIdTab3="";
                            // Restarting the activity and finishing this one reloads the bookmark
                            // lists after the server removed entries.
                            Intent i=new Intent(getContext(),BookMarkQuestions.class);
                            startActivity(i);
                            getActivity().finish();
                        }
                    }
                    catch (Exception e)
                    {
                    }
                }

                @Override
                public void notifyError(String requestType, VolleyError error) {

                }
            };

            HelperVolley hv=new HelperVolley(completeCourseCallback, getContext());
            try
            {
                // All three tab keys are always sent, with an empty value when that tab has no
                // marked ids.
                Map<String,String> params=new HashMap<>();

                // Each id list ends with the ".::." separator, which is cut off before sending
                if(BookMarkQuestions.deletedIdTab1.contains(".::."))
                {
                    // The last four characters are the trailing ".::." separator; for
                    // "12.::.15.::." the value sent is "12.::.15".
                    params.put("tab1", "".concat(BookMarkQuestions.deletedIdTab1.substring(0,BookMarkQuestions.deletedIdTab1.length() - 4)));
                }
                else {
                    params.put("tab1", "");
                }
                if(BookMarkQuestions.deletedIdTab2.contains(".::.")) {
                    params.put("tab2", "".concat(BookMarkQuestions.deletedIdTab2.substring(0,BookMarkQuestions.deletedIdTab2.length() - 4)));
                }
                else {
                    params.put("tab2", "");
                }
                if(BookMarkQuestions.deletedIdTab3.contains(".::."))
                {
                    params.put("tab3", "".concat(BookMarkQuestions.deletedIdTab3.substring(0,BookMarkQuestions.deletedIdTab3.length() - 4)));
                }
                else {
                    params.put("tab3", "");
                }
                // The course id is turned into text by string concatenation.
                params.put("courseID", ""+user.getCourseId());
                params.put("email", user.getEmail());
                params.put("appName", Constant.appName);
                params.put("platform", "android");
                params.put("version", "28");
                params.put("apiKey", apiKey);
                Log.e("paramsssss",params.keySet()+"  aaaaa");
                // The server's answer is handled by completeCourseCallback above; an error reply
                // leaves the screen as it is.
                hv.postDataVolleyJsonParams("POSTCALL", "https://backend.example/v2/deleteMultipleBookmarks",params);
            }
            catch (Exception e)
            {
            }
        }
        else
            Toast.makeText(getContext(),"You are not connected to internet",Toast.LENGTH_LONG).show();
    }
}
