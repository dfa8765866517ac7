/*
 * Holds one list row with three text views, an image and a layout, fills them through
 * ButterKnife.bind, and opens whatever screen Helper.nextIntent picks when the row is tapped. The
 * click listener reads functionName and url only at tap time, so whoever binds the row must set
 * them before it can be clicked.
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

public class ViewHolder24 extends RecyclerView.ViewHolder {

    private AdapterView.OnItemClickListener clickListener;

    @BindView(R.id.text1)
    public TextView text1;



    @BindView(R.id.text2)
    public TextView text2;

    @BindView(R.id.image)
    public ImageView image;

    /**
     * text3 takes its id from com.obvelia.medicine.R, unlike the other fields here.
     */
    @BindView(com.obvelia.medicine.R.id.text3)
    public TextView text3;



    @BindView(R.id.main)
    public LinearLayout main;

    public String functionName,url;
Context context;

    public ViewHolder24(View itemView,  Context context) {
        super(itemView);
        // Binding has to come before the typeface block below, since text1, text2 and text3 stay
        // null until this call fills them.
        ButterKnife.bind(this, itemView);
this.context = context;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Helper helper = new Helper();
                // Passes the context given to the constructor, not v.getContext(), with 0 and null
                // as the last two arguments.
                helper.nextIntent(functionName, context, url, 0,  null);


            }
        });



        // A failed font load is swallowed and the views keep their default typeface. If the second
        // font fails, none of the three views change, because setTypeface runs only after both
        // loads.
        try {
            Typeface typeface = Typeface.createFromAsset(itemView.getContext().getAssets(), "OpenSans-Regular.ttf");
            Typeface typeface2 = Typeface.createFromAsset(itemView.getContext().getAssets(), "OpenSans-SemiBold.ttf");
            text1.setTypeface(typeface2);
            text2.setTypeface(typeface);
            text3.setTypeface(typeface);
        }catch (Exception e){

        }


    }
}
