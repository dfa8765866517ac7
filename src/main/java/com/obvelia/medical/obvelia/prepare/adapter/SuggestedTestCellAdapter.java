/*
 * Shows a list of test papers as rows (name, question count, duration, syllabus and an image) and
 * routes a tap on a row by that paper's status, online and completion codes. onBindViewHolder
 * copies these codes and the paper's ids from the PaperInfo at the row's position into the
 * ViewHolder. The click listener, set once in the ViewHolder constructor, reads them at tap time
 * to open the analysis screen, start the test through takeTest, or show a pop-up. The pop-up comes
 * from showDialog when a Prepare_Activity was passed in, and from HelperUtil.showDialog otherwise.
 */
package com.obvelia.medical.obvelia.prepare.adapter;

import android.app.Activity;
import android.app.Dialog;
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
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvelia.medical.obvelia.Helper.HelperUtil;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.PaperInfo;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medical.obvelia.packages.Packages;
import com.obvelia.medical.obvelia.prepare.Prepare_Activity;
import com.obvelia.medical.obvelia.prepare.TakeTest;
import com.obvelia.medical.obvelia.testSeries.Analysis;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SuggestedTestCellAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Optional host activity. When it is null, row pop-ups fall back to HelperUtil.showDialog.
     * When it is set, showDialog builds its Dialog on it rather than on the context argument.
     */
    Prepare_Activity prepare_activity;


    FragmentManager fragmentManager;
    private Activity mContext;
    /**
     * Backs getItemCount and is read by position on every bind.
     */
    ArrayList<PaperInfo> paperInfos;
    /**
     * Supplies the course id for pop-ups, and the email, phone and course for the test start
     * address. takeTest does nothing when it is null.
     */
    User user;


    public SuggestedTestCellAdapter(Activity mContext, User user, ArrayList<PaperInfo> paperInfos, Prepare_Activity prepare_activity) {
        this.mContext = mContext;
        this.user = user;
        this.paperInfos = paperInfos;
        this.prepare_activity=prepare_activity;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.suggested_test_layout, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder only ever creates this adapter's ViewHolder, so the cast holds.
        final ViewHolder viewHolder=(ViewHolder)holder;

        // Picasso shows the logo while loading and when loading fails. A RuntimeException from the
        // call is caught and ignored, so the text fields below still get set.
        try{
            Picasso.with(mContext).load(paperInfos.get(position).getImage()).placeholder(R.drawable.logo).fit().error(R.drawable.logo).into(viewHolder.image);
        }catch (RuntimeException e){

        }

        viewHolder.text1.setText(paperInfos.get(position).getPaperName());
        viewHolder.text2.setText(paperInfos.get(position).getPaperQuestions());
        viewHolder.text3.setText(paperInfos.get(position).getPaperDuration());
        viewHolder.text4.setText(paperInfos.get(position).getSylabbus());
        // The font is loaded from assets on every bind and applied only to icon and icon2.
        Typeface faster= Typeface.createFromAsset(mContext.getAssets(),"fontawesome-webfont.ttf");

        viewHolder.icon.setTypeface(faster);
        viewHolder.icon2.setTypeface(faster);


        // The ViewHolder is reused for other positions, so these values are rewritten on each
        // bind. The click listener reads whatever the latest bind left here.
        viewHolder.status=paperInfos.get(position).getStatus();
        viewHolder.isOnline=paperInfos.get(position).getIsOnline();
        viewHolder.isComplete=paperInfos.get(position).getIsComplete();
        viewHolder.paperId=paperInfos.get(position).getPaperID();
        viewHolder.paperName=paperInfos.get(position).getPaperName();
        viewHolder.date=paperInfos.get(position).getPaperDate();
        // Joins duration and question count with ".::.", so duration "180" and questions "200"
        // give "180.::.200". takeTest sends this as the "paperInfo" extra.
        viewHolder.paperInfoS=paperInfos.get(position).getPaperDuration()+".::."+ paperInfos.get(position).getPaperQuestions();

        Typeface face=Typeface.createFromAsset(mContext.getAssets(),"OpenSans-Regular.ttf");

        viewHolder.text1.setTypeface(face);
        viewHolder.text2.setTypeface(face);
        viewHolder.text3.setTypeface(face);
        viewHolder.text4.setTypeface(face);

    }

    @Override
    public int getItemCount() {
        return paperInfos.size();
    }


    /**
     * Shows a full-width pop-up at the bottom of the screen with three texts and an icon. which
     * picks the icon and the head3 label, and clickPackages picks what a tap on head3 opens.
     * Nothing happens when context is null. Any exception during setup is caught, and then no
     * dialog appears.
     */
    public void showDialog(final Activity context,String texts1,String texts2,String texts3,int which,int clickPackages,int courseId) {

        if (context!=null){

            try {
                final Dialog dialog = new Dialog(prepare_activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // The window's current attributes are copied first, so only width, height, gravity
                // and animation change.
                WindowManager.LayoutParams wlmp = new WindowManager.LayoutParams();
                wlmp.copyFrom(dialog.getWindow().getAttributes());
                // The content is set before the findViewById calls below, which search that
                // content.
                dialog.setContentView(R.layout.premium_users_pop_up);


                wlmp.width = WindowManager.LayoutParams.MATCH_PARENT;
                wlmp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                wlmp.gravity = Gravity.BOTTOM;

                wlmp.windowAnimations = R.style.DialogAnimation;

                dialog.getWindow().setAttributes(wlmp);

                ImageView icon = (ImageView) dialog.findViewById(R.id.icon);
                TextView head1 = (TextView) dialog.findViewById(R.id.head1);
                TextView head2 = (TextView) dialog.findViewById(R.id.head2);
                TextView head3 = (TextView) dialog.findViewById(R.id.head3);
                TextView head4 = (TextView) dialog.findViewById(R.id.head4);
                head1.setText(texts1);
                head2.setText(texts2);
                head3.setText(texts3);

                try{
                    Typeface face=Typeface.createFromAsset(context.getAssets(),"OpenSans-Regular.ttf");
                    head1.setTypeface(face);
                    head2.setTypeface(face);
                    head3.setTypeface(face);
                    head4.setTypeface(face);
                }catch (Exception e){

                }



                // which 1 is the schedule case: head3 becomes "View FAQs", and the icon is a timer
                // when texts1 contains "soon" (as in "This test will be live soon") or a calendar
                // otherwise. Any other value gets the premium ribbon.
                if (which==1){
                    head3.setText("View FAQs");
                    if (texts1.contains("soon"))icon.setImageResource(R.drawable.coming_soon_timer);
                    else icon.setImageResource(R.drawable.date_cal);
                }else {
                    icon.setImageResource(R.drawable.ribbon_premium);
                }

                // With clickPackages 1, a tap opens plans: the in-app WebView with a fixed page
                // when courseId is above 4, otherwise Packages with dashBoardType "packages". With
                // clickPackages 2, it opens a FAQ or schedule page in the WebView, chosen by
                // courseId. Any other value only dismisses.
                head3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (clickPackages==1){
                            if (courseId>4){
                                Intent intent=new Intent(context,com.obvelia.medical.obvelia.WebView.class);
                                intent.putExtra("url","https://medical.example/2018-neet-ss-packs/buy-best-neet-ss-online-test-series.php");
                                context.startActivity(intent);
                            }else {
                                Intent intent=new Intent(context,Packages.class);
                                intent.putExtra("dashBoardType","packages");
                                context.startActivity(intent);
                            }
                        }
                        if (clickPackages==2){
                            String url = "";
                            switch (courseId) {
                                case 1:
                                    url = "https://medical.example/faqs.php";
                                    break;

                                case 2://Dentist
                                    url = "https://medical.example/dental-faqs.php";
                                    break;

                                case 3://FMGE
                                    url = "https://medical.example/fmge-faqs.php";
                                    break;
                                // Course ids 5 through 8 all open the same schedule page.
                                case 5:
                                case 6:
                                case 7:
                                case 8:
                                    url = "https://medical.example/super-speciality/921-neet-ss-vital-pack-complete-schedule.html";
                                    break;
                            }

                            dialog.dismiss();

                            Intent intent = new Intent(context, com.obvelia.medical.obvelia.WebView.class);

                            intent.putExtra("url", url);
                            context.startActivity(intent);
                        }

                    }
                });

                // head4 only closes the pop-up.
                head4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                    }
                });

                // Dims the screen behind the pop-up at 0.6 on the 0 (none) to 1 (fully dark)
                // scale.
                WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                lp.dimAmount = 0.6f;
                dialog.getWindow().setAttributes(lp);
                dialog.getWindow().setBackgroundDrawableResource(R.color.grey);

                dialog.show();
            }catch (Exception e){

            }
        }

    }


    /**
     * Holds the bound row views plus the current paper's codes and ids. onBindViewHolder
     * overwrites the codes and ids on each bind, and the row click listener reads them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text1)
        public TextView text1;
        @BindView(R.id.text2)
        public TextView text2;
        @BindView(com.obvelia.medicine.R.id.text4)
        public TextView text4;
        @BindView(R.id.image)
        public ImageView image;

        @BindView(com.obvelia.medicine.R.id.text3)
        public TextView text3;

        @BindView(R.id.icon1)
        public TextView icon;

        @BindView(R.id.icon2)
        public TextView icon2;

        /**
         * The click listener matches status against 1 or 2, 100, or anything else; isOnline
         * against 1 or anything else; and isComplete against 0, 1 or 2.
         */
        int status;
        int isOnline;
        int isComplete;
        String paperId;
        String paperName;
        String date;

        String paperInfoS;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields, so it must run before any of them is used.
            ButterKnife.bind(this, itemView);
            // Set once per holder. Because the fields are read at tap time, the listener acts on
            // the paper bound most recently.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // With status 1 or 2 and isOnline 1, the tap opens Analysis when isComplete is
                    // 1 and calls takeTest when it is 0 or 2; an offline paper shows the schedule
                    // pop-up. Status 100 shows the discontinued pop-up, and any other status shows
                    // the premium pop-up. For example, status 2, isOnline 1 and isComplete 2 lead
                    // to takeTest.
                    if (status==1||status==2) {
                        if (isOnline == 1) {
                            if (isComplete == 1) {
                                Intent intent = new Intent(mContext, Analysis.class);
                                intent.putExtra("paperId", paperId);
                                intent.putExtra("paperName", paperName);
                                intent.putExtra("from","0");
                                mContext.startActivity(intent);
                            }
                            if(isComplete == 0) {
                                takeTest();
                            }
                            if (isComplete==2){
                                takeTest();

                            }

                        } else {
                            String message;
                            HelperUtil helperUtil = new HelperUtil();
                            // An empty date, or one containing "Coming", gives the generic
                            // message. Otherwise the date text is appended to the message as it
                            // stands.
                            if (date.equals("") || date.contains("Coming")) {
                                message = "This test will be live soon";
                            }
                            else {
                                message = "This test will go live on " + date;
                            }
                            // which 1 with clickPackages 2 makes head3 read "View FAQs" and open
                            // the course's FAQ or schedule page.
                            if (prepare_activity!=null)showDialog(mContext, message, "Want to see the complete schedule?", "close", 1, 2,user.getCourseId());
                            else helperUtil.showDialog(mContext, message, "Want to see the complete schedule?", "close", 1, 2);
                        }
                    }else{
                        HelperUtil helperUtil = new HelperUtil();
                        if (status==100){
                            // which 0 with clickPackages 1 shows the ribbon icon, and head3 opens
                            // the plans.
                            if (prepare_activity!=null)showDialog(mContext,"2017 Packs have been discontinued","View latest packages here","View Plans",0,1,user.getCourseId());
                            else helperUtil.showDialog(mContext,"2017 Packs have been discontinued","View latest packages here","View Plans",0,1);
                        }else{
                            if (prepare_activity!=null)showDialog(mContext,"This test is available only for Premium subscribers.","Want to check premium plans?","View Plans",0,1,user.getCourseId());
                            else helperUtil.showDialog(mContext,"This test is available only for Premium subscribers.","Want to check premium plans?","View Plans",0,1);
                        }

                    }


                }
            });

        }

        /**
         * Builds the test start address from paperId and the user's email, phone and course id. It
         * then opens TakeTest with that address plus the paper id, name and paperInfoS. It does
         * nothing when user or mContext is null, and a caught exception means no screen opens.
         */
        public void takeTest() {
            if (user!=null){
                if (mContext!=null){
                    try{
                        // Uri.encode with "@" as an allowed character keeps the at sign literal
                        // and escapes other reserved characters. Phone and course are appended as
                        // they are.
                        String url="https://medical.example/exam/initializeExam.php?paperID=" + paperId + "&userEmail=" + Uri.encode(user.getEmail(), "@")+ "&phone=" + user.getPhone() + "&course=" + user.getCourseId() + "&app=1&android=1&email=" + Uri.encode(user.getEmail(), "@") ;
                        Intent intent=new Intent(mContext, TakeTest.class);
                        // Both static positions on Prepare_Activity are set to 0 before the test
                        // screen starts.
                        Prepare_Activity.outerPosition=0;
                        Prepare_Activity.innerPosition=0;

                        intent.putExtra("takeTest",url);
                        intent.putExtra("paperId",paperId);
                        intent.putExtra("paperName",paperName);
                        intent.putExtra("paperInfo",paperInfoS);
                        mContext.startActivity(intent);
                    }catch (Exception e){

                    }
                }

            }
        }

    }

}
