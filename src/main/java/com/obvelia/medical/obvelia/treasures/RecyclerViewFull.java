/*
 * Shows each TreasuresModel's post as HTML in a WebView row, with a single row type for every
 * position. Binding loads the post and records the first fully visible position in positionScroll.
 * The holder turns on JavaScript, image loading and pinch zoom at normal text size.
 */
package com.obvelia.medical.obvelia.treasures;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.TreasuresModel;
import com.obvelia.medical.obvelia.model.User;

import java.util.ArrayList;

public class RecyclerViewFull extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public static LayoutInflater layoutInflater;
    public ArrayList<TreasuresModel> treasuresModels;
    Context context;
    public int positionScroll=0;
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    User user;
    TextView status;
    SeekBar seekBar;
    LinearLayoutManager linearLayoutManager;


    /**
     * Only the context, the list and the layout manager are set here. The list must be non-null
     * because getItemCount reads its size.
     */
    public RecyclerViewFull(Context context, ArrayList<TreasuresModel> treasuresModels, LinearLayoutManager linearLayoutManager) {
        this.context = context;
        this.treasuresModels = treasuresModels;
        this.linearLayoutManager = linearLayoutManager;


    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.treasure_recycler_view_full, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return treasuresModels.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {



        try{
            final ViewHolder viewHolder = (ViewHolder) holder;
            String post=treasuresModels.get(position).getPost();
            // Unlike the list rows, no asset base URL is given, so relative references in the post
            // are not resolved against the app's assets.
            viewHolder.webView.loadDataWithBaseURL(null, ""+post, "text/html", "utf-8", null);
            // findFirstCompletelyVisibleItemPosition returns -1 when no row is fully visible, for
            // example when a row is taller than the screen, and the previous positionScroll is
            // then kept.
            if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() != -1) {
                positionScroll = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
            }

        }catch (Exception ex){

        }

    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports TYPE_ITEM, so onCreateViewHolder ignores viewType.
        return TYPE_ITEM;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.webView)

        WebView webView;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            try{

                webView.getSettings().setLoadsImagesAutomatically(true);
                webView.getSettings().setJavaScriptEnabled(true);
                // Text zoom 100 renders at normal size, compared with 60 in the list rows, and the
                // built-in zoom controls allow pinch zoom.
                webView.getSettings().setTextZoom(100);
                webView.getSettings().setBuiltInZoomControls(true);
                // SCROLLBARS_INSIDE_OVERLAY draws scroll bars over the content without adding padding.
                webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                webView.setClickable(true);
            }catch (Exception ex){

            }

        }
    }
}
