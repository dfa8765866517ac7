package com.ixtelin.androidsdk.core.ce;

import org.json.JSONObject;

/**
 * Receives the configurations fetched or cached for one action type.
 */
public interface ConfigurationListener {
    void applyConfig(JSONObject config);

    String getActionType();
}
