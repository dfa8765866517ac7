/*
 * Shows one treasure entry full screen: HTML from content is rendered in a WebView, and a header
 * shows the entry's section, topic, id, bookmark state and a premium lock. The caller fills the
 * public fields (host Treasures, treasuresModel, content, position) before onCreateView runs,
 * because that method reads them once to fill the header and to hide the paging arrows at the ends
 * of the list. Links the page opens with app: or share: schemes are caught and turned into native
 * actions, using values returned by JavaScript functions in the page. Header clicks hand paging,
 * bookmarking and dialogs back to the host.
 */
package com.obvelia.medical.obvelia.treasures.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.Helper.HelperUtil;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.Helper.TouchImageView;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.Treasures;
import com.obvelia.medical.obvelia.model.TreasuresModel;
import com.obvelia.medical.obvelia.notification.NotificationHelper;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FullViewWebview extends Fragment {
    /**
     * HTML body loaded into the WebView; it is empty by default, so an unset value renders a blank
     * page.
     */
    public String content = "";
    /**
     * Host screen that supplies the pager, user, premium flag, API key and bookmark store; every
     * use is null-checked, so the fragment still renders without it.
     */
    public Treasures treasures;
    public TreasuresModel treasuresModel;
    /**
     * Index of this page in treasures.treasuresModels; it decides which arrows are hidden and is
     * the base for the one-step paging in left and right.
     */
    public int position;
    Unbinder unbinder = null;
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
    @BindView(R.id.left)
    TextView left;
    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.free)
    LinearLayout free;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.treasure_recycler_view_full, container, false);
        // Binding fills webView and the other annotated fields, so it must come before any of them
        // is touched.
        unbinder = ButterKnife.bind(this, view);
        WebSettings settings = webView.getSettings();
        settings.setLoadsImagesAutomatically(true);
        // JavaScript is needed because the link handler below calls page functions such as
        // getImgSrc and getLocation.
        settings.setJavaScriptEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // Fixing text zoom at 100 percent keeps the page's text size independent of the system
        // font scale.
        settings.setTextZoom(100);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);
        // Pinch zoom works through the built-in controls while the on-screen zoom buttons stay
        // hidden.
        settings.setDisplayZoomControls(false);
        if (treasuresModel != null) {
            // Only an isBookmarked value of 1 shows the bookmark drawable; any other value shows
            // bookmark_new.
            if (treasuresModel.getIsBookmarked() == 1) {
                bookmark_icon.setImageResource(R.drawable.bookmark);
            } else {
                bookmark_icon.setImageResource(R.drawable.bookmark_new);
            }
            // The lock overlay shows only for a non-premium user (premiumUser 0) on a non-free
            // entry (isFree 0); without a host it stays hidden.
            if (treasures != null && treasures.premiumUser == 0 && treasuresModel.getIsFree() == 0) {
                free.setVisibility(View.VISIBLE);
            } else {
                free.setVisibility(View.GONE);
            }
            bookmark_linear.setVisibility(View.VISIBLE);
            more_linear.setVisibility(View.VISIBLE);
            logo.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            text1.setText(treasuresModel.getSectionName());
            text2.setText("Treasure #" + treasuresModel.getId());
            subText.setText(treasuresModel.getTopicName());
            number.setText("#" + treasuresModel.getId());
        }
        // Fonts and arrow visibility share one try block, so a missing asset or null context skips
        // both the typefaces and the arrow hiding without notice.
        try {
            Typeface font_opensans = Typeface.createFromAsset(getContext().getAssets(), "OpenSans-Regular.ttf");
            Typeface font_fontawesome = Typeface.createFromAsset(getContext().getAssets(), "fontawesome-webfont.ttf");
            text1.setTypeface(font_opensans);
            text2.setTypeface(font_opensans);
            subText.setTypeface(font_opensans);
            number.setTypeface(font_opensans);
            left.setTypeface(font_fontawesome);
            right.setTypeface(font_fontawesome);
            // Arrows are only ever hidden, never shown again: in a 5-item list, position 0 hides
            // left and position 4 hides right.
            if (position == 0) {
                left.setVisibility(View.INVISIBLE);
            }
            if (treasures != null && treasures.treasuresModels != null && position == treasures.treasuresModels.size() - 1) {
                right.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {

        }
        webView.setWebChromeClient(new MyWebChromeClient());
        // Concatenating with an empty string turns a null content into the text "null" rather than
        // passing null.
        String newData = "" + content;
        // Using the asset folder as base URL makes relative paths in the HTML resolve to files
        // under android_asset.
        webView.loadDataWithBaseURL("file:///android_asset/", newData, "text/html", "utf-8", null);
        // Catches custom-scheme links the page opens; returning true stops the WebView from
        // loading them itself.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // app:userClicked closes the screen by sending a back press to the hosting
                // activity; exceptions, such as having no activity attached, are ignored.
                if (url != null && url.startsWith("app:userClicked")) {
                    try {
                        getActivity().onBackPressed();
                    } catch (Exception ex) {
                    }
                    return true;
                } else if (url != null && url.startsWith("app:zoomImage")) {
                    // evaluateJavascript exists from API 19 on, so only those devices get the
                    // value back here; older ones just run a variant function whose result never
                    // returns to this code.
                    if (Build.VERSION.SDK_INT > 18) {
                        webView.evaluateJavascript("getImgSrc();", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                // evaluateJavascript hands back a JSON-encoded value, so a string
                                // arrives in double quotes; cutting the first and last character
                                // gives the raw path, e.g. "img/a.png" with its quotes becomes
                                // img/a.png.
                                String location = s.substring(1, s.length() - 1);
                                Dialog dialog = new Dialog(getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setContentView(R.layout.image_dialog);
                                dialog.show();
                                TouchImageView imageView = dialog.findViewById(R.id.image);
                                // GIFs load through Glide and other images through Picasso with a
                                // placeholder; a RuntimeException from either is ignored, leaving
                                // the dialog open and empty.
                                if (location.endsWith(".gif")) {
                                    try {
                                        Glide.with(getContext()).load(location).into(imageView);
                                    } catch (RuntimeException ignored) {
                                    }
                                } else {
                                    try {
                                        Picasso.with(getContext()).load(location).placeholder(R.drawable.progress_image).into(imageView);
                                    } catch (RuntimeException ignored) {
                                    }
                                    // The 4x zoom limit is set only for the non-GIF path.
                                    imageView.setMaxZoom(4f);
                                }

                            }
                        });
                    } else {
                        webView.loadUrl("javascript:getImgSrc1();");
                    }

                    return true;
                } else if (url != null && url.startsWith("app:openWindow")) {
                    if (Build.VERSION.SDK_INT > 18) {
                        webView.evaluateJavascript("getLocation()", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                try {
                                    if (s != null && !s.equals("")) {
                                        // Quotes are removed only when both ends have one.
                                        if (s.charAt(0) == '"' && s.charAt(s.length() - 1) == '"') {
                                            s = s.substring(1, s.length() - 1);
                                        }
                                        // split takes a regular expression, so each dot matches
                                        // any character. Elements 1 and 2 are passed on, e.g.
                                        // a.::.b.::.c gives b and c; fewer than three parts
                                        // throws, and the exception is caught and printed.
                                        String[] locationSplit = s.split(".::.");
                                        NotificationHelper mNotificationHelper = new NotificationHelper();
                                        mNotificationHelper.nextIntent(locationSplit[1], locationSplit[2], getActivity(), 0, getContext());
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                            }
                        });
                    } else {
                        webView.loadUrl("javascript:getLocation1();");
                    }

                    return true;
                } else if (url != null && url.startsWith("share:share")) {
                    if (Build.VERSION.SDK_INT > 18) {
                        // The javascript: prefix is read by the JS engine as a statement label, so
                        // getShareString() still runs.
                        webView.evaluateJavascript("javascript:getShareString()", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                Intent share = new Intent(Intent.ACTION_SEND);
                                share.setType("text/plain");
                                // Every double quote is removed, including any inside the text,
                                // and escaped \n sequences become real line breaks, so the quoted
                                // value a\nb arrives as two lines.
                                s = s.replace("\"", "");
                                s = s.replace("\\n", "\n");
                                share.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                                share.putExtra(Intent.EXTRA_TEXT, s);
                                // A chooser asks the user which app should receive the text.
                                startActivity(Intent.createChooser(share, "Share via"));
                            }
                        });
                    } else {
                        webView.loadUrl("javascript:getShareString1();");
                    }
                    return true;
                }

                // Any other URL, or a null one, is left to load normally in the WebView.
                return false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            }
        });
        return view;
    }

    @OnClick(R.id.left)
    public void left() {
        try {
            if (treasures != null && treasures.pager != null) {
                treasures.pager.setCurrentItem(position - 1);
            }
        } catch (Exception e) {

        }
    }

    @OnClick(R.id.right)
    public void right() {
        try {
            if (treasures != null && treasures.pager != null) {
                treasures.pager.setCurrentItem(position + 1);
            }
        } catch (Exception e) {

        }
    }

    @OnClick(R.id.bookmark_linear)
    public void bookmarkLinear() {
        try {
            if (treasures != null && treasures.premiumUser == 0 && treasuresModel.getIsFree() == 0 && treasures.user != null) {
                HelperUtil helperUtil = new HelperUtil();
                helperUtil.showDialog(getActivity(), "Looks like you are trying to bookmark a premium video.", "Want to check StudyPeak Premium plans?", "VIEW PLANS", 0, 1);
            } else {
                IResult callback = new IResult() {
                    @Override
                    public void notifySuccess(JSONObject result) {
                        try {
                            // On success the stored state is flipped, 1 to 0 or 0 to 1, instead of
                            // being read from the response, and the new value is written to the
                            // local database; notifyError does nothing, so a failed request leaves
                            // icon and model as they were.
                            if (treasuresModel.getIsBookmarked() == 1) {
                                treasuresModel.setIsBookmarked(0);
                                bookmark_icon.setImageResource(R.drawable.bookmark_new);

                            } else {
                                treasuresModel.setIsBookmarked(1);
                                bookmark_icon.setImageResource(R.drawable.bookmark);
                            }
                            if (treasures != null && treasures.databaseTreasures != null) {
                                treasures.databaseTreasures.updateBookmarked(treasuresModel);
                            }

                        } catch (Exception e) {

                        }

                    }

                    @Override
                    public void notifyError(String requestType, VolleyError error) {

                    }
                };

                HelperVolley mVolleyService = new HelperVolley(callback, getContext());
                if (treasures != null && treasures.user != null) {
                    Map<String, String> params = new HashMap<>();
                    params.put("email", treasures.user.getEmail());
                    params.put("appName", Constant.appName);
                    params.put("platform", "android");
                    params.put("version", "28");
                    params.put("apiKey", treasures.apiKey);
                    params.put("courseID", "" + treasures.user.getCourseId());
                    params.put("treasureID", "" + treasuresModel.getId());
                    mVolleyService.postDataVolleyJsonParams("POSTCALL", "https://api.example/bookmarkTreasures", params);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Menu, jump and lock clicks open host dialogs and do nothing without a host.
     */
    @OnClick(R.id.more_linear)
    public void more_linear() {
        if (treasures != null) {
            treasures.showMoreDialog(treasuresModel);
        }
    }

    @OnClick(R.id.number)
    public void number() {
        if (treasures != null) {
            treasures.showJumpDialog();
        }
    }

    @OnClick(R.id.lock)
    public void lockPopup() {
        if (treasures != null) {
            treasures.showPremiumDialog();
        }
    }

    /**
     * Confirms every page alert() at once and returns true, so no alert dialog is shown and the
     * script goes on.
     */
    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            result.confirm();
            return true;
        }
    }
}
