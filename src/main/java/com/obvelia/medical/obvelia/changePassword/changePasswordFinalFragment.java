/*
 * This is the final step of a password change. It collects the old password and the new password
 * typed twice, checks them on the device, then posts them to the server. The post also carries the
 * account email and the verification code that changePasswordOTPFragment left in its static
 * codeNo. That fragment must set email and codeNo before this one is shown.
 * Change_Password.progressBar is hidden once the form is built, shown while the request runs and
 * hidden again when either callback fires. When the server reports success the whole hosting
 * activity closes; any other reply shows the server's message.
 */
package com.obvelia.medical.obvelia.changePassword;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.VolleyError;
import com.google.firebase.iid.FirebaseInstanceId;
import com.obvelia.medical.obvelia.Change_Password;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.Helper.NetworkConnection;
import com.obvelia.medical.obvelia.LoginHelper;
import com.obvelia.medical.obvelia.R;

import java.util.HashMap;

import org.json.JSONObject;

public class changePasswordFinalFragment extends Fragment {

    /**
     * Created in onCreateView and used for every error toast on this screen.
     */
    LoginHelper loginHelper;
    @BindView(R.id.old_password_edt)
    EditText old_password_edt;
    @BindView(R.id.forgot_password_fragment3_pass1)
    EditText pass1;
    @BindView(R.id.forgot_password_fragment3_pass2)
    EditText pass2;
    @BindView(R.id.forgot_password_fragment3_reset)
    TextView reset;
    @BindView(R.id.forgot_password_fragment3_back)
    LinearLayout back;
    Unbinder unbinder;
    /**
     * Created in onCreateView; resetPassword checks it before any request is built.
     */
    NetworkConnection nw;
    /**
     * Set directly by changePasswordOTPFragment.continueText before the transaction commits, and
     * restored from saved state in onCreate.
     */
    public String email;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(com.obvelia.medicine.R.id.text3)
    TextView text3;
    @BindView(R.id.textView5)
    TextView text5;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the system recreates the fragment it uses the no-argument constructor, so the email
        // assigned by the OTP screen is lost; it is read back here under the same "email" key
        // written in onSaveInstanceState.
        if (savedInstanceState != null) email = savedInstanceState.getString("email");
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("email", email);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.changepasswordfinalfragment,container,false);
        // Binds the @BindView fields and the click handlers; the returned Unbinder is kept so
        // onDestroyView can release them.
        unbinder= ButterKnife.bind(this,view);
        // If any call in this block throws, for example because the font asset cannot be loaded,
        // the remaining setTypeface calls are skipped and those views keep their layout font.
        try {
            Typeface font = Typeface.createFromAsset(getContext().getAssets(), "OpenSans-Regular.ttf");
            old_password_edt.setTypeface(font);
            pass1.setTypeface(font);
            pass2.setTypeface(font);
            reset.setTypeface(font);
            text1.setTypeface(font);
            text2.setTypeface(font);
            text3.setTypeface(font);
            text5.setTypeface(font);
        }catch (Exception e){

        }
        loginHelper=new LoginHelper();
        nw=new NetworkConnection(getContext());
        // Starts the form with the activity's progress bar hidden; volleyInitial shows it again
        // only while a request is in flight.
        Change_Password.progressBar.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references once the view is gone; the bound fields stay null until
        // onCreateView runs again.
        unbinder.unbind();
    }

    /**
     * The checks run in order: connectivity, then a non-empty old password, then both new fields
     * non-empty, then equality. Only input that passes all four reaches volleyInitial; for example
     * new values "abc" and "abd" give the mismatch toast and no request.
     */
    @OnClick(R.id.forgot_password_fragment3_reset)
    public void resetPassword() {
        if(nw.isConnectingToInternet()){
            if(old_password_edt.getText().toString().equals("") || old_password_edt.getText().toString().length()<1){
                loginHelper.showToast("Please enter Old Password",getActivity(),"Error",14);
                return;
            }
            if(!pass1.getText().toString().equals("") && !pass2.getText().toString().equals("")){

                if(pass1.getText().toString().equals(pass2.getText().toString())){
                    volleyInitial();
                }else {
                    loginHelper.showToast("Password and Confirm Password do not match",getActivity(),"Error",14);
                }
            }else {
                loginHelper.showToast("Please enter Password",getActivity(),"Error",14);
            }
        }else {
            loginHelper.showToast("Please check your Internet connection",getActivity(),"Error",14);
        }
    }


    @OnClick(R.id.cross_layout)
    public void cross(){
        // Hands the tap to the activity's back handling instead of closing this fragment directly.
        getActivity().onBackPressed();
    }

    /**
     * Builds the result callback first, then sends the form and code as POST parameters through
     * HelperVolley.
     */
    public void volleyInitial(){
        Change_Password.progressBar.setVisibility(View.VISIBLE);
        IResult mResultCallback = new IResult() {
            @Override
            public void notifySuccess(JSONObject response) {
                Change_Password.progressBar.setVisibility(View.GONE);
                try {
                    // The status is compared as the string "true", so any other value counts as
                    // failure. A reply missing "status" or "message" throws JSONException, which
                    // the catch absorbs, leaving the bar hidden and nothing shown.
                    if(response.getString("status").equals("true")) {
                        Toast.makeText(getContext(),"Password changed successfully",Toast.LENGTH_LONG).show();
                        // Closes the whole hosting activity, not just this fragment, so the
                        // earlier OTP step is not shown again.
                        getActivity().finish();
                    }else {
                        loginHelper.showToast(response.getString("message"),getActivity(),"Error",14);
                    }

                }catch (Exception e){

                }
            }

            @Override
            public void notifyError(String requestType, VolleyError error) {
                // Hides the bar before the toast so the screen is not left showing progress after
                // a network error.
                Change_Password.progressBar.setVisibility(View.GONE);
                loginHelper.showToast("Something went wrong, please try again",getActivity(),"Error",14);
            }
        };
        HelperVolley hv=new HelperVolley(mResultCallback,getContext());
        try {
            String url = "https://web.app.example/forgot-password";
            String password = pass1.getText().toString();
            String oldPassword = old_password_edt.getText().toString();

            HashMap<String, String> params = new HashMap<>();
            params.put("screenToShow", "2");
            // Comes from the field set by the OTP screen or restored from saved state; it is null
            // if neither happened.
            params.put("email", email);
            params.put("oldPass", oldPassword);
            params.put("newPass", password);
            // Read from the OTP fragment's static field at send time, so it holds the last code
            // that passed continueText.
            params.put("otp", changePasswordOTPFragment.codeNo);
            params.put("appName", Constant.appName);
            params.put("platform",  "android");
            params.put("version", "28");
            params.put("token", FirebaseInstanceId.getInstance().getToken());
            hv.postDataVolleyJsonParams("POSTCALL", url, params);
        }catch (Exception e){

        }
    }
}
