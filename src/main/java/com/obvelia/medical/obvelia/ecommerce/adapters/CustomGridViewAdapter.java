/*
 * Draws one grid cell per BookSearch, showing its cover, title, author, rating, price, discount or
 * cashback note, effective price and low-stock note. Tapping a cell opens BookDiscriptionFragment
 * for that book. getView inflates a new cell on each call, applies a font from the assets, and
 * works out the effective price from the price, discount and cashback percentages using integer
 * arithmetic. The click handler replaces the main ecommerce container with the description
 * fragment and adds the change to the "book" back stack.
 */
package com.obvelia.medical.obvelia.ecommerce.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.ecommerce.fragments.BookDiscriptionFragment;
import com.obvelia.medical.obvelia.model.BookSearch;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

public class CustomGridViewAdapter extends BaseAdapter {

    Context context;
    /**
     * Grid order follows list order, and getCount is the list size.
     */
    ArrayList<BookSearch> bookSearchArrayList;
    /**
     * The inflater is held per instance and taken from this adapter's own context.
     */
    private LayoutInflater inflater = null;
    FragmentManager fragmentManager;

    public CustomGridViewAdapter(Context context, ArrayList<BookSearch> bookSearchArrayList, FragmentManager fragmentManager) {
        this.context= context;
        this.bookSearchArrayList = bookSearchArrayList;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.fragmentManager = fragmentManager;

    }

    @Override
    public int getCount() {
        return bookSearchArrayList.size();
    }

