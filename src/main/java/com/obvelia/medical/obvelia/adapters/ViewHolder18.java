/*
 * Row holder showing a name text and a share image, which navigates on tap with the
 * adapter-supplied context. The click handler passes functionName, that context and url to
 * Helper.nextIntent and swallows any exception it throws, so a failed navigation leaves the list
 * unchanged without crashing.
 */
package com.obvelia.medical.obvelia.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvelia.medical.obvelia.R;

public class ViewHolder18 extends RecyclerView.ViewHolder {
    @BindView(R.id.name_txt)
    public TextView text1;
    /**
     * Bound from share_txt as an ImageView.
     */
    @BindView(R.id.share_txt)
    public ImageView text2;
    Context context;
    private AdapterView.OnItemClickListener clickListener;
    public String functionName, url;

    public ViewHolder18(View itemView, Context context) {
        super(itemView);

        ButterKnife.bind(this, itemView);
        this.context = context;


        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    new Helper().nextIntent(functionName, context, url, 0, null);
                } catch (Exception e) {

                }


            }
        });
        // The name text gets the regular face only after both assets have loaded, so a failure of
        // either one leaves it in its default typeface.
        try {
            Typeface font = Typeface.createFromAsset(itemView.getContext().getAssets(), "OpenSans-Regular.ttf");//font file name
            Typeface fontBold = Typeface.createFromAsset(itemView.getContext().getAssets(),"OpenSans-SemiBold.ttf");
            text1.setTypeface(font);
        } catch (Exception e) {
        }
    }


}
