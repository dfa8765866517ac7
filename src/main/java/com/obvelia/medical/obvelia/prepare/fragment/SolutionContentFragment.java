/*
 * Shows one solution page in a pager: HTML content in a WebView, previous and next links, and a
 * bookmark icon. The host sets content, position, totalN, solution and solutionsDisplay before the
 * view is created. shouldOverrideUrlLoading catches taps on special links in the page and calls
 * page JavaScript to fetch a question id, the page HTML, an image source or a bookmark value. With
 * that value it opens the ask-doubt screen, stores the HTML, shows a zoomable image, starts the
 * video screen or stores the bookmark. Below API 19 the page returns values through the AndroidApp
 * JavaScript interface instead, and the bookmark icon stores its change only after the server
 * reports success.
 */
package com.obvelia.medical.obvelia.prepare.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.Helper.CharacterCoding;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.Helper.TouchImageView;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.SolutionsDisplay;
import com.obvelia.medical.obvelia.VideoActivity;
import com.obvelia.medical.obvelia.WebView1;
import com.obvelia.medical.obvelia.model.Solution;
import com.obvelia.medical.obvelia.prepare.Topic_Data_Activity;
import com.obvelia.medical.obvelia.testSeries.fragments.AnaysisFragment;
import com.obvelia.medical.obvelia.testSeries.fragments.SolutionFragment;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

import org.json.JSONObject;

public class SolutionContentFragment extends Fragment {

