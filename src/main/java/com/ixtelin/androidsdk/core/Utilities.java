package com.ixtelin.androidsdk.core;

import android.app.ActivityManager;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Static helpers of the SDK: JSON files, the process name and elapsed time.
 */
public class Utilities {

    private Utilities() {
    }

    /**
     * The name of the running process, found by pid among the running app processes; null when it
     * is not listed.
     */
    public static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo process : processes) {
                    if (process.pid == pid) {
                        return process.processName;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns null when the file is missing, unreadable or not a JSON object.
     */
    public static JSONObject getJsonDataFromFile(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) break;
                read += n;
            }
            return new JSONObject(new String(data, 0, read, StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    /**
     * Replaces the file's content with the JSON text. A null object writes nothing.
     */
    public static void writeJsonToFile(String path, JSONObject json) {
        if (json == null) return;
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(json.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            SDKController.getInstance().logException("u_w_f", e);
        }
    }

    /**
     * Seconds from startMillis to nowMillis.
     */
    public static double getElapsedTime(long startMillis, long nowMillis) {
        return (nowMillis - startMillis) / 1000.0;
    }
}
