package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;

/**
 * STAND-IN BACKEND for tests and the local start: not the app's real server, which can't be had.
 * One HTTPS server (JDK com.sun.net.httpserver) on 127.0.0.1:443 answers every host name the app
 * calls (standin.hosts maps them all to 127.0.0.1; the certificate made by gen-cert.sh lists them).
 * It routes on the path alone, whatever the host:
 * <ul>
 * <li>JSON body {"enc_request": c}: c is decrypted with the app's own CryptLib and Constant.key, and
 *     the answer is sent back as {"enc_response": CryptLib(answer)};</li>
 * <li>plain JSON, form-encoded posts and query strings are read as they come, and the form fields
 *     checksum + access_code of CommonForVolley-encrypted posts are decrypted (Crypto); these get
 *     plain JSON back;</li>
 * <li>a GET of an image path gets a small PNG; any other GET nobody routes gets a small HTML page
 *     (the pages WebViews load).</li>
 * </ul>
 * Answers come from Routes (one class per area, see Routes.table) and from the data files in
 * -Dstandin.data (stubs/backend/data/*.json, read by Store): a top-level key that is a path
 * ("/getToken") in any data file is that path's fixed answer. What the app posts (sign-ups, bookmarks,
 * comments, likes, ...) is kept in the Store and listed after. Purchases, coupons and buy pages
 * always answer unpaid. Only JDK classes, org.json and the app's crypto classes are used.
 */
public final class StandInServer {
    private final HttpServer server;
    final Store store;
    private final Map<String, Route> routes;

    private StandInServer(HttpServer server, Store store) {
        this.server = server;
        this.store = store;
        this.routes = Routes.table();
    }

    public static StandInServer start(int port, String keystorePath, File dataDir) throws Exception {
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext(keystorePath)));
        StandInServer s = new StandInServer(https, new Store(dataDir));
        https.createContext("/", s::handle);
        https.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-http");
            t.setDaemon(true);
            return t;
        }));
        https.start();
        return s;
    }

    public void stop() {
        server.stop(0);
    }

    static SSLContext sslContext(String keystorePath) throws Exception {
        char[] pw = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystorePath)) {
            ks.load(in, pw);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pw);
        SSLContext ctx = SSLContext.getInstance("TLS", "SunJSSE");
        ctx.init(kmf.getKeyManagers(), null, null);
        // Initialises SunJSSE's static tables now, before Robolectric may put Conscrypt first
        // (conscryptMode=ON), which would break the server's first handshake.
        SSLEngine warm = ctx.createSSLEngine();
        warm.setUseClientMode(false);
        warm.beginHandshake();
        return ctx;
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            String where = ex.getRequestMethod() + " " + ex.getRequestHeaders().getFirst("Host") + path;
            try {
                Call call = Call.read(ex, path, ex.getRequestBody().readAllBytes());
                Route route = routes.get(path);
                Object answer = route != null ? route.answer(call, store) : store.fixedAnswer(path);
                if (answer == null && "GET".equals(call.method)) {
                    answer = isImage(path) ? png(8, 6) : page(call.host, path);
                }
                System.out.println("[standin] " + where + " " + call.transport + " " + call.params
                        + (answer == null ? " -> 404 (no route)" : ""));
                if (answer == null) {
                    send(ex, 404, "text/plain", ("stand-in has no answer for " + path).getBytes(StandardCharsets.UTF_8));
                } else if (answer instanceof byte[]) {
                    send(ex, 200, "image/png", (byte[]) answer);
                } else if (answer instanceof String) {
                    send(ex, 200, "text/html; charset=utf-8", ((String) answer).getBytes(StandardCharsets.UTF_8));
                } else {
                    String json = answer.toString();
                    if (call.transport == Call.Transport.ENCRYPTED_JSON) {
                        json = new JSONObject().put("enc_response", Crypto.encrypt(json)).toString();
                    }
                    send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
                }
            } catch (Exception e) {
                System.out.println("[standin] " + where + " failed: " + e);
                e.printStackTrace(System.out);
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static boolean isImage(String path) {
        String p = path.toLowerCase();
        return p.endsWith(".png") || p.endsWith(".jpg") || p.endsWith(".jpeg") || p.endsWith(".gif")
                || p.endsWith(".webp") || p.endsWith(".bmp");
    }

    /** The page a WebView gets for a path no area serves. */
    static String page(String host, String path) {
        String where = (host + path).replace("&", "&amp;").replace("<", "&lt;");
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Stand-in page</title></head>"
                + "<body><h1>Stand-in page</h1><p>" + where + "</p></body></html>";
    }

    /** A w x h solid grey-blue PNG, built by hand (no java.desktop needed). */
    static byte[] png(int w, int h) throws IOException {
        ByteArrayOutputStream rows = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            rows.write(0);
            for (int x = 0; x < w; x++) {
                rows.write(0x60);
                rows.write(0x7d);
                rows.write(0x8b);
            }
        }
        Deflater d = new Deflater();
        d.setInput(rows.toByteArray());
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        int32(ihdr, w);
        int32(ihdr, h);
        ihdr.write(new byte[] {8, 2, 0, 0, 0});
        chunk(png, "IHDR", ihdr.toByteArray());
        chunk(png, "IDAT", z.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void int32(ByteArrayOutputStream o, int v) {
        o.write(v >>> 24);
        o.write(v >>> 16);
        o.write(v >>> 8);
        o.write(v);
    }

    private static void chunk(ByteArrayOutputStream o, String type, byte[] data) throws IOException {
        int32(o, data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        o.write(t);
        o.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        int32(o, (int) crc.getValue());
    }
}
