/*
 * Shows one RecyclerView row per FacultyDisplay, with a Picasso-loaded photo, a name, a subject
 * and the same info text held in two TextViews. Only one of info and info1 is visible at a time,
 * and Read More or Read Less switches between them. The row whose id equals clickId gets a
 * darkWhite background. Every row uses the single holder type ViewHolder2, whose views are bound
 * with ButterKnife.
 */
package com.obvelia.medical.obvelia.facultyDisplay;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.FacultyDisplay;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class FacultyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor keeps this reference, and getItemCount reads its size on each call.
     */
    ArrayList<FacultyDisplay> facultyDisplays;
    /**
     * Id of the faculty row to highlight.
     */
    int clickId;
    private Context mContext;

    public FacultyAdapter(Context mContext, ArrayList<FacultyDisplay> facultyDisplays, int clickId) {
        this.mContext = mContext;
        this.facultyDisplays = facultyDisplays;
        this.clickId = clickId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.faculty_display_adapter, parent, false);

        // There is only one row type, so viewType is not used.
        return new ViewHolder2(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder creates only ViewHolder2 instances.
        final ViewHolder2 viewHolder2 = (ViewHolder2) holder;
        try {
            // The font is loaded from assets on every bind. If loading fails, the exception is
            // swallowed and the views keep their current typeface.
            Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "OpenSans-Regular.ttf");
            viewHolder2.info.setTypeface(tf);
            viewHolder2.name.setTypeface(tf);
            viewHolder2.subject.setTypeface(tf);
            viewHolder2.info1.setTypeface(tf);
            viewHolder2.readMore.setTypeface(tf);
        } catch (Exception e) {
        }


        // The logo is shown while the image loads and when it fails, and fit() scales the image to
        // the view's size.
        Picasso.with(mContext).load(facultyDisplays.get(position).getImage())
                .placeholder(R.drawable.logo).fit().error(R.drawable.logo).into(viewHolder2.image);
        viewHolder2.info.setText(facultyDisplays.get(position).getInfo());
        viewHolder2.name.setText(facultyDisplays.get(position).getName());
        viewHolder2.subject.setText(facultyDisplays.get(position).getSubject());
        // Both views get the same text; only their visibility decides which one is shown.
        viewHolder2.info1.setText(facultyDisplays.get(position).getInfo());
        // The collapsed state is reset on each bind because holders are recycled, so a row
        // expanded earlier would otherwise come back expanded.
        viewHolder2.info.setVisibility(View.VISIBLE);
        viewHolder2.info1.setVisibility(View.GONE);
        viewHolder2.readMore.setText("Read More");

        // For example, with clickId 5 the row whose id is 5 gets darkWhite and every other row
        // gets white. Both branches set a colour, so a recycled row never keeps the old one.
        if (clickId == facultyDisplays.get(position).getId()) {
            viewHolder2.linearLayout.setBackgroundColor(mContext.getResources().getColor(R.color.darkWhite));
        } else {
            viewHolder2.linearLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        // Hidden by default. It is shown only when info's last line is ellipsized.
        viewHolder2.readMore.setVisibility(View.GONE);
        // getLayout() is null before the TextView has been laid out, and then the button stays
        // hidden for this bind.
        Layout layout = viewHolder2.info.getLayout();
        if (layout != null) {
            int lines = layout.getLineCount();
            if (lines > 0) {
                // Check the last line for ellipsis
                int ellipsisCount = layout.getEllipsisCount(lines - 1);
                // A positive count means the text was cut off, so there is more to read.
                if (ellipsisCount > 0) {
                    viewHolder2.readMore.setVisibility(View.VISIBLE);
                }
            }
        }
        // A new listener replaces the previous one on each bind. It toggles in the same way as a
        // click on the whole row.
        viewHolder2.readMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (viewHolder2.info.getVisibility() == View.VISIBLE) {
                    viewHolder2.info.setVisibility(View.GONE);
                    viewHolder2.info1.setVisibility(View.VISIBLE);
                    viewHolder2.readMore.setText("Read Less");
                } else {
                    viewHolder2.info1.setVisibility(View.GONE);
                    viewHolder2.info.setVisibility(View.VISIBLE);
                    viewHolder2.readMore.setText("Read More");
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return facultyDisplays.size();
    }

    public class ViewHolder2 extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        CircleImageView image;
        /**
         * Uses the id from com.obvelia.medicine.R. It must match the id used in the binding
         * class.
         */
        @BindView(com.obvelia.medicine.R.id.name)
        TextView name;
        @BindView(R.id.subject)
        TextView subject;
        @BindView(R.id.info)
        TextView info;
        @BindView(R.id.linear)
        LinearLayout linearLayout;
        @BindView(R.id.info1)
        TextView info1;
        @BindView(R.id.readMore)
        TextView readMore;

        public ViewHolder2(View v) {
            super(v);
            ButterKnife.bind(this, v);
            // A tap anywhere on the row toggles between info and info1, even when readMore is
            // hidden.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (info.getVisibility() == View.VISIBLE) {
                        info.setVisibility(View.GONE);
                        info1.setVisibility(View.VISIBLE);
                        readMore.setText("Read Less");
                    } else {
                        info1.setVisibility(View.GONE);
                        info.setVisibility(View.VISIBLE);
                        readMore.setText("Read More");
                    }
                }
            });
        }
    }
}
