/*
 * Shows one of four kinds of choices in a RecyclerView and hands the tapped choice back to the
 * calling fragments. The integer from is fixed at construction and picks the source: 1 states, 2
 * colleges, 3 years, 4 plain strings. getItemCount and onBindViewHolder both switch on it, and
 * only the list for that mode needs to be non-null. Binding copies the item's id and label into
 * the ViewHolder2 fields. The click listener set up in the holder's constructor reads those
 * fields, writes them into SelectionFragment and calls its refresh method, then asks
 * SelectYourDataFragment to go back.
 */
package com.obvelia.medical.obvelia.signUpUserCredentials.fragments.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.College;
import com.obvelia.medical.obvelia.model.State;
import com.obvelia.medical.obvelia.model.Year;
import com.obvelia.medical.obvelia.signUpUserCredentials.fragments.SelectYourDataFragment;
import com.obvelia.medical.obvelia.signUpUserCredentials.fragments.SelectionFragment;

import java.util.ArrayList;

public class SelectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Chooses the data source and the click behaviour; a value outside 1 to 4 gives an empty list.
     */
    int from;
    public ArrayList<State> stateArrayList;
    public ArrayList<College> collegesArrayList;
    ArrayList<Year> yearArrayList;
    private Context mContext;
    /**
     * Labels for mode 4; the click handler matches the chosen label by substring.
     */
    ArrayList<String> ssfrom;
    /**
     * Either fragment may be null; every use of them below is guarded by a null check.
     */
    SelectionFragment selectionFragment;
    SelectYourDataFragment selectYourDataFragment;
    public SelectionAdapter(Context mContext, ArrayList<Year> yearArrayList, ArrayList<State> stateArrayList, ArrayList<College> collegesArrayList, int from, SelectionFragment selectionFragment, SelectYourDataFragment selectYourDataFragment, ArrayList<String> ssfrom) {
        this.mContext = mContext;
        this.yearArrayList = yearArrayList;
        this.stateArrayList = stateArrayList;
        this.collegesArrayList = collegesArrayList;
        this.from = from;
        this.selectionFragment = selectionFragment;
        this.selectYourDataFragment = selectYourDataFragment;
        this.ssfrom = ssfrom;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every mode uses the same row layout, so viewType is ignored and every holder is a
        // ViewHolder2.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.selection_data_adapter, parent, false);
        return new ViewHolder2(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only creates ViewHolder2.
        ViewHolder2 viewHolder2 = (ViewHolder2) holder;
        // These are separate ifs, but from holds one value, so at most one branch runs. Mode 1
        // stores the label in countryName rather than name, and the mode 1 click reads countryName
        // to match.
        if (from == 3) {
            viewHolder2.mainText.setText(yearArrayList.get(position).getTitle());
            viewHolder2.id = yearArrayList.get(position).getId();
            viewHolder2.name = yearArrayList.get(position).getTitle();
        }
        if (from == 1) {
            viewHolder2.mainText.setText(stateArrayList.get(position).getName());
            viewHolder2.id = stateArrayList.get(position).getId();
            viewHolder2.countryName = stateArrayList.get(position).getName();
        }
        if (from == 2) {
            viewHolder2.mainText.setText(collegesArrayList.get(position).getName());
            viewHolder2.id = collegesArrayList.get(position).getId();
            viewHolder2.name = collegesArrayList.get(position).getName();
        }
        // Strings carry no id, so id stays at its default 0; the mode 4 click never reads it.
        if (from == 4) {
            viewHolder2.mainText.setText(ssfrom.get(position));
            viewHolder2.name = ssfrom.get(position);
        }
    }

    @Override
    public int getItemCount() {
        // Counts the list chosen by from: for example, 5 years in mode 3 gives 5 rows.
        if (from == 3) {
            return yearArrayList.size();
        }else if (from == 1) {
            return stateArrayList.size();
        }else if (from== 2) {
            return collegesArrayList.size();
        }else if (from == 4) {
            return ssfrom.size();
        }else
            return 0;
    }

    /**
     * Not static, so the click listener can read the adapter's from and fragment references
     * directly.
     */
    public  class ViewHolder2 extends RecyclerView.ViewHolder {

        @BindView(R.id.text1)
        TextView mainText;
        @BindView(R.id.text2)
        TextView textView;
        @BindView(R.id.linear)
        LinearLayout linearLayout;
        /**
         * Set by onBindViewHolder for the current position and read at click time, so a click acts
         * on the item most recently bound to this row.
         */
        int id;
        String name,countryName;


        public ViewHolder2(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            try {
                // The font is loaded from the app's assets again for each holder that is created.
                Typeface myTypeface = Typeface.createFromAsset(itemView.getContext().getAssets(), "OpenSans-Regular.ttf");
                mainText.setTypeface(myTypeface);
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // For states, pass the id and name to SelectionFragment, let setData apply
                        // them, then close the selection screen.
                        if (from == 1) {
                            if (selectionFragment != null) {
                                selectionFragment.selectStateId = id;
                                selectionFragment.sendCountryName = countryName;
                                selectionFragment.from = from;
                                selectionFragment.setData();

                            }
                            if (selectYourDataFragment != null) {
                                selectYourDataFragment.onBackpresseed();
                            }
                        }
                        // For colleges, the name is also written into selectGraduation, when that
                        // view exists, before setData runs.
                        if (from == 2) {
                            if (selectionFragment != null) {
                                selectionFragment.selectCollegeId = id;
                                if (selectionFragment != null)
                                selectionFragment.sendCollegeName = name;
                                selectionFragment.from = from;
                                if (selectionFragment.selectGraduation != null) {
                                    selectionFragment.selectGraduation.setText(name);
                                }

                                selectionFragment.setData();

                            }
                            if (selectYourDataFragment != null) {
                                selectYourDataFragment.onBackpresseed();
                            }
                        }

                        // For years, only the id is stored; the name goes straight into selectYear
                        // when that view exists.
                        if (from == 3) {
                            if (selectionFragment != null){
                                selectionFragment.selectYearId = id;
                                if (selectionFragment.selectYear!= null) {
                                    selectionFragment.selectYear.setText(name);
                                }

                                selectionFragment.from = from;
                                selectionFragment.setData();

                            }
                            if (selectYourDataFragment!= null) {
                                selectYourDataFragment.onBackpresseed();
                            }
                        }
                        // Mode 4 decides by whether the label contains "ndia". A label containing
                        // it sets isIndia to 1 and shows "PG from India"; any other label sets 0
                        // and shows "PG from Abroad". Both cases reset SelectionFragment.from to 1
                        // and call firstFunction instead of setData, and here onBackpresseed only
                        // runs when selectionFragment is non-null.
                        if (from == 4) {
                            if (selectionFragment != null) {

                                if (name.contains("ndia")) {
                                    selectionFragment.isIndia = 1;
                                    selectionFragment.from = 1;
                                    selectionFragment.pg_from_india.setText("PG from India");
                                } else {
                                    selectionFragment.isIndia = 0;
                                    selectionFragment.from = 1;
                                    selectionFragment.pg_from_india.setText("PG from Abroad");
                                }
                                selectionFragment.firstFunction();

                                if (selectYourDataFragment != null) {
                                    selectYourDataFragment.onBackpresseed();
                                }
                            }
                        }
                    }
                });
            } catch (Exception e) {

            }
        }


    }
}
