/*
 * Lists subjects as tappable rows, each with an icon chosen from the subject name, and highlights
 * the row whose name matches the static subjectname. Tapping a subject first stores its name in
 * subjectname. It then hands the subject's id and name, plus the dialog, to SubjectInterface:
 * getStatics when parent is 0, callApi otherwise. Because subjectname is static, the chosen
 * subject survives across adapter instances and starts as "OverAll". Item ids and view types both
 * equal the position.
 */
package com.obvelia.medical.obvelia.new_stats.statadapter;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvelia.medical.obvelia.Pref;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medical.obvelia.new_stats.SubjectInterface;
import com.obvelia.medical.obvelia.new_stats.statsmodel.SubjeciInfoData;
import com.obvelia.medical.obvelia.util.TextViewSemiBold;

import java.util.ArrayList;

public class SubjectListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    ArrayList<SubjeciInfoData> list;
    User user;
    SubjectInterface subjectInterface;
    String apiKey;
    /**
     * Compared ignoring case against each row's name in onBindViewHolder; the click listener
     * updates it, but nothing here re-binds the list, so the highlight moves only on the next
     * bind.
     */
    public static String subjectname = "OverAll";
    SharedPreferences.Editor editor = Pref.Companion.getPrefs().edit();
    /**
     * A value of 0 makes a tap call getStatics; any other value makes it call callApi.
     */
    int parent;
    Dialog dialog;

    public SubjectListAdapter(Context mContext, ArrayList<SubjeciInfoData> list, String key, User giveUser, SubjectInterface subjectInterface, Dialog dialog, int parent) {
        this.mContext = mContext;
        this.list = list;
        this.apiKey = key;
        this.user = giveUser;
        this.dialog = dialog;
        this.subjectInterface = subjectInterface;
        this.parent = parent;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.subjectlistitems, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.subject.setText(list.get(position).getName());
        viewHolder.subject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list is read at click time, so it must still hold this position when tapped.
                // The name is stored before the callback runs, so the callback already sees the
                // new subjectname.
                subjectname = list.get(position).getName();
                if (parent == 0) {
                    subjectInterface.getStatics(apiKey, user, list.get(position).getId(), list.get(position).getName(), dialog);
                } else {
                    subjectInterface.callApi(list.get(position).getId(), list.get(position).getName(), dialog);
                }
            }
        });
        // A result of 0 means no icon is known for the name, and the image view is then left
        // unchanged.
        int imageMcq = getImageStringMcq(list.get(position).getName());
        if (imageMcq > 0) {
            viewHolder.subject_image.setImageResource(imageMcq);
        }
        // Because the match ignores case, a row named "overall" is highlighted by the initial
        // "OverAll". Non-matching rows get back the background saved when the holder was created.
        if (subjectname.equalsIgnoreCase(list.get(position).getName())) {
            viewHolder.rootview.setBackgroundResource(R.color.background);
        } else {
            viewHolder.rootview.setBackground(viewHolder.defaultBackground);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Maps a trimmed, case-sensitive subject name to its drawable. For example, " Anatomy " trims
     * to "Anatomy" and yields anatomy_mcq, while "anatomy" yields 0. Both Rapid Revision names
     * share one drawable, and a null name throws NullPointerException from trim.
     */
    public int getImageStringMcq(String name) {
        int imageId = 0;
        switch (name.trim()) {
            case "Anatomy":
                imageId = R.drawable.anatomy_mcq;
                break;
            case "Physiology":
                imageId = R.drawable.physio_mcq;
                break;
            case "Biochemistry":
                imageId = R.drawable.biochem_mcq;
                break;
            case "Anaesthesia":
                imageId = R.drawable.anesthesia_mcq;
                break;
            case "Pathology":
                imageId = R.drawable.path_mcq;
                break;
            case "Microbiology":
                imageId = R.drawable.micro_mcq;
                break;
            case "Forensic Medicine":
                imageId = R.drawable.fmt_mcq;
                break;
            case "Pharmacology":
                imageId = R.drawable.pharma_mcq;
                break;
            case "OverAll":
                imageId = R.drawable.all;
                break;
            case "Rapid Revision 2":
                imageId = R.drawable.rapid__revision;
                break;
            case "Rapid Revision":
                imageId = R.drawable.rapid__revision;
                break;
            case "PSM":
                imageId = R.drawable.psm_mcq;
                break;
            case "Medicine":
                imageId = R.drawable.medicine_mcq;
                break;
            case "Surgery":
                imageId = R.drawable.surgery_mcq;
                break;
            case "Orthopaedics":
                imageId = R.drawable.ortho_mcq;
                break;
            case "ENT":
                imageId = R.drawable.ent_mcq;
                break;
            case "Ophthalmology":
                imageId = R.drawable.optha_mcq;
                break;
            case "Gynaecology & Obstetrics":
                imageId = R.drawable.gynae_mcq;
                break;
            case "Psychiatry":
                imageId = R.drawable.psyhicatry_mcq;
                break;
            case "Dermatology":
                imageId = R.drawable.derma_mcq;
                break;
            case "Radiology":
                imageId = R.drawable.radio_mcq;
                break;
            case "Pediatrics":
                imageId = R.drawable.pediatrics_mcq;
                break;
        }
        return imageId;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position makes every row its own view type, so RecyclerView reuses a holder
     * only for the same position and onCreateViewHolder runs for each new position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.subject_image)
        ImageView subject_image;
        @BindView(R.id.subject)
        TextViewSemiBold subject;
        @BindView(com.obvelia.medicine.R.id.rootview)
        RelativeLayout rootview;
        Drawable defaultBackground;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The background is read once here, before any bind changes it, so onBindViewHolder
            // can restore it on unselected rows.
            defaultBackground = rootview.getBackground();
        }
    }

}
