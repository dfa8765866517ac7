/*
 * Registers with the SDK event bus once start runs, then tallies each aggregated event's name in a
 * map that onEvent and upload share under the map's own lock. A BACKGROUND system event copies the
 * tallies into JSON, empties the map and posts them with the current session id. The post passes
 * no callback and the map is already empty, so the counts do not wait on the server's answer.
 */
package com.ixtelin.androidsdk.core.datahandler;

import com.ixtelin.androidsdk.core.EventListener;
import com.ixtelin.androidsdk.core.SDKController;
import com.ixtelin.androidsdk.core.models.BaseIxtelinEvent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts the aggregated events ("agg_events", never stored one by one) per name and uploads the
 * counts to the "metrics_path" service when the app goes to the background, with the server time
 * the SDK started at.
 */
public class MetricsUploader implements EventListener {

    private final HashMap<String, Integer> counts = new HashMap<>();
    private long serverStartMillis;
    private boolean registered;

    public MetricsUploader() {
    }

    /**
     * Each call replaces the start time sent with later uploads. Registration happens only once,
     * so calling start again does not count events twice.
     */
    public void start(long serverTimeMillis) {
        serverStartMillis = serverTimeMillis;
        if (!registered) {
            SDKController controller = SDKController.getInstance();
            controller.registerToEvent("agg_events", this);
            controller.registerToEvent("system_events", this);
            registered = true;
        }
    }

    @Override
    public void onEvent(BaseIxtelinEvent event) {
        if (event.getEventType().equals("agg_events")) {
            synchronized (counts) {
                // A name seen for the first time stores 1; for example, three "tap" events leave
                // tap at 3.
                Integer count = counts.get(event.getEventName());
                counts.put(event.getEventName(), count == null ? 1 : count + 1);
            }
        } else if (event.getEventType().equals("system_events") && event.getEventName().equals("BACKGROUND")) {
            upload();
        }
    }

    private void upload() {
        JSONObject metrics = new JSONObject();
        synchronized (counts) {
            // Nothing is posted when no aggregated event has arrived since the last upload.
            if (counts.isEmpty()) return;
            try {
                for (Map.Entry<String, Integer> count : counts.entrySet()) {
                    metrics.put(count.getKey(), count.getValue());
                }
            } catch (JSONException e) {
                // On a JSON error the return skips the clear, so the counts stay for the next
                // background event.
                return;
            }
            // The map is cleared inside the lock right after copying, so events that arrive during
            // the post start a fresh tally.
            counts.clear();
        }
        SDKController controller = SDKController.getInstance();
        JSONObject payload = new JSONObject();
        try {
            payload.put("session_id", controller.getSessionId());
            payload.put("sdk_start_server_time", serverStartMillis);
            payload.put("metrics", metrics);
        } catch (JSONException e) {
            return;
        }
        controller.postDataToServer(controller.getServicePathFor("metrics_path"), payload.toString(), null);
    }
}
