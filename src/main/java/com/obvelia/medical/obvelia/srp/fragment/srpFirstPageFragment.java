/*
 * Shows a grid of faculties from the static srpFaculties list as the first page of the flow and
 * sets Srp.fragmentNumber to 1. The list is read only when the view is created, so other code must
 * fill it before this fragment is shown.
 */
package com.obvelia.medical.obvelia.srp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.Srp;
import com.obvelia.medical.obvelia.model.srpFaculty;
import com.obvelia.medical.obvelia.srp.adapter.GridViewAdapter;

import java.util.ArrayList;

public class srpFirstPageFragment extends Fragment {

    @BindView(R.id.srp_first_page_grid_view)
    GridView gridView;
    Unbinder unbinder;
    /**
     * Shared by every instance. A null or empty list leaves the grid without an adapter, so the
     * page shows no items.
     */
    public static ArrayList<srpFaculty> srpFaculties;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.srp_first_page, container, false);

        unbinder = ButterKnife.bind(this, view);
        Srp.fragmentNumber=1;
        if(srpFaculties!=null && srpFaculties.size()>0){
            // The adapter gets the fragment manager along with the list.
            GridViewAdapter gridViewAdapter=new GridViewAdapter(view.getContext(),srpFaculties,getFragmentManager());
            gridView.setAdapter(gridViewAdapter);


        }

        return view;
    }







}
