/*
 * Wraps each request in a task on a lazily made cached thread pool; the task opens an
 * HttpURLConnection, sends any body, reads the reply into a NetworkResponse and hands it to the
 * callback. Failures of any kind become a response with code -1 instead of an exception. shutdown
 * only drops the pool reference, and getExecutor builds a new pool on the next request.
 */
package com.ixtelin.androidsdk.core.utils.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ixtelin.androidsdk.core.utils.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;

/**
 * HTTP client of the SDK over HttpURLConnection. Requests run on worker threads and the callback,
 * which may be null, hears the outcome there. After shutdown() the next request starts new workers.
 */
public class NetworkClient {

    private static final String TAG = "NetworkClient";
    /**
     * Applied separately to connecting and to reading, so one request may wait about 60 s in all.
     */
    private static final int TIMEOUT_MILLIS = 30000;
    private Context context;
    private ExecutorService executor;

    public NetworkClient() {
    }

    public void initialize(Context context) {
        // The application context, so no Activity is held; before this call isNetworkAvailable
        // returns false.
        this.context = context.getApplicationContext();
    }

    /**
     * Lets the queued requests finish and frees the worker threads.
     */
    public synchronized void shutdown() {
        if (executor != null) {
            // Queued and running tasks still finish on the old pool.
            executor.shutdown();
            executor = null;
        }
    }

    public void get(String url, IxtelinNetworkCallback callback) {
        makeNetworkCall(url, null, null, "GET", callback);
    }

    public void post(String url, String json, IxtelinNetworkCallback callback) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        // A null json still sends a POST, with an empty body of length 0.
        makeNetworkCall(url, json == null ? new byte[0] : json.getBytes(StandardCharsets.UTF_8), headers, "POST", callback);
    }

    /**
     * Posts the JSON text gzip-compressed, with Content-Encoding gzip.
     */
    public void gzipAndPost(String url, String data, IxtelinNetworkCallback callback) {
        byte[] body;
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(bytes);
            gzip.write(data.getBytes(StandardCharsets.UTF_8));
            gzip.close();
            body = bytes.toByteArray();
        } catch (IOException e) {
            // Here the callback runs on the caller's thread, at once, since no task is queued.
            deliver(callback, new NetworkResponse(-1, "", System.currentTimeMillis()));
            return;
        }
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Content-Encoding", "gzip");
        makeNetworkCall(url, body, headers, "POST", callback);
    }

    public void makeNetworkCall(final String url, final byte[] body, final HashMap<String, String> headers,
                                final String method, final IxtelinNetworkCallback callback) {
        getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // execute catches every exception, so deliver is reached for each queued request.
                deliver(callback, execute(url, body, headers, method));
            }
        });
    }

    public boolean isNetworkAvailable() {
        if (context == null) return false;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) return false;
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private synchronized ExecutorService getExecutor() {
        if (executor == null) {
            // A cached pool starts a thread for each request that finds none idle, and reuses idle
            // ones.
            executor = Executors.newCachedThreadPool();
        }
        return executor;
    }

    private NetworkResponse execute(String url, byte[] body, HashMap<String, String> headers, String method) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setRequestMethod(method);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            // Only requests with a body open an output stream; get passes null and sends none.
            if (body != null) {
                connection.setDoOutput(true);
                // Declares the exact length up front, e.g. a 120-byte gzip body goes out with
                // Content-Length 120.
                connection.setFixedLengthStreamingMode(body.length);
                OutputStream out = connection.getOutputStream();
                out.write(body);
                out.close();
            }
            int code = connection.getResponseCode();
            // Codes of 400 and up carry their body on the error stream, which can be null; that
            // case becomes an empty string.
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            String text = in == null ? "" : read(in);
            // The server's Date header in ms; the local clock when the header is missing.
            long sent = connection.getHeaderFieldDate("Date", System.currentTimeMillis());
            return new NetworkResponse(code, text, sent);
        } catch (Exception e) {
            Logger.e(TAG, method + " " + url + " failed: " + e);
            // Timeouts, bad URLs and I/O errors alike end here as code -1 with an empty body.
            return new NetworkResponse(-1, "", System.currentTimeMillis());
        } finally {
            if (connection != null) {
                // Runs on success and failure so each connection is released.
                connection.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        try {
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        // Always decoded as UTF-8, whatever charset the response names.
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void deliver(IxtelinNetworkCallback callback, NetworkResponse response) {
        // A null callback means the outcome is dropped.
        if (callback == null) return;
        try {
            callback.onComplete(response);
        } catch (Exception e) {
            // A throwing callback is logged here rather than reaching the pool thread.
            Logger.e(TAG, "Callback failed", e);
        }
    }
}
