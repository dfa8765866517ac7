package com.obvelia.medical.obvelia.ecommerce.adapters;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.ecommerce.EcomHelper;
import com.obvelia.medical.obvelia.ecommerce.fragments.ViewCart;

import org.json.JSONObject;

/**
 * The answer to a cart row's remove request. The row's click listener hands itself in; once the
 * row is removed, the open cart (EcomHelper.onClickViewCart tags it with its class name) reloads
 * as it does when resumed.
 */
public class RemoveFromCartListener implements IResult {
    View.OnClickListener source;

    public RemoveFromCartListener(View.OnClickListener source) {
        this.source = source;
    }

    @Override
    public void notifySuccess(JSONObject response) {
        Fragment cart = EcomHelper.fragmentManager.findFragmentByTag(ViewCart.class.getName());
        if (cart instanceof ViewCart) ((ViewCart) cart).commonFunction1();
    }

    @Override
    public void notifyError(String requestType, VolleyError error) {
        Log.e("RemoveFromCart", "" + error);
    }
}
