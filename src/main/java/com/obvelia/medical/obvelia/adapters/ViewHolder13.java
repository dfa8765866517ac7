/*
 * Row holder showing a circular image and four text views, with the title and three secondary
 * lines all set to the same regular asset typeface. Tapping the row hands functionName and url,
 * which the adapter fills in per position, to Helper.nextIntent with the view's context.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class ViewHolder13 extends RecyclerView.ViewHolder {
    @BindView(R.id.image)
    public CircleImageView image;
    @BindView(R.id.text_book1)
    public TextView subTitle;
    @BindView(R.id.book_classes)
    public TextView book_classes;
    @BindView(R.id.text_book)
    public TextView title;
    @BindView(R.id.lauch)
    public TextView launch;

    private AdapterView.OnItemClickListener clickListener;
    public String functionName, url;

    public ViewHolder13(View itemView) {
        super(itemView);

        // Binding fills the five annotated fields, and the typeface steps below depend on it.
        ButterKnife.bind(this, itemView);
        // An asset error here is swallowed; because title is set last, a failure at any step
        // leaves the remaining views, title always among them, in their default typeface.
        try {
            Typeface font1 = Typeface.createFromAsset(itemView.getContext().getAssets(), "OpenSans-Regular.ttf");//font file name
            subTitle.setTypeface(font1);
            book_classes.setTypeface(font1);
            launch.setTypeface(font1);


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
