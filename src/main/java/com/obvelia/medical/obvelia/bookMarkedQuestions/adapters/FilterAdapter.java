/*
 * Shows filter labels as clickable rows and forwards a tap to whichever of three fragments was
 * supplied. Each bound row keeps its label in the holder, so a click calls applyFilter with that
 * label on every non-null fragment. While binding, a row whose label equals a fragment's current
 * filter gets the highlighted background and white text, and every other row gets the plain
 * background and dark text. The fragments' filter fields are read only at bind time, so the
 * highlight moves only after rows are rebound.
 */
package com.obvelia.medical.obvelia.bookMarkedQuestions.adapters;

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
import com.obvelia.medical.obvelia.bookMarkedQuestions.Fragments.BookMarkSecondFragment;
import com.obvelia.medical.obvelia.bookMarkedQuestions.Fragments.BookMarkTestSecondFragment;
import com.obvelia.medical.obvelia.bookMarkedQuestions.Fragments.TestFragment;

import java.util.ArrayList;

public class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Labels in display order. The list is held by reference, so the caller's changes appear once
     * the adapter is notified.
     */
    ArrayList<String> strings;

    private Context mContext;
    /**
     * Any of these three fragments may be null. Each non-null one receives taps and supplies the
     * filter used for highlighting.
     */
    BookMarkSecondFragment bookMarkSecondFragment;
    TestFragment testFragment;
    BookMarkTestSecondFragment bookMarkTestSecondFragment;

    public FilterAdapter(Context context, ArrayList<String> strings, BookMarkSecondFragment fragment, TestFragment testFragment, BookMarkTestSecondFragment bookMarkTestSecondFragment) {
        this.mContext = context;
        this.strings = strings;
        this.bookMarkSecondFragment = fragment;
        this.testFragment = testFragment;
        this.bookMarkTestSecondFragment = bookMarkTestSecondFragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.filter_recycler, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text)
        TextView mainText;
        /**
         * Label of the position currently bound to this holder. It is set in onBindViewHolder and
         * read by the click listener, and it changes on each bind because holders are reused.
         */
        public String text;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The whole row is the click target. When more than one fragment was supplied, every
            // one of them gets applyFilter with the same label.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(bookMarkSecondFragment!=null){
                        bookMarkSecondFragment.applyFilter(text);
                    }
                    if(testFragment!=null){
                        testFragment.applyFilter(text);
                    }
                    if(bookMarkTestSecondFragment!=null){
                        bookMarkTestSecondFragment.applyFilter(text);
                    }
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.mainText.setText(strings.get(position));
        // Saved for the click listener so a tap reports this position's label, not a label from an
        // earlier bind.
        viewHolder.text = strings.get(position);
        // If the font asset cannot be loaded, the default typeface stays in place and the error is
        // discarded.
        try{
            Typeface custom_font = Typeface.createFromAsset(mContext.getAssets(), "OpenSans-Regular.ttf");
            viewHolder.mainText.setTypeface(custom_font);
        }catch (Exception e){}
        // The styling blocks run in order, so when several fragments are supplied, the last
        // non-null one decides the final look. Example: if bookMarkSecondFragment.filter is "All"
        // and testFragment.filter is "Cardiology", the row "All" is first highlighted and then
        // restyled as plain by the testFragment block.
        if(bookMarkSecondFragment!=null) {
            if (bookMarkSecondFragment.filter.equals(strings.get(position))) {
                // Padding is read before the background change and written back afterwards,
                // because setting a background drawable can replace the view's padding with the
                // drawable's own.
                int pl = viewHolder.mainText.getPaddingLeft();
                int pt = viewHolder.mainText.getPaddingTop();
                int pr = viewHolder.mainText.getPaddingRight();
                int pb = viewHolder.mainText.getPaddingBottom();
                // Both branches set the background and text color explicitly, since a recycled
                // holder may still carry the other style from a previous position.
                viewHolder.mainText.setBackgroundResource(R.drawable.button_background_view_cart);
                viewHolder.mainText.setTextColor(mContext.getResources().getColor(R.color.white));
                viewHolder.mainText.setPadding(pl, pt, pr, pb);
            } else {
                int pl = viewHolder.mainText.getPaddingLeft();
                int pt = viewHolder.mainText.getPaddingTop();
                int pr = viewHolder.mainText.getPaddingRight();
                int pb = viewHolder.mainText.getPaddingBottom();
                viewHolder.mainText.setBackgroundResource(R.drawable.topper_cell_background);
                viewHolder.mainText.setTextColor(mContext.getResources().getColor(R.color.similarBlack));
                viewHolder.mainText.setPadding(pl, pt, pr, pb);
            }
        }

        if(testFragment!=null) {
            if (testFragment.filter.equals(strings.get(position))) {
                int pl = viewHolder.mainText.getPaddingLeft();
                int pt = viewHolder.mainText.getPaddingTop();
                int pr = viewHolder.mainText.getPaddingRight();
                int pb = viewHolder.mainText.getPaddingBottom();
                viewHolder.mainText.setBackgroundResource(R.drawable.button_background_view_cart);
                viewHolder.mainText.setTextColor(mContext.getResources().getColor(R.color.white));
                viewHolder.mainText.setPadding(pl, pt, pr, pb);
            } else {
                int pl = viewHolder.mainText.getPaddingLeft();
                int pt = viewHolder.mainText.getPaddingTop();
                int pr = viewHolder.mainText.getPaddingRight();
                int pb = viewHolder.mainText.getPaddingBottom();
                viewHolder.mainText.setBackgroundResource(R.drawable.topper_cell_background);
                viewHolder.mainText.setTextColor(mContext.getResources().getColor(R.color.similarBlack));
                viewHolder.mainText.setPadding(pl, pt, pr, pb);
            }
        }

        if(bookMarkTestSecondFragment!=null) {
            if (bookMarkTestSecondFragment.filter.equals(strings.get(position))) {
                int pl = viewHolder.mainText.getPaddingLeft();
                int pt = viewHolder.mainText.getPaddingTop();
                int pr = viewHolder.mainText.getPaddingRight();
                int pb = viewHolder.mainText.getPaddingBottom();
                viewHolder.mainText.setBackgroundResource(R.drawable.button_background_view_cart);
                viewHolder.mainText.setTextColor(mContext.getResources().getColor(R.color.white));
                viewHolder.mainText.setPadding(pl, pt, pr, pb);
            } else {
                int pl = viewHolder.mainText.getPaddingLeft();
                int pt = viewHolder.mainText.getPaddingTop();
                int pr = viewHolder.mainText.getPaddingRight();
                int pb = viewHolder.mainText.getPaddingBottom();
                viewHolder.mainText.setBackgroundResource(R.drawable.topper_cell_background);
                viewHolder.mainText.setTextColor(mContext.getResources().getColor(R.color.similarBlack));
                viewHolder.mainText.setPadding(pl, pt, pr, pb);
            }
        }

    }

    @Override
    public int getItemCount() {
        // The row count follows the label list size, so an empty list shows no rows.
        return (strings.size());
    }
}
