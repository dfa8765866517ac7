/*
 * Shows a list of Blog items in a RecyclerView, one row for each entry in blogArrayList, and lets
 * each row open the full article or start a share chooser. onCreateViewHolder inflates a row, and
 * its GenericViewHolder binds the views and sets the click handlers once. onBindViewHolder fills
 * the image, title and intro, and stores the Blog on the holder, which the Read more handler reads
 * later. That handler passes the Blog to a BlogDetailFragment, records its id in the static
 * blogId, and swaps it into the main fragment container. addAll appends to the same list the
 * adapter shows.
 */
package com.obvelia.medical.obvelia.blog.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.blog.fragment.BlogDetailFragment;
import com.obvelia.medical.obvelia.model.Blog;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class BlogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This holds the caller's list by reference, so items added by the caller or by addAll show up
     * here once the adapter is notified.
     */
    public ArrayList<Blog> blogArrayList;
    Context context;
     SharedPreferences pref;
    FragmentManager fragmentManager;
    int search;
    /**
     * Static, so the id of the last article opened from any BlogAdapter instance can be read
     * app-wide.
     */
    public static int blogId;
    SharedPreferences.Editor editor;


    public BlogAdapter(Context context, ArrayList<Blog> blogArrayList, FragmentManager fragmentManager,int search) {
        this.context=context;
        this.blogArrayList=blogArrayList;
        pref = context.getSharedPreferences("medicine", Context.MODE_PRIVATE);
        this.fragmentManager=fragmentManager;
        this.search=search;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // attachToRoot is false because RecyclerView attaches the row itself. Passing parent still
        // lets the row's layout params resolve against it.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.blog_recycler_view_adapter, parent, false);
        GenericViewHolder viewHolder = new GenericViewHolder(itemView);

        return viewHolder;
    }

    private Blog getItem(int position) {
        return blogArrayList.get(position);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final Blog blog = blogArrayList.get(position);
        final GenericViewHolder genericViewHolder = (GenericViewHolder) holder;

        // Picasso loads the image in the background and sets it on the row's ImageView when it is
        // ready.
        Picasso.with(context).load(blog.getImage()).into(genericViewHolder.imageView);
        genericViewHolder.textViewHead.setText(blog.getName());
        genericViewHolder.textViewIntro.setText(blog.getIntro());
        // Kept on the holder because the click handlers are created once per holder and must act
        // on whichever Blog the row currently shows.
        genericViewHolder.blog = blog;
    }

    @Override
    public int getItemCount() {
        return blogArrayList.size();
    }

    /**
     * Appends each Blog in order and keeps duplicates. Nothing is notified here, so the caller
     * must call notifyDataSetChanged, as BlogListFragment.loadNextPage1 does. A null argument
     * throws NullPointerException.
     */
    public void addAll(ArrayList<Blog> blogArrayList0) {

        for (Blog blog : blogArrayList0) {
            blogArrayList.add(blog);

        }
    }

    class GenericViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.blog_recycler_view_adapter_imageView)ImageView imageView;
        @BindView(R.id.blog_recycler_view_adapter_textView)TextView textViewHead;
        @BindView(R.id.blog_recycler_view_adapter_introText)TextView textViewIntro;
        @BindView(R.id.blog_recycler_view_adapter_read_more)TextView readMore;
        @BindView(R.id.blog_recycler_view_adapter_share_linear)LinearLayout share;
        Typeface font1;
        public Blog blog;
        public GenericViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            // If the font asset cannot be loaded, the exception is swallowed and the three text
            // views keep their default typeface.
            try {
                font1 = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
                readMore.setTypeface(font1);
                textViewIntro.setTypeface(font1);
                textViewHead.setTypeface(font1);
            }
            catch (Exception ex){

            }
            readMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    BlogDetailFragment fragment = new BlogDetailFragment();
                    fragment.blog = GenericViewHolder.this.blog;
                    blogId =GenericViewHolder.this.blog.getId();

                    try{
                        Fragment fragment1 = fragmentManager.findFragmentByTag(BlogDetailFragment.class.getName());
                        // Opens the detail screen only when no BlogDetailFragment is already added
                        // under its class-name tag, so repeated taps do not stack more copies.
                        if (fragment1 == null || !fragment1.isAdded()) {
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            transaction.replace(R.id.mainFragmentContainer,fragment,fragment.getClass().getName());
                            // Putting the transaction on the back stack lets Back return to the
                            // list.
                            transaction.addToBackStack(null);
                            transaction.commit();
                        }}
                    catch (NullPointerException e)
                    {
                        Log.d("null exception :",e.getMessage());
                    } catch (IllegalStateException e) {
                        Log.d("IllegalStateExc",e.getMessage());
                    }
                    catch (IllegalArgumentException e){

                    }
                    catch ( Exception e){
                        Log.d("Exception :",e.getMessage());
                    }
                }
            });

            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Builds a plain-text ACTION_SEND intent and wraps it in a chooser so the user
                    // picks the target app. The subject and body are the constant strings below,
                    // not text from the row's Blog.
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "Here is the share content body");
                    context.startActivity(Intent.createChooser(sendIntent, "Share via"));
                }
            });
        }
    }
}
