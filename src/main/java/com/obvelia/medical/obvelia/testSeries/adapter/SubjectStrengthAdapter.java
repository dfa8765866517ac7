/*
 * Shows one card per subject of a test's subject-wise analysis, and inside each card a horizontal
 * strip of question tiles built by SubjectStrengthArrayAdapter. onCreateViewHolder inflates the
 * card, and the ViewHolder binds its views and fonts. onBindViewHolder then fills the card from
 * the SubjectWiseAnalysis at that position. Whether a card's detail section is open is kept in the
 * model's show flag rather than in the holder, so the header click writes the flag and rebinds,
 * and every later bind reads it back. The fragment is only passed on to the inner adapters.
 */
package com.obvelia.medical.obvelia.testSeries.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.SubjectStrength;
import com.obvelia.medical.obvelia.model.SubjectWiseAnalysis;
import com.obvelia.medical.obvelia.testSeries.fragments.SubjectStrengthFragment;

import java.util.ArrayList;

public class SubjectStrengthAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;


    /**
     * Held by reference, not copied: getItemCount and onBindViewHolder read this list directly, so
     * the caller's changes to it appear only after the adapter is notified.
     */
    ArrayList<SubjectWiseAnalysis> subjectWiseAnalyses;
    SubjectStrengthFragment subjectStrengthFragment;

    public SubjectStrengthAdapter(Context mContext, ArrayList<SubjectWiseAnalysis> subjectWiseAnalyses, SubjectStrengthFragment subjectStrengthFragment) {
        this.mContext = mContext;
        this.subjectWiseAnalyses = subjectWiseAnalyses;
        this.subjectStrengthFragment = subjectStrengthFragment;

    }


    /**
     * A non-static inner class, so each holder reads the enclosing adapter's mContext and calls
     * that adapter's notifyDataSetChanged from its click handler.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.text1)
        TextView text1;

        @BindView(R.id.text2)
        TextView text2;

        @BindView(com.obvelia.medicine.R.id.text3)
         TextView text3;

        @BindView(com.obvelia.medicine.R.id.text4)
         TextView text4;

        @BindView(com.obvelia.medicine.R.id.text5)
         TextView text5;

        @BindView(R.id.text6)
        TextView text6;

        @BindView(R.id.text7)
         TextView text7;

        @BindView(R.id.text8)
         TextView text8;

        @BindView(R.id.text9)
         TextView text9;

        @BindView(R.id.text10)
         TextView text10;

        @BindView(R.id.text11)
         TextView text11;


        @BindView(R.id.imageView)
        ImageView imageView;

        @BindView(com.obvelia.medicine.R.id.recycler_view)
        RecyclerView recyclerView;

        @BindView(R.id.show)
        LinearLayout show;

        @BindView(R.id.imageView1)
        TextView imageViewIcon;

        @BindView(R.id.click)
        LinearLayout clickEvents;

        /**
         * The model this card shows now. It is set on every bind and read by the header click.
         */
        SubjectWiseAnalysis subjectWiseAnalysisS;
        int showEvent;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // Both typefaces are created before either is applied. If either asset fails to load,
            // the exception skips every setTypeface call, all labels keep the layout's font, and
            // the error is dropped.
            try {
                Typeface openSans = Typeface.createFromAsset(mContext.getAssets(), "OpenSans-Regular.ttf");
                Typeface font = Typeface.createFromAsset(mContext.getAssets(), "fontawesome-webfont.ttf");

                text1.setTypeface(openSans);
                text2.setTypeface(openSans);
                text3.setTypeface(openSans);
                text4.setTypeface(openSans);
                text5.setTypeface(openSans);
                text6.setTypeface(openSans);
                text7.setTypeface(openSans);
                text8.setTypeface(openSans);
                text9.setTypeface(openSans);
                text10.setTypeface(openSans);
                text11.setTypeface(openSans);
                imageViewIcon.setTypeface(font);

            } catch (Exception e) {
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            // Flips the model's show flag. A value of 1 collapses the section, sets icon_caret and
            // writes 0; any other value expands it, sets icon_caret_up and writes 1.
            // notifyDataSetChanged then rebinds all rows, and since onBindViewHolder reads the
            // same flag, the new state lasts through scrolling and recycling.
            clickEvents.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (subjectWiseAnalysisS.getShow() == 1) {
                        imageViewIcon.setText(R.string.icon_caret);
                        show.setVisibility(View.GONE);
                        subjectWiseAnalysisS.setShow(0);

                    } else {
                        imageViewIcon.setText(R.string.icon_caret_up);
                        show.setVisibility(View.VISIBLE);
                        subjectWiseAnalysisS.setShow(1);


                    }
                    notifyDataSetChanged();

                }
            });
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, parent only supplies layout params; the RecyclerView adds the
        // view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.subject_strength, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {


        final ViewHolder viewHolder = (ViewHolder) holder;
        SubjectWiseAnalysis subjectWiseAnalysis = subjectWiseAnalyses.get(position);

        // Stored so the header click changes the model now shown, not the one this holder showed
        // before it was recycled.
        viewHolder.subjectWiseAnalysisS = subjectWiseAnalysis;
        viewHolder.text1.setText(subjectWiseAnalysis.getName());
        // For example, a percentage of 72 and a time of 10:30 give "Percentage :72% " on the first
        // line and "Time Taken : 10:30" on the second.
        viewHolder.text2.setText("Percentage :" + subjectWiseAnalysis.getPercentage() + "% \n" +
                "Time Taken : " + subjectWiseAnalysis.getTimeTaken());
        viewHolder.text3.setText(subjectWiseAnalysis.getCorrect());
        viewHolder.text5.setText(subjectWiseAnalysis.getIncorrect());
        viewHolder.text7.setText(subjectWiseAnalysis.getGuessed());
        viewHolder.text9.setText(subjectWiseAnalysis.getLabel());
        // The marks sit inside a font tag so that Html.fromHtml colors only the score. For
        // example, 45 of 60 reads "You Scored 45 out of 60 marks" with only 45 colored.
        viewHolder.text10.setText(Html.fromHtml("You Scored <font color=#26b3f9>" + subjectWiseAnalysis.getMarks() + "</font> out of " + subjectWiseAnalysis.getTotalmarks() + " marks"));

        ArrayList<SubjectStrength> subjectStrengths = subjectWiseAnalysis.getSubjectStrengths();
        SubjectStrengthArrayAdapter subjectStrengthArrayAdapter;
        // The inner strip is set up only for a non-empty list. With a null or empty list, the
        // strip adapter is cleared so a recycled holder shows no questions.
        if (subjectStrengths != null && subjectStrengths.size() > 0) {
            // A new inner adapter and horizontal layout manager are made on every bind, so the
            // strip shows this card's questions even when the holder was recycled from another
            // subject.
            subjectStrengthArrayAdapter = new SubjectStrengthArrayAdapter(mContext, subjectStrengths, subjectStrengthFragment);
            LinearLayoutManager horizontalLayoutManagaer
                    = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);

            viewHolder.recyclerView.setLayoutManager(horizontalLayoutManagaer);
            viewHolder.recyclerView.setAdapter(subjectStrengthArrayAdapter);

        } else {
            viewHolder.recyclerView.setAdapter(null);
        }

        // This is the flag the header click toggles: 0 collapses the section, and any other value
        // shows it open.
        if (subjectWiseAnalysis.getShow() == 0) {
            viewHolder.imageViewIcon.setText(R.string.icon_caret);
            viewHolder.show.setVisibility(View.GONE);

        } else {
            viewHolder.imageViewIcon.setText(R.string.icon_caret_up);
            viewHolder.show.setVisibility(View.VISIBLE);
        }


        // The first match wins. "trong" in either case catches "Strong" and "STRONG", while
        // "FOCUS" matches only in capitals. So "Strong" gets the green style, "NEEDS FOCUS" the
        // red one and "Weak" the third. Each branch sets both text color and background, so a
        // recycled row never keeps the style of an earlier label.
        if (subjectWiseAnalysis.getLabel().contains("trong") || subjectWiseAnalysis.getLabel().contains("TRONG")) {
            viewHolder.text9.setTextColor(mContext.getResources().getColor(R.color.enroll_solid));
            viewHolder.text9.setBackgroundResource(R.drawable.background_green);

        } else if (subjectWiseAnalysis.getLabel().contains("FOCUS")) {
            viewHolder.text9.setTextColor(mContext.getResources().getColor(R.color.lightCoral));
            viewHolder.text9.setBackgroundResource(R.drawable.background_red);

        } else {
            viewHolder.text9.setTextColor(mContext.getResources().getColor(R.color.lightRed));
            viewHolder.text9.setBackgroundResource(R.drawable.background_exact_red);
        }


        // A return of 0 means no icon exists for this name. The ImageView is then cleared,
        // so a recycled row does not keep the image it showed before.
        int imageIntValueId = getImageStringMcq(subjectWiseAnalysis.getName());

        if (imageIntValueId != 0) {
            viewHolder.imageView.setImageResource(imageIntValueId);

        } else {
            viewHolder.imageView.setImageDrawable(null);
        }


    }


    @Override
    public int getItemCount() {
        // The row count follows the list passed to the constructor.
        return subjectWiseAnalyses.size();
    }

    /**
     * Maps a subject name to its drawable id. The name is trimmed, then matched exactly and
     * case-sensitively, so " ENT " gives ent_mcq while "ent" falls through.
     */
    public int getImageStringMcq(String subjectName) {

        switch (subjectName.trim()) {

            case "Anatomy":
                return R.drawable.anatomy_mcq;
            case "ENT":
                return R.drawable.ent_mcq;
            case "Anaesthesia":
                return R.drawable.anesthesia_mcq;

            case "Pathology":

                return R.drawable.path_mcq;

            case "Physiology":

                return R.drawable.physio_mcq;

            case "Biochemistry":

                return R.drawable.biochem_mcq;

            case "Forensic Medicine":

                return R.drawable.fmt_mcq;

            case "Microbiology":

                return R.drawable.micro_mcq;

            case "PSM":

                return R.drawable.psm_mcq;

            case "Pharmacology":

                return R.drawable.pharma_mcq;

            case "Pediatrics":

                return R.drawable.pediatrics_mcq;



            case "Medicine":

                return R.drawable.medicine_mcq;


            case "Surgery":

                return R.drawable.surgery_mcq;


            case "Gynaecology & Obstetrics":

                return R.drawable.gynae_mcq;


            case "Orthopaedics":

                return R.drawable.ortho_mcq;


            case "Ophthalmology":

                return R.drawable.optha_mcq;


            case "Dermatology":

                return R.drawable.derma_mcq;


            case "Radiology":

                return R.drawable.radio_mcq;


            case "Psychiatry":

                return R.drawable.psyhicatry_mcq;

        }



        // Returned for any name not listed. onBindViewHolder reads 0 as no icon.
        return 0;
    }
}
