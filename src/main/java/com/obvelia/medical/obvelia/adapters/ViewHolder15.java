/*
 * Row holder with a title and an image; the title gets the regular asset typeface, and a tap on
 * the row passes the functionName and url set by the adapter, plus the view's context, to
 * Helper.nextIntent.
 */
package com.obvelia.medical.obvelia.adapters;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvelia.medical.obvelia.R;

public class ViewHolder15 extends RecyclerView.ViewHolder {
    @BindView(R.id.headText)
    public TextView title;
    @BindView(R.id.image)
    public ImageView imageView;

    private AdapterView.OnItemClickListener clickListener;
    public String functionName, url;

    public ViewHolder15(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
        // A font load error is swallowed, leaving the title in its default typeface.
        try {
            Typeface font = Typeface.createFromAsset(itemView.getContext().getAssets(), "OpenSans-Regular.ttf");//font file name
            title.setTypeface(font);
        } catch (Exception e) {
        }


        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Helper().nextIntent(functionName, v.getContext(), url, 0, null);
            }
        });
    }


}
