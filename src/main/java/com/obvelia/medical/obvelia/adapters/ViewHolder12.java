/*
 * Row holder with a single bound title view that gets a regular asset typeface and, when tapped,
 * passes its functionName and url fields with the clicked view's context to Helper.nextIntent.
 */
package com.obvelia.medical.obvelia.adapters;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvelia.medical.obvelia.R;

public class ViewHolder12 extends RecyclerView.ViewHolder {
    @BindView(R.id.headText)
    public TextView title;

    private AdapterView.OnItemClickListener clickListener;
    public String functionName,url;
    public ViewHolder12(View itemView) {
        super(itemView);



        ButterKnife.bind(this, itemView);
        // If the font asset cannot be loaded, the exception is swallowed and the title keeps its
        // default typeface.
        try {
            Typeface font1 = Typeface.createFromAsset(itemView.getContext().getAssets(), "OpenSans-Regular.ttf");//font file name
            title.setTypeface(font1);
            }catch (Exception e){}



        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Helper().nextIntent(functionName,v.getContext(),url,0,null);
            }
        });
    }


}
