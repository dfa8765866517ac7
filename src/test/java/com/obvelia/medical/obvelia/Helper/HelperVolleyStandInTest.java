package com.obvelia.medical.obvelia.Helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.android.volley.VolleyError;
import com.obvelia.medical.obvelia.Constant.Constant;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import standin.StandIn;

/** HelperVolley's encrypted JSON post, through the app's queue, to the stand-in backend's login. */
@RunWith(RobolectricTestRunner.class)
public class HelperVolleyStandInTest {
    @BeforeClass
    public static void backend() throws Exception {
        StandIn.start();
    }

    private static JSONObject login(String email, String password) throws Exception {
        AtomicReference<JSONObject> answer = new AtomicReference<>();
        AtomicReference<VolleyError> error = new AtomicReference<>();
        IResult result = new IResult() {
            @Override
            public void notifySuccess(JSONObject response) {
                answer.set(response);
            }

            @Override
            public void notifyError(String requestType, VolleyError e) {
                error.set(e);
            }
        };
        HashMap<String, String> params = new HashMap<>();
        params.put("login", "1");
        params.put("name", email);
        params.put("email", email);
        params.put("password", password);
        params.put("accessToken", "");
        params.put("appName", Constant.appName);
        params.put("platform", "android");
        params.put("version", "28");
        params.put("uniqueDeviceID", "device-1");
        params.put("token", "fcm-token-1");
        new HelperVolley(result, RuntimeEnvironment.getApplication())
                .postDataVolleyJsonParams("POSTCALL", "https://web.learnhub.example/login", params);
        StandIn.idleMainUntil(() -> answer.get() != null || error.get() != null, 20000);
        assertNull("Volley error", error.get());
        return answer.get();
    }

    @Test
    public void storedUserLogsInAndGetsDecryptedAccount() throws Exception {
        JSONObject answer = login("student@example.com", "secret123");
        assertEquals("true", answer.getString("status"));
        assertEquals(101, answer.getInt("userID"));
        assertEquals("Asha Student", answer.getString("fullname"));
        assertEquals(1, answer.getInt("courseID"));
        assertEquals("standin-api-key-000101-0123456789abcdef", answer.getString("apiKey"));
    }

    @Test
    public void wrongPasswordGetsTheServersErrorMessage() throws Exception {
        JSONObject answer = login("student@example.com", "not-the-password");
        assertEquals("false", answer.getString("status"));
        assertEquals("The email or password you entered is incorrect.", answer.getString("message"));
    }
}
