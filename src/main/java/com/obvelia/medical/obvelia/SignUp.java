/*
 * Runs the account-creation screen. A user can type a name, email and password, or go through
 * Facebook login. Each path ends in LoginHelper.signUp, which receives the preferences, this
 * activity and the static progress bar. onCreate must create the Facebook callback manager before
 * registering the login callback, and must inflate and bind the views before wiring the text
 * watchers. onActivityResult hands results back to that callback manager so the Facebook flow can
 * finish. The three field watchers re-check every field on each edit and recolour the sign-up
 * button. When launched with Google extras, the screen skips input and signs up at once.
 */
package com.obvelia.medical.obvelia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.obvelia.medical.obvelia.Helper.Connectivity;
import com.obvelia.medical.obvelia.Helper.NetworkConnection;
import com.obvelia.medical.obvelia.model.User;

import java.security.MessageDigest;
import java.util.Arrays;

import org.json.JSONObject;

public class SignUp extends CommonActivity {
    /**
     * Static so LoginHelper can receive it and other code can reach it; onDestroy clears it only
     * while it still belongs to this instance.
     */
    public static ProgressBar progressBar = null;
    public static String userForWebViewPhoneNo = "";
    public static User userForWebView;
    public static int userForWebViewCourseId;
    /**
     * Read in onCreate from the "medicine" preferences under the "AESKey" entry.
     */
    String aes;
    /**
     * Created in facebookSDKInitialize; it must exist before registerCallback in onCreate and
     * before onActivityResult forwards results to it.
     */
    CallbackManager callbackManager;
    SharedPreferences.Editor editor;
    @BindView(R.id.signup_email)
    EditText email;
    @BindView(com.obvelia.medicine.R.id.email_error_sign)
    TextView email_error_sign;
    @BindView(com.obvelia.medicine.R.id.email_error_txt)
    TextView email_error_txt;
    /**
     * The fb_ fields are filled by the Graph request callback after a successful Facebook login.
     */
    String fb_email;
    String fb_facebookid;
    String fb_image;
    String fb_name;
    @BindView(R.id.facebook_title)
    TextView facebook_title;
    @BindView(R.id.signup_login_layout)
    LinearLayout login1;
    /**
     * Checks name, email and password, and sends both the email and the Facebook sign-up requests.
     */
    LoginHelper loginHelper;
    @BindView(R.id.signup_name)
    EditText name;
    NetworkConnection nw;
    @BindView(R.id.signup_pass)
    EditText pass;
    SharedPreferences preferences;
    @BindView(R.id.showPassword_on_off)
    ImageView showPassword_on_off;
    @BindView(R.id.login_signUp)
    TextView signIn;
    @BindView(R.id.signup_button)
    TextView signUp;
    @BindView(R.id.textView16)
    TextView textView16;
    @BindView(R.id.textView18)
    TextView textView18;
    @BindView(R.id.textView181)
    TextView textView181;
    @BindView(R.id.textView19)
    TextView textView19;
    @BindView(R.id.textView5)
    TextView textView5;
    @BindView(R.id.textView6)
    TextView textView6;
    /**
     * True while the password shows as plain text; starts false, so the field is masked at first.
     */
    boolean showPassword = false;

