/*
 * Draws book-search suggestion rows from a map keyed by row position, so the keys must run from 0
 * to size minus 1. Each row is one of four kinds: a header entry with id "-1", a stored search
 * with id "0", a "see results" row for an active query, or a full book row with price and
 * cashback. Deleting a stored search removes it through DatabaseHandlerEcommerceSearches, rebuilds
 * the map with contiguous keys, appends the header again and calls notifyDataSetChanged. Tapping a
 * row either reruns a search through EcomHelper with a string read from shared preferences, or
 * opens BookDiscriptionFragment.
 */
package com.obvelia.medical.obvelia.ecommerce.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerEcommerce;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerEcommerceSearches;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.ecommerce.EcomHelper;
import com.obvelia.medical.obvelia.ecommerce.fragments.BookDiscriptionFragment;
import com.obvelia.medical.obvelia.model.BookSearch;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

public class BookSearchListAdapter extends BaseAdapter {
    Context context;
    /**
     * Row data keyed by display position; getView reads it with get(position), so a missing key
     * yields a null entry and a hidden row.
     */
    public HashMap<Integer,BookSearch> stringArrayList;
    /**
     * Current query text; empty means the list shows stored searches, which enables the header row
     * and the delete buttons.
     */
    String search;
    FragmentManager fragmentManager;
    SharedPreferences sharedPreferences;
    String aes;
    /**
     * Writes into the caller's own map rather than a copy; with keys 0..2 and an empty search the
     * header goes in at key 3 and the count becomes 4. The search must not be null, because equals
     * is called on it.
     */
    public BookSearchListAdapter(HashMap<Integer,BookSearch> stringArrayList,String search,FragmentManager fragmentManager){
        this.stringArrayList=stringArrayList;
        if(search.equals("")){
            BookSearch bookSearch=new BookSearch();
            bookSearch.setBooks_id("-1");
            bookSearch.setBooks_title("your previous search");
            stringArrayList.put(stringArrayList.size(),bookSearch);
        }
        this.search=search;
        this.fragmentManager=fragmentManager;

    }
    @Override
    public int getCount() {
        return stringArrayList.size();
    }

    /**
     * Always returns null; rows are resolved only by position inside getView.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
    /**
     * Swaps in the new map without merging and without refreshing; callers must call
     * notifyDataSetChanged afterwards, as the delete handlers do.
     */
    public void addAll(HashMap<Integer,BookSearch> stringArrayList){
        this.stringArrayList=stringArrayList;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Kept in a field because the click listeners created below read it later.
        context=parent.getContext();
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call and convertView is ignored, so every row starts from
        // the layout's default visibility.
        View view = inflater.inflate(R.layout.book_search_adapter, parent, false);
        Holder holder = new Holder(view);
        BookSearch book=stringArrayList.get(position);
        if(book!=null) {
            // Ids "0" and "-1" mark rows that are not books: these show only the title, with the
            // author hidden.
            if ((book.getBooks_id().equals("0") || book.getBooks_id().equals("-1"))) {
                holder.listItem.setText(book.getBooks_title());
                holder.author.setVisibility(View.GONE);
                Typeface fontAwsome = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
                holder.delete.setTypeface(fontAwsome);
                // Only stored-search rows (id "0") get a delete and a tap handler; the header
                // falls to the else branch, which hides everything except the title.
                if (!book.getBooks_id().equals("-1")) {
                    holder.delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                DatabaseHandlerEcommerceSearches databaseHandlerEcommerceSearches = new DatabaseHandlerEcommerceSearches();
                                DatabaseHandler databaseHandler = new DatabaseHandler(context);
                                databaseHandlerEcommerceSearches.deleteEcomSearch(book, databaseHandler);
                                // The int position is boxed to an Integer key, so this removes the
                                // entry that was drawn at this row.
                                stringArrayList.remove(position);
                                // re-index the remaining entries and append the header entry again
                                HashMap<Integer,BookSearch> stringArrayListNew=new HashMap<>();
                                // Copies the surviving entries to keys 0, 1, 2 and so on. Example:
                                // keys 0..3 with the header at 3, delete row 1: size is now 3, so
                                // i runs 0..2, copying 0 to 0 and 2 to 1; key 3, the old header,
                                // is never visited and is dropped.
                                int j=0;
                               for (int i = 0; i < stringArrayList.size(); i++) {
                                   if(stringArrayList.get(i)!=null) {
                                       stringArrayListNew.put(j, stringArrayList.get(i));
                                       j++;
                                   }
                                }

                                // The header is appended after the last copied entry, key 2 in the
                                // example above; if no stored search is left it is not added, and
                                // the list becomes empty.
                                if(stringArrayListNew.size()>0) {
                                    BookSearch bookSearch = new BookSearch();
                                    bookSearch.setBooks_id("-1");
                                    bookSearch.setBooks_title("Your Previous Search");
                                    stringArrayListNew.put(j, bookSearch);
                                }
                                addAll(stringArrayListNew);
                                notifyDataSetChanged();
                            } catch (Exception e) {

                            }
                        }
                    });

