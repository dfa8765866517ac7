/*
 * A row adapter for a dialog that lists download resolutions, plus the routine that starts a DASH
 * download for a chosen resolution. Each row shows one resolution label. Tapping a row closes the
 * dialog and passes the label to the video activity's selectDownloadResolution. startDownload
 * turns a label such as "720p" into an integer and picks ExoPlayer stream keys from the number of
 * available resolutions. It records the download in the shared in-progress map and the video
 * database, then sends the request to DemoDownloadService.
 */
package com.obvelia.medical.obvelia.video.adapter;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.offline.StreamKey;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerVideo;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.VideoActivity;
import com.obvelia.medical.obvelia.model.McqTabValues;
import com.obvelia.medical.obvelia.model.VideoDownload;

import java.util.ArrayList;

public class SelectDownloadBitrate extends BaseAdapter{

    /**
     * Resolution labels shown one per row; getCount follows its size.
     */
    ArrayList<String> resoutions;
    public int selected;
    Dialog dialog;
    Context context, groupContext;
    VideoActivity videoActivity;
    Uri url;
    McqTabValues mcqTabValues;
    String headName;
    String date;

    public SelectDownloadBitrate(ArrayList<String> resoutions, Dialog dialog, Context context, VideoActivity videoActivity,
                                 Uri url, McqTabValues mcqTabValues, String headName, String date) {
        this.resoutions = resoutions;
        this.dialog=dialog;
        this.context=context;
        this.videoActivity=videoActivity;
        this.url=url;
        this.mcqTabValues=mcqTabValues;
        this.headName=headName;
        this.date=date;
    }

    @Override
    public int getCount() {
        return resoutions.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        groupContext = parent.getContext();
        LayoutInflater mInflater = (LayoutInflater) groupContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rowView = mInflater.inflate(R.layout.select_bitrate, parent, false);
        Holder holder = new Holder();
        holder.textView = (TextView)rowView.findViewById(R.id.option);
        holder.linear = (LinearLayout)rowView.findViewById(R.id.linear);

        if(resoutions.get(position).contains("auto") || resoutions.get(position).contains("Auto")) {
            holder.textView.setVisibility(View.GONE);
        } else {
            holder.textView.setText(resoutions.get(position));
        }

        // Rows alternate colors: even positions use backgroundColor and odd positions use
        // separator, so row 0 gets backgroundColor.
        if(position%2 == 0) {
            holder.linear.setBackgroundColor(context.getResources().getColor(R.color.backgroundColor));
        } else {
            holder.linear.setBackgroundColor(context.getResources().getColor(R.color.separator));
        }

        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                if(videoActivity!=null) {
                    videoActivity.selectDownloadResolution(resoutions.get(position));
                }
            }
        });
        return rowView;
    }

    class Holder {
        TextView textView;
        LinearLayout linear;
    }

    /**
     * p must be digits with an optional P or p suffix, or parseInt throws NumberFormatException;
     * "1080p" becomes 1080. The url, mcqTabValues, headName and date parameters hide the fields of
     * the same names.
     */
    public void startDownload(String p, ArrayList<String> list, Uri url, McqTabValues mcqTabValues, String headName, String date) {

        int resolution = Integer.parseInt(p.replaceAll("P", "").replaceAll("p","").trim());

        ArrayList<StreamKey> keys = new ArrayList<>();

        // StreamKey arguments are period, group and track index. The branch is picked by list
        // size. With 7 entries and "540p", the keys are (0,0,0) and (0,1,2). With 4 entries and
        // "360p", they are (0,1,0) and (0,0,2).
        if(list.size() > 0 ) {
            StreamKey streamKey1 = null;
            StreamKey streamKey2 = null;
            if(list.size() == 4) {
                streamKey1 = new StreamKey(0, 1, 0);
                if(resolution == 360) {
                    streamKey2 = new StreamKey(0, 0, 2);
                } else if(resolution == 540) {
                    streamKey2 = new StreamKey(0, 0, 1);
                } else if( resolution == 1080) {
                    streamKey2 = new StreamKey(0, 0, 0);
                }
            } else if(list.size() == 7) {
                streamKey1 = new StreamKey(0,0,0);
                if(resolution == 180) {
                    streamKey2 = new StreamKey(0,1,5);
                } else if(resolution == 270) {
                    streamKey2 = new StreamKey(0,1,4);
                } else if(resolution == 360) {
                    streamKey2 = new StreamKey(0,1,3);
                } else if(resolution == 540) {
                    streamKey2 = new StreamKey(0,1,2);
                } else if(resolution == 720) {
                    streamKey2 = new StreamKey(0,1,1);
                } else if(resolution == 1080) {
                    streamKey2 = new StreamKey(0,1,0);
                }
            } else {
                streamKey1 = new StreamKey(0,0, 0);
                if (resolution == 180) {
                    streamKey2 = new StreamKey(0, 1, 4);
                } else if (resolution == 270) {
                    streamKey2 = new StreamKey(0, 1, 3);
                } else if (resolution == 360) {
                    streamKey2 = new StreamKey(0, 1, 2);
                } else if (resolution == 540) {
                    streamKey2 = new StreamKey(0, 1, 1);
                } else if (resolution == 720) {
                    streamKey2 = new StreamKey(0, 1, 0);
                }
            }

            // If the resolution matches none of the listed values, streamKey2 stays null and keys
            // stays empty, so the request carries no stream keys. An empty list also skips this
            // block.
            if(streamKey2 != null) {
                keys.add(streamKey1);
                keys.add(streamKey2);
            }
        }

        // Eight fields are joined with ".::." as separator, in this order: path, head name, status
        // text, resolution, date, a literal 0, subject id and aws value. Anything reading the data
        // back must split on ".::." in that order.
        String customData = url.getPath() + ".::." + headName + ".::." + mcqTabValues.getStatusText() + ".::." + resolution + ".::." + date +
                ".::." + "0" + ".::." + mcqTabValues.getSubjectId() + ".::." + mcqTabValues.getAws();

        // getBytes uses the platform default charset.
        byte[] customDataBytes = customData.getBytes();

        VideoDownload video = new VideoDownload();
        video.setUrl(url.toString());
        video.setUniqueId(mcqTabValues.getStatusText());
        // A new record is built with download status 2 and is keyed by the status text as its
        // unique id.
        video.setDownloadStatus(2);
        video.setAws(mcqTabValues.getAws());
        video.setResolution(resolution);
        video.setDate(date);

        // If an entry already exists for this id, it is kept and the new record is not stored in
        // the map. The database update below still runs.
        if(!Constant.videoDownloadHashMapInProgres.containsKey(video.getUniqueId())) {
            Constant.videoDownloadHashMapInProgres.put(video.getUniqueId(), video);
        }

        DatabaseHandlerVideo databaseHandler = new DatabaseHandlerVideo();
        databaseHandler.updateVideoDownload(video, context);

        // The download id is the URL path, so a second request for the same path uses the same id
        // in the download manager.
        DownloadRequest downloadRequest = new DownloadRequest(
                url.getPath(),
                "dash",
                url,
                keys,
                null,
                customDataBytes
        );

        // The final false argument sends the command without starting the service in the
        // foreground.
        DownloadService.sendAddDownload(
                context,
                DemoDownloadService.class,
                downloadRequest,
                false);
    }

}
