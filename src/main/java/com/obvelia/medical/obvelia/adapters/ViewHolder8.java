/*
 * Holds a mentor row: image, name, description, paid marker, a question button and an icon text
 * view drawn in the FontAwesome font. Tapping the row hides the static progress bar on
 * MainActivity. It then passes functionName and url, which the holder's binder sets, to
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

import com.obvelia.medical.obvelia.MainActivity;
import com.obvelia.medical.obvelia.R;

public class ViewHolder8 extends RecyclerView.ViewHolder  {
    private AdapterView.OnItemClickListener clickListener;


    @BindView(R.id.mentor_image)
    public ImageView mentorImage;

    @BindView(R.id.mentor_name)
    public TextView mentorName;

    @BindView(R.id.mentor_discription)
    public TextView discription;

    @BindView(R.id.mentor_paid)
    public LinearLayout mentorPaid;

    @BindView(R.id.ask_question_button)
    TextView askQuestion;

    @BindView(R.id.icon)
    TextView icon;

    public String functionName,url;


    public ViewHolder8(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
        Typeface typeface = Typeface.createFromAsset(itemView.getContext().getAssets(), "fontawesome-webfont.ttf");
        // No try block surrounds this font load, so an exception from loading the asset propagates
        // out of the constructor.
        icon.setTypeface(typeface);


        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The static progressBar is read at tap time and hidden before the next screen is
                // requested.
                MainActivity.progressBar.setVisibility(View.INVISIBLE);

                Helper helper = new Helper();
                // v.getContext() is the tapped row's context, fetched when the click happens.
                helper.nextIntent(functionName, v.getContext(), url, 0,  null);


            }
        });


    }


}
