/*
 * Feeds a RecyclerView with McqTabValues rows: onCreateViewHolder inflates prepare_video_layout
 * into a VideoHolder for every row, onBindViewHolder fills it from the item at that position, and
 * the holder's listeners then act on what binding stored in it. Binding splits each item's packed
 * name into title, rating and optional numeric parts, writes several of them back into the item,
 * and picks labels and icons from its function, status, isOnline, isActive and download status. A
 * click opens VideoActivity, MCQBankTakeTest, TakeTest or Analysis, or shows a HelperUtil dialog
 * for offline or locked items. State crosses screens through static fields of other classes, and
 * within the adapter through positionToColor, which clicks set and binding reads.
 */
package com.obvelia.medical.obvelia.prepare.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.Constant.ConstantSubjectsName;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerPrepare;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerVideo;
import com.obvelia.medical.obvelia.Helper.HelperUtil;
import com.obvelia.medical.obvelia.MCQBankTakeTest;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.VideoActivity;
import com.obvelia.medical.obvelia.model.McqTabValues;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medical.obvelia.prepare.TakeTest;
import com.obvelia.medical.obvelia.prepare.Topic_Data_Activity;
import com.obvelia.medical.obvelia.testSeries.Analysis;
import com.obvelia.medical.obvelia.util.TextViewSemiBold;
import com.obvelia.medical.obvelia.video.adapter.AsyncTask;
import com.obvelia.medical.obvelia.video.adapter.InfoFragment;
import com.obvelia.medical.obvelia.video.adapter.RelatedVideoFragment;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

