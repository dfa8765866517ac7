/*
 * Fills the horizontal strip inside a subject card with one tile per SubjectStrength. Each tile
 * shows the question number on a background chosen from the item's color text.
 * SubjectStrengthAdapter creates one of these adapters on each bind and hands it the fragment, and
 * a tile click goes back to that fragment to open the solution for the question's id. The holder
 * keeps the item it last bound, so after recycling the click acts on the current item.
 */
package com.obvelia.medical.obvelia.testSeries.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.SubjectStrength;
import com.obvelia.medical.obvelia.testSeries.fragments.SubjectStrengthFragment;

import java.util.ArrayList;

public class SubjectStrengthArrayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;


    ArrayList<SubjectStrength> subjectStrengths;
    SubjectStrengthFragment subjectStrengthFragment;


    public SubjectStrengthArrayAdapter(Context mContext, ArrayList<SubjectStrength> subjectStrengths, SubjectStrengthFragment subjectStrengthFragment) {
        this.mContext = mContext;
        this.subjectStrengths = subjectStrengths;
        this.subjectStrengthFragment = subjectStrengthFragment;

    }


    public class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.icon_custom_adpater_text)
        TextView text1;

         /**
          * Set on each bind and read by the tile click.
          */
         SubjectStrength subjectStrength;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // If the font asset fails to load, the exception is dropped and the tile keeps the
            // layout's font.
            try {
                Typeface openSans = Typeface.createFromAsset(mContext.getAssets(), "OpenSans-Regular.ttf");
                text1.setTypeface(openSans);

            } catch (Exception e) {
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   // subjectStrength stays null until the first bind, and the fragment passed to
                   // the constructor may be null. The progress bar is shown before
                   // showSolution is asked to load the question by its id.
                   if (subjectStrength != null && subjectStrengthFragment != null){
                       subjectStrengthFragment.progressBar.setVisibility(View.VISIBLE);
                       subjectStrengthFragment.showSolution(subjectStrength.getQuesID());
                   }
                }
            });
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // parent only supplies layout params here; the RecyclerView attaches the tile itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.custom_solution_tab_adapter, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {


        final ViewHolder viewHolder = (ViewHolder) holder;
        SubjectStrength subjectStrength = subjectStrengths.get(position);

        viewHolder.subjectStrength = subjectStrength;

        // Concatenating "" passes a String, so setText shows the number as text instead of
        // treating it as a resource id.
        viewHolder.text1.setText(subjectStrength.getQuesNo()+"");
        // The checks run in the order white, red, green, and each match replaces the earlier
        // background. A color text that holds both "red" and "green" therefore ends up green.
        if (subjectStrength.getColor().contains("white")){
            viewHolder.text1.setBackgroundResource(R.drawable.butwhite);
        }
        if (subjectStrength.getColor().contains("red")){
            viewHolder.text1.setBackgroundResource(R.drawable.butred);
        }
        if (subjectStrength.getColor().contains("green")){
            viewHolder.text1.setBackgroundResource(R.drawable.butenrolgreen);
        }

    }


    @Override
    public int getItemCount() {
        // The tile count follows the list this adapter was built with.
        return subjectStrengths.size();
    }
}
