/*
 * Shows the signed-in user's free, referred and total prepcash with a list of referral entries,
 * and offers a plain-text share action. onCreateView inflates the layout, binds the views through
 * ButterKnife and applies one font. Only when a nonzero userId is stored does it load the local
 * user and post that user's email and app name through HelperVolley. The success callback fills
 * the three totals and hands the parsed entries to setData, and onDestroyView releases the
 * bindings.
 */
package com.obvelia.medical.obvelia.referAndEarn.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.ReferAndEarn;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medical.obvelia.referAndEarn.adapters.Earn_Free_Prepcash_Adapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class Earn_Free_Prepcash_Fragment extends Fragment {
/**
 * Looked up with findViewById instead of being bound, so the unbinder never clears it; setData
 * attaches its layout manager and adapter.
 */
RecyclerView user_list;
    @BindView(R.id.share_contact_txt_btn)
    TextView share_contact;
    Earn_Free_Prepcash_Adapter adapter;
    SharedPreferences preferences;
    DataHandlerUser dataHandlerUser;
    User user;
    @BindView(R.id.l1)
    LinearLayout linearLayout;
    @BindView(R.id.free_prepcash)
    TextView free_prepcash;
    @BindView(R.id.refered_prepcash)
    TextView refered_prepcash;
    @BindView(R.id.total_prepcash)
    TextView total_prepcash;
    @BindView(com.facebook.R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.heading_txt)
    TextView heading_text;
@BindView(R.id.textView)
TextView textView;
    @BindView(R.id.textView2)
    TextView textView2;

    @BindView(R.id.prepcash)
    TextView textView3;


    public Earn_Free_Prepcash_Fragment() {
// Required empty public constructor
    }


    /**
     * Set by ButterKnife.bind in onCreateView and used in onDestroyView, so it covers exactly one
     * view lifetime.
     */
    Unbinder unbinder;
int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS=124;
    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate (R.layout.earn_free_prepcash, container, false);
        user_list=view.findViewById(R.id.user_list);
        // Binding must come before the typeface calls below, which dereference the bound fields.
        unbinder = ButterKnife.bind (this, view);
        // A missing userId reads as 0 here, which skips both the user lookup and the request.
        preferences=getContext().getSharedPreferences("medicine",Context.MODE_PRIVATE);
        Typeface typeface=  Typeface.createFromAsset(getContext().getAssets(),"OpenSans-Regular.ttf");
        // Both typefaces come from the same asset; the heading uses tf and every other text view
        // uses typeface.
        Typeface tf=  Typeface.createFromAsset(getContext().getAssets(),"OpenSans-Regular.ttf");
        heading_text.setTypeface(tf);
        textView.setTypeface(typeface);

         textView2.setTypeface(typeface);


        textView3.setTypeface(typeface);
        free_prepcash.setTypeface(typeface);
        refered_prepcash.setTypeface(typeface);
        total_prepcash.setTypeface(typeface);
        if(preferences.getInt("userId",0)!=0) {

            preferences.getString("AESKey","");
            dataHandlerUser=new DataHandlerUser();
            user=dataHandlerUser.getUser(getContext());
            volley();
            firstFunction();

        }
        return view;
    }
public void volley(){
        // If DataHandlerUser returns no user, no request is sent and the progress bar keeps its
        // layout visibility.
        if(user!=null){
            progressBar.setVisibility(View.VISIBLE);
            IResult mResultResult=new IResult() {
                @Override
                public void notifySuccess(JSONObject jsonObject) {
                    // The response can arrive after onDestroyView has nulled the bound views; a
                    // null progress bar marks that case and the response is dropped.
                    if (progressBar == null) return;
                    progressBar.setVisibility(View.GONE);
                    VolleyOperations volleyOperations = new VolleyOperations();
                    try {
                        // Concatenating with an empty string lets both a JSON boolean true and the
                        // string "true" pass.
                        String status = "" + jsonObject.get("status");
                        if (status.equals ("true")) {

                            ArrayList<ReferAndEarn> referAndEarns=volleyOperations.getReferAndEarns(jsonObject,user);
                            // The totals and the list appear only when at least one entry parsed;
                            // an empty result leaves linearLayout and the amounts untouched.
                            if(referAndEarns.size()>0){

                                // The empty-string prefix turns any JSON value, numbers included,
                                // into text before Html.fromHtml renders any markup in it.
                                free_prepcash.setText(Html.fromHtml(""+jsonObject.get("freePrepCashEarned")));
                                refered_prepcash.setText(Html.fromHtml(""+jsonObject.get("referedPrepCashEarned")));
                                total_prepcash.setText(Html.fromHtml(""+jsonObject.get("totalPrepCash")));
                                linearLayout.setVisibility(View.VISIBLE);
                                setData(referAndEarns);
                            }

                            // A missing or non-numeric isContactSync throws into the catch below,
                            // after the totals have already been shown.
                            if(Integer.parseInt(""+jsonObject.get("isContactSync"))==1)
                                fetchContacts();
                        }


                    } catch (Exception e) {

                    }


                }

                @Override
                public void notifyError(String s, VolleyError volleyError) {
                    // Errors only hide the spinner, with the same null check because the view may
                    // already be gone.
                    if (progressBar != null) progressBar.setVisibility(View.GONE);

                }
            };

            HelperVolley helperVolley =new HelperVolley(mResultResult, getActivity ());
            try {

                // Sent as POST form parameters: the user's stored email and the app name constant.
                HashMap<String, String> hashMap = new HashMap<String, String>();
                hashMap.put("email",user.getEmail());
                hashMap.put("appName", Constant.appName);

                helperVolley.postDataVolleyParams("POSTCALL", "https://medical.obvelia.com/api/app/v2/apps/psychiatry/contacts/get-free-prepcash-list.php?",hashMap);
            }catch (Exception e){

            }
        }
}
    private boolean checkWriteExternalPermission(String permission)
    {

        // Returns true only when the check reports PERMISSION_GRANTED for this process or its
        // caller.
        int res = getContext().checkCallingOrSelfPermission(permission);
        return (res == PackageManager.PERMISSION_GRANTED);
    }
    /**
     * Adds the permission to the list when it is not granted, and returns false only when it is
     * missing and no rationale should be shown.
     */
    private boolean addPermission(List<String> permissionsList, String permission) {
        if (getActivity().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission);
            // Check for Rationale Option
            if (!shouldShowRequestPermissionRationale(permission))
                return false;
        }
        return true;
    }
    public void onRequestPermissionsResult(int[] grantResults) {
        // Only the first result is checked; an empty array or a denial does nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
        {
            firstFunction();
        }

    }
public void firstFunction (){


}

    @OnClick(R.id.share_contact_txt_btn)
    public void shareContact(){
        // A text/plain ACTION_SEND wrapped in a chooser, so the system asks which app to share
        // with each time.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.obvelia.medicine");
        startActivity(Intent.createChooser(shareIntent, "Share via"));
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields; calling it twice throws IllegalStateException from the binding
        // class.
        unbinder.unbind();
    }
    public void setData(ArrayList<ReferAndEarn> referAndEarns){

        // Each call installs a fresh layout manager and adapter, so a repeated load replaces the
        // list instead of appending to it.
        LinearLayoutManager layoutManager = new LinearLayoutManager (getContext (), LinearLayoutManager.VERTICAL, false);
        user_list.setLayoutManager (layoutManager);


        adapter=new Earn_Free_Prepcash_Adapter(referAndEarns,getActivity());


        user_list.setAdapter (adapter);




    }
    public void fetchContacts ( )  {

    }
}
