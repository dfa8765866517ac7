/*
 * Provides the bug-report screen, where the user picks an issue type, writes a description of at
 * least 20 characters, optionally attaches a gallery image, and sends the report. On start, touch
 * is disabled and the UserViewModel is initialised for the stored user. getBuglist then fills the
 * issue popup, sets the attachment base URL, and re-enables touch. Picking an image saves a
 * compressed JPEG copy to external storage and uploads it through Retrofit with a
 * ProgressRequestBody, which calls back into this activity as upload progress changes. Several
 * pieces of state are shared across the screen: the selected issue id, the held bitmap, ROOT_URL,
 * and the visibility of the circular progress bar, which tvSend reads as "upload still running".
 */
package com.obvelia.medical.obvelia;

import android.Manifest;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.BitmapCompat;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.RequestQueue;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.Helper.APIInterface;
import com.obvelia.medical.obvelia.Helper.Connectivity;
import com.obvelia.medical.obvelia.Helper.ProgressRequestBody;
import com.obvelia.medical.obvelia.homeScreen.UserViewModel;
import com.obvelia.medical.obvelia.model.ReportIssue;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medical.obvelia.util.TextViewRegular;
import com.obvelia.medical.obvelia.util.TextViewSemiBold;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * UploadCallbacks lets ProgressRequestBody report uploadStart, onProgressUpdate, onFinish and
 * onError to this activity while the multipart body is written.
 */
public class FeedBackReport extends CommonActivity implements ProgressRequestBody.UploadCallbacks {

    private final int GALLERY = 1;

    public long MAX_LENGTH;

    @BindView(R.id.ivClick)
    ImageView ivClick;
    @BindView(R.id.ivCross)
    ImageView ivCross;

    @BindView(R.id.tvUploading)
    TextViewRegular tvUploading;

    @BindView(R.id.tvTitle)
    TextViewSemiBold tvTitle;

    @BindView(R.id.tvSelectedIssue)
    TextView tvSelectedIssue;

    @BindView(R.id.etDesc)
    EditText etDesc;

    @BindView(R.id.progress)
    ProgressBar progress;

    @BindView(com.obvelia.medicine.R.id.circularProgressBar)
    CircularProgressBar circularProgressBar;

    @BindView(com.obvelia.medicine.R.id.ivArrow)
    ImageView tvArrow;

    @BindView(R.id.relPopUp)
    RelativeLayout relPopUp;

    @BindView(R.id.tvHeading)
    TextView tvHeading;

    PopupMenu popupMenu;

    /**
     * Holds the latest issue-type list. Popup menu item ids are indexes into its getErrortypes()
     * list.
     */
    ReportIssue response;

    private static final int PICK_IMAGE_REQUEST = 1;

    private RequestQueue rQueue;

    private static final int REQUEST_PERMISSIONS = 100;
    private Bitmap bitmap;
    private String filePath;
    private String apiKey;
    private User user;

    SharedPreferences sharedPreferences;

    private UserViewModel userViewModel;
    /**
     * Set to 1 whenever the launching intent has a "fromStats" extra, whatever its value. In that
     * mode, the issue whose name contains "Stat" is preselected, the popup never opens, and the
     * selection survives a send.
     */
    int fromStats = 0;

    private static final String IMAGE_DIRECTORY = "/obvelia_uploads";
    InputStream fileInputStream;

    /**
     * Stays empty until the issue list arrives and getBuglist copies getAttachmentURL into it.
     * uploadImage then trims it down to a base URL.
     */
    private String ROOT_URL = "";

    /**
     * Holds the selected issue type's id. The value 0 means nothing is selected, and tvSend
     * refuses to send in that case.
     */
    private int id = 0;


    /**
     * Returns a new bitmap rotated by angle degrees, with filtering on, and leaves source
     * unchanged. For example, 90 on a 400x300 bitmap gives a 300x400 bitmap.
     */
    public static Bitmap rotate(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);

