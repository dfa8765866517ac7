/*
 * Shows a list of test papers, one row per McqTabValues entry. onCreateViewHolder inflates a row
 * and builds a ViewHolder2, whose constructor binds its views and attaches a share listener and a
 * row listener. onBindViewHolder fills the texts and icon glyphs from the entry at that position.
 * It also copies the paper's id, name, status, online flag, completion state and date into the
 * holder, which the listeners read later. Depending on those copied values, a row click opens the
 * analysis screen, starts the test or shows a dialog. A share click posts the paper id to the
 * share endpoint and offers the returned url through a share chooser.
 */
package com.obvelia.medical.obvelia.prepare.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.Helper.HelperUtil;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.Helper.NetworkConnection;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.McqTabValues;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medical.obvelia.prepare.TakeTest;
import com.obvelia.medical.obvelia.testSeries.Analysis;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TestSeriesRecycler1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Needed by takeTest for the user's email; while it is null, takeTest starts nothing.
     */
    User user =null;
    /**
     * Held as passed in. getItemCount and every bind read it directly, so changes to it show only
     * after the adapter is notified.
     */
    ArrayList<McqTabValues> paperInfos;
    /**
     * Used to show dialogs and toasts, start activities and load font assets.
     */
    private Activity mContext;
    /**
     * Not used for display; takeTest copies it and headTitle into TakeTest's static fields.
     */
    int headId;
    String headTitle;
    FragmentManager fragmentManager;

    public TestSeriesRecycler1(Activity mContext, ArrayList<McqTabValues> paperInfos,
                               FragmentManager fragmentManager, User user, int headId,
                               String headTitle)
    {
        this.mContext = mContext;
        this.paperInfos = paperInfos;
        this.fragmentManager = fragmentManager;
        this.user = user;
        this.headId = headId;
        this.headTitle = headTitle;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.testseries_list_adapter, parent, false);
        return new ViewHolder2(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder only ever creates ViewHolder2.
        ViewHolder2 itemHolder = (ViewHolder2) holder;
        try {
            // the image value is the hex code point of an icon-font glyph
            String image = paperInfos.get(position).getImage();
            // For example, an image value of "f0c5" parses to 61637 and becomes a one-char string.
            // A null, non-hex or out-of-range value throws and is caught, which leaves imageView
            // with whatever text it had before.
            String glyph = new String(Character.toChars(Integer.parseInt(image, 16)));
            itemHolder.imageView.setText(glyph);
        } catch (RuntimeException e) {
        }
        itemHolder.mainText.setText(paperInfos.get(position).getName());
        itemHolder.duration.setText(paperInfos.get(position).getDuration());
        // statusText is shown as the question count, so "25" is displayed as "25 Questions".
        itemHolder.numberofQuestions.setText(paperInfos.get(position).getStatusText() + " Questions");

        // For papers with isOnline 0, the row shows a calendar icon, and the duration text is
        // replaced by the paper date, or by "coming soon" when the date is empty.
        if (paperInfos.get(position).getIsOnline() == 0) {
            itemHolder.icon2.setText(R.string.icon_cal);
            if (paperInfos.get(position).getPaperDate().equals("")) {
                itemHolder.duration.setText("coming soon");
            } else {
                itemHolder.duration.setText(paperInfos.get(position).getPaperDate());
            }
        }
        // icon3 is made visible on every bind because a recycled row may still be GONE from an
        // earlier offline paper.
        itemHolder.icon3.setVisibility(View.VISIBLE);
        // With status 1 and online, prevQuesOnline 1 shows a check, 0 shows a pause and 2 shows a
        // play icon. With status 1 but not online, icon3 is hidden. Any other status shows a lock.
        if (paperInfos.get(position).getStatus() == 1) {
            if (paperInfos.get(position).getIsOnline() == 1) {

                if (paperInfos.get(position).getPrevQuesOnline() == 1) {
                    itemHolder.icon3.setText(R.string.icon_check_circle);
                }
                if (paperInfos.get(position).getPrevQuesOnline() == 0) {
                    itemHolder.icon3.setText(R.string.icon_pause_circle);
                }
                if (paperInfos.get(position).getPrevQuesOnline() == 2) {
                    itemHolder.icon3.setText(R.string.icon_play_circle);
                }
            } else {
                itemHolder.icon3.setVisibility(View.GONE);
            }
        } else {
            itemHolder.icon3.setText(R.string.icon_lock);
        }

        // The icon font is applied to the icon views so that the icon string resources and the
        // parsed glyph render as symbols rather than raw characters.
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fontawesome-webfont.ttf");
        itemHolder.icon2.setTypeface(typeface);
        itemHolder.icon3.setTypeface(typeface);
        itemHolder.imageView.setTypeface(typeface);


        // These values are copied because the click listeners are created once per holder and must
        // act on whichever paper is currently bound. For example, id 42 is stored as "42".
        itemHolder.paperId = "" + paperInfos.get(position).getId();
        itemHolder.paperName = paperInfos.get(position).getName();
        itemHolder.isComplete = paperInfos.get(position).getPrevQuesOnline();
        itemHolder.status = paperInfos.get(position).getStatus();
        itemHolder.isOnline = paperInfos.get(position).getIsOnline();
        itemHolder.date = paperInfos.get(position).getPaperDate();
        itemHolder.paperInfo = paperInfos.get(position);
        itemHolder.Share_icon.setTypeface(typeface);
        try {
            // If the asset cannot be loaded, the exception is caught and the text views keep their
            // current typeface.
            Typeface myFont1 = Typeface.createFromAsset(this.mContext.getAssets(), "OpenSans-Regular.ttf");
            itemHolder.mainText.setTypeface(myFont1);
            itemHolder.duration.setTypeface(myFont1);
            itemHolder.numberofQuestions.setTypeface(myFont1);
            itemHolder.share_text.setTypeface(myFont1);
            itemHolder.syllabusText.setTypeface(myFont1);
        } catch (Exception e) {

        }
    }

    @Override
    public int getItemCount() {
        return paperInfos.size();
    }

    /**
     * Row holder whose listeners read the paper values that onBindViewHolder stores in its fields.
     */
    public class ViewHolder2 extends RecyclerView.ViewHolder {
        String paperId, paperName;
        /**
         * Holds the paper's prevQuesOnline value: 1 opens analysis, while 0 or 2 starts the test.
         */
        int isComplete;
        int status, isOnline;
        @BindView(R.id.package_list_textView2)
        TextView mainText;
        @BindView(R.id.book_discription_wishlist)
        TextView share_text;
        @BindView(R.id.package_list_syllabus)
        TextView syllabusText;
        @BindView(com.obvelia.medicine.R.id.prepare_list_adapter_imageView)
        TextView imageView;
        @BindView(R.id.testseries_list_adapter_icon2)
        TextView icon2;
        @BindView(R.id.testseries_list_adapter_icon3)
        TextView icon3;
        @BindView(R.id.testseries_list_adapter_no_of_questions)
        TextView numberofQuestions;
        @BindView(R.id.testseries_list_adapter_duration)
        TextView duration;
        @BindView(R.id.share)
        LinearLayout iconShare;
        @BindView(R.id.share_icon)
        TextView Share_icon;
        String date;
        /**
         * Shared between the share click and its callbacks, which dismiss it.
         */
        ProgressDialog progressDialog;
        McqTabValues paperInfo;
        public ViewHolder2(View itemView) {
            super(itemView);
            // Binding must come before the listeners are attached, because iconShare is null until
            // ButterKnife assigns it.
            ButterKnife.bind(this, itemView);
            iconShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is shown before the connection check. It is then dismissed on
                    // success, on error, or when no connection is found.
                    progressDialog = ProgressDialog.show(TestSeriesRecycler1.this.mContext, "", "Loading...");
                    try {


                    NetworkConnection nw = new NetworkConnection(TestSeriesRecycler1.this.mContext);
                    if (nw.isConnectingToInternet()) {

                        IResult mResultCallback = new IResult() {
                            @Override
                            public void notifySuccess(JSONObject response) {
                                progressDialog.dismiss();

                                try {
                                    Intent sendIntent = new Intent();
                                    sendIntent.setAction(Intent.ACTION_SEND);
                                    sendIntent.setType("text/plain");
                                    // The response must carry a "url" key. If it is missing, the
                                    // JSONException is caught and no chooser is opened.
                                    String url = response.getString("url");

                                    String shareBody = url;
                                    String shareSub = "Subject Here";
                                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                                    sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                                    TestSeriesRecycler1.this.mContext.startActivity(Intent.createChooser(sendIntent,
                                            "Share via"));
                                } catch (JSONException e) {
                                }


                            }

                            @Override
                            public void notifyError(String requestType, VolleyError error) {
                                progressDialog.dismiss();
                            }
                        };

                        HelperVolley registerVolley = new HelperVolley(mResultCallback, TestSeriesRecycler1.this.mContext);
                        // The paper id goes first in the form-encoded body, so paperId "42" sends
                        // "value=42&helper=test&platform=android&courseID=1&appName=" followed by
                        // the app name.
                        registerVolley.postDataVolleyParamsEncrypted("POSTCALL", "value=" + paperId +
                                "&helper=test&platform=android&courseID=1&appName=" + Constant.appName, TestSeriesRecycler1.this.mContext,
                                Constant.shareUrl);
                    } else {
                        progressDialog.dismiss();
                        Toast.makeText(TestSeriesRecycler1.this.mContext, "No Internet Connection Found",
                                Toast.LENGTH_LONG).show();
                    }
                    }
                    catch (Exception e){

                    }
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Uses the same status, online and completion values as the icon3 choice in
                    // onBindViewHolder, so the action matches the icon shown.
                    if (status == 1) {
                        if (isOnline == 1) {
                            if (isComplete == 1) {
                                Intent i = new Intent(TestSeriesRecycler1.this.mContext, Analysis.class);
                                i.putExtra("paperId", "" + paperId);
                                i.putExtra("paperName", paperName);
                                // The Analysis screen also receives "from" as the string "0".
                                i.putExtra("from", "0");
                                TestSeriesRecycler1.this.mContext.startActivity(i);
                            }
                            if (isComplete == 0) {
                                takeTest();

                            }
                            if (isComplete == 2) {
                                takeTest();

                            }
                        } else {
                            String info;
                            HelperUtil helperUtil = new HelperUtil();
                            // An empty date, or one containing "Coming", gives the generic
                            // message; otherwise the date is quoted, e.g. "This test will go live
                            // on 12 Jan".
                            if (date.equals("") || date.contains("Coming"))
                                info = "This test will be live soon";
                            else
                                info = "This test will go live on " + date;
                            helperUtil.showDialog(TestSeriesRecycler1.this.mContext,
                                    info,
                                    "Want to see the complete schedule?", "close", 1,2);
                        }
                    } else {
                        // Any status other than 1 is treated as premium-only, whatever the online
                        // or completion values are.
                        HelperUtil helperUtil = new HelperUtil();
                        helperUtil.showDialog(TestSeriesRecycler1.this.mContext,
                                "This test is available only for Premium subscribers.",
                                "Want to check premium plan?", "View Plan", 0,1);
                    }
                }
            });
        }
        public void takeTest(){
            if(TestSeriesRecycler1.this.user == null || TestSeriesRecycler1.this.mContext == null){

            }
            else {
                try {

                    String urlCall = "https://testportal.example/exam/initializeExam.php?paperID=" + paperId + "&" +
                            "userEmail=" + Uri.encode(TestSeriesRecycler1.this.user.getEmail(), "@") + "&app=1&android=1";
                    Log.e("tajet1","takee");
                    Intent intent = new Intent(TestSeriesRecycler1.this.mContext, TakeTest.class);
                    // These are static fields, so they are set before startActivity for the
                    // started screen to read. A later takeTest call overwrites them for all
                    // readers.
                    TakeTest.headId = TestSeriesRecycler1.this.headId;
                    TakeTest.headTitle =TestSeriesRecycler1.this.headTitle;
                    intent.putExtra("takeTest", urlCall);
                    intent.putExtra("paperId", paperId);
                    intent.putExtra("paperName", paperName);
                    TestSeriesRecycler1.this.mContext.startActivity(intent);

                } catch (Exception e) {
                }


            }
        }
    }
}
