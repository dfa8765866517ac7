/*
 * Row holder for a dismissible dashboard notification card: a tap records a hit on the server and
 * then navigates, and a tap on its cross image removes the card from the owning adapter and asks
 * the server to hide it. The owning adapter must set user, apiKey, dashBoardValues,
 * recyclerViewStickyAdapter, functionName and url before any click. Both server calls send the
 * same form fields through HelperVolley and ignore the response. dashBoardValues.getOrder() serves
 * both as the key passed to editData and as the userNotificationID sent to the server.
 */
package com.obvelia.medical.obvelia.adapters;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.MainActivityHelper;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.DashBoardValues;
import com.obvelia.medical.obvelia.model.User;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ViewHolder14 extends RecyclerView.ViewHolder {

    @BindView(R.id.view1)
    public View view1;
    @BindView(R.id.view2)
    public View view2;
    @BindView(R.id.view3)
    public View view3;
    @BindView(R.id.view4)
    public View view4;
    @BindView(R.id.view5)
    public View view5;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(com.obvelia.medicine.R.id.text3)
    TextView text3;
    @BindView(R.id.image1)
    ImageView imageViewCross;
    @BindView(R.id.linearLayout)
    RelativeLayout linearLayout;
    @BindView(R.id.cardview)
    RelativeLayout cardview;
    private AdapterView.OnItemClickListener clickListener;
    /**
     * Sent as the apiKey form field in both requests.
     */
    public String apiKey;
    public User user;
    /**
     * Its getOrder() value identifies this notification both to the adapter and to the server.
     */
    public DashBoardValues dashBoardValues;
    /**
     * Owning adapter whose editData is called with the order when the cross is tapped; a null
     * value disables dismissal entirely.
     */
    public RecyclerViewStickyAdapter recyclerViewStickyAdapter;
    public String functionName, url;

    public ViewHolder14(View itemView) {
        super(itemView);


        ButterKnife.bind(this, itemView);

        imageViewCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cross does nothing unless the adapter, the notification values and the user
                // are all set, so a holder bound without them ignores the tap.
                if (recyclerViewStickyAdapter != null) {
                    if (dashBoardValues != null) {
                        if (user != null) {
                            // The row is updated in the adapter before the request is built, so
                            // the list changes even if the hide request later fails or is never
                            // sent.
                            recyclerViewStickyAdapter.editData(dashBoardValues.getOrder());
                            try {
                                // The callbacks are empty, so neither server success nor an error
                                // has any effect on the UI.
                                IResult mResultCall = new IResult() {
                                    @Override
                                    public void notifySuccess(JSONObject response) {

                                    }

                                    @Override
                                    public void notifyError(String requestType, VolleyError error) {

                                    }


                                };
                                HelperVolley mVolleyService = new HelperVolley(mResultCall, itemView.getContext());
                                Map<String, String> params = new HashMap<String, String>();
                                params.put("email", user.getEmail());
                                params.put("appName", Constant.appName);
                                params.put("platform", "android");
                                params.put("version", "28");
                                params.put("apiKey", apiKey);
                                // Concatenating with an empty string turns the course id and the
                                // order into their decimal text; for example, an order of 7 is
                                // sent as "7".
                                params.put("courseID", "" + user.getCourseId());
                                params.put("userNotificationID", "" + dashBoardValues.getOrder());
                                // Posts the same fields as callVolley, but to the hideUserNoti
                                // endpoint.
                                mVolleyService.postDataVolleyJsonParams("POSTCALL", Constant.hideUserNoti, params);
                            } catch (Exception e) {

                            }


                        }

                    }
                }
            }
        });
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hit is queued before navigation starts, and navigation does not wait for the
                // response.
                callVolley();
                new Helper().nextIntent(functionName, v.getContext(), url, 0, null);
            }
        });
        try {
            // Unlike the other holders, this one loads the typeface through
            // MainActivityHelper.context rather than the item view's context, so that static field
            // must be set when the holder is created; otherwise the exception is swallowed and the
            // default fonts remain.
            Typeface font1 = Typeface.createFromAsset(MainActivityHelper.context.getAssets(), "OpenSans-Regular.ttf");//font file name
            text1.setTypeface(font1);
            text2.setTypeface(font1);
            text3.setTypeface(font1);
        } catch (Exception e) {

        }

    }

    /**
     * Sends the hit request to getUserHits with the notification's fields. If user or
     * dashBoardValues is null, the resulting exception is caught and nothing is sent.
     */
    public void callVolley() {
        try {
            IResult mResultCall = new IResult() {
                @Override
                public void notifySuccess(JSONObject response) {

                }

                @Override
                public void notifyError(String requestType, VolleyError error) {

                }


            };
            HelperVolley mVolleyService = new HelperVolley(mResultCall, itemView.getContext());
            Map<String, String> params = new HashMap<String, String>();
            params.put("email", user.getEmail());
            params.put("appName", Constant.appName);
            params.put("platform", "android");
            params.put("version", "28");
            params.put("apiKey", apiKey);
            params.put("courseID", "" + user.getCourseId());
            params.put("userNotificationID", "" + dashBoardValues.getOrder());
            mVolleyService.postDataVolleyJsonParams("POSTCALL", Constant.getUserHits, params);
        } catch (Exception e) {

        }
    }
}
