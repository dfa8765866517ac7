/*
 * Supplies a pager with one FullViewWebview fragment per TreasuresModel in the list given to the
 * four-argument constructor. Each page's fragment receives its post content, its model, the shared
 * Treasures reference and its own position, and the page count is the list size.
 */
package com.obvelia.medical.obvelia.treasures;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.obvelia.medical.obvelia.Treasures;
import com.obvelia.medical.obvelia.model.TreasuresModel;
import com.obvelia.medical.obvelia.treasures.fragments.FullViewWebview;

import java.util.ArrayList;

public class PagerAdapter extends FragmentStatePagerAdapter {
    Context context;
    ArrayList<TreasuresModel> treasuresModels;
    Treasures treasures;

    public PagerAdapter(Context contex, FragmentManager fm, ArrayList<TreasuresModel> treasuresModels,Treasures treasures) {
        super(fm);
        this.context = contex;
        this.treasuresModels = treasuresModels;
        this.treasures = treasures;
    }

    public PagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on each call. If the list is null, the entry is null or a lookup
        // throws, it is returned with none of its fields set.
        FullViewWebview webview = new FullViewWebview();
        try {
            if (treasuresModels != null) {
                if (treasuresModels.get(position) != null) {
                    webview.content = treasuresModels.get(position).getPost();
                    webview.treasuresModel = treasuresModels.get(position);
                    webview.treasures = this.treasures;
                    webview.position = position;
                }
            }
        } catch (Exception ex) {

        }
        return webview;
    }

    @Override
    public int getCount() {
        return treasuresModels.size();

    }
}
