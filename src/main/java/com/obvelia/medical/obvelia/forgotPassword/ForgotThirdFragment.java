/*
 * Takes a new password twice and checks it, then posts it through HelperVolley with the email and
 * code read from ForgotSecondFragment's static fields. The reply arrives in one of two callbacks.
 * notifySuccess turns a reply that carries a user into a stored sign-in and swaps
 * ForgotFourthFragment into the recovery container. notifyError only reports the failure. The
 * progress bar is a static field on ForgotPassword shared by the steps, and this fragment shows it
 * while a request is pending. The back control leaves the flow for the email login instead.
 */
package com.obvelia.medical.obvelia.forgotPassword;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.ForgotPassword;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.Helper.NetworkConnection;
import com.obvelia.medical.obvelia.Helper.VolleyOperations;
import com.obvelia.medical.obvelia.LoginHelper;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.login;
import com.obvelia.medical.obvelia.model.User;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Third step of password recovery: the new password twice. It is posted with the code from
 * ForgotSecondFragment; the reply signs the user in (the account, its apiKey and AUTH_TOKEN), which
 * is stored as a login stores it before ForgotFourthFragment lists the user's devices.
 */
public class ForgotThirdFragment extends Fragment {

    @BindView(R.id.forgot_password_fragment3_pass1)
    EditText pass1;
    @BindView(R.id.forgot_password_fragment3_pass2)
    EditText pass2;
    @BindView(R.id.forgot_password_fragment3_reset)
    TextView reset;
    @BindView(R.id.forgot_password_fragment3_back)
    LinearLayout back;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(com.obvelia.medicine.R.id.text3)
    TextView text3;
    @BindView(R.id.textView5)
    TextView text5;

    /**
     * Created in onCreateView, so resetPassword and volley must not run before the view exists.
     */
    LoginHelper loginHelper;
    NetworkConnection nw;
    Unbinder unbinder;

