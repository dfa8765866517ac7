/*
 * Builds a multipart/form-data body in memory for a Volley request and hands the raw response to
 * the listener unparsed. getBody writes each getParams() entry as a text part, then each
 * getByteData() entry as a file part with its guessed type, then the closing delimiter. A subclass
 * overrides either method to supply content. getBodyContentType and getBody read the same boundary
 * field, which is what lets the server split the parts.
 */
package com.obvelia.medical.obvelia.Helper;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Volley request that posts multipart/form-data: one text part per entry of getParams() and one
 * file part per entry of getByteData(), keyed by form field name. The raw NetworkResponse goes to
 * the listener.
 */
public class VolleyMultipartRequest extends Request<NetworkResponse> {

    private static final String LINE_END = "\r\n";
    /**
     * Derived from the creation time in milliseconds, e.g. apiclient-1700000000000. The same
     * string opens each part and, with a trailing --, ends the body.
     */
    private final String boundary = "apiclient-" + System.currentTimeMillis();
    private final Response.Listener<NetworkResponse> mListener;

    public VolleyMultipartRequest(int method, String url, Response.Listener<NetworkResponse> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.mListener = listener;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data;boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            // Either map may be null, which means no parts of that kind; text parts always come
            // before file parts in the body.
            Map<String, String> params = getParams();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    write(bos, "--" + boundary + LINE_END
                            + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END + LINE_END
                            + entry.getValue() + LINE_END);
                }
            }
            Map<String, DataPart> data = getByteData();
            if (data != null) {
                for (Map.Entry<String, DataPart> entry : data.entrySet()) {
                    DataPart part = entry.getValue();
                    // The file part header gives the field name, the file name and the content
                    // type, followed by a blank line before the raw bytes.
                    write(bos, "--" + boundary + LINE_END
                            + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\"" + part.getFileName() + "\"" + LINE_END
                            + "Content-Type: " + part.getType() + LINE_END + LINE_END);
                    bos.write(part.getContent());
                    // A CRLF follows the bytes so the next boundary starts on its own line.
                    write(bos, LINE_END);
                }
            }
            // The closing delimiter is the boundary followed by --; a body with no parts is this
            // line alone.
            write(bos, "--" + boundary + "--" + LINE_END);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bos.toByteArray();
    }

    private static void write(ByteArrayOutputStream bos, String text) throws IOException {
        // Text is encoded as UTF-8, so non-ASCII names and values become multi-byte sequences.
        bos.write(text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The files to send, by form field name. None by default.
     */
    protected Map<String, DataPart> getByteData() throws AuthFailureError {
        return null;
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        // No parsing takes place: the raw NetworkResponse is the result, with cache entry data
        // taken from its HTTP headers.
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        mListener.onResponse(response);
    }

    /**
     * A file part: its name and bytes. The content type is guessed from the name, e.g. image/png
     * for "1700000000000.png".
     */
    public static class DataPart {
        private final String fileName;
        private final byte[] content;

        public DataPart(String fileName, byte[] content) {
            this.fileName = fileName;
            this.content = content;
        }

        String getFileName() {
            return fileName;
        }

        byte[] getContent() {
            return content;
        }

        String getType() {
            // The guess uses only the file name's extension; an unknown or missing extension gives
            // application/octet-stream.
            String type = URLConnection.guessContentTypeFromName(fileName);
            return type != null ? type : "application/octet-stream";
        }
    }
}
