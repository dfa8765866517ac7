/*
 * Shows image URLs from a position-keyed map as rounded thumbnails in a RecyclerView, in one of
 * two modes set by main. With main 1 it inflates book_view_adapter and stores the RecyclerView in
 * a static field shared by all instances. With main 0 it inflates activity_ecommerce, outlines
 * position 0 in green, and on a tap clears the outline on every holder recorded so far, outlines
 * the tapped one and scrolls the shared RecyclerView to its position. That scroll relies on a main
 * 1 adapter having been constructed first.
 */
package com.obvelia.medical.obvelia.ecommerce.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvelia.medical.obvelia.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

public class BookViewAdapter extends RecyclerView.Adapter<BookViewAdapter.viewHolder> {

    /**
     * Filled during binding so a tap can reset the outline on every holder seen so far.
     */
    public ArrayList<viewHolder> viewHolderArrayList= new ArrayList<>();

    Context context;
    HashMap<Integer,String> hashMap;
    int main=0;
    /**
     * Static, so it is shared by all adapters; only a main 1 instance sets it.
     */
    static RecyclerView recyclerView;

    public BookViewAdapter(Context context, HashMap<Integer,String> hashMap , int main, RecyclerView recyclerView){
        this.context=context;
        this.hashMap=hashMap;
        this.main=main;
        if (main==1) this.recyclerView=recyclerView;
    }
    @Override
    public int getItemCount(){
        // Keys must run from 0 to size minus 1, since binding reads hashMap.get(position).
        return hashMap.size();
    }
    @Override
    public BookViewAdapter.viewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view ;
        if(main==1) {
            view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.book_view_adapter, parent, false);
        }
        else {
                view=LayoutInflater.from((parent.getContext()))
                        .inflate(R.layout.activity_ecommerce,parent,false);
        }
        BookViewAdapter.viewHolder rcv = new BookViewAdapter.viewHolder(view);
        return rcv;
    }
    public class viewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.book_view_adapter)
        public ImageView imgThumbnail;
        Context context;
        String string;
        RecyclerView recyclerView;
        private AdapterView.OnItemClickListener clickListener;
        int position;
        int main;

        public viewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // holder.main stays 0 unless a main 1 adapter bound this holder, so taps act
                    // only in main 0 mode.
                    if(main==0) {

                        // Clears the highlight on every holder bound so far.
                        for(int i=0;i<viewHolderArrayList.size();i++){
                            viewHolderArrayList.get(i).imgThumbnail.setBackgroundResource(R.color.white);
                        }
                        imgThumbnail.setBackgroundResource(R.drawable.rounded_color_greem_outline);
                        BookViewAdapter.recyclerView.scrollToPosition(position);
                    }
                }
            });
        }
    }
    @Override
    public void onBindViewHolder(viewHolder holder, final int position) {
        // Each holder is kept once, however often it is rebound.
        if(!viewHolderArrayList.contains(holder)) viewHolderArrayList.add(holder);
        Picasso.with(context)
                .load(hashMap.get(position))
                .transform(new RoundedCornersTransformation(5,5))
                .into(holder.imgThumbnail);
        holder.context=context;
        holder.string=hashMap.get(position);
        // Stored so that a tap can scroll to this item.
        holder.position=position;
        if(main==1) {
            holder.recyclerView=recyclerView;
            holder.main=1;

        }
        // At bind time the outline goes only on position 0; an outline set by a tap on another
        // item lasts only until that holder is bound again.
        if(main==0 && position==0) holder.imgThumbnail.setBackgroundResource(R.drawable.rounded_color_greem_outline);
        else if(main==0) holder.imgThumbnail.setBackgroundResource(R.color.white);

    }



}
