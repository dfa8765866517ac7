/*
 * Card holder for a Shuffle deck. ButterKnife binds three text views when it is created, and bind
 * fills them from one dashboard entry.
 */
package com.obvelia.medical.obvelia.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meetic.shuffle.Shuffle;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.DashBoardValues;

public class TestShuffleViewHolder extends Shuffle.ViewHolder {


    @BindView(R.id.item_text)
    TextView update_txt;
    @BindView(R.id.item_button)
    TextView button_txt;

    @BindView(R.id.newthis)
    TextView tittle_txt;

    public TestShuffleViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(DashBoardValues item) {

        // The icon value is shown as the button's text, not loaded as an image.
        button_txt.setText(item.getIcon());
        update_txt.setText(item.getSaleText());
        tittle_txt.setText(item.getName());

    }

}