    // Base64 SHA hash of the app's signing certificate
    protected static String printKeyHash(Activity context) {
        // Each signature overwrites key, so with several signatures only the last one's hash is
        // returned, and any exception leaves the result null. Base64.DEFAULT wraps the output, so
        // the text ends with a line break.
        String key = null;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getApplicationContext().getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature sign : packageInfo.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(sign.toByteArray());
                key = new String(Base64.encode(md.digest(), Base64.DEFAULT));
            }
        } catch (Exception e) {
        }
        return key;
    }

    protected int getLayoutResourceId() {
        // Same layout that onCreate also sets directly with setContentView.
        return R.layout.sign_up;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before registerCallback below, which passes this.callbackManager; otherwise
        // the callback would be registered against null.
        facebookSDKInitialize();
        printKeyHash(SignUp.this);
        // On success a Graph "me" request loads the profile; cancel and error leave the screen as
        // it is.
        LoginManager.getInstance().registerCallback(this.callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // getString throws when a field is absent, so a Facebook account that returns no
                // email goes to the catch, shows the toast, and never reaches sign-up.
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject jSon, GraphResponse response) {
                        try {
                            SignUp.this.fb_facebookid = jSon.getString("id").toString();
                            SignUp.this.fb_email = jSon.getString("email").toString();
                            SignUp.this.fb_name = jSon.getString("name").toString();
                            SignUp.this.fb_image = jSon.getJSONObject("picture").getJSONObject("data").getString("url");
                            // The token comes from the SDK's current access token, which the
                            // successful login has just set.
                            AccessToken accesToken = AccessToken.getCurrentAccessToken();
                            // The picture URL stays in fb_image; only name, email, id and token go
                            // on to sign-up.
                            SignUp.this.facebookNext(SignUp.this.fb_name, SignUp.this.fb_email, SignUp.this.fb_facebookid,accesToken.getToken());
                        } catch (Exception e) {
                            Toast.makeText(SignUp.this.getApplicationContext(), "Oops!! Facebook is misbehaving. Please login with your Email ID.", Toast.LENGTH_LONG).show();
                        }
                    }
                });
                Bundle bundleInput = new Bundle();
                // Requests the fields read in onCompleted; "picture" is needed for the nested
                // data.url lookup.
                bundleInput.putString("fields", "id,name,email,gender,link, birthday,picture");
                request.setParameters(bundleInput);
                // Runs the request off the main thread; onCompleted is called later with the
                // result.
                request.executeAsync();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
            }
        });

        setContentView(R.layout.sign_up);
        // Must follow setContentView, or ButterKnife finds no views to bind and the watchers below
        // would use null fields.
        ButterKnife.bind(this);
        Typeface tf = null;
        // If the font asset fails to load, the catch skips every remaining typeface call and the
        // default fonts stay.
        try {
            tf = Typeface.createFromAsset(getApplicationContext().getAssets(), "OpenSans-Regular.ttf");
            this.name.setTypeface(tf);
            this.email.setTypeface(tf);
            this.pass.setTypeface(tf);
            this.signUp.setTypeface(tf);
            this.signIn.setTypeface(tf);
            this.textView5.setTypeface(tf);
            this.textView6.setTypeface(tf);
            this.facebook_title.setTypeface(tf);
            this.textView16.setTypeface(tf);
            this.textView18.setTypeface(tf);
            this.textView19.setTypeface(tf);
            this.textView181.setTypeface(tf);
        } catch (Exception e) {
        }
        // Icon font for the error glyph, loaded outside the try, so a failure here is not caught.
        this.email_error_sign.setTypeface(Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf"));
        progressBar = (ProgressBar) findViewById(R.id.progressBar2);
        this.loginHelper = new LoginHelper();
        this.preferences = getSharedPreferences("medicine", MODE_PRIVATE);
        this.editor = this.preferences.edit();
        this.nw = new NetworkConnection(this);
        // The preferences are looked up a second time here; the same file and mode are used as in
        // the line above.
        this.aes = getSharedPreferences("medicine", MODE_PRIVATE).getString("AESKey", "");
        name.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (name.getText().toString().trim().equals("") || email.getText().toString().trim().equals("") || pass.getText().toString().trim().equals("") || !SignUp.this.loginHelper.verifyEmail(SignUp.this.email.getText().toString(), SignUp.this.email)) {
                    // Padding is read before the background change and applied again after it, so
                    // the button keeps its spacing.
                    int padding_left = signUp.getPaddingLeft();
                    int padding_top = signUp.getPaddingTop();
                    int padding_right = signUp.getPaddingRight();
                    int padding_buttom = signUp.getPaddingBottom();
                    signUp.setBackgroundResource(R.color.lightBlueColor);
                    signUp.setPadding(padding_left, padding_top, padding_right, padding_buttom);
                } else {
                    int padding_left1 = signUp.getPaddingLeft();
                    int padding_top1 = signUp.getPaddingTop();
                    int padding_right1 = signUp.getPaddingRight();
                    int padding_buttom1 = signUp.getPaddingBottom();
                    signUp.setBackgroundResource(R.color.white);
                    signUp.setPadding(padding_left1, padding_top1, padding_right1, padding_buttom1);
                }

            }
        });

        email.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Same button rule as the name watcher, with the inline email error handled as
                // well.
                if (name.getText().toString().trim().equals("") || email.getText().toString().trim().equals("") || pass.getText().toString().trim().equals("") || !SignUp.this.loginHelper.verifyEmail(SignUp.this.email.getText().toString(), SignUp.this.email)) {
                    // The error shows only when the email is non-empty and invalid. An empty email
                    // hides it, so a cleared field shows no warning although the button stays
                    // light blue.
                    if (!email.getText().toString().trim().equals("") && !SignUp.this.loginHelper.verifyEmail(SignUp.this.email.getText().toString(), SignUp.this.email)) {
                        SignUp.this.email_error_sign.setVisibility(View.VISIBLE);
                        SignUp.this.email_error_txt.setVisibility(View.VISIBLE);
                    } else {
                        SignUp.this.email_error_sign.setVisibility(View.GONE);
                        SignUp.this.email_error_txt.setVisibility(View.GONE);
                    }
                    int padding_left = signUp.getPaddingLeft();
                    int padding_top = signUp.getPaddingTop();
                    int padding_right = signUp.getPaddingRight();
                    int padding_buttom = signUp.getPaddingBottom();
                    signUp.setBackgroundResource(R.color.lightBlueColor);
                    signUp.setPadding(padding_left, padding_top, padding_right, padding_buttom);
                } else {
                    // Every field is valid here, so the error is always hidden.
                    SignUp.this.email_error_sign.setVisibility(View.GONE);
                    SignUp.this.email_error_txt.setVisibility(View.GONE);
                    int padding_left = signUp.getPaddingLeft();
                    int padding_top = signUp.getPaddingTop();
                    int padding_right = signUp.getPaddingRight();
                    int padding_buttom = signUp.getPaddingBottom();
                    signUp.setBackgroundResource(R.color.white);
                    signUp.setPadding(padding_left, padding_top, padding_right, padding_buttom);
                }
            }
        });

        pass.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Same rule as the other two watchers, so typing in any field gives the same
                // button state.
                if (name.getText().toString().trim().equals("") || email.getText().toString().trim().equals("") || pass.getText().toString().trim().equals("") || !SignUp.this.loginHelper.verifyEmail(SignUp.this.email.getText().toString(), SignUp.this.email)) {
                    int padding_left = signUp.getPaddingLeft();
                    int padding_top = signUp.getPaddingTop();
                    int padding_right = signUp.getPaddingRight();
                    int padding_buttom = signUp.getPaddingBottom();
                    signUp.setBackgroundResource(R.color.lightBlueColor);
                    signUp.setPadding(padding_left, padding_top, padding_right, padding_buttom);
                } else {
                    int padding_left = signUp.getPaddingLeft();
                    int padding_top = signUp.getPaddingTop();
                    int padding_right = signUp.getPaddingRight();
                    int padding_buttom = signUp.getPaddingBottom();
                    signUp.setBackgroundResource(R.color.white);
                    signUp.setPadding(padding_left, padding_top, padding_right, padding_buttom);
                }

            }
        });

        // Sign up directly when started with Google account extras
        Bundle extras = getIntent().getExtras();
        // getExtras returns null when the activity was started without extras.
        if (extras != null) {
            if (extras.get("emailGoogle") != null) {
                // Concatenating with "" turns a missing nameGoogle into the text "null" rather
                // than a null reference.
                String email = "" + extras.get("emailGoogle");
                String uname = "" + extras.get("nameGoogle");
                // Google sign-up reuses the Facebook path, with an empty id and an empty token.
                facebookNext(uname, email, "", "");
            }
        }

        showPassword_on_off.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between masked and plain text and swaps the eye icon to match.
                if (showPassword) {
                    pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    showPassword_on_off.setImageDrawable(getResources().getDrawable(R.drawable.ic_eye_off));
                    showPassword = false;
                } else {
                    pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    showPassword_on_off.setImageDrawable(getResources().getDrawable(R.drawable.ic_eye_on));
                    showPassword = true;
                }
                // Changing the transformation method can move the cursor, so it is put back after
                // the last character.
                pass.setSelection(pass.getText().length());
            }
        });

    }


    @OnClick({R.id.facebook})
    public void facebookLogin() {
        try {
            if (Connectivity.isConnected(SignUp.this)) {
                LoginManager.getInstance().logOut();
                LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "user_friends", "email"));
            } else {
                // Offline taps open the retry dialog instead of starting the login.
                Connection_Dialog();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds a dialog anchored to the bottom that back cannot dismiss. The dismiss view just
     * closes it, while ok retries facebookLogin only once a connection exists; otherwise the
     * dialog stays open.
     */
    private void Connection_Dialog() {
        Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // The current attributes are copied first, so only width, height, gravity and animation
        // change.
        lp.copyFrom(dialog.getWindow().getAttributes());
        dialog.setContentView(R.layout.connection_error);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        lp.windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setAttributes(lp);
        TextView ok = (TextView) dialog.findViewById(R.id.ok);
        dialog.findViewById(R.id.connection_error_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Connectivity.isConnected(SignUp.this.getApplicationContext())) {
                    dialog.dismiss();
                    SignUp.this.facebookLogin();
                }
            }
        });
        // Reads the attributes again after the first setAttributes to add a 0.6 dim behind the
        // dialog.
        WindowManager.LayoutParams lp1 = dialog.getWindow().getAttributes();
        lp1.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp1.dimAmount = 0.6f;
        dialog.getWindow().setAttributes(lp1);
        dialog.getWindow().setBackgroundDrawableResource(R.color.grey);
        dialog.show();
    }

    protected void facebookSDKInitialize() {
        // sdkInitialize must run before other Facebook SDK calls in this activity.
        FacebookSdk.sdkInitialize(getApplicationContext());
        this.callbackManager = CallbackManager.Factory.create();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forward, the Facebook login result would never reach the callback
        // registered in onCreate.
        this.callbackManager.onActivityResult(requestCode, resultCode, data);
    }


    @OnClick({R.id.signup_button})
    public void signUp() {
        // With no connection, nothing is validated and only the error toast shows.
        if (nw.isConnectingToInternet()) {
            // The checks short-circuit: an invalid name stops the email and password checks from
            // running.
            if (this.loginHelper.verifyName(this.name.getText().toString(), this.name) && this.loginHelper.verifyEmail(this.email.getText().toString(), this.email) && this.loginHelper.verifyPassword(this.pass.getText().toString(), this.pass)) {
                // Same call shape as facebookNext. The third argument carries the password here
                // and the Facebook id there, and the fifth, the token, is empty for email sign-up.
                this.loginHelper.signUp(this.name.getText().toString(), this.email.getText().toString(), this.pass.getText().toString(), getApplicationContext(), "", this.preferences, this, progressBar,this);
            }
        } else {
            this.loginHelper.showToast("Please Check Your Internet Connection", this, "Error", 14);
        }
    }


    public void facebookNext(String name, String email, String id,String token) {
        // Also used for Google sign-up, where id and token are both empty strings.
        this.loginHelper.signUp(name, email,id, getApplicationContext(), token, this.preferences, this, progressBar,this);
    }


    public void showToast(String message) {

        // Inflates the custom toast layout and puts the message into its error text view.
        View layout = getLayoutInflater().inflate(R.layout.custom_toast, (ViewGroup) findViewById(R.id.custom_toast_linear_layout));
        TextView text = (TextView) layout.findViewById(R.id.custom_toast_error_message);
        text.setText(message);
        Toast toast = new Toast(SignUp.this);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @OnClick({R.id.login_signUp})
    public void signIn() {
        // Opens the login screen with fromSignUp set to 1. CLEAR_TOP removes activities above an
        // existing login instance, and finish closes this screen.
        Intent intent = new Intent(SignUp.this, login.class);
        intent.putExtra("fromSignUp", 1);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Another SignUp instance may have replaced the static bar. Checking its context clears
        // only this activity's bar, so the newer one's reference stays.
        if (progressBar != null && progressBar.getContext() == this) {
            progressBar = null;
        }
        super.onDestroy();
    }

}