                    // Reruns the stored search using its title as the query text.
                    holder.view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            EcomHelper ecomHelper=new EcomHelper();
                            sharedPreferences=context.getSharedPreferences("medicine",Context.MODE_PRIVATE);
                            aes=sharedPreferences.getString("AESKey","");
                            ecomHelper.search(book.getBooks_title(),context,fragmentManager,aes);
                        }
                    });
                } else {
                    // The header row keeps only its title visible.
                    holder.imageView.setVisibility(View.GONE);
                    holder.delete.setVisibility(View.GONE);
                    holder.icon.setVisibility(View.GONE);
                    holder.icon1.setVisibility(View.GONE);
                    holder.price.setVisibility(View.GONE);
                    holder.effectivePrice.setVisibility(View.GONE);
                    holder.cashback.setVisibility(View.GONE);
                }
            } else {
                // When a query is active, any book entry at position 5 or later is drawn as a "see
                // results" row, so positions 0 to 4 show book suggestions.
                if (position >= 5 && !search.equals("")) {
                    holder.listItem.setText("see results for " + search);
                    holder.author.setVisibility(View.GONE);
                    holder.imageView.setVisibility(View.GONE);
                    holder.delete.setVisibility(View.GONE);
                    holder.icon.setVisibility(View.GONE);
                    holder.icon1.setVisibility(View.GONE);
                    holder.price.setVisibility(View.GONE);
                    holder.effectivePrice.setVisibility(View.GONE);
                    holder.cashback.setVisibility(View.GONE);
                    holder.view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            EcomHelper ecomHelper=new EcomHelper();
                            sharedPreferences=context.getSharedPreferences("medicine",Context.MODE_PRIVATE);
                            aes=sharedPreferences.getString("AESKey","");
                            // Searches the whole typed query, not a book title.
                            ecomHelper.search(search,context,fragmentManager,aes);
                        }
                    });
                } else if(!book.equals(null)){
                    holder.listItem.setText(book.getBooks_title());
                    holder.author.setText(book.getAuthor_name());
                    Picasso.with(context).load(book.getImages().get(0)).transform(new RoundedCornersTransformation(5, 5)).into(holder.imageView);
                    Typeface fontAwsome = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
                    holder.delete.setTypeface(fontAwsome);
                    holder.cashback.setText(book.getBook_cashback() + "% cashback");
                    holder.price.setText(book.getPrice());
                    holder.icon.setTypeface(fontAwsome);
                    holder.icon1.setTypeface(fontAwsome);

                    // Everything is made visible first; the cashback check below hides some of it
                    // again when there is no cashback.
                    holder.price.setVisibility(View.VISIBLE);
                    holder.icon.setVisibility(View.VISIBLE);
                    holder.effectivePrice.setVisibility(View.VISIBLE);
                    holder.icon1.setVisibility(View.VISIBLE);
                    holder.cashback.setVisibility(View.VISIBLE);
                    holder.imageView.setVisibility(View.VISIBLE);
                    // Cashback is a whole-number percentage taken off the price, and the original
                    // price is struck through. Example: price "200", cashback "10": 200 -
                    // 10*200/100 = 180. With price 199 and cashback 15, 2985/100 truncates to 29,
                    // giving 170. Both strings must parse as integers.
                    if (!book.getBook_cashback().equals("0")) {

                        holder.price.setPaintFlags(holder.price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        int ep = Integer.parseInt(book.getPrice()) - Integer.parseInt(book.getBook_cashback()) * Integer.parseInt(book.getPrice()) / 100;
                        holder.effectivePrice.setText(ep + "");
                    } else {
                        // With cashback "0", the effective price, the cashback text and the first
                        // icon are hidden, leaving the plain price.
                        holder.effectivePrice.setVisibility(View.GONE);
                        holder.cashback.setVisibility(View.GONE);
                        holder.icon.setVisibility(View.GONE);
                    }
                    // Same delete and re-index steps as the stored-search handler above.
                    holder.delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                DatabaseHandlerEcommerceSearches databaseHandlerEcommerceSearches = new DatabaseHandlerEcommerceSearches();
                                DatabaseHandler databaseHandler = new DatabaseHandler(context);
                                databaseHandlerEcommerceSearches.deleteEcomSearch(book, databaseHandler);
                                stringArrayList.remove(position);
                                // re-index the remaining entries and append the header entry again
                                HashMap<Integer,BookSearch> stringArrayListNew=new HashMap<>();
                                int j=0;
                                for (int i = 0; i < stringArrayList.size(); i++) {
                                    if(stringArrayList.get(i)!=null) {
                                        stringArrayListNew.put(j, stringArrayList.get(i));
                                        j++;
                                    }
                                }

                                if(stringArrayListNew.size()>0) {
                                    BookSearch bookSearch = new BookSearch();
                                    bookSearch.setBooks_id("-1");
                                    bookSearch.setBooks_title("Your Previous Search");
                                    stringArrayListNew.put(j, bookSearch);
                                }
                                addAll(stringArrayListNew);
                                notifyDataSetChanged();
                            } catch (Exception e) {

                            }
                        }
                    });

                    holder.view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            EcomHelper ecomHelper = new EcomHelper();
                            DatabaseHandler databaseHandler = new DatabaseHandler(context);
                            sharedPreferences=context.getSharedPreferences("medicine",Context.MODE_PRIVATE);
                            aes=sharedPreferences.getString("AESKey","");
                            // If the book is not in the local ecommerce table, its details are
                            // fetched through EcomHelper; otherwise the description fragment opens
                            // at once with this search entry.
                            if (new DatabaseHandlerEcommerce().getBook(book.getBooks_id(), databaseHandler) == null) {
                                ecomHelper.getBookDiscriptionThroughApi( book.getBooks_id()+"", context, 0, fragmentManager, databaseHandler,aes,0);

                            } else {
                                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                BookDiscriptionFragment bookDiscriptionFragment = new BookDiscriptionFragment();
                                bookDiscriptionFragment.updateFragment = 0;
                                bookDiscriptionFragment.bookSearch = book;
                                // The fragment is replaced only when no fragment with this tag is
                                // already added, so repeated taps don't stack duplicate
                                // description screens.
                                Fragment fragment = fragmentManager.findFragmentByTag(BookDiscriptionFragment.class.getName());
                                if (fragment == null || !fragment.isAdded()) {
                                    if (fragmentTransaction != null) {

                                        try {
                                            // Tagged with the class name so the lookup above can
                                            // find it; the "book" back-stack entry lets Back
                                            // return to this list.
                                            fragmentTransaction.replace(R.id.mainFragmentContainerEcommerce, bookDiscriptionFragment, bookDiscriptionFragment.getClass().getName());
                                            fragmentTransaction.addToBackStack("book");
                                            fragmentTransaction.commit();

                                        } catch (Exception e) {

                                        }
                                    }
                                }
                            }
                        }
                    });

                    // Delete is shown only for listings without a query.
                    if(!search.equals(""))
                    {
                        holder.delete.setVisibility(View.GONE);
                    }

                }
            }
        }else {
            // A missing entry still counts in getCount but is drawn as a hidden row.
            view.setVisibility(View.GONE);
        }
        return view;
    }
    /**
     * Holds the views of one freshly inflated row; it is made anew on each getView call and never
     * reused.
     */
    class Holder {
        TextView listItem;
        TextView author;
        ImageView imageView;
        TextView delete;
        TextView icon;
        TextView effectivePrice;
        TextView price;
        TextView cashback;
        TextView icon1;
        View view;

        public Holder(View view) {
            listItem = (TextView) view.findViewById(R.id.book_search_adapter_text);
            author = (TextView) view.findViewById(R.id.book_search_adapter_text_author);
            imageView = (ImageView) view.findViewById(R.id.bookSearchListAdapterImageView);
            delete = (TextView) view.findViewById(R.id.book_search_adapter_delete);
            icon = (TextView) view.findViewById(R.id.icon);
            effectivePrice = (TextView) view.findViewById(R.id.book_search_adapter_text_effective_price);
            price = (TextView) view.findViewById(R.id.book_search_adapter_text_price);
            cashback = (TextView) view.findViewById(R.id.book_search_adapter_text_cashback);
            icon1 = (TextView) view.findViewById(R.id.icon1);
            this.view=view;
        }
    }
}
