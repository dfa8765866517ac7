/*
 * Holds the two text views and the layout of one package row. On a tap it opens the Packages
 * activity, passing the row's id under "packageId" and "packagesDirect" under "dashBoardType". The
 * caller must assign id when binding. It is read only when the click happens, so a holder reused
 * for another package sends the newest id. If id was never set, null is passed as the extra.
 */
package com.obvelia.medical.obvelia.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvelia.medical.obvelia.MainActivity;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.packages.Packages;

public class viewHolder5 extends RecyclerView.ViewHolder {
    @BindView(R.id.package_adapter_text1)
    public TextView textView;
    @BindView(R.id.package_adapter_text2)
    public TextView textView1;
    @BindView(R.id.package_adapter_relative)
    public RelativeLayout relativeLayout;
    private AdapterView.OnItemClickListener clickListener;
    public String id;
    public String functionName;

    public viewHolder5(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences pref = v.getContext().getSharedPreferences("medicine", Context.MODE_PRIVATE); // 0 - for private mode
                SharedPreferences.Editor editor = pref.edit();
                // Relies on MainActivity.progressBar having been assigned before a row can be
                // tapped.
                MainActivity.progressBar.setVisibility(View.INVISIBLE);
                Intent nextIntent = new Intent(v.getContext(), Packages.class);
                nextIntent.putExtra("dashBoardType", "packagesDirect");
                nextIntent.putExtra("packageId", id);
                // The activity is started from the tapped view's context, which is the context the
                // row was inflated with.
                v.getContext().startActivity(nextIntent);
            }
        });
    }
}
