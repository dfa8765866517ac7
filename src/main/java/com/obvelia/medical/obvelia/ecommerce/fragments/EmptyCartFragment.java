/*
 * Shows the empty-cart message with its three texts in the OpenSans font; tapping the
 * start-shopping text leads to BookDiscriptionFragment. That tap pops the back stack through its
 * first entry, then puts BookDiscriptionFragment in the ecommerce container with no back-stack
 * entry, so back will not return to the cart. The shown flag keeps repeated show calls from
 * showing the dialog twice until a dismiss clears it.
 */
package com.obvelia.medical.obvelia.ecommerce.fragments;

import android.content.DialogInterface;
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

public class EmptyCartFragment extends DialogFragment {

    private boolean shown;
    Typeface font1;
    @BindView(R.id.no_items_Cart_textView)
    TextView startShoping;
    @BindView(R.id.textView3)
    TextView textView3;
    @BindView(R.id.heading1)
    TextView heading1;
    Unbinder unbinder = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Ecommerce.progressBarWait.setVisibility(View.GONE);
        // Sets the shared fragmentNumber to 5 for this screen.
        Ecommerce.fragmentNumber = 5;

        View view = inflater.inflate(R.layout.no_items_cart, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The font and the click listener share one try block, so if the font asset fails to load,
        // the listener is never attached.
        try {
            font1 = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");
            textView3.setTypeface(font1);
            heading1.setTypeface(font1);
            startShoping.setTypeface(font1);
            startShoping.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentManager fragmentManager = getFragmentManager();
                    fragmentManager.beginTransaction();
                    BookDiscriptionFragment bookDiscriptionFragment = new BookDiscriptionFragment();
                    try {
                        // Popping the first entry's id inclusively clears the whole stack; e.g.
                        // entries A, B, C are all removed. An empty stack skips the pop, since
                        // getBackStackEntryAt(0) would throw.
                        if(fragmentManager.getBackStackEntryCount()>0) {
                           fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        }
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.replace(R.id.mainFragmentContainerEcommerce, bookDiscriptionFragment, bookDiscriptionFragment.getClass().getName());
                        // The replace is not added to the back stack, so after the pop
                        // BookDiscriptionFragment is the root screen of the container.
                        transaction.commit();
                    } catch (Exception e) {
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
        // Setting the flag first makes a second show while visible a no-op.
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
        // When already showing, nothing is committed and -1 is returned instead of a commit id.
        return -1;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Each dismissal path clears the flag so the dialog can be shown again.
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
