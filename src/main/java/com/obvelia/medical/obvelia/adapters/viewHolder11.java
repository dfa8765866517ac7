/*
 * Holds a row with a heading, a body text, two icon-font text views and an image. The constructor
 * binds them, applies FontAwesome to the icon views and Open Sans to the texts, and sets a tap
 * handler that sends functionName and url to Helper.nextIntent. Unlike several sibling holders, a
 * tap here leaves MainActivity's progress bar untouched.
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

public class viewHolder11 extends RecyclerView.ViewHolder
{
    private AdapterView.OnItemClickListener clickListener;

    @BindView(R.id.headText)
    public TextView title;

    @BindView(R.id.text)
    public TextView text;

    @BindView(R.id.icon)
    public TextView icon;

    @BindView(R.id.image_font)
    public TextView textViewfont;


    @BindView(R.id.image)
    public ImageView imageView;

    public String functionName,url;

    public viewHolder11(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
        // Both fonts load in one try block. If the FontAwesome asset fails, Open Sans is never
        // applied either; if only Open Sans fails, the icon views already have their font. Either
        // exception is swallowed.
        try {
            Typeface typeface = Typeface.createFromAsset(itemView.getContext().getAssets(), "fontawesome-webfont.ttf");
            icon.setTypeface(typeface);
            textViewfont.setTypeface(typeface);
            Typeface typeface1 = Typeface.createFromAsset(itemView.getContext().getAssets(), "OpenSans-Regular.ttf");
            title.setTypeface(typeface1);
            text.setTypeface(typeface1);
        }catch (Exception e){

        }


        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {




                Helper helper = new Helper();
                // functionName and url are read at tap time, so values set after construction are
                // the ones used.
                helper.nextIntent(functionName, v.getContext(), url, 0,  null);


            }
        });
    }
}
