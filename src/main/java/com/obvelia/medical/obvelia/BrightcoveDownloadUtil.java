/*
 * Trims the track lists in a download configuration bundle before handing it to a
 * MediaDownloadable. The audio list keeps the main language plus one alternate, and the caption
 * list keeps at most two entries. The overload also keeps only the video renditions whose height
 * matches, and sets the video bitrate from the first match. Both methods write the trimmed lists
 * back into the bundle they are given, then set that bundle on the downloadable.
 */
package com.obvelia.medical.obvelia;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import com.brightcove.player.model.MediaFormat;
import com.brightcove.player.offline.MediaDownloadable;

import java.util.ArrayList;

public class BrightcoveDownloadUtil {

    private static final String TAG = BrightcoveDownloadUtil.class.getSimpleName();



    /**
     * The class holds only static helpers, and the private constructor stops anyone from creating
     * an instance.
     */
    private BrightcoveDownloadUtil() {
    }


    /**
     * Trims the audio and caption lists only and leaves the video renditions as they are.
     */
    public static void selectMediaFormatTracksAvailable(MediaDownloadable mediaDownloadable, Bundle downloadConfigurationBundle) {

        ArrayList<Parcelable> audioLanguages = downloadConfigurationBundle.getParcelableArrayList("AUDIO_LANGUAGES");
        ArrayList<Parcelable> audioTracks = new ArrayList<Parcelable>();
        // Stays -1 until a matching role is found.
        int mainLanguageIndex = -1;


        if (audioLanguages != null && audioLanguages.size() > 0) {
            Log.v(TAG, "Adding the \"main\" audio track.");
            ArrayList<String> roles = downloadConfigurationBundle.getStringArrayList("AUDIO_LANGUAGE_ROLES");
            // The role list is read in step with the language list: the first role equal to
            // "main", ignoring case, chooses the language at the same index. Example: roles
            // [alternate, MAIN, alternate] give index 1.
            for (int i = 0; i < roles.size(); i++) {
                if ("main".equalsIgnoreCase(roles.get(i))) {
                    mainLanguageIndex = i;
                    break;
                }
            }

            // When no role is "main", the first language is treated as the main one.
            if (mainLanguageIndex == -1) {
                mainLanguageIndex = 0;
            }


            audioTracks.add(audioLanguages.get(mainLanguageIndex));
        }


        if (audioLanguages != null && audioLanguages.size() > 1) {
            Log.v(TAG, "Alternate audio track download allowed for this video. " +
                    "Adding an \"alternate\" audio track");
            // The alternate is the first language that is not the main one. With main at 0 it
            // takes index 1, otherwise index 0, so main at 1 from the example is paired with
            // language 0.
            if (mainLanguageIndex == 0) {
                audioTracks.add(audioLanguages.get(1));
            } else {
                audioTracks.add(audioLanguages.get(0));
            }
        } else {
            Log.v(TAG, "Alternate audio track download allowed, but there were no \"alternate\" " +
                    "audio tracks to select.");
        }
        // Always written back. With a null or empty language list the key ends up holding an empty
        // list, and with two or more languages it holds exactly two.
        downloadConfigurationBundle.putParcelableArrayList("AUDIO_LANGUAGES", audioTracks);


        ArrayList<Parcelable> captions = downloadConfigurationBundle.getParcelableArrayList("CAPTIONS");
        Log.v(TAG, "Captions array size: " + (captions != null ? captions.size() : 0));
        // Captions are replaced only when some exist; otherwise the key is left as it was. At most
        // the first two entries are kept, in their original order.
        if (captions != null && captions.size() > 0) {
            ArrayList<Parcelable> tracks = new ArrayList<Parcelable>();
            Log.v(TAG, "Adding the first caption track as the \"default\" caption track.");
            tracks.add(captions.get(0));
            if (captions.size() > 1) {
                Log.v(TAG, "Adding the first of the remaining caption tracks as the " +
                        "\"alternate\" caption track.");
                tracks.add(captions.get(1));
            } else {
                Log.v(TAG, "Captions size is not GT 1, no alternate captions will be downloaded, even though allowed.");
            }
            downloadConfigurationBundle.putParcelableArrayList("CAPTIONS", tracks);
        }


        // The bundle is set last, so the downloadable receives the lists that are already trimmed.
        mediaDownloadable.setConfigurationBundle(downloadConfigurationBundle);
    }


