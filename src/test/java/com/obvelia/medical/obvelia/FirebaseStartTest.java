package com.obvelia.medical.obvelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * HelperVolley asks FirebaseInstanceId for the token before every request; getInstance() throws
 * until the manifest's FirebaseInitProvider has started the default FirebaseApp from the app's
 * settings (res/values/firebase.xml). Robolectric does not start manifest providers by itself, so
 * the test starts them as Android does when the app starts. The plain Application stands in for
 * ApplicationController, which is not in the build yet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FirebaseStartTest {
    @Test
    @SuppressWarnings("unchecked")
    public void instanceIdIsReadyAfterTheAppStarts() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo info : providers) {
            Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(info.name)).create(info);
        }

        assertNotNull(FirebaseInstanceId.getInstance());
        assertEquals("300000000001", FirebaseApp.getInstance().getOptions().getGcmSenderId());
        FirebaseInstanceId.getInstance().getToken(); // no Play services here: null, but no throw
    }
}
