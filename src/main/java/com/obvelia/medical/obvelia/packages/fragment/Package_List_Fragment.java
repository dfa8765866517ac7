/*
 * Lists the packages held in the static packagesArrayList and opens the detail screen for the
 * tapped one. onCreateView wraps that list in Package_List_Adapter, sets fragmentNumber on the
 * Packages screen to 1 and hides its footer. onItemClick, wired by
 * Package_List_Fragment_ViewBinding, copies the chosen record into the static packages fields of
 * this class and Package_Detail_Fragment. It then swaps that fragment into the main container.
 */
package com.obvelia.medical.obvelia.packages.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;
import butterknife.Unbinder;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.Packages;
import com.obvelia.medical.obvelia.packages.adapter.Package_List_Adapter;

import java.util.ArrayList;

public class Package_List_Fragment extends Fragment {

    @BindView(R.id.pack_list) ListView package_list;

    Unbinder unbinder;

    FragmentManager fm;
    public static Packages packages;
    /**
     * Must be set before this fragment's view is created. The adapter keeps this same list, and a
     * null list shows no rows.
     */
    public static ArrayList<Packages> packagesArrayList;
    Package_List_Adapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.package_list_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);

        fm = getActivity().getSupportFragmentManager();

        adapter = new Package_List_Adapter(packagesArrayList);
        package_list.setAdapter(adapter);

        com.obvelia.medical.obvelia.packages.Packages.fragmentNumber = 1;
        // footer is a static view on the Packages screen, so it must already be assigned when this
        // runs.
        com.obvelia.medical.obvelia.packages.Packages.footer.setVisibility(View.GONE);

        return view;
    }

    @OnItemClick(R.id.pack_list)
    public void onItemClick(int position) {
        try {
            packages = packagesArrayList.get(position);
            Package_Detail_Fragment detailFragment = new Package_Detail_Fragment();
            Package_Detail_Fragment.packages = packagesArrayList.get(position);
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            // The back stack entry named packagesBack lets back return to this list.
            fragmentTransaction.replace(R.id.mainFragmentContainer, detailFragment, Package_Detail_Fragment.class.getName())
                    .addToBackStack("packagesBack");
            fragmentTransaction.commit();
        } catch (IllegalStateException e) {
            Log.d("exp", e.getMessage());
        } catch (NullPointerException e) {
            Log.d("exp", e.getMessage());
        } catch (Exception e) {
            Log.d("exp", e.getMessage());
        }
    }
}
