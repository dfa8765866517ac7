/*
 * Drives an outer vertical list in which each row shows one book category's name above a
 * horizontal list of that category's books. Every bind builds a new BookListAdapter for the row's
 * books and passes it this adapter's context and fragment manager, so tapping a book can open its
 * detail screen. The category list is kept by reference, so the caller must notify the adapter
 * after changing it.
 */
package com.obvelia.medical.obvelia.ecommerce.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.BookCategory;
import com.obvelia.medical.obvelia.model.BookSearch;

import java.util.ArrayList;

public class BookAdapter extends RecyclerView.Adapter<BookAdapter.ViewHolder>{

   Context context;
    FragmentManager fragmentManager;
     /**
      * Public and shared with the caller; getItemCount reads its size, so it must not be null.
      */
     public  ArrayList<BookCategory> bookCategories;

    public BookAdapter(Context context,ArrayList<BookCategory> bookCategories,FragmentManager fragmentManager) {
        this.context=context;
        this.fragmentManager=fragmentManager;
        this.bookCategories=bookCategories;
    }

    @Override
    public BookAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =LayoutInflater.from(parent.getContext()).inflate(R.layout.book_layout_page_one,parent,false);
        ViewHolder viewHolder= new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public int getItemCount() {return bookCategories.size();}

    @Override
    public void onBindViewHolder(BookAdapter.ViewHolder holder, int position) {

        // A new manager is made on each bind because a LayoutManager can be attached to only one
        // RecyclerView at a time. It is attached only when the category has books.
        LinearLayoutManager linearLayoutManager= new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,
                false);

        // If the font asset cannot be loaded, the error is swallowed and the title keeps its
        // current typeface.
        try {
            Typeface typeface= Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
            holder.textView.setTypeface(typeface);
        }catch (Exception e){}

        holder.textView.setText(bookCategories.get(position).getBookCategory());

        ArrayList<BookSearch> bookArrayList=bookCategories.get(position).getBookArrayList();

        // A null or empty book list clears the inner adapter, so a recycled row does not keep
        // showing the books of the category it held before.
        if(bookArrayList !=null && bookArrayList.size()>0 ) {
            BookListAdapter bookListAdapter = new BookListAdapter(context, bookArrayList, fragmentManager);
            holder.recyclerView.setLayoutManager(linearLayoutManager);
            holder.recyclerView.setNestedScrollingEnabled(false);
            holder.recyclerView.setAdapter(bookListAdapter);
        } else {
            holder.recyclerView.setAdapter(null);
        }


    }

    /**
     * Static, so it keeps no reference to the adapter; its three views are filled by
     * ButterKnife.bind in the constructor.
     */
    public  static class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.book_layout_page_one_text)
        public TextView textView;

        @BindView(R.id.book_layout_page_one_recycler)
        public RecyclerView recyclerView;

        @BindView(R.id.book_layout_page_one)
        public LinearLayout linearLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
