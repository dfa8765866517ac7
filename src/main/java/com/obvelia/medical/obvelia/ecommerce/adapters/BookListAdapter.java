/*
 * Shows one category's books as rows with title, author, struck-through list price, an effective
 * price after discount and cashback, a stock or discount badge, a cover image and a rating. Price,
 * discount, cashback and stock arrive as strings and are parsed as whole numbers on every bind,
 * with "0" meaning none. onBindViewHolder stores the book and the fragment manager on the holder.
 * The holder's click listener reads them later to open BookDiscriptionFragment for that book.
 */
package com.obvelia.medical.obvelia.ecommerce.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvelia.medical.obvelia.Helper.NetworkConnection;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.ecommerce.fragments.BookDiscriptionFragment;
import com.obvelia.medical.obvelia.model.BookSearch;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

public class BookListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    Context context;
    public ArrayList<BookSearch> bookArrayList;

    FragmentManager fragmentManager;
    NetworkConnection nw;



    public BookListAdapter(Context context, ArrayList<BookSearch> bookArrayList, FragmentManager fragmentManager) {
        this.context = context;
        this.bookArrayList = bookArrayList;
        this.fragmentManager = fragmentManager;
        nw = new NetworkConnection(context);
    }

    @Override
    public int getItemCount() {
        // The list must not be null; it is read directly, not copied.
        return bookArrayList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ecommerce_grid_view_search_adapter, parent, false);
        viewHolder viewHolder = new viewHolder(view);

        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // The cast cannot fail because onCreateViewHolder only ever creates viewHolder instances.
        final viewHolder bookHolder = (viewHolder) holder;

        bookHolder.textView.setText(bookArrayList.get(position).getBooks_title());
        bookHolder.textView1.setText(bookArrayList.get(position).getAuthor_name());
        // Clearing first means a recycled row with no cashback shows no leftover text.
        bookHolder.cashBack.setText("");
        // A non-numeric price, discount, cashback or stock string makes Integer.parseInt throw,
        // and nothing in this method catches it.
        if (!bookArrayList.get(position).getBook_cashback().equals("0")) {
            bookHolder.cashBack.setText(bookArrayList.get(position).getBook_cashback() + " % CASHBACK!");
            int effectivePrice;

            if (bookArrayList.get(position).getDiscount().equals("0")) {
                // Cashback only, in integer math that truncates: price 199 with cashback 5 gives
                // 5*199/100 = 9, so the shown price is 190.
                effectivePrice = Integer.parseInt(bookArrayList.get(position).getPrice()) - ((Integer.parseInt(bookArrayList.get(position).getBook_cashback()))
                        * (Integer.parseInt(bookArrayList.get(position).getPrice())) / 100);
            } else {
                // Discount and cashback compound, with cashback applied to the discounted price:
                // price 500, discount 20, cashback 10 gives 500-100 = 400, then 400-40 = 360.
                effectivePrice = (Integer.parseInt(bookArrayList.get(position).getPrice())) - (Integer.parseInt(bookArrayList.get(position).getDiscount())
                        * (Integer.parseInt(bookArrayList.get(position).getPrice())) / 100);
                effectivePrice = effectivePrice - (Integer.parseInt(bookArrayList.get(position).getBook_cashback()) * effectivePrice / 100);

            }
            bookHolder.effectivePrice.setText("Rs." + effectivePrice);

        } else if (!bookArrayList.get(position).getDiscount().equals("0")) {
            // Discount only: price 500 with discount 20 gives 500 - 20*500/100 = 400.
            int effectivediscount = Integer.parseInt(bookArrayList.get(position).getPrice()) - (Integer.parseInt(bookArrayList.get(position).getDiscount())
                    * (Integer.parseInt(bookArrayList.get(position).getPrice())) / 100);
            bookHolder.effectivePrice.setText("Rs." + effectivediscount);
        } else {
            // With neither discount nor cashback, only the struck-through list price carries a
            // value.
            bookHolder.effectivePrice.setText("");
        }

        int stock = Integer.parseInt(bookArrayList.get(position).getBookStock());

        // Only stock from 1 to 4 shows the low-stock badge; 0, negative and 5 or more hide it.
        if (stock < 5 && stock > 0) {
            bookHolder.hurry.setText("Hurry only " + stock + " left!");
            bookHolder.hurry.setVisibility(View.VISIBLE);
        } else {
            bookHolder.hurry.setVisibility(View.GONE);
        }

        // A discount reuses the same badge, replacing any low-stock text and making it visible
        // even if stock hid it.
        if(!bookArrayList.get(position).getDiscount().equals("0")) {
            bookHolder.hurry.setText("Discount : " + bookArrayList.get(position).getDiscount() + " %");
            bookHolder.hurry.setVisibility(View.VISIBLE);
        }

        // The flag is ORed in, so repeated binds keep it set and the list price is always struck
        // through.
        bookHolder.textView2.setPaintFlags(bookHolder.textView2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        bookHolder.textView1.setText(bookArrayList.get(position).getAuthor_name());
        bookHolder.textView2.setText("Rs." + bookArrayList.get(position).getPrice());
        // The holder keeps the manager because its click listener, set at creation, has no other
        // way to reach it.
        bookHolder.fragmentManager = fragmentManager;

        // Only the first image is used, so getImages must return at least one entry. An empty
        // first URL is passed to Picasso as null instead of as an empty string.
        Picasso.with(context).load(bookArrayList.get(position).getImages().get(0).isEmpty() ? null : bookArrayList.get(position).getImages().get(0)).transform(new RoundedCornersTransformation(5, 5)).into(bookHolder.imgThumbnail);
        // The click listener reads this field when tapped, so it always opens the book from the
        // most recent bind.
        bookHolder.bookSearch = bookArrayList.get(position);

        // An average of 0 counts as unrated. INVISIBLE keeps the bar's space so the row layout
        // does not shift.
        if (bookArrayList.get(position).getAverage() != 0) {
            bookHolder.ratingBar.setRating(bookArrayList.get(position).getAverage());
            bookHolder.ratingBar.setVisibility(View.VISIBLE);
        }
        else bookHolder.ratingBar.setVisibility(View.INVISIBLE);

        // The font is reloaded on each bind, and a load failure leaves the default typefaces in
        // place.
        try {
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
            ((viewHolder) holder).cashBack.setTypeface(typeface);
            ((viewHolder) holder).textView.setTypeface(typeface);
            ((viewHolder) holder).textView1.setTypeface(typeface);
            ((viewHolder) holder).textView2.setTypeface(typeface);
            ((viewHolder) holder).effectivePrice.setTypeface(typeface);
            ((viewHolder) holder).hurry.setTypeface(typeface);

        } catch (Exception e) {

        }

    }

    /**
     * Not static, so each holder keeps a reference to its adapter. bookSearch and fragmentManager
     * stay null until the first bind.
     */
    public class viewHolder extends RecyclerView.ViewHolder {

        public BookSearch bookSearch;
        FragmentManager fragmentManager;
        @BindView(R.id.ecommerce_grid_view_search_adapter_imageView)
        public ImageView imgThumbnail;
        @BindView(R.id.ecommerce_grid_view_search_adapter_title)
        public TextView textView;
        @BindView(R.id.ecommerce_grid_view_search_adapter_author)
        public TextView textView1;
        @BindView(R.id.ecommerce_grid_view_search_adapter_price)
        public TextView textView2;

        @BindView(R.id.ecommerce_grid_view_search_adapter_discount)
        public TextView cashBack;


        @BindView(R.id.ecommerce_grid_view_search_adapter_price_effective_price)
        public TextView effectivePrice;


        @BindView(R.id.ecommerce_grid_view_search_adapter_hurry)
        public TextView hurry;

        @BindView(R.id.ratingBar)
        public RatingBar ratingBar;

        private AdapterView.OnItemClickListener clickListener;

        public viewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener is attached once, but it reads bookSearch and fragmentManager at click
            // time, so rebinding the holder changes its target.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Any exception is swallowed; for example, a click before any bind finds
                    // fragmentManager null and does nothing.
                    try {
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        BookDiscriptionFragment bookDiscriptionFragment = new BookDiscriptionFragment();

                        // The chosen book reaches the detail fragment through static fields rather
                        // than fragment arguments, so these must be set before the transaction
                        // commits.
                        BookDiscriptionFragment.updateFragment=0;
                        BookDiscriptionFragment.bookSearch = bookSearch;
                        // Adding to the back stack lets Back return to this list after the
                        // replace.
                        fragmentTransaction.addToBackStack(null);
                        // The fragment is tagged with its class name so it can be found later with
                        // findFragmentByTag.
                        fragmentTransaction.replace(R.id.mainFragmentContainerEcommerce, bookDiscriptionFragment, bookDiscriptionFragment.getClass().getName());

                        fragmentTransaction.commit();
                    } catch (Exception e) {
                    }
                }
            });
        }
    }
}
