/*
 * Holds a book-class row with a circular image, two texts, a FontAwesome icon view and an outer
 * layout. On tap it hides MainActivity's progress bar and writes the holder's id, parsed as an
 * int, into the static srpSecondFragment.directCity. It then starts Srp with dashBoardType
 * "srpDirect" and srpId "1". The city value travels through that static field, not through the
 * Intent, so the field is set before startActivity.
 */
package com.obvelia.medical.obvelia.adapters;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvelia.medical.obvelia.MainActivity;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.Srp;
import com.obvelia.medical.obvelia.srp.fragment.srpSecondFragment;

import de.hdodenhof.circleimageview.CircleImageView;

public class viewHolder2 extends RecyclerView.ViewHolder {

    private AdapterView.OnItemClickListener clickListener;
    @BindView(R.id.book_classes_adapter)
    public LinearLayout linearLayout;
    @BindView(R.id.text_book)
    public TextView textView;

    @BindView(R.id.text_book1)
    public TextView textView2;

    @BindView(R.id.icon)
    TextView icon;

    /**
     * Read only at tap time and parsed as a decimal integer, so it must be set to a numeric string
     * before the row is tapped.
     */
    public String id;

    @BindView(R.id.book_image)
    public CircleImageView imgThumbnail;

    public viewHolder2(View view) {

        super(view);

        ButterKnife.bind(this,view);

        // One try covers both fonts. If FontAwesome fails, Open Sans is skipped too and the texts
        // keep the default typeface.
        try {

            Typeface typeface = Typeface.createFromAsset(view.getContext().getAssets(), "fontawesome-webfont.ttf");
            icon.setTypeface(typeface);

            Typeface typeface2 = Typeface.createFromAsset(view.getContext().getAssets(), "OpenSans-Regular.ttf");
            textView.setTypeface(typeface2);
            textView2.setTypeface(typeface2);

        }
        catch (Exception e)
        {

        }



        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MainActivity.progressBar.setVisibility(View.INVISIBLE);

                Intent intent = new Intent(v.getContext(),Srp.class);
                intent.putExtra("dashBoardType","srpDirect");
                intent.putExtra("srpId","1");
                // For id "42" this sets directCity to 42. A null or non-numeric id such as "12a"
                // makes Integer.parseInt throw NumberFormatException, and onClick exits before
                // startActivity runs.
                srpSecondFragment.directCity = Integer.parseInt(id);
                // The row view's context starts Srp.
                v.getContext().startActivity(intent);
            }
        });
    }
}
