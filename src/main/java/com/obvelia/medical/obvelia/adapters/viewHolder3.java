/*
 * Holds a book-selling row with an image, a rating bar, two title texts, two price texts, a
 * cashback text and a rating label. The constructor binds all views, applies Open Sans to every
 * text view, and sets a tap handler. That handler hides MainActivity's static progress bar and
 * passes functionName and url to Helper.nextIntent, reading both fields only at tap time.
 */
package com.obvelia.medical.obvelia.adapters;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvelia.medical.obvelia.MainActivity;
import com.obvelia.medical.obvelia.R;

public class viewHolder3 extends RecyclerView.ViewHolder {

    private AdapterView.OnItemClickListener clickListener;


    @BindView(R.id.book_selling_adapter_linear)
    public LinearLayout linearLayout;

    @BindView(R.id.cashback)
    public TextView cashback;

    @BindView(R.id.book_selling)
    public ImageView imgThumbnail;

    @BindView(R.id.final_rupee)
    public TextView finalRupee;

    @BindView(R.id.rating_book)
    public RatingBar rating_book;

    @BindView(R.id.book_selling_text)
    public TextView textView;

    @BindView(R.id.book_selling_text2)
    public TextView textView1;

    @BindView(R.id.initial_rupee)
    public TextView textView2;

    @BindView(R.id.rating_txt)
    public TextView rating_txt;

    public String functionName,url;

    public viewHolder3(View view) {
        super(view);

        ButterKnife.bind(this, view);
        // The font is loaded once and then set on six views. If the load fails, all six keep the
        // default typeface because no setTypeface call runs, and the exception is swallowed.
        try {
            Typeface typeface = Typeface.createFromAsset(view.getContext().getAssets(), "OpenSans-Regular.ttf");
            textView.setTypeface(typeface);
            textView1.setTypeface(typeface);
            textView2.setTypeface(typeface);
            finalRupee.setTypeface(typeface);
            cashback.setTypeface(typeface);
            rating_txt.setTypeface(typeface);
        }catch (Exception e){

        }


        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // If the static progressBar is still null at tap time, this line throws before any
                // navigation.
                MainActivity.progressBar.setVisibility(View.INVISIBLE);

                Helper helper = new Helper();
                // The context comes from the tapped view, with 0 and null as the last two
                // arguments like the sibling holders.
                helper.nextIntent(functionName,v.getContext(),url,0,null);



            }
        });
    }

}
