/*
 * Shows the up-next list of related videos for the current video, with an autoplay switch. The
 * host must set videoActivity before the view is created. onCreateView reads the list from the
 * local prepare database and renders it through setData; when the list is empty, it starts a topic
 * fetch with PrepareHelper.volleyTopics and keeps the shimmer visible. setDataAfterApi repeats the
 * database read and shows the empty-state panel if still nothing is found. The switch reflects and
 * writes the autoPlayOn preference.
 */
package com.obvelia.medical.obvelia.video.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.Unbinder;

import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerPrepare;
import com.obvelia.medical.obvelia.VideoActivity;
import com.obvelia.medical.obvelia.model.McqTabValues;
import com.obvelia.medical.obvelia.model.RelatedVideos;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medical.obvelia.prepare.PrepareHelper;
import com.obvelia.medical.obvelia.prepare.Topic_Data_Activity;
import com.obvelia.medical.obvelia.prepare.adapter.VideoRelatedVideosAdapter;
import com.obvelia.medicine.R;

import java.util.ArrayList;
import java.util.TreeMap;

public class RelatedVideoFragment extends Fragment {

    public static TreeMap<Integer,RelatedVideos> relatedVideosTreeMap;
    Typeface font1;
    Unbinder unbinder = null;
    @BindView(com.obvelia.medical.obvelia.R.id.video_related_recycler_view)
    RecyclerView relatedRecyclerView;
    @BindView(R.id.switch_toggle)
    Switch aSwitch;
    @BindView(com.obvelia.medical.obvelia.R.id.no_transcript)
    RelativeLayout no_tanscript;
    @BindView(com.obvelia.medical.obvelia.R.id.no_transcript_text)
    TextView no_transcript_text;
    @BindView(R.id.relShimmer)
    RelativeLayout relShimmer;
    SharedPreferences sharedPreferences;

    public String subjectID;
    public User user;
    /**
     * Starts at 1 and is overwritten with the activity's language only on the fetch path.
     */
    public int lanagueID = 1;
    VideoActivity videoActivity;
    DatabaseHandlerPrepare databaseHandlerPrepare;
    int parentSubjectId;
    ArrayList<McqTabValues> mcqTabValuesArrayList;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(com.obvelia.medical.obvelia.R.layout.video_related, container, false);

       unbinder = ButterKnife.bind(this, v);
       font1 = Typeface.createFromAsset(getContext().getAssets(), "OpenSans-Regular.ttf");
       aSwitch.setTypeface(font1);
       no_transcript_text.setTypeface(font1);
       aSwitch.setVisibility(View.GONE);
       databaseHandlerPrepare = new DatabaseHandlerPrepare();
        // Failures here, such as a null video on the activity, are swallowed and the view is
        // returned as far as it was set up.
        try {

            if(videoActivity!=null) {
                subjectID = videoActivity.subjectId;
                user = videoActivity.user;
                parentSubjectId = videoActivity.video.getParentSubjectId();
                // A paper value of "1" skips the related list entirely and shows only the
                // empty-state panel.
                if (videoActivity.paper != null && videoActivity.paper.equals("1")) {
                    relShimmer.setVisibility(View.GONE);
                    aSwitch.setVisibility(View.GONE);
                    no_tanscript.setVisibility(View.VISIBLE);
                } else {
                    // The shimmer stays visible until setData or setDataAfterApi replaces it.
                    relShimmer.setVisibility(View.VISIBLE);

                    mcqTabValuesArrayList = databaseHandlerPrepare.getUpNext(videoActivity.subjectId, videoActivity.languageID);
                    if (mcqTabValuesArrayList != null && mcqTabValuesArrayList.size() > 0) {
                        setData();

                    } else {
                        lanagueID = videoActivity.languageID;
                        // Passes this fragment to volleyTopics; the list stays empty behind the
                        // shimmer until setData or setDataAfterApi runs.
                        new PrepareHelper().volleyTopics(getContext(), databaseHandlerPrepare, videoActivity.apiKey, parentSubjectId, (Topic_Data_Activity) null, this, null, videoActivity.languageID);
                    }
                }
            }

        } catch (Exception e){

        }



        return v;
    }

    /**
     * Runs the same query as onCreateView, but an empty result here ends loading by hiding the
     * shimmer and showing the empty-state panel.
     */
    public void setDataAfterApi(){
        mcqTabValuesArrayList = databaseHandlerPrepare.getUpNext(videoActivity.subjectId, videoActivity.languageID);
        if (mcqTabValuesArrayList != null && mcqTabValuesArrayList.size() > 0) {
            setData();
        } else {
            relShimmer.setVisibility(View.GONE);
            aSwitch.setVisibility(View.GONE);
            no_tanscript.setVisibility(View.VISIBLE);
        }
    }

    public void setData(){
        try {
            // Does nothing once the fragment is detached, since the preferences and the layout
            // manager both need a context.
            if(getContext()!=null) {
                // Stores the list on the activity's video before rendering it.
                videoActivity.video.setRelatedVideosArrayList(mcqTabValuesArrayList);
                relShimmer.setVisibility(View.GONE);
                aSwitch.setVisibility(View.VISIBLE);
                sharedPreferences = getContext().getSharedPreferences("medicine", Context.MODE_PRIVATE);
                // A missing preference reads as 2, which is treated like 1, so autoplay shows as
                // on until the user turns it off; only 0 leaves the switch off.
                int autoplay = sharedPreferences.getInt(Constant.autoPlayOn, 2);

                if (autoplay == 2) {
                    // If setChecked changes the state, the bound listener calls toggle, which
                    // writes 1 and replaces the default 2 for the unset case.
                    aSwitch.setChecked(true);
                } else if (autoplay == 1) {
                    aSwitch.setChecked(true);
                } else {
                    aSwitch.setChecked(false);
                }
                LinearLayoutManager ll = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                VideoRelatedVideosAdapter adapter = new VideoRelatedVideosAdapter(getActivity(), mcqTabValuesArrayList, videoActivity);
                relatedRecyclerView.setHasFixedSize(true);
                relatedRecyclerView.setNestedScrollingEnabled(true);
                relatedRecyclerView.setLayoutManager(ll);
                relatedRecyclerView.setAdapter(adapter);
            }
        } catch (Exception e){

        }
    }

    /**
     * Writes 1 when the switch is on and 0 when it is off. It depends on sharedPreferences being
     * assigned in setData; before that the write throws, the exception is swallowed and nothing is
     * stored.
     */
    @OnCheckedChanged(R.id.switch_toggle)
    public void toggle(){
        try {
            if (aSwitch.isChecked()) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt(Constant.autoPlayOn, 1);
                // commit writes the change synchronously on the calling thread.
                editor.commit();
            } else {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt(Constant.autoPlayOn, 0);
                editor.commit();
            }
        }catch (Exception e){

        }
    }




}
