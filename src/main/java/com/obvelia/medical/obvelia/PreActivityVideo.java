/*
 * Shows faculty details for one video sub-topic and then opens the video player for that
 * sub-topic. onCreate reads the sub-topic id from the launching intent and loads the stored user.
 * Only when a user exists does it call setContentData, which posts the id and the user's email
 * through HelperVolley. The success callback fills the image, name, subject and info views from
 * the first entry of the response's facultyInfo array. Tapping start clears static state held by
 * InfoFragment and RelatedVideoFragment, then launches VideoActivity with the same id.
 */
package com.obvelia.medical.obvelia;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medical.obvelia.video.adapter.InfoFragment;
import com.obvelia.medical.obvelia.video.adapter.RelatedVideoFragment;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class PreActivityVideo extends AppCompatActivity
{

    SharedPreferences sharedPreferences;
    String aes;
    User user;
    @BindView(R.id.subject)
    TextView subject;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.image)
    CircleImageView imageView;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.start)
    LinearLayout start;
    int subjectId;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_video);
        ButterKnife.bind(this);
        // The launching intent must carry extras; getExtras() returns null when none were put, and
        // this line would then throw. A missing "subjectId" key reads as 0.
        subjectId=getIntent().getExtras().getInt("subjectId");
        sharedPreferences = getSharedPreferences("medicine",MODE_PRIVATE);
        aes = sharedPreferences.getString("AESKey", "");
        // Supplies the email that is sent in the request body. With no stored user no request is
        // made, as in PartnersActivity.
        user = new DataHandlerUser().getUser(getApplicationContext());
        if (user != null)
            setContentData();
    }

    /**
     * Must run only after user is set, because the request body reads user.getEmail(); onCreate
     * keeps that order.
     */
    public void setContentData(){
        progressBar.setVisibility(View.VISIBLE);
        IResult mResultCallback = new IResult() {
            @Override
            public void notifySuccess(JSONObject response) {


                progressBar.setVisibility(View.GONE);
                try {
                    // Only the first element of facultyInfo is used. A missing key, an empty array
                    // or a missing name, subject or info field throws JSONException, which is
                    // caught, so any views not yet filled keep their layout text.
                    JSONObject jsonObject=response.getJSONArray("facultyInfo").getJSONObject(0);
                    try {
                        // The image load has its own try so a bad or missing image value cannot
                        // stop the text fields below from being filled. The logo shows while
                        // loading and when loading fails.
                        Picasso.with(PreActivityVideo.this.getApplicationContext())
                                .load(""+jsonObject.get("image")).placeholder(R.drawable.logo).fit().error(R.drawable.logo).into(imageView);
                    }catch (Exception e){

                    }

                    name.setText(jsonObject.getString("name"));
                    subject.setText(jsonObject.getString("subject"));
                    content.setText(jsonObject.getString("info"));
                } catch (JSONException e) {

                }

            }
            @Override
            public void notifyError(String requestType, VolleyError error)
            {

            }

        };

        HelperVolley mVolleyService = new HelperVolley(mResultCallback,getApplicationContext());
        // Form-style body, for example subjectId 42 gives "subTopicID=42&email=" followed by the
        // stored email.
        String postD =  "subTopicID="+subjectId+
                "&email="+user.getEmail();
        String baseUrl  = "https://medical.obvelia.com/api/app/v2/videoInfo.php?";
        try {
            mVolleyService.postDataVolleyParamsEncrypted("POSTCALL",postD,getApplicationContext(),baseUrl);
        } catch (Exception e) {

        }


    }

    @OnClick(R.id.start)
    public void onStartVideo(){

        Intent intent = new Intent(getApplicationContext(), VideoActivity.class);
        //To pass the subTopic Id for the Video
        intent.putExtra("subjectId", subjectId);
        intent.putExtra("paper", "0");
        // These static fields live on the fragment classes, not on any instance, so they keep
        // their values between screens; they are reset before VideoActivity starts.
        InfoFragment.infomation="";
        RelatedVideoFragment.relatedVideosTreeMap=null;
        startActivity(intent);
    }
}
