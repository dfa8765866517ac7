/*
 * Runs the first step of password recovery. The user types an email, or is given one by the host
 * intent, and a tap posts it with app and device details to the recovery endpoint. onCreateView
 * binds views, reads the email and api key from the intent and installs a watcher that recolours
 * the continue button. onContinue checks connectivity, verifyEmail checks the address, and volley
 * sends the request. A success copies the returned contact details into ForgotSecondFragment's
 * static fields and the token into app-wide state, then swaps in that fragment. The host
 * ForgotPassword's static progress bar is shared and toggled here.
 */
package com.obvelia.medical.obvelia.forgotPassword;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.VolleyError;
import com.google.firebase.iid.FirebaseInstanceId;
import com.obvelia.medical.obvelia.ApplicationController;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.ForgotPassword;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.Helper.NetworkConnection;
import com.obvelia.medical.obvelia.LoginHelper;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.login;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class ForgotFirstFragment extends Fragment {

    @BindView(R.id.forgot_password_fragment_1_email)
    EditText editText;

    @BindView(R.id.forgot_password_fragment_1_continue)
    TextView continueButton;

    @BindView(R.id.forgot_password_fragment_1_back)
    LinearLayout back;

    @BindView(R.id.text2)
    TextView text2;

    @BindView(com.obvelia.medicine.R.id.text3)
    TextView text3;

    @BindView(R.id.textView5)
    TextView textView5;



    /**
     * Both start empty on each view creation and are filled only from the host intent; apiKey is
     * sent as it is, so it stays empty when the screen was opened without extras.
     */
    String email,apiKey;
    LoginHelper loginHelper;
    NetworkConnection nw;
    /**
     * Holds the ButterKnife binding; onDestroyView calls unbind, which sets every bound view field
     * to null, which is why the network callbacks check continueButton before touching views.
     */
    Unbinder unbinder;
    /**
     * Private "medicine" preferences; volley removes the stored auth token from them before each
     * request.
     */
    SharedPreferences preferences;

    public ForgotFirstFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view=inflater.inflate(R.layout.forgotpasswordfragment1,container,false);
        preferences= getContext().getSharedPreferences("medicine", Context.MODE_PRIVATE);
        unbinder=ButterKnife.bind(this,view);
        ForgotPassword.fragmentNo=0;
        email="";
        apiKey="";
        // When the activity was started with an email extra, the address and api key come from the
        // intent and text3 is hidden.
        if(getActivity().getIntent().hasExtra("email")){
            email=getActivity().getIntent().getStringExtra("email");
            apiKey=getActivity().getIntent().getStringExtra("apiKey");
            text3.setVisibility(View.GONE);
        }
        // A missing or unreadable font asset throws here and is ignored, leaving the default
        // typeface on any views not yet set.
        try {
            Typeface opensans= Typeface.createFromAsset(getContext().getAssets(),"OpenSans-Regular.ttf");
            text2.setTypeface(opensans);
            text3.setTypeface(opensans);
            editText.setTypeface(opensans);
            continueButton.setTypeface(opensans);
            textView5.setTypeface(opensans);
        }
        catch (Exception e)
        {

        }
        // An email taken from the intent is shown in the field and the key listener is removed, so
        // the address cannot be typed over.
        if(email!="")
        {
            editText.setText(email);
            editText.setKeyListener(null);
        }
        // The shared progress bar is hidden so this step starts without a spinner.
        ForgotPassword.progressBar.setVisibility(View.GONE);
        loginHelper=new LoginHelper();
        nw=new NetworkConnection(getContext());


        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit: empty or helper-rejected text gives the light blue
                // background, a valid address gives white. Only the colour changes; taps still
                // reach onContinue, where the address is checked again.
                if (editText.getText().toString().trim().equals("") || !loginHelper.verifyEmail(editText.getText().toString(),editText)) {
                    // Padding is read before and written back after setBackgroundResource, so the
                    // button keeps its current spacing whatever padding the new background
                    // carries.
                    int paddingLeft = continueButton.getPaddingLeft();
                    int paddingTop = continueButton.getPaddingTop();
                    int paddingRight = continueButton.getPaddingRight();
                    int paddingBottom = continueButton.getPaddingBottom();
                    continueButton.setBackgroundResource(R.color.lightBlueColor);
                    continueButton.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                }
                else{
                    int paddingLeft = continueButton.getPaddingLeft();
                    int paddingTop = continueButton.getPaddingTop();
                    int paddingRight = continueButton.getPaddingRight();
                    int paddingBottom = continueButton.getPaddingBottom();
                    continueButton.setBackgroundResource(R.color.white);
                    continueButton.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                }
            }
        });


        return view;
    }

    @OnClick(R.id.forgot_password_fragment_1_continue)
    public void onContinue()
    {
        // Only a connected device goes on to validation; otherwise a toast reports the missing
        // connection and nothing is sent.
        if(nw.isConnectingToInternet())
            verifyEmail();
        else
        {
            loginHelper.showToast("Please check your Internet connection",getActivity(),"Error",14);
        }
    }

    public void verifyEmail()
    {
        String email = editText.getText().toString();

        // Same helper check as the text watcher; on failure focus returns to the field and a long
        // toast asks for a valid address.
        if(loginHelper.verifyEmail(email,editText))
        {
           volley();
        }
        else
        {
            if (editText != null) {
                editText.requestFocus();
            }

            Toast.makeText(getActivity(),"Please enter a valid Email ID",Toast.LENGTH_LONG).show();
        }
    }

    public boolean verifyEmail(String email)
    {
        email=email.trim();
        String emailPattern = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        Matcher matcher = Pattern.compile(emailPattern).matcher(email);
        return matcher.matches();
    }

    public void volley()
    {


        // The button is made unclickable and restyled before the request so repeated taps cannot
        // send a second one; both callbacks make it clickable again.
        continueButton.setClickable(false);
        continueButton.setBackgroundResource(R.drawable.book_background_view_cart);
        ForgotPassword.progressBar.setVisibility(View.VISIBLE);
        IResult mResultCallback;
        mResultCallback = new IResult() {
            @Override
            public void notifySuccess(JSONObject response) {
                ForgotPassword.progressBar.setVisibility(View.GONE);
                // After onDestroyView the bound fields are null, so a late response hides the
                // progress bar and stops here.
                if (continueButton == null) return;
                continueButton.setClickable(true);
                continueButton.setBackgroundResource(R.drawable.sign_in_back);
                try {
                    String status =response.getString("status");

                    // status arrives as a string, so only the exact text "true" counts as success;
                    // any other value shows the server's message.
                    if(status.equals("true"))
                    {
                        // The typed email and the returned data fields are stored in
                        // ForgotSecondFragment's static fields before the transaction creates it;
                        // a missing key throws, the empty catch swallows it, and no navigation
                        // happens.
                        ForgotSecondFragment.email=editText.getText().toString();
                        ForgotSecondFragment.displayEmail=response.getJSONObject("data").getString("email");
                        ForgotSecondFragment.displayPhone=response.getJSONObject("data").getString("phone");
                        String AUTH_TOKEN = "" + response.getJSONObject("data").getString("AUTH_TOKEN");
                        // The returned token replaces the app-wide JWT held by
                        // ApplicationController.
                        ApplicationController.getInstance().getUserPropertiesObvelia().updateJWTToken(AUTH_TOKEN);
                        Fragment fragment = new ForgotSecondFragment();
                        FragmentTransaction ft = getFragmentManager().beginTransaction();
                        ft.replace(R.id.forgot_password_main_container, fragment, fragment.getClass().getName());
                        // Added to the back stack so Back returns to this email step.
                        ft.addToBackStack(null);
                        ft.commit();

                    }
                    else
                    {
                        loginHelper.showToast(response.getString("message"),getActivity(),"Error",14);
                    }
                }
                catch (Exception e)
                {

                }
            }

            @Override
            public void notifyError(String requestType, VolleyError error) {
                ForgotPassword.progressBar.setVisibility(View.GONE);
                if (continueButton == null) return;
                continueButton.setClickable(true);
                continueButton.setBackgroundResource(R.drawable.sign_in_back);
                loginHelper.showToast("Something went wrong, please try again",getActivity(),"Error",14);
            }


        };

        HelperVolley mVolley = new HelperVolley(mResultCallback,getContext());
        try {
            String email=editText.getText().toString();
            Map<String, String> parameters=new HashMap<String, String>();
            parameters.put("email", email);
            parameters.put("appName", Constant.appName);
            parameters.put("apiKey",apiKey);
            parameters.put("platform","android");
            parameters.put("version", "28");
            String deviceToken= FirebaseInstanceId.getInstance().getToken();
            // The stored auth token is removed before the request; commit writes synchronously, so
            // the key is gone before the call is queued.
            SharedPreferences.Editor pref=preferences.edit();
            pref.remove(Constant.auth_token);
            pref.commit();
            parameters.put("token",deviceToken);
            String api= "https://api.example/recover-password";
            mVolley.postDataVolleyJsonParams("POSTCALL",api, parameters);
        }
        catch(Exception e)
        {

        }
    }

    /**
     * Returns to login with NEW_TASK and CLEAR_TASK, so the whole recovery task is removed, passes
     * fromSignUp=1 as an extra, and finishes the host activity.
     */
    @OnClick(R.id.forgot_password_fragment_1_back)
    public void getBackTo()
    {
        Intent intent = new Intent(getActivity(), login.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("fromSignUp",1);
        getContext().startActivity(intent);
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound views; the request callbacks depend on that to detect a destroyed
        // view.
        unbinder.unbind();
    }
}
