/*
 * Holds one top-cell row even though it is named as an adapter. ButterKnife fills its public
 * views, and a tap anywhere on the row passes the onClick and url fields to Helper.nextIntent.
 */
package com.obvelia.medical.obvelia.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvelia.medical.obvelia.R;

public class TopCellAdapter extends RecyclerView.ViewHolder {

    @BindView(R.id.text)
    public TextView textView;

    @BindView(R.id.image)
    public ImageView image;

    @BindView(R.id.main)
    public LinearLayout main;

    @BindView(R.id.main1)
    public LinearLayout main1;


    @BindView(R.id.view)
    public View view;

    private AdapterView.OnItemClickListener clickListener;
    public String url;

    public String onClick;
    Context context;


    public TopCellAdapter(View view, Context context) {
        super(view);
        ButterKnife.bind(this, view);
        this.context = context;
        // The listener reads onClick and url when the row is tapped, not when it is created.
        // Whoever fills the row must set them before a tap, or null is passed.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new Helper().nextIntent(onClick, context, url, 0, null);
            }
        });


        // If the OpenSans-SemiBold asset cannot be loaded, the exception is dropped and the text
        // keeps its default font.
        try {
            Typeface type = Typeface.createFromAsset(view.getContext().getAssets(), "OpenSans-SemiBold.ttf");
            textView.setTypeface(type);
        } catch (Exception e) {
        }

    }

}
