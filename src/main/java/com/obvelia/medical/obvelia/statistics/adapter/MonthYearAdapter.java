/*
 * A RecyclerView adapter that shows one page per YearMonth: a year label, back and next arrows,
 * and twelve month labels. On each bind, a month label is black when that month number is a key in
 * the year's month map and gray otherwise, and it turns green when it is the current month of the
 * current year. The arrows scroll the shared RecyclerView one page either way. Tapping a month
 * that is in the map dismisses the dialog and writes the month and year into the LearningTimeLine.
 * It then updates that object's filter label and calls its firstFunction().
 */
package com.obvelia.medical.obvelia.statistics.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.YearMonth;
import com.obvelia.medical.obvelia.statistics.Fragment.LearningTimeLine;

import java.util.ArrayList;
import java.util.HashMap;

public class MonthYearAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Page order follows list order, and the list size is the item count; the constructor keeps
     * the caller's list object itself.
     */
    ArrayList<YearMonth> yearMonths = new ArrayList<>();
    FragmentManager fragmentManager;
    /**
     * Scrolled by the arrow listeners; when null, the arrows do nothing.
     */
    RecyclerView recyclerView;
    /**
     * Dismissed on a month tap when non-null.
     */
    Dialog dialog;
    /**
     * Month number 1 to 12 to highlight in green. 0, or any value outside 1 to 12, matches no case
     * in the highlight switch, so nothing turns green.
     */
    int currentMonth = 0;
    /**
     * Only the page whose year equals this value gets the currentMonth highlight.
     */
    int currentYear = 0;
    /**
     * Receives the chosen month and year. When null, a month tap only dismisses the dialog.
     */
    LearningTimeLine learningTimeLine;


    public MonthYearAdapter(Context context, ArrayList<YearMonth> yearMonths,
                            RecyclerView recyclerView,
                            int currentMonth, int currentYear, Dialog dialog, LearningTimeLine learningTimeLine) {
        mContext = context;
        this.yearMonths = yearMonths;
        this.fragmentManager = fragmentManager;
        this.recyclerView = recyclerView;
        this.currentMonth = currentMonth;
        this.currentYear = currentYear;
        this.dialog = dialog;
        this.learningTimeLine = learningTimeLine;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the item layout params from the parent
        // without attaching it; RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.year_month_dialog, parent, false);
        // Every item uses ViewHolder2 whatever the viewType, which the cast in onBindViewHolder
        // relies on.
        return new ViewHolder2(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ViewHolder2.
        ViewHolder2 viewHolder2 = (ViewHolder2) holder;
        // Prefixing an empty string turns the int year into text; passing the int directly would
        // make setText treat it as a string resource id.
        viewHolder2.yearText.setText("" + yearMonths.get(position).getYear());
        // The month listeners are set once in the holder's constructor and read this field at
        // click time. Rebinding a recycled holder therefore points them at the new year.
        viewHolder2.yearMonth = yearMonths.get(position);
        // Visibility is set in every branch because recycled holders keep earlier state. With 3
        // pages, page 0 hides back and shows next, page 2 hides next and shows back, and page 1
        // shows both. With a single page, both arrows are hidden.
        if (position == 0) {
            viewHolder2.back.setVisibility(View.INVISIBLE);
            if (yearMonths.size() > 1)
                viewHolder2.next.setVisibility(View.VISIBLE);
            else viewHolder2.next.setVisibility(View.INVISIBLE);
        } else if (position == yearMonths.size() - 1) {
            viewHolder2.next.setVisibility(View.INVISIBLE);
            viewHolder2.back.setVisibility(View.VISIBLE);
        } else {
            viewHolder2.next.setVisibility(View.VISIBLE);
            viewHolder2.back.setVisibility(View.VISIBLE);
        }
        // Only the keys (month numbers 1 to 12) are used here; the map values are never read.
        HashMap<Integer, String> months = yearMonths.get(position).getMonths();
        // This local shadows the field and stays 0 for any year other than currentYear, so other
        // pages get no green highlight.
        int currentMonth = 0;
        if (this.currentYear == yearMonths.get(position).getYear()) {
            currentMonth = this.currentMonth;
        }
        // Each label's colour is reset on every bind, so a recycled holder does not keep a
        // previous page's black, gray or green.
        if (months.containsKey(1)) {
            viewHolder2.month1.setTextColor(mContext.getResources().getColor(R.color.black));
        } else {
            viewHolder2.month1.setTextColor(mContext.getResources().getColor(R.color.similarGray));
        }

        // The same black or gray rule for month 2; the following blocks repeat it for months 3 to
        // 12.
        if (months.containsKey(2)) {
            viewHolder2.month2.setTextColor(mContext.getResources().getColor(R.color.black));
        } else {
            viewHolder2.month2.setTextColor(mContext.getResources().getColor(R.color.similarGray));
        }

        if (months.containsKey(3)) {
            viewHolder2.month3.setTextColor(mContext.getResources().getColor(R.color.black));
        } else {
            viewHolder2.month3.setTextColor(mContext.getResources().getColor(R.color.similarGray));
        }

        if (months.containsKey(4)) {
            viewHolder2.month4.setTextColor(mContext.getResources().getColor(R.color.black));
        } else {
            viewHolder2.month4.setTextColor(mContext.getResources().getColor(R.color.similarGray));
        }

        if (months.containsKey(5)) {
            viewHolder2.month5.setTextColor(mContext.getResources().getColor(R.color.black));
        } else {
            viewHolder2.month5.setTextColor(mContext.getResources().getColor(R.color.similarGray));
        }

        if (months.containsKey(6)) {
            viewHolder2.month6.setTextColor(mContext.getResources().getColor(R.color.black));
        } else {
            viewHolder2.month6.setTextColor(mContext.getResources().getColor(R.color.similarGray));
        }

        if (months.containsKey(7)) {
            viewHolder2.month7.setTextColor(mContext.getResources().getColor(R.color.black));
        } else {
            viewHolder2.month7.setTextColor(mContext.getResources().getColor(R.color.similarGray));
        }

        if (months.containsKey(8)) {
            viewHolder2.month8.setTextColor(mContext.getResources().getColor(R.color.black));
        } else {
            viewHolder2.month8.setTextColor(mContext.getResources().getColor(R.color.similarGray));
        }

        if (months.containsKey(9)) {
            viewHolder2.month9.setTextColor(mContext.getResources().getColor(R.color.black));
        } else {
            viewHolder2.month9.setTextColor(mContext.getResources().getColor(R.color.similarGray));
        }

        if (months.containsKey(10)) {
            viewHolder2.month10.setTextColor(mContext.getResources().getColor(R.color.black));
        } else {
            viewHolder2.month10.setTextColor(mContext.getResources().getColor(R.color.similarGray));
        }

        if (months.containsKey(11)) {
            viewHolder2.month11.setTextColor(mContext.getResources().getColor(R.color.black));
        } else {
            viewHolder2.month11.setTextColor(mContext.getResources().getColor(R.color.similarGray));
        }

        if (months.containsKey(12)) {
            viewHolder2.month12.setTextColor(mContext.getResources().getColor(R.color.black));
        } else {
            viewHolder2.month12.setTextColor(mContext.getResources().getColor(R.color.similarGray));
        }
        // Runs after the black/gray pass so green overrides it. A month with no key in the map can
        // still turn green, though its click listener will ignore taps.
        if (currentMonth != 0) {

            // For example, with currentYear equal to this page's year and currentMonth 5, case 5
            // colours month5 green and all other labels keep black or gray.
            switch (currentMonth) {

                case 1:
                    viewHolder2.month1.setTextColor(mContext.getResources().getColor(R.color.colorgreen));

                    break;
                case 2:
                    viewHolder2.month2.setTextColor(mContext.getResources().getColor(R.color.colorgreen));

                    break;
                case 3:
                    viewHolder2.month3.setTextColor(mContext.getResources().getColor(R.color.colorgreen));

                    break;
                case 4:
                    viewHolder2.month4.setTextColor(mContext.getResources().getColor(R.color.colorgreen));

                    break;
                case 5:
                    viewHolder2.month5.setTextColor(mContext.getResources().getColor(R.color.colorgreen));

                    break;
                case 6:
                    viewHolder2.month6.setTextColor(mContext.getResources().getColor(R.color.colorgreen));

                    break;
                case 7:
                    viewHolder2.month7.setTextColor(mContext.getResources().getColor(R.color.colorgreen));

                    break;
                case 8:
                    viewHolder2.month8.setTextColor(mContext.getResources().getColor(R.color.colorgreen));

                    break;
                case 9:
                    viewHolder2.month9.setTextColor(mContext.getResources().getColor(R.color.colorgreen));

                    break;
                case 10:
                    viewHolder2.month10.setTextColor(mContext.getResources().getColor(R.color.colorgreen));

                    break;
                case 11:
                    viewHolder2.month11.setTextColor(mContext.getResources().getColor(R.color.colorgreen));

                    break;
                case 12:
                    viewHolder2.month12.setTextColor(mContext.getResources().getColor(R.color.colorgreen));

                    break;


            }
        }


        // Replaced on every bind, using the position captured at bind time. scrollToPosition jumps
        // straight to the target page.
        viewHolder2.next.setOnClickListener(v -> {

            // A null RecyclerView makes the arrow a no-op.
            if (recyclerView != null) {
                recyclerView.scrollToPosition(position + 1);
            }

        });


        // Mirrors next, jumping to the previous page. On page 0 this arrow is INVISIBLE and so
        // gets no taps.
        viewHolder2.back.setOnClickListener(v -> {

            if (recyclerView != null) {
                recyclerView.scrollToPosition(position - 1);
            }
        });
    }


    @Override
    public int getItemCount() {
        // One page per YearMonth; an empty list shows nothing.
        return yearMonths.size();
    }

    /**
     * Non-static so the listeners can reach the adapter's dialog and learningTimeLine.
     */
    public class ViewHolder2 extends RecyclerView.ViewHolder {
        /**
         * These fields are filled by ButterKnife.bind in the constructor and stay null until then.
         */
        @BindView(R.id.year)
        TextView yearText;
        @BindView(R.id.back)
        LinearLayout back;
        @BindView(R.id.next)
        LinearLayout next;

        @BindView(R.id.month1)
        TextView month1;
        @BindView(R.id.month2)
        TextView month2;
        @BindView(R.id.month3)
        TextView month3;
        @BindView(R.id.month4)
        TextView month4;
        @BindView(R.id.month5)
        TextView month5;
        @BindView(R.id.month6)
        TextView month6;
        @BindView(R.id.month7)
        TextView month7;
        @BindView(R.id.month8)
        TextView month8;
        @BindView(R.id.month9)
        TextView month9;
        @BindView(R.id.month10)
        TextView month10;
        @BindView(R.id.month11)
        TextView month11;
        @BindView(R.id.month12)
        TextView month12;
        /**
         * Null until the first onBindViewHolder, which sets it before any month label can be
         * tapped.
         */
        YearMonth yearMonth;


        public ViewHolder2(View itemView) {
            super(itemView);
            // Must run before any field below is used, since every view field is null until it
            // does.
            ButterKnife.bind(this, itemView);
            try {
                // The font is loaded from assets each time a holder is created. If anything in
                // this block throws, the rest of the block is skipped, but the arrows still get
                // their visibility from onBindViewHolder.
                Typeface tf = Typeface.createFromAsset(itemView.getContext().getAssets(), "OpenSans-Regular.ttf");
                month1.setTypeface(tf);
                month2.setTypeface(tf);
                month3.setTypeface(tf);
                month4.setTypeface(tf);
                month5.setTypeface(tf);
                month6.setTypeface(tf);
                month7.setTypeface(tf);
                month8.setTypeface(tf);
                month9.setTypeface(tf);
                month10.setTypeface(tf);
                month11.setTypeface(tf);
                month12.setTypeface(tf);
                yearText.setTypeface(tf);
                // Arrows start hidden; onBindViewHolder then shows whichever fit the page's
                // position.
                back.setVisibility(View.INVISIBLE);
                next.setVisibility(View.INVISIBLE);
            } catch (Exception e) {

            }

            // Acts only when month 1 is a key in the bound year's map, so taps on months without a
            // key do nothing. The dialog is dismissed first, whether or not learningTimeLine is
            // set.
            month1.setOnClickListener(v -> {
                if (yearMonth.getMonths().containsKey(1)) {


                    if (dialog != null) dialog.dismiss();

                    if (learningTimeLine != null) {

                        // month, year and isBackground are written before firstFunction() is
                        // called, so anything it reads from them sees the new selection.
                        learningTimeLine.month = 1;
                        learningTimeLine.year = yearMonth.getYear();
                        learningTimeLine.isBackground = false;

                        // The label becomes the month label's displayed text, a space, then the
                        // year just stored.
                        learningTimeLine.filter1_text.setText(month1.getText() + " " + learningTimeLine.year);
                        learningTimeLine.firstFunction();
                    }
                }
            });

            // The same steps as month1 with key and month 2; each following listener uses its own
            // label's number, 3 to 12.
            month2.setOnClickListener(v -> {
                if (yearMonth.getMonths().containsKey(2)) {


                    if (dialog != null) dialog.dismiss();

                    if (learningTimeLine != null) {

                        learningTimeLine.month = 2;
                        learningTimeLine.year = yearMonth.getYear();
                        learningTimeLine.isBackground = false;

                        learningTimeLine.filter1_text.setText(month2.getText() + " " + learningTimeLine.year);
                        learningTimeLine.firstFunction();
                    }
                }
            });

            // Month 3: acts only when key 3 is present, then dismisses, stores 3 and the year, and
            // refreshes through firstFunction().
            month3.setOnClickListener(v -> {
                if (yearMonth.getMonths().containsKey(3)) {

                    if (dialog != null) dialog.dismiss();

                    if (learningTimeLine != null) {

                        learningTimeLine.month = 3;
                        learningTimeLine.year = yearMonth.getYear();
                        learningTimeLine.isBackground = false;

                        learningTimeLine.filter1_text.setText(month3.getText() + " " + learningTimeLine.year);
                        learningTimeLine.firstFunction();
                    }


                }
            });

            month4.setOnClickListener(v -> {
                if (yearMonth.getMonths().containsKey(4)) {


                    if (dialog != null) dialog.dismiss();

                    if (learningTimeLine != null) {

                        learningTimeLine.month = 4;
                        learningTimeLine.year = yearMonth.getYear();
                        learningTimeLine.isBackground = false;

                        learningTimeLine.filter1_text.setText(month4.getText() + " " + learningTimeLine.year);
                        learningTimeLine.firstFunction();
                    }


                }
            });

            month5.setOnClickListener(v -> {
                if (yearMonth.getMonths().containsKey(5)) {


                    if (dialog != null) dialog.dismiss();

                    if (learningTimeLine != null) {

                        learningTimeLine.month = 5;
                        learningTimeLine.year = yearMonth.getYear();
                        learningTimeLine.isBackground = false;

                        learningTimeLine.filter1_text.setText(month5.getText() + " " + learningTimeLine.year);
                        learningTimeLine.firstFunction();
                    }


                }
            });

            // Month 6 follows the same order: guard on key 6, dismiss, write the fields, set the
            // label, call firstFunction().
            month6.setOnClickListener(v -> {
                if (yearMonth.getMonths().containsKey(6)) {


                    if (dialog != null) dialog.dismiss();

                    if (learningTimeLine != null) {

                        learningTimeLine.month = 6;
                        learningTimeLine.year = yearMonth.getYear();
                        learningTimeLine.isBackground = false;

                        learningTimeLine.filter1_text.setText(month6.getText() + " " + learningTimeLine.year);
                        learningTimeLine.firstFunction();
                    }


                }
            });

            month7.setOnClickListener(v -> {
                if (yearMonth.getMonths().containsKey(7)) {


                    if (dialog != null) dialog.dismiss();

                    if (learningTimeLine != null) {

                        learningTimeLine.month = 7;
                        learningTimeLine.year = yearMonth.getYear();
                        learningTimeLine.isBackground = false;

                        learningTimeLine.filter1_text.setText(month7.getText() + " " + learningTimeLine.year);
                        learningTimeLine.firstFunction();
                    }


                }
            });

            month8.setOnClickListener(v -> {
                if (yearMonth.getMonths().containsKey(8)) {


                    if (dialog != null) dialog.dismiss();

                    if (learningTimeLine != null) {

                        learningTimeLine.month = 8;
                        learningTimeLine.year = yearMonth.getYear();
                        learningTimeLine.isBackground = false;


                        learningTimeLine.filter1_text.setText(month8.getText() + " " + learningTimeLine.year);
                        learningTimeLine.firstFunction();
                    }


                }
            });

            // Month 9 uses key 9 both for the guard and for the month written to learningTimeLine.
            month9.setOnClickListener(v -> {
                if (yearMonth.getMonths().containsKey(9)) {


                    if (dialog != null) dialog.dismiss();

                    if (learningTimeLine != null) {

                        learningTimeLine.month = 9;
                        learningTimeLine.year = yearMonth.getYear();
                        learningTimeLine.isBackground = false;

                        learningTimeLine.filter1_text.setText(month9.getText() + " " + learningTimeLine.year);
                        learningTimeLine.firstFunction();
                    }


                }
            });

            month10.setOnClickListener(v -> {
                if (yearMonth.getMonths().containsKey(10)) {


                    if (dialog != null) dialog.dismiss();

                    if (learningTimeLine != null) {

                        learningTimeLine.month = 10;
                        learningTimeLine.year = yearMonth.getYear();
                        learningTimeLine.isBackground = false;

                        learningTimeLine.filter1_text.setText(month10.getText() + " " + learningTimeLine.year);
                        learningTimeLine.firstFunction();
                    }


                }
            });

            month11.setOnClickListener(v -> {
                if (yearMonth.getMonths().containsKey(11)) {


                    if (dialog != null) dialog.dismiss();

                    if (learningTimeLine != null) {

                        learningTimeLine.month = 11;
                        learningTimeLine.year = yearMonth.getYear();
                        learningTimeLine.isBackground = false;

                        learningTimeLine.filter1_text.setText(month11.getText() + " " + learningTimeLine.year);
                        learningTimeLine.firstFunction();
                    }


                }
            });

            // The last label: key 12 is both the guard and the stored month, for example month 12
            // with the page's year gives filter text of month12's label, a space, then that year.
            month12.setOnClickListener(v -> {
                if (yearMonth.getMonths().containsKey(12)) {


                    if (dialog != null) dialog.dismiss();

                    if (learningTimeLine != null) {

                        learningTimeLine.month = 12;
                        learningTimeLine.year = yearMonth.getYear();
                        learningTimeLine.isBackground = false;

                        learningTimeLine.filter1_text.setText(month12.getText() + " " + learningTimeLine.year);
                        learningTimeLine.firstFunction();
                    }


                }
            });

        }
    }
}
