/*
 * Lists downloaded and partly downloaded videos in a RecyclerView and drives download, pause,
 * removal and playback from each row. onBindViewHolder reads one McqTabValues item and shared
 * static download state (Constant.videoDownloadHashMapInProgres, AsyncTask.currentUniqueId and
 * progressSh) to choose the row's icon, progress and status text. When the owning
 * Download_Video_Activity has editF set to 1, rows show delete checkboxes instead. Checked rows
 * are gathered into the activity's deleteDownloadingVideos string, which also decides whether its
 * delete bar is shown. Row taps call getUrl, which asks the server for the video's CDN address and
 * then pauses, removes or resumes the matching download through DemoDownloadService, or opens
 * VideoActivity.
 */
package com.obvelia.medical.obvelia.downloadedVideos.adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.firebase.iid.FirebaseInstanceId;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerVideo;
import com.obvelia.medical.obvelia.Download_Video_Activity;
import com.obvelia.medical.obvelia.Helper.CommonForVolley;
import com.obvelia.medical.obvelia.Helper.Connectivity;
import com.obvelia.medical.obvelia.Helper.HelperUtil;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.Helper.VolleyOperations;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.VideoActivity;
import com.obvelia.medical.obvelia.model.McqTabValues;
import com.obvelia.medical.obvelia.model.VideoDownload;
import com.obvelia.medical.obvelia.video.adapter.AsyncTask;
import com.obvelia.medical.obvelia.video.adapter.DemoDownloadService;
import com.obvelia.medical.obvelia.video.adapter.InfoFragment;
import com.obvelia.medical.obvelia.video.adapter.RelatedVideoFragment;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import org.json.JSONException;
import org.json.JSONObject;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

    /**
     * Used to inflate rows, load font assets, build file paths under getFilesDir, show toasts and
     * start VideoActivity.
     */
    private Activity mContext;
    /**
     * One item per row in display order. Each item's getStatusText() serves as the video's unique
     * id in the in-progress map, the delete selection, the file directory name and the database.
     */
    public ArrayList<McqTabValues> mcqTabValues;
    /**
     * The owning screen. Its editF, deleteDownloadingVideos, delete_download_videos, apikey, user
     * and databaseHandlerVideo are read here, and editF and deleteDownloadingVideos are also
     * written.
     */
    Download_Video_Activity downloadedVideos;
    public int edit = 0;
    /**
     * Copied from the activity at construction; deleteVideo creates a new handler if it is still
     * null.
     */
    DatabaseHandlerVideo databaseHandlerVideo;
    /**
     * Maps a row position to header text shown above that row; positions missing from the map hide
     * the header.
     */
    public HashMap<Integer, String> hashMap;
    /**
     * Position of the row whose video AsyncTask is currently downloading, or -1 after a pause or
     * stop.
     */
    int positionVideo = -1;


    /**
     * downloadVideoActivity must not be null, because its database handler is read at once.
     */
    public RecyclerViewAdapter(Activity mContext, ArrayList<McqTabValues> mcqTabValues, Download_Video_Activity downloadVideoActivity, HashMap<Integer, String> hashMap) {

        this.mContext = mContext;
        this.mcqTabValues = mcqTabValues;
        this.downloadedVideos = downloadVideoActivity;
        this.databaseHandlerVideo = downloadVideoActivity.databaseHandlerVideo;
        this.hashMap = hashMap;


    }

    /**
     * Holds one row's widgets and the item it currently shows. mcqTabValues is reassigned on every
     * bind, so the listeners set up once in the constructor always act on the latest item.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.obvelia.medicine.R.id.prepare_list_adapter_imageView)
        ImageView imageView;
        @BindView(R.id.package_list_textView2)
        TextView mainText;
        @BindView(R.id.package_list_textView3)
        TextView subtext;
        @BindView(R.id.rating_txt)
        TextView rating_text;
        @BindView(R.id.progressBarCircle)
        ProgressBar progressBar;
        @BindView(R.id.download_status)
        TextView download_status;
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.deleteLayout)
        RelativeLayout image;
        @BindView(R.id.download_progress)
        RelativeLayout relativeLayout;
        @BindView(R.id.prepare_list_adapter_text_number)
        TextView textViewNumber;
        @BindView(R.id.top_linear)
        LinearLayout top_linear;
        @BindView(R.id.text)
        TextView text;
        @BindView(R.id.delete)
        CheckBox checkBox;
        McqTabValues mcqTabValues;


        public ViewHolder(final View itemView) {
            super(itemView);
            // Fills the @BindView fields; every listener below depends on those fields, so this
            // must run first.
            ButterKnife.bind(this, itemView);
            Typeface myfont;
            Typeface myfont1;

            // Titles use the semibold face, while duration, rating and header text use the regular
            // face.
            myfont1 = Typeface.createFromAsset(itemView.getContext().getAssets(), "OpenSans-Regular.ttf");
            myfont = Typeface.createFromAsset(itemView.getContext().getAssets(), "OpenSans-SemiBold.ttf");

            mainText.setTypeface(myfont);

            subtext.setTypeface(myfont1);
            rating_text.setTypeface(myfont1);
            subtext.setTypeface(myfont1);
            text.setTypeface(myfont1);
            Typeface font = Typeface.createFromAsset(itemView.getContext().getAssets(), "fontawesome-webfont.ttf");
            // The status icons are glyph strings from this icon font, so download_status needs the
            // typeface to display them.
            download_status.setTypeface(font);


            // Keeps the activity's selection string in step with the checkbox. Each checked row
            // appends its id plus ".::."; for example, checking "a" then "b" gives "a.::.b.::.".
            checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    if (checkBox.isChecked()) {
                        // The containsId check stops an id from being appended twice when the box
                        // is set checked again.
                        if (!HelperUtil.containsId(downloadedVideos.deleteDownloadingVideos, mcqTabValues.getStatusText())) {
                            downloadedVideos.deleteDownloadingVideos = downloadedVideos.deleteDownloadingVideos + mcqTabValues.getStatusText() + ".::.";
                        }
                        // The delete bar slides up only on the first selection, while it is not
                        // yet visible.
                        if (downloadedVideos.delete_download_videos.getVisibility() != View.VISIBLE) {
                            Animation slide_in_bottom = AnimationUtils.loadAnimation(mContext, R.anim.slide_up_fast);
                            downloadedVideos.delete_download_videos.setVisibility(View.VISIBLE);
                            downloadedVideos.delete_download_videos.startAnimation(slide_in_bottom);
                        }

                    } else {
                        // Unchecking removes this row's id through HelperUtil.removeId.
                        if (HelperUtil.containsId(downloadedVideos.deleteDownloadingVideos, mcqTabValues.getStatusText())) {
                            downloadedVideos.deleteDownloadingVideos = HelperUtil.removeId(downloadedVideos.deleteDownloadingVideos, mcqTabValues.getStatusText());
                        }
                        // The bar slides down only after the last selected id is removed and the
                        // string is empty.
                        if (downloadedVideos.deleteDownloadingVideos.equals("") && downloadedVideos.delete_download_videos.getVisibility() == View.VISIBLE) {
                            Animation slide_out = AnimationUtils.loadAnimation(mContext, R.anim.slide_down);
                            downloadedVideos.delete_download_videos.startAnimation(slide_out);
                            downloadedVideos.delete_download_videos.setVisibility(View.INVISIBLE);

                        }
                    }
                }
            });
            // Acts by download state. A finished download (status 1) ignores taps. An active or
            // queued download is paused. A paused download from an earlier session with status
            // other than 3 is resumed. Anything else has its files wiped and is downloaded again
            // through VideoActivity.
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (mcqTabValues.getDownloadStatus() != 1) {

                        // The map holds the ids of downloads started or queued in this process, so
                        // membership makes this tap a pause request.
                        if (Constant.videoDownloadHashMapInProgres.containsKey(mcqTabValues.getStatusText())) {

                            if (mContext != null && databaseHandlerVideo != null) {
                                if (Connectivity.isConnected(mContext)) {
                                    // Passing stop 1 makes getUrl pause this video's download once
                                    // the CDN address arrives.
                                    getUrl(mcqTabValues.getStatusText(), download_status, 1, mcqTabValues.fromPreviousDown, status, mcqTabValues);
                                } else {
                                    // Offline, the address cannot be fetched. A null id sets stop
                                    // reason 1 on every download in the service, and the whole
                                    // list is redrawn.
                                    DownloadService.sendSetStopReason(
                                            mContext,
                                            DemoDownloadService.class,
                                            null,
                                            1,
                                            false);
                                    positionVideo = -1;
                                    notifyDataSetChanged();

                                }

                            }
                        } else if (mcqTabValues.getFromPreviousDown() == 1 && mcqTabValues.getDownloadStatus() != 3) {
                            // Status 3 (interrupted) skips this branch and falls through to the
                            // restart path. Passing stop 0 requests a resume, and fromPreviousDown
                            // goes in as fromNewDownload, so getUrl resumes the existing download
                            // only when that value is 1.
                            getUrl(mcqTabValues.getStatusText(), download_status, 0, mcqTabValues.fromPreviousDown, status, mcqTabValues);
                        } else {

                            // Partial files directly under filesDir/<id> are deleted before the
                            // restart; subdirectories are not descended into.
                            File dir = new File(mContext.getFilesDir().getPath() + "/" + mcqTabValues.getStatusText());
                            if (dir.isDirectory()) {
                                String[] children = dir.list();
                                for (int i = 0; i < children.length; i++) {
                                    new File(dir, children[i]).delete();
                                }
                            }

                            Intent i = new Intent(mContext, VideoActivity.class);
                            // This static flag asks VideoActivity to start a download; a plain row
                            // tap below leaves it unset.
                            VideoActivity.startDownload = 1;
                            // An id of 0 marks an entry addressed by topic name, sent with paper
                            // "1". Otherwise the numeric id is sent with paper "0".
                            // Constant.videoID and Constant.paperIs mirror the extras.
                            if (mcqTabValues.getId() != 0) {

                                i.putExtra("subjectId", "" + mcqTabValues.getId());
                                i.putExtra("paper", "0");
                                Constant.videoID = "" + mcqTabValues.getId();
                                Constant.paperIs = 0;


                            } else {
                                i.putExtra("subjectId", "" + mcqTabValues.getTopicName());
                                i.putExtra("paper", "1");
                                Constant.videoID = mcqTabValues.getTopicName();
                                Constant.paperIs = 1;
                            }
                            // Static state read by VideoActivity's fragments is reset before the
                            // launch.
                            InfoFragment.infomation = "";
                            RelatedVideoFragment.relatedVideosTreeMap = null;
                            mContext.startActivity(i);
                        }
                    }
                }
            });

            // In edit mode a tap flips the checkbox, which runs the checkbox listener above;
            // otherwise the video opens for playback.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (downloadedVideos.editF == 1) {
                        if (checkBox.isChecked())
                            checkBox.setChecked(false);
                        else
                            checkBox.setChecked(true);

                    } else {
                        // Uses the same id or topic-name choice as the restart path, but without
                        // setting VideoActivity.startDownload.
                        Intent i = new Intent(mContext, VideoActivity.class);
                        if (mcqTabValues.getId() != 0) {

                            i.putExtra("subjectId", "" + mcqTabValues.getId());
                            i.putExtra("paper", "0");
                            Constant.videoID = "" + mcqTabValues.getId();
                            Constant.paperIs = 0;


                        } else {
                            i.putExtra("subjectId", "" + mcqTabValues.getTopicName());
                            i.putExtra("paper", "1");
                            Constant.videoID = mcqTabValues.getTopicName();
                            Constant.paperIs = 1;
                        }
                        InfoFragment.infomation = "";
                        RelatedVideoFragment.relatedVideosTreeMap = null;
                        mContext.startActivity(i);

                    }


                }

            });

        }
    }

    /**
     * The row is inflated with the parent for layout parameters but not attached, because
     * RecyclerView adds it itself.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(mContext).
                inflate(R.layout.downloaded_videos, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // the name holds the title and the rating separated by ".::."
        String[] nameParts = mcqTabValues.get(position).getName().split(".::.");
        // Must be assigned before setChecked at the end of this method. A change in check state
        // fires the listener, which reads holder.mcqTabValues.
        holder.mcqTabValues = mcqTabValues.get(position);
        // Numbers rows from 1 with at least two digits: position 0 shows "01", position 9 shows
        // "10", position 120 shows "121".
        if((position + 1)<10){
            holder.textViewNumber.setText("0"+(position + 1));}
        else {
            holder.textViewNumber.setText((position + 1)+"");}

        if (hashMap.containsKey(position)) {
            holder.top_linear.setVisibility(View.VISIBLE);
            holder.text.setText(hashMap.get(position));
        } else {

            holder.top_linear.setVisibility(View.GONE);
        }

        // Stores the row position on the item so that getUrl can copy it into positionVideo when
        // the download resumes.
        holder.mcqTabValues.setLayout_changePos(position);
        // A name that yields fewer than two parts leaves both the title and rating texts
        // unchanged.
        if (nameParts.length >= 2) {
            holder.mainText.setText(nameParts[0]);
            holder.rating_text.setText(nameParts[1]);
        }

        // Edit mode shows the delete checkbox area and hides every download control and the status
        // text.
        if (downloadedVideos.editF == 1) {
            holder.image.setVisibility(View.VISIBLE);
            holder.relativeLayout.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
            holder.download_status.setVisibility(View.GONE);
            holder.status.setVisibility(View.INVISIBLE);

        } else {
            holder.image.setVisibility(View.GONE);
            holder.relativeLayout.setVisibility(View.VISIBLE);
            holder.status.setVisibility(View.VISIBLE);

            // Status 1 is a finished download: full progress with the bar hidden, the check icon
            // at size 20, and no status text.
            if (mcqTabValues.get(position).getDownloadStatus() == 1) {
                holder.progressBar.setProgress(100);
                holder.progressBar.setVisibility(View.INVISIBLE);
                holder.relativeLayout.setVisibility(View.VISIBLE);
                holder.download_status.setVisibility(View.VISIBLE);
                holder.download_status.setText(R.string.icon_check);
                holder.download_status.setTextSize(20);
                holder.status.setText("");
                holder.download_status.setTextColor(mContext.getResources().getColor(R.color.enroll_solid));

            } else {

                holder.progressBar.setProgress(0);
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.download_status.setVisibility(View.VISIBLE);
                holder.download_status.setTextColor(mContext.getResources().getColor(R.color.black));
                holder.download_status.setTextSize(12);


                // For a video in the in-progress map, the one AsyncTask is working on shows its
                // live percentage and a pause icon. For example, a progressSh of 42 gives
                // "Downloading.. 42%" and a bar at 42. Other videos in the map show as queued.
                if (Constant.videoDownloadHashMapInProgres != null && Constant.videoDownloadHashMapInProgres.containsKey(mcqTabValues.get(position).getStatusText())) {
                    if (AsyncTask.currentUniqueId.equals(mcqTabValues.get(position).getStatusText())) {
                        holder.status.setText("Downloading.. " + AsyncTask.progressSh + "%");
                        holder.download_status.setText(R.string.icon_pause);
                        holder.progressBar.setProgress(AsyncTask.progressSh);

                    } else {
                        holder.status.setText("Download In queue");
                        holder.download_status.setText(R.string.icon_cloud_dowload);
                    }


                } else {
                    // Videos outside the in-progress map show "Downloading Interrupted" for status
                    // 3 and "Download Paused" otherwise, both with a play icon.
                    if (mcqTabValues.get(position).getDownloadStatus() == 3) {
                        holder.status.setText("Downloading Interrupted");
                    } else {
                        holder.status.setText("Download Paused");
                    }
                    holder.download_status.setText(R.string.icon_play);

                }

                // Records which row holds the current download whenever that row is bound outside
                // edit mode.
                if (AsyncTask.currentUniqueId.equals(mcqTabValues.get(position).getStatusText()) && positionVideo != position)
                    positionVideo = position;


            }
        }


        // The thumbnail and duration are shown only when both are present. Picasso rounds the
        // corners with radius 10 and no margin and shows the logo while loading or on error.
        // Runtime exceptions thrown while starting the load are swallowed, so the rest of the row
        // still binds.
        if (mcqTabValues.get(position).getImage() != null && mcqTabValues.get(position).getDuration() != null) {
            try {
                Picasso.with(mContext)
                        .load(mcqTabValues.get(position).getImage())
                        .placeholder(R.drawable.logo)
                        .fit()
                        .error(R.drawable.logo)
                        .transform(new RoundedCornersTransformation(10, 0))
                        .into(holder.imageView);
            } catch (RuntimeException r) {
            }
            holder.subtext.setText(mcqTabValues.get(position).getDuration());
            holder.subtext.setVisibility(View.VISIBLE);
            Typeface font = Typeface.createFromAsset(mContext.getAssets(), "fontawesome-webfont.ttf");
            holder.download_status.setTypeface(font);
        } else
            holder.subtext.setVisibility(View.GONE);


        // Checks are restored only in edit mode; outside it every box is cleared, which through
        // the listener also removes that row's id from deleteDownloadingVideos.
        if (downloadedVideos.editF == 1 && HelperUtil.containsId(downloadedVideos.deleteDownloadingVideos, mcqTabValues.get(position).getStatusText())) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

    }


    /**
     * Redraws only the row at the given position by rebinding it through onBindViewHolder.
     */
    public void setPosition(int position) {
        notifyItemChanged(position);
    }


    @Override
    public int getItemCount() {
        return mcqTabValues.size();
    }


    /**
     * Removes a stored video's files and its database row. For a video the database reports as a
     * new download, it only warns when offline and deletes nothing.
     */
    public void deleteVideo(McqTabValues videoInformation) {
        if (databaseHandlerVideo == null) {
            databaseHandlerVideo = new DatabaseHandlerVideo();
        }
        if (mContext != null && databaseHandlerVideo != null) {
            if (databaseHandlerVideo.isVideoNewDownload(videoInformation.getStatusText())) {
                if (!Connectivity.isConnected(mContext)) {
                    Toast.makeText(mContext, "No internet Connection found", Toast.LENGTH_LONG).show();
                }
            } else {
                // The database row is deleted only when the filesDir/<id> directory exists, and
                // only after its files are removed.
                File dir = new File(mContext.getFilesDir().getPath() + "/" + videoInformation.getStatusText());
                if (dir.isDirectory()) {
                    String[] children = dir.list();
                    for (int i = 0; i < children.length; i++) {
                        new File(dir, children[i]).delete();
                    }
                    VideoDownload videoDownload = new VideoDownload();
                    videoDownload.setUniqueId(videoInformation.getStatusText());
                    databaseHandlerVideo.deleteVideo(videoDownload);

                }

            }
        }
    }


    /**
     * stop 1 pauses, stop 3 removes, and any other value starts or resumes; fromNewDownload 1
     * allows an existing download to be resumed. The work happens in the callback once the server
     * replies. Without a connection every download is stopped instead, and when
     * downloadedVideos.user is null no request is sent.
     */
    public void getUrl(String uniqueId, TextView download_status, int stop, int fromNewDownload, TextView status, McqTabValues mcqTabValues) {
        // Exceptions thrown while building or sending the request are swallowed, leaving the row
        // as it was.
        try {

            if (Connectivity.isConnected(mContext)) {

                IResult mResultCallback = new IResult() {
                    @Override
                    public void notifySuccess(JSONObject response) {

                        try {
                            VolleyOperations volleyOperations = new VolleyOperations();


                            // A status other than "true", a JSONException, or a failed request
                            // (notifyError does nothing) leaves the row unchanged.
                            if (response.getString("status").equals("true")) {
                                String cdnUrl = volleyOperations.getVideoCdn(response.getString("videoCDN"), downloadedVideos.apikey);
                                // Both addresses are decoded with the activity's apikey, and a
                                // present, non-empty newVideoCDN takes precedence.
                                String newCdnUrl = response.has("newVideoCDN") ? volleyOperations.getVideoCdn(response.getString("newVideoCDN"), downloadedVideos.apikey) : "";

                                // 1 when the new CDN address is used
                                int fromAWS = 0;
                                Uri contentUri1;
                                // For example, a reply with only videoCDN keeps fromAWS at 0 and
                                // uses that path, while a non-empty newVideoCDN sets fromAWS to 1
                                // and uses its path instead.
                                if (newCdnUrl == null || newCdnUrl.equals(""))
                                { contentUri1 = Uri.parse(cdnUrl);

                                }

                                else {

                                    contentUri1 = Uri.parse(newCdnUrl);
                                    fromAWS = 1;
                                }

                                // A pause also removes the id from the in-progress map, so the
                                // next bind shows the row as paused.
                                if (stop == 1) {

                                    if (Constant.videoDownloadHashMapInProgres.containsKey(uniqueId)) {
                                        Constant.videoDownloadHashMapInProgres.remove(uniqueId);
                                    }
                                    // The service identifies a download by the address path it was
                                    // started with. When the stored fromAws choice differs from
                                    // the server's current one, the path of the other address is
                                    // used instead.
                                    if (fromAWS == databaseHandlerVideo.fromAws(uniqueId)) {
                                        DownloadService.sendSetStopReason(mContext, DemoDownloadService.class, contentUri1.getPath(), 1, false);
                                        positionVideo = -1;
                                        notifyDataSetChanged();
                                    } else {
                                        Uri contentUri;
                                        if (fromAWS == 1)
                                            contentUri = Uri.parse(cdnUrl);
                                        else
                                            contentUri = Uri.parse(newCdnUrl);

                                        DownloadService.sendSetStopReason(mContext, DemoDownloadService.class, contentUri.getPath(), 1, false);
                                        positionVideo = -1;
                                        notifyDataSetChanged();
                                    }

                                    // With no status view to update, edit mode is turned off and
                                    // the whole list is redrawn.
                                    if (download_status != null) {
                                        download_status.setText(R.string.icon_play);
                                        status.setText("Download Paused");


                                    } else {
                                        downloadedVideos.editF = 0;
                                        notifyDataSetChanged();
                                    }


                                } else if (stop == 3) {
                                    // Removal wipes the local files, removes the download from the
                                    // service under the path chosen as in the pause branch, and
                                    // deletes the database row.
                                    File dir = new File(mContext.getFilesDir().getPath() + "/" + uniqueId);
                                    if (dir.isDirectory()) {
                                        String[] children = dir.list();
                                        for (int i = 0; i < children.length; i++) {
                                            new File(dir, children[i]).delete();
                                        }
                                    }
                                    if (fromAWS == databaseHandlerVideo.fromAws(uniqueId))
                                        DownloadService.sendRemoveDownload(mContext, DemoDownloadService.class, contentUri1.getPath(), false);
                                    else {
                                        Uri contentUri;
                                        if (fromAWS == 1)
                                            contentUri = Uri.parse(cdnUrl);
                                        else
                                            contentUri = Uri.parse(newCdnUrl);
                                        DownloadService.sendRemoveDownload(mContext, DemoDownloadService.class, contentUri.getPath(), false);
                                    }
                                    VideoDownload videoDownload = new VideoDownload();
                                    videoDownload.setUniqueId(uniqueId);
                                    databaseHandlerVideo.deleteVideo(videoDownload);
                                    // Edit mode is turned back on after removal, and the list is
                                    // redrawn.
                                    downloadedVideos.editF = 1;
                                    notifyDataSetChanged();

                                } else {
                                    // Starting or resuming queues the id in the shared map if it
                                    // is not already there.
                                    if (!Constant.videoDownloadHashMapInProgres.containsKey(uniqueId)) {
                                        VideoDownload videoDownload = new VideoDownload();
                                        videoDownload.setUniqueId(uniqueId);
                                        Constant.videoDownloadHashMapInProgres.put(uniqueId, videoDownload);
                                    }
                                    // A map size of 1 means no other download is pending, so this
                                    // one shows the pause icon as active; with more entries it
                                    // shows as queued.
                                    if (Constant.videoDownloadHashMapInProgres.size() == 1) {
                                        download_status.setText(R.string.icon_pause);
                                    } else {
                                        download_status.setText(R.string.icon_cloud_dowload);
                                        status.setText("Download In queue");
                                    }

                                    if (fromNewDownload == 1) {
                                        if (downloadedVideos.databaseHandlerVideo != null) {
                                            // When the stored and current address sources match,
                                            // the existing download resumes once its stop reason
                                            // is cleared to STOP_REASON_NONE.
                                            if (fromAWS == downloadedVideos.databaseHandlerVideo.fromAws(uniqueId)) {
                                                Uri uri1 = null;
                                                if (mcqTabValues.getUrlEncPath() != null && !mcqTabValues.getUrlEncPath().equals("")) {
                                                    // The stored encoded path is decoded with the first
                                                    // 32 characters of apikey, which must therefore be
                                                    // at least 32 characters long.
                                                    String apiKey = downloadedVideos.apikey.substring(0, 32);
                                                    String urlPathe = CommonForVolley.GetData(mcqTabValues.getUrlEncPath(), apiKey);
                                                    uri1 = Uri.parse(urlPathe);
                                                    DownloadService.sendSetStopReason(
                                                            mContext,
                                                            DemoDownloadService.class,
                                                            uri1.getPath().trim(),
                                                            Download.STOP_REASON_NONE,
                                                            false);
                                                } else {
                                                    DownloadService.sendSetStopReason(
                                                            mContext,
                                                            DemoDownloadService.class,
                                                            contentUri1.getPath(),
                                                            Download.STOP_REASON_NONE,
                                                            false);
                                                }

                                                // Marks this row as the current download using the
                                                // position saved by onBindViewHolder.
                                                positionVideo = mcqTabValues.getLayout_changePos();
                                                notifyDataSetChanged();


                                            } else {
                                                // When the address source has changed, the download
                                                // is restarted from VideoActivity with startDownload
                                                // set.
                                                Intent i = new Intent(mContext, VideoActivity.class);
                                                VideoActivity.startDownload = 1;
                                                if (mcqTabValues != null) {
                                                    if (mcqTabValues.getId() != 0) {

                                                        i.putExtra("subjectId", "" + mcqTabValues.getId());
                                                        i.putExtra("paper", "0");
                                                        Constant.videoID = "" + mcqTabValues.getId();
                                                        Constant.paperIs = 0;


                                                    } else {
                                                        i.putExtra("subjectId", "" + mcqTabValues.getTopicName());
                                                        i.putExtra("paper", "1");
                                                        Constant.videoID = mcqTabValues.getTopicName();
                                                        Constant.paperIs = 1;
                                                    }
                                                    InfoFragment.infomation = "";
                                                    RelatedVideoFragment.relatedVideosTreeMap = null;
                                                    mContext.startActivity(i);
                                                }
                                            }
                                        }
                                    }

                                }

                            }
                        } catch (JSONException e) {

                        }
                    }

                    @Override
                    public void notifyError(String requestType, VolleyError error) {

                    }

                };

                HelperVolley mVolleyService = new HelperVolley(mResultCallback, mContext);

                // The request carries the video id, user email, app name and the activity's
                // apikey.
                if (downloadedVideos.user != null) {
                    HashMap<String, String> params = new HashMap<String, String>();

                    params.put("uniqueID", uniqueId);
                    params.put("android", "1");
                    params.put("email", downloadedVideos.user.getEmail());
                    params.put("appName", Constant.appName);
                    params.put("platform", "android");
                    params.put("version", "28");
                    params.put("apiKey", downloadedVideos.apikey);
                    // The Firebase token is added only when an instance is returned.
                    if(FirebaseInstanceId.getInstance()!=null)
                    {
                        params.put("token", FirebaseInstanceId.getInstance().getToken());
                    }
                    mVolleyService.postDataVolleyJsonParams("POSTCALL", "https://web.videoapi.example/getVideoCDN", params);

                }

            } else {
                // Offline, a null id sets stop reason 1 on every download, the list is redrawn and
                // a toast explains why.
                DownloadService.sendSetStopReason(
                        mContext,
                        DemoDownloadService.class,
                        null,
                        1,
                        false);
                positionVideo = -1;
                notifyDataSetChanged();
                Toast.makeText(mContext, "You are not connected to Internet ", Toast.LENGTH_LONG).show();

            }


        } catch (Exception e) {

        }
    }


}
