/*
 * Lists the sections of an ordered map as rows, each titled by its key and holding a nested
 * vertical list. The constructor walks the map once in insertion order. It keeps the keys in
 * strings so positions map to keys, and records in numbers the running item total before each
 * section. Binding sets the title and font. When the map is present, it gives the nested list a
 * vertical layout manager with nested scrolling off.
 */
package com.obvelia.medical.obvelia.prepare.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.McqTabValues;
import com.obvelia.medical.obvelia.model.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class MCQRecycler extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ArrayList<String> strings;
    ArrayList<Integer> numbers = new ArrayList<>();
    /**
     * A LinkedHashMap keeps insertion order, so row positions and the offsets in numbers follow
     * the order the caller added the sections.
     */
    LinkedHashMap<String, ArrayList<McqTabValues>> hashMap;

    int video, fromvideobank = 0;
    private Context mContext;

    FragmentManager fragmentManager;

    RelativeLayout relativeLayout;
    LinearLayout linearLayout;

    User user;

    public MCQRecycler(Context context, LinkedHashMap<String, ArrayList<McqTabValues>> hashMap, FragmentManager fragmentManager, int video,
                       User user, int fromvideobank, RelativeLayout relativeLayout, LinearLayout linearLayout) {
        this.mContext = context;
        this.hashMap = hashMap;
        this.fromvideobank = fromvideobank;
        this.fragmentManager = fragmentManager;
        this.strings = new ArrayList<>();
        this.video = video;
        this.user = user;
        // numbers holds, for each section, the count of items in all sections before it
        int i = 0;
        // Example: sections of sizes 3, 5 and 2 give numbers 0, 3 and 8; for the third section the
        // inner loop adds the sizes of the first two keys, 3 + 5.
        for (Map.Entry<String, ArrayList<McqTabValues>> entry : hashMap.entrySet()) {
            String key = entry.getKey();
            this.strings.add(key);
            if (i == 0) {
                numbers.add(0);
            } else {
                int num = 0;
                for (int j = 0; j < i; j++) {
                    // Keys are looked up through strings, which at this point already holds every
                    // earlier key.
                    num += (hashMap.get(this.strings.get(j)).size());
                }
                numbers.add(num);
            }

            i++;
        }
        this.relativeLayout = relativeLayout;
        this.linearLayout = linearLayout;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.prepare_main_recycler_view, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.mainText.setText(strings.get(position));
        try {
            Typeface myTypeface1 = Typeface.createFromAsset(mContext.getAssets(), "OpenSans-Regular.ttf");
            viewHolder.mainText.setTypeface(myTypeface1);
        } catch (Exception e) {
        }

        // A fresh layout manager per bind; one manager cannot be attached to two lists at once.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        if (hashMap != null) {
            viewHolder.recyclerView.setHasFixedSize(true);
            viewHolder.recyclerView.setNestedScrollingEnabled(false);
            viewHolder.recyclerView.setLayoutManager(layoutManager);
        }
    }

    @Override
    public int getItemCount() {
        // Row count comes from the map, which matches strings as long as the map is not changed
        // after construction.
        return hashMap.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mainText)
        TextView mainText;
        @BindView(R.id.recycler_view_main)
        RecyclerView recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
