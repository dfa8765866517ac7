/*
 * Fills the treasures filter dialog with one row per label in data, giving each row a title and an
 * icon. On a tap it dismisses the dialog and calls Treasures.filter with that row's label. A label
 * may carry a count after the ".::." separator, which is shown in brackets, and only the part
 * before the separator is passed to filter. getImageStringMcq maps a subject name to its icon.
 */
package com.obvelia.medical.obvelia.treasures;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.Treasures;

import java.util.ArrayList;

public class FilterAdapter extends BaseAdapter{
    /**
     * Each entry is either a plain label or "name.::.count", as split in getView.
     */
    public ArrayList<String> data;
    Context con;

    Treasures treasures;
    Dialog dialog;


    public FilterAdapter(ArrayList<String> data, Context con,Dialog dialog, Treasures treasures) {
        super();
        this.data = data;
        this.con = con;

        this.treasures=treasures;
        this.dialog=dialog;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }


    /**
     * Holds the row's views for one getView call only; it is never stored on the row.
     */
    class ViewHolder
    {
        TextView text;
        LinearLayout linearLayout;
        ImageView imageView;

    }

    @Override
    public View getView(final int position1, View convertView, ViewGroup parent) {

        LayoutInflater inflater;
        View grid = null;
        // A new row is inflated on every call and convertView is not reused, so no icon carries
        // over from an earlier row.
        this.con = parent.getContext();
        inflater=(LayoutInflater)con
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        grid = inflater.inflate(R.layout.header_grid_view, parent, false);

        ViewHolder holder = new ViewHolder();
        holder.text = (TextView)grid.findViewById(R.id.category);
        holder.linearLayout =grid.findViewById(R.id.linearLayout);
        holder.imageView =grid.findViewById(R.id.image);
        final String textFilter;


        // If the font asset cannot be loaded, the row keeps the layout's default font.
        try {
            Typeface font = Typeface.createFromAsset(parent.getContext().getAssets(), "OpenSans-Regular.ttf");
            holder.text.setTypeface(font);


        } catch (Exception e) {
        }
        // Worked case: "Anatomy.::.12" is shown as "Anatomy (12)" and filters by "Anatomy". split
        // takes a regular expression in which each "." matches any character, yet for this form it
        // still cuts at the separator. Text must follow the separator, because sp[1] is read.
        if (data.get(position1).contains(".::.")) {
            String[] sp = data.get(position1).split(".::.");
            holder.text.setText(sp[0]+" ("+sp[1]+")");
            textFilter = sp[0];
            int id = getImageStringMcq(textFilter);
            if(id !=0){
                holder.imageView.setImageResource(id);
            }
            // The icon checks run in order and the last match wins: the subject icon first, then
            // "Book", then "Free" replace it.
            if(sp[0].contains("Book")){
                holder.imageView.setImageResource(R.drawable.bookmark_red);
            }
            if(sp[0].contains("Free")){
                holder.imageView.setImageResource(R.drawable.free_icon_treasures);
            }
        } else {
            holder.text.setText(data.get(position1));
            // A plain label gets the "All" icon only if it contains "All"; other plain labels keep
            // the layout's default image.
            textFilter = data.get(position1);
            if(textFilter.contains("All")){
                holder.imageView.setImageResource(R.drawable.treasures_all);
            }
        }

        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing when no dialog or no Treasures was given. The two zeros are
                // passed to filter unchanged.
                if(treasures !=null && dialog !=null){
                    dialog.dismiss();
                    treasures.filter(textFilter,0,0);
                }
            }
        });


        return  grid;

    }


    /**
     * Matches exactly and case-sensitively after trimming spaces. An unknown name returns 0, which
     * getView takes to mean keep the current image.
     */
    public int getImageStringMcq(String title){
        switch (title.trim()){
            case "Anatomy":
                return R.drawable.anatomy_mcq;
            case "Physiology":
                return R.drawable.physio_mcq;
            case "Biochemistry":
                return R.drawable.biochem_mcq;
            case "Pathology":
                return R.drawable.path_mcq;
            case "Microbiology":
                return R.drawable.micro_mcq;
            case "Pharmacology":
                return R.drawable.pharma_mcq;
            case "Forensic Medicine":
                return R.drawable.fmt_mcq;
            case "Ophthalmology":
                return R.drawable.optha_mcq;
            case "PSM":
                return R.drawable.psm_mcq;
            case "ENT":
                return R.drawable.ent_mcq;
            case "Medicine":
                return R.drawable.medicine_mcq;
            case "Surgery":
                return R.drawable.surgery_mcq;
            case "Dermatology":
                return R.drawable.derma_mcq;
            case "Psychiatry":
                return R.drawable.psyhicatry_mcq;
            case "Orthopaedics":
                return R.drawable.ortho_mcq;
            case "Radiology":
                return R.drawable.radio_mcq;
            case "Gynaecology & Obstetrics":
                return R.drawable.gynae_mcq;
            case "Pediatrics":
                return R.drawable.pediatrics_mcq;
            case "Anaesthesia":
                return R.drawable.anesthesia_mcq;

            default:
                return 0;
        }
    }
}