    public ForgotThirdFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.forgot_password_fragment_3, container, false);
        // Binding has to come before the typeface calls below, since they touch the bound views.
        unbinder = ButterKnife.bind(this, view);
        ForgotPassword.fragmentNo = 2;
        // If the font asset cannot be loaded, the exception is swallowed and every view keeps its
        // default typeface.
        try {
            Typeface opensans = Typeface.createFromAsset(getContext().getAssets(), "OpenSans-Regular.ttf");
            pass1.setTypeface(opensans);
            pass2.setTypeface(opensans);
            reset.setTypeface(opensans);
            text1.setTypeface(opensans);
            text2.setTypeface(opensans);
            text3.setTypeface(opensans);
            text5.setTypeface(opensans);
        } catch (Exception e) {
        }
        loginHelper = new LoginHelper();
        nw = new NetworkConnection(getContext());
        // Every time this view is built the shared progress bar starts hidden; volley() shows it
        // again while a request runs.
        ForgotPassword.progressBar.setVisibility(View.GONE);
        return view;
    }

    /**
     * Checks run in order: connection, both fields filled, then equal. The first that fails shows
     * a message and nothing is sent.
     */
    @OnClick(R.id.forgot_password_fragment3_reset)
    public void resetPassword() {
        if (nw.isConnectingToInternet()) {
            // Text is compared untrimmed, so a field of spaces counts as filled and spaces take
            // part in the equality check.
            if (!pass1.getText().toString().equals("") && !pass2.getText().toString().equals("")) {
                if (pass1.getText().toString().equals(pass2.getText().toString())) {
                    volley();
                } else {
                    loginHelper.showToast("Password and Confirm Password do not match", getActivity(), "Error", 14);
                }
            } else {
                loginHelper.showToast("Please enter Password", getActivity(), "Error", 14);
            }
        } else {
            loginHelper.showToast("Please check your Internet connection", getActivity(), "Error", 14);
        }
    }

    public void volley() {
        // Reset stays unclickable while the request is pending and both callbacks make it
        // clickable again, so a second tap cannot send a duplicate request.
        reset.setClickable(false);
        ForgotPassword.progressBar.setVisibility(View.VISIBLE);
        IResult mResultCallback = new IResult() {
            @Override
            public void notifySuccess(JSONObject response) {
                // Both callbacks hide the progress bar and re-enable reset before anything else,
                // so a failure further down still leaves the screen usable.
                ForgotPassword.progressBar.setVisibility(View.GONE);
                reset.setClickable(true);
                try {
                    // When getUserDetails yields no user, the reply's message is shown and nothing
                    // is stored or navigated.
                    User user = new VolleyOperations().getUserDetails(response);
                    if (user == null) {
                        loginHelper.showToast(response.getString("message"), getActivity(), "Error", 14);
                        return;
                    }
                    // The token and apiKey go into the user properties first, then the user row is
                    // inserted, and updateUser() runs last.
                    ApplicationController.getInstance().getUserPropertiesObvelia().updateJWTToken(response.getString("AUTH_TOKEN"));
                    ApplicationController.getInstance().getUserPropertiesObvelia().encryptApiKey("" + response.get("apiKey"));
                    SharedPreferences preferences = getContext().getSharedPreferences("medicine", Context.MODE_PRIVATE);
                    // The trimmed email is the one both stored and handed to ForgotFourthFragment.
                    user.setEmail(user.getEmail().trim());
                    new DataHandlerUser().insertUser(user, preferences, 1, getContext());
                    ApplicationController.getInstance().getUserPropertiesObvelia().updateUser();

                    // Passed through a static field, so it is set before the fragment is created
                    // and the transaction committed.
                    ForgotFourthFragment.email = user.getEmail();
                    Fragment fragment = new ForgotFourthFragment();
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    // Tagged with its class name for later lookup by tag, and not added to the
                    // back stack, so Back does not return to this step.
                    ft.replace(R.id.forgot_password_main_container, fragment, fragment.getClass().getName());
                    ft.commit();
                } catch (Exception e) {
                }
            }

            @Override
            public void notifyError(String requestType, VolleyError error) {
                ForgotPassword.progressBar.setVisibility(View.GONE);
                reset.setClickable(true);
                loginHelper.showToast("Something went wrong, please try again", getActivity(), "Error", 14);
            }
        };
        HelperVolley mVolley = new HelperVolley(mResultCallback, getContext());
        try {
            // email and otp hold whatever ForgotSecondFragment last stored in its static fields;
            // newPass takes pass1, which resetPassword has already matched against pass2.
            HashMap<String, String> parameters = new HashMap<>();
            parameters.put("screenToShow", "2");
            parameters.put("email", ForgotSecondFragment.email);
            parameters.put("newPass", pass1.getText().toString());
            parameters.put("otp", ForgotSecondFragment.codeNo);
            parameters.put("appName", Constant.appName);
            parameters.put("platform", "android");
            parameters.put("version", "28");
            // FirebaseInstanceId.getToken() returns null until a registration token exists, and
            // then this parameter is null.
            parameters.put("token", FirebaseInstanceId.getInstance().getToken());
            mVolley.postDataVolleyJsonParams("POSTCALL", "https://api.example/forgot-password", parameters);
        } catch (Exception e) {
        }
    }

    /**
     * Back to the email login, as ForgotFirstFragment's back does.
     */
    @OnClick(R.id.forgot_password_fragment3_back)
    public void getBackToLogin() {
        Intent intent = new Intent(getActivity(), login.class);
        // NEW_TASK together with CLEAR_TASK empties the task, so login becomes its only activity
        // and Back does not lead back into recovery.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // login's onCreate only checks that fromSignUp is present, not its value, and then puts
        // LoginWithEmailFragment over the phone login.
        intent.putExtra("fromSignUp", 1);
        getContext().startActivity(intent);
        getActivity().finish();
    }
}
