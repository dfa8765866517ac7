/*
 * Shows a vertical list of papers through the TestSeriesRecycler adapter held in
 * testSeriesRecycler. The host fills the public hashMaps list before the view is created.
 * onCreateView sets Constant.outside to 3 and reads the stored user and key. It sets up the list
 * and attaches the adapter only when hashMaps has entries. onDestroyView detaches the adapter and
 * releases the bindings before calling the superclass.
 */
package com.obvelia.medical.obvelia.prepare.fragment;

import android.content.Context;
import android.content.SharedPreferences;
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

import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.PaperInfo;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medical.obvelia.prepare.adapter.TestSeriesRecycler;

import java.util.ArrayList;

public class TestSeriesFragment extends Fragment {

    @BindView(R.id.lesson_list)
    RecyclerView recyclerViewMain;

    Unbinder unbinder = null;

    public int headId = 0;
    public String headTitle;
    /**
     * Only its size is checked here: when it is null or empty, the list gets no layout manager and
     * no adapter.
     */
    public ArrayList<PaperInfo> hashMaps;
    TestSeriesRecycler testSeriesRecycler;

    SharedPreferences sharedPreferences;
    String aes;
    User user;
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedIntstanceState) {
        View v = inflater.inflate(R.layout.prepare_dashboard_fragment, container, false);
        unbinder = ButterKnife.bind(this, v);

        Constant.outside = 3;
        sharedPreferences = getContext().getSharedPreferences("medicine", Context.MODE_PRIVATE);
        aes = sharedPreferences.getString("AESKey", "");
        DataHandlerUser dataHandlerUser = new DataHandlerUser();
        user = dataHandlerUser.getUser(getContext());
        if(hashMaps!=null && hashMaps.size()>0) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            // Fixed size tells RecyclerView that adapter content changes do not change its own
            // size, so item updates skip a full relayout of the list.
            recyclerViewMain.setHasFixedSize(true);
            recyclerViewMain.setNestedScrollingEnabled(false);
            recyclerViewMain.setLayoutManager(linearLayoutManager);
            recyclerViewMain.setAdapter(testSeriesRecycler);

        }

        return v;
    }

    @Override
    public void onDestroyView() {
        // The adapter is detached before unbind, because unbind nulls recyclerViewMain and the
        // null check would then skip the detach.
        if (recyclerViewMain != null) {
            recyclerViewMain.setAdapter(null);
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }
}
