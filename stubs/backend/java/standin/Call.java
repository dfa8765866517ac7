package standin;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/**
 * One request to the stand-in backend, decoded: its path, how it came (transport) and its
 * parameters as one JSON object, whatever the transport.
 */
public final class Call {
    public enum Transport {
        /** JSON body {"enc_request": ...} (HelperVolley.postDataVolleyJsonParams and kin); answered encrypted. */
        ENCRYPTED_JSON,
        /** plain JSON body (postDataVolleyJsonParamsSearch, raw JsonObjectRequests) */
        JSON,
        /** form fields checksum + access_code (HelperVolley.postDataVolleyParamsEncrypted) */
        ENCRYPTED_FORM,
        /** plain form-encoded body (postDataVolleyParams, raw StringRequests) */
        FORM,
        /** no body: query string only (GETs: pages, images) */
        QUERY
    }

    public final String method;
    public final String host;
    public final String path;
    public final Transport transport;
    /** Every parameter the app sent (query string, form fields or JSON body, decrypted). */
    public final JSONObject params;
    /** Authorization header (the stored JWT), or null. */
    public final String authorization;
    /** The body as it came, for what params can't hold (multipart uploads). */
    public final byte[] raw;

    private Call(HttpExchange ex, String path, Transport transport, JSONObject params, byte[] raw) {
        this.method = ex.getRequestMethod();
        this.host = ex.getRequestHeaders().getFirst("Host");
        this.path = path;
        this.transport = transport;
        this.params = params;
        this.authorization = ex.getRequestHeaders().getFirst("Authorization");
        this.raw = raw;
    }

    /** The parameter as text, "" when absent. */
    public String param(String name) {
        return params.optString(name, "");
    }

    static Call read(HttpExchange ex, String path, byte[] raw) throws Exception {
        JSONObject params = new JSONObject();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) putForm(params, query, true);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        String body = new String(raw, StandardCharsets.UTF_8);
        Transport transport = Transport.QUERY;
        if (body.trim().startsWith("{")) {
            JSONObject json = new JSONObject(body);
            if (json.has("enc_request")) {
                json = new JSONObject(Crypto.decrypt(json.getString("enc_request")));
                transport = Transport.ENCRYPTED_JSON;
            } else {
                transport = Transport.JSON;
            }
            for (java.util.Iterator<String> it = json.keys(); it.hasNext(); ) {
                String k = it.next();
                params.put(k, json.get(k));
            }
        } else if (type.startsWith("application/x-www-form-urlencoded") && !body.isEmpty()) {
            putForm(params, body, true);
            transport = Transport.FORM;
            if (params.has("checksum") && params.has("access_code")) {
                // the plain text is "a=1&b=2" as the caller built it, not URL-encoded
                putForm(params, Crypto.decryptChecksum(params.getString("checksum"), params.getString("access_code")), false);
                transport = Transport.ENCRYPTED_FORM;
            }
        }
        return new Call(ex, path, transport, params, raw);
    }

    private static void putForm(JSONObject into, String form, boolean urlEncoded) throws Exception {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            if (urlEncoded) {
                k = URLDecoder.decode(k, "UTF-8");
                v = URLDecoder.decode(v, "UTF-8");
            }
            into.put(k, v);
        }
    }
}
