/*
 * Holds the icon, two text views and card of one white cell row. On a tap it hides MainActivity's
 * static progress bar and passes functionName and url to Helper.nextIntent, with 0 and null as the
 * last two arguments. Both fields are read at click time, so the adapter must set them each time
 * it binds the row.
 */
package com.obvelia.medical.obvelia.adapters;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvelia.medical.obvelia.MainActivity;
import com.obvelia.medical.obvelia.R;

public class viewHolder6 extends RecyclerView.ViewHolder {
    @BindView(R.id.cell_white_icon)
    public ImageView imgThumbnail;
    @BindView(R.id.cell_white_text)
    public TextView textView;
    @BindView(R.id.cell_white_sales_text)
    public TextView textViewSalesText;
    @BindView(R.id.cell_white_card_view)
    public CardView cardView;
    private AdapterView.OnItemClickListener clickListener;
    public String url;
    public String functionName;

    public viewHolder6(View itemView) {
        super(itemView);
        // All four annotated fields must resolve here before the constructor returns, because the
        // click listener below is wired on the same itemView.
        ButterKnife.bind(this, itemView);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                MainActivity.progressBar.setVisibility(View.INVISIBLE);
                Helper helper = new Helper();
                helper.nextIntent(functionName, v.getContext(), url, 0, null);
            }
        });
    }
}
