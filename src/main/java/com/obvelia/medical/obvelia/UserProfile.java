/*
 * Shows and edits the signed-in user's profile on a list screen. The list header holds a photo and
 * an editable name, the rows come from a stored profile, and the footer holds a change-password
 * button. On start it renders any profile cached in the local database and then refreshes it from
 * the server, or fetches it outright when none is cached; insertResponse stores the reply and
 * renders it again, and the background flag stops that refresh from repeating. Typing in the name
 * sets editProfileFlag, which the SAVE bar and the back key check before asking to post the name
 * and the static course, college and year choices. Tapping the photo runs a gallery pick, a square
 * crop and a Base64 upload whose returned URL is saved and shown.
 */
package com.obvelia.medical.obvelia;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.firebase.iid.FirebaseInstanceId;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerUserProfile;
import com.obvelia.medical.obvelia.Helper.Connectivity;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.Helper.NetworkConnection;
import com.obvelia.medical.obvelia.Helper.VolleyMultipartRequest;
import com.obvelia.medical.obvelia.Helper.VolleyOperations;
import com.obvelia.medical.obvelia.adapters.User_Profile_Adapter;
import com.obvelia.medical.obvelia.model.SpecialityPerformance;
import com.obvelia.medical.obvelia.model.User;
import com.soundcloud.android.crop.Crop;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserProfile extends CommonActivity {
    /**
     * Icon font loaded from the app's assets in onCreate and applied to the hidden pen view.
     */
    Typeface font;
    /**
     * Address sent by saveEditProfile; set from the stored user in onCreate, and replaced by
     * Constant.userEmail whenever volley runs.
     */
    public String email;
    /**
     * 1 when the screen was opened with an "edit" extra; it decides whether the name field accepts
     * typing and is passed on to the adapter.
     */
    int editProfile;
    User user;
    DatabaseHandlerUserProfile databaseHandlerUserProfile;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    ProgressDialog pd;
    String namebyuser;


    CircleImageView imageView;
    User_Profile_Adapter adapter;
    EditText value_text;
    TextView change_pass_btn;

    @BindView(R.id.linear)
    public LinearLayout linearLayout;

    @BindView(R.id.progressBar2)
    ProgressBar progressBar;

    @BindView(R.id.editText)
    TextView editPen;

    @BindView(R.id.pen)
    TextView pen;

    @BindView(R.id.user_profile_list)
    ListView user_profile_list;

    @BindView(R.id.edit)
    LinearLayout edit;

    @BindView(com.obvelia.medicine.R.id.toolbar_back)
    ImageView back;

    @BindView(com.obvelia.medicine.R.id.headertextid2)
    TextView tool_header;

    DataHandlerUser dataHandlerUser;

    public int packId;
    /**
     * Server-side IDs from the latest getUserProfile reply; insertResponse copies them into the
     * static ByUser fields while those are still unset.
     */
    public int collegeID, yearInfoID, courseID, refID, isIndia;
    public String apiKey;
    /**
     * Becomes 1 when the name text changes; edit and onBackPressed only ask to save while it is 1,
     * and both clear it before showing their dialog.
     */
    public int editProfileFlag = 0;
    /**
     * The user's current choices, posted by saveEditProfile. Being static they outlive a single
     * instance of this screen, which is why onCreate zeroes them.
     */
    public static int refIDByUser, isIndiaByUser, collegeIDByUser, studyYearbyUser, newCourseIDByUser;
    /**
     * Display strings for the Course, College and Year rows, applied by onResume once
     * courseNameDispl is non-empty.
     */
    public static String courseNameDispl, collegeNameDisp, yearNameDisp, newCollegeName;
    NetworkConnection nw;
    /**
     * When 1 at resume, onResume reloads the profile through setData and clears it back to 0.
     */
    public int editPhone;
    @BindColor(R.color.colorred)
    int colorPrimary;
    @BindColor(R.color.colorred)
    int defaultColor;
    UserProfile userProfile;
    Context context;
    /**
     * True while a cached profile is on screen and a server refresh is still owed; setContentData
     * issues that refresh, and insertResponse clears the flag first so the reply renders without
     * starting another request.
     */
    boolean background = false;
    LoginHelper loginHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        ButterKnife.bind(this);
        loginHelper = new LoginHelper();

        LayoutInflater inflater = getLayoutInflater();
        // Inflated with the list as parent but not attached, so the header gets list layout params
        // before addHeaderView adds it.
        ViewGroup header = (ViewGroup) inflater.inflate(R.layout.user_profile_header, user_profile_list, false);
        imageView = (CircleImageView) header.findViewById(R.id.image);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Upload_Image();
            }
        });
        value_text = (EditText) header.findViewById(R.id.value_txt);
        TextView nameTxt = (TextView) header.findViewById(R.id.title_txt);
        // Passing false for isSelectable keeps the header from acting as a clickable list item.
        user_profile_list.addHeaderView(header, null, false);
        // Any change to the name, including setText calls made by code, marks the profile as
        // edited; setSpecialialPerformance resets the flag after filling the field for that
        // reason.
        value_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                editProfileFlag = 1;
            }
        });


        // Clears choices a previous instance may have left in these statics, so insertResponse
        // seeds them from the server and onResume does not patch rows with old names.
        isIndiaByUser = 0;
        collegeIDByUser = 0;
        refIDByUser = 0;
        studyYearbyUser = 0;
        newCourseIDByUser = 0;
        courseNameDispl = "";
        collegeNameDisp = "";
        yearNameDisp = "";
        newCollegeName = "";
        LayoutInflater inflaters = (LayoutInflater) getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View footer = inflaters.inflate(R.layout.user_profile_footer, null, false);
        change_pass_btn = (TextView) footer.findViewById(R.id.change_pass_btn);



        // A font asset that fails to load only leaves the default typefaces; the exception is
        // dropped.
        try {
            Typeface tf = Typeface.createFromAsset(getApplicationContext().getAssets(), "OpenSans-Regular.ttf");
            change_pass_btn.setTypeface(tf);
            nameTxt.setTypeface(tf);

        } catch (Exception e) {
        }
        change_pass_btn.setVisibility(View.GONE);

        change_pass_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // nw is read at click time; it is assigned further down in onCreate, and clicks
                // are only dispatched after onCreate has returned.
                if (nw.isConnectingToInternet()) {
                    volley();
                } else {
                    loginHelper.showToast("Please check your Internet connection", UserProfile.this, "Error", 14);
                }
            }
        });
        user_profile_list.addFooterView(footer);


        nw = new NetworkConnection(this);
        font = Typeface.createFromAsset(getApplicationContext().getAssets(), "fontawesome-webfont.ttf");
        pen.setTypeface(font);
        pen.setVisibility(View.GONE);

        // The edit bar shows the text SAVE; edit() turns it red when pressed.
        editPen.setText("SAVE");
        editPen.setTextColor(getResources().getColor(R.color.black));
        try {
            Typeface tf2 = Typeface.createFromAsset(getApplicationContext().getAssets(), "OpenSans-Regular.ttf");
            Typeface tf = Typeface.createFromAsset(getApplicationContext().getAssets(), "OpenSans-SemiBold.ttf");
            tool_header.setTypeface(tf);
            change_pass_btn.setTypeface(tf2);

        } catch (Exception e) {
        }

        databaseHandlerUserProfile = new DatabaseHandlerUserProfile();
        sharedPreferences = getSharedPreferences("medicine", Context.MODE_PRIVATE);
        apiKey = ApplicationController.getInstance().getUserPropertiesObvelia().getDecryptApiKey();

        editor = sharedPreferences.edit();
        tool_header.setText("MY PROFILE");
        // Only the presence of the extra matters, not its value. In edit mode the SAVE bar is
        // shown and the name field keeps its key listener.
        if (getIntent().hasExtra("edit")) {
            editProfile = 1;
            edit.setVisibility(View.VISIBLE);
        } else {
            editProfile = 0;
            edit.setVisibility(View.GONE);
        }

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // user may be null, in which case email stays null; setData runs either way.
        if (getApplicationContext() != null) {
            dataHandlerUser = new DataHandlerUser();
            user = dataHandlerUser.getUser(this);
            if (user != null) {
                email = user.getEmail();

            }
            context=getApplicationContext();
            setData();
        }


    }


    /**
     * Bound to the SAVE bar by ButterKnife. Unless the name was changed it only colours the bar;
     * otherwise it clears the flag and shows a bottom-anchored confirm dialog where Okay calls
     * saveEditProfile and Cancel just closes. After Cancel the flag stays 0, so leaving the screen
     * no longer asks unless the name is typed into again.
     */
    @OnClick(R.id.edit)
    public void edit() {
        try {
            editPen.setTextColor(getResources().getColor(R.color.colorred));
            if (editProfileFlag == 1) {
                editProfileFlag=0;
                final Dialog dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(dialog.getWindow().getAttributes());
                dialog.setContentView(R.layout.logout_popup);
                // Full width at the bottom with the dialog animation style, giving a bottom-sheet
                // look.
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.BOTTOM;
                lp.windowAnimations = R.style.DialogAnimation;
                dialog.getWindow().setAttributes(lp);

                TextView text1 = (TextView) dialog.findViewById(R.id.text1);
                TextView text2 = (TextView) dialog.findViewById(R.id.text2);
                TextView text3 = (TextView) dialog.findViewById(com.obvelia.medicine.R.id.text3);
                TextView text4 = (TextView) dialog.findViewById(com.obvelia.medicine.R.id.text4);
                Typeface tf = Typeface.createFromAsset(getApplicationContext().getAssets(), "OpenSans-Regular.ttf");
                text1.setTypeface(tf);
                text2.setTypeface(tf);
                text3.setTypeface(tf);
                text4.setTypeface(tf);
                text1.setText("Confirm Edit Profile");
                text2.setText("Do you want to save your changes?");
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

                        dialog.dismiss();
                        saveEditProfile();

                    }
                });
                WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                // Dims the activity behind the dialog to 60 percent.
                params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                params.dimAmount = 0.6f;
                dialog.getWindow().setAttributes(params);
                dialog.getWindow().setBackgroundDrawableResource(R.color.grey);
                dialog.show();

            }
        } catch (Exception e) {
        }

    }


    /**
     * Posts the name from the header field together with the static choices. Each number goes as a
     * decimal string, so collegeIDByUser of 0 is sent as "0". Joining the token to an empty string
     * turns a null token into the text null. An exception while building the map ends the call
     * without sending anything.
     */
    public void saveEditProfile() {

        try {
            IResult mResultCallback = new IResult() {
                @Override
                public void notifySuccess(JSONObject response) {

                    try {

                        // Only a "true" status leaves the screen. MainActivity is restarted so it
                        // picks up the new profile. Any other status or a parse failure leaves the
                        // user here with no message; a network error says so.
                        if (response.getString("status").equals("true")) {
                            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                            // Together these flags replace the whole task with MainActivity, so
                            // back cannot return to screens showing the old profile.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void notifyError(String requestType, VolleyError error) {
                    new LoginHelper().showToastSimple("Could not save details. Please try again.", UserProfile.this);
                }
            };

            // HelperVolley passes the parsed reply or the error back to mResultCallback; the
            // request is tagged POSTCALL.
            HelperVolley mHelper = new HelperVolley(mResultCallback, getApplicationContext());
            HashMap<String, String> jsonKeyValArrayHashMap = new HashMap<>();
            jsonKeyValArrayHashMap.put("email", email);
            jsonKeyValArrayHashMap.put("appName", Constant.appName);
            jsonKeyValArrayHashMap.put("platform", "android");
            jsonKeyValArrayHashMap.put("version", "28");
            jsonKeyValArrayHashMap.put("apiKey", apiKey);
            jsonKeyValArrayHashMap.put("isIndia", isIndiaByUser + "");
            jsonKeyValArrayHashMap.put("collegeID", collegeIDByUser + "");
            jsonKeyValArrayHashMap.put("refID", refIDByUser + "");
            jsonKeyValArrayHashMap.put("studyYear", studyYearbyUser + "");
            jsonKeyValArrayHashMap.put("addNewClg", newCollegeName);
            jsonKeyValArrayHashMap.put("newCourseID", newCourseIDByUser + "");
            jsonKeyValArrayHashMap.put("name", value_text.getText().toString());
            jsonKeyValArrayHashMap.put("token", FirebaseInstanceId.getInstance().getToken() + "");
            mHelper.postDataVolleyJsonParams("POSTCALL", "https://web.app.example/updateCountryCollegeOfUser", jsonKeyValArrayHashMap);
        } catch (Exception ee) {

        }

    }

    /**
     * While there are unsaved changes, back asks first. The flag is cleared before the dialog so
     * that Cancel, which calls onBackPressed again, takes the else branch and leaves the screen;
     * Okay saves instead and leaves only if the server answers with a true status. If the dialog
     * is closed any other way, the next back press leaves, because the flag is already 0.
     */
    @Override
    public void onBackPressed() {
        if (editProfileFlag == 1) {
            try {
                editPen.setTextColor(getResources().getColor(R.color.colorred));
                editProfileFlag = 0;
                final Dialog dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(dialog.getWindow().getAttributes());
                dialog.setContentView(R.layout.logout_popup);
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.BOTTOM;
                lp.windowAnimations = R.style.DialogAnimation;
                dialog.getWindow().setAttributes(lp);

                TextView text1 = (TextView) dialog.findViewById(R.id.text1);
                TextView text2 = (TextView) dialog.findViewById(R.id.text2);
                TextView text3 = (TextView) dialog.findViewById(com.obvelia.medicine.R.id.text3);
                TextView text4 = (TextView) dialog.findViewById(com.obvelia.medicine.R.id.text4);
                Typeface tf = Typeface.createFromAsset(getApplicationContext().getAssets(), "OpenSans-Regular.ttf");
                text1.setTypeface(tf);
                text2.setTypeface(tf);
                text3.setTypeface(tf);
                text4.setTypeface(tf);
                text1.setText("Confirm Edit Profile");
                text2.setText("Do you want to save your changes?");
                text3.setText("Okay");
                text4.setText("Cancel");
                text4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialog.dismiss();
                        onBackPressed();

                    }
                });

                text3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialog.dismiss();
                        saveEditProfile();

                    }
                });
                WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                params.dimAmount = 0.6f;
                dialog.getWindow().setAttributes(params);
                dialog.getWindow().setBackgroundDrawableResource(R.color.grey);
                dialog.show();

            } catch (Exception e) {
            }
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Renders the profile stored in the local database and marks a refresh as owed. With nothing
     * stored it fetches from the server when connected, showing the spinner until a reply or error
     * arrives, or else toasts that there is no connection.
     */
    public void setData() {
        com.obvelia.medical.obvelia.model.UserProfile ob = databaseHandlerUserProfile.getUserProfile(this);
        if (ob == null) {
            if (Connectivity.isConnected(getApplicationContext())) {
                progressBar.setVisibility(View.VISIBLE);
                volleyInitial();
            } else {
                Toast.makeText(getApplicationContext(), "No Internet Connection Found", Toast.LENGTH_LONG).show();
            }
        } else {
            background = true;
            setContentData(ob);
        }
    }

    /**
     * Runs on return from other screens. An editPhone of 1 reloads everything; a non-empty
     * courseNameDispl rewrites the Course, College and Year rows of the current adapter in place
     * and redraws the list.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (editPhone == 1) {
            editPen.setTextColor(getResources().getColor(R.color.colorred));
            editPhone = 0;
            setData();
        }


        if (courseNameDispl != null && !courseNameDispl.equals("")) {

            if (adapter != null && adapter.specialialPerformance != null) {
                editPen.setTextColor(getResources().getColor(R.color.colorred));

                for (int i = 0; i < adapter.specialialPerformance.size(); i++) {
                    // Rows are matched by their label text, and rows with other labels are left
                    // alone. With courseNameDispl set, the row labelled Course gets it, the
                    // College row gets collegeNameDisp and the Year row gets yearNameDisp.
                    switch (adapter.specialialPerformance.get(i).getLabel()) {
                        case "Course":
                            adapter.specialialPerformance.get(i).setValue(courseNameDispl);
                            break;
                        case "College":
                            adapter.specialialPerformance.get(i).setValue(collegeNameDisp);
                            break;
                        case "Year":
                            adapter.specialialPerformance.get(i).setValue(yearNameDisp);
                            break;
                    }
                }

                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Requests the profile for the stored user's email and course ID. Success goes to
     * insertResponse; failure hides the spinner and shows a toast.
     */
    public void volleyInitial() {
        IResult mResultCallback = new IResult() {
            @Override
            public void notifySuccess(JSONObject response) {
                insertResponse(response);
            }

            @Override
            public void notifyError(String requestType, VolleyError error) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "Something went wong,please try again later", Toast.LENGTH_LONG).show();
            }
        };
        HelperVolley mHelper = new HelperVolley(mResultCallback, getApplicationContext());

        try {
            HashMap<String, String> jsonKeyValArrayHashMap = new HashMap<>();
            jsonKeyValArrayHashMap.put("email", user.getEmail());
            jsonKeyValArrayHashMap.put("appName", Constant.appName);
            jsonKeyValArrayHashMap.put("platform", "android");
            jsonKeyValArrayHashMap.put("version", "28");
            jsonKeyValArrayHashMap.put("apiKey", apiKey);
            jsonKeyValArrayHashMap.put("courseID", user.getCourseId() + "");
            jsonKeyValArrayHashMap.put("token", FirebaseInstanceId.getInstance().getToken() + "");
            mHelper.postDataVolleyJsonParams("POSTCALL", "https://web.app.example/getUserProfile", jsonKeyValArrayHashMap);
        } catch (Exception ee) {

        }
    }

    /**
     * Source handed to beginCrop by onActivityResult for any request code other than the pick
     * request.
     */
    private Uri outputFileUri;

    /**
     * Shows a two-item chooser. The first item starts the crop library's gallery picker, whose
     * result comes back to onActivityResult under Crop.REQUEST_PICK; the second item just closes
     * the chooser.
     */
    public void Upload_Image() {
        final CharSequence[] items = {"Choose from Gallery", "Cancel"};

        AlertDialog.Builder build = new AlertDialog.Builder(UserProfile.this);

        build.setTitle("Add Photo!");

        build.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (item == 0) {

                    Crop.pickImage(UserProfile.this);
                } else if (item == 1) {
                    dialog.dismiss();
                }
                // Reached for both items, so the list closes after either choice.
                dialog.dismiss();
            }
        });
        build.show();
    }


    /**
     * The framework creates activities through a public no-argument constructor; all setup happens
     * in onCreate instead.
     */
    public UserProfile() {
    }

    /**
     * A successful pick starts the crop on the picked URI, and the crop result goes to handleCrop
     * whatever its code. A cancelled pick matches neither of those branches nor the last one, so
     * it does nothing. Any other request code starts a crop from outputFileUri.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {

        if (requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK) {
            beginCrop(result.getData());
        } else if (requestCode == Crop.REQUEST_CROP) {
            handleCrop(resultCode, result);
        } else if (requestCode != Crop.REQUEST_PICK) {
            beginCrop(outputFileUri);
        }
    }

    private void beginCrop(Uri source) {
        // The crop writes to one fixed file in the app cache, overwritten on each crop, and
        // asSquare forces a 1:1 frame.
        Uri outputUri = Uri.fromFile(new File(getCacheDir(), "cropped"));
        Crop.of(source, outputUri).asSquare().start(UserProfile.this);
    }

    /**
     * On success it shows the cropped file, reads it as a bitmap, scales it to 512 pixels wide,
     * encodes it as JPEG at quality 100 and then as Base64, and passes the text to uploadImage. On
     * Crop.RESULT_ERROR the library's error message is toasted; a cancelled crop does nothing.
     */
    private void handleCrop(int resultCode, Intent result) {


        if (resultCode == RESULT_OK) {
            imageView.setImageURI(Crop.getOutput(result));

            Uri uri = Crop.getOutput(result);
            Bitmap bitmap = null;
            try {
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
            } catch (IOException e) {
                e.printStackTrace();
            }
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

            // Scale to a width of 512 keeping the aspect ratio
            double h = (double) bitmap.getHeight();
            double w = (double) bitmap.getWidth();
            // 512 / w is floating-point because w is a double. A 1024 by 768 crop gives 768 × 0.5
            // = 384, so the image becomes 512 by 384; a square crop gives 512 by 512.
            // createScaledBitmap is static, so it returns a new bitmap and the original is
            // unchanged.
            bitmap.createScaledBitmap(bitmap, 512, (int) (h * (512 / w)), true).compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);

            // Base64.DEFAULT inserts line breaks into the output, and the server receives that
            // text as the image field.
            String imageData = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
            uploadImage(imageData);
        } else if (resultCode == Crop.RESULT_ERROR) {
            Toast.makeText(getApplicationContext(), "" + Crop.getError(result).getMessage(), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Encodes a bitmap as PNG bytes for a multipart upload. PNG is lossless, so Android ignores
     * the quality argument of 80.
     */
    public byte[] getFileDataFromDrawable(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 80, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }


    /**
     * Sends a bitmap as a multipart POST with email and appName as form fields and the PNG bytes
     * as the image part, queued on the app-wide Volley queue. The connectivity check only decides
     * which toast appears; the request is queued in both cases.
     */
    private void uploadBitmap(final Bitmap bitmap) {

        if (!Connectivity.isConnectedFast(getApplicationContext())) {
            Toast.makeText(getApplicationContext(), "No Internet Connection Found", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(getApplicationContext(), "Please Wait", Toast.LENGTH_LONG).show();
        }
        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, "https://medical.app.example/api/app/v2/uploadImageAndroid.php?",
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        try {
                            // The reply is only checked to be valid JSON; a body that does not
                            // parse skips the success toast with no message.
                            new JSONObject(new String(response.data));
                            Toast.makeText(getApplicationContext(), "Image Changed", Toast.LENGTH_LONG).show();
                        } catch (JSONException e) {
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(), "Something went wong,please try again later", Toast.LENGTH_LONG).show();
                    }
                }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("email", user.getEmail());
                params.put("appName", Constant.appName);
                return params;
            }

            /*
             * Here we are passing image by renaming it with a unique name
             * */
            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<>();
                // The current time in milliseconds names the file, so each upload gets a different
                // file name.
                long imagename = System.currentTimeMillis();
                params.put("image", new DataPart(imagename + ".png", getFileDataFromDrawable(bitmap)));
                return params;
            }
        };

        //adding the request to volley
        ApplicationController.getInstance().getmRequestQueue().add(volleyMultipartRequest);
    }

    /**
     * Shows the spinner and posts the Base64 image with the user's identity fields. The url field
     * of the reply is written to the stored profile and loaded into the header image, with the
     * logo used as placeholder and on error.
     */
    public void uploadImage(String image) {
        progressBar.setVisibility(View.VISIBLE);
        IResult mResultCallback = new IResult() {
            @Override
            public void notifySuccess(JSONObject response) {
                try {

                    progressBar.setVisibility(View.GONE);
                    // get throws when url is absent, and the outer catch absorbs that after the
                    // spinner is already hidden; a value that is present is turned into a string.
                    String url = "" + response.get("url");
                    databaseHandlerUserProfile.updateUserImage(url);
                    try {
                        Picasso.with(getApplicationContext()).load(url).placeholder(R.drawable.logo).fit().error(R.drawable.logo).into(imageView);
                    } catch (RuntimeException e) {

                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void notifyError(String requestType, VolleyError error) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "Something went wong,please try again later", Toast.LENGTH_LONG).show();
            }
        };

        HelperVolley mHelper = new HelperVolley(mResultCallback, getApplicationContext());
        try {
            HashMap<String, String> jsonKeyValArrayHashMap = new HashMap<>();

            jsonKeyValArrayHashMap.put("image", image);
            jsonKeyValArrayHashMap.put("email", user.getEmail());
            jsonKeyValArrayHashMap.put("version", "28");
            jsonKeyValArrayHashMap.put("appName", Constant.appName);
            jsonKeyValArrayHashMap.put("platform", "android");
            jsonKeyValArrayHashMap.put("apiKey", apiKey);
            jsonKeyValArrayHashMap.put("token", FirebaseInstanceId.getInstance().getToken());
            mHelper.postDataVolleyJsonParams("POSTCALL", "https://web.app.example/v2/user/image-upload", jsonKeyValArrayHashMap);
        } catch (Exception ee) {

        }
    }

    /**
     * Returns a file named image.jpg inside a StudyApp folder on external storage, creating the
     * folder when it is absent; the result of mkdir is not checked.
     */
    private File getTempFile() {
        final File file = new File(Environment.getExternalStorageDirectory(), "StudyApp");
        if (!file.exists()) {
            file.mkdir();
        }
        return new File(file, "image.jpg");
    }


    /**
     * Expects userInfo and userStudyDetails arrays and a userInfoIDs object with five integer IDs
     * and OtherClgName. A missing key throws JSONException, which is logged and leaves the screen
     * as it was. The reply is saved to the local database and read back, so the display always
     * comes from the stored copy.
     */
    public void insertResponse(JSONObject response) {
        try {
            VolleyOperations volleyOperations = new VolleyOperations();
            JSONArray userInfo = response.getJSONArray("userInfo");
            JSONArray userStudyDetails = response.getJSONArray("userStudyDetails");
            JSONObject userInfoIds = response.getJSONObject("userInfoIDs");
            collegeID = userInfoIds.getInt("collegeID");
            yearInfoID = userInfoIds.getInt("yearInfoID");
            courseID = userInfoIds.getInt("courseID");
            refID = userInfoIds.getInt("refID");
            isIndia = userInfoIds.getInt("isIndia");
            collegeNameDisp = userInfoIds.getString("OtherClgName");

            // Seeds the user's choices only while both are still 0, as they are after onCreate. A
            // reply with isIndia 1 and refID 4 copies all five IDs; a later reply then leaves them
            // alone and keeps any choices made since.
            if (isIndiaByUser == 0 && refIDByUser == 0) {
                isIndiaByUser = isIndia;
                refIDByUser = refID;
                collegeIDByUser = collegeID;
                studyYearbyUser = yearInfoID;
                newCourseIDByUser = courseID;
            }
            com.obvelia.medical.obvelia.model.UserProfile u = volleyOperations.getUserProfile(userInfo, userStudyDetails, this);
            databaseHandlerUserProfile.insertUserProfile(u, this);
            com.obvelia.medical.obvelia.model.UserProfile userProfile = databaseHandlerUserProfile.getUserProfile(this);
            // Clearing the flag before setContentData stops it from firing another fetch, which
            // ends the cached-then-refresh cycle after one request.
            if (background) {
                background = false;
            }
            if (userProfile != null) {
                setContentData(userProfile);
            }
        } catch (JSONException e) {
            Log.e("Exceptionnnn", e.toString());
        }
    }

    /**
     * Hides the spinner, loads the profile image, and rebuilds the list only when there are
     * performance rows; an empty or null list keeps the current adapter. A refresh that is owed is
     * requested last.
     */
    public void setContentData(com.obvelia.medical.obvelia.model.UserProfile obj) {
        progressBar.setVisibility(View.GONE);
        try {
            Picasso.with(getApplicationContext()).load(obj.getImage()).placeholder(R.drawable.logo).fit().error(R.drawable.logo).into(imageView);
        } catch (Exception e) {
        }
        if (obj.getStudyPerformace() != null && obj.getStudyPerformace().size() != 0) {
            setSpecialialPerformance(obj.getStudyPerformace());
        }

        if (background) {
            volleyInitial();
        }
    }


    /**
     * A leading row labelled Name is moved into the header field and removed from the passed list,
     * so the adapter gets only the remaining rows. Outside edit mode the key listener is removed,
     * making the field read-only. The flag is reset because setText has just fired the text
     * watcher.
     */
    public void setSpecialialPerformance(final ArrayList<SpecialityPerformance> specialialPerformance) {
        if (value_text != null) {
            if (specialialPerformance != null && specialialPerformance.size() != 0) {
                if (specialialPerformance.get(0).getLabel().equals("Name")) {

                    value_text.setText(specialialPerformance.get(0).getValue());
                    if (!(editProfile == 1)) {
                        value_text.setKeyListener(null);
                    }
                    editProfileFlag=0;
                    specialialPerformance.remove(0);
                }
            }
        }

        // A new adapter is made on each call, so the in-place edits in onResume apply to the
        // latest one.
        adapter = new User_Profile_Adapter(this, specialialPerformance, packId, editProfile, UserProfile.this);
        user_profile_list.setAdapter(adapter);
    }



    /**
     * Starts the change-password flow. It shows a cancelable progress dialog and posts the email
     * with screenToShow 1; a true status opens Change_Password, and any other status shows the
     * server's message. The dialog is closed on success, on error, or on an exception while
     * building the request.
     */
    public void volley() {
        final ProgressDialog pd = new ProgressDialog(UserProfile.this);
        pd.setCancelable(true);
        pd.setMessage("Loading Please Wait");
        pd.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        pd.show();
        IResult mResultCallback = new IResult() {
            @Override
            public void notifySuccess(JSONObject response) {
                pd.dismiss();
                try {

                    if (response.getString("status").equals("true")) {
                        Intent forgot = new Intent(getApplicationContext(), Change_Password.class);
                        startActivity(forgot);

                    } else {
                        loginHelper.showToast(response.getString("message"), UserProfile.this, "Error", 14);

                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void notifyError(String requestType, VolleyError error) {
                pd.dismiss();
            }
        };

        HelperVolley mHelper = new HelperVolley(mResultCallback, UserProfile.this);
        try {
            // Also overwrites the email field, so a later saveEditProfile sends Constant.userEmail
            // rather than the stored user's address.
            email = Constant.userEmail;
            String mail = Constant.userEmail;
            HashMap<String, String> jsonKeyValArrayHashMap = new HashMap<>();

            jsonKeyValArrayHashMap.put("screenToShow", "1");
            jsonKeyValArrayHashMap.put("email", mail);
            jsonKeyValArrayHashMap.put("appName", Constant.appName);
            jsonKeyValArrayHashMap.put("platform", "android");
            jsonKeyValArrayHashMap.put("version", "28");
            jsonKeyValArrayHashMap.put("token", FirebaseInstanceId.getInstance().getToken());
            mHelper.postDataVolleyJsonParams("POSTCALL", "https://web.app.example/forgot-password", jsonKeyValArrayHashMap);

        } catch (Exception ee) {
            pd.dismiss();
        }
    }

}
