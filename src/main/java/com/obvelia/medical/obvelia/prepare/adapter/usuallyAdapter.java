/*
 * Shows a list of strings as rows of HTML-formatted text. Each row inflates progress_detail_text,
 * and ButterKnife binds its headText view to text1. onBindViewHolder then sets that view to the
 * parsed HTML of the string at the same index.
 */
package com.obvelia.medical.obvelia.prepare.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.util.TextViewRegular;

import java.util.ArrayList;

public class usuallyAdapter extends RecyclerView.Adapter
        <RecyclerView.ViewHolder>
{
    /**
     * Kept as passed in. The row count and every bind read this list directly.
     */
    ArrayList<String> strings;
    private Activity mContext;

    public usuallyAdapter(Activity context, ArrayList<String> strings) {
        this.mContext = context;
        this.strings = strings;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the activity held by the adapter instead of the parent's context. The
        // false argument leaves attaching the row to the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.progress_detail_text, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ViewHolder tagHolder = (ViewHolder) holder;
        // Html.fromHtml turns the markup into styled text, so a string such as "<b>Done</b>" shows
        // Done in bold.
        tagHolder.text1.setText(Html.fromHtml(strings.get(position)));
    }

    @Override
    public int getItemCount() {
        return strings.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.headText)
        public TextViewRegular text1;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