public class MCQRecyclerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int TYPE_ITEM = 1;
    /**
     * Passed along to the long-press details dialog; nothing else in this adapter reads it.
     */
    String apiKey;
    /**
     * Adapter position of the last clicked row, or -1 for none; onBindViewHolder gives that row's
     * cardView the background colour instead of white. A click sets it without notifying the
     * adapter, so the cardView colour changes only when rows are next bound.
     */
    public int positionToColor = -1;
    /**
     * Overwritten with each bound position, so it holds whichever row was bound last, not a
     * selected one.
     */
    public int poss;

    public ArrayList<McqTabValues> mcqTabValues;

    Topic_Data_Activity  topic_data_activity;

    /**
     * Read by the test branch of the click listener to build the exam query and passed to the
     * long-press dialog.
     */
    User user;
    /**
     * Maps an adapter position to header text; a row whose position is a key shows its topLinear
     * band with that text, and every other row hides it. Null is allowed and hides all headers.
     */
    public HashMap<Integer, String> indexes;
    FragmentManager fragmentManager;
    private Activity mContext;
    /**
     * Index of the last item of the list given to the constructor; setItems does not recompute it.
     */
    int size;
    /**
     * Read only in onBindViewHolder, to record the first fully visible row into
     * Topic_Data_Activity.lastViewed.
     */
    LinearLayoutManager linearLayoutManager;
    DatabaseHandlerVideo databaseHandlerVideo;
    DatabaseHandlerPrepare databaseHandlerPrepare;

    /**
     * The list must be non-null because its size is read here. It is kept by reference, not
     * copied, and onBindViewHolder writes parsed values back into its elements.
     */
    public MCQRecyclerListAdapter(Activity context, ArrayList<McqTabValues> mcqTabValues, FragmentManager fragmentManager, User user, HashMap<Integer, String> indexes, Topic_Data_Activity topic_data_activity, String apiKey, LinearLayoutManager linearLayoutManager) {
        mContext = context;
        this.mcqTabValues = mcqTabValues;
        this.fragmentManager = fragmentManager;
        this.user = user;
        this.indexes = indexes;
        this.topic_data_activity=topic_data_activity;
        this.apiKey = apiKey;
        this.size=mcqTabValues.size()-1;
        this.databaseHandlerVideo=new DatabaseHandlerVideo();
        this.databaseHandlerPrepare=new DatabaseHandlerPrepare();
        this.linearLayoutManager=linearLayoutManager;
    }


    /**
     * viewType is not read: every row gets prepare_video_layout and a VideoHolder, which is what
     * lets onBindViewHolder cast each holder to VideoHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.prepare_video_layout, parent, false);
        return new VideoHolder(view);
    }

    /**
     * Swaps in the new list by reference and rebinds every row. positionToColor, indexes and size
     * keep their old values, so a highlight or header keyed to a position now applies to whatever
     * item sits at that position.
     */
    public void setItems(ArrayList<McqTabValues> items) {
        mcqTabValues = items;
        notifyDataSetChanged();
    }

    /**
     * Everything runs inside one try whose catch ignores the exception. A failure part way, such
     * as a null function or a name with no rating part, stops binding there, and views not yet set
     * keep what this recycled holder showed before.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int positionInside) {
        if (positionInside != RecyclerView.NO_POSITION) {
            try {
                final VideoHolder videoHolder = (VideoHolder) holder;
                // The extra view shows only under the last row: with five items it is visible at
                // position 4 and gone at positions 0 to 3.
                if(positionInside==mcqTabValues.size()-1){
                    videoHolder.extra.setVisibility(View.VISIBLE);
                }else{
                    videoHolder.extra.setVisibility(View.GONE);
                }


                // The listeners read positionInside at click time, so it must be refreshed on each
                // bind, or a recycled holder would report the row it showed before.
                videoHolder.positionInside=positionInside;
                poss=positionInside;
                int blah = mcqTabValues.size();
                // Loads again the SemiBold face the constructor already gave mainText; if the
                // asset load throws here, the outer catch skips the rest of the binding.
                Typeface type = Typeface.createFromAsset(mContext.getAssets(), "OpenSans-SemiBold.ttf");
                videoHolder.mainText.setTypeface(type);
                try {
                    // LinearLayoutManager returns RecyclerView.NO_POSITION (-1) when no row is
                    // fully visible. Any exception here is ignored so binding goes on.
                    Topic_Data_Activity.lastViewed = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                } catch (Exception e) {
                }
                if(positionInside==positionToColor){
                    videoHolder.cardView.setBackgroundResource(R.color.background);
                }else
                {
                    videoHolder.cardView.setBackgroundResource(R.color.white);
                }
                // Marks the branch taken below: 1 for video, 2 for mcq, 3 for anything else. Only
                // 3 is read later, to decide whether the syllabus line is shown.
                int item_type = 1;
                // Every function other than "video" and "mcq" falls to the T&D branch, so this
                // labelling does not single out "test".
                if (mcqTabValues.get(positionInside).getFunction().equals("video")) {
                    videoHolder.type.setText("Videos");
                    videoHolder.rating_star.setVisibility(View.VISIBLE);
                    videoHolder.sylabbus.setVisibility(View.GONE);
                    // Download status 0 hides the label and 1 shows Downloaded. Any other value is
                    // resolved from the item's statusText: equal to AsyncTask.currentUniqueId
                    // gives In Progress, a key of Constant.videoDownloadHashMapInProgres gives In
                    // Queue, otherwise Paused. For example status 2 with a statusText found only
                    // in the queue map shows Download In Queue.
                    if(mcqTabValues.get(positionInside).getDownloadStatus()!=0){
                        videoHolder.download_status.setVisibility(View.VISIBLE);
                        if(mcqTabValues.get(positionInside).getDownloadStatus()==1){
                            videoHolder.download_status.setText("Downloaded");
                        }else{
                            if(AsyncTask.currentUniqueId.equals(mcqTabValues.get(positionInside).getStatusText())){
                                // Either active state sets the static
                                // Topic_Data_Activity.downloadStatus to 1; nothing in this adapter
                                // sets it back.
                                Topic_Data_Activity.downloadStatus = 1;
                                videoHolder.download_status.setText("Download In Progress");
                            }else if(Constant.videoDownloadHashMapInProgres!=null && Constant.videoDownloadHashMapInProgres.containsKey(mcqTabValues.get(positionInside).getStatusText())){
                                Topic_Data_Activity.downloadStatus = 1;
                                videoHolder.download_status.setText("Download In Queue");
                            }else if(mcqTabValues.get(positionInside).getDownloadStatus()!=1){
                                videoHolder.download_status.setText("Download Paused");
                            }else{
                                videoHolder.download_status.setText("");
                            }
                        }
                    }else{
                        videoHolder.download_status.setVisibility(View.GONE);
                    }

                    videoHolder.time.setImageResource(R.drawable.clock_solid);
                } else if (mcqTabValues.get(positionInside).getFunction().equals("mcq")) {
                    videoHolder.type.setText("QBank");
                    videoHolder.rating_star.setVisibility(View.VISIBLE);
                    videoHolder.sylabbus.setVisibility(View.GONE);
                    videoHolder.download_status.setVisibility(View.GONE);
                    videoHolder.time.setImageResource(R.drawable.question_circle_solid);
                    item_type = 2;
                } else {
                    // This branch leaves the syllabus line to the parsing step below and does not
                    // change the time icon.
                    videoHolder.type.setText("T&D");
                    videoHolder.rating_star.setVisibility(View.GONE);
                    videoHolder.download_status.setVisibility(View.GONE);
                    item_type = 3;
                }
                // Loads the item image into imageView with rounded corners of radius 10 and no
                // margin, showing the logo while loading and on error. A RuntimeException while
                // building the request is dropped so binding continues.
                try{
                    Picasso.with(mContext)
                            .load(mcqTabValues.get(positionInside).getImage())
                            .placeholder(R.drawable.logo)
                            .error(R.drawable.logo)
                            .transform(new RoundedCornersTransformation(10, 0))
                            .into(videoHolder.imageView);
                }catch (RuntimeException e){

                }

                // prevQuesOnline picks a badge: 0 hides both, 1 shows new_image, 2 shows update.
                // Any other value changes neither, so both keep the visibility left by the item
                // this holder showed before.
                if(mcqTabValues.get(positionInside).getPrevQuesOnline()==0){
                    videoHolder.new_image.setVisibility(View.GONE);
                    videoHolder.update.setVisibility(View.GONE);
                }
                if(mcqTabValues.get(positionInside).getPrevQuesOnline()==1){
                    videoHolder.new_image.setVisibility(View.VISIBLE);
                    videoHolder.update.setVisibility(View.GONE);
                }else if(mcqTabValues.get(positionInside).getPrevQuesOnline()==2){
                    videoHolder.update.setVisibility(View.VISIBLE);
                    videoHolder.new_image.setVisibility(View.GONE);
                }
                if (indexes != null && indexes.containsKey(positionInside)) {
                    videoHolder.topLinear.setVisibility(View.VISIBLE);
                    videoHolder.mainTextTop.setText("" + indexes.get(positionInside));
                } else {
                    videoHolder.topLinear.setVisibility(View.GONE);
                }
                // the name packs several fields separated by ".::."
                String[] values = mcqTabValues.get(positionInside).getName().split(".::.");

                // A name with fewer than two parts throws on values[1], and the outer catch
                // swallows it, leaving every later view of this row unset. The rating part is also
                // copied into the item, where the click listener's log line reads it back.
                videoHolder.mainText.setText(values[0]);

                videoHolder.rating_text.setText(values[1]);
                mcqTabValues.get(positionInside).setRating(values[1]);
                try {
                    // With four or more parts, the third and fourth are parsed as bookmark and
                    // read-notes flags. For "Anatomy.::.4.5.::.0.::.1" the parts are Anatomy, 4.5,
                    // 0 and 1, so bookmark is 0, readNotes is 1 and uploadTime becomes empty. A
                    // non-numeric part throws to the catch below, which skips only the remaining
                    // optional parts.
                    if (values.length > 3) {
                        mcqTabValues.get(positionInside).setBookmark(Integer.parseInt(values[2]));
                        mcqTabValues.get(positionInside).setReadNotes(Integer.parseInt(values[3]));
                        videoHolder.uploadTime = values.length > 4 ? values[4] : "";
                        // The syllabus line appears only for T&D rows (item_type 3) whose fifth
                        // part is non-empty, as "Syllabus: " followed by that part.
                        if (item_type == 3 && !videoHolder.uploadTime.equals("")) {
                            videoHolder.sylabbus.setText("" + "Syllabus: " + videoHolder.uploadTime);
                            videoHolder.sylabbus.setVisibility(View.VISIBLE);
                        } else {
                            videoHolder.sylabbus.setVisibility(View.GONE);
                        }
                    }
                    // Parts six and seven, when present, are parsed into showSlides and isPremium.
                    if (values.length > 5) {
                        mcqTabValues.get(positionInside).setShowSlides(Integer.parseInt(values[5]));
                    }
                    if (values.length > 6) {
                        mcqTabValues.get(positionInside).setIsPremium(Integer.parseInt(values[6]));
                    }
                    // Hidden first so that only rows with a non-empty eleventh part (index 10)
                    // show the module count.
                    videoHolder.no_of_modules.setVisibility(View.GONE);
                    if(values.length > 10){
                        if(!values[10].equals("")){
                            videoHolder.no_of_modules.setText(values[10]);
                            videoHolder.no_of_modules.setVisibility(View.VISIBLE);
                        }
                    }

                } catch (Exception e) {

                }
                // Duration is shown by default; offline unlocked rows replace it with the paper
                // date further down.
                videoHolder.mainText1.setText(mcqTabValues.get(positionInside).getDuration());
                // These values are what the click listeners send to the next screen; headName is
                // the title part, not the whole packed name.
                videoHolder.subjectId = mcqTabValues.get(positionInside).getId();
                videoHolder.subName = mcqTabValues.get(positionInside).getTopicName();
                videoHolder.headName = values[0];
                // The shown number is the position, plus one unless the first item's orderShow is
                // -1, padded to two digits below 10. Position 8 shows "09" normally and "08" when
                // orderShow is -1; position 0 with orderShow -1 shows "00".
                int position = positionInside;
                if (mcqTabValues.get(0).getOrderShow() != -1) {
                    position += 1;
                }
                if (position < 10) {
                    videoHolder.number.setText("0" + position);
                } else {
                    videoHolder.number.setText("" + position);
                }

                // Status 0 marks a locked item and shows the stop icon. For unlocked online items
                // isActive picks the icon: 0 shows play, 1 to 95 pause, and anything else
                // completed, so 96 and above, or a negative value, count as completed. Unlocked
                // offline items hide the icon and show the paper date in place of the duration.
                if(mcqTabValues.get(positionInside).getStatus()!=0){

                    int mm=mcqTabValues.get(positionInside).getStatus();
                    if (mcqTabValues.get(positionInside).getIsOnline() == 1){
                        videoHolder.imageViewIcon.setVisibility(View.VISIBLE);
                        if(mcqTabValues.get(positionInside).getIsActive()==0){
                            videoHolder.imageViewIcon.setImageResource(R.drawable.play_prepare);
                        }else if(mcqTabValues.get(positionInside).getIsActive()>0 && mcqTabValues.get(positionInside).getIsActive()<=95){
                            videoHolder.imageViewIcon.setImageResource(R.drawable.pause);
                        }else{
                            videoHolder.imageViewIcon.setImageResource(R.drawable.completed);
                        }
                    } else {
                        videoHolder.imageViewIcon.setVisibility(View.GONE);

                       videoHolder.mainText1.setText(mcqTabValues.get(positionInside).getPaperDate());
                    }
                }else{
                    videoHolder.imageViewIcon.setVisibility(View.VISIBLE);
                    videoHolder.imageViewIcon.setImageResource(R.drawable.stop);
                }
                // The holder keeps a reference to the item itself for its listeners. Because this
                // comes after most of the binding, an exception above leaves the holder with the
                // item it held before.
                videoHolder.mcqTabValues = mcqTabValues.get(positionInside);

                if (mcqTabValues.get(positionInside).getStatus() == 0) {
                    videoHolder.imageViewIcon.setImageResource(R.drawable.stop);
                } else {
                    int m = mcqTabValues.get(positionInside).getStatus();
                }


            } catch (Exception e) {

            }
        }

    }

    /**
     * A null list, as setItems(null) would leave, yields zero rows rather than an exception.
     */
    @Override
    public int getItemCount() {
        return mcqTabValues != null ? mcqTabValues.size() : 0;
    }


    /**
     * Row holder created for every position. Its view fields come from the ButterKnife binding,
     * while mcqTabValues, subjectId, subName, headName, uploadTime and positionInside are filled
     * in onBindViewHolder and read by the listeners set in the constructor.
     */
    public class VideoHolder extends RecyclerView.ViewHolder {

        McqTabValues mcqTabValues;
        @BindView(R.id.mainText)
        TextView mainTextTop;
        @BindView(R.id.prepare_list_adapter_text_number)
        TextView number;
        @BindView(R.id.testseries_list_adapter_icon3)
        ImageView imageViewIcon;
        @BindView(R.id.package_list_textView3)
        TextView mainText1;
        @BindView(R.id.package_list_textView2)
        TextView mainText;
        @BindView(com.obvelia.medicine.R.id.prepare_list_adapter_imageView)
        ImageView imageView;
        @BindView(R.id.relative)
        RelativeLayout relativeLayout;
        @BindView(R.id.cardview)
        LinearLayout cardView;
        @BindView(R.id.rating_txt)
        TextView rating_text;
        @BindView(R.id.first)
        LinearLayout topLinear;
        @BindView(R.id.type)
        TextView type;
        @BindView(R.id.rating_star)
        ImageView rating_star;
        @BindView(R.id.new_image)
        TextViewSemiBold new_image;
        @BindView(R.id.update)
        TextViewSemiBold update;
        @BindView(R.id.sylabbus)
        TextView sylabbus;
        @BindView(R.id.download_Status)
        TextView download_status;
        @BindView(R.id.extra)
        View extra;
        @BindView(R.id.time)
        ImageView time;
        @BindView(R.id.no_of_modules)
        TextViewSemiBold no_of_modules;
        int subjectId, share = 0;
        String subName, headName, uploadTime;
        int positionInside;


        /**
         * ButterKnife.bind must run before the typeface lines, since the view fields are null
         * until it fills them. All three faces are loaded before any is applied, so if one asset
         * load throws, the catch skips every setTypeface call.
         */
        public VideoHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            try {
                Context context = view.getContext();
                Typeface type = Typeface.createFromAsset(context.getAssets(),
                        "OpenSans-Regular.ttf");
                Typeface type1 = Typeface.createFromAsset(context.getAssets(),
                        "OpenSans-SemiBold.ttf");
                Typeface type2 = Typeface.createFromAsset(context.getAssets(),
                        "OpenSans-Italic.ttf");
                mainText.setTypeface(type1);
                mainText1.setTypeface(type);
                number.setTypeface(type);
                rating_text.setTypeface(type);
                mainTextTop.setTypeface(type1);
                this.type.setTypeface(type);
                sylabbus.setTypeface(type2);
                download_status.setTypeface(type2);
            } catch (Exception r) {

            }

            // Set once per holder, the listener reads the holder's fields at click time and so
            // acts on the item most recently bound. It stores the row's position in the adapter
            // and sets relativeLayout to colorred at once. The function checks below are separate
            // ifs, and a function matching none of video, mcq or test does nothing more.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    positionToColor = positionInside;
                    relativeLayout.setBackgroundResource(R.color.colorred);
                    if (mcqTabValues.getFunction().equals("video")) {
                        if (mcqTabValues.getStatus() != 0) {
                            if (mcqTabValues.getIsOnline() == 1) {

                                // Only logs the subject name looked up by subject id in a new
                                // ConstantSubjectsName map, with topic, rating and duration; it
                                // has no effect on navigation.
                                Log.e("subjectNameeFre", (new ConstantSubjectsName()).hashMap.get(mcqTabValues.getSubjectId()) + "   " + mcqTabValues.getTopicName() + "    " + mcqTabValues.getRating() + "   " + mcqTabValues.getDuration());
                                // These static values are set or cleared before startActivity: the
                                // video id, paperIs 0, empty info text and no related videos map.
                                Constant.videoID = subjectId + "";
                                Constant.paperIs = 0;
                                Intent intent = new Intent(mContext, VideoActivity.class);
                                intent.putExtra("subjectId", subjectId + "");
                                intent.putExtra("paper", "0");
                                InfoFragment.infomation = "";
                                RelatedVideoFragment.relatedVideosTreeMap = null;
                                // Positions above 3 are reduced by 3 before being handed over, and
                                // the holder's own field is changed, so repeated clicks on the
                                // same row without a rebind keep reducing it: 10 gives 7, then 4,
                                // then 1, and 1 stays 1. positionToColor takes the value as it
                                // stood before this reduction.
                                if (positionInside > 3) {
                                    positionInside -= 3;
                                }
                                VideoActivity.outside_postion = positionInside;
                                mContext.startActivity(intent);
                            } else {
                                // Offline item: the dialog names the paper date unless it is empty
                                // or contains "Coming", in which case the generic live-soon text
                                // is kept; a paper date of "Coming soon" keeps the generic text.
                                HelperUtil helperUtil = new HelperUtil();
                                String msg = "This video will be live soon";
                                if (!mcqTabValues.getPaperDate().equals("") && !mcqTabValues.getPaperDate().contains("Coming")) {
                                    msg = "This video will go live on " + mcqTabValues.getPaperDate();
                                }
                                helperUtil.showDialog(mContext, msg, "Want to see the complete schedule?", "close", 1, 2);
                            }
                        } else {
                            // Status 0 means locked: a plans dialog is shown instead of opening
                            // the video.
                            HelperUtil helperUtil = new HelperUtil();
                            helperUtil.showDialog(mContext, "This video is available only for Premium Video Pack subscribers.", "Want to check premium plans?", "View Plans", 0, 1);

                        }
                    }
                    // Same gating as video. The test screen gets the subject id as an int, where
                    // the video branch sends a String, along with the title, topic name and
                    // Topic_Data_Activity.stringName; refreshFromMcq is set to 1 before leaving.
                    if (mcqTabValues.getFunction().equals("mcq")) {
                        if (mcqTabValues.getStatus() != 0) {
                            if (mcqTabValues.getIsOnline() == 1) {
                                Intent intent = new Intent(mContext, MCQBankTakeTest.class);
                                intent.putExtra("subjectId", subjectId);
                                intent.putExtra("headInf", headName);
                                intent.putExtra("subHeadInf", subName);
                                intent.putExtra("head", Topic_Data_Activity.stringName);
                                intent.putExtra("fromPrepare",1);
                                if (positionInside > 3) {
                                    positionInside -= 3;
                                }
                                MCQBankTakeTest.outsidePosition = positionInside;
                                Topic_Data_Activity.refreshFromMcq=1;
                                mContext.startActivity(intent);
                            } else {
                                HelperUtil helperUtil = new HelperUtil();
                                String msg = "This module will be live soon";
                                if (!mcqTabValues.getPaperDate().equals("") && !mcqTabValues.getPaperDate().contains("Coming")) {
                                    msg = "This module will go live on " + mcqTabValues.getPaperDate();
                                }
                                helperUtil.showDialog(mContext, msg, "Want to see the complete schedule?", "close", 1, 2);
                            }
                        } else {
                            HelperUtil helperUtil = new HelperUtil();
                            helperUtil.showDialog(mContext, "This module is available only for subscribers.", "Want to check premium plans?", "View Plans", 0, 1);
                        }
                    }
                    // Tests use the same status and online checks. isActive 100 opens Analysis for
                    // the paper id in statusText, and any other value opens TakeTest with a query
                    // built from that paper id and the user's email, phone and course id. Here
                    // positionInside is passed without the reduction by 3 used in the other two
                    // branches.
                    if (mcqTabValues.getFunction().equals("test")) {

                        if (mcqTabValues.getStatus() != 0) {
                            if (mcqTabValues.getIsOnline() == 1) {
                                if(mcqTabValues.getIsActive()!=100){
                                    MCQBankTakeTest.outsidePosition = positionInside;
                                    Topic_Data_Activity.refreshFromMcq=1;
                                    // Uri.encode leaves '@' unescaped in the email and escapes
                                    // other reserved characters; phone and course id are appended
                                    // as they are.
                                    String url = "https://exam-portal.example/exam/initializeExam.php?paperID=" + mcqTabValues.getStatusText() + "&userEmail=" + Uri.encode(user.getEmail(), "@") + "&phone=" + user.getPhone() + "&course=" + user.getCourseId() + "&app=1&android=1&email=" + Uri.encode(user.getEmail(), "@");
                                    Intent intent = new Intent(mContext, TakeTest.class);
                                    intent.putExtra("takeTest", url);
                                    intent.putExtra("paperId", mcqTabValues.getStatusText());
                                    intent.putExtra("paperName", headName);
                                    intent.putExtra("paperInfo", ".::.");
                                    mContext.startActivity(intent);
                                }else{
                                    Intent intent = new Intent(mContext, Analysis.class);
                                    intent.putExtra("paperId", mcqTabValues.getStatusText());
                                    intent.putExtra("paperName", headName);
                                    intent.putExtra("from","0");
                                    mContext.startActivity(intent);
                                }

                            } else {
                                HelperUtil helperUtil = new HelperUtil();
                                String msg = "This module will be live soon";
                                if (!mcqTabValues.getPaperDate().equals("") && !mcqTabValues.getPaperDate().contains("Coming")) {
                                    msg = "This module will go live on " + mcqTabValues.getPaperDate();
                                }
                                helperUtil.showDialog(mContext, msg, "Want to see the complete schedule?", "close", 1, 2);
                            }
                        } else {
                            HelperUtil helperUtil = new HelperUtil();
                            helperUtil.showDialog(mContext, "This module is available only for subscribers.", "Want to check premium plans?", "View Plans", 0, 1);
                        }
                    }
                }
            });

            // Long press opens the details dialog only when the duration is non-null and lacks
            // "oon", so a duration such as "Live soon" falls through to the ordinary click. A null
            // uploadTime is turned into an empty string before it is handed over with the item,
            // download_status and positionInside.
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    HelperUtil helperUtil = new HelperUtil();
                    if (uploadTime == null || uploadTime.equals("")) {
                        uploadTime = "";
                    }
                    if (mcqTabValues.getDuration() != null && !mcqTabValues.getDuration().contains("oon")) {
                        helperUtil.showMoreDialog(mContext, mcqTabValues, user, apiKey, headName, uploadTime,download_status,positionInside);
                        // Returning true consumes the long press, so the regular click
                        // handler does not run when the finger lifts.
                        return true;
                    }
                    // Without the dialog the long press is left unconsumed, so the regular click
                    // handler runs when the finger lifts.
                    return false;
                }
            });
        }
    }

    /**
     * Alternative row holder with only title, header text and image. This adapter's
     * onCreateViewHolder never creates one and onBindViewHolder never fills its mcqTabValues,
     * subjectId, names or position, which its listener reads, so they must be set before any
     * click.
     */
    public class VideoHolderContine extends RecyclerView.ViewHolder {

        McqTabValues mcqTabValues;
        @BindView(R.id.package_list_textView2)
        TextView text;
        @BindView(R.id.mainText)
        TextView mainText;
        @BindView(com.obvelia.medicine.R.id.prepare_list_adapter_imageView)
        ImageView imageView;
        int subjectId;
        String subName, headName;
        public int positionInside;


        public VideoHolderContine(View view) {
            super(view);
            ButterKnife.bind(this, view);

            try {
                Context context = view.getContext();
                Typeface type = Typeface.createFromAsset(context.getAssets(),
                        "OpenSans-Regular.ttf");
                Typeface type1 = Typeface.createFromAsset(context.getAssets(),
                        "OpenSans-SemiBold.ttf");
                // If either asset load throws, the catch skips both setTypeface calls and the
                // views keep their default face.
                text.setTypeface(type);
                mainText.setTypeface(type1);
            } catch (Exception r) {

            }


            // Mirrors VideoHolder's video and mcq branches, including the reduction of positions
            // above 3, but sets no highlight; test items do nothing here.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mcqTabValues.getFunction().equals("video")) {
                        if (mcqTabValues.getStatus() != 0) {
                            if (mcqTabValues.getIsOnline() == 1) {
                                Log.e("subjectNameeFre", (new ConstantSubjectsName()).hashMap.get(mcqTabValues.getSubjectId()) + "   " + mcqTabValues.getTopicName() + "    " + mcqTabValues.getRating() + "   " + mcqTabValues.getDuration());
                                Constant.videoID = subjectId + "";
                                Constant.paperIs = 0;
                                Intent intent = new Intent(mContext, VideoActivity.class);
                                intent.putExtra("subjectId", subjectId + "");
                                intent.putExtra("paper", "0");
                                InfoFragment.infomation = "";
                                RelatedVideoFragment.relatedVideosTreeMap = null;
                                if (positionInside > 3) {
                                    positionInside -= 3;
                                }
                                VideoActivity.outside_postion = positionInside;
                                mContext.startActivity(intent);
                            } else {
                                HelperUtil helperUtil = new HelperUtil();
                                String msg = "This video will be live soon";
                                if (!mcqTabValues.getPaperDate().equals("") && !mcqTabValues.getPaperDate().contains("Coming")) {
                                    msg = "This video will go live on " + mcqTabValues.getPaperDate();
                                }
                                helperUtil.showDialog(mContext, msg, "Want to see the complete schedule?", "close", 1, 2);
                            }
                        } else {
                            HelperUtil helperUtil = new HelperUtil();
                            helperUtil.showDialog(mContext, "This video is available only for Premium Video Pack subscribers.", "Want to check premium plans?", "View Plans", 0, 1);

                        }
                    }
                    if (mcqTabValues.getFunction().equals("mcq")) {
                        if (mcqTabValues.getStatus() != 0) {
                            if (mcqTabValues.getIsOnline() == 1) {
                                Intent intent = new Intent(mContext, MCQBankTakeTest.class);
                                intent.putExtra("subjectId", subjectId);
                                intent.putExtra("headInf", headName);
                                intent.putExtra("subHeadInf", subName);
                                intent.putExtra("head", Topic_Data_Activity.stringName);
                                intent.putExtra("fromPrepare",1);
                                if (positionInside > 3) {
                                    positionInside -= 3;
                                }
                                MCQBankTakeTest.outsidePosition = positionInside;
                                Topic_Data_Activity.refreshFromMcq=1;
                                mContext.startActivity(intent);
                            } else {
                                HelperUtil helperUtil = new HelperUtil();
                                String msg = "This module will be live soon";
                                if (!mcqTabValues.getPaperDate().equals("") && !mcqTabValues.getPaperDate().contains("Coming")) {
                                    msg = "This module will go live on " + mcqTabValues.getPaperDate();
                                }
                                helperUtil.showDialog(mContext, msg, "Want to see the complete schedule?", "close", 1, 2);
                            }
                        } else {
                            HelperUtil helperUtil = new HelperUtil();
                            helperUtil.showDialog(mContext, "This module is available only for subscribers.", "Want to check premium plans?", "View Plans", 0, 1);
                        }
                    }
                }
            });
        }
    }

    /**
     * Holder for a question-bank row with seven bound views, whose click takes the mcq path
     * without checking the function. Like VideoHolderContine, its item, ids, names and position
     * are not filled by this adapter's onBindViewHolder.
     */
    public class ViewHolder2 extends RecyclerView.ViewHolder {

        McqTabValues mcqTabValues;
        @BindView(R.id.package_list_textView2)
        TextView mainText;
        @BindView(R.id.mainText)
        TextView mainTextTop;
        @BindView(R.id.prepare_list_adapter_text_number)
        TextView number;
        @BindView(R.id.testseries_list_adapter_icon3)
        ImageView icon;
        @BindView(R.id.package_list_textView3)
        TextView mainText1;
        @BindView(R.id.first)
        LinearLayout top;
        @BindView(R.id.rating_txt)
        TextView rating_text;

        int subjectId, share = 0;
        String subName, headName;
        int positionInside;


        public ViewHolder2(View view) {
            super(view);
            ButterKnife.bind(this, view);

            try {
                Context context = view.getContext();

                // One Regular face serves all five text views; if loading it throws, all of them
                // keep the default face.
                Typeface type = Typeface.createFromAsset(context.getAssets(),
                        "OpenSans-Regular.ttf");
                mainText.setTypeface(type);
                mainText1.setTypeface(type);
                number.setTypeface(type);
                rating_text.setTypeface(type);
                mainTextTop.setTypeface(type);
            } catch (Exception rr) {

            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Locked items get the plans dialog, offline ones the live-date dialog, and
                    // the rest open MCQBankTakeTest.
                    if (mcqTabValues.getStatus() != 0) {
                        if (mcqTabValues.getIsOnline() == 1) {
                            Intent intent = new Intent(mContext, MCQBankTakeTest.class);
                            intent.putExtra("subjectId", subjectId);
                            intent.putExtra("headInf", headName);
                            intent.putExtra("subHeadInf", subName);
                            intent.putExtra("head", Topic_Data_Activity.stringName);
                            intent.putExtra("fromPrepare",1);
                            // positionInside goes to MCQBankTakeTest.outsidePosition unchanged,
                            // with no reduction by 3.
                            MCQBankTakeTest.outsidePosition = positionInside;
                            Topic_Data_Activity.refreshFromMcq=1;
                            mContext.startActivity(intent);
                        } else {
                            HelperUtil helperUtil = new HelperUtil();
                            String msg = "This module will be live soon";
                            if (!mcqTabValues.getPaperDate().equals("") && !mcqTabValues.getPaperDate().contains("Coming")) {
                                msg = "This module will go live on " + mcqTabValues.getPaperDate();
                            }
                            helperUtil.showDialog(mContext, msg, "Want to see the complete schedule?", "close", 1, 2);
                        }
                    } else {
                        HelperUtil helperUtil = new HelperUtil();
                        helperUtil.showDialog(mContext, "This module is available only for subscribers.", "Want to check premium plans?", "View Plans", 0, 1);
                    }


                }
            });


        }
    }
}
