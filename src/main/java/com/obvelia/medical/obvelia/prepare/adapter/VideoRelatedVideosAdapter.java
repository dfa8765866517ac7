/*
 * Lists related items, either videos or question banks, in a RecyclerView and opens the one the
 * user taps. onBindViewHolder reads the McqTabValues at each position into a ViewHolder2. It sets
 * the title and rating from the split name, a type label, the new and updated badges, the duration
 * and a status icon, and it stores the item and its ids and status on the holder. When a row is
 * tapped, the holder's click listener reads those stored values. It either starts VideoActivity or
 * MCQBankTakeTest, first releasing the current VideoActivity's player and closing that screen, or
 * it shows a dialog asking for a test or a subscription. Every exception during binding is caught
 * and dropped, so a failure leaves the row with whatever was set before it.
 */
package com.obvelia.medical.obvelia.prepare.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerVideo;
import com.obvelia.medical.obvelia.Helper.HelperUtil;
import com.obvelia.medical.obvelia.MCQBankTakeTest;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.VideoActivity;
import com.obvelia.medical.obvelia.model.McqTabValues;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medical.obvelia.packages.Packages;
import com.obvelia.medical.obvelia.prepare.TakeTest;
import com.obvelia.medical.obvelia.prepare.Topic_Data_Activity;
import com.obvelia.medical.obvelia.util.TextViewSemiBold;
import com.obvelia.medical.obvelia.video.adapter.InfoFragment;
import com.obvelia.medical.obvelia.video.adapter.RelatedVideoFragment;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class VideoRelatedVideosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity mContext;
    /**
     * The items shown, one row per index. The list passed in is kept as it is, and getItemCount
     * and every bind read it directly.
     */
    ArrayList<McqTabValues> relatedVideosTreeMap;
    DatabaseHandlerVideo databaseHandlerVideo;
    /**
     * The screen whose player and lists are shut down when a row is tapped. It may be null, and
     * most uses in the click paths check for that first.
     */
    VideoActivity videoActivity;

    public VideoRelatedVideosAdapter(Activity context, ArrayList<McqTabValues> relatedVideosTreeMap,VideoActivity videoActivity) {
        this.mContext = context;
        this.videoActivity = videoActivity;
        databaseHandlerVideo = new DatabaseHandlerVideo();
        this.relatedVideosTreeMap=relatedVideosTreeMap;


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout and the same holder type, whatever viewType is.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.related_videos, parent, false);
        return new ViewHolder2(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        try{
            // Holders made by onCreateViewHolder are always ViewHolder2, and any cast failure
            // would land in the outer catch.
            ViewHolder2 viewHolder = (ViewHolder2) holder;
            try {
                // A null entry returns early, so the recycled row keeps what it showed for its
                // previous item.
                if(relatedVideosTreeMap.get(position)==null ){
                    return;
                }

                try{
                    // A non-empty URL loads through Picasso, with the logo as both the placeholder
                    // and the error image. A failure caught here does not stop the text binding
                    // below.
                    if (!"".equals(relatedVideosTreeMap.get(position).getImage())) {
                        Picasso.with(mContext).load(relatedVideosTreeMap.get(position).getImage()).placeholder(R.drawable.logo).error(R.drawable.logo).into(viewHolder.imageView);
                    } else {
                        // Cancels any pending Picasso load into this ImageView, so a late response
                        // for an earlier item cannot replace the logo.
                        Picasso.with(mContext).cancelRequest(viewHolder.imageView);
                        viewHolder.imageView.setImageResource(R.drawable.logo);
                    }
                }catch (RuntimeException e){
                }

                try {
                    // These values are stored on the holder because the click listener reads them
                    // later instead of reading the list.
                    viewHolder.statusVideo = relatedVideosTreeMap.get(position).getStatus();
                    viewHolder.relatedVideos = relatedVideosTreeMap.get(position);
                    viewHolder.subjectId = relatedVideosTreeMap.get(position).getSubjectId() + "";
                    viewHolder.id = relatedVideosTreeMap.get(position).getId() + "";

                    // Only "video" and "mcq" set the label, and any other function leaves the text
                    // from the holder's earlier binding. A null function throws, and the catch
                    // below absorbs it, which skips the rest of this block.
                    if (relatedVideosTreeMap.get(position).getFunction().equals("video")) {
                        viewHolder.type.setText("Videos");
                    }
                    if (relatedVideosTreeMap.get(position).getFunction().equals("mcq")) {
                        viewHolder.type.setText("QBank");
                    }

                    // prevQuesOnline chooses the badge: 0 hides both, 1 shows the new badge and 2
                    // shows the update badge. Any other value changes neither badge, so the
                    // recycled row keeps its old badge state.
                    if (relatedVideosTreeMap.get(position).getPrevQuesOnline() == 0) {
                        viewHolder.new_image.setVisibility(View.GONE);
                        viewHolder.update.setVisibility(View.GONE);
                    }
                    if (relatedVideosTreeMap.get(position).getPrevQuesOnline() == 1) {
                        viewHolder.new_image.setVisibility(View.VISIBLE);
                        viewHolder.update.setVisibility(View.GONE);
                    } else if (relatedVideosTreeMap.get(position).getPrevQuesOnline() == 2) {
                        viewHolder.update.setVisibility(View.VISIBLE);
                        viewHolder.new_image.setVisibility(View.GONE);
                    }
                    // split takes a regular expression, so each dot matches any single character,
                    // and each cut removes the two colons plus one character on each side of them.
                    // For example, "Intro.::.4.2" gives ["Intro", "4.2"]: the first part becomes
                    // the title and the second becomes the rating text.
                    String[] name = relatedVideosTreeMap.get(position).getName().split(".::.");
                    viewHolder.mainText.setText(name[0]);
                    // When the name has no second part, the rating view is not reset, so it keeps
                    // text from a previous binding.
                    if (name.length > 1) {
                        viewHolder.ratingIcon.setText(name[1]);
                    }

                    // The module count is hidden first. It is shown only when the split name has
                    // an eleventh part and that part is not empty.
                    viewHolder.no_of_modules.setVisibility(View.GONE);
                    if(name.length > 10 && !name[10].equals("")){
                        viewHolder.no_of_modules.setText(name[10]);
                        viewHolder.no_of_modules.setVisibility(View.VISIBLE);
                    }


                    // Both typefaces are loaded from assets on every bind. A missing asset throws
                    // a RuntimeException that only the outermost catch handles.
                    Typeface fontface1 = Typeface.createFromAsset(mContext.getAssets(), "OpenSans-Regular.ttf");
                    Typeface fontface2 = Typeface.createFromAsset(mContext.getAssets(), "OpenSans-SemiBold.ttf");


                    viewHolder.duration.setTypeface(fontface1);
                    viewHolder.mainText.setTypeface(fontface2);
                    viewHolder.ratingIcon.setTypeface(fontface1);
                    viewHolder.type.setTypeface(fontface1);

                    viewHolder.duration.setText(relatedVideosTreeMap.get(position).getDuration());
                    // The icon checks run in order: status 0 gives stop. Otherwise isActive 0
                    // gives play, isActive above 95 gives completed, and anything else gives
                    // pause. For example, status 1 with isActive 96 shows completed, and with
                    // isActive 40 shows pause.
                    viewHolder.status.setVisibility(View.VISIBLE);
                    if (relatedVideosTreeMap.get(position).getStatus() == 0) {
                        viewHolder.status.setImageResource(R.drawable.stop);
                    } else if (relatedVideosTreeMap.get(position).getIsActive() == 0) {
                        viewHolder.status.setImageResource(R.drawable.play_prepare);
                    } else if (relatedVideosTreeMap.get(position).getIsActive() > 95) {
                        viewHolder.status.setImageResource(R.drawable.completed);
                    } else {
                        viewHolder.status.setImageResource(R.drawable.pause);
                    }

                }catch (IllegalArgumentException e){
                }catch (IllegalStateException e){
                }catch (NullPointerException e){
                }




            } catch (IllegalArgumentException e) {
            } catch (IllegalStateException e) {
            }catch (NullPointerException e){
            }

        }catch (Exception e){
        }

    }

    @Override
    public int getItemCount() {
        // The row count is the list size, which includes null entries that are skipped at bind
        // time.
        return relatedVideosTreeMap.size();
    }

    /**
     * This is an inner, non-static class, so its click listener and dialog can use the adapter's
     * mContext and videoActivity.
     */
    public class ViewHolder2 extends RecyclerView.ViewHolder {
     @BindView(R.id.package_list_textView2)
        TextView mainText;
        @BindView(R.id.new_image)
        TextViewSemiBold new_image;
        @BindView(R.id.no_of_modules)
        TextViewSemiBold no_of_modules;
        @BindView(R.id.update)
        TextViewSemiBold update;
        @BindView(R.id.type)
        TextView type;
        @BindView(com.obvelia.medicine.R.id.prepare_list_adapter_imageView)
        ImageView imageView;
        @BindView(R.id.testseries_list_adapter_icon3)
        ImageView status;
        @BindView(R.id.rating_txt)
        TextView ratingIcon;
        @BindView(R.id.progress_video)
        ProgressBar progressBar;
        @BindView(R.id.package_list_textView3)
        TextView duration;
        /**
         * Filled by onBindViewHolder and read only by the click listener, so a tap acts on
         * whichever item the holder last showed.
         */
        String id, subjectId;
        int statusVideo;
        com.obvelia.medical.obvelia.model.McqTabValues relatedVideos;

        public ViewHolder2(View itemview) {
            super(itemview);
            ButterKnife.bind(this, itemview);
            // The listener is attached once for each holder and reads the holder fields when the
            // tap happens.
            itemview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only items with a status other than 0 and 100 open. Status 0 items, which
                    // show the stop icon, and status 100 items, which need a test first, fall to
                    // the dialog branch.
                    if (statusVideo != 0 && statusVideo != 100) {
                        // Relies on onBindViewHolder having already stored relatedVideos for this
                        // holder.
                        if (relatedVideos.getFunction().equals("video")) {
                            // Resets this static flag on VideoActivity before the new
                            // VideoActivity instance starts.
                            VideoActivity.startDownload = 0;
                            Intent intent = new Intent(mContext, VideoActivity.class);
                            // The extras cross over: the "subjectId" extra carries the item's id,
                            // and "uniqueId" carries its subject id. "paper" is always "0" on this
                            // path.
                            intent.putExtra("subjectId", id);
                            intent.putExtra("paper", "0");
                            intent.putExtra("uniqueId", subjectId);


                            // Clears static fields of the two fragments, so the next VideoActivity
                            // starts with empty info and no related list. The same two clears run
                            // again after the player is released.
                            InfoFragment.infomation = "";
                            RelatedVideoFragment.relatedVideosTreeMap = null;
                            if (videoActivity != null) {
                                videoActivity.backPressed = 1;
                            }
                            // Playback stops and the player is released before the current screen
                            // finishes and the new one starts.
                            if (videoActivity != null && videoActivity.myVideoView != null && videoActivity.myVideoView.getPlayer() != null) {
                                videoActivity.myVideoView.getPlayer().setPlayWhenReady(false);
                                videoActivity.myVideoView.getPlayer().release();
                            }
                            InfoFragment.infomation = "";
                            RelatedVideoFragment.relatedVideosTreeMap = null;

                            try {
                                // All four collections must be non-null before any of them is
                                // cleared. The try also absorbs a null videoActivity, because this
                                // line reads it without a check.
                                if (videoActivity.bitrate != null && videoActivity.hashMap != null && videoActivity.speedArray != null && videoActivity.resolutions != null) {
                                    videoActivity.bitrate.clear();
                                    videoActivity.hashMap.clear();
                                    videoActivity.speedArray.clear();
                                    videoActivity.resolutions.clear();
                                }
                            } catch (Exception e) {
                            }
                            if (videoActivity != null) {
                            videoActivity.finish();
                            }
                            mContext.startActivity(intent);


                        } else if (relatedVideos.getFunction().equals("mcq")) {
                            // The question-bank path releases the player in the same way, but here
                            // startActivity runs before the video screen finishes.
                            if (videoActivity != null && videoActivity.myVideoView != null && videoActivity.myVideoView.getPlayer() != null) {
                                videoActivity.myVideoView.getPlayer().setPlayWhenReady(false);
                                videoActivity.myVideoView.getPlayer().release();
                            }
                            Intent intent = new Intent(mContext, MCQBankTakeTest.class);
                            // Passes the item id, the first part of the split name (as in
                            // onBindViewHolder), the topic name, and the static stringName from
                            // Topic_Data_Activity.
                            intent.putExtra("subjectId", relatedVideos.getId());
                            intent.putExtra("headInf", relatedVideos.getName().split(".::.")[0]);
                            intent.putExtra("subHeadInf", relatedVideos.getTopicName());
                            intent.putExtra("head", Topic_Data_Activity.stringName);
                            mContext.startActivity(intent);
                            if (videoActivity != null) {
                                videoActivity.finish();
                            }
                        }
                    } else {

                        // Status 100 loads the user from DataHandlerUser and opens the dialog with
                        // option 3, whose button starts the test for this item. The message uses
                        // the first part of the split name.
                        if(statusVideo == 100) {
                            DataHandlerUser db = new DataHandlerUser();
                            SharedPreferences sharedPreferences2 = mContext.getSharedPreferences("medicine", Context.MODE_PRIVATE);
                            String AESKey = sharedPreferences2.getString("AESKey", "");
                            User user = db.getUser(mContext);

                            String[] name = relatedVideos.getName().split(".::.");
                            showDialog("Take " + name[0] + " before you watch this video", "", "Take Test", 3, mContext, user, relatedVideos);

                        }else {
                            // Status 0 ends here and shows HelperUtil's premium dialog with a View
                            // Plans button.
                            HelperUtil helperUtil = new HelperUtil();
                            helperUtil.showDialog(mContext, "This module is available only for Premium Subscribers.", "", "View Plans", 0, 1);
                        }
                    }
                }
            });
        }

        /**
         * Shows a bottom dialog: s1 is the message, s2 is set but hidden, and s3 labels the action
         * button. packages picks the action: 1 opens Packages, 2 opens a course-specific page in
         * WebView, 3 starts the test for relatedItem. A null context shows nothing, and any
         * exception while building the dialog is swallowed.
         */
        public void showDialog(String s1, String s2, String s3, int packages, Context context, User user, McqTabValues relatedItem) {
            if (context != null) {
                try {
                    final Dialog dialog = new Dialog(context);
                    // A final local copy, so the button listener created below can read the chosen
                    // option.
                    final int clickPackages = packages;
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // The window parameters start as a copy of the dialog's current attributes.
                    // They are then set to full width, wrapped height and bottom gravity, with the
                    // DialogAnimation style.
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                    layoutParams.copyFrom(dialog.getWindow().getAttributes());
                    dialog.setContentView(R.layout.premium_users_pop_up);
                    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    layoutParams.gravity = Gravity.BOTTOM;
                    layoutParams.windowAnimations = R.style.DialogAnimation;
                    dialog.getWindow().setAttributes(layoutParams);
                    ImageView icon = dialog.findViewById(R.id.icon);
                    TextView head1 = dialog.findViewById(R.id.head1);
                    TextView head2 = dialog.findViewById(R.id.head2);
                    TextView head3 = dialog.findViewById(R.id.head3);
                    TextView head4 = dialog.findViewById(R.id.head4);
                    Typeface fontface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
                    head1.setTypeface(fontface);
                    head2.setTypeface(fontface);
                    head3.setTypeface(fontface);
                    head4.setTypeface(fontface);


                    String head1Str = s1;
                    String head2Str = s2;
                    String head3Str = s3;

                    head1.setText(head1Str);
                    head2.setText(head2Str);
                    head3.setText(head3Str);

                    icon.setImageResource(R.drawable.logo);
                    head2.setVisibility(View.GONE);

                    // head3 acts as the action button. It dismisses the dialog first and then acts
                    // on clickPackages, so any value other than 1, 2 or 3 only dismisses.
                    head3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            if (clickPackages == 1) {
                                Intent intent = new Intent(context, Packages.class);
                                intent.putExtra("dashBoardType", "packages");
                                context.startActivity(intent);
                            }
                            if (clickPackages == 2) {
                                String url = "";
                                // Course ids 1, 2 and 3 each get their own page, and ids 5 through
                                // 8 share one page. Any other id, 4 included, leaves url empty,
                                // yet the WebView activity still opens as a new task.
                                switch (user.getCourseId()) {
                                    case 1:
                                        url = "https://portal.example/faqs.php";
                                        break;
                                    case 2:
                                        url = "https://portal.example/dental-faqs.php";
                                        break;
                                    case 3:
                                        url = "https://portal.example/fmge-faqs.php";
                                        break;
                                    case 5:
                                        url = "https://portal.example/super-speciality/921-neet-ss-vital-pack-complete-schedule.html";
                                        break;
                                    case 6:
                                        url = "https://portal.example/super-speciality/921-neet-ss-vital-pack-complete-schedule.html";
                                        break;
                                    case 7:
                                        url = "https://portal.example/super-speciality/921-neet-ss-vital-pack-complete-schedule.html";
                                        break;
                                    case 8:
                                        url = "https://portal.example/super-speciality/921-neet-ss-vital-pack-complete-schedule.html";
                                        break;
                                    default:
                                        url = "";
                                        break;
                                }

                                dialog.dismiss();
                                Intent intent = new Intent(context, com.obvelia.medical.obvelia.WebView.class);
                                intent.putExtra("url", url);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);

                            }
                            // When user is null, option 3 only dismisses. The exam URL carries the
                            // item id, the user's email twice (encoded, with '@' kept as is), the
                            // phone and the course id. The paper id and the first part of the name
                            // go in as separate extras.
                            if (clickPackages == 3 && user != null) {
                                String url = "https://portal.example/exam/initializeExam.php?paperID=" + relatedItem.getId() + "&userEmail=" + Uri.encode(user.getEmail(), "@") + "&phone=" + user.getPhone() + "&course=" + user.getCourseId() + "&app=1&android=1&email=" + Uri.encode(user.getEmail(), "@");
                                Intent intent = new Intent(context, TakeTest.class);
                                intent.putExtra("takeTest", url);
                                intent.putExtra("paperId", relatedItem.getId() + "");
                                intent.putExtra("paperName", relatedItem.getName().split(".::.")[0]);
                                context.startActivity(intent);
                            }
                        }
                    });
                    // head4 only closes the dialog.
                    head4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    // Reads back the attributes set above, then dims the window behind the dialog
                    // by 60 percent.
                    WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                    lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                    lp.dimAmount = 0.6f;

                    dialog.getWindow().setAttributes(lp);
                    dialog.getWindow().setBackgroundDrawableResource(R.color.grey);
                    dialog.show();
                } catch (Exception e) {
                }
            }
        }
    }
}
