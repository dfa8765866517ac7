/*
 * Callback pair through which HelperVolley delivers a parsed JSON reply or a request failure.
 */
package com.obvelia.medical.obvelia.Helper;

import com.android.volley.VolleyError;

import org.json.JSONObject;

public interface IResult {
	public void notifySuccess(JSONObject response);
	public void notifyError(String requestType, VolleyError error);
}