        ButterKnife.bind(this);
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.backgroundjan));

        // Touch stays off until the getBuglist observer calls enableTouch. If no user is stored,
        // that observer is never registered from here.
        disableTouch();

        if (getIntent().hasExtra("fromStats")) {
            fromStats = 1;
        } else {
            fromStats = 0;
        }

        progress.setVisibility(View.VISIBLE);
        sharedPreferences = getSharedPreferences("medicine", MODE_PRIVATE);
        apiKey = ApplicationController.getInstance().getUserPropertiesObvelia().getDecryptApiKey();
        String myFirebaseToken = sharedPreferences.getString("firebaseToken", "");

        user = new DataHandlerUser().getUser(getApplicationContext());

        userViewModel = ViewModelProviders.of(this).get(UserViewModel.class);
        // Without a stored user, the view model is not initialised and the issue list is never
        // requested, so the progress bar stays visible.
        if (user != null) {
            userViewModel.init(this, user, apiKey, myFirebaseToken, this);
            getBuglist();
        }
    }

    public void getBuglist() {
        // Each emission builds a fresh PopupMenu. Group, item id and order are all the list index
        // i, and relPopUp relies on this to map a clicked item back to the list.
        userViewModel.reportIssue().observe(this, response -> {
            this.response = response;

            popupMenu = new PopupMenu(this, relPopUp);
            for (int i = 0; i < response.getErrortypes().size(); i++) {

                popupMenu.getMenu().add(i, i, i, String.valueOf(response.getErrortypes().get(i).getName()));
                // Example: with fromStats 1 and names "Login" and "Stats", the loop reaches
                // "Stats" and copies its name and id. If several names contain "Stat", the last
                // match wins.
                if (String.valueOf(response.getErrortypes().get(i).getName()).contains("Stat") && fromStats == 1) {
                    tvSelectedIssue.setText(response.getErrortypes().get(i).getName());
                    id = response.getErrortypes().get(i).getId();
                    tvArrow.setVisibility(View.GONE);
                }
            }

            // uploadImage needs this value, which is why the attachment button is reachable only
            // after touch is re-enabled below.
            ROOT_URL = response.getAttachmentURL();

            progress.setVisibility(View.GONE);
            enableTouch();
        });
    }

    @OnClick(R.id.ivCross)
    public void ivCross() {
        // Dropping the bitmap lets llAttachment open the picker again. Hiding the progress ring
        // also lifts tvSend's "not uploaded yet" block.
        if (bitmap != null)
            bitmap = null;

        ivCross.setVisibility(View.GONE);
        ivClick.setVisibility(View.GONE);
        circularProgressBar.setVisibility(View.GONE);
        circularProgressBar.setProgress(0);
    }


    @OnClick(R.id.tvSend)
    public void tvSend() {

        if (Connectivity.isConnected(FeedBackReport.this)) {

            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etDesc.getWindowToken(), 0);

            // The checks run in this order: issue chosen, description not blank, trimmed
            // description of at least 20 characters, and no upload showing progress. Only the
            // first failing check is reported.
            if (id == 0)
                Toast.makeText(this, "Please select issue type first", Toast.LENGTH_SHORT).show();
            else if (etDesc.getText().toString().trim().equals(""))
                Toast.makeText(this, "Issue description is required", Toast.LENGTH_SHORT).show();
            else if (etDesc.getText().toString().trim().length() < 20)
                Toast.makeText(this, "Issue description minimum of 20 characters", Toast.LENGTH_SHORT).show();
            else if (circularProgressBar.getVisibility() == View.VISIBLE)
                Toast.makeText(this, "Please wait... As image is not uploaded yet", Toast.LENGTH_SHORT).show();
            else {

                disableTouch();
                progress.setVisibility(View.VISIBLE);
                // The report sends the displayed issue name rather than id, plus the trimmed
                // description, and an empty string as the last argument.
                userViewModel.sendReportIssue(apiKey, user, tvSelectedIssue.getText().toString(), etDesc.getText().toString().trim(), "").observe(this, result -> {
                    progress.setVisibility(View.GONE);
                    Toast.makeText(FeedBackReport.this, result.getMessage(), Toast.LENGTH_SHORT).show();

                    // The issue selection resets only for a normal launch. In fromStats mode the
                    // preselected Stat type stays.
                    if (fromStats == 0) {
                        tvSelectedIssue.setText("Please select issue type");
                        id = 0;
                    }

                    etDesc.setText("");
                    ivCross.setVisibility(View.GONE);
                    circularProgressBar.setVisibility(View.GONE);
                    ivClick.setVisibility(View.GONE);
                    enableTouch();
                });
            }
        } else {
            Toast.makeText(getApplicationContext(), "No Internet Connection Found", Toast.LENGTH_LONG).show();
        }
    }

    @OnClick(R.id.ivBack)
    public void ivBack() {

        onBackPressed();
    }


    @OnClick(R.id.llAttachment)
    public void llAttachment() {

        // Permissions are requested only when both storage permissions are missing, so having
        // either one granted goes straight to the picker. Both branches make the same request, and
        // the second first explains it with a toast.
        if (ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                    !ActivityCompat.shouldShowRequestPermissionRationale(this,
                            Manifest.permission.READ_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                        REQUEST_PERMISSIONS);
            } else {
                Toast.makeText(this, "Storage permission is needed to attach an image", Toast.LENGTH_SHORT).show();
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                        REQUEST_PERMISSIONS);
            }
        } else {
            // A new pick is allowed only while no bitmap is held. ivCross or an upload response
            // clears it.
            if (bitmap == null) {
                Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, PICK_IMAGE_REQUEST);
            }
        }

    }

    @OnClick(R.id.relPopUp)
    public void relPopUp() {

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

            public boolean onMenuItemClick(MenuItem item) {

                // The item id is the list index assigned in getBuglist, so it selects the matching
                // entry of response.
                tvSelectedIssue.setText(response.getErrortypes().get(item.getItemId()).getName());
                id = response.getErrortypes().get(item.getItemId()).getId();

                return false;
            }
        });

        // The click listener is attached on every tap, but in fromStats mode the menu is never
        // shown, which locks the preselected type.
        if (fromStats == 0) {
            popupMenu.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns RESULT_CANCELED and leaves the current attachment state
        // untouched.
        if (resultCode == this.RESULT_CANCELED) {
            return;
        }

        if (requestCode == PICK_IMAGE_REQUEST && data != null) {
            Uri path = data.getData();

            File f = new File(path.getPath());
            long length = f.length();

            try {
                // Decodes the full image, previews it from its URI, writes a compressed copy, and
                // uploads that copy rather than the original. The progress ring is shown before
                // the upload starts so that tvSend blocks immediately.
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), path);
                ivClick.setVisibility(View.VISIBLE);

                ivClick.setImageURI(path);
                String imagePath = saveImage(bitmap);

                circularProgressBar.setProgress(0);
                circularProgressBar.setVisibility(View.VISIBLE);

                uploadImage(imagePath);

            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(FeedBackReport.this, "Failed!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Resolves a content URI to a file path in two queries. The first takes column 0 of the URI's
     * row and keeps the text after the last ":", so "image:42" gives "42". The second looks up
     * that _ID in MediaStore and reads its DATA column. Any exception yields "".
     */
    public String getPath(Uri uri) {
        String path = "";

        try {
            ContentResolver cr = getContentResolver();
            Cursor cursor = cr.query(uri, null, null, null, null);
            cursor.moveToFirst();
            String document_id = cursor.getString(0);
            document_id = document_id.substring(document_id.lastIndexOf(":") + 1);
            cursor.close();

            cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Images.Media._ID + " = ? ", new String[]{document_id}, null);

            if (cursor != null) {
                cursor.moveToFirst();
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                cursor.close();
            }
        } catch (Exception e) {
            Log.v("eee", "" + e);
        }

        return path;
    }


    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        im.hideSoftInputFromWindow(etDesc.getWindowToken(), 0);
    }

    /**
     * Drops the held bitmap so another pick is allowed, then shows a size message. Any failure
     * while showing it is ignored.
     */
    public void showSizeReachDialog() {
        try {
            if (bitmap != null)
                bitmap = null;
            AlertDialog alertDialog = new AlertDialog.Builder(FeedBackReport.this).create();
            alertDialog.setTitle("Upload Image");
            alertDialog.setMessage("Image size should be less than 2 mb");
            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            alertDialog.show();
        } catch (Exception e) {
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        im.hideSoftInputFromWindow(etDesc.getWindowToken(), 0);
    }

    /**
     * The description gets focus and an implicit keyboard request on every resume. onUserLeaveHint
     * and onDestroy hide the keyboard again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        etDesc.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(etDesc, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void onFinish() {

        circularProgressBar.setProgressWithAnimation(100);
        ivCross.setVisibility(View.GONE);
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void uploadStart() {

        tvUploading.setVisibility(View.VISIBLE);
        tvUploading.setText("Uploading 0 %");
        circularProgressBar.setProgress(0);
    }

    /**
     * Compresses at JPEG quality 40 into memory and writes the bytes to obvelia_uploads under the
     * external storage root, as "<current millis>.jpg". The media scan makes the file visible to
     * galleries. Returns the absolute path, or "" if an IOException occurs.
     */
    public String saveImage(Bitmap imgBitmap) {

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        imgBitmap.compress(Bitmap.CompressFormat.JPEG, 40, bytes);
        int compressSize = BitmapCompat.getAllocationByteCount(imgBitmap);

        File imageDirectory = new File(Environment.getExternalStorageDirectory() + IMAGE_DIRECTORY);
        // have the object build the directory structure, if needed.

        if (!imageDirectory.exists()) {
            imageDirectory.mkdirs();
        }

        try {
            Calendar calendar = Calendar.getInstance();
            long timeMilli = calendar.getTimeInMillis();

            File f = new File(imageDirectory, timeMilli + ".jpg");
            f.createNewFile();
            FileOutputStream fo = new FileOutputStream(f);
            fo.write(bytes.toByteArray());

            MediaScannerConnection.scanFile(this,
                    new String[]{f.getPath()},
                    new String[]{"image/jpeg"}, null);
            fo.close();
            Log.d("TAG", "File Saved::--->" + f.getAbsolutePath());

            return f.getAbsolutePath();

        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return "";
    }

    private void uploadImage(String path) {

        String timeMillis = String.valueOf(Calendar.getInstance().getTimeInMillis());
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(50, TimeUnit.SECONDS).readTimeout(50, TimeUnit.SECONDS).build();

        // Retrofit needs a base URL ending in "/", so "X/api/upload-bug-report-image.php" becomes
        // "X/". This works only if the attachment URL ends with exactly that path.
        ROOT_URL = ROOT_URL.replace("api/upload-bug-report-image.php", "");

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ROOT_URL)
                .addConverterFactory(ScalarsConverterFactory.create())
                .client(client)
                .build();

        File imageFile = new File(path);

        // ProgressRequestBody streams the file and reports progress to this activity's
        // UploadCallbacks methods.
        ProgressRequestBody requestBody = new ProgressRequestBody(imageFile, this);

        // The file goes in the "file" form part under its saved name. A second text/plain part
        // carries the current time in milliseconds.
        MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("file", imageFile.getName(), requestBody);
        RequestBody idPart = RequestBody.create(MediaType.parse("text/plain"), timeMillis);

        APIInterface apiInterface = retrofit.create(APIInterface.class);

        // These fields travel alongside the multipart parts. The user must be non-null here, which
        // onCreate guarantees by only loading the list, and so enabling touch, when a user exists.
        Map<String, String> map = new HashMap<>();
        map.put("email", user.getEmail());
        map.put("appName", Constant.appName);
        map.put("version", "28");
        map.put("platform", "android");
        map.put("apiKey", apiKey);

        Call<ResponseBody> call = apiInterface.postImage(map, fileToUpload, idPart);
        Log.d("?attachment", "" + ROOT_URL);
        // Retrofit delivers these callbacks on the Android main thread, which is why they can
        // update views directly.
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.d("mullllll", String.valueOf(response.body()));
                try {
                    // A null body, as from a non-2xx reply, becomes new JSONObject(""). That
                    // throws JSONException, which lands in the catch block's reset.
                    JSONObject jsonObject = new JSONObject(response.body() != null ? response.body().string() : "");
                    Toast.makeText(getApplicationContext(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();

                    String result = jsonObject.toString().replace("\\\\", "");
                    result = jsonObject.toString().replace("\\\\", "");

                    // The bitmap is cleared before the status check, so another pick is possible
                    // whether the upload succeeded or not.
                    bitmap = null;

                    // On success the preview stays visible and only the cross and progress are
                    // hidden. On a false status the preview is hidden as well.
                    if (jsonObject.getBoolean("status")) {

                        String strRes = jsonObject.optString("url");

                        Toast.makeText(FeedBackReport.this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();

                        circularProgressBar.setVisibility(View.GONE);
                        circularProgressBar.setProgress(0);

                        ivCross.setVisibility(View.GONE);
                        tvUploading.setText("Uploading 0 %");
                        tvUploading.setVisibility(View.GONE);
                    } else {

                        Toast.makeText(FeedBackReport.this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();

                        circularProgressBar.setVisibility(View.GONE);
                        ivClick.setVisibility(View.GONE);
                        tvUploading.setText("Uploading 0 %");
                        tvUploading.setVisibility(View.GONE);
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();

                    circularProgressBar.setVisibility(View.GONE);
                    ivClick.setVisibility(View.GONE);
                    tvUploading.setText("Uploading 0 %");
                    tvUploading.setVisibility(View.GONE);
                    bitmap = null;
                    circularProgressBar.setProgress(0);

                    Toast.makeText(FeedBackReport.this, "Request failed..", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call call, Throwable t) {
                Log.d("gttt", call.toString());

                circularProgressBar.setVisibility(View.GONE);
                ivClick.setVisibility(View.GONE);
                tvUploading.setText("Uploading 0 %");
                tvUploading.setVisibility(View.GONE);
                bitmap = null;
                circularProgressBar.setProgress(0);
            }
        });

    }

    @Override
    public void onError() {

    }

    // Upload progress callback
    @Override
    public void onProgressUpdate(int percentage) {
        // The second setText overwrites the first, so 45 shows "Uploading 45 %" while the ring
        // animates to 45.
        tvUploading.setVisibility(View.VISIBLE);
        tvUploading.setText("Uploading 0 %");
        circularProgressBar.setProgressWithAnimation(percentage);
        tvUploading.setText("Uploading " + String.valueOf(percentage) + " %");
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

}