    /**
     * Returns the position itself as an Integer, not the book.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Holder holder = new Holder();
        View rowView;
        // A new cell is inflated without a parent on every call; convertView is ignored.
        rowView = inflater.inflate(R.layout.ecommerce_grid_view_search_adapter, null);

        holder.imageView = (ImageView) rowView.findViewById(R.id.ecommerce_grid_view_search_adapter_imageView);
        holder.textViewTitle = (TextView) rowView.findViewById(R.id.ecommerce_grid_view_search_adapter_title);
        holder.textViewDiscount = (TextView) rowView.findViewById(R.id.ecommerce_grid_view_search_adapter_discount);
        holder.textViewAuthor = (TextView) rowView.findViewById(R.id.ecommerce_grid_view_search_adapter_author);
        holder.textViewPrice = (TextView) rowView.findViewById(R.id.ecommerce_grid_view_search_adapter_price);
        holder.textViewEffectivePrice = (TextView) rowView.findViewById(R.id.ecommerce_grid_view_search_adapter_price_effective_price);

        holder.hurryText = (TextView) rowView.findViewById(R.id.ecommerce_grid_view_search_adapter_hurry);
        holder.ratingBar = (RatingBar) rowView.findViewById(R.id.ratingBar);
        holder.discountLinear = (LinearLayout) rowView.findViewById(R.id.ecommerce_grid_view_search_adapter_discount_linear);
        holder.effectiveLinear = (LinearLayout) rowView.findViewById(R.id.ecommerce_grid_view_search_adapter_effective_linear);

        // If the font asset cannot be loaded, the exception is swallowed and the views keep their
        // default typeface.
        try {
            Typeface font = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");

            holder.textViewTitle.setTypeface(font);
            holder.textViewDiscount.setTypeface(font);
            holder.textViewAuthor.setTypeface(font);
            holder.textViewPrice.setTypeface(font);
            holder.textViewEffectivePrice.setTypeface(font);
            holder.hurryText.setTypeface(font);

        }catch (Exception exception){}


        final BookSearch bookSearch = bookSearchArrayList.get(position);
        Picasso.with(context)
                .load(bookSearch.getImages().get(0))
                .transform(new RoundedCornersTransformation(5,5))
                .into(holder.imageView);

        holder.textViewTitle.setText(bookSearch.getBooks_title());
        holder.textViewAuthor.setText(bookSearch.getAuthor_name());

        // An average of 0 hides the rating bar with INVISIBLE, so the bar's space in the layout
        // stays.
        if(bookSearch.getAverage()!=0) {
            holder.ratingBar.setRating(bookSearch.getAverage());
        }else{
            holder.ratingBar.setVisibility(View.INVISIBLE);
        }

        // Cashback is taken off the already discounted price. Example: price 500, discount 10,
        // cashback 5: p = 500 - 10*500/100 = 450, ep = 5*450/100 = 22 (22.5 truncated), so the
        // shown price is Rs.428. With discount "0": p = 500, ep = 25, shown Rs.475.
        if(!bookSearch.getBook_cashback().equals("0")) {
            holder.textViewDiscount.setText(bookSearch.getBook_cashback()+" % CASHBACK!");
            int p =0,ep =0;
            if(bookSearch.getDiscount().equals("0")) {
                p = Integer.parseInt(bookSearch.getPrice()) ;
                ep= Integer.parseInt(bookSearch.getBook_cashback()) * Integer.parseInt(bookSearch.getPrice()) / 100;
            }else {
                p = Integer.parseInt(bookSearch.getPrice())- Integer.parseInt(bookSearch.getDiscount()) * Integer.parseInt(bookSearch.getPrice()) / 100;
                ep= Integer.parseInt(bookSearch.getBook_cashback()) * p / 100; }
            int ef=p-ep;;
            holder.textViewEffectivePrice.setText("Rs." + ef);
        }else{

            // Without cashback, only the discount applies: price 300, discount 20 gives 300 - 60 =
            // Rs.240. The cashback row is hidden either way.
            if(!bookSearch.getDiscount().equals("0")) {
                int ef = Integer.parseInt(bookSearch.getPrice())- Integer.parseInt(bookSearch.getDiscount()) * Integer.parseInt(bookSearch.getPrice()) / 100;
                holder.textViewEffectivePrice.setText("Rs." + ef); }
            holder.discountLinear.setVisibility(View.GONE);
        }
        // The stock string must parse as an integer; 1 to 4 items left triggers the hurry note.
        int stock = Integer.parseInt(bookSearch.getBookStock());
        if(stock<5 && stock > 0) {
            holder.hurryText.setText("Hurry only " + stock + " left!");
            holder.hurryText.setVisibility(View.VISIBLE);
        }
        // Runs after the stock check, so a discount note replaces the hurry text when both apply.
        if(!bookSearch.getDiscount().equals("0")) {
            holder.hurryText.setText("Discount : " + bookSearch.getDiscount() + " %");
            holder.hurryText.setVisibility(View.VISIBLE);
        }

        // The list price is always shown struck through.
        holder.textViewPrice.setText("Rs."+bookSearch.getPrice());
        holder.textViewPrice.setPaintFlags(holder.textViewPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);


        Picasso.with(context)
                .load(bookSearch.getImages().get(0))
                .transform(new RoundedCornersTransformation(5,5))
                .into(holder.imageView);

        // With neither cashback nor discount, the effective-price row is hidden.
        if(bookSearch.getBook_cashback().equals("0") && bookSearch.getDiscount().equals("0")) {
            holder.effectiveLinear.setVisibility(View.GONE);

        }

        // Each tap commits a new replace with this cell's book; any exception during the
        // transaction is caught and ignored.
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    FragmentTransaction transaction;
                    transaction = fragmentManager.beginTransaction();
                    BookDiscriptionFragment fragment = new BookDiscriptionFragment();
                    fragment.updateFragment = 0;
                    fragment.bookSearch = bookSearch;
                    transaction.replace(R.id.mainFragmentContainerEcommerce, fragment, fragment.getClass().getName());
                    transaction.addToBackStack("book");
                    transaction.commit();
                } catch (Exception exception) {

                }
            }
        });
        return rowView;
    }

    /**
     * Filled field by field in getView for the one cell being built.
     */
    public class Holder{
        ImageView imageView;
        TextView textViewTitle, textViewDiscount, textViewAuthor, textViewPrice,hurryText,textViewEffectivePrice,ruppe,ruppe1;
        LinearLayout effectiveLinear,discountLinear;
        RatingBar ratingBar;
    }
}
