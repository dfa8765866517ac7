/*
 * Shows a vertical list of treasure posts, each row rendering its HTML in a WebView with its id
 * below it. Taps on the number, or links starting with "app:userClicked" inside the post, call
 * Treasures.clickToFullView with the row's position. The lock icon calls showPremiumDialog. Each
 * bind also records in positionScroll the first fully visible row, read from the layout manager
 * the caller passed in.
 */
package com.obvelia.medical.obvelia.treasures;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.Treasures;
import com.obvelia.medical.obvelia.model.TreasuresModel;

import java.util.ArrayList;

public class GridViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    Context context;
    public ArrayList<TreasuresModel> treasuresModels;
    LinearLayoutManager gridLayoutManager;
    Treasures treasures;
    /**
     * Last first-fully-visible position seen during binding. It keeps its old value while no row
     * is fully visible.
     */
    public int positionScroll;
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    /**
     * 0 marks a non-premium user; see the free view check in onBindViewHolder.
     */
    int premiumUser;

    public GridViewAdapter(Context context, ArrayList<TreasuresModel> ranges, LinearLayoutManager gridLayoutManager, Treasures treasures,int premiumUser) {
        this.context = context;
        this.treasuresModels = ranges;
        this.gridLayoutManager = gridLayoutManager;
        this.treasures = treasures;
        this.premiumUser =premiumUser;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        final View view;

        view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.treasures_grid_view, viewGroup, false);
        return new ViewHolder(view);
    }



    @Override
    public int getItemCount() {
        return treasuresModels.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so onCreateViewHolder ignores viewType.
        return TYPE_ITEM;
    }

    public class ViewHolder extends RecyclerView.ViewHolder  {
        @BindView(R.id.webView)
        WebView webView;

        @BindView(R.id.number)
        TextView number;
        /**
         * Set on every bind, so the click listeners made once in the constructor report the row
         * the holder now shows rather than the one it was created for.
         */
        int positionClick;

        @BindView(R.id.free)
        LinearLayout free;

        @BindView(R.id.lock)
        ImageView lock;



        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // If a setting or the font fails, the rest of this block is skipped, but the click
            // listeners below are still set.
            try {
                webView.getSettings().setLoadsImagesAutomatically(true);
                webView.getSettings().setJavaScriptEnabled(true);
                // Text zoom is a percentage, so 20 draws the post text at a fifth of normal size.
                // The wide view port makes the WebView honour the page's viewport width.
                webView.getSettings().setTextZoom(20);
                webView.getSettings().setUseWideViewPort(true);




                Typeface font = Typeface.createFromAsset(itemView.getContext().getAssets(), "OpenSans-Regular.ttf");
                number.setTypeface(font);

            } catch (Exception e) {
            }

            number.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(treasures !=null){
                        treasures.clickToFullView(positionClick);
                    }
                }
            });

            lock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (treasures != null) {
                        treasures.showPremiumDialog();
                    }
                }
            });




            webView.setWebViewClient(new WebViewClient() {

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // A link to "app:userClicked" opens the full view for this row. Returning true
                    // for every URL keeps the WebView from navigating anywhere, so any other link
                    // does nothing.
                    if (url != null && url.startsWith("app:userClicked")) {
                        try {
                            if(treasures !=null){
                                treasures.clickToFullView(positionClick);
                            }

                        } catch (Exception e) {
                        }
                    }
                    return true;
                }
            });
        }

    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder1, int i) {

        // Any failure here, such as a holder of another type, is caught, and the row may then be
        // only partly bound.
        try {
            final ViewHolder viewHolder = (ViewHolder) viewHolder1;

            viewHolder.positionClick = i;
            String post = treasuresModels.get(i).getPost();

            // The base URL lets relative links in the post resolve to app assets. "" + post
            // turns a null post into the text "null".
            viewHolder.webView.loadDataWithBaseURL("file:///android_asset/", "" + post, "text/html", "utf-8", null);
            // For example, an id of 42 is shown as "#42".
            viewHolder.number.setText("#" + treasuresModels.get(i).getId());

            // -1 means no row is fully visible. The position is fetched twice, and the second
            // result is the one stored.
            if (gridLayoutManager.findFirstCompletelyVisibleItemPosition() != -1)
                positionScroll = gridLayoutManager.findFirstCompletelyVisibleItemPosition();

            // The free view is shown only when premiumUser is 0 and the item's isFree is 0. For
            // example, premiumUser 1 with isFree 0 hides it.
            if(premiumUser==0 && treasuresModels.get(i).getIsFree()==0){
                viewHolder.free.setVisibility(View.VISIBLE);
            }else {
                viewHolder.free.setVisibility(View.GONE);
            }

        } catch (Exception e) {
        }
    }



}