    /**
     * onCreateView loads this raw HTML into the WebView, so it must be set before the view is
     * created.
     */
    public String content = "";
    @BindView(R.id.blog_detail_content)
    WebView webView;
    @BindView(R.id.left)
    TextView left;
    @BindView(R.id.right)
    TextView right;
    /**
     * position is this page's pager index. A page hides its next link when position equals totalN,
     * so totalN is the last index, not a count: with totalN 4, page 4 hides the link and page 3
     * shows it.
     */
    public int position, totalN;
    Unbinder unbinder = null;
    @BindView(R.id.number)
    ImageView number;
    SharedPreferences sharedPreferences;
    String aes;
    /**
     * The save and bookmark actions change this object in place before writing it through
     * solutionsDisplay.
     */
    public Solution solution;
    public SolutionsDisplay solutionsDisplay;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedIntstanceState) {
        View v = inflater.inflate(R.layout.solution_content_layout, container, false);
        unbinder = ButterKnife.bind(this, v);

        // JavaScript must be on, because every link handler below calls page functions through
        // evaluateJavascript or javascript: URLs.
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // Text zoom is fixed at 100 percent so the system font size setting does not scale the
        // solution text.
        webView.getSettings().setTextZoom(100);

        sharedPreferences = getActivity().getSharedPreferences("medicine", Context.MODE_PRIVATE);
        aes = sharedPreferences.getString("AESKey", "");

        // evaluateJavascript does not exist below API 19, so the javascript: URLs used there can
        // only return values through this interface, named AndroidApp.
        if(Build.VERSION.SDK_INT < 19) {
            webView.addJavascriptInterface(new SolutionContentFragment.WebViewJavaScriptInterface(getContext()), "AndroidApp");
        }

        webView.setWebChromeClient(new MyWebChromeClient());
        StringBuilder stringHtml = new StringBuilder();
        stringHtml.append(content);
        // Both links start hidden and the position checks below show them again; the left link's
        // text is set here in code.
        left.setVisibility(View.INVISIBLE);
        right.setVisibility(View.INVISIBLE);
        left.setText("<< PREV");

        // A stored flag of 0 shows the bookmark_new drawable and any other value shows bookmark.
        // With no solution the layout's own image stays.
        if (solution != null) {
            if (solution.getIsBookMarked() == 0) {
                number.setImageResource(R.drawable.bookmark_new);
            } else {
                number.setImageResource(R.drawable.bookmark);
            }
        }

        if (position == 0) {
            left.setVisibility(View.INVISIBLE);
        } else {
            left.setVisibility(View.VISIBLE);
        }
        if (position == totalN) {
            right.setVisibility(View.INVISIBLE);
        } else {
            right.setVisibility(View.VISIBLE);
        }

        // Using the asset folder as base URL lets relative paths in content resolve to files in
        // the app's assets.
        webView.loadDataWithBaseURL("file:///android_asset/", stringHtml.toString(), "text/html", "utf-8", null);

        // Each handled scheme returns true so the WebView does not try to load it; any other URL
        // returns false and loads normally.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if(url!=null && url.startsWith("ios:askDoubt")) {
                    if(Build.VERSION.SDK_INT>18) {
                        webView.evaluateJavascript("getQuesID();", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                // evaluateJavascript returns its result JSON-encoded, so a string
                                // arrives in double quotes. The quotes are stripped only when both
                                // ends have one, so "\"123\"" becomes 123.
                                if(s!=null && !s.equals("")) {
                                    String unquotedQuesId = s;
                                    if (s.charAt(0) == '"' && s.charAt(s.length() - 1) == '"') {
                                        unquotedQuesId = s.substring(1, s.length() - 1);
                                    }
                                    Intent intent = new Intent(getContext(), WebView1.class);
                                    intent.putExtra("name", "Ask Doubt");
                                    intent.putExtra("quesId", unquotedQuesId);
                                    // The paper id comes from the static AnaysisFragment.paperId,
                                    // so that field must already hold this paper's id.
                                    intent.putExtra("paperId", AnaysisFragment.paperId);
                                    startActivity(intent);
                                }
                            }
                        });
                    } else {
                        // This branch has no callback; the id can only come back through the
                        // AndroidApp interface, e.g. receiveQuesID.
                        webView.loadUrl("javascript:getQuesID1();");
                    }
                    return true;
                } else if(url!=null && url.startsWith("ios:saveToDB")) {
                    if(Build.VERSION.SDK_INT>18) {
                        webView.evaluateJavascript("getQuesID();", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                // The question id is only checked for presence. The HTML is then
                                // fetched with a second, nested call.
                                if(s!=null && !s.equals("")) {
                                    webView.evaluateJavascript("getHtml();", new ValueCallback<String>() {
                                        @Override
                                        public void onReceiveValue(String html) {
                                            if(html!=null && !html.equals("")) {
                                                SolutionFragment.viewSolutions=2;
                                                // The JSON result escapes quotes and other
                                                // characters, so it is unescaped first and its outer
                                                // quote pair is then cut off: "\"<p>a</p>\"" becomes
                                                // <p>a</p>. The in-memory solution always changes;
                                                // the stored row changes only when solutionsDisplay
                                                // and its data handler exist.
                                                String unEscapedString = CharacterCoding.unescapeJava(html);
                                                unEscapedString = unEscapedString.substring(1,unEscapedString.length()-1);
                                                solution.setHtml(unEscapedString);
                                                if(solutionsDisplay!=null && solutionsDisplay.dataHandlerAnalysis!=null) {
                                                    solutionsDisplay.dataHandlerAnalysis.updateSolutionInfo(solution, getContext(), unEscapedString);
                                                }
                                            }
                                        }
                                    });
                                }
                            }
                        });
                    } else {
                        webView.loadUrl("javascript:getHtml1();");
                    }
                    return true;
                } else if(url!=null && url.startsWith("app:zoomImage")) {
                    if(Build.VERSION.SDK_INT>18) {
                        webView.evaluateJavascript("getImgSrc();", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                // The first and last characters are dropped as the JSON quotes
                                // around the source string.
                                String img = s.substring(1, s.length() - 1);
                                final Dialog dialogAddQues = new Dialog(getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                                dialogAddQues.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialogAddQues.setContentView(R.layout.image_dialog);
                                dialogAddQues.show();
                                TouchImageView imageView = (TouchImageView) dialogAddQues.findViewById(R.id.image);
                                // Sources ending in .gif are loaded with Glide, all others with
                                // Picasso and a placeholder; only the Picasso branch raises the
                                // zoom limit to 4x.
                                if (img.endsWith(".gif")) {
                                    // A RuntimeException from loading is swallowed, which leaves
                                    // the dialog open without an image.
                                    try {
                                        Glide.with(getContext())
                                                .load(img)
                                                .into(imageView);
                                    } catch (RuntimeException e) {

                                    }
                                } else {
                                    try {
                                        Picasso.with(getContext()).load(img).placeholder(R.drawable.progress_image).into(imageView);
                                    } catch (RuntimeException e) {

                                    }
                                    imageView.setMaxZoom(4f);
                                }
                            }
                        });
                    } else {
                        webView.loadUrl("javascript:getImgSrc1();");
                    }
                    return true;
                } else if(url!=null && url.startsWith("app:openVideoSolution")) {
                    if(Build.VERSION.SDK_INT>18) {
                        // The returned value goes into the quesID extra unchanged, JSON quotes
                        // included. Several static fields are written before the activity starts,
                        // so the paper id also sits in Constant.videoID and Constant.paperIDAna.
                        // Below API 19 this link is consumed and nothing else happens.
                        webView.evaluateJavascript("getQuesNoForVideo();", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                Intent intent = new Intent(getActivity(), VideoActivity.class);
                                Topic_Data_Activity.refresh = 0;
                                Constant.videoID = AnaysisFragment.paperId;
                                Constant.paperIs = 1;
                                intent.putExtra("subjectId", AnaysisFragment.paperId);
                                intent.putExtra("uniqueId", AnaysisFragment.paperId);
                                intent.putExtra("paper", "1");
                                intent.putExtra("quesID", s);
                                Constant.paperIDAna = AnaysisFragment.paperId;
                                Constant.paperNameAnal = "";
                                startActivity(intent);
                            }
                        });
                    }

                    return true;
                } else if(url!=null && url.startsWith("app:bookmark")) {
                    if(Build.VERSION.SDK_INT>18) {
                        webView.evaluateJavascript("getBookmarkValue();", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                SolutionFragment.viewSolutions=2;
                                // Any result that contains the character 1 counts as bookmarked,
                                // e.g. "\"1\"", and anything else unbookmarks. The flag is stored
                                // locally with no server call, and the icon image is not changed
                                // here.
                                if (s.contains("1")) {
                                    solution.setIsBookMarked(1);
                                    solutionsDisplay.dataHandlerAnalysis.bookMarkQuestion(solution, 1);
                                    // getContext() is checked because the callback can run after
                                    // the fragment is detached.
                                    if (getContext() != null)
                                        Toast.makeText(getContext(), "Bookmarked", Toast.LENGTH_LONG).show();
                                } else {
                                    solution.setIsBookMarked(0);
                                    solutionsDisplay.dataHandlerAnalysis.bookMarkQuestion(solution, 0);
                                    if (getContext() != null)
                                        Toast.makeText(getContext(), "Unbookmarked", Toast.LENGTH_LONG).show();
                                }
                            }
                        });
                    }
                    return true;
                }
                else {
                    return false;
                }
            }
        });

        return v;
    }

    /**
     * Moves the pager to position - 1; any exception from the pager is swallowed.
     */
    @OnClick(R.id.left)
    public void left() {
        try {
            if (solutionsDisplay != null && solutionsDisplay.pager != null) {
                solutionsDisplay.pager.setCurrentItem(position - 1);

            }
        } catch (Exception e) {

        }
    }

    /**
     * Moves the pager to position + 1; this link is hidden on the page whose position equals
     * totalN.
     */
    @OnClick(R.id.right)
    public void right() {
        try {
            if (solutionsDisplay != null && solutionsDisplay.pager != null) {
                solutionsDisplay.pager.setCurrentItem(position + 1);

            }
        } catch (Exception e) {

        }
    }

    /**
     * A tap first asks the server for the other state. The local flag, stored row and icon take
     * that requested state only in notifySuccess, so a failed request changes nothing.
     */
    @OnClick(R.id.number)
    public void bookMarkQuestion() {
        if (solutionsDisplay != null) {
            // requested is final, so the callback applies the value chosen at tap time even if the
            // flag changes before the response arrives.
            final int requested = solution.getIsBookMarked() == 0 ? 1 : 0;
            IResult iResult = new IResult() {
                @Override
                public void notifySuccess(JSONObject jsonObject) {
                    SolutionFragment.viewSolutions=2;
                    solution.setIsBookMarked(requested);
                    solutionsDisplay.dataHandlerAnalysis.bookMarkQuestion(solution, requested);
                    number.setImageResource(requested == 1 ? R.drawable.bookmark : R.drawable.bookmark_new);

                }

                @Override
                public void notifyError(String requestType, VolleyError error) {

                }
            };
            HelperVolley helperVolley = new HelperVolley(iResult, getContext());
            // Any exception while building the parameters, such as a null user on
            // solutionsDisplay, drops the tap without sending anything.
            try {
                HashMap<String, String> headerData = new HashMap<>();
                // The POST parameters are the user's email, the paper and question ids, the
                // flipped status, the app name, a fixed version string, the platform and the
                // apiKey from solutionsDisplay.
                headerData.put("email", solutionsDisplay.user.getEmail());
                headerData.put("paperID", solution.getPaperId());
                headerData.put("quesID", solution.getQuesId() + "");
                // bookmarkStatus asks for the state after the flip; notifySuccess stores it.
                if (solution.getIsBookMarked() == 0) {
                    headerData.put("bookmarkStatus", "1");
                } else {
                    headerData.put("bookmarkStatus", "0");
                }
                headerData.put("appName", Constant.appName);
                headerData.put("version", "28");
                headerData.put("platform", "android");
                headerData.put("apiKey", solutionsDisplay.apiKey);
                helperVolley.postDataVolleyJsonParams("POSTCALL", "https://web.app.example/prepare/bookmark", headerData);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Confirming the JsResult hands control back to the page script, and returning true marks the
     * alert as handled, so the page never shows an alert dialog.
     */
    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            result.confirm();
            return true;
        }
    }

    public class WebViewJavaScriptInterface {
        Context context;

        public WebViewJavaScriptInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void makeToast(String message, boolean lengthLong) {
            Toast.makeText(context, message, (lengthLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT)).show();
        }

        @JavascriptInterface
        public void hello() {
        }


        @JavascriptInterface
        public void receivePhone() {
        }

        /**
         * Strips quotes the same way as the evaluateJavascript path. quesID must not be empty,
         * since charAt(0) on an empty string throws.
         */
        @JavascriptInterface
        public void receiveQuesID(String quesID) {
            Intent intent = new Intent(getContext(), WebView1.class);

            String unquotedQuesId = quesID;
            if(quesID.charAt(0)=='"' && quesID.charAt(quesID.length()-1)=='"'){
                unquotedQuesId = quesID.substring(1,quesID.length()-1);
            }
            intent.putExtra("name", "Ask Doubt");
            intent.putExtra("quesId", unquotedQuesId);
            intent.putExtra("paperId", AnaysisFragment.paperId);
            startActivity(intent);
        }

        /**
         * Unlike the newer path, this one keeps any surrounding quotes, changes only the in-memory
         * solution, and skips both the database update and the viewSolutions flag.
         */
        @JavascriptInterface
        public void receiveHtml(String html) {
            String unEscapedString = CharacterCoding.unescapeJava(html);
            if(unEscapedString!=null && !unEscapedString.equals("")) {
                solution.setHtml(unEscapedString);
            }
        }

        /**
         * Expects a quoted source and drops its first and last characters. Every image is loaded
         * with Picasso, with no gif branch or placeholder.
         */
        @JavascriptInterface
        public void getImgSrc(String img) {
            img = img.substring(1, img.length() - 1);
            final Dialog dialogAddQues = new Dialog(getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialogAddQues.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogAddQues.setContentView(R.layout.image_dialog);
            dialogAddQues.show();
            TouchImageView imageView = (TouchImageView) dialogAddQues.findViewById(R.id.image);
            try {
                Picasso.with(getContext()).load(img).into(imageView);
            } catch (RuntimeException e) {

            }
            imageView.setMaxZoom(4f);
        }
    }
}
