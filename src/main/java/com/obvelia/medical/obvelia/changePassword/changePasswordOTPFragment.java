/*
 * This is the verification-code step of the password change. It loads the stored user, shows a
 * masked phone and email hint, and reads the code the user typed. It shares the code and email
 * through the static fields codeNo and email. continueText hands email to the new
 * changePasswordFinalFragment and replaces forgot_password_main_container with it, adding a back
 * stack entry. The final fragment reads codeNo when it sends its request, so continueText must
 * have run first.
 */
package com.obvelia.medical.obvelia.changePassword;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.LoginHelper;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.User;

public class changePasswordOTPFragment extends Fragment {

    @BindView(R.id.change_pass_txt)
    TextView change_pass_txt;
    @BindView(R.id.change_password_otp_edt)
    EditText change_password_otp_edt;

    /**
     * Static so that changePasswordFinalFragment can read it when it builds its request; holds the
     * trimmed text from the last continueText call.
     */
    public static String codeNo;
    char[] codeNoArray;
    Unbinder unbinder;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.textView5)
    TextView text5;
    @BindView(R.id.phone_email_title_txt)
    TextView phone_email_title_txt;
    /**
     * Static; filled from the stored user in onCreateView and copied into the final fragment's own
     * email field.
     */
    public static String email;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.otp_change_password,container,false);
        unbinder= ButterKnife.bind(this,view);
        try {
            Typeface font = Typeface.createFromAsset(getContext().getAssets(), "OpenSans-Regular.ttf");
            text2.setTypeface(font);
            change_pass_txt.setTypeface(font);
            change_password_otp_edt.setTypeface(font);
            text5.setTypeface(font);
            phone_email_title_txt.setTypeface(font);

            // The user lookup shares the font block's try, so a failure anywhere here leaves the
            // title text as it is in the layout.
            User user=new DataHandlerUser().getUser(getContext());

            String phoneNo=user.getPhone();
            email=user.getEmail();

            // Show a masked hint of where the code was sent
            String text_phoneNo="";
            if(phoneNo!=null && !phoneNo.equals("")) {
                // Keeps the first three and last two digits, for example "5551234567" gives
                // "555xxxxxx67/", with the slash separating it from the email part.
                text_phoneNo = phoneNo.substring(0, 3) + "xxxxxx" + phoneNo.substring(phoneNo.length() - 2, phoneNo.length())+"/";
            }
            String text_email=email.substring(0,4)+"xxxxxxxxxxxxxx.com";
            phone_email_title_txt.setText(text_phoneNo+text_email);
        }catch (Exception e){

        }
        return view;
    }

    @OnClick(R.id.change_pass_txt)
    public void continueText() {
        // Trimmed first, so input of only spaces counts as empty and gets the error toast; the
        // code is not otherwise checked on this screen.
        codeNo=change_password_otp_edt.getText().toString().trim();
        if(codeNo.length()>0) {
            try {
                changePasswordFinalFragment secondFragment = new changePasswordFinalFragment();
                // Assigned before the commit so the final fragment already has the email when its
                // view is created.
                secondFragment.email=email;
                FragmentManager fm = getFragmentManager();
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.replace(R.id.forgot_password_main_container, secondFragment, secondFragment.getClass().getName());
                // Adding to the back stack lets Back return to this code screen from the password
                // form.
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }catch (Exception e){

            }
        }else {
            new LoginHelper().showToast("Verification code incorrect",getActivity(),"Error",14);

        }
    }

    @OnClick(R.id.cross_layout)
    public void cross(){
        // Same as the final fragment: the tap goes to the activity's back handling.
        getActivity().onBackPressed();
    }
}
