package com.obvelia.medical.obvelia.util;

import static org.junit.Assert.assertNotEquals;

import com.obvelia.medical.obvelia.Constant.Constant;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CryptLibTest {

    /** A request body as HelperVolley builds it, encrypted under Constant.key as "enc_request". */
    @Test
    public void requestBodyIsFreshEachTimeAndUnreadableUnderAnotherKey() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("email", "student@mail.example");
        params.put("appName", Constant.appName);
        String body = new JSONObject(params).toString();

        String cipher = new CryptLib().encryptPlainTextWithRandomIV(body, Constant.key);
        // a fresh IV each time: the same body never gives the same text
        assertNotEquals(cipher, new CryptLib().encryptPlainTextWithRandomIV(body, Constant.key));

        String underWrongKey;
        try {
            underWrongKey = new CryptLib().decryptCipherTextWithRandomIV(cipher, Constant.key + "x");
        } catch (Exception e) {
            underWrongKey = null;
        }
        assertNotEquals(body, underWrongKey);
    }
}
