/*
 * Shows the no-orders message in the OpenSans font; tapping its start-shopping text clears
 * Ecommerce.ecommerceDirect and starts the Ecommerce activity again. Like the empty-cart screen,
 * it hides the shared progress bar and sets the shared fragmentNumber, here to 6. Its shown flag
 * keeps show from displaying the dialog twice until a dismiss clears it.
 */
package com.obvelia.medical.obvelia.ecommerce.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obvelia.medical.obvelia.Ecommerce;
import com.obvelia.medical.obvelia.R;

public class EmptyOrderDetail extends DialogFragment {
    Typeface font1;
    private boolean shown;
    @BindView(R.id.no_items_Cart_textView)
    TextView startShoping;
    @BindView(R.id.textView3)
    TextView textView3;
    @BindView(R.id.heading1)
    TextView heading1;
    Unbinder unbinder = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Sets the shared fragmentNumber to 6 for this screen.
        Ecommerce.fragmentNumber = 6;
        Ecommerce.progressBarWait.setVisibility(View.GONE);
        View view = inflater.inflate(R.layout.no_order_detail, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Font loading and the click listener share one try block, so a font failure also leaves
        // the text without a listener.
        try {
            font1 = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");
            textView3.setTypeface(font1);
            heading1.setTypeface(font1);
            startShoping.setTypeface(font1);
            startShoping.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Emptied before the launch, so the new Ecommerce activity finds no value
                        // left over from an earlier flow, such as the "225" set after a payment.
                        Ecommerce.ecommerceDirect = "";
                        Intent intent = new Intent(getContext(),Ecommerce.class);
                        getActivity().startActivity(intent);
                    }catch (Exception e){

                    }
                   }
            });
        } catch (Exception e) {
        }

        return view;
    }

    public boolean isShown() {
        return shown;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Setting the flag before the real show makes a second call while visible a no-op.
        if (!shown) {
            shown = true;
            super.show(manager, tag);
        }
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        if (!shown) {
            shown = true;
            return super.show(transaction, tag);
        }
        // When already showing, no transaction is committed and -1 is returned.
        return -1;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Every dismissal path clears the flag so show works again.
        shown = false;
    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
        shown = false;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        shown = false;
    }
}
