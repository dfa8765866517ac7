package com.obvelia.medical.obvelia.Helper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CommonForVolleyTest {
    @Test
    public void storedUrlReadsBack() {
        // Built exactly as DatabaseHandlerVideo stores a download URL.
        String key = "0123456789abcdef0123456789ABCDEF";
        String url = "https://cdn.example/videos/42/index.m3u8?token=a+b/c";
        String ivKey = CommonForVolley.GenerateIVKey();
        String randomKey = CommonForVolley.GenerateRendomKey();
        String stored = randomKey + "" + ivKey + "" + CommonForVolley.encrypt(key, ivKey, url) + ""
                + (CommonForVolley.encrypt(randomKey, ivKey, key).substring(0, 10));

        assertEquals(url, CommonForVolley.GetData(stored, key));
    }
}
