/*
 * Deletes the videos whose ids are listed in the activity's deleteDownloadingVideos string, on a
 * background thread, then updates the activity on the main thread. Each listed id that has an
 * entry in the activity's mcqTabValuesHashMap is removed either through the ExoPlayer
 * DownloadService or by deleting its folder under internal storage. Its database row is then
 * deleted and the id is taken out of the pending string. The background step reads and reassigns
 * fields of the activity directly, so that activity state is shared between both threads.
 */
package com.obvelia.medical.obvelia.downloadedVideos.adapters;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.google.android.exoplayer2.offline.DownloadService;
import com.obvelia.medical.obvelia.Download_Video_Activity;
import com.obvelia.medical.obvelia.Helper.HelperUtil;
import com.obvelia.medical.obvelia.Helper.CommonForVolley;
import com.obvelia.medical.obvelia.model.McqTabValues;
import com.obvelia.medical.obvelia.model.VideoDownload;
import com.obvelia.medical.obvelia.video.adapter.DemoDownloadService;

import java.io.File;

public class BackgroundOperationDownload extends AsyncTask<String, String, String> {

    int show = 0;
    String fromServer = "";
    Download_Video_Activity downloadedVideos;
    Context context;
    String type, apiKey;


    /**
     * The activity supplies the pending id string, the lookup map, the database handler and the
     * progress bar; the context is used for the files directory and for starting the download
     * service.
     */
    public BackgroundOperationDownload(Download_Video_Activity downloadedVideos, Context context,String apiKey) {
        this.downloadedVideos = downloadedVideos;
        this.context = context;
        this.apiKey=apiKey;
    }

    @Override
    protected void onPreExecute() {
    }

    // Removes every video queued for deletion, either from the download service or from local storage
    @Override
    protected String doInBackground(String... params) {

        try{
            if(downloadedVideos!=null){
                // String.split takes a regular expression, so each '.' matches any single
                // character, for example "a.::.b" splits into "a" and "b"; a leading separator
                // yields an empty first element, which the check below skips.
                String ids[]=downloadedVideos.deleteDownloadingVideos.split(".::.");
                for(int i=0;i<ids.length;i++){

                    if (!ids[i].equals("")) {
                        Log.e("#@","@@@");
                        // Ids with no map entry are left in the pending string unchanged.
                        if(downloadedVideos!=null && downloadedVideos.mcqTabValuesHashMap!=null && downloadedVideos.mcqTabValuesHashMap.containsKey(ids[i])){
                            Log.e("#@11","@@@");
                            McqTabValues temp=downloadedVideos.mcqTabValuesHashMap.get(ids[i]);
                            // A value of exactly 1 selects removal through the download service;
                            // any other value deletes local files.
                            if(temp.getFromPreviousDown()==1) {
                                // With no stored path, nothing is removed and the id stays
                                // pending.
                                if(temp.getUrlEncPath()!=null && !temp.getUrlEncPath().equals("")) {

                                    String url=temp.getUrlEncPath();
                                    // The key is the first 32 characters of apiKey, so a shorter
                                    // apiKey throws StringIndexOutOfBoundsException, which the
                                    // catch below does not handle.
                                    String key=apiKey.substring(0,32);
                                    String decrypt= CommonForVolley.GetData(url,key);
                                    Uri uri = Uri.parse(decrypt);
                                    // The trimmed path of the decrypted URI is the id the removal
                                    // request is sent for.
                                    DownloadService.sendRemoveDownload(context,DemoDownloadService.class,uri.getPath().trim(),false);
                                    VideoDownload videoDownload=new VideoDownload();
                                    videoDownload.setUniqueId(ids[i]);
                                    downloadedVideos.databaseHandlerVideo.deleteVideo(videoDownload);
                                    downloadedVideos.deleteDownloadingVideos = HelperUtil.removeId(downloadedVideos.deleteDownloadingVideos, ids[i]);
                                }
                            }
                            else{
                                Log.e("delle","dee");
                                // Locally stored videos live in a folder named after the id inside
                                // the app's internal files directory.
                                File files = new File(context.getFilesDir().getPath()+"/"+ids[i]);
                                Log.e("inpp","in");
                                if (files.isDirectory() || files.exists()) {
                                    Log.e("inpp11","in");
                                    String[] children = files.list();
                                    // Only direct children are deleted; File.delete fails on a
                                    // non-empty subdirectory, and the results are not checked.
                                    for (int j = 0; children != null && j < children.length; j++) {
                                        Log.e("inpp222","in");
                                        new File(files, children[j]).delete();
                                    }
                                    files.delete();
                                }
                                Log.e("delle@@@","dee");
                                VideoDownload videoDownload=new VideoDownload();
                                videoDownload.setUniqueId(ids[i]);
                                downloadedVideos.databaseHandlerVideo.deleteVideo(videoDownload);
                                downloadedVideos.deleteDownloadingVideos = HelperUtil.removeId(downloadedVideos.deleteDownloadingVideos, ids[i]);
                            }
                        }
                    }
                    Log.e("i@@@@",i+"");
                }

            }

        }catch (NumberFormatException e){
            Log.e("exp",e.getMessage());
        }

        return "one";
    }

    @Override
    protected void onPostExecute(String result) {
        // onPostExecute runs on the main thread, which the view change needs; the progress bar is
        // hidden before firstFunction is called.
        if(downloadedVideos!=null) {
            Log.e("heree", "er");
            downloadedVideos.progressBar.setVisibility(View.GONE);
            downloadedVideos.firstFunction();
        }
    }
}
