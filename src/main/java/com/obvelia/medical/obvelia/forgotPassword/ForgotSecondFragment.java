package com.obvelia.medical.obvelia.forgotPassword;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obvelia.medical.obvelia.ForgotPassword;
import com.obvelia.medical.obvelia.LoginHelper;
import com.obvelia.medical.obvelia.R;

/**
 * Second step of password recovery. It shows where the code was sent (the email and phone the
 * recover-password reply gave) and takes the code, which ForgotThirdFragment sends with the new
 * password.
 */
public class ForgotSecondFragment extends Fragment {

    @BindView(R.id.change_password_otp_edt)
    EditText codeEdit;

    @BindView(R.id.change_pass_txt)
    TextView continueButton;

    @BindView(R.id.phone_email_title_txt)
    TextView phone_email_title_txt;

    /**
     * Written by ForgotFirstFragment before this step is shown: the address typed there, and the
     * email and phone the server returned for display.
     */
    public static String email, displayEmail, displayPhone;
    /**
     * The trimmed code from the last Continue press, read by ForgotThirdFragment.
     */
    public static String codeNo;
    Unbinder unbinder;

    public ForgotSecondFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.otp_change_password, container, false);
        unbinder = ButterKnife.bind(this, view);
        ForgotPassword.fragmentNo = 1;
        try {
            Typeface opensans = Typeface.createFromAsset(getContext().getAssets(), "OpenSans-Regular.ttf");
            codeEdit.setTypeface(opensans);
            continueButton.setTypeface(opensans);
            phone_email_title_txt.setTypeface(opensans);
        } catch (Exception e) {
        }
        // Without a phone only the email is shown.
        String sentTo = displayEmail;
        if (displayPhone != null && !displayPhone.equals("")) {
            sentTo = displayPhone + "/" + displayEmail;
        }
        phone_email_title_txt.setText(sentTo);
        ForgotPassword.progressBar.setVisibility(View.GONE);
        return view;
    }

    @OnClick(R.id.change_pass_txt)
    public void continueText() {
        codeNo = codeEdit.getText().toString().trim();
        if (codeNo.length() > 0) {
            Fragment fragment = new ForgotThirdFragment();
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.replace(R.id.forgot_password_main_container, fragment, fragment.getClass().getName());
            ft.addToBackStack(null);
            ft.commit();
        } else {
            new LoginHelper().showToast("Verification code incorrect", getActivity(), "Error", 14);
        }
    }

    @OnClick(R.id.cross_layout)
    public void cross() {
        getActivity().onBackPressed();
    }
}
