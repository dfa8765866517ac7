/*
 * Lists subject sections as checkboxes in a filter sheet hosted by either a SolutionFragment or a
 * SolutionsDisplay; whichever host reference is non-null receives the updates. Each row's checked
 * state comes from the host's selectedTempArray, a list of section IDs kept as strings, and
 * toggling a box adds or removes its ID there. After each toggle, the host's equateElements result
 * decides whether the host's applyFilter view slides in or out. clear_all is recoloured to show
 * whether any section is picked.
 */
package com.obvelia.medical.obvelia.prepare.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.SolutionsDisplay;
import com.obvelia.medical.obvelia.model.SolutionSubjects;
import com.obvelia.medical.obvelia.testSeries.fragments.SolutionFragment;

import java.util.ArrayList;

public class BottomSheetRecyclerTwo extends BaseAdapter {

    private Context mContext;

    ArrayList<SolutionSubjects> solutionSubjectses;
    /**
     * Either host field may be null; every use below checks it first.
     */
    SolutionFragment solutionFragment;
    SolutionsDisplay solutionsDisplay;

    public BottomSheetRecyclerTwo(Context context, ArrayList<SolutionSubjects> solutionSubjects,
                                  SolutionFragment solutionFragment, SolutionsDisplay solutionsDisplay) {
        mContext = context;
        this.solutionSubjectses = solutionSubjects;
        this.solutionFragment = solutionFragment;
        this.solutionsDisplay = solutionsDisplay;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        LayoutInflater layoutInflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row and holder are built on every call and convertView is never reused, so each
        // call also attaches a fresh checkbox listener.
        View rowView = layoutInflater.inflate(R.layout.bottom_sheet_recycler_view_two, parent, false);
        ViewHolder viewHolder = new ViewHolder(rowView);

        Typeface.createFromAsset(mContext.getAssets(), "fontawesome-webfont.ttf");

        viewHolder.checkBox.setText(solutionSubjectses.get(position).getSectionName());
        // Stored before the setChecked calls below. setChecked fires the holder's listener when it
        // changes the state, and that listener reads sectionID.
        viewHolder.sectionID = "" + solutionSubjectses.get(position).getSectionID();

        if (solutionFragment != null) {
            // The ID is compared as a string; for example, section 7 is looked up as "7".
            if (solutionFragment.selectedTempArray.contains("" + solutionSubjectses.get(position).getSectionID())) {
                viewHolder.checkBox.setChecked(true);
            } else {
                viewHolder.checkBox.setChecked(false);
            }
        }

        // If both hosts were set, this second block decides the final checked state.
        if (solutionsDisplay != null) {
            if (solutionsDisplay.selectedTempArray.contains("" + solutionSubjectses.get(position).getSectionID())) {
                viewHolder.checkBox.setChecked(true);
            } else {
                viewHolder.checkBox.setChecked(false);
            }
        }

        return rowView;
    }


    @Override
    public int getCount() {
        // A null section list gives an empty list instead of an exception.
        if (solutionSubjectses != null)
            return solutionSubjectses.size();
        else
            return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Extends RecyclerView.ViewHolder only to hold the bound views and the section ID. This
     * adapter is a BaseAdapter and hands the holder to no RecyclerView.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text)
        TextView header;
        @BindView(R.id.checkBox)
        CheckBox checkBox;

        int position;
        String sectionID;


        public ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);


            // A missing font asset is caught, and the views keep their default typeface.
            try {
                Typeface typeface1 = Typeface.createFromAsset(itemView.getContext().getAssets(), "OpenSans-Regular.ttf");
                header.setTypeface(typeface1);
                checkBox.setTypeface(typeface1);
            } catch (Exception e) {

            }

            // Registered in the constructor, before getView sets the initial state, so an initial
            // setChecked(true) runs this code too. The contains checks keep an ID from being added
            // twice.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    if (checkBox.isChecked()) {

                        // Checking a box adds its section ID once and colours clear_all lightCoral
                        // to show that a selection exists.
                        if (solutionFragment != null && !solutionFragment.selectedTempArray.contains(sectionID)) {
                            solutionFragment.selectedTempArray.add(sectionID);
                            solutionFragment.clear_all.setTextColor(itemView.getContext().getResources().getColor(R.color.lightCoral));

                        }

                        if (solutionsDisplay != null && !solutionsDisplay.selectedTempArray.contains(sectionID)) {
                            solutionsDisplay.selectedTempArray.add(sectionID);
                            solutionsDisplay.clear_all.setTextColor(itemView.getContext().getResources().getColor(R.color.lightCoral));

                        }

                    } else {

                        if (solutionFragment != null) {
                            if (solutionFragment.selectedTempArray.contains(sectionID))
                                solutionFragment.selectedTempArray.remove(sectionID);

                            // clear_all turns gray only when no sections remain and selectedTemp
                            // is "no". selectedTemp must be non-null at this point.
                            if (solutionFragment.selectedTempArray.size() == 0 && solutionFragment.selectedTemp.equals("no"))
                                solutionFragment.clear_all.setTextColor(itemView.getContext().getResources().getColor(R.color.gray));
                        }

                        if (solutionsDisplay != null) {
                            if (solutionsDisplay.selectedTempArray.contains(sectionID))
                                solutionsDisplay.selectedTempArray.remove(sectionID);

                            if (solutionsDisplay.selectedTempArray.size() == 0 && solutionsDisplay.selectedTemp.equals("no"))
                                solutionsDisplay.clear_all.setTextColor(itemView.getContext().getResources().getColor(R.color.gray));
                        }

                    }

                    if (solutionFragment != null) {
                        // equateElements receives the host's selectedTemp and selectedTempArray
                        // plus the static SolutionFragment.selected and selectedSubject. When it
                        // returns true, applyFilter is hidden; otherwise it is shown.
                        if (solutionFragment.equateElements(solutionFragment.selectedTemp, SolutionFragment.selected
                                , solutionFragment.selectedTempArray, SolutionFragment.selectedSubject)) {

                            // The visibility checks stop the slide animation from replaying when
                            // the button is already in the wanted state.
                            if (solutionFragment.applyFilter.getVisibility() == View.VISIBLE) {
                                Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.slide_down);
                                solutionFragment.applyFilter.startAnimation(animation);
                                solutionFragment.applyFilter.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            if (solutionFragment.applyFilter.getVisibility() == View.INVISIBLE) {
                                Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.slide_up_fast);
                                solutionFragment.applyFilter.setVisibility(View.VISIBLE);
                                solutionFragment.applyFilter.startAnimation(animation);
                            }

                        }
                    }

                    if (solutionsDisplay != null) {
                        // The same show-or-hide step for a SolutionsDisplay host, which also reads
                        // the static fields on SolutionFragment.
                        if (solutionsDisplay.equateElements(solutionsDisplay.selectedTemp, SolutionFragment.selected
                                , solutionsDisplay.selectedTempArray, SolutionFragment.selectedSubject)) {

                            if (solutionsDisplay.applyFilter.getVisibility() == View.VISIBLE) {
                                Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.slide_down);
                                solutionsDisplay.applyFilter.startAnimation(animation);
                                solutionsDisplay.applyFilter.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            if (solutionsDisplay.applyFilter.getVisibility() == View.INVISIBLE) {
                                Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.slide_up_fast);
                                solutionsDisplay.applyFilter.setVisibility(View.VISIBLE);
                                solutionsDisplay.applyFilter.startAnimation(animation);
                            }

                        }
                    }


                }
            });


        }
    }
}
