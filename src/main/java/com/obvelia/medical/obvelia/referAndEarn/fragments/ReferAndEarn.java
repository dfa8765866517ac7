/*
 * On creation, a signed-in user triggers volley(). Its reply fills the three prepcash texts and
 * the friend table, and shows l1 only while the contact panel is hidden. Tapping linear calls
 * openContacts(), which first checks the READ_CONTACTS permission, then reads one entry per number
 * in fetchContacts() and lists them with setContacts(). The static selectedContactsHashMap is the
 * shared selection: select-all, search and Contact_List_Adapter all use it. onClickSend posts its
 * values as a JSON array; on success it clears the selection, goes back to the main panel and
 * reloads.
 */
package com.obvelia.medical.obvelia.referAndEarn.fragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.android.volley.VolleyError;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.Helper.VolleyOperations;
import com.obvelia.medical.obvelia.LoginHelper;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.Contacts;
import com.obvelia.medical.obvelia.model.ReferredList;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medical.obvelia.packages.Packages;
import com.obvelia.medical.obvelia.referAndEarn.adapters.Contact_List_Adapter;
import com.obvelia.medical.obvelia.referAndEarn.adapters.Referred_List_Adapter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The refer screen. The main panel (two) shows the user's prepcash and the friends already
 * referred (l1, shown once there is at least one); "Invite friends" opens the contact panel (one),
 * where phone contacts are picked (search, select all) and sent an invite.
 */
public class ReferAndEarn extends Fragment {
    /**
     * Starts hidden; selectAll shows it only while the selection holds at least one contact.
     */
    @BindView(R.id.send)
    public TextView send;
    /**
     * The contact panel. Its visibility also decides whether a reply from volley() may show l1.
     */
    @BindView(R.id.one)
    public LinearLayout linearLayout;
    @BindView(R.id.two)
    public RelativeLayout relativeLayout;
    /**
     * The friend table. It stays hidden until a reply lists at least one friend.
     */
    @BindView(R.id.l1)
    public LinearLayout linearLayoutBottom;
    @BindView(R.id.select_all_radio_btn)
    CheckBox select_all_radio_btn;
    @BindView(R.id.contact_list)
    ListView contact_list;
    /**
     * Bound through an id from another package's R class; refer_and_earn_fragment must still
     * contain that id, or binding throws.
     */
    @BindView(com.facebook.R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(com.obvelia.medicine.R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.total_prepcash)
    TextView total_prepcash;
    @BindView(R.id.free_prepcash)
    TextView free_prepcash;
    @BindView(R.id.refered_prepcash)
    TextView referredPrepcash;
    @BindView(R.id.free)
    LinearLayout free;
    @BindView(R.id.earn_free_prepcash)
    TextView earn_free_prepcash;
    @BindView(R.id.packages)
    TextView packages;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.editText2)
    EditText editText2;
    @BindView(R.id.linear)
    LinearLayout linearLayoutL;

    /**
     * Index 0 is the header row (VolleyOperations.getReferredList puts an empty entry first), so a
     * size above 1 means at least one friend.
     */
    public ArrayList<ReferredList> referredLists;
    /**
     * The contacts picked for the invite, keyed by phone number. Contact_List_Adapter fills it.
     */
    public static HashMap<String, Contacts> selectedContactsHashMap = new HashMap<>();

