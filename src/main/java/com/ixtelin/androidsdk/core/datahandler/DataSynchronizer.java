package com.ixtelin.androidsdk.core.datahandler;

import com.ixtelin.androidsdk.core.EventListener;
import com.ixtelin.androidsdk.core.SDKController;
import com.ixtelin.androidsdk.core.Utilities;
import com.ixtelin.androidsdk.core.models.BaseIxtelinEvent;
import com.ixtelin.androidsdk.core.models.ChunkMeta;
import com.ixtelin.androidsdk.core.utils.network.IxtelinNetworkCallback;
import com.ixtelin.androidsdk.core.utils.network.NetworkResponse;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashSet;

/**
 * Uploads the stored chunks to the "events_path" service, each with its events and the files of
 * its session (app, sdk, session, session attributes) plus the device and the user attributes.
 * A chunk the server took (200) is marked sent and its events are dropped; any other answer leaves
 * it for the next upload, with the attempt's time in its reporting times. Uploads run when a chunk
 * is closed ("chunk_meta" events); each first puts the events earlier runs left into chunks of
 * their own sessions.
 */
public class DataSynchronizer implements EventListener {

    private final HashSet<String> inFlight = new HashSet<>();
    private boolean registered;

    public DataSynchronizer() {
    }

    public void start() {
        if (!registered) {
            SDKController.getInstance().registerToEvent("chunk_meta", this);
            registered = true;
        }
    }

    @Override
    public void onEvent(BaseIxtelinEvent event) {
        if (event.getEventType().equals("chunk_meta")) {
            sync();
        }
    }

    private void sync() {
        SDKController controller = SDKController.getInstance();
        EventStore store = controller.getDataHandler();
        for (String sid : store.getUnchunkedSessions()) {
            ChunkMeta chunk = store.closeChunk(sid);
            if (chunk != null) {
                store.saveChunkMeta(chunk);
            }
        }
        for (ChunkMeta chunk : store.getUnsentChunks()) {
            synchronized (inFlight) {
                if (!inFlight.add(chunk.getId())) continue;
            }
            upload(controller, store, chunk);
        }
    }

    private void upload(SDKController controller, final EventStore store, final ChunkMeta chunk) {
        chunk.addReportingTime(System.currentTimeMillis());
        store.saveChunkMeta(chunk);
        String files = controller.getFilesDirPath() + chunk.getSessionId() + "_";
        JSONObject payload = new JSONObject();
        try {
            payload.put("app_id", controller.getApplicationID());
            payload.put("session_id", chunk.getSessionId());
            payload.put("chunk", chunk.getJSONData());
            payload.put("device", Utilities.getJsonDataFromFile(controller.getFilesDirPath() + "apx_device"));
            payload.put("app", Utilities.getJsonDataFromFile(files + "app"));
            payload.put("sdk", Utilities.getJsonDataFromFile(files + "sdk"));
            payload.put("session", Utilities.getJsonDataFromFile(files + "session"));
            payload.put("session_attributes", Utilities.getJsonDataFromFile(files + "apx_sa"));
            payload.put("user_attributes", store.getUserAttributes());
            payload.put("events", store.getChunkEvents(chunk));
        } catch (JSONException e) {
            controller.logException("ds_up", e);
        }
        IxtelinNetworkCallback callback = new IxtelinNetworkCallback() {
            @Override
            public void onComplete(NetworkResponse response) {
                if (response.getCode() == 200) {
                    store.markChunkSent(chunk);
                }
                synchronized (inFlight) {
                    if (response.getCode() != 200) {
                        inFlight.remove(chunk.getId());
                    }
                }
            }
        };
        String url = controller.getServicePathFor("events_path");
        if (controller.canUseZip()) {
            controller.gzipDataAndPostToServer(url, payload.toString(), callback);
        } else {
            controller.postDataToServer(url, payload.toString(), callback);
        }
    }
}
