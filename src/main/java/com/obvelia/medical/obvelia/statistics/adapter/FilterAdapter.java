/*
 * Shows subject names with matching icons in a grid. Tapping a subject logs an analytics event and
 * applies that subject as the statistics filter. Each row's click handler dismisses the hosting
 * dialog. It then hands the subject's id and name either to the activity's filterData or, when a
 * KnowledgeFragment was supplied, to that fragment's fields followed by its firstFunction. Row
 * views and icons are built from the same subjectNames list that the click handlers read at click
 * time.
 */
package com.obvelia.medical.obvelia.statistics.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtelin.androidsdk.core.IxtelinSDK;
import com.ixtelin.androidsdk.core.Attributes;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.Statistics_Activity;
import com.obvelia.medical.obvelia.model.SubjectName;
import com.obvelia.medical.obvelia.statistics.Fragment.KnowledgeFragment;

import java.util.ArrayList;

public class FilterAdapter extends BaseAdapter {

  /**
   * Only subjectNames must be non-null for rows to render. The other references matter only when a
   * row is clicked, and null dialog or activity there turns the click into logging only.
   */
  public ArrayList<SubjectName> subjectNames;
  Context con;
  KnowledgeFragment knowledgeFragment;
  Statistics_Activity statistics_activity;
  Dialog dialog;

  public FilterAdapter(
      ArrayList<SubjectName> subjectNames,
      Context con,
      Dialog dialog,
      Statistics_Activity statistics_activity,
      KnowledgeFragment knowledgeFragment) {

    this.subjectNames = subjectNames;
    this.con = con;
    this.statistics_activity = statistics_activity;
    this.dialog = dialog;
    this.knowledgeFragment = knowledgeFragment;
  }

  /**
   * Matches the trimmed name exactly and case-sensitively, so " Anatomy " yields anatomy_mcq while
   * "anatomy" falls to the default. The 0 returned for unknown names is the value getView treats
   * as "no icon".
   */
  public int getImageStringMcq(String name) {

    String name2 = name.trim();

    switch (name2) {
      case "All Subjects":
        return R.drawable.all;
      case "Anatomy":
        return R.drawable.anatomy_mcq;
      case "Physiology":
        return R.drawable.physio_mcq;
      case "Biochemistry":
        return R.drawable.biochem_mcq;
      case "Pathology":
        return R.drawable.path_mcq;
      case "Microbiology":
        return R.drawable.micro_mcq;
      case "Pharmacology":
        return R.drawable.pharma_mcq;
      case "Forensic Medicine":
        return R.drawable.fmt_mcq;
      case "PSM":
        return R.drawable.psm_mcq;
      case "Medicine":
        return R.drawable.medicine_mcq;
      case "Surgery":
        return R.drawable.surgery_mcq;

      case "Gynaecology & Obstetrics":
        return R.drawable.gynae_mcq;
      case "Pediatrics":
        return R.drawable.pediatrics_mcq;
      case "Orthopaedics":
        return R.drawable.ortho_mcq;
      case "Ophthalmology":
        return R.drawable.optha_mcq;
      case "ENT":
        return R.drawable.ent_mcq;
      case "Dermatology":
        return R.drawable.derma_mcq;
      case "Psychiatry":
        return R.drawable.psyhicatry_mcq;
      case "Anaesthesia":
        return R.drawable.anesthesia_mcq;
      case "Radiology":
        return R.drawable.radio_mcq;
      default:
        return 0;
    }
  }

  @Override
  public int getCount() {

    return subjectNames.size();
  }

  @Override
  public Object getItem(int position) {
    return null;
  }

  @Override
  public long getItemId(int position) {
    return 0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    ViewHolder viewHolder;

    // Replaces the constructor's context with the parent's on every call, so the inflater always
    // comes from the view hierarchy being filled.
    con = parent.getContext();
    LayoutInflater inflater =
        (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    // A new row is inflated on every call regardless of convertView. The holder is only a local
    // grouping of the three views and is never attached as a tag.
    convertView = inflater.inflate(R.layout.header_grid_view, parent, false);
    viewHolder = new ViewHolder();
    viewHolder.text = convertView.findViewById(R.id.category);
    viewHolder.linearLayout = convertView.findViewById(R.id.linearLayout);
    viewHolder.imageView = convertView.findViewById(R.id.image);
    Typeface typeface;
    // If the font asset cannot be loaded, the exception is swallowed and the label keeps the
    // layout's default typeface.
    try {
      typeface = Typeface.createFromAsset(parent.getContext().getAssets(), "OpenSans-Regular.ttf");
      viewHolder.text.setTypeface(typeface);
    } catch (Exception ignored) {
    }
    viewHolder.text.setText(subjectNames.get(position).getName());

    int imageId = getImageStringMcq(subjectNames.get(position).getName());

    // Only positive ids are applied, so an unmatched name leaves whatever image the layout itself
    // defines.
    if (imageId > 0) {
      viewHolder.imageView.setImageResource(imageId);
    }
    // The lambda captures position and reads subjectNames when clicked, not when bound, so
    // replacing list contents in between changes which subject is applied.
    viewHolder.linearLayout.setOnClickListener(
        v -> {
          if (subjectNames != null && subjectNames.get(position) != null) {
            Attributes attributes = new Attributes();
            attributes.putAttribute("SubjectName", subjectNames.get(position).getName());
            IxtelinSDK.logAppEvent("ChangeSubject", attributes);
          }

          // Both branches require a non-null activity and dialog, even though the fragment branch
          // only uses the dialog and the fragment.
          if (knowledgeFragment == null) {

            if (statistics_activity != null && dialog != null) {
              dialog.dismiss();

              statistics_activity.filterData(
                  subjectNames.get(position).getId(), subjectNames.get(position).getName());
            }
          } else {

            if (statistics_activity != null && dialog != null) {
              dialog.dismiss();
              // The subject fields and isBackground are set before firstFunction runs, so the
              // reload sees the new subject rather than the previous one.
              knowledgeFragment.subjectId = subjectNames.get(position).getId();
              knowledgeFragment.subjectName = subjectNames.get(position).getName();

              knowledgeFragment.isBackground = false;

              knowledgeFragment.filter2_text.setText(subjectNames.get(position).getName());
              knowledgeFragment.firstFunction();
            }
          }
        });

    return convertView;
  }

  class ViewHolder {

    TextView text;
    LinearLayout linearLayout;
    ImageView imageView;
  }
}
