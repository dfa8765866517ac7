package com.obvelia.medical.obvelia.Helper;

import static org.junit.Assert.assertTrue;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VolleyMultipartRequestTest {
    @Test
    public void bodyCarriesParamsAndFilePart() throws Exception {
        // Overridden the way UserProfile.uploadBitmap does.
        VolleyMultipartRequest request = new VolleyMultipartRequest(Request.Method.POST, "http://x/upload",
                (Response.Listener<NetworkResponse>) r -> { }, e -> { }) {
            @Override
            protected Map<String, String> getParams() {
                return Collections.singletonMap("email", "a@b.c");
            }

            @Override
            protected Map<String, DataPart> getByteData() {
                return Collections.singletonMap("image", new DataPart("1.png", new byte[]{'P', 'N', 'G'}));
            }
        };
        String boundary = request.getBodyContentType().split("boundary=")[1];
        String body = new String(request.getBody(), StandardCharsets.UTF_8);

        assertTrue(request.getBodyContentType().startsWith("multipart/form-data"));
        assertTrue(body, body.contains("--" + boundary + "\r\nContent-Disposition: form-data; name=\"email\"\r\n\r\na@b.c\r\n"));
        assertTrue(body, body.contains("name=\"image\"; filename=\"1.png\"\r\nContent-Type: image/png\r\n\r\nPNG\r\n"));
        assertTrue(body, body.endsWith("--" + boundary + "--\r\n"));
    }
}
