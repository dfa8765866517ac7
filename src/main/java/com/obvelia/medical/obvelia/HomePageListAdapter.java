/*
 * Fills one row of the home dashboard with cells. onCreateViewHolder picks the holder class and
 * layout from the row's display type, so every cell in a row is of one kind. onBindViewHolder
 * copies dashboard value p into the cell at p. Binding tests the holder's class in a chain of
 * instanceof checks and sets its texts, the value's click function and url, and an image through
 * loadImage. loadImage either fetches a remote icon with rounded corners through Picasso or
 * resolves a local icon name to a drawable via HomePageMainListAdapter.getImageString. Malformed
 * colors, icon codes and radii are caught and leave the cell as it was.
 */
package com.obvelia.medical.obvelia;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obvelia.medical.obvelia.adapters.TopCellAdapter;
import com.obvelia.medical.obvelia.adapters.ViewHolder12;
import com.obvelia.medical.obvelia.adapters.ViewHolder13;
import com.obvelia.medical.obvelia.adapters.ViewHolder15;
import com.obvelia.medical.obvelia.adapters.ViewHolder17;
import com.obvelia.medical.obvelia.adapters.ViewHolder18;
import com.obvelia.medical.obvelia.adapters.ViewHolder24;
import com.obvelia.medical.obvelia.adapters.viewHolder11;
import com.obvelia.medical.obvelia.adapters.viewHolder2;
import com.obvelia.medical.obvelia.adapters.viewHolder3;
import com.obvelia.medical.obvelia.adapters.viewHolder4;
import com.obvelia.medical.obvelia.adapters.viewHolder6;
import com.obvelia.medical.obvelia.model.DashBoardValues;
import com.obvelia.medical.obvelia.model.dashBoardCourseTitle;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

/**
 * The horizontal cells of one dashboard row of HomePageMainListAdapter. The row's display type
 * picks the cell (one of the adapters/ view holders), and the cell at position p shows dashboard
 * value p. values only sets the count: one entry per value for the carousel rows, a single entry
 * for the one-card rows (which show value 0).
 */
