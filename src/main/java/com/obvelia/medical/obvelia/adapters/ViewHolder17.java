/*
 * Row holder with two text lines, a container and an image, which navigates with a context passed
 * in by the adapter instead of the view's own. On tap it sends functionName, that context and url
 * to Helper.nextIntent, while the typeface setup still reads assets through the item view's
 * context.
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

public class ViewHolder17 extends RecyclerView.ViewHolder {
    @BindView(R.id.text1)
    public TextView text1;
    @BindView(R.id.text2)
    public TextView text2;
    @BindView(R.id.main)
    public LinearLayout main;
    @BindView(R.id.image)
    public ImageView image;
    Context context;
    private AdapterView.OnItemClickListener clickListener;
    public String functionName, url;

    public ViewHolder17(View itemView, Context context) {
        super(itemView);

        ButterKnife.bind(this, itemView);
        // The listener captures the constructor's context parameter, so later changes to this
        // field do not affect navigation.
        this.context = context;


        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new Helper().nextIntent(functionName, context, url, 0, null);
            }
        });
        // Both text lines share one regular typeface, and a load failure is swallowed.
        try {
            Typeface font = Typeface.createFromAsset(itemView.getContext().getAssets(), "OpenSans-Regular.ttf");//font file name
            text1.setTypeface(font);
            text2.setTypeface(font);
        } catch (Exception e) {
        }
    }
}
