/*
 * Collects a phone number during sign-up and sends it as a POST through HelperVolley, together
 * with the user's email, apiKey, country dialing code and isIndia flag. onCreateView inflates the
 * form, binds views and prepares a bottom-anchored dialog with the OTP layout. submit is bound to
 * the continue button; it validates the field and builds the request. Failures are reported with a
 * toast.
 */
package com.obvelia.medical.obvelia.signUpUserCredentials.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.VolleyError;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.LoginHelper;
import com.obvelia.medical.obvelia.util.TextViewSemiBold;
import com.obvelia.medicine.R;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class SavePhoneFragment extends Fragment implements TextWatcher {
    Unbinder unbinder;
    @BindView(R.id.ccp)
    CountryCodePicker code;

    @BindView(R.id.continue_btn)
    TextViewSemiBold continue_btn;
    @BindView(R.id.edit_text)
    EditText editText;
    ArrayList<EditText> arrayList;
    Dialog dialog;
    ProgressBar progressBar;
    public String email, apiKey;
    /**
     * Sent as its decimal text; for example, 1 becomes "1".
     */
    public int isIndia;


    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(com.obvelia.medical.obvelia.R.layout.enter_phone_no, container, false);
        unbinder = ButterKnife.bind(this, view);
        dialog = new Dialog(getActivity());
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Attributes are copied from the dialog's current window first, so only width, height,
        // gravity and animation differ from its defaults.
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        dialog.setContentView(com.obvelia.medical.obvelia.R.layout.otp_view);
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Height is a fixed 800 pixels rather than a density-scaled value, so the dialog covers a
        // different share of the screen on different displays.
        layoutParams.height = 800;
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.windowAnimations = com.obvelia.medical.obvelia.R.style.DialogAnimation;
        dialog.getWindow().setAttributes(layoutParams);


        return view;

    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    @OnClick(R.id.continue_btn)
    public void submit() {

        // Only an empty field is rejected; any non-empty text, including spaces, is sent as typed.
        if (editText.getText().toString().length() == 0) {
            new LoginHelper().showToastSimple("Please enter Phone number ", getContext());
        } else {
            try {
                // With a null email the whole request is skipped without any message, so email and
                // apiKey must be set by the caller before the user taps continue.
                if (email != null) {
                    IResult iResult = new IResult() {
                        @Override
                        public void notifySuccess(JSONObject response) {
                            try {
                                if (response.getString("status").equals("true")) {

                                }
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void notifyError(String requestType, VolleyError error) {
                            // Any request failure gives the same retry toast, whatever its cause.
                            new LoginHelper().showToastSimple("Could not save phone number, please try again", getContext());
                        }
                    };

                    HelperVolley volley = new HelperVolley(iResult, getContext());
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("email", email);
                    hashMap.put("appName", Constant.appName);
                    hashMap.put("platform", "android");
                    hashMap.put("version", "28");
                    hashMap.put("apiKey", apiKey);
                    hashMap.put("isIndia", isIndia + "");
                    // The country code comes from the picker's current selection and is sent
                    // separately from the phone digits.
                    hashMap.put("dialerCode",code.getSelectedCountryCode());
                    hashMap.put("phone", editText.getText().toString()+"");
                    // Volley runs the request asynchronously, so submit returns at once and the
                    // outcome arrives later in the callbacks above.
                    volley.postDataVolleyJsonParams("POSTCALL", "https://api.example/savePhoneSendOTP", hashMap);
                }
            } catch (Exception e) {

            }
        }
    }
}
