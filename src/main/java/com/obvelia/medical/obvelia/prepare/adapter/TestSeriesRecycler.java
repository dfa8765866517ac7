/*
 * Lists test papers in a RecyclerView, one testseries_list_adapter row per PaperInfo, and routes a
 * tap on a row to results, a test, or an informational dialog. onBindViewHolder fills the row's
 * widgets from the paper and copies its id, name, status, online and completion flags onto the
 * holder. The click listeners are set up once in the ViewHolder2 constructor and read those
 * copies, so a recycled holder acts on the paper it last showed. Locked or not-yet-live papers
 * open either this adapter's bottom dialog, built on prepare_activity, or HelperUtil's dialog,
 * depending on Prepare_Activity.timerSet. A share button posts the paper id to a share endpoint
 * when online, and otherwise shares a store link.
 */
package com.obvelia.medical.obvelia.prepare.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.obvelia.medical.obvelia.ApplicationController;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.Helper.HelperUtil;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.Helper.NetworkConnection;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.WebView;
import com.obvelia.medical.obvelia.model.PaperInfo;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medical.obvelia.packages.Packages;
import com.obvelia.medical.obvelia.prepare.Prepare_Activity;
import com.obvelia.medical.obvelia.prepare.TakeTest;
import com.obvelia.medical.obvelia.testSeries.Analysis;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TestSeriesRecycler extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity mContext;
    /**
     * Backs the list: getItemCount returns its size and every bind indexes it by adapter position,
     * so it must not be null.
     */
    ArrayList<PaperInfo> paperInfos;
    FragmentManager fragmentManager;
    /**
     * Supplies email, phone and course id to takeTest, the share click and the dialogs; takeTest
     * returns early when it is null.
     */
    User user = null;
    Prepare_Activity prepare_activity;
    /**
     * Optional map from adapter position to a section title; null is handled the same as a
     * position with no entry.
     */
    HashMap<Integer, String> indexs;

    /**
     * When this is 1, takeTest does not write the row's positions into Prepare_Activity's static
     * fields.
     */
    int fromRapidRevision;


    /**
     * Stores the given references as they are; the adapter keeps no list of its own.
     */
    public TestSeriesRecycler(Activity mContext, ArrayList<PaperInfo> paperInfos, FragmentManager fragmentManager, User user, Prepare_Activity prepare_activity, HashMap<Integer, String> indexs, int fromRapidRevision) {
        this.mContext = mContext;
        this.paperInfos = paperInfos;
        this.fragmentManager = fragmentManager;
        this.user = user;
        this.prepare_activity = prepare_activity;
        this.indexs = indexs;
        this.fromRapidRevision = fromRapidRevision;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; every position uses
        // this one layout and holder type.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.testseries_list_adapter, parent, false);
        return new ViewHolder2(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int innerPosition) {

        // The cast holds because onCreateViewHolder only returns ViewHolder2.
        ViewHolder2 holder1 = (ViewHolder2) holder;
        // For positions that have a title in indexs, the title is written into mainTextTop; the
        // enclosing top layout is set GONE in both branches.
        if (indexs != null && indexs.containsKey(innerPosition)) {
            holder1.linearLayout.setVisibility(View.GONE);
            holder1.mainTextTop.setText(indexs.get(innerPosition));
        } else {
            holder1.linearLayout.setVisibility(View.GONE);
        }
        try {
            // placeholder and error both show the logo, and fit() scales the image to the view's
            // bounds. A runtime exception from the load is caught, so the texts below are still
            // filled.
            Picasso.with(mContext).load(paperInfos.get(innerPosition).getImage()).placeholder(R.drawable.logo).fit().error(R.drawable.logo).into(((ViewHolder2) holder).imageView);
        } catch (RuntimeException e) {
        }

        holder1.mainText.setText(paperInfos.get(innerPosition).getPaperName());
        holder1.duration.setText(paperInfos.get(innerPosition).getPaperDuration());
        holder1.numberofQuestions.setText(paperInfos.get(innerPosition).getPaperQuestions());
        try {
            // A null or empty syllabus hides both the syllabus text and its label. Each branch
            // sets both views explicitly because the holder may still carry the visibility from an
            // earlier row.
            if (paperInfos.get(innerPosition).getSylabbus() != null && !paperInfos.get(innerPosition).getSylabbus().equals("")) {
                holder1.sylabbus.setText(paperInfos.get(innerPosition).getSylabbus());
                holder1.sylabbus.setVisibility(View.VISIBLE);
                holder1.syl.setVisibility(View.VISIBLE);
            } else {
                holder1.sylabbus.setVisibility(View.GONE);
                holder1.syl.setVisibility(View.GONE);
            }

            // icon4 is reset to visible first because a recycled holder may still have it
            // INVISIBLE from an earlier offline row.
            holder1.icon4.setVisibility(View.VISIBLE);
            // For a paper that is not online, the duration text is replaced. An empty date shows
            // "coming soon" and keeps icon4. Any other date is shown in its place and icon4
            // becomes INVISIBLE, which keeps its space in the row. An exception here is caught,
            // and the texts set above stay.
            if (paperInfos.get(innerPosition).getIsOnline() == 0) {
                if (paperInfos.get(innerPosition).getPaperDate().equals("")) {
                    holder1.duration.setText("coming soon");
                } else {
                    holder1.duration.setText(paperInfos.get(innerPosition).getPaperDate());
                    holder1.icon4.setVisibility(View.INVISIBLE);
                }
            }

        } catch (Exception e) {

        }
        // Status 1 or 2 marks a paper the user can open. For online papers, isComplete picks the
        // label: 1 gives "View Result", 0 gives "Resume Test" and 2 gives "Start Test", each with
        // the question icon. For example, status 2, online 1 and isComplete 0 shows "Resume Test",
        // and a tap then calls takeTest.
        if (paperInfos.get(innerPosition).getStatus() == 1 || paperInfos.get(innerPosition).getStatus() == 2) {

            if (paperInfos.get(innerPosition).getIsOnline() == 1) {
                if (paperInfos.get(innerPosition).getIsComplete() == 1) {
                    holder1.status_txt.setText("View Result");
                    holder1.icon3.setImageResource(R.drawable.question_circle_solid);
                    holder1.icon3.setVisibility(View.VISIBLE);
                }

                if (paperInfos.get(innerPosition).getIsComplete() == 0) {
                    holder1.status_txt.setText("Resume Test");
                    holder1.icon3.setImageResource(R.drawable.question_circle_solid);
                    holder1.icon3.setVisibility(View.VISIBLE);

                }

                if (paperInfos.get(innerPosition).getIsComplete() == 2) {
                    holder1.status_txt.setText("Start Test");
                    holder1.icon3.setImageResource(R.drawable.question_circle_solid);
                    holder1.icon3.setVisibility(View.VISIBLE);
                }
            } else {
                // Accessible papers that are not online hide icon3 and clear the label; the click
                // handler shows their go-live message instead.
                holder1.icon3.setVisibility(View.GONE);
                holder1.status_txt.setText("");
            }


            if (paperInfos.get(innerPosition).getStatus() == 100) {
            }

        } else {
            // Any other status shows the icon with an empty label; the row click treats these
            // papers as locked and offers plans.
            holder1.icon3.setImageResource(R.drawable.question_circle_solid);
            holder1.icon3.setVisibility(View.VISIBLE);
            holder1.status_txt.setText("");
        }
        Typeface font = Typeface.createFromAsset(mContext.getAssets(), "fontawesome-webfont.ttf");

        // These copies are what the listeners in the ViewHolder2 constructor read. They must be
        // refreshed on every bind because holders are reused across positions.
        holder1.paperId = paperInfos.get(innerPosition).getPaperID();
        holder1.paperName = paperInfos.get(innerPosition).getPaperName();
        holder1.isComplete = paperInfos.get(innerPosition).getIsComplete();
        holder1.status = paperInfos.get(innerPosition).getStatus();
        holder1.isOnline = paperInfos.get(innerPosition).getIsOnline();
        holder1.date = paperInfos.get(innerPosition).getPaperDate();
        holder1.paperInfo = paperInfos.get(innerPosition);
        holder1.innerPosition = innerPosition;


    }

    @Override
    public int getItemCount() {
        return paperInfos.size();
    }

    /**
     * Holds the row's widgets, which ButterKnife binds in the constructor, plus a snapshot of the
     * paper bound last.
     */
    public class ViewHolder2 extends RecyclerView.ViewHolder {
        @BindView(R.id.package_list_textView2)
        TextView mainText;

        @BindView(com.obvelia.medicine.R.id.prepare_list_adapter_imageView)
        ImageView imageView;
        @BindView(R.id.testseries_list_adapter_icon3)
        ImageView icon3;

        @BindView(R.id.testseries_list_adapter_icon4)
        ImageView icon4;
        @BindView(R.id.testseries_list_adapter_no_of_questions)
        TextView numberofQuestions;
        @BindView(R.id.status_txt)
        TextView status_txt;
        @BindView(R.id.testseries_list_adapter_duration)
        TextView duration;
        @BindView(R.id.package_list_syllabus)
        TextView sylabbus;
        @BindView(R.id.syl)
        TextView syl;
        @BindView(R.id.share)
        LinearLayout share;
        @BindView(R.id.top)
        LinearLayout linearLayout;
        @BindView(R.id.mainText)
        TextView mainTextTop;
        /**
         * Set on every bind. The click handlers branch on status, isOnline and isComplete in the
         * same way the bind logic chose the row's label.
         */
        String paperName;
        String date;
        String paperId;
        int status;
        int isComplete;
        int isOnline;
        /**
         * onBindViewHolder does not set this; takeTest passes it to Prepare_Activity together with
         * innerPosition.
         */
        int outerPosition;
        int innerPosition;
        PaperInfo paperInfo;


        public ViewHolder2(View view) {
            super(view);
            // bind must run before anything below touches mainText, share or the other views,
            // since those fields are null until then.
            ButterKnife.bind(this, view);
            // Fonts are loaded from assets inside a try, so a missing font file leaves the default
            // typefaces instead of stopping row creation.
            try {
                Typeface regular = Typeface.createFromAsset(view.getContext().getAssets(), "OpenSans-Regular.ttf");
                Typeface semiBold = Typeface.createFromAsset(view.getContext().getAssets(), "OpenSans-SemiBold.ttf");
                Typeface italic = Typeface.createFromAsset(view.getContext().getAssets(), "OpenSans-Italic.ttf");
                mainText.setTypeface(semiBold);
                numberofQuestions.setTypeface(regular);
                duration.setTypeface(regular);
                sylabbus.setTypeface(italic);
                syl.setTypeface(italic);
                sylabbus.setTypeface(italic);
                mainTextTop.setTypeface(semiBold);
            } catch (Exception e) {

            }
            // When online, it shows a progress dialog and POSTs the paper id with the user's
            // course, email, app name and decrypted API key; the response's "url" field becomes
            // the share text. When offline, it shares a store link built from the package name.
            // Both network callbacks dismiss the progress dialog, so it closes whether the request
            // succeeds or fails.
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        NetworkConnection networkConnection = new NetworkConnection(mContext);
                        if (networkConnection.isConnectingToInternet()) {
                            ProgressDialog pd = ProgressDialog.show(mContext, "", "Please Wait....", true);
                            IResult mResultCallback = new IResult() {
                                @Override
                                public void notifySuccess(JSONObject response) {
                                    pd.dismiss();
                                    try {
                                        Intent sendIntent = new Intent();
                                        sendIntent.setAction(Intent.ACTION_SEND);
                                        sendIntent.setType("text/plain");
                                        String shareText = response.getString("url");
                                        // Turns each two-character backslash-n sequence in the
                                        // server text into a real line break before sharing.
                                        shareText = shareText.replace("\\n", "\n");
                                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                                        sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                                        mContext.startActivity(Intent.createChooser(sendIntent, "Share via"));
                                    } catch (JSONException e) {
                                    }
                                }

                                @Override
                                public void notifyError(String requestType, VolleyError error) {
                                    pd.dismiss();
                                }
                            };
                            HelperVolley mHelperVolley = new HelperVolley(mResultCallback, mContext);
                            HashMap<String, String> params = new HashMap<String, String>();
                            // paperInfo and user are the values set at bind time, so they describe
                            // the row whose share button was tapped.
                            params.put("value", paperInfo.getPaperID());
                            params.put("helper", "test");
                            params.put("platform", "android");
                            params.put("courseID", "" + user.getCourseId());
                            params.put("email", user.getEmail());
                            params.put("appName", Constant.appName);
                            params.put("version", "28");
                            mContext.getSharedPreferences("medicine", Context.MODE_PRIVATE);
                            params.put("apiKey", ApplicationController.getInstance().getUserPropertiesObvelia().getDecryptApiKey());
                            mHelperVolley.postDataVolleyJsonParams("POSTCALL", "https://web.examprep.example/share", params);
                        } else {
                            Toast.makeText(mContext, "No Internet Connection Found", Toast.LENGTH_LONG).show();
                            String appPackageName = mContext.getPackageName();
                            String storeUrl = "https://play.google.com/store/apps/details?id=" + appPackageName;
                            // Offline: share a store link; courses without a message share empty text
                            String shareMsg = "";

                            // The message depends on the course id. Ids 1, 2 and 3 each have their
                            // own candidate count, and any id above 4 gets the 5,000+ text. For
                            // example, course 5 and paper "Mock 1" give "Compete with 5,000+
                            // candidates,take the test Mock 1 on …" followed by the store link.
                            if (user.getCourseId() == 1) {
                                shareMsg = "Compete with 40,000+ candidates," + "take the test " + paperInfo.getPaperName() + " on ExamPrep app now, visit: " + storeUrl;
                            }
                            if (user.getCourseId() == 2) {
                                shareMsg = "Compete with 15,000+ candidates," + "take the test " + paperInfo.getPaperName() + " on ExamPrep app now, visit: " + storeUrl;
                            }
                            if (user.getCourseId() == 3) {
                                shareMsg = "Compete with 10,000+ candidates," + "take the test " + paperInfo.getPaperName() + " on ExamPrep app now, visit: " + storeUrl;
                            }
                            if (user.getCourseId() > 4) {
                                shareMsg = "Compete with 5,000+ candidates," + "take the test " + paperInfo.getPaperName() + " on ExamPrep app now, visit: " + storeUrl;
                            }


                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            sendIntent.setType("text/plain");
                            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                            sendIntent.putExtra(Intent.EXTRA_TEXT, shareMsg);
                            mContext.startActivity(Intent.createChooser(sendIntent, "Share via"));
                            return;
                        }
                    } catch (
                            Exception e) {

                    }
                }
            });

            // Mirrors the bind logic. Accessible online papers open Analysis when complete and
            // call takeTest otherwise. Accessible papers that are not online explain when the test
            // goes live. Locked papers show a discontinued notice for status 100 and a premium
            // notice for any other status.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (status == 1 || status == 2) {
                        if (isOnline == 1) {
                            if (isComplete == 1) {
                                Intent intent = new Intent(mContext, Analysis.class);
                                intent.putExtra("paperId", paperId);
                                intent.putExtra("paperName", paperName);
                                intent.putExtra("from", "0");
                                mContext.startActivity(intent);

                            }
                            if (isComplete == 0) {
                                takeTest();
                            }
                            if (isComplete == 2) {
                                takeTest();
                            }
                        } else {
                            HelperUtil util = new HelperUtil();
                            // An empty date, or one containing "Coming", gives "This test will be
                            // live soon"; any other date d gives "This test will go live on "
                            // followed by d. The word "soon" later makes showDialog pick the timer
                            // icon, while a dated message gets the calendar icon.
                            String message = (date.equals("") || date.contains("Coming")) ? "This test will be live soon" : "This test will go live on " + date;

                            try {
                                // The adapter's own dialog is used only when
                                // Prepare_Activity.timerSet is 1 and prepare_activity exists,
                                // because showDialog builds its Dialog on prepare_activity.
                                // Otherwise HelperUtil shows a dialog with the same texts and
                                // flags. type 1 with clickpackage 2 selects the schedule and FAQ
                                // variant.
                                if (Prepare_Activity.timerSet == 1 && prepare_activity != null) {
                                    showDialog(mContext, message, "Want to see the complete schedule?", "close", 1, 2, user.getCourseId());
                                } else {
                                    util.showDialog(mContext, message, "Want to see the complete schedule?", "close", 1, 2);

                                }
                            } catch (Exception e) {

                            }
                        }
                    } else {

                        HelperUtil util = new HelperUtil();
                        // type 0 with clickpackage 1 makes the call-to-action open the plans
                        // screen; status 100 only changes the headline text.
                        if (status == 100) {
                            if (Prepare_Activity.timerSet == 1 && prepare_activity != null) {
                                showDialog(mContext, "2017 Packs have been discontinued", "View latest packages here", "View Plans", 0, 1, user.getCourseId());
                            } else {
                                util.showDialog(mContext, "2017 Packs have been discontinued", "View latest packages here", "View Plans", 0, 1);

                            }


                        } else {

                            if (Prepare_Activity.timerSet == 1 && prepare_activity != null) {
                                showDialog(mContext, "This test is available only for Premium subscribers.", "Want to check premium plans?", "View Plans", 0, 1, user.getCourseId());
                            } else {
                                util.showDialog(mContext, "This test is available only for Premium subscribers.", "Want to check premium plans?", "View Plans", 0, 1);
                            }
                        }

                    }


                }
            });
        }


        /**
         * Builds the exam start URL from the paper id, the user's email (encoded with '@' left as
         * is), phone and course, then opens TakeTest with it. The paper is handed over both
         * through the static TakeTest.paperInfo and as extras. The paperInfo extra joins duration
         * and question count with ".::.", so "60" and "100" become "60.::.100".
         */
        public void takeTest() {

            // Returns without doing anything if there is no user or context, since both are needed
            // to build the URL and start the activity.
            if (user == null || mContext == null) return;

            try {
                String url = "https://medical.examprep.example/exam/initializeExam.php?paperID=" + paperId + "&userEmail="
                        + Uri.encode(user.getEmail(), "@") + "&phone=" + user.getPhone() + "&course=" + user.getCourseId() + "&app=1&android=1&email=" + Uri.encode(user.getEmail(), "@");
                Intent intent = new Intent(mContext, TakeTest.class);


                TakeTest.paperInfo = paperInfo;
                // In rapid-revision mode the positions are not written to Prepare_Activity.
                // Otherwise the holder's positions are stored in its static fields before TakeTest
                // starts.
                if (fromRapidRevision == 1) {
                    if (outerPosition == 0)
                        outerPosition += 1;
                } else {

                    Prepare_Activity.outerPosition = outerPosition;
                    Prepare_Activity.innerPosition = innerPosition;
                }


                intent.putExtra("takeTest", url);
                intent.putExtra("paperId", paperId);
                intent.putExtra("paperName", paperName);
                intent.putExtra("paperInfo", paperInfo.getPaperDuration() + ".::." + paperInfo.getPaperQuestions());


                mContext.startActivity(intent);
            } catch (Exception e) {

            }
        }


    }


    /**
     * Shows a full-width dialog anchored to the bottom of the screen, with two headlines, a
     * call-to-action and a close action. type 1 is the schedule variant: the action reads "View
     * FAQs" whatever cta was passed, and the icon is a timer when h1 contains "soon" and a
     * calendar otherwise. Any other type uses the premium ribbon. clickpackage chooses what the
     * action opens.
     */
    public void showDialog(Activity context, String h1, String h2, String cta, int type, int clickpackage, int courseId) {

        if (context == null)
            return;

        try {
            // The Dialog is created on prepare_activity rather than on context, so callers first
            // check that prepare_activity is non-null. If it were null, the exception would be
            // caught below and nothing would be shown.
            final Dialog dialog = new Dialog(prepare_activity);

            // requestWindowFeature has to be called before setContentView, because Android rejects
            // window features requested after the content is set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            // lp starts as a copy of the window's current attributes, so applying it changes only
            // the width, height, gravity and animation.
            lp.copyFrom(dialog.getWindow().getAttributes());
            dialog.setContentView(R.layout.premium_users_pop_up);

            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            lp.windowAnimations = R.style.DialogAnimation;


            dialog.getWindow().setAttributes(lp);

            ImageView icon = (ImageView) dialog.findViewById(R.id.icon);
            TextView head1 = (TextView) dialog.findViewById(R.id.head1);
            TextView head2 = (TextView) dialog.findViewById(R.id.head2);
            TextView head3 = (TextView) dialog.findViewById(R.id.head3);
            TextView head4 = (TextView) dialog.findViewById(R.id.head4);

            head1.setText(h1);
            head2.setText(h2);
            head3.setText(cta);
            try {
                Typeface regular = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
                head1.setTypeface(regular);
                head2.setTypeface(regular);
                head3.setTypeface(regular);
                head4.setTypeface(regular);
            } catch (Exception e) {

            }
            if (type == 1) {
                head3.setText("View FAQs");
                if (h1.contains("soon"))
                    icon.setImageResource(R.drawable.coming_soon_timer);
                else
                    icon.setImageResource(R.drawable.date_cal);


            } else
                icon.setImageResource(R.drawable.ribbon_premium);

            head3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // clickpackage 1 (plans): course ids above 4 open a web page in WebView, and
                    // all others open Packages with dashBoardType "packages". clickpackage 2
                    // (schedule and FAQ): courses 1, 2 and 3 each open their own FAQ page, courses
                    // 5 to 8 share one schedule page, and any other id, 4 included, takes the
                    // default branch.
                    if (clickpackage == 1) {
                        if (courseId > 4) {
                            Intent intent = new Intent(context, WebView.class);
                            intent.putExtra("url", "https://medical.examprep.example/2018-neet-ss-packs/buy-best-neet-ss-online-test-series.php");
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, Packages.class);
                            intent.putExtra("dashBoardType", "packages");
                            context.startActivity(intent);
                        }
                    }
                    if (clickpackage == 2) {
                        switch (courseId) {
                            case 1:
                                Intent intent = new Intent(context, WebView.class);
                                intent.putExtra("url", "https://medical.examprep.example/examprep-faqs.php");
                                context.startActivity(intent);
                                dialog.dismiss();
                                break;
                            case 2:
                                intent = new Intent(context, WebView.class);
                                intent.putExtra("url", "https://medical.examprep.example/examprep-dental-faqs.php");
                                context.startActivity(intent);
                                dialog.dismiss();
                                break;
                            case 3:

                                intent = new Intent(context, WebView.class);
                                intent.putExtra("url", "https://medical.examprep.example/examprep-fmge-faqs.php");
                                context.startActivity(intent);
                                dialog.dismiss();
                                break;
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                                intent = new Intent(context, WebView.class);
                                intent.putExtra("url", "https://medical.examprep.example/super-speciality/921-neet-ss-vital-pack-complete-schedule.html");
                                context.startActivity(intent);
                                dialog.dismiss();
                                break;
                            default:
                                intent = new Intent(context, WebView.class);
                                intent.putExtra("url", "");
                                context.startActivity(intent);
                                dialog.dismiss();
                                break;

                        }
                    }


                }
            });

            // The second action only closes the dialog and opens nothing.
            head4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // The window attributes are read again so that FLAG_DIM_BEHIND and a dimAmount of 0.6
            // darken the screen behind the dialog by 60%.
            WindowManager.LayoutParams wlmp = dialog.getWindow().getAttributes();
            wlmp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            wlmp.dimAmount = 0.6f;
            dialog.getWindow().setAttributes(wlmp);
            dialog.getWindow().setBackgroundDrawableResource(R.color.grey);


            dialog.show();
        } catch (Exception e) {

        }


    }
}
