/*
 * Shows a user's registered devices in a warning dialog list, one row per device with name,
 * manufacturer and version, token update time, image and a logout button. Tapping logout posts a
 * device-logout request through HelperVolley using the stored email and that row's id. On success
 * the device is dropped from the shared list and the rows redrawn, or, when at most one device was
 * listed, the login flow continues through LoginSignUpInterface. The context field is assigned
 * only in getView, so callVolley relies on at least one row having been drawn first.
 */
package com.obvelia.medical.obvelia.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.interfaces.LoginSignUpInterface;
import com.obvelia.medical.obvelia.model.Get_Device_Info;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class Device_Warning_Dialog_Adapter extends BaseAdapter {
    /**
     * Taken from the parent view each time getView runs and later handed to HelperVolley when a
     * logout request is built.
     */
    Context context;
    /**
     * Same list object the caller passed in, so removals after a successful logout also change the
     * caller's list.
     */
    ArrayList<Get_Device_Info> device_data;
    Activity activity;
    String email;
    public Integer[] backgrounds = {};
    LoginSignUpInterface loginHelper;

    public Device_Warning_Dialog_Adapter(ArrayList<Get_Device_Info> device_data, String email, LoginSignUpInterface loginHelper, Activity activity) {
        this.device_data = device_data;
        this.email = email;
        this.loginHelper = loginHelper;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Row count follows the list size, so a removed device disappears once
        // notifyDataSetChanged redraws the list.
        return device_data.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        context = parent.getContext();
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated on every call; convertView is never reused.
        final View rootView = layoutInflater.inflate(R.layout.device_warning_dialog_adapter, parent, false);
        // Any exception while filling the row is swallowed and the partly filled row is still
        // returned.
        try {
            final TextView device_name_txt = rootView.findViewById(R.id.device_name_txt);
            final TextView device_model_txt = rootView.findViewById(R.id.device_model_txt);
            final TextView device_date_txt = rootView.findViewById(R.id.device_date_txt);
            final TextView logout = rootView.findViewById(R.id.logout);
            device_name_txt.setText(device_data.get(position).getDeviceName());
            device_model_txt.setText(device_data.get(position).getDeviceManufacture() + " " + device_data.get(position).getDeviceVersion());
            device_date_txt.setText(device_data.get(position).getTokenUpdatedAt());
            ImageView imageView = rootView.findViewById(R.id.device_img);
            String deviceImage = device_data.get(position).getDeviceImage();
            // A non-null string that is blank after trimming skips the Picasso load and leaves the
            // image view empty.
            if (deviceImage == null || deviceImage.trim().length() > 0)
                Picasso.with(activity).load(deviceImage).into(imageView);
            // The font is read from assets again for every row drawn.
            Typeface tf = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
            device_name_txt.setTypeface(tf);
            device_model_txt.setTypeface(tf);
            device_date_txt.setTypeface(tf);
            logout.setTypeface(tf);
            logout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Position was captured when the row was drawn, so it is checked against the
                    // current size in case devices were removed since then.
                    if (device_data.size() > 0 && position < device_data.size())
                        callVolley(device_data.get(position));
                }
            });
        } catch (Exception exception) {
        }

        return rootView;
    }

    public void callVolley(final Get_Device_Info device_info) {
        try {
            IResult iResult = new IResult() {
                @Override
                public void notifySuccess(JSONObject response) {
                    // With two or more devices, the logged-out one is removed by id; for example
                    // ids [a, b, c] with b logged out leave [a, c].
                    if (device_data != null && device_data.size() > 1) {
                        for (int i = 0; i < device_data.size(); i++) {
                            if (device_data.get(i).getId().equals(device_info.getId())) {
                                device_data.remove(device_data.get(i));
                            }
                        }
                        notifyDataSetChanged();
                    } else {
                        // Last remaining device was logged out: continue the login flow
                        if (loginHelper != null && activity != null)
                            loginHelper.continueAfterDeviceWarning();
                    }
                }

                @Override
                public void notifyError(String requestType, VolleyError error) {

                }
            };
            // Uses the context stored by the most recent getView call.
            HelperVolley helperVolley = new HelperVolley(iResult, context);
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("email", email);
            map.put("appName", Constant.appName);
            map.put("platform", "android");
            map.put("version", "28");
            map.put("id", device_info.getId());
            map.put("token", "");
            // The map is posted as request parameters under the "POSTCALL" request type, and the
            // response arrives in iResult.
            helperVolley.postDataVolleyJsonParams("POSTCALL", "https://service.example/deviceLogout", map);
        } catch (Exception exception) {
        }
    }
}
