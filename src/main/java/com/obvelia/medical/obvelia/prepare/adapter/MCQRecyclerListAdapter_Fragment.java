/*
 * Shows a list of study modules (videos, question banks and tests) in a RecyclerView and opens the
 * matching screen when a row is tapped. onBindViewHolder fills a VideoHolder from each
 * McqTabValues item: it splits the item's name into display fields, picks icons and labels from
 * the item's function, status, online and progress values, and stores the item in the holder. The
 * holder's listeners later read that stored item to log a click event through two analytics SDKs.
 * They then start a video, question bank, test or result screen, or show a locked or not-yet-live
 * dialog. Adapter and holders share the item list, the highlighted position and several static
 * fields on other screens.
 */
package com.obvelia.medical.obvelia.prepare.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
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

import com.ixtelin.androidsdk.core.IxtelinSDK;
import com.ixtelin.androidsdk.core.Attributes;
import com.moe.pushlibrary.MoEHelper;
import com.moengage.core.Properties;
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
import com.obvelia.medical.obvelia.prepare.fragment.Prepare_Second_Page_Fragment;
import com.obvelia.medical.obvelia.testSeries.Analysis;
import com.obvelia.medical.obvelia.util.TextViewSemiBold;
import com.obvelia.medical.obvelia.video.adapter.AsyncTask;
import com.obvelia.medical.obvelia.video.adapter.InfoFragment;
import com.obvelia.medical.obvelia.video.adapter.RelatedVideoFragment;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * onCreateViewHolder only ever builds a VideoHolder, and onBindViewHolder casts to VideoHolder, so
 * every row takes the same layout whatever its view type.
 */
