/*
 * A bottom-anchored picker dialog used in sign-up to choose a year, a state or country, a college,
 * or a PG origin. Callers set years, stateHashMap, colleges or ssfromIndia before it is shown, and
 * onCreateView picks the header, search hint and mode from them. firstFunction then builds a
 * SelectionAdapter for that input; when several inputs are set, the last matching branch wins. For
 * states and colleges, textChanged filters the list by matching the search text against
 * "name.::.id" strings built in firstFunction.
 */
package com.obvelia.medical.obvelia.signUpUserCredentials.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.College;
import com.obvelia.medical.obvelia.model.State;
import com.obvelia.medical.obvelia.model.Year;
import com.obvelia.medical.obvelia.signUpUserCredentials.fragments.adapters.SelectionAdapter;
import com.obvelia.medical.obvelia.util.TextViewSemiBold;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SelectYourDataFragment extends DialogFragment {

    @BindView(com.obvelia.medicine.R.id.headertextid2)
    TextViewSemiBold head;

    @BindView(com.obvelia.medicine.R.id.recycler)
    RecyclerView recyclerView;

    @BindView(R.id.editTextS)
    EditText editText;

    @BindView(com.facebook.R.id.progress_bar)
    ProgressBar progressBar;

    Unbinder unbinder;

    /**
     * Passed unchanged, together with this dialog, to every SelectionAdapter created here.
     */
    public SelectionFragment selectionFragment;


    public ArrayList<Year> years;
    ArrayList<State> states;
    /**
     * A search index kept alongside the shown items, where each entry is the name plus ".::." plus
     * the id; for example, a state named Alpha with id 12 becomes Alpha.::.12.
     */
    ArrayList<String> stringArrayList;

    /**
     * Sets the mode for both the adapter and textChanged: 1 for states or countries, 2 for
     * colleges, 3 for years. It stays 0 when none of the lists is non-empty.
     */
    int from;

    SelectionAdapter selectionAdapter;

    public LinkedHashMap<Integer, State> stateHashMap;

    public ArrayList<College> colleges;

    /**
     * A value of 1 labels the map's entries as states and any other value labels them as
     * countries; the data itself comes from the same map.
     */
    public int isIndia;

    /**
     * A value of 1 switches to the fixed two-item PG origin list and clears the header.
     */
    public int ssfromIndia;


    @Override
    public void onStart() {
        super.onStart();

        // getDialog is null when this fragment is embedded rather than shown as a dialog, so
        // window sizing is skipped.
        if (getDialog() == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(getDialog().getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Fixed 900-pixel height, anchored to the bottom at full width.
        layoutParams.height = 900;
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.windowAnimations = R.style.DialogAnimation;
        getDialog().getWindow().setAttributes(layoutParams);
        // Attributes are read again after setAttributes so the dim flag is added on top of the
        // sizing just applied; a dimAmount of 0.6 darkens the content behind.
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.6f;
        getDialog().getWindow().setAttributes(lp);
        getDialog().getWindow().setBackgroundDrawableResource(R.color.grey);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.select_your_data_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The font is loaded from assets on every view creation, and createFromAsset throws if the
        // file is not there.
        Typeface w = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");
        editText.setTypeface(w);

        // The checks run in order and later ones override earlier ones. With both years and
        // colleges non-empty, from ends as 2 and the header reads Select College. Years hide the
        // search box and states show it.
        if (years != null && years.size() > 0) {
            head.setText("Select Year");
            from = 3;
            editText.setVisibility(View.GONE);
        }

        if (stateHashMap != null && stateHashMap.size() > 0) {
            if (isIndia == 1) {
                head.setText("Select State");
                editText.setHint(Html.fromHtml("&#128269;" + " Search for your State"));
            } else {
                head.setText("Select Country");
                editText.setHint(Html.fromHtml("&#128269;" + " Search for your Country"));
            }
            editText.setVisibility(View.VISIBLE);
            from = 1;
        }
        // The college branch sets the hint but leaves visibility alone, so with years and colleges
        // both set the box stays hidden despite the college hint.
        if (colleges != null && colleges.size() > 0) {
            from = 2;
            head.setText("Select College");
            editText.setHint(Html.fromHtml("&#128269;" + " Search for your College"));
        }
        // PG mode runs last, so it clears the header and hides the search box whatever the
        // branches above set.
        if (ssfromIndia == 1) {
            head.setText("");
            editText.setVisibility(View.GONE);
        }
        firstFunction();
        return view;
    }

    public void firstFunction() {

        // These checks test only for null, not size, so an empty but non-null list still gets an
        // adapter, with from left at whatever onCreateView chose (0 if nothing was non-empty).
        // Each later branch replaces the adapter, so the list shows the last non-null input.
        if (years != null) {
            selectionAdapter = new SelectionAdapter(getActivity(), years, null, null, from, selectionFragment, this, null);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(selectionAdapter);
        }
        if (stateHashMap != null) {
            // A LinkedHashMap iterates in insertion order, so states and stringArrayList line up
            // index by index with the map.
            states = new ArrayList<>();
            stringArrayList = new ArrayList<>();
            for (Map.Entry entry : stateHashMap.entrySet()) {
                states.add((State) entry.getValue());
                stringArrayList.add(((State) entry.getValue()).getName() + ".::." + ((State) entry.getValue()).getId());
            }
            selectionAdapter = new SelectionAdapter(getActivity(), null, states, null, from, selectionFragment, this, null);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(selectionAdapter);
        }
        if (colleges != null) {
            stringArrayList = new ArrayList<>();
            for (int i = 0; i < colleges.size(); i++) {
                stringArrayList.add(colleges.get(i).getName() + ".::." + colleges.get(i).getId());
            }
            selectionAdapter = new SelectionAdapter(getActivity(), null, null, colleges, from, selectionFragment, this, null);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(selectionAdapter);
        }
        if (ssfromIndia == 1) {
            stringArrayList = new ArrayList<>();
            stringArrayList.add("PG from India");
            stringArrayList.add("PG from Abroad");
            // Mode 4 is passed directly because from is never set to 4; here stringArrayList holds
            // display labels, not name.::.id entries.
            selectionAdapter = new SelectionAdapter(getActivity(), null, null, null, 4, selectionFragment, this, stringArrayList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(selectionAdapter);
        }

    }

    /**
     * Filters the current list from the search box. An empty query restores the full list, and
     * three or more characters rebuild it from matching index entries. Queries of one or two
     * characters change nothing, so the adapter keeps whatever it last showed.
     */
    public void textChanged() {
        String query = editText.getText().toString();
        if (from == 1) {
            if (query.length() > 2) {
                ArrayList<State> statesNew = new ArrayList<>();
                // search text is matched literally, not as a regular expression
                Pattern p = Pattern.compile(Pattern.quote(query), Pattern.CASE_INSENSITIVE);
                // The match runs over the whole joined entry, so text in the id or separator can
                // also match; for example, the query "pha" matches Alpha.::.12.
                for (String s : stringArrayList) {
                    Matcher matcher = p.matcher(s);
                    if (matcher.find()) {
                        // split takes a regular expression in which each dot matches any single
                        // character; for Alpha.::.12 it still cuts at the separator and gives
                        // [Alpha, 12].
                        String[] parts = s.split(".::.");
                        State state = new State();
                        state.setName(parts[0]);
                        // The id is parsed back to an int, and each rebuilt State carries only a
                        // name and an id.
                        state.setId(Integer.parseInt(parts[1]));
                        statesNew.add(state);

                    }
                }
                if (selectionAdapter != null) {
                    // The adapter's list field is replaced directly and then notified, so the
                    // adapter shows whichever list was last assigned.
                    selectionAdapter.stateArrayList = statesNew;
                    selectionAdapter.notifyDataSetChanged();
                }
            }
            if (query.length() == 0) {
                selectionAdapter.stateArrayList = states;
                selectionAdapter.notifyDataSetChanged();
            }
        }
        // Colleges are filtered the same way, with the same three-character threshold and index
        // format.
        if (from == 2) {
            if (query.length() > 2) {
                ArrayList<College> collegesNew = new ArrayList<>();
                Pattern p = Pattern.compile(Pattern.quote(query), Pattern.CASE_INSENSITIVE);
                for (String s : stringArrayList) {
                    Matcher matcher = p.matcher(s);
                    if (matcher.find()) {
                        String[] parts = s.split(".::.");
                        College college = new College();
                        college.setName(parts[0]);
                        college.setId(Integer.parseInt(parts[1]));
                        collegesNew.add(college);
                    }
                }
                if (selectionAdapter != null) {
                    selectionAdapter.collegesArrayList = collegesNew;
                    selectionAdapter.notifyDataSetChanged();
                }
            }
            if (query.length() == 0) {
                selectionAdapter.collegesArrayList = colleges;
                selectionAdapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick(com.obvelia.medicine.R.id.toolbar_back)
    public void onBackpresseed() {
        // Closing goes through getDialog, so the back arrow relies on the fragment being shown as
        // a dialog.
        getDialog().dismiss();
    }
}