    /**
     * Does the same audio and caption trimming as the two-argument version, then filters the video
     * renditions by exact height.
     */
    public static void selectMediaFormatTracksAvailable(MediaDownloadable mediaDownloadable, Bundle downloadConfigurationBundle,
                                                        int videoHeight) {

        ArrayList<Parcelable> audioLanguages = downloadConfigurationBundle.getParcelableArrayList("AUDIO_LANGUAGES");
        ArrayList<Parcelable> audioTracks = new ArrayList<Parcelable>();
        int mainLanguageIndex = -1;

        // Read before any key is rewritten; the audio and caption steps never touch this key.
        ArrayList<MediaFormat> formats = downloadConfigurationBundle.getParcelableArrayList("VIDEO_RENDITIONS");


        if (audioLanguages != null && audioLanguages.size() > 0) {
            Log.v(TAG, "Adding the \"main\" audio track.");
            ArrayList<String> roles = downloadConfigurationBundle.getStringArrayList("AUDIO_LANGUAGE_ROLES");
            for (int i = 0; i < roles.size(); i++) {
                if ("main".equalsIgnoreCase(roles.get(i))) {
                    mainLanguageIndex = i;
                    break;
                }
            }

            if (mainLanguageIndex == -1) {
                mainLanguageIndex = 0;
            }

            audioTracks.add(audioLanguages.get(mainLanguageIndex));
        }

        if (audioLanguages != null && audioLanguages.size() > 1) {
            Log.v(TAG, "Alternate audio track download allowed for this video. " +
                    "Adding an \"alternate\" audio track");
            if (mainLanguageIndex == 0) {
                audioTracks.add(audioLanguages.get(1));
            } else {
                audioTracks.add(audioLanguages.get(0));
            }
        } else {
            Log.v(TAG, "Alternate audio track download allowed, but there were no \"alternate\" " +
                    "audio tracks to select.");
        }
        downloadConfigurationBundle.putParcelableArrayList("AUDIO_LANGUAGES", audioTracks);

        ArrayList<Parcelable> captions = downloadConfigurationBundle.getParcelableArrayList("CAPTIONS");
        Log.v(TAG, "Captions array size: " + (captions != null ? captions.size() : 0));
        if (captions != null && captions.size() > 0) {
            ArrayList<Parcelable> tracks = new ArrayList<Parcelable>();
            Log.v(TAG, "Adding the first caption track as the \"default\" caption track.");
            tracks.add(captions.get(0));
            if (captions.size() > 1) {
                Log.v(TAG, "Adding the first of the remaining caption tracks as the " +
                        "\"alternate\" caption track.");
                tracks.add(captions.get(1));
            } else {
                Log.v(TAG, "Captions size is not GT 1, no alternate captions will be downloaded, even though allowed.");
            }
            downloadConfigurationBundle.putParcelableArrayList("CAPTIONS", tracks);
        }
        // keep only the renditions whose height matches the requested one
        ArrayList<MediaFormat> tracks=new ArrayList<>();
        // Compares videoHeight with each rendition's height field, not its maxHeight. Example:
        // heights 360, 720 and 1080 with videoHeight 720 keep only the 720 rendition.
        if(formats.size()>0) {
            for (int i = 0; i < formats.size(); i++) {
                       if (videoHeight==formats.get(i).height) {
                        Log.e("added", "add");
                        tracks.add(formats.get(i));
                        Log.e("added--", "" + formats.get(i).bitrate + "   " + formats.get(i).maxHeight + "   " + formats.get(i).height + "   " + formats.get(i).width + "  " + formats.get(i).adaptive);
                    }
                // Logs every rendition, whether it matched or not.
                Log.e("naameee--", "" + formats.get(i).bitrate + "   " + formats.get(i).maxHeight + "   " + formats.get(i).height + "   " + formats.get(i).width + "  " + formats.get(i).adaptive);

            }
        }

        // When nothing matches, the original rendition list stays in the bundle and no bitrate is
        // set. Otherwise the bitrate of the first match, in bundle order, is passed to the
        // downloadable.
        if(tracks.size()>0) {
            Log.e("here","heree" +tracks);
            downloadConfigurationBundle.putParcelableArrayList("VIDEO_RENDITIONS", tracks);
            mediaDownloadable.setVideoBitrate(tracks.get(0).bitrate);
        }
        mediaDownloadable.setConfigurationBundle(downloadConfigurationBundle);
    }
}
