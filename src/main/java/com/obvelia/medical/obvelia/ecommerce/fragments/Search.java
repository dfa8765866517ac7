/*
 * Search screen with a text field, a cancel button and a suggestion list. Touching the field, or
 * shortening its text, fills the list from searches saved in the local database. Typing more than
 * three characters asks EcomHelper for related searches, and the keyboard's editor action runs the
 * full search when a connection exists. searchString holds the last text acted on, and flag
 * records whether the short-text list may be loaded again, so repeated events with the same text
 * do no work. The shown flag keeps show from running twice.
 */
package com.obvelia.medical.obvelia.ecommerce.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTouch;
import butterknife.Unbinder;

import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerEcommerce;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerEcommerceSearches;
import com.obvelia.medical.obvelia.Ecommerce;
import com.obvelia.medical.obvelia.Helper.Connectivity;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.ecommerce.EcomHelper;
import com.obvelia.medical.obvelia.ecommerce.adapters.BookSearchListAdapter;
import com.obvelia.medical.obvelia.model.BookSearch;

import java.util.HashMap;

public class Search extends DialogFragment {
    @BindView(R.id.toolbar_search_editText)
    EditText editText;
    @BindView(R.id.toolbar_search_back)
    ImageView back;
    @BindView(R.id.toolbar_search_cancel)
    LinearLayout cancel;
    @BindView(R.id.toolbar_search_list_view)
    ListView listView;
    private boolean shown;
    Unbinder unbinder = null;
    EcomHelper ecomHelper;
    DatabaseHandler db;
    DatabaseHandlerEcommerce dhe;
    /**
     * Starts as "a" so that the first touch on an empty field differs from it: "" is not equal to
     * "a", so saved searches are loaded.
     */
    public String searchString = "a";
    FragmentManager fragmentManager;
    SharedPreferences sharedPreferences;
    String aes;
    int searchType = 1;
    DatabaseHandlerEcommerceSearches databaseHandlerEcommerceSearches;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Hides the shared footer while searching; the active screen number becomes 9.
        Ecommerce.footer.setVisibility(View.GONE);
        Ecommerce.fragmentNumber = 9;
        sharedPreferences = getContext().getSharedPreferences("medicine", Context.MODE_PRIVATE);
        aes = sharedPreferences.getString("AESKey", "");
        fragmentManager = getFragmentManager();
        ecomHelper = new EcomHelper();
        db = new DatabaseHandler(getContext());
        dhe = new DatabaseHandlerEcommerce();
        databaseHandlerEcommerceSearches = new DatabaseHandlerEcommerceSearches();
        // The list stays hidden until some suggestions are loaded.
        listView.setVisibility(View.GONE);
        return view;
    }

    @OnClick(R.id.toolbar_search_back)
    void onBack() {
        getActivity().onBackPressed();
    }

    /**
     * 0 after a touch or a long query, meaning the next drop to short text reloads the saved
     * searches; the reload sets it back to 1.
     */
    int flag = 1;

    /**
     * Returns false, so the touch is not consumed and the EditText still gets focus and cursor
     * handling. It runs on each touch event, and the searchString check stops the list from being
     * rebuilt for the same text.
     */
    @OnTouch(R.id.toolbar_search_editText)
    public boolean OnClickEditText() {
        cancel.setVisibility(View.VISIBLE);
        flag = 0;
        String des = editText.getText().toString();
        // Only text under three characters loads saved searches; longer text leaves the current
        // list as it is.
        if (des.length() < 3) {
            if (!this.searchString.equals(des)) {
                this.searchString = des;
                HashMap<Integer, BookSearch> bookSearchStringSuggestion = getEcomSearches();
                if (bookSearchStringSuggestion.size() > 0) {
                    BookSearchListAdapter bookSearchListAdapter = new BookSearchListAdapter(bookSearchStringSuggestion, "", fragmentManager);
                    listView.setAdapter(bookSearchListAdapter);
                    listView.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE keeps the list's space in the layout, unlike the GONE set in
                    // onCreateView.
                    listView.setVisibility(View.INVISIBLE);
                }

            }

        }
        return false;
    }

    /**
     * Clearing the text fires the text watchers; after a touch, flag is 0, so the saved searches
     * are shown again.
     */
    @OnClick(R.id.toolbar_search_cancel)
    public void clickCancel() {
        editText.setText("");
        Ecommerce.hideKeyboard(getContext());
        editText.clearFocus();
        getView().clearFocus();
    }

    /**
     * Adds a new TextWatcher to editText on each call; the binding calls this from its own
     * onTextChanged.
     */
    public void textChanged() {
        String des = editText.getText().toString();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String des = s.toString();
                // More than three characters, such as "abcd", asks for related searches; three or
                // fewer fall to the saved-search branch when flag is 0.
                if (s.toString().length() > 3) {
                    if (!searchString.equals(des)) {
                        searchString = des;
                        // Related searches are requested only below 15 characters. A 20-character
                        // query still updates searchString and flag but sends nothing.
                        if (searchString.length() < 15) {
                            ecomHelper.getRelatedSearch(getContext(), des, db, fragmentManager, listView, aes);
                        }
                        // Marks that a long query was handled, so a later shortening reloads the
                        // saved searches.
                        flag = 0;
                    }
                } else if (flag == 0) {
                    flag = 1;
                    if (!searchString.equals(des)) {
                        searchString = des;
                        HashMap<Integer, BookSearch> bookSearchStringSuggestion = getEcomSearches();
                        if (bookSearchStringSuggestion.size() > 0) {
                            BookSearchListAdapter bookSearchListAdapter = new BookSearchListAdapter(bookSearchStringSuggestion, "", fragmentManager);
                            listView.setAdapter(bookSearchListAdapter);
                            listView.setVisibility(View.VISIBLE);
                        } else {
                            listView.setVisibility(View.INVISIBLE);
                        }

                    }

                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Handles text under three characters with the same steps as the short-text branch
                // above, adding a null check on the map.
                if (s.length() < 3) {
                    if (flag == 0) {
                        flag = 1;
                        if (!searchString.equals(s.toString())) {
                            searchString = s.toString();
                            HashMap<Integer, BookSearch> bookSearchStringSuggestion = getEcomSearches();
                            if (bookSearchStringSuggestion != null && bookSearchStringSuggestion.size() > 0) {
                                BookSearchListAdapter bookSearchListAdapter = new BookSearchListAdapter(bookSearchStringSuggestion, "", fragmentManager);
                                listView.setAdapter(bookSearchListAdapter);
                                listView.setVisibility(View.VISIBLE);
                            } else {
                                listView.setVisibility(View.INVISIBLE);
                            }

                        }

                    }
                }
            }

        });

    }

    /**
     * Returns every saved search row from the local database, keyed by integer.
     */
    HashMap<Integer, BookSearch> getEcomSearches() {
        HashMap<Integer, BookSearch> ecommerceBooks = databaseHandlerEcommerceSearches.getAllEcommSearchData(db);
        return ecommerceBooks;
    }

    /**
     * Returns true to consume the editor action. The full text, whatever its length, is searched
     * only when Connectivity reports a connection; otherwise a toast is shown.
     */
    @OnEditorAction(R.id.toolbar_search_editText)
    public boolean editorAction() {
        String searchText = editText.getText().toString();
        if (Connectivity.isConnected(getContext())) {
            ecomHelper.search(searchText, getContext(), fragmentManager, aes);
        } else {
            Toast.makeText(getContext(), "No Internet Connection Found !", Toast.LENGTH_SHORT).show();
        }

        return true;
    }

    public boolean isShown() {
        return shown;
    }

    public void show(FragmentManager manager, String tag) {
        if (!shown) {
            shown = true;
            super.show(manager, tag);
        }
    }

    /**
     * Returns -1 instead of a back-stack id when the dialog is already shown.
     */
    public int show(FragmentTransaction transaction, String tag) {
        if (!shown) {
            shown = true;
            return super.show(transaction, tag);
        }
        return -1;
    }

    /**
     * The flag is cleared only after the superclass dismiss has run.
     */
    public void dismiss() {
        super.dismiss();
        shown = false;
    }

    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
        shown = false;
    }


    // Called when the dialog is dismissed
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        shown = false;
    }


}
