/*
 * Shows the prepare dashboard as one vertical list built from the static prepareHeadsArrayList,
 * which is read when the view is created; the list gets no adapter when that static list is null
 * or empty.
 */
package com.obvelia.medical.obvelia.prepare.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.PrepareHeads;
import com.obvelia.medical.obvelia.prepare.adapter.Prepare_Dashboard_Test_Adapter;

import java.util.ArrayList;

public class Prepare_Dashboard_Fragment extends Fragment {

    public boolean isBackground = false;
    /**
     * Shared static list that must be filled before onCreateView runs for the dashboard to show
     * any items.
     */
    public static ArrayList<PrepareHeads> prepareHeadsArrayList;

    @BindView(R.id.lesson_list)
    RecyclerView recyclerViewMain;
    Unbinder unbinder = null;
    Prepare_Dashboard_Test_Adapter dashboard_test_adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.prepare_dashboard_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);

        if (prepareHeadsArrayList != null && prepareHeadsArrayList.size() > 0) {
            dashboard_test_adapter = new Prepare_Dashboard_Test_Adapter(getActivity(), prepareHeadsArrayList, getFragmentManager());
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            // setHasFixedSize tells RecyclerView that adapter changes do not alter its own size,
            // so it can skip measuring itself again.
            recyclerViewMain.setHasFixedSize(true);
            recyclerViewMain.setNestedScrollingEnabled(false);
            recyclerViewMain.setLayoutManager(layoutManager);
            recyclerViewMain.setAdapter(dashboard_test_adapter);

        }

        return view;
    }

    /**
     * Releases the bound list and drops the adapter reference along with the destroyed view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        dashboard_test_adapter = null;
    }
}
