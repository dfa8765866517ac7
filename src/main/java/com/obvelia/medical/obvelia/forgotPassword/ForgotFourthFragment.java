/*
 * Shows up to three devices signed in to the account and lets the user sign each one out before
 * moving on. onCreateView binds views, hides the three rows, takes the email and api key from the
 * intent when present, then calls callVolley. callVolley fetches the device list and fills
 * device_info_data and one row per entry. Tapping a row hides it and passes the matching list
 * entry to logoutDevice, and the continue button opens MainActivity in a fresh task. The row
 * handlers index device_info_data, which is filled only in callVolley's success callback.
 */
package com.obvelia.medical.obvelia.forgotPassword;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.VolleyError;
import com.google.firebase.iid.FirebaseInstanceId;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.MainActivity;
import com.obvelia.medical.obvelia.model.Get_Device_Info;
import com.obvelia.medicine.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ForgotFourthFragment extends Fragment {

    @BindView(R.id.first_device_name_txt)
    TextView first_device_name_text;

    @BindView(R.id.first_device_model_txt)
    TextView first_device_model_text;

    @BindView(R.id.first_device_date_txt)
    TextView first_device_date_text;

    @BindView(R.id.second_device_name_txt)
    TextView second_device_name_text;

    @BindView(R.id.second_device_model_txt)
    TextView second_device_model_text;

    @BindView(R.id.second_device_date_txt)
    TextView second_device_date_text;

    @BindView(R.id.third_device_name_txt)
    TextView third_device_name_text;

    @BindView(R.id.third_device_model_txt)
    TextView third_device_model_text;

    @BindView(R.id.third_device_date_txt)
    TextView third_device_date_text;

    @BindView(R.id.continue_btn)
    TextView continue_btn;

    @BindView(com.obvelia.medical.obvelia.R.id.first_logout)
    TextView first_logout;

    @BindView(com.obvelia.medical.obvelia.R.id.second_logout)
    TextView second_logout;

    @BindView(com.obvelia.medical.obvelia.R.id.third_logout)
    TextView third_logout;

    @BindView(com.obvelia.medical.obvelia.R.id.textView2)
    TextView textView2;

    @BindView(com.obvelia.medical.obvelia.R.id.heading_txt)
    TextView heading_text;

    @BindView(R.id.linear1)
    LinearLayout linearLayout1;

    @BindView(com.obvelia.medical.obvelia.R.id.linear2)
    LinearLayout linearLayout2;

    @BindView(R.id.linear3)
    LinearLayout linearLayout3;

    @BindView(com.facebook.R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Public and static, so a value set from other code survives; onCreateView overwrites it only
     * when the intent has an email extra, and both requests send whatever it holds.
     */
    public static String email;
    /**
     * Reset to empty on each view creation and filled from the intent when available.
     */
    String apiKey;
    /**
     * Null until the first successful device fetch, then rebuilt on each success; positions 0, 1
     * and 2 match rows linear1, linear2 and linear3.
     */
    ArrayList<Get_Device_Info> device_info_data;
    Unbinder unbinder;


    public ForgotFourthFragment() {
        // Required empty public constructor
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound view; the callbacks check getView() so they do not touch
        // them afterwards.
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view=inflater.inflate(com.obvelia.medical.obvelia.R.layout.forgot_passord_fragment_4,container,false);
        unbinder=ButterKnife.bind(this,view);

        try {
            Typeface opensans= Typeface.createFromAsset(getContext().getAssets(),"OpenSans-Regular.ttf");

            textView2.setTypeface(opensans);
            heading_text.setTypeface(opensans);
            first_device_date_text.setTypeface(opensans);
            first_device_model_text.setTypeface(opensans);
            first_device_name_text.setTypeface(opensans);
            first_logout.setTypeface(opensans);
            second_device_date_text.setTypeface(opensans);
            second_device_model_text.setTypeface(opensans);
            second_device_name_text.setTypeface(opensans);
            second_logout.setTypeface(opensans);
            third_device_date_text.setTypeface(opensans);
            third_device_model_text.setTypeface(opensans);
            third_device_name_text.setTypeface(opensans);
            third_logout.setTypeface(opensans);
            continue_btn.setTypeface(opensans);
            // Rows start hidden and become visible only for returned devices; this sits inside the
            // font try block, so an exception while setting fonts skips it.
            linearLayout1.setVisibility(View.GONE);
            linearLayout2.setVisibility(View.GONE);
            linearLayout3.setVisibility(View.GONE);
            // Html.fromHtml treats the newline characters as ordinary whitespace, so the br tag is
            // what breaks the line before the bold note.
            heading_text.setText(Html.fromHtml("Please log out from the devices which do not belong to you. If no device is listed, then simply click on 'Continue' button to proceed.\n" +
                    "\n" +
                    "<br><b> Note: </b>Logging out from the device may result in deletion of the downloaded videos."));

        }
        catch (Exception e)
        {

        }
        apiKey="";
        if(getActivity().getIntent().hasExtra("email")){
            email=getActivity().getIntent().getStringExtra("email");
            apiKey=getActivity().getIntent().getStringExtra("apiKey");
        }

        // The device fetch starts each time the view is created, including on recreation.
        callVolley();
        return view;
    }

    /**
     * The row is hidden before the request is sent, and logoutDevice's error callback shows it
     * again. A row that callVolley made visible has its entry at the matching index, so get(0)
     * here reads the first device.
     */
    @OnClick(R.id.linear1)
    public void clickLinear1()
    {
        linearLayout1.setVisibility(View.GONE);
        logoutDevice(device_info_data.get(0));
    }

    @OnClick(com.obvelia.medical.obvelia.R.id.linear2)
    public void clickLinear2()
    {
        linearLayout2.setVisibility(View.GONE);
        logoutDevice(device_info_data.get(1));
    }

    @OnClick(R.id.linear3)
    public void clickLinear3()
    {
        linearLayout3.setVisibility(View.GONE);
        logoutDevice(device_info_data.get(2));
    }

    /**
     * The logout request is not awaited: a failure shows the row again, and an empty token is sent.
     * Only the device id distinguishes one call from another.
     */
    public void logoutDevice(final Get_Device_Info get_device_info)
    {
        try
        {
            IResult mResultCallback = null;
            mResultCallback = new IResult() {
                @Override
                public void notifySuccess(JSONObject response) {
                }

                @Override
                public void notifyError(String requestType, VolleyError error) {
                    // After onDestroyView there is nothing to restore, so a late error is dropped.
                    if (getView() == null) return;
                    // The same instance came from device_info_data, so indexOf finds its slot
                    // unless callVolley has rebuilt the list since; a result of -1 restores no
                    // row.
                    int index = device_info_data.indexOf(get_device_info);
                    if (index == 0) linearLayout1.setVisibility(View.VISIBLE);
                    else if (index == 1) linearLayout2.setVisibility(View.VISIBLE);
                    else if (index == 2) linearLayout3.setVisibility(View.VISIBLE);
                }
            };

            HelperVolley mVolley = new HelperVolley(mResultCallback, getContext());
            Map<String, String> parameters = new HashMap<String, String>();
            parameters.put("email", email);
            parameters.put("appName", Constant.appName);
            parameters.put("platform", "android");
            parameters.put("version", "28");
            parameters.put("id", get_device_info.getId());
            parameters.put("token", "");
            String api = "https://api.example/deviceLogout";
            mVolley.postDataVolleyJsonParams("POSTCALL", api, parameters);
        }
        catch (Exception e)
        {

        }
    }



    /**
     * CLEAR_TASK with NEW_TASK removes the recovery screens, so Back from MainActivity does not
     * return here.
     */
    @OnClick(R.id.continue_btn)
    public void continuee()
    {
        Intent intent=new Intent(getActivity(),MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        getActivity().finish();
        getContext().startActivity(intent);
    }

    public void callVolley() {

        progressBar.setVisibility(View.VISIBLE);
        IResult mResultCallback;
        mResultCallback = new IResult() {
            @Override
            public void notifySuccess(JSONObject response) {

                // A response arriving after the view is destroyed is ignored, since the bound
                // fields are null by then.
                if (getView() == null) return;
                try {
                    progressBar.setVisibility(View.GONE);
                    // A new list on each success drops entries from any earlier fetch.
                    device_info_data = new ArrayList<Get_Device_Info>();

                    // Without a deviceDetails array the list stays empty and every row stays
                    // hidden, leaving only Continue.
                    if (response.has("deviceDetails")) {

                        JSONArray array_device_details = response.getJSONArray("deviceDetails");
                        array_device_details.length();
                        for (int i = 0; i < array_device_details.length(); i++) {

                            JSONObject deviceDetails_Object = array_device_details.getJSONObject(i);

                            // getString throws if any of the six keys is missing; the catch below
                            // then ends the loop, keeping the devices already added and shown.
                            Get_Device_Info get_device_info = new Get_Device_Info(deviceDetails_Object.getString("id"),
                                    deviceDetails_Object.getString("tokenUpdatedAt"),
                                    deviceDetails_Object.getString("deviceName"),
                                    deviceDetails_Object.getString("deviceVersion"),
                                    deviceDetails_Object.getString("deviceManufacture"),
                                    deviceDetails_Object.getString("deviceImage")
                            );
                            // Entries past the third are stored but get no row. Example: four
                            // devices fill rows 1 to 3, and the fourth exists only in the list.
                            device_info_data.add(get_device_info);

                            if (i == 0) {
                                linearLayout1.setVisibility(View.VISIBLE);
                                first_device_name_text.setText(get_device_info.getDeviceName());
                                // The model line joins manufacturer and version with a space, so
                                // "X" and "10" give "X 10".
                                first_device_model_text.setText(get_device_info.getDeviceManufacture() + " " + get_device_info.getDeviceVersion());
                                first_device_date_text.setText(get_device_info.getTokenUpdatedAt());
                            }
                            if (i == 1) {
                                linearLayout2.setVisibility(View.VISIBLE);
                                second_device_name_text.setText(get_device_info.getDeviceName());
                                second_device_model_text.setText(get_device_info.getDeviceManufacture() + " " + get_device_info.getDeviceVersion());
                                second_device_date_text.setText(get_device_info.getTokenUpdatedAt());
                            }
                            if (i == 2) {
                                linearLayout3.setVisibility(View.VISIBLE);
                                third_device_name_text.setText(get_device_info.getDeviceName());
                                third_device_model_text.setText(get_device_info.getDeviceManufacture() + " " + get_device_info.getDeviceVersion());
                                third_device_date_text.setText(get_device_info.getTokenUpdatedAt());
                            }

                        }

                    }

                } catch (org.json.JSONException e) {

                }
            }

            @Override
            public void notifyError(String requestType, final VolleyError error) {
                if (getView() == null) return;
                // On failure only the spinner is hidden; the rows stay hidden and the list stays
                // null.
                progressBar.setVisibility(View.GONE);
            }

        };

        HelperVolley mVolley = new HelperVolley(mResultCallback, getContext());
        try {

            Map<String, String> parameters = new HashMap<String, String>();

            parameters.put("email", email);


            parameters.put("apiKey", apiKey);
            parameters.put("appName", Constant.appName);
            parameters.put("platform", "android");
            parameters.put("version", "28");
            String deviceToken = FirebaseInstanceId.getInstance().getToken();
            // The device's Firebase token is sent with the email and api key.
            parameters.put("token", deviceToken);
            String api = "https://api.example/infoCheck";
            mVolley.postDataVolleyJsonParams("POSTCALL", api, parameters);
        } catch (Exception e) {

        }
    }
}
