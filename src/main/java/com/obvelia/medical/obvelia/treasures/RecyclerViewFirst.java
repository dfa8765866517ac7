/*
 * Renders the treasures list. Each row shows one TreasuresModel's HTML post in a WebView with its
 * section, topic and id, a bookmark icon, and a lock overlay for non-free items when the user is
 * not premium. Binding also moves the external SeekBar to show how far the first fully visible row
 * is through the list. Taps inside the page arrive as app: URLs and, like the number, more and
 * lock views, are passed on to the shared Treasures object. Bookmark taps post to a server, and
 * only on success flip the model's flag, its icon and its local database row.
 */
package com.obvelia.medical.obvelia.treasures;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseTreasures;
import com.obvelia.medical.obvelia.Helper.HelperUtil;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.Treasures;
import com.obvelia.medical.obvelia.model.TreasuresModel;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medical.obvelia.notification.NotificationHelper;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class RecyclerViewFirst extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public static LayoutInflater layoutInflater;
    public ArrayList<TreasuresModel> treasuresModels;
    Activity context;
    Treasures treasures;
    /**
     * Holds the last known first fully visible position and keeps it across binds in which no row
     * is fully visible.
     */
    public int positionScroll=0;
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    User user;
    TextView status;
    SeekBar seekBar;
    LinearLayoutManager linearLayoutManager;
    int lastCount;
    String apiKey;
    /**
     * A value of 0 means a non-premium user; together with an item's isFree of 0 it locks that
     * item.
     */
    int isPremiun;


    public RecyclerViewFirst(Activity context, ArrayList<TreasuresModel> treasuresModels, User user, SeekBar seekBar, LinearLayoutManager linearLayoutManager, TextView status, Treasures treasures, String apikey, int isPremium) {
        this.context = context;
        this.treasuresModels = treasuresModels;
        this.user = user;
        this.status = status;
        this.seekBar = seekBar;
        this.linearLayoutManager = linearLayoutManager;
        // Taken once from the list size at construction and used as the divisor for the progress
        // value, so it does not follow later changes to the list. The list must be non-null here.
        this.lastCount = treasuresModels.size() - 1;
        this.treasures = treasures;
        this.apiKey = apikey;
        this.isPremiun = isPremium;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.treasures_recycler_first, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return treasuresModels.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int positionClick) {
        try {
            final ViewHolder viewHolder = (ViewHolder) holder;
            // The holder keeps its current model and position so that its click listeners, created
            // once in the constructor, act on whichever item it was last bound to after recycling.
            viewHolder.treasuresModel = treasuresModels.get(positionClick);
            viewHolder.positionClick = positionClick;
            String post = treasuresModels.get(positionClick).getPost();
            // The asset base URL lets relative references in the post resolve against the app's
            // assets folder. ""+post turns a null post into the text null.
            viewHolder.webView.loadDataWithBaseURL("file:///android_asset/", "" + post, "text/html", "utf-8", null);
            try {
                // -1 means no row is fully visible, and positionScroll then keeps its earlier
                // value.
                if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() != -1) {
                    positionScroll = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                }
                if (treasures != null) {
                    // The row at treasures.curr gets the border background and every other row the
                    // filled one. With no Treasures object the background is left as it was
                    // inflated or last bound.
                    if (positionClick == treasures.curr) {
                        viewHolder.linear_back.setBackgroundResource(R.drawable.background_border_green);
                    } else {
                        viewHolder.linear_back.setBackgroundResource(R.drawable.background_color_green);
                    }
                }
                float current = (float) positionScroll;
                float last = (float) lastCount;
                // Progress is a percentage of the last index. With 11 items lastCount is 10, so
                // positionScroll 5 gives 5/10*100 = 50 and positionScroll 10 gives 100. With a
                // single item both values are 0, float 0/0 is NaN, and the int cast yields 0.
                int progress_value = (int) ((current / last) * 100);
                // Errors in this scroll and progress block are caught separately, so the labels
                // and bookmark below are still bound.
                seekBar.setProgress(progress_value);
            } catch (Exception ex) {

            }
            // An isBookmarked value of 1 shows the filled bookmark drawable; any other value shows
            // bookmark_new.
            if(treasuresModels.get(positionClick).getIsBookmarked()==1){
                viewHolder.bookmark_icon.setImageResource(R.drawable.bookmark);
            }else{
                viewHolder.bookmark_icon.setImageResource(R.drawable.bookmark_new);
            }

            viewHolder.text1.setText(treasuresModels.get(positionClick).getSectionName());
            viewHolder.subText.setText(treasuresModels.get(positionClick).getTopicName());
            viewHolder.number.setText("#"+treasuresModels.get(positionClick).getId());
            viewHolder.text2.setText("Treasure #"+treasuresModels.get(positionClick).getId());

            // The lock overlay is hidden unless both isPremiun and isFree are 0. A non-premium
            // user on a non-free item sees it, while a premium user or a free item does not.
            if (!(isPremiun == 0 && treasuresModels.get(positionClick).getIsFree() == 0)) {
                viewHolder.notfree.setVisibility(View.GONE);
            } else {
                viewHolder.notfree.setVisibility(View.VISIBLE);
            }

        } catch (Exception ex) {

        }

    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.webView)
        WebView webView;
        @BindView(R.id.text1)
         TextView text1;
        @BindView(R.id.text2)
         TextView text2;
        @BindView(R.id.bookmark_linear)
         LinearLayout bookmark_linear;
        @BindView(R.id.bookmark_icon)
         ImageView bookmark_icon;
        @BindView(R.id.more_linear)
         LinearLayout more_linear;
        @BindView(R.id.subText)
         TextView subText;
        @BindView(R.id.number)
         TextView number;
        @BindView(R.id.linear_back)
        LinearLayout linear_back;

        @BindView(R.id.cardview)
        CardView cardView;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.logo)
        ImageView logo;
        @BindView(R.id.free)
        LinearLayout notfree;
        @BindView(R.id.lock)
        ImageView lock;
        int positionClick;
        @BindView(R.id.relativeLayout)
        RelativeLayout relativeLayout;

        TreasuresModel treasuresModel;
        public ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            try{
                if(treasures!=null) {
                    if (treasures.width != 0) {
                        ViewGroup.LayoutParams params = webView.getLayoutParams();
                        // Above 500 the WebView is made 300 narrower and treasures.offset is set
                        // to 150, half that amount; for example a width of 1080 gives 780. At 500
                        // or below the width is kept and offset is reset to 0.
                        if(treasures.width>500){
                            params.width=treasures.width-300;
                            treasures.offset =150;
                        }else{
                            treasures.offset =0;

                        }
                        webView.setLayoutParams(params);
                        // The same LayoutParams object is given to the lock overlay, so the
                        // overlay takes the WebView's width.
                        notfree.setLayoutParams(params);
                    }
                }
                webView.getSettings().setLoadsImagesAutomatically(true);
                webView.getSettings().setJavaScriptEnabled(true);
                // Text is drawn at 60 percent zoom with the wide viewport, compared with 100
                // percent in the full view.
                webView.getSettings().setTextZoom(60);
                webView.getSettings().setUseWideViewPort(true);
                webView.setClickable(true);
                // The page signals user actions through "app:" pseudo-URLs
                webView.setWebViewClient(new WebViewClient(){
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Returning true stops the WebView from navigating to the app: URL. The
                        // tap opens the full view at the holder's current positionClick.
                        if (url != null && url.startsWith("app:userClicked")) {
                            try {
                                if(treasures!=null){
                                    treasures.clickToFullView(positionClick);
                                }
                            } catch (Exception ex) {
                            }
                            return true;
                        } else if (url != null && url.startsWith("app:openWindow")) {
                            // evaluateJavascript exists only from API 19, which SDK_INT > 18
                            // tests. It hands the result of getLocation() back as a JSON-encoded
                            // value.
                            if(Build.VERSION.SDK_INT > 18){
                                webView.evaluateJavascript("getLocation()", new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String s) {
                                        try {
                                            if (s != null && !s.equals("")) {
                                                String s1 = s;
                                                // Strip the quotes around the returned JavaScript string
                                                if (s1.charAt(0) == '"' && s1.charAt(s1.length() - 1) == '"') {
                                                    // For example, the returned text "abc", including
                                                    // its surrounding quote marks, becomes abc.
                                                    s1 = s1.substring(1, s1.length() - 1);
                                                }
                                                // The second and third parts become the arguments to
                                                // nextIntent, so the string needs at least three
                                                // parts. With fewer, the index error is caught and
                                                // printed.
                                                final String[] values = s1.split(".::.");
                                                NotificationHelper notificationHelper = new NotificationHelper();
                                                notificationHelper.nextIntent(values[1], values[2], context, 0, context.getApplicationContext());
                                            }
                                        }catch (Exception ex){
                                            ex.printStackTrace();
                                        }

                                    }
                                });
                            }else{
                                // Below API 19 the page's getLocation1() is run through a
                                // javascript: URL, and no result comes back to this code.
                                webView.loadUrl("javascript:getLocation1();");
                            }

                            return true;
                        }
                        // Any other URL returns false, so the WebView loads it itself.
                        return false;
                    }

                    @Override
                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    }
                });
                // The font is read from assets for each holder created. If it fails, the four
                // setTypeface calls are skipped, but the click listeners below are still attached.
                Typeface type= Typeface.createFromAsset(itemView.getContext().getAssets(),"OpenSans-Regular.ttf");
                text1.setTypeface(type);
                text2.setTypeface(type);
                subText.setTypeface(type);
                number.setTypeface(type);
            }catch (Exception ex){

            }

            number.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(treasures!=null){
                        treasures.clickToFullView(positionClick);
                    }

                }
            });
            lock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(treasures!=null){
                        treasures.showPremiumDialog();
                    }
                }
            });
            bookmark_linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Only an unlocked item, by the same test as the overlay in
                        // onBindViewHolder, sends a bookmark request. A locked item shows the
                        // premium dialog instead.
                        if(!(isPremiun==0 && treasuresModel.getIsFree()==0)){
                            IResult callBack = new IResult() {
                                @Override
                                public void notifySuccess(JSONObject response) {
                                    try {
                                        if(treasuresModel.getIsBookmarked()==1){
                                            treasuresModel.setIsBookmarked(0);
                                            bookmark_icon.setImageResource(R.drawable.bookmark_new);
                                        }else {
                                            treasuresModel.setIsBookmarked(1);
                                            bookmark_icon.setImageResource(R.drawable.bookmark);
                                        }
                                        DatabaseTreasures databaseTreasures = new DatabaseTreasures();
                                        // The changed model is saved locally, then the adapter's
                                        // list, which holds this same model object, is handed back
                                        // to treasures.treasuresModels.
                                        databaseTreasures.updateBookmarked(treasuresModel);
                                        if (treasuresModels != null) {
                                            if (treasures != null) {
                                                treasures.treasuresModels = treasuresModels;
                                            }
                                        }
                                    } catch (Exception ex) {

                                    }

                                }

                                @Override
                                public void notifyError(String requestType, VolleyError error) {

                                }
                            };
                            HelperVolley helperVolley=new HelperVolley(callBack, itemView.getContext());
                            if (user != null) {
                                HashMap<String, String> hashMap = new HashMap<>();
                                hashMap.put("email", user.getEmail());
                                hashMap.put("appName", Constant.appName);
                                hashMap.put("platform", "android");
                                hashMap.put("version", "28");
                                hashMap.put("apiKey",apiKey);
                                hashMap.put("courseID",""+user.getCourseId());
                                hashMap.put("treasureID",""+treasuresModel.getId());
                                helperVolley.postDataVolleyJsonParams("POSTCALL", "https://web.studyapp.example/bookmarkTreasures",hashMap);

                            }
                        }else{
                            HelperUtil helperUtil=new HelperUtil();
                            helperUtil.showDialog(context,"Looks like you are trying to bookmark a premium Treasure.","Want to check StudyApp Premium plans?","View Plans",0,1);
                        }
                    }catch (Exception ex){

                    }

                }
            });
            more_linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   if(treasures!=null){
                       // The more menu gets the holder's current model, which is null if the
                       // holder has not been bound yet.
                       treasures.showMoreDialog(treasuresModel);
                   }
                }
            });

        }
    }
}
