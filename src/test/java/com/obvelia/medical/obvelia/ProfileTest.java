/*
 * Checks the editable profile against the StandIn backend. One test signs in, starts UserProfile
 * with the "edit" extra, then uploads a photo and saves a new name. The photo goes through the
 * activity's own onActivityResult, fed a PNG that the shadow content resolver serves for the
 * cropped Uri. The save is confirmed in a dialog and then seen on the More tab. A finally block
 * renames the account back with a direct request, so tests sharing this account see its first name
 * again whatever the outcome.
 */
package com.obvelia.medical.obvelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import com.android.volley.VolleyError;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerUserProfile;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.soundcloud.android.crop.Crop;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import standin.StandIn;

/**
 * The profile (as the home menu opens it, to edit) shows the user's name and course, uploads
 * a cropped photo and saves a new name, which the More tab then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @BeforeClass
    public static void backend() throws Exception {
        StandIn.start();
    }

    @Test
    public void profileShownPhotoUploadedAndNameSaved() throws Exception {
        LoginTest.emailLogin("student@example.com", "secret123");
        AppRun.nextStarted(15000);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), UserProfile.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtra("edit", "1");
        UserProfile p = (UserProfile) AppRun.start(i);
        EditText name = p.findViewById(R.id.value_txt);
        // The name field fills from the backend, so it is polled until it shows the stored name.
        AppRun.until(() -> name.getText().toString().equals("Asha Student"), 15000);
        assertTrue(AppRun.texts(p).contains("PG Entrance"));

        // the crop screen hands back its picture
        Uri cropped = Uri.fromFile(new java.io.File(p.getCacheDir(), "cropped"));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 64×48 ARGB bitmap compressed to PNG gives the activity real image bytes to decode and
        // upload.
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Each read of the cropped Uri through the content resolver gets a fresh stream over those
        // bytes.
        shadowOf(p.getContentResolver()).registerInputStreamSupplier(cropped, () -> new ByteArrayInputStream(png.toByteArray()));
        // Called directly with Crop.REQUEST_CROP and RESULT_OK, as the crop screen's result would
        // arrive.
        p.onActivityResult(Crop.REQUEST_CROP, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, cropped));
        // The upload counts as done when the locally stored profile image contains the uploaded
        // image's server path.
        AppRun.until(() -> new DatabaseHandlerUserProfile().getUserProfile(p).getImage().contains("/img/profile-101-"), 15000);

        try {
            name.setText("Asha Rao");
            p.findViewById(R.id.edit).performClick();
            // text3 in the confirm dialog saves the name, and a successful save starts home.
            ShadowDialog.getLatestDialog().findViewById(com.obvelia.medicine.R.id.text3).performClick();
            assertEquals(MainActivity.class.getName(), AppRun.nextStarted(15000).getComponent().getClassName());

            Intent footer = new Intent(RuntimeEnvironment.getApplication(), Activity_more.class);
            footer.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Activity more = AppRun.start(footer);
            AppRun.until(() -> AppRun.texts(more).contains("Asha Rao"), 15000);
            assertTrue(AppRun.texts(more).contains("Partner apps"));
        } finally {
            // Runs even if an assertion above fails, so the shared account's name is restored.
            rename("student@example.com", "Asha Student");
        }
    }

    /** Puts the account's name back for the other tests, as the profile's save does. */
    private static void rename(String email, String fullName) throws Exception {
        // An AtomicReference can be set inside the anonymous callback and read by the wait's
        // lambda.
        AtomicReference<JSONObject> answer = new AtomicReference<>();
        HashMap<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("appName", Constant.appName);
        params.put("name", fullName);
        new HelperVolley(new IResult() {
            @Override
            public void notifySuccess(JSONObject response) {
                answer.set(response);
            }

            // An error reply sets nothing, so only a success ends the wait below.
            @Override
            public void notifyError(String requestType, VolleyError error) {
            }
        }, RuntimeEnvironment.getApplication()).postDataVolleyJsonParams("POSTCALL", "https://web.app.example/updateCountryCollegeOfUser", params);
        AppRun.until(() -> answer.get() != null, 15000);
    }
}
