package com.ixtelin.androidsdk.core;

import com.ixtelin.androidsdk.core.models.BaseIxtelinEvent;
import com.ixtelin.androidsdk.core.models.ChunkMeta;
import com.ixtelin.androidsdk.core.models.Observation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Batches the stored events of a session into upload chunks. A chunk is closed when "chunk_size"
 * events (default 50) were stored since the last one, when the app goes to the background, when
 * the session ends and on flush. Each closed chunk is stored and then dispatched as a "chunk_meta"
 * event, which DataSynchronizer uploads.
 */
public class EventAggregator implements EventListener {

    private int chunkSize = 50;
    private int pending;
    private boolean registered;

    public EventAggregator() {
    }

    public void initialize(JSONObject config) {
        applyConfig(config);
        if (!registered) {
            SDKController.getInstance().registerToEvent("system_events", this);
            registered = true;
        }
    }

    public void applyConfig(JSONObject config) {
        chunkSize = config.optInt("chunk_size", chunkSize);
    }

    public synchronized void onSdkInitialized() {
        pending = 0;
    }

    public synchronized void onSessionStarted() {
        pending = 0;
    }

    public void onSessionEnded() {
        flush(false);
    }

    /**
     * Called just before an event is stored; the chunk is closed by a task queued after the store.
     */
    public void onEventSaved() {
        countStored();
    }

    public void onMapEventRecorded() {
        countStored();
    }

    /**
     * Closes the open chunk at once on the calling thread. With sendActivities the activities seen
     * this session go into the chunk first, as an "APXActivities" observation.
     */
    public synchronized void flush(boolean sendActivities) {
        pending = 0;
        SDKController controller = SDKController.getInstance();
        if (sendActivities) {
            Observation activities = new Observation("APXActivities", 0L, controller.getCurrentTime());
            JSONObject details = new JSONObject();
            try {
                details.put("activities", controller.getActivities());
            } catch (JSONException e) {
                // ignore
            }
            activities.setIncidentSpecificDetails(details);
            controller.getDataHandler().saveEvent(activities);
        }
        ChunkMeta chunk = controller.getDataHandler().closeChunk(controller.getSessionId());
        if (chunk != null) {
            controller.storeChunkMeta(chunk);
            controller.dispatchEvent(chunk);
        }
    }

    @Override
    public void onEvent(BaseIxtelinEvent event) {
        if (event.getEventType().equals("system_events") && event.getEventName().equals("BACKGROUND")) {
            flush(false);
        }
    }

    private synchronized void countStored() {
        pending++;
        if (pending >= chunkSize) {
            pending = 0;
            SDKController.getInstance().dispatchToBackgroundThread(new Runnable() {
                @Override
                public void run() {
                    flush(false);
                }
            }, 0);
        }
    }
}
