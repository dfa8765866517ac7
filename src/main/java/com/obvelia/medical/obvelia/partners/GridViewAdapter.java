/*
 * Fills a grid with partner cells. Each cell loads a banner image from the cell's URL with Picasso
 * and opens the partner's web landing page in an external viewer when its card is tapped. The grid
 * size follows the size of the partnersCells list. getItem and getItemId both return the position
 * itself.
 */
package com.obvelia.medical.obvelia.partners;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.PartnersCell;
import com.obvelia.medical.obvelia.model.User;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class GridViewAdapter extends BaseAdapter {

    Context context;
    User user;

    public GridViewAdapter(Context context, ArrayList<PartnersCell> partnersCells, User user) {
        this.context = context;
        this.partnersCells = partnersCells;
        this.user=user;
    }

    ArrayList<PartnersCell> partnersCells;

    public int getCount() {
        return partnersCells.size(); //return the number of grids
    }

    /**
     * Returns the position rather than the PartnersCell, so callers must index partnersCells for
     * the data.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // Every call inflates a new row and ignores convertView, so the holder lasts only for this
        // call.
        Holder holder = new Holder();
        View rowView;
        rowView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.partner_cell_layout, null);
        holder.imageView = (ImageView) rowView.findViewById(R.id.image);
        holder.cardView =(CardView) rowView.findViewById(R.id.cardview);

        try {
            // A RuntimeException from Picasso, such as one for an empty image path, is swallowed
            // and leaves the image blank.
            Picasso.with(context).load(partnersCells.get(position).getBannerImage())
                    .into(holder.imageView);
        }catch (RuntimeException e){}


        holder.textView1 = (TextView) rowView.findViewById(R.id.text);
        try {
            // The font is read from assets on each call; if loading fails, the text keeps its
            // default typeface.
            Typeface openSansRegular = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
            holder.textView1.setTypeface(openSansRegular);
        }catch (Exception e){}


        // Declared final so the click listener below can capture this row's cell.
        final PartnersCell partnersCell=partnersCells.get(position);

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Errors from parsing the URL or starting the activity, such as no app handling
                // the link, are caught and a short message is shown to the user.
                try {
                    Uri intentUri = Uri.parse(partnersCell.getWebLandingpage());              // convert url to Uri.
                    Intent i = new Intent(Intent.ACTION_VIEW, intentUri);

                    context.startActivity(i);
                } catch ( Exception e ) {
                    Toast.makeText(context, "Unable to open this page", Toast.LENGTH_SHORT).show();
                }
            }
        });

        return rowView;
    }

    public class Holder {
        CardView cardView;
        View view;
        TextView textView1;
        ImageView imageView;
    }
}
