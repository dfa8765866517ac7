/*
 * Row holder with two text lines, two containers and an image, which navigates on tap using the
 * context given to its constructor. The adapter sets functionName and url per row, and the click
 * passes them with that context to Helper.nextIntent. The first text line gets a regular asset
 * typeface and the second a semi-bold one.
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

public class ViewHolder23 extends RecyclerView.ViewHolder {
    @BindView(R.id.text1)
    public TextView text1;
    @BindView(R.id.text2)
    public TextView text2;
    @BindView(R.id.main)
    public LinearLayout main;
    @BindView(R.id.main1)
    public LinearLayout main1;
    @BindView(R.id.image)
    public ImageView imageView;
    Context context;
    private AdapterView.OnItemClickListener clickListener;
    public String functionName, url;

    public ViewHolder23(View itemView, Context context) {
        super(itemView);

        ButterKnife.bind(this, itemView);
        this.context = context;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener uses the constructor's context parameter, which it captures, not
                // the view's context.
                new Helper().nextIntent(functionName, context, url, 0, null);
            }
        });
        // Both assets load before either is applied, so one missing asset leaves both lines in
        // their default typeface.
        try {
            Typeface font = Typeface.createFromAsset(itemView.getContext().getAssets(), "OpenSans-Regular.ttf");//font file name
            Typeface fontBold = Typeface.createFromAsset(itemView.getContext().getAssets(),"OpenSans-SemiBold.ttf");
            text1.setTypeface(font);
            text2.setTypeface(fontBold);
        } catch (Exception e) {
        }
    }
}