public class MCQRecyclerListAdapter_Fragment extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int TYPE_ITEM = 1;
    /**
     * Sent as the UserType property with each MoEngage click event the holders log.
     */
    public String userType;
    int size;
    /**
     * Held by reference, not copied. Binding reads rows from this list and also writes parsed
     * rating, bookmark, notes, slides and premium values back into its items.
     */
    public ArrayList<McqTabValues> mcqTabValues;
    private Activity mContext;
    User user;
    LinearLayoutManager linearLayoutManager;
    /**
     * Maps a list position to a section heading. A row whose position is a key shows that heading
     * in its top bar, and every other row hides the bar.
     */
    public HashMap<Integer, String> indexes;
    FragmentManager fragmentManager;
    /**
     * Used by the holders to read stringName and set refreshFromMcq when a question bank or test
     * opens.
     */
    Prepare_Second_Page_Fragment prepare_second_page_fragment;

    DatabaseHandlerVideo databaseHandlerVideo;
    DatabaseHandlerPrepare databaseHandlerPrepare;

    /**
     * Position of the last tapped VideoHolder row. Binding gives that row's card
     * R.color.background and every other row R.color.backgroundjan. The starting value -1 matches
     * no position, so no row is highlighted at first.
     */
    public int positionToColor = -1;
    /**
     * Overwritten with the position of each row as it is bound, so it holds whichever row was
     * bound last, not the one tapped.
     */
    public int poss;

    /**
     * Passed through to the long-press options dialog.
     */
    String apiKey;

    /**
     * Stores the list, heading map and host fragment by reference. The list must not be null,
     * because its size is read here.
     */
    public MCQRecyclerListAdapter_Fragment(Activity mContext, ArrayList<McqTabValues> mcqTabValues, FragmentManager fragmentManager, User user, HashMap<Integer, String> indexes, Prepare_Second_Page_Fragment prepare_second_page_fragment, String apiKey, LinearLayoutManager linearLayoutManager, String userType) {
        this.mContext = mContext;
        this.mcqTabValues = mcqTabValues;

        this.fragmentManager = fragmentManager;
        this.user = user;
        this.indexes = indexes;
        this.prepare_second_page_fragment = prepare_second_page_fragment;

        this.apiKey = apiKey;
        size = mcqTabValues.size() - 1;

        databaseHandlerVideo = new DatabaseHandlerVideo();
        databaseHandlerPrepare = new DatabaseHandlerPrepare();
        this.linearLayoutManager = linearLayoutManager;
        this.userType = userType;
    }

    /**
     * Every row uses prepare_video_layout wrapped in a VideoHolder. Passing false for attachToRoot
     * leaves adding the view to RecyclerView while still using the parent's layout params.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.prepare_video_layout, parent, false);
        return new VideoHolder(view);
    }

    /**
     * Replaces the backing list and redraws every row. A null list shows no rows, because
     * getItemCount then returns 0.
     */
    public void setItems(ArrayList<McqTabValues> mcqTabValues) {
        this.mcqTabValues = mcqTabValues;
        notifyDataSetChanged();

    }

    /**
     * Fills the VideoHolder at this position from its item and stores the item in the holder for
     * the listeners. The outer try swallows any exception, such as a failed cast or a name without
     * a rating field. Binding then stops at that point, and the rest of the row keeps what it
     * showed before.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderold, int positionFalse) {
        // A holder without a valid position is left as it was.
        if (positionFalse != RecyclerView.NO_POSITION) {
            try {
                VideoHolder holder = (VideoHolder) holderold;

                // The click listener reads this copy to know which row was tapped. It also changes
                // the copy before launching some screens.
                holder.positionInside = positionFalse;
                poss = positionFalse;

                int itemType = 0;

                //typeface
                Typeface typeify = Typeface.createFromAsset(mContext.getAssets(), "OpenSans-SemiBold.ttf");
                // A Typeface is loaded from assets on every bind. It replaces the regular face the
                // holder constructor gave mainText with the semi-bold one.
                holder.mainText.setTypeface(typeify);

                try {
                    // Stores the first fully visible row in a static field of the host fragment.
                    // Any failure here, such as a missing layout manager, is ignored so binding
                    // goes on.
                    Prepare_Second_Page_Fragment.lastViewed = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                } catch (Exception e) {

                }
                // Both branches set a background, so a recycled card never keeps the highlight
                // from the row it showed before.
                if (positionFalse == positionToColor) {
                    holder.cardView.setBackgroundResource(R.color.background);

                } else {
                    holder.cardView.setBackgroundResource(R.color.backgroundjan);

                }
                // getFunction must not be null. "video" and "mcq" have their own branches, and any
                // other value, such as "test", is shown as T&D.
                if (mcqTabValues.get(positionFalse).getFunction().equals("video")) {
                    holder.imageView.setBackgroundResource(R.drawable.subject_video_icon);
                    itemType = 1;
                    holder.type.setText("Videos");
                    holder.rating_star.setVisibility(View.VISIBLE);
                    holder.sylabbus.setVisibility(View.GONE);

                    // Download status 0 hides the label and 1 shows Downloaded. Any other value is
                    // checked against the current download id and then the queue map to choose In
                    // Progress, In Queue or Paused. For example, status 2 with a statusText equal
                    // to AsyncTask.currentUniqueId shows Download In Progress.
                    if (mcqTabValues.get(positionFalse).getDownloadStatus() != 0) {
                        holder.download_status.setVisibility(View.VISIBLE);
                        if (mcqTabValues.get(positionFalse).getDownloadStatus() == 1) {
                            holder.download_status.setText("Downloaded");
                        } else if (AsyncTask.currentUniqueId.equals(mcqTabValues.get(positionFalse).getStatusText())) {

                            // Both in-progress cases also set the host fragment's static
                            // downloadStatus to 1. Here statusText serves as the download key.
                            Prepare_Second_Page_Fragment.downloadStatus = 1;
                            holder.download_status.setText("Download In Progress");
                        } else if (Constant.videoDownloadHashMapInProgres != null && Constant.videoDownloadHashMapInProgres.containsKey(mcqTabValues.get(positionFalse).getStatusText())) {
                            Prepare_Second_Page_Fragment.downloadStatus = 1;
                            holder.download_status.setText("Download In Queue");
                        } else if (mcqTabValues.get(positionFalse).getDownloadStatus() != 1) {
                            holder.download_status.setText("Download Paused");
                        } else {
                            holder.download_status.setText("");
                        }

                    } else {
                        holder.download_status.setVisibility(View.GONE);
                    }

                } else if (mcqTabValues.get(positionFalse).getFunction().equals("mcq")) {
                    // Question bank rows show the star and hide the syllabus and download lines.
                    holder.imageView.setBackgroundResource(R.drawable.subject_mcq_icon);
                    holder.type.setText("QBank");
                    holder.rating_star.setVisibility(View.VISIBLE);
                    holder.sylabbus.setVisibility(View.GONE);
                    holder.download_status.setVisibility(View.GONE);
                    itemType = 2;

                } else {
                    // T&D rows hide the star and the download line. Their syllabus line is decided
                    // further down from field 4 of the name.
                    holder.type.setText("T&D");
                    holder.rating_star.setVisibility(View.GONE);
                    itemType = 3;
                    holder.download_status.setVisibility(View.GONE);
                }

                // prevQuesOnline 0 hides both badges, 1 shows only the new badge and 2 shows only
                // the update badge. Any other value leaves both badges as the recycled view had
                // them.
                if (mcqTabValues.get(positionFalse).getPrevQuesOnline() == 0) {
                    holder.new_image.setVisibility(View.GONE);
                    holder.update.setVisibility(View.GONE);
                }
                if (mcqTabValues.get(positionFalse).getPrevQuesOnline() == 1) {
                    holder.new_image.setVisibility(View.VISIBLE);
                    holder.update.setVisibility(View.GONE);

                } else if (mcqTabValues.get(positionFalse).getPrevQuesOnline() == 2) {
                    holder.update.setVisibility(View.VISIBLE);
                    holder.new_image.setVisibility(View.GONE);
                }

                // A null heading map hides the top bar on every row.
                if (indexes != null) {
                    if (indexes.containsKey(positionFalse)) {
                        holder.topLinear.setVisibility(View.VISIBLE);
                        holder.mainTextTop.setText("" + indexes.get(positionFalse));
                    } else {
                        holder.topLinear.setVisibility(View.GONE);
                    }
                } else {
                    holder.topLinear.setVisibility(View.GONE);
                }

                // the name holds several fields separated by ".::."
                String[] listForStoreNew = mcqTabValues.get(positionFalse).getName().split(".::.");
                // split takes a regular expression, so each dot in the separator matches any
                // character. Field 0 is the title and field 1 the rating. For example,
                // "Cardiology.::.4.5" gives "Cardiology" and "4.5". With fewer than two fields,
                // the next line throws and the outer catch skips the rest of the binding.
                holder.mainText.setText(listForStoreNew[0]);
                holder.rating_text.setText(listForStoreNew[1]);
                // The rating parsed for display is written back into the shared list item.
                mcqTabValues.get(positionFalse).setRating(listForStoreNew[1]);
                // Fields 2 and up are optional and read only when the array is long enough. A
                // non-numeric value, or exactly four fields (so field 4 is missing), lands in the
                // empty catch and leaves the later fields of this block unset.
                try {
                    // More than three fields means bookmark, read-notes and field 4 are expected.
                    // Field 4 is kept as the upload time and shown as the syllabus on T&D rows
                    // when non-empty.
                    if (listForStoreNew.length > 3) {
                        mcqTabValues.get(positionFalse).setBookmark(Integer.parseInt(listForStoreNew[2]));
                        mcqTabValues.get(positionFalse).setReadNotes(Integer.parseInt(listForStoreNew[3]));
                        // Kept for the long-press dialog, which receives it as the upload time.
                        holder.uploadTime = listForStoreNew[4];
                        if (itemType == 3) {
                            if (!listForStoreNew[4].equals("")) {
                                holder.sylabbus.setText("Syllabus: " + listForStoreNew[4]);
                                holder.sylabbus.setVisibility(View.VISIBLE);
                            } else {
                                holder.sylabbus.setVisibility(View.GONE);

                            }
                        } else {
                            holder.sylabbus.setVisibility(View.GONE);

                        }

                    }
                    // Field 5 sets the slides flag and field 6 the premium flag on the item. The
                    // click handlers later read the premium flag to send Premium or Free.
                    if (listForStoreNew.length > 5) {
                        mcqTabValues.get(positionFalse).setShowSlides(Integer.parseInt(listForStoreNew[5]));
                    }
                    if (listForStoreNew.length > 6) {
                        mcqTabValues.get(positionFalse).setIsPremium(Integer.parseInt(listForStoreNew[6]));
                    }
                    // Hidden first so a recycled row never shows an earlier module count. Field 10
                    // shows it again only when present and non-empty.
                    holder.no_of_modules.setVisibility(View.GONE);
                    if (listForStoreNew.length > 10 && !listForStoreNew[10].equals("")) {
                        holder.no_of_modules.setText(listForStoreNew[10]);
                        holder.no_of_modules.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {

                }

                // The duration text set here may be replaced further down by the paper date when
                // the item is not online.
                holder.mainText1.setText(mcqTabValues.get(positionFalse).getDuration());
                holder.subjectId = mcqTabValues.get(positionFalse).getId();
                holder.subName = mcqTabValues.get(positionFalse).getTopicName();
                holder.headName = listForStoreNew[0];
                // Numbering is 0-based unless the first item's orderShow differs from -1, in which
                // case it is 1-based. For example, position 8 with orderShow 2 gives 9, shown as
                // "09", and position 9 gives "10".
                int positionForText = positionFalse;
                if (mcqTabValues.get(0).getOrderShow() != -1) {
                    positionForText = positionFalse + 1;
                }
                // Numbers below 10 get one leading zero, so 0 shows as "00" and 7 as "07".
                if (positionForText < 10) {
                    holder.number.setText("0" + (positionForText));
                } else {
                    holder.number.setText("" + (positionForText));
                }

                // Status 0 marks a locked module.
                if (mcqTabValues.get(positionFalse).getStatus() == 0) {
                    // Locked rows always show the stop icon, whether or not they are online.
                    holder.imageViewIcon.setVisibility(View.VISIBLE);
                    holder.imageViewIcon.setImageResource(R.drawable.stop);
                } else {


                    // Online rows pick the icon from isActive: 0 is play, 1 to 95 is pause, and
                    // any other value, such as 96, 100 or a negative one, is completed. Rows that
                    // are not online hide the icon and show the paper date in place of the
                    // duration.
                    if (mcqTabValues.get(positionFalse).getIsOnline() == 1) {
                        holder.imageViewIcon.setVisibility(View.VISIBLE);
                        if (mcqTabValues.get(positionFalse).getIsActive() == 0) {
                            holder.imageViewIcon.setImageResource(R.drawable.play_icon_list);
                        } else if (mcqTabValues.get(positionFalse).getIsActive() <= 95 && mcqTabValues.get(positionFalse).getIsActive() > 0) {
                            holder.imageViewIcon.setImageResource(R.drawable.pause);
                        } else {
                            holder.imageViewIcon.setImageResource(R.drawable.completed);
                        }
                    } else {
                        holder.imageViewIcon.setVisibility(View.GONE);
                        holder.mainText1.setText(mcqTabValues.get(positionFalse).getPaperDate());
                    }
                }


                // Set last, so if anything above throws, the holder keeps the item from its
                // earlier binding, and the listeners act on that.
                holder.mcqTabValues = mcqTabValues.get(positionFalse);
            } catch (Exception e) {

            }

        }

    }

    /**
     * A null list reports no rows instead of throwing.
     */
    @Override
    public int getItemCount() {
        if (mcqTabValues != null) {
            return mcqTabValues.size();
        } else {
            return 0;
        }
    }

    /**
     * Holds one row's views and the item bound to it. The constructor binds the views, sets fonts
     * and installs click and long-click listeners that act on whichever item onBindViewHolder
     * stored last.
     */
    public class VideoHolder extends RecyclerView.ViewHolder {
        /**
         * Row position copied at bind time. Clicks turn it into highlight state and static
         * positions on the screens they open.
         */
        int positionInside;
        McqTabValues mcqTabValues;
        @BindView(R.id.relative)
        RelativeLayout relativeLayout;
        @BindView(R.id.download_Status)
        TextView download_status;
        @BindView(R.id.package_list_textView2)
        TextView mainText;
        @BindView(R.id.package_list_textView3)
        TextView mainText1;
        /**
         * Item id, sent to the video and question bank screens as subjectId and stored as
         * Constant.videoID for videos.
         */
        int subjectId;
        int share = 0;
        /**
         * headName is field 0 of the item's name and is used as the module or paper name. subName
         * is the item's topic name and is sent as subHeadInf.
         */
        String headName, subName;
        @BindView(com.obvelia.medicine.R.id.prepare_list_adapter_imageView)
        ImageView imageView;
        @BindView(R.id.rating_star)
        ImageView rating_star;
        @BindView(R.id.prepare_list_adapter_text_number)
        TextView number;
        @BindView(R.id.testseries_list_adapter_icon3)
        ImageView imageViewIcon;

        @BindView(R.id.cardview)
        LinearLayout cardView;
        @BindView(R.id.first)
        LinearLayout topLinear;
        @BindView(R.id.type)
        TextView type;
        @BindView(R.id.mainText)
        TextView mainTextTop;
        /**
         * Field 4 of the item's name, or null when binding never reached it. The long press turns
         * null into an empty string.
         */
        String uploadTime;
        @BindView(R.id.no_of_modules)
        TextViewSemiBold no_of_modules;
        @BindView(R.id.rating_txt)
        TextView rating_text;

        @BindView(R.id.update)
        TextViewSemiBold update;

        @BindView(R.id.new_image)
        TextViewSemiBold new_image;
        @BindView(R.id.extra)
        View extra;
        @BindView(R.id.sylabbus)
        TextView sylabbus;

        /**
         * ButterKnife.bind must run first, since the fonts below are applied to the fields it
         * fills.
         */
        public VideoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // If loading any font fails, the exception is ignored, and the views not yet reached
            // keep the layout's typeface.
            try {
                Typeface regular = Typeface.createFromAsset(itemView.getContext().getAssets(), "OpenSans-Regular.ttf");
                Typeface semiBold = Typeface.createFromAsset(itemView.getContext().getAssets(), "OpenSans-SemiBold.ttf");
                Typeface italic = Typeface.createFromAsset(itemView.getContext().getAssets(), "OpenSans-Italic.ttf");
                mainText.setTypeface(regular);
                mainText1.setTypeface(regular);
                number.setTypeface(regular);
                rating_text.setTypeface(regular);
                mainTextTop.setTypeface(semiBold);
                type.setTypeface(regular);
                sylabbus.setTypeface(italic);
                download_status.setTypeface(italic);


            } catch (Exception e) {

            }
            // Tap handling depends on the stored item. A video or mcq item that is unlocked and
            // online logs a click event and opens its screen. A test item that is unlocked and
            // online opens either the exam or its result. Not-yet-live and locked items show
            // dialogs instead.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Recorded so this row is highlighted when next bound. The green background
                    // here is applied to this row at once, but other rows change only when they
                    // are rebound, since nothing notifies the adapter.
                    positionToColor = positionInside;
                    relativeLayout.setBackgroundResource(R.color.colorgreen);
                    // Status is checked first, where 0 means locked, then isOnline, where 1 means
                    // live. The item is whatever onBindViewHolder last stored in this holder.
                    if (mcqTabValues.getFunction().equals("video")) {

                        if (mcqTabValues.getStatus() != 0) {
                            if (mcqTabValues.getIsOnline() == 1) {
                                // The same event name and nearly the same properties go to both
                                // analytics SDKs. SubjectName is added only when the item's
                                // subject id is a key in ConstantSubjectsName's map.
                                Attributes attributes = new Attributes();
                                ConstantSubjectsName constantSubjectsName = new ConstantSubjectsName();
                                com.moengage.core.Properties moeProperties = new com.moengage.core.Properties();
                                if (constantSubjectsName.hashMap.containsKey(mcqTabValues.getSubjectId())) {
                                    attributes.putAttribute("SubjectName", constantSubjectsName.hashMap.get(mcqTabValues.getSubjectId()));
                                    moeProperties.addAttribute("SubjectName", constantSubjectsName.hashMap.get(mcqTabValues.getSubjectId()));
                                }
                                attributes.putAttribute("Module Name", headName);
                                attributes.putAttribute("Module Category", "video");
                                moeProperties.addAttribute("Module Name", headName);
                                moeProperties.addAttribute("Module Category", "video");
                                if (mcqTabValues.getIsPremium() == 1) {
                                    attributes.putAttribute("Module Type", "Premium");
                                    moeProperties.addAttribute("Module Type", "Premium");
                                } else {
                                    attributes.putAttribute("Module Type", "Free");
                                    moeProperties.addAttribute("Module Type", "Free");
                                }
                                attributes.putAttribute("length", mcqTabValues.getDuration());
                                moeProperties.addAttribute("length", mcqTabValues.getDuration());
                                moeProperties.addAttribute("UserType",userType);
                                IxtelinSDK.logAppEvent("ClickSubjectModule",attributes);
                                MoEHelper helper = MoEHelper.getInstance(mContext);
                                helper.trackEvent("ClickSubjectModule", moeProperties);
                                // The video id and a zero paper flag are published through static
                                // Constant fields as well as the intent extras.
                                Constant.videoID = subjectId + "";
                                Constant.paperIs = 0;
                                Intent videoActivity = new Intent(mContext, VideoActivity.class);
                                videoActivity.putExtra("subjectId", (subjectId + ""));
                                videoActivity.putExtra("paper", "0");
                                // Static data held by InfoFragment and RelatedVideoFragment is
                                // cleared before VideoActivity starts.
                                InfoFragment.infomation = "";
                                RelatedVideoFragment.relatedVideosTreeMap = null;
                                // Positions above 3 are reduced by 3 before being stored, so 7
                                // becomes 4, while 0 to 3 are kept. The field itself is changed,
                                // not a copy.
                                if (positionInside > 3) {
                                    positionInside -= 3;
                                }
                                VideoActivity.outside_postion = positionInside;
                                mContext.startActivity(videoActivity);
                            } else {
                                // Rows that aren't live show a schedule dialog whose first line
                                // names the paper date when one is set.
                                HelperUtil helperUtil = new HelperUtil();
                                String message = "This video will be live soon";
                                // The date is used only when it is non-empty and does not contain
                                // "Coming". Otherwise the generic "live soon" text stays.
                                if (!mcqTabValues.getPaperDate().equals("") && !mcqTabValues.getPaperDate().contains("Coming"))
                                    message = "This video will go live on " + mcqTabValues.getPaperDate();
                                helperUtil.showDialog(mContext, message, "Want to see the complete schedule?", "close", 1, 2);
                            }
                        } else {
                            HelperUtil helperUtil = new HelperUtil();
                            helperUtil.showDialog(mContext, "This video is available only for Premium Video Pack subscribers.", "Want to check premium plans?", "View Plans", 0, 1);

                        }
                    } else if (mcqTabValues.getFunction().equals("test")) {
                        // Unlocked, live test items are handled by progress: isActive 100 opens
                        // the Analysis result screen, and any other value opens TakeTest with a
                        // built exam URL.
                        if (mcqTabValues.getStatus() != 0) {
                            if (mcqTabValues.getIsOnline() == 1) {
                                if (mcqTabValues.getIsActive() != 100) {
                                    MCQBankTakeTest.outsidePosition = positionInside;
                                    // refreshFromMcq is static, since ViewHolder2 sets it through
                                    // the class, so setting it through this instance has the same
                                    // effect.
                                    prepare_second_page_fragment.refreshFromMcq = 1;

                                    ///call for test

                                    String takeTest = "https://exam.example/exam/initializeExam.php?paperID=" + mcqTabValues.getStatusText() + "&userEmail=" + Uri.encode(user.getEmail(), "@")
                                            + "&phone=" + user.getPhone()
                                            + "&course=" + user.getCourseId() + "&app=1&android=1&email=" + Uri.encode(user.getEmail(), "@");
                                    // The exam URL carries the paper id from statusText, the
                                    // user's phone and course, and the email URI-encoded with @
                                    // left as is. The phone and course are appended without
                                    // encoding.
                                    Intent intentAndroid = new Intent(mContext, TakeTest.class);
                                    intentAndroid.putExtra("takeTest", takeTest);
                                    intentAndroid.putExtra("paperId", mcqTabValues.getStatusText());
                                    intentAndroid.putExtra("paperName", headName);
                                    // paperInfo is sent as the bare separator with no fields
                                    // around it.
                                    intentAndroid.putExtra("paperInfo", ".::.");
                                    mContext.startActivity(intentAndroid);

                                } else {
                                    // Completed tests open the result screen for the same paper
                                    // id, with from set to "0".
                                    Intent resultScreen = new Intent(mContext, Analysis.class);
                                    resultScreen.putExtra("paperId", mcqTabValues.getStatusText());
                                    resultScreen.putExtra("paperName", headName);
                                    resultScreen.putExtra("from", "0");
                                    mContext.startActivity(resultScreen);
                                }
                            } else {
                                HelperUtil helperUtil = new HelperUtil();
                                String message = "This module will be live soon";
                                if (!mcqTabValues.getPaperDate().equals("") && !mcqTabValues.getPaperDate().contains("Coming"))
                                    message = "This module will go live on " + mcqTabValues.getPaperDate();
                                helperUtil.showDialog(mContext, message, "Want to see the complete schedule?", "close", 1, 2);
                            }

                        } else {
                            HelperUtil helperUtil = new HelperUtil();
                            helperUtil.showDialog(mContext, "This module is available only for subscribers.", "Want to check premium plans?", "View Plans", 0, 1);

                        }
                    }

                    // This is a separate if rather than else-if. Because getFunction returns one
                    // value, at most one of the branches runs per tap.
                    if (mcqTabValues.getFunction().equals("mcq")) {

                        if (mcqTabValues.getStatus() != 0) {
                            if (mcqTabValues.getIsOnline() == 1) {
                                // Question bank events use ModuleName without a space. They send
                                // getDuration as No. of Questions and isActive as Play Options.
                                com.moengage.core.Properties moeProperties = new com.moengage.core.Properties();

                                MoEHelper helper = MoEHelper.getInstance(mContext);
                                Attributes attributes = new Attributes();
                                attributes.putAttribute("ModuleName", headName);
                                attributes.putAttribute("No. of Questions", mcqTabValues.getDuration());
                                attributes.putAttribute("Play Options", "" + mcqTabValues.getIsActive());
                                attributes.putAttribute("Module Category", "Qbank");
                                moeProperties.addAttribute("ModuleName", headName);
                                moeProperties.addAttribute("No. of Questions", mcqTabValues.getDuration());
                                moeProperties.addAttribute("Play Options", "" + mcqTabValues.getIsActive());
                                moeProperties.addAttribute("Module Category", "Qbank");
                                ConstantSubjectsName constantSubjectsName = new ConstantSubjectsName();
                                if (constantSubjectsName.hashMap.containsKey(mcqTabValues.getSubjectId())) {
                                    attributes.putAttribute("SubjectName", constantSubjectsName.hashMap.get(mcqTabValues.getSubjectId()));
                                    moeProperties.addAttribute("SubjectName", constantSubjectsName.hashMap.get(mcqTabValues.getSubjectId()));
                                }
                                // Module Type is sent to the MoEngage SDK only; the Ixtelin event
                                // for mcq has no Module Type.
                                if (mcqTabValues.getIsPremium() == 1) {
                                    moeProperties.addAttribute("Module Type", "Premium");
                                } else {
                                    moeProperties.addAttribute("Module Type", "Free");
                                }
                                IxtelinSDK.logAppEvent("ClickSubjectModule",attributes);
                                moeProperties.addAttribute("UserType",userType);

                                helper.trackEvent("ClickSubjectModule", moeProperties);
                                Intent intent = new Intent(mContext, MCQBankTakeTest.class);
                                intent.putExtra("subjectId", subjectId);
                                intent.putExtra("headInf", headName);
                                intent.putExtra("subHeadInf", subName);
                                // head comes from the host fragment's stringName, and fromPrepare
                                // is 1 on every question bank launch from this adapter.
                                intent.putExtra("head", prepare_second_page_fragment.stringName);
                                intent.putExtra("fromPrepare", 1);
                                if (positionInside > 3) {
                                    positionInside -= 3;
                                }
                                // The offset position is stored and the host is flagged through
                                // refreshFromMcq before the activity starts.
                                MCQBankTakeTest.outsidePosition = positionInside;
                                prepare_second_page_fragment.refreshFromMcq = 1;
                                mContext.startActivity(intent);
                            } else {
                                HelperUtil helperUtil = new HelperUtil();
                                String message = "This module will be live soon";
                                if (!mcqTabValues.getPaperDate().equals("") && !mcqTabValues.getPaperDate().contains("Coming"))
                                    message = "This module will go live on " + mcqTabValues.getPaperDate();
                                helperUtil.showDialog(mContext, message, "Want to see the complete schedule?", "close", 1, 2);
                            }
                        } else {
                            HelperUtil helperUtil = new HelperUtil();
                            helperUtil.showDialog(mContext, "This module is available only for subscribers.", "Want to check premium plans?", "View Plans", 0, 1);

                        }

                    }
                }
            });
            // A long press opens the more-options dialog for any row that is online or scheduled.
            // It passes the item, user, API key, title, upload time, the download label view,
            // position and user type.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    HelperUtil helperUtil = new HelperUtil();
                    // The dialog always receives a non-null upload time, so rows whose name lacked
                    // field 4 get an empty string.
                    if (uploadTime == null || uploadTime.equals("")) {
                        uploadTime = "";
                    }
                    // Only isOnline 0 skips the dialog; any other value, not just 1, opens it.
                    if (mcqTabValues.getIsOnline() != 0) {
                        helperUtil.showMoreDialog(mContext, mcqTabValues, user, apiKey, headName, uploadTime, download_status, positionInside, userType);
                        // Returning true consumes the long press, so the click listener above
                        // does not fire when the finger lifts.
                        return true;
                    }

                    // Without the dialog the long press is left unconsumed, so lifting the finger
                    // fires the click listener above.
                    return false;
                }
            });

        }

    }

    /**
     * Smaller row holder with an icon, a title and a heading. Its click listener handles video and
     * question bank items the way VideoHolder does. It does not record positionToColor, has no
     * test branch and sets no long-press action.
     */
    public class VideoHolderContine extends RecyclerView.ViewHolder {
        public int positionInside;
        McqTabValues mcqTabValues;
        @BindView(com.obvelia.medicine.R.id.prepare_list_adapter_imageView)
        ImageView imageView;
        @BindView(R.id.package_list_textView2)
        TextView text;
        @BindView(R.id.mainText)
        TextView mainText;
        int subjectId;
        String headName, subName;

        public VideoHolderContine(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            try {
                Typeface typefaceitemText = Typeface.createFromAsset(itemView.getContext().getAssets(), "OpenSans-Regular.ttf");
                Typeface typefaceheadText = Typeface.createFromAsset(itemView.getContext().getAssets(), "OpenSans-SemiBold.ttf");
                text.setTypeface(typefaceitemText);
                mainText.setTypeface(typefaceheadText);


            } catch (Exception e) {

            }
            // Items whose function is neither "video" nor "mcq" do nothing when tapped.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Locked items get the premium-pack dialog, and items not yet live get the
                    // schedule dialog with the paper date when set.
                    if (mcqTabValues.getFunction().equals("video")) {

                        if (mcqTabValues.getStatus() != 0) {
                            if (mcqTabValues.getIsOnline() == 1) {
                                Attributes attributes = new Attributes();
                                ConstantSubjectsName constantSubjectsName = new ConstantSubjectsName();
                                com.moengage.core.Properties moeProperties = new com.moengage.core.Properties();
                                if (constantSubjectsName.hashMap.containsKey(mcqTabValues.getSubjectId())) {
                                    attributes.putAttribute("SubjectName", constantSubjectsName.hashMap.get(mcqTabValues.getSubjectId()));
                                    moeProperties.addAttribute("SubjectName", constantSubjectsName.hashMap.get(mcqTabValues.getSubjectId()));

                                }
                                attributes.putAttribute("Module Name", headName);
                                moeProperties.addAttribute("Module Name", headName);

                                if (mcqTabValues.getIsPremium() == 1) {
                                    attributes.putAttribute("Module Type", "Premium");
                                    moeProperties.addAttribute("Module Type", "Premium");
                                } else {
                                    attributes.putAttribute("Module Type", "Free");
                                    moeProperties.addAttribute("Module Type", "Free");
                                }

                                attributes.putAttribute("length", mcqTabValues.getDuration());
                                // The video event carries the same properties as VideoHolder's,
                                // added in a different order.
                                attributes.putAttribute("Module Category", "video");
                                moeProperties.addAttribute("length", mcqTabValues.getDuration());
                                moeProperties.addAttribute("Module Category", "video");

                                IxtelinSDK.logAppEvent("ClickSubjectModule",attributes);
                                moeProperties.addAttribute("UserType",userType);

                                MoEHelper helper = MoEHelper.getInstance(mContext);
                                helper.trackEvent("ClickSubjectModule", moeProperties);
                                Constant.videoID = subjectId + "";
                                Constant.paperIs = 0;
                                Intent videoActivity = new Intent(mContext, VideoActivity.class);
                                videoActivity.putExtra("subjectId", (subjectId + ""));
                                videoActivity.putExtra("paper", "0");
                                InfoFragment.infomation = "";
                                RelatedVideoFragment.relatedVideosTreeMap = null;
                                // The same offset as VideoHolder applies: positions above 3 lose 3
                                // before being stored in VideoActivity.
                                if (positionInside > 3) {
                                    positionInside -= 3;
                                }
                                VideoActivity.outside_postion = positionInside;
                                mContext.startActivity(videoActivity);
                            } else {
                                HelperUtil helperUtil = new HelperUtil();
                                String message = "This video will be live soon";
                                if (!mcqTabValues.getPaperDate().equals("") && !mcqTabValues.getPaperDate().contains("Coming"))
                                    message = "This video will go live on " + mcqTabValues.getPaperDate();
                                helperUtil.showDialog(mContext, message, "Want to see the complete schedule?", "close", 1, 2);
                            }

                        } else {
                            HelperUtil helperUtil = new HelperUtil();
                            helperUtil.showDialog(mContext, "This video is available only for Premium Video Pack subscribers.", "Want to check premium plans?", "View Plans", 0, 1);

                        }

                    }

                    // The question bank branch matches VideoHolder's, including the Module Type
                    // sent only to MoEngage and the minus-3 position offset.
                    if (mcqTabValues.getFunction().equals("mcq")) {

                        if (mcqTabValues.getStatus() != 0) {
                            if (mcqTabValues.getIsOnline() == 1) {
                                Attributes attributes = new Attributes();
                                attributes.putAttribute("ModuleName", headName);
                                attributes.putAttribute("No. of Questions", mcqTabValues.getDuration());
                                attributes.putAttribute("Play Options", "" + mcqTabValues.getIsActive());
                                attributes.putAttribute("Module Category", "Qbank");
                                com.moengage.core.Properties moeProperties = new com.moengage.core.Properties();
                                moeProperties.addAttribute("ModuleName", headName);
                                moeProperties.addAttribute("No. of Questions", mcqTabValues.getDuration());
                                moeProperties.addAttribute("Play Options", "" + mcqTabValues.getIsActive());
                                moeProperties.addAttribute("Module Category", "Qbank");
                                ConstantSubjectsName constantSubjectsName = new ConstantSubjectsName();
                                if (constantSubjectsName.hashMap.containsKey(mcqTabValues.getSubjectId())) {
                                    attributes.putAttribute("SubjectName", constantSubjectsName.hashMap.get(mcqTabValues.getSubjectId()));
                                    moeProperties.addAttribute("SubjectName", constantSubjectsName.hashMap.get(mcqTabValues.getSubjectId()));
                                }
                                if (mcqTabValues.getIsPremium() == 1) {
                                    moeProperties.addAttribute("Module Type", "Premium");
                                } else {
                                    moeProperties.addAttribute("Module Type", "Free");
                                }
                                IxtelinSDK.logAppEvent("ClickSubjectModule",attributes);
                                moeProperties.addAttribute("UserType",userType);
                                MoEHelper helper = MoEHelper.getInstance(mContext);
                                helper.trackEvent("ClickSubjectModule", moeProperties);
                                Intent intent = new Intent(mContext, MCQBankTakeTest.class);
                                intent.putExtra("subjectId", subjectId);
                                intent.putExtra("headInf", headName);
                                intent.putExtra("subHeadInf", subName);
                                intent.putExtra("head", prepare_second_page_fragment.stringName);
                                intent.putExtra("fromPrepare", 1);
                                if (positionInside > 3) {
                                    positionInside -= 3;
                                }
                                MCQBankTakeTest.outsidePosition = positionInside;
                                prepare_second_page_fragment.refreshFromMcq = 1;
                                mContext.startActivity(intent);
                            } else {
                                HelperUtil helperUtil = new HelperUtil();
                                String message = "This module will be live soon";
                                if (!mcqTabValues.getPaperDate().equals("") && !mcqTabValues.getPaperDate().contains("Coming"))
                                    message = "This module will go live on " + mcqTabValues.getPaperDate();
                                helperUtil.showDialog(mContext, message, "Want to see the complete schedule?", "close", 1, 2);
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
     * Row holder that treats every item as a question bank. Its click checks only status and
     * isOnline, then opens MCQBankTakeTest or shows a dialog.
     */
    public class ViewHolder2 extends RecyclerView.ViewHolder {
        int positionInside;
        McqTabValues mcqTabValues;
        @BindView(R.id.package_list_textView2)
        TextView mainText;
        @BindView(R.id.package_list_textView3)
        TextView mainText1;
        int subjectId;
        int share = 0;
        String headName, subName;
        @BindView(R.id.rating_txt)
        TextView rating_text;

        @BindView(R.id.first)
        LinearLayout top;
        @BindView(R.id.mainText)
        TextView mainTextTop;
        @BindView(R.id.prepare_list_adapter_text_number)
        TextView number;
        @BindView(R.id.testseries_list_adapter_icon3)
        ImageView icon;

        public ViewHolder2(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            try {
                Typeface regular = Typeface.createFromAsset(itemView.getContext().getAssets(), "OpenSans-Regular.ttf");
                mainText.setTypeface(regular);
                mainText1.setTypeface(regular);
                number.setTypeface(regular);
                rating_text.setTypeface(regular);
                mainTextTop.setTypeface(regular);


            } catch (Exception e) {

            }

            // A tap logs the event and opens the question bank only when the stored item is
            // unlocked and online.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // There is no function check here, so any unlocked, live item opens as a
                    // question bank.
                    if (mcqTabValues.getStatus() != 0) {
                        if (mcqTabValues.getIsOnline() == 1) {
                            Attributes attributes = new Attributes();
                            attributes.putAttribute("Module Name", headName);
                            attributes.putAttribute("No. of Questions", mcqTabValues.getDuration());
                            attributes.putAttribute("Play Options", "" + mcqTabValues.getIsActive());
                            attributes.putAttribute("Module Category", "Qbank");
                            com.moengage.core.Properties moeProperties = new com.moengage.core.Properties();
                            moeProperties.addAttribute("Module Name", headName);
                            moeProperties.addAttribute("No. of Questions", mcqTabValues.getDuration());
                            moeProperties.addAttribute("Play Options", "" + mcqTabValues.getIsActive());
                            moeProperties.addAttribute("Module Category", "Qbank");
                            ConstantSubjectsName constantSubjectsName = new ConstantSubjectsName();
                            if (constantSubjectsName.hashMap.containsKey(mcqTabValues.getSubjectId())) {
                                attributes.putAttribute("SubjectName", constantSubjectsName.hashMap.get(mcqTabValues.getSubjectId()));
                                moeProperties.addAttribute("SubjectName", constantSubjectsName.hashMap.get(mcqTabValues.getSubjectId()));
                            }
                            // Module Type values here are lower case, while VideoHolder and
                            // VideoHolderContine send Premium and Free.
                            if (mcqTabValues.getIsPremium() == 1) {
                                moeProperties.addAttribute("Module Type", "premium");
                            } else {
                                moeProperties.addAttribute("Module Type", "free");
                            }
                        // The Ixtelin event is logged before UserType is added, and that property
                        // goes only to the MoEngage properties.
                        IxtelinSDK.logAppEvent("ClickSubjectModule",attributes);
                        moeProperties.addAttribute("UserType",userType);

                            MoEHelper helper = MoEHelper.getInstance(mContext);
                            helper.trackEvent("ClickSubjectModule", moeProperties);
                            Intent intent = new Intent(mContext, MCQBankTakeTest.class);
                            intent.putExtra("subjectId", subjectId);
                            intent.putExtra("headInf", headName);
                            intent.putExtra("subHeadInf", subName);
                            // stringName and refreshFromMcq are read and written through the class
                            // here, so they are static fields of Prepare_Second_Page_Fragment.
                            intent.putExtra("head", Prepare_Second_Page_Fragment.stringName);
                            intent.putExtra("fromPrepare", 1);

                            // positionInside is stored unchanged here, without the minus-3 offset
                            // the other holders apply.
                            MCQBankTakeTest.outsidePosition = positionInside;
                            Prepare_Second_Page_Fragment.refreshFromMcq = 1;
                            mContext.startActivity(intent);
                        } else {
                            HelperUtil helperUtil = new HelperUtil();
                            String message = "This module will be live soon";
                            if (!mcqTabValues.getPaperDate().equals("") && !mcqTabValues.getPaperDate().contains("Coming"))
                                message = "This module will go live on " + mcqTabValues.getPaperDate();
                            helperUtil.showDialog(mContext, message, "Want to see the complete schedule?", "close", 1, 2);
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