public class HomePageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    ArrayList<String> values;
    dashBoardCourseTitle dashBoardCourseTitle;

    public HomePageListAdapter(Context context, ArrayList<String> values, dashBoardCourseTitle dashBoardCourseTitle) {
        this.context = context;
        this.values = values;
        this.dashBoardCourseTitle = dashBoardCourseTitle;
    }

    @Override
    public int getItemCount() {
        // The count comes from values, not from the dashboard values, which is why
        // onBindViewHolder guards its index.
        return values.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // viewType is ignored: the row's display type alone decides, so all holders of this
        // adapter share one class. Any type not listed falls to the default cell.
        switch (dashBoardCourseTitle.getDisplayType()) {
            case "eventCell":
                return new viewHolder4(inflater.inflate(R.layout.cell_viewholder4, parent, false));
            case "ecommCell":
                return new viewHolder3(inflater.inflate(R.layout.cell_viewholder3, parent, false));
            case "srpCell":
                return new viewHolder2(inflater.inflate(R.layout.cell_viewholder2, parent, false));
            case "partnerCell":
                return new ViewHolder15(inflater.inflate(R.layout.cell_viewholder15, parent, false));
            case "videoCell":
                // Some holders take the adapter's context in their constructor; the others receive
                // only the inflated view.
                return new ViewHolder17(inflater.inflate(R.layout.cell_viewholder17, parent, false), context);
            case "mcqCell":
                return new ViewHolder24(inflater.inflate(R.layout.cell_viewholder24, parent, false), context);
            case "featuredCell":
                return new viewHolder6(inflater.inflate(R.layout.cell_viewholder6, parent, false));
            case "topCell":
                // TopCellAdapter is used as a view holder here; onBindViewHolder sets its onClick
                // field rather than functionName.
                return new TopCellAdapter(inflater.inflate(R.layout.cell_topcelladapter, parent, false), context);
            case "premiumCell":
                return new viewHolder11(inflater.inflate(R.layout.cell_viewholder11, parent, false));
            case "cellWithLabel":
                return new ViewHolder13(inflater.inflate(R.layout.cell_viewholder13, parent, false));
            case "shareCell":
                return new ViewHolder18(inflater.inflate(R.layout.cell_viewholder18, parent, false), context);
            default:
                // newCellBoldText: the name alone, in bold
                return new ViewHolder12(inflater.inflate(R.layout.cell_viewholder12, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // values can hold more entries than the dashboard values. Such extra cells keep their
        // inflated content instead of throwing IndexOutOfBoundsException.
        if (position >= dashBoardCourseTitle.getDashBoardValues().size()) {
            return;
        }
        DashBoardValues value = dashBoardCourseTitle.getDashBoardValues().get(position);
        String name = value.getName();
        // A null sale text becomes empty, so Html.fromHtml, equals and split below never receive
        // null.
        String saleText = value.getSaleText() == null ? "" : value.getSaleText();

        if (holder instanceof viewHolder4) {
            viewHolder4 h = (viewHolder4) holder;
            h.functionName = value.getOnCLick();
            h.url = value.getUrl();
            // Event cells show the sale text, or the name when the sale text is empty.
            h.textViewSalesText.setText(Html.fromHtml(saleText.equals("") ? name : saleText));
            loadImage(value, h.imgThumbnail);
        } else if (holder instanceof viewHolder3) {
            viewHolder3 h = (viewHolder3) holder;
            h.functionName = value.getOnCLick();
            h.url = value.getUrl();
            h.textView.setText(name);
            h.textView1.setText(Html.fromHtml(saleText));
            loadImage(value, h.imgThumbnail);
        } else if (holder instanceof viewHolder2) {
            // the url is the city id the live-class screen opens on
            viewHolder2 h = (viewHolder2) holder;
            h.id = value.getUrl();
            h.textView.setText(name);
            h.textView2.setText(Html.fromHtml(saleText));
            loadImage(value, h.imgThumbnail);
        } else if (holder instanceof ViewHolder15) {
            ViewHolder15 h = (ViewHolder15) holder;
            h.functionName = value.getOnCLick();
            h.url = value.getUrl();
            h.title.setText(name);
            loadImage(value, h.imageView);
        } else if (holder instanceof ViewHolder17) {
            ViewHolder17 h = (ViewHolder17) holder;
            h.functionName = value.getOnCLick();
            h.url = value.getUrl();
            h.text1.setText(name);
            h.text2.setText(Html.fromHtml(saleText));
            loadImage(value, h.image);
        } else if (holder instanceof ViewHolder24) {
            // sale text "a.::.b": a under the name, b in the third line
            ViewHolder24 h = (ViewHolder24) holder;
            h.functionName = value.getOnCLick();
            h.url = value.getUrl();
            h.text1.setText(name);
            // The separator .::. is matched literally, with its dots escaped in the regex. For
            // example, "12 MCQs.::.Free" puts "12 MCQs" under the name and "Free" in the third
            // line. An empty or separator-free text splits into one part, so parts[0] always
            // exists and the third line is blanked.
            String[] parts = saleText.split("\\.::\\.");
            h.text2.setText(Html.fromHtml(parts[0]));
            h.text3.setText(parts.length > 1 ? Html.fromHtml(parts[1]) : "");
            loadImage(value, h.image);
        } else if (holder instanceof viewHolder6) {
            viewHolder6 h = (viewHolder6) holder;
            h.functionName = value.getOnCLick();
            h.url = value.getUrl();
            h.textView.setText(name);
            h.textViewSalesText.setText(Html.fromHtml(saleText));
            loadImage(value, h.imgThumbnail);
            try {
                // A missing or malformed bgColor makes parseColor throw; the card then keeps the
                // background it already had.
                h.cardView.setCardBackgroundColor(Color.parseColor(value.getBgColor()));
            } catch (Exception e) {
            }
        } else if (holder instanceof TopCellAdapter) {
            TopCellAdapter h = (TopCellAdapter) holder;
            h.onClick = value.getOnCLick();
            h.url = value.getUrl();
            h.textView.setText(name);
            loadImage(value, h.image);
        } else if (holder instanceof viewHolder11) {
            // the icon is an image URL or the hex code point of an icon-font glyph
            viewHolder11 h = (viewHolder11) holder;
            h.functionName = value.getOnCLick();
            h.url = value.getUrl();
            h.title.setText(name);
            h.text.setText(Html.fromHtml(saleText));
            String icon = value.getIcon() == null ? "" : value.getIcon();
            // Any icon containing http counts as a URL. Otherwise it is parsed as hex, e.g. "41"
            // gives code point 65 and the text "A".
            if (icon.contains("http")) {
                h.textViewfont.setVisibility(View.GONE);
                h.imageView.setVisibility(View.VISIBLE);
                loadImage(value, h.imageView);
            } else {
                h.imageView.setVisibility(View.GONE);
                h.textViewfont.setVisibility(View.VISIBLE);
                try {
                    // A value that is not hex, or lies outside the code point range, throws; the
                    // glyph text then stays as it was.
                    h.textViewfont.setText(new String(Character.toChars(Integer.parseInt(icon, 16))));
                } catch (Exception e) {
                }
            }
        } else if (holder instanceof ViewHolder13) {
            ViewHolder13 h = (ViewHolder13) holder;
            h.functionName = value.getOnCLick();
            h.url = value.getUrl();
            h.title.setText(name);
            h.subTitle.setText(Html.fromHtml(saleText));
            loadImage(value, h.image);
        } else if (holder instanceof ViewHolder18) {
            ViewHolder18 h = (ViewHolder18) holder;
            h.functionName = value.getOnCLick();
            h.url = value.getUrl();
            // The share cell and the default cell read the name as HTML and show no image.
            h.text1.setText(Html.fromHtml(name));
        } else if (holder instanceof ViewHolder12) {
            ViewHolder12 h = (ViewHolder12) holder;
            h.functionName = value.getOnCLick();
            h.url = value.getUrl();
            h.title.setText(Html.fromHtml(name));
        }
    }

    /**
     * A remote icon is loaded with the value's corner radius; a known icon name is a drawable.
     */
    private void loadImage(DashBoardValues value, ImageView imageView) {
        // A null icon becomes empty, so it takes the local-drawable branch.
        String icon = value.getIcon() == null ? "" : value.getIcon();
        // Both branches are wrapped, so a runtime failure in either one leaves the image untouched
        // instead of failing the bind.
        try {
            if (icon.contains("http")) {
                int radius = 0;
                try {
                    // A missing or non-numeric imageRadius leaves 0, i.e. square corners; the
                    // second argument of the transformation is its margin.
                    radius = Integer.parseInt(value.getImageRadius());
                } catch (Exception e) {
                }
                // The placeholder and the error image are both the launcher icon, so a failed load
                // still fills the view.
                Picasso.with(context).load(icon).placeholder(R.drawable.ic_launcher).error(R.drawable.ic_launcher).transform(new RoundedCornersTransformation(radius, 0)).into(imageView);
            } else {
                // A new HomePageMainListAdapter is built only for its name-to-drawable lookup. A
                // result of 0 or less means no match, and the view keeps its current image.
                int drawable = new HomePageMainListAdapter(context, null, null).getImageString(icon);
                if (drawable > 0) {
                    imageView.setImageResource(drawable);
                }
            }
        } catch (RuntimeException e) {
        }
    }
}
