/*
 * Holds the image, layout and sales text views of one event row and sets the sales text font. On a
 * tap it hands the row's functionName and url to Helper.nextIntent. The caller must set url and
 * functionName when binding the row. The listener reads them only at click time, so reassigning
 * them while the holder is reused takes effect.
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

public class viewHolder4 extends RecyclerView.ViewHolder {
    @BindView(R.id.event_image)
    public ImageView imgThumbnail;
    @BindView(R.id.event_cell_adapter_linear)
    public LinearLayout linearLayout;
    @BindView(R.id.event_cell_adapter_sales_text)
    public TextView textViewSalesText;
    private AdapterView.OnItemClickListener clickListener;
    public String url;
    public String functionName;

    public viewHolder4(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // If the font asset cannot be loaded, the exception is swallowed and the sales text keeps
        // its default typeface.
        try {
            Typeface font1 = Typeface.createFromAsset(itemView.getContext().getAssets(), "OpenSans-Regular.ttf");

            textViewSalesText.setTypeface(font1);
        } catch (Exception e) {

        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Helper helper = new Helper();
                // Relies on MainActivity.progressBar having been assigned before any row is
                // tapped.
                MainActivity.progressBar.setVisibility(View.INVISIBLE);
                helper.nextIntent(functionName, v.getContext(), url, 0, null);
            }
        });
    }
}
