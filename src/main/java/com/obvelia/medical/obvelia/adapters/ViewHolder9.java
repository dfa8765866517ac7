/*
 * Holds a row with three text views (title, update text and a button label). On tap it hides
 * MainActivity's static progress bar, then passes the holder's functionName and url to
 * Helper.nextIntent. Those two fields are read only when the tap happens, so they must be set by
 * the time the row is clickable.
 */
package com.obvelia.medical.obvelia.adapters;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvelia.medical.obvelia.MainActivity;
import com.obvelia.medical.obvelia.R;

public class ViewHolder9 extends RecyclerView.ViewHolder
{

    private AdapterView.OnItemClickListener clickListener;


    @BindView(R.id.tittle_txt)
    public TextView title;


    @BindView(R.id.update_txt)
    public TextView text;






    @BindView(R.id.button_txt)
    public TextView discription;

    public String functionName,url;

    public ViewHolder9(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);


        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MainActivity.progressBar.setVisibility(View.INVISIBLE);

                Helper helper = new Helper();
                // The context comes from the tapped view at click time rather than being stored in
                // the holder.
                helper.nextIntent(functionName, v.getContext(), url, 0,  null);


            }
        });


    }


}
