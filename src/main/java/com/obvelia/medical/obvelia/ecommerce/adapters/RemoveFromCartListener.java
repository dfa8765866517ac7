package com.obvelia.medical.obvelia.ecommerce.adapters;

import android.util.Log;
import android.view.View;

import com.android.volley.VolleyError;
import com.obvelia.medical.obvelia.Helper.IResult;

import org.json.JSONObject;

/**
 * The answer to a cart row's remove request. The row's click listener hands itself in; the
 * removal shows when the cart is fetched again.
 */
public class RemoveFromCartListener implements IResult {
    View.OnClickListener source;

    public RemoveFromCartListener(View.OnClickListener source) {
        this.source = source;
    }

    @Override
    public void notifySuccess(JSONObject response) {
        Log.d("RemoveFromCart", "" + response);
    }

    @Override
    public void notifyError(String requestType, VolleyError error) {
        Log.e("RemoveFromCart", "" + error);
    }
}
