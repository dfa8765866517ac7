/*
 * Lets the user type a blog search query and sends it, with the user's course id, to a remote
 * article search. On success it parses the results, passes them through the local blog store, puts
 * them in BlogSearchFragment's static list, and replaces the main container with that fragment.
 * onCreateView creates the helpers, preferences value and network checker that editorAction and
 * searchBlog use, so searching only works once the view exists. Without a connection a dialog
 * offers to retry the current query. The shared Blog progress bar is shown while a request runs on
 * a fast connection, and hidden on success, on error and on view creation.
 */
package com.obvelia.medical.obvelia.blog.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.Unbinder;

import com.android.volley.VolleyError;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerBlog;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerEcommerceSearches;
import com.obvelia.medical.obvelia.Helper.Connectivity;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.Helper.NetworkConnection;
import com.obvelia.medical.obvelia.Helper.VolleyOperations;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.blog.Blog;
import com.obvelia.medical.obvelia.blog.BlogHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Search extends DialogFragment {

    @BindView(R.id.toolbar_blog_search_edit)
    EditText editText;
    @BindView(R.id.toolbar_blog_search_back)
    ImageView back;
    @BindView(R.id.toolbar_blog_search_back_Cancel)
    LinearLayout cancel;
    public String searchString = "a";
    DatabaseHandlerBlog databaseHandlerBlog;
    DatabaseHandlerEcommerceSearches databaseHandlerEcommerceSearches;
    Unbinder unbinder = null;
    BlogHelper blogHelper;
    String aes;
    NetworkConnection nw;
    int searchType = 1;
    SharedPreferences sharedPreferences;
    Typeface font1;
    int flag = 1;
    FragmentManager fragmentManager;

    /**
     * The context must be an Activity because it is cast to one. When nothing has focus the method
     * returns without hiding anything, since there is no window token to use.
     */
    public static void hideKeyboard(Context mcontext) {
        InputMethodManager imm = (InputMethodManager) mcontext.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = ((Activity) mcontext).getCurrentFocus();
        if (view == null) {
            return;
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        Blog.progressBar.setVisibility(View.INVISIBLE);
        final View view = inflater.inflate(R.layout.blog_search_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // If the font asset cannot be loaded, the field keeps its default typeface.
        try {
            font1 = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");
            editText.setTypeface(font1);
        }catch (Exception e){}
        // The AES key is read once here and later handed through searchBlog to updateSearchBlog.
        sharedPreferences = getContext().getSharedPreferences("medicine", Context.MODE_PRIVATE);
        aes = sharedPreferences.getString("AESKey", "");
        fragmentManager = getFragmentManager();
        blogHelper = new BlogHelper();
        databaseHandlerBlog = new DatabaseHandlerBlog();
        nw = new NetworkConnection(getContext());
        Blog.progressBar.setVisibility(View.INVISIBLE);

        return view;

    }

    @OnClick(R.id.toolbar_blog_search_back)
    void onBack() {
        // Hides the progress bar before handing the press to the activity, so it does not stay
        // visible on the previous screen.
        Blog.progressBar.setVisibility(View.GONE);
        getActivity().onBackPressed();
    }

    @OnClick(R.id.toolbar_blog_search_back_Cancel)
    public void clickCancel(){
        // Empties the query, hides the keyboard and drops focus from both the field and the whole
        // view.
        editText.setText("");
        hideKeyboard(getContext());
        editText.clearFocus();
        getView().clearFocus();


    }

    /**
     * Runs for any editor action on the field, and an empty query does nothing. It always returns
     * true, so the action is consumed.
     */
    @OnEditorAction(R.id.toolbar_blog_search_edit)
    public boolean editorAction() {
        String query = editText.getText().toString();
        if (query.length() != 0) {
            if(nw.isConnectingToInternet()){
                // The progress bar appears only on a fast connection. On a slow one the request
                // still runs, but without the indicator.
                if(Connectivity.isConnectedFast(getContext())) {
                    Blog.progressBar.setVisibility(View.VISIBLE);
                }
                // The user is loaded from local storage if missing, because searchBlog reads its
                // course id.
                if(Blog.user == null) Blog.user = new DataHandlerUser().getUser(getContext());
                searchBlog(query, getContext(),databaseHandlerBlog, aes);
            }
            else{
                Connection_Dialog();
            }
        }
        return true;
    }

    public void searchBlog(final String query, final Context context,
                           final DatabaseHandlerBlog dhb, final String aes) {

        // Callback that HelperVolley runs when the request finishes.
        IResult mResultCallback  = new IResult() {
            @Override
            public void notifySuccess(JSONObject response) {
                try{
                    // Expects an "articlesList" array. If that key is missing the call throws, and
                    // the rest of this block is skipped.
                    JSONArray jsonarray = response.getJSONArray("articlesList");
                    VolleyOperations volleyOperations = new VolleyOperations();
                    if(Blog.user == null) Blog.user = new DataHandlerUser().getUser(context);
                    ArrayList<com.obvelia.medical.obvelia.model.Blog> data2 = volleyOperations.getBlogsArrayList(jsonarray);

                    // The list returned by updateSearchBlog, not the parsed one, is what gets
                    // displayed.
                    ArrayList<com.obvelia.medical.obvelia.model.Blog> data = dhb.updateSearchBlog(data2, aes);
                    Blog.progressBar.setVisibility(View.INVISIBLE);
                    BlogSearchFragment blogSearchFragment = new BlogSearchFragment();
                    // Must be set before the commit, because the new fragment reads this static
                    // list in its onCreateView.
                    BlogSearchFragment.blogArrayList = data;
                    FragmentManager fm = getFragmentManager();
                    Fragment fragmentexpand = fm.findFragmentByTag(BlogSearchFragment.class.getName());
                    // Replaces the container only when no BlogSearchFragment with this tag is
                    // already added. Otherwise only the static list changes.
                    if (fragmentexpand == null || !fragmentexpand.isAdded()) {
                        try {
                            // Exceptions from committing, such as after the activity's state is
                            // saved, are caught so the callback ends quietly.
                            getFragmentManager().beginTransaction()
                                    .replace(R.id.mainFragmentContainer, blogSearchFragment, blogSearchFragment.getClass().getName())
                                    .addToBackStack("blog")
                                    .commit();
                        } catch (NullPointerException | IllegalStateException e) {
                        }
                    }
                }catch (Exception ex){}

            }

            // A failed request hides the progress bar and says so; the screen is otherwise
            // unchanged.
            @Override
            public void notifyError(String requestType, VolleyError error) {
                Blog.progressBar.setVisibility(View.INVISIBLE);
                Toast.makeText(context, "Search failed. Please try again.", Toast.LENGTH_SHORT).show();
            }
        };
        HelperVolley mVolleyService = new HelperVolley(mResultCallback, getContext());
        try {
            if(Blog.user == null) Blog.user = new DataHandlerUser().getUser(context);
            // The body is built as plain text. For example, course id 12 and query "flu" give
            // "courseID=12&search=flu".
            mVolleyService.postDataVolleyParamsEncrypted("POSTCALL", "courseID=" + Blog.user.getCourseId() + "&search="
                    + query, getContext(), "https://learning.example/api/app/v2/articleSearch.php");
        }catch (Exception ex){}
    }

    /**
     * Tracks whether the dialog is showing, so repeated show calls do nothing until a dismiss
     * resets it.
     */
    private boolean shown;

    public boolean isShown() {
        return shown;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (!shown) {
            shown = true;
            super.show(manager, tag);
        }
    }

    /**
     * Returns -1 in place of a back stack id when the dialog is already shown.
     */
    @Override
    public int show(FragmentTransaction transaction, String tag) {
        if (!shown) {
            shown = true;
            return super.show(transaction, tag);
        }
        return -1;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        shown = false;
    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
        shown = false;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        shown = false;
    }

    /**
     * Builds a non-cancelable connection error dialog, so only its two buttons can close it.
     */
    private void Connection_Dialog() {
        final Dialog dialog = new Dialog(getContext());
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.connection_error);
        final TextView ok = dialog.findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK does nothing while still offline. Once online it closes the dialog and
                // searches with the field's current text, read at click time.
                if(nw.isConnectingToInternet()) {
                    dialog.dismiss();
                    if(Blog.user == null) Blog.user = new DataHandlerUser().getUser(getContext());
                    searchBlog(editText.getText().toString(), getContext(),databaseHandlerBlog, aes);

                }
            }
        });
        final TextView close = dialog.findViewById(R.id.connection_error_dismiss);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
