package com.ixtelin.androidsdk.core.models;

import com.ixtelin.androidsdk.core.SDKController;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * One SDK session: its id and number, how it started, and its launch time on the server's clock.
 */
public class Session {

    private String sessionId;
    private long sessionNumber;
    private String deviceId;
    private String startType;
    private String processName;
    private long startMillis;
    private long timeOffset;
    private long latency;
    private boolean restart;
    private boolean fatal;
    private String configHash;

    public Session() {
    }

    /**
     * Gives the session a new id. With count set, the session number stored under "session_id"
     * goes up by one.
     */
    public void start(String deviceId, String startType, String processName, boolean count) {
        this.sessionId = UUID.randomUUID().toString();
        if (count) {
            this.sessionNumber = SDKController.getInstance().getIncrementalNumberFor("session_id");
        }
        this.deviceId = deviceId;
        this.startType = startType;
        this.processName = processName;
        this.startMillis = System.currentTimeMillis();
        this.restart = false;
        this.fatal = false;
    }

    /**
     * serverMillis is the server's clock when it answered, latency the round trip. The offset
     * between the clocks takes half the round trip as the answer's travel time.
     */
    public void updateTiming(long serverMillis, long latency) {
        this.latency = latency;
        this.timeOffset = serverMillis + latency / 2 - System.currentTimeMillis();
    }

    /**
     * The session start on the server's clock.
     */
    public long getLaunchTime() {
        return startMillis + timeOffset;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Takes a downloaded config and rewrites the session file with it.
     */
    public void applyConfig(JSONObject config) {
        setConfig(config);
        if (sessionId != null) {
            com.ixtelin.androidsdk.core.Utilities.writeJsonToFile(
                    SDKController.getInstance().getFilesDirPath() + sessionId + "_session", toJson());
        }
    }

    /**
     * Remembers which config (by its hash) the session runs with.
     */
    public void setConfig(JSONObject config) {
        if (config != null) {
            configHash = config.optString("hash", null);
        }
    }

    public boolean isFirstSession() {
        return sessionNumber == 1;
    }

    public void markAsRestart() {
        restart = true;
    }

    public void setFatal(boolean fatal) {
        this.fatal = fatal;
    }

    public JSONObject toJson() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("session_id", sessionId);
            obj.put("session_number", sessionNumber);
            obj.put("device_id", deviceId);
            obj.put("start_type", startType);
            obj.put("process_name", processName);
            obj.put("launch_time", getLaunchTime());
            obj.put("time_offset", timeOffset);
            obj.put("latency", latency);
            obj.put("restart", restart);
            obj.put("fatal", fatal);
            obj.put("config_hash", configHash);
        } catch (JSONException e) {
            SDKController.getInstance().logException("s_tj", e);
        }
        return obj;
    }
}
