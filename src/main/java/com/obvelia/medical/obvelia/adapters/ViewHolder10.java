/*
 * Holds the views of one list row, bound by ButterKnife from the item layout, applies asset
 * typefaces to its text views, and opens a destination when the row is tapped. The owning adapter
 * must assign functionName and url before the row is clicked, because the click handler reads them
 * at click time and passes them, with the clicked view's context, 0 and null, to
 * Helper.nextIntent.
 */
package com.obvelia.medical.obvelia.adapters;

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

public class ViewHolder10 extends RecyclerView.ViewHolder {
    @BindView(R.id.image)
    public ImageView imageView;
    @BindView(R.id.image_font)
    public TextView textViewfont;
    @BindView(R.id.headText)
    public TextView title;
    @BindView(R.id.text)
    public TextView text;
    @BindView(R.id.main)
    public LinearLayout main;
    @BindView(R.id.icon)
    public TextView icon;
    private AdapterView.OnItemClickListener clickListener;
    public String functionName,url;
    public ViewHolder10(View itemView) {
        super(itemView);

        // Binding must come before the typeface block, since icon, textViewfont, title and text
        // stay null until ButterKnife fills them.
        ButterKnife.bind(this, itemView);
        // Any failure loading an asset is swallowed, so the row still shows with default
        // typefaces; a failure on the first asset also skips the second font entirely.
        try {
            Typeface font = Typeface.createFromAsset(itemView.getContext().getAssets(), "fontawesome-webfont.ttf");//font file name
            icon.setTypeface(font);
            textViewfont.setTypeface(font);
            Typeface font1 = Typeface.createFromAsset(itemView.getContext().getAssets(), "OpenSans-Regular.ttf");//font file name
            title.setTypeface(font1);
            text.setTypeface(font1);
        }catch (Exception e){}


        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Helper().nextIntent(functionName,v.getContext(),url,0,null);
            }
        });
    }


}