    /**
     * Every contact read by fetchContacts(). Search always filters this full list, never the
     * filtered one.
     */
    ArrayList<Contacts> contacts = new ArrayList<>();
    /**
     * The contacts currently shown. Select-all picks from this list, so checking it after a search
     * selects only the matches.
     */
    ArrayList<Contacts> listedContacts = new ArrayList<>();
    Contact_List_Adapter contactListAdapter;
    User user;
    Unbinder unbinder;
    /**
     * Checked in onRequestPermissionsResult to tell this request apart from any other.
     */
    static final int REQUEST_CODE_READ_CONTACTS = 124;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.refer_and_earn_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        try {
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "OpenSans-Regular.ttf");
            text1.setTypeface(typeface);
            text2.setTypeface(typeface);
            total_prepcash.setTypeface(typeface);
            free_prepcash.setTypeface(typeface);
            referredPrepcash.setTypeface(typeface);
            send.setTypeface(typeface);
        } catch (Exception e) {
        }
        // A new map for each view, so picks from an earlier visit to this screen do not carry
        // over.
        selectedContactsHashMap = new HashMap<>();
        send.setVisibility(View.GONE);
        // Initial state: only the main panel is visible, and the contact panel and friend table
        // wait for user action or data.
        linearLayout.setVisibility(View.GONE);
        relativeLayout.setVisibility(View.VISIBLE);
        linearLayoutBottom.setVisibility(View.GONE);
        linearLayoutL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openContacts();
            }
        });
        // A userId of 0 is also the default when the key is unset, and both count as signed out.
        SharedPreferences preferences = getContext().getSharedPreferences("medicine", Context.MODE_PRIVATE);
        // Like the PrepCash screen, nothing is asked without a signed-in user.
        if (preferences.getInt("userId", 0) != 0) {
            user = new DataHandlerUser().getUser(getContext());
            volley();
        }
        return view;
    }

    /**
     * Loads the prepcash totals and the friends referred so far.
     */
    public void volley() {
        // Without a user there is no email to send, so nothing is requested.
        if (user == null)
            return;
        progressBar.setVisibility(View.VISIBLE);
        IResult iResult = new IResult() {
            @Override
            public void notifySuccess(JSONObject jsonObject) {
                progressBar.setVisibility(View.GONE);
                try {
                    // status is compared as text, so both a JSON boolean true and the string
                    // "true" pass.
                    if (("" + jsonObject.get("status")).equals("true")) {
                        // The amounts go through Html.fromHtml so any markup in them renders. A
                        // missing key throws, and the catch below leaves the remaining fields as
                        // they were.
                        total_prepcash.setText(Html.fromHtml("" + jsonObject.get("totalPrepCash")));
                        free_prepcash.setText(Html.fromHtml("" + jsonObject.get("freePrepCashEarned")));
                        referredPrepcash.setText(Html.fromHtml("" + jsonObject.get("referedPrepCashEarned")));
                        // Each reply builds a new list and a new adapter instead of updating the
                        // old ones.
                        referredLists = new VolleyOperations().getReferredList(jsonObject.getJSONArray("referredList"));
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                        recyclerView.setAdapter(new Referred_List_Adapter(referredLists));
                        // A size above 1 means at least one friend beyond the header entry. l1
                        // stays hidden if the user has already opened the contact panel.
                        if (referredLists.size() > 1 && linearLayout.getVisibility() != View.VISIBLE)
                            linearLayoutBottom.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void notifyError(String requestType, VolleyError error) {
                // On a network error only the spinner is hidden, and the values shown before stay.
                progressBar.setVisibility(View.GONE);
            }
        };
        HelperVolley helperVolley = new HelperVolley(iResult, getActivity());
        HashMap<String, String> hashMap = new HashMap<>();
        // The server identifies the account by its email together with the app name.
        hashMap.put("email", user.getEmail());
        hashMap.put("appName", Constant.appName);
        helperVolley.postDataVolleyParams("POSTCALL", "https://medical.obvelia.com/api/app/v2/apps/psychiatry/contacts/get-referred-list.php?", hashMap);
    }

    /**
     * Shows the contact panel, asking for the contacts permission first when it is not granted.
     */
    public void openContacts() {
        // Without the permission, it is requested and the method returns;
        // onRequestPermissionsResult calls back here once it is granted.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_CODE_READ_CONTACTS);
            return;
        }
        // Contacts are read again on every open, so numbers added since the last open appear.
        fetchContacts();
        relativeLayout.setVisibility(View.GONE);
        linearLayoutBottom.setVisibility(View.GONE);
        linearLayout.setVisibility(View.VISIBLE);
        // Shows the full list, dropping any earlier search result.
        setContacts(contacts);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A denial, or an empty result from a cancelled dialog, leaves the main panel as it is.
        if (requestCode == REQUEST_CODE_READ_CONTACTS && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            openContacts();
    }

    /**
     * Reads the phone's contacts that have a number, once per number.
     */
    public void fetchContacts() {
        // A new list is assigned rather than clearing the old one, so the list the current adapter
        // holds stays intact until setContacts runs.
        contacts = new ArrayList<>();
        // Only the keys matter: the map works as a set of numbers already added.
        HashMap<String, String> seen = new HashMap<>();
        // Results are sorted by display name, so when two contacts share a number, the one whose
        // name sorts first is kept; for A and B with the same number, only A stays.
        Cursor c = getContext().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
        // A null cursor leaves the list empty.
        if (c == null)
            return;
        while (c.moveToNext()) {
            // Column 1 is NUMBER and column 0 is DISPLAY_NAME, following the order of the
            // projection.
            String number = c.getString(1);
            // Numbers are compared exactly as stored, so one number written with and without
            // spaces is added twice.
            if (number == null || seen.containsKey(number))
                continue;
            seen.put(number, number);
            Contacts contact = new Contacts();
            contact.setName(c.getString(0));
            contact.setPhoneNumber(number);
            contacts.add(contact);
        }
        // Closed only after the loop; the early return above happens before any cursor exists.
        c.close();
    }

    public void setContacts(ArrayList<Contacts> list) {
        // Remembered so that select-all acts on exactly what is on screen.
        listedContacts = list;
        // Rows draw from the selection, which select-all fills with the contacts listed at the time.
        contactListAdapter = new Contact_List_Adapter(list, 0, this);
        contact_list.setAdapter(contactListAdapter);
    }

    @OnClick(R.id.send)
    public void onClickSend() {
        // Nothing is sent without a user or with an empty selection.
        if (user == null || selectedContactsHashMap.size() == 0)
            return;
        progressBar.setVisibility(View.VISIBLE);
        IResult iResult = new IResult() {
            @Override
            public void notifySuccess(JSONObject jsonObject) {
                progressBar.setVisibility(View.GONE);
                try {
                    // The server's message is shown whether status is true or not.
                    new LoginHelper().showToastSimple("" + jsonObject.get("message"), getActivity());
                    if (("" + jsonObject.get("status")).equals("true")) {
                        // Clears the selection before the checkbox is reset.
                        selectedContactsHashMap.clear();
                        // If the box was checked, unchecking it also fires selectAll, which clears
                        // the now empty map again, hides send and redraws the rows.
                        select_all_radio_btn.setChecked(false);
                        send.setVisibility(View.GONE);
                        linearLayout.setVisibility(View.GONE);
                        relativeLayout.setVisibility(View.VISIBLE);
                        // Reloads the totals and friends; the new list may now show l1, since the
                        // contact panel has just been hidden.
                        volley();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void notifyError(String requestType, VolleyError error) {
                progressBar.setVisibility(View.GONE);
            }
        };
        try {
            // Each picked contact becomes an object with name and phone, and the whole array
            // travels as one string parameter.
            JSONArray invited = new JSONArray();
            for (Contacts contact : selectedContactsHashMap.values())
                invited.put(new JSONObject().put("name", contact.getName()).put("phone", contact.getPhoneNumber()));
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("email", user.getEmail());
            hashMap.put("appName", Constant.appName);
            hashMap.put("contacts", invited.toString());
            new HelperVolley(iResult, getActivity()).postDataVolleyParams("POSTCALL", "https://medical.obvelia.com/api/app/v2/apps/psychiatry/contacts/send-invite.php?", hashMap);
        } catch (Exception e) {
            // If building the JSON fails, no request is made and the spinner is hidden.
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Checking the box selects every contact listed; unchecking clears the selection.
     */
    @OnCheckedChanged(R.id.select_all_radio_btn)
    public void selectAll() {
        // Checking the box adds only the contacts currently listed, keyed by number, so contacts
        // hidden by a search stay unselected.
        if (select_all_radio_btn.isChecked()) {
            for (Contacts contact : listedContacts)
                selectedContactsHashMap.put(contact.getPhoneNumber(), contact);
        } else {
            // Clears every pick, including picks made outside the current search.
            selectedContactsHashMap.clear();
        }
        // send follows the selection: visible at one or more contacts, gone at zero.
        send.setVisibility(selectedContactsHashMap.size() > 0 ? View.VISIBLE : View.GONE);
        if (contactListAdapter != null) {
            // Sets the adapter's selectAll flag to 1 when checked and 0 otherwise, then redraws
            // the rows to match.
            contactListAdapter.selectAll = select_all_radio_btn.isChecked() ? 1 : 0;
            contactListAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.earn_free_prepcash)
    public void earn_free_prepcash() {
        // Opens the activity of the same simple name in another package, passing refer as 0.
        Intent intent = new Intent(getActivity(), com.obvelia.medical.obvelia.ReferAndEarn.class);
        intent.putExtra("refer", 0);
        startActivity(intent);
    }

    @OnClick(R.id.packages)
    public void packages() {
        Intent intent = new Intent(getActivity(), Packages.class);
        // Packages opens with dashBoardType set to "packages".
        intent.putExtra("dashBoardType", "packages");
        startActivity(intent);
    }

    /**
     * Lists the contacts whose name or number holds the typed text.
     */
    @OnTextChanged(R.id.editText2)
    public void editText() {
        // Lower-casing the query and each name makes name matching case-insensitive; numbers are
        // compared as typed.
        String typed = editText2.getText().toString().toLowerCase();
        ArrayList<Contacts> found = new ArrayList<>();
        // Always searches the full contacts list, so deleting characters widens the result again.
        for (Contacts contact : contacts) {
            // The "" + prefix turns a null name into the text "null" instead of throwing.
            if (("" + contact.getName()).toLowerCase().contains(typed) || contact.getPhoneNumber().contains(typed))
                found.add(contact);
        }
        // The watcher can fire before binding sets contact_list or after unbind clears it; the
        // check skips the list update in those cases.
        if (contact_list != null)
            setContacts(found);
    }
}
