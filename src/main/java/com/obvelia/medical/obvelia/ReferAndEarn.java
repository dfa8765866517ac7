/*
 * Hosts one of two fragments in the frame view, chosen by the integer "refer" extra of the
 * launching intent. A value of 1 shows the refer fragment under the header "Refer and Earn"; any
 * other value, including a missing extra read as 0, shows Earn_Free_Prepcash_Fragment under "Earn
 * Free PrepCash". The toolbar back icon and the system back key both go through onBackPressed. In
 * refer mode it first closes the fragment's detail panel and only leaves the screen on a later
 * press.
 */
package com.obvelia.medical.obvelia;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obvelia.medical.obvelia.Helper.NetworkConnection;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medical.obvelia.referAndEarn.fragments.Earn_Free_Prepcash_Fragment;

public class ReferAndEarn extends CommonActivity {
    public static User user;
    @BindView(R.id.toolbar_back)
    ImageView back;
    @BindView(R.id.headertextid2)
    TextView headerText;

    @BindView(R.id.frame)
    FrameLayout frameLayout;

    NetworkConnection nw;
    Unbinder unbinder = null;

    int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;

    /**
     * Set only in the refer branch of onCreate; onBackPressed reads its views to decide whether to
     * close the detail panel or leave.
     */
    com.obvelia.medical.obvelia.referAndEarn.fragments.ReferAndEarn referAndEarn;
    int refer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.refer_and_earn);
        unbinder = ButterKnife.bind(this);

        refer = getIntent().getExtras().getInt("refer");
        if(refer==1) {
            headerText.setText("Refer and Earn");
            FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
            referAndEarn = new com.obvelia.medical.obvelia.referAndEarn.fragments.ReferAndEarn();
            // replace removes whatever the frame held before, and the class name serves as the
            // fragment tag.
            fragmentManager.replace(R.id.frame, referAndEarn,
                    referAndEarn.getClass().getName());
            fragmentManager.commit();
        }else{
            headerText.setText("Earn Free PrepCash");
            FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
            Earn_Free_Prepcash_Fragment earn_free_prepcash_fragment = new Earn_Free_Prepcash_Fragment();
            fragmentManager.replace(R.id.frame, earn_free_prepcash_fragment,
                    earn_free_prepcash_fragment.getClass().getName());
            fragmentManager.commit();
        }


    }

    @OnClick(R.id.toolbar_back)
    public void back() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Uses the same refer value as onCreate, so the back logic always matches the fragment
        // that was shown.
        if (refer == 1) {
            // When refer is 1 but no fragment is held, the press is consumed and nothing happens.
            if (referAndEarn != null) {
                // A visible linearLayout means the detail panel is open; this press hides it and
                // shows relativeLayout again instead of closing the screen.
                if (referAndEarn.linearLayout.getVisibility() == View.VISIBLE) {
                    referAndEarn.linearLayout.setVisibility(View.GONE);
                    referAndEarn.relativeLayout.setVisibility(View.VISIBLE);
                    // The bottom bar returns only when the list has more than one entry; with
                    // exactly one entry, or a null list, it stays as it was.
                    if (referAndEarn.referredLists != null)
                        if (referAndEarn.referredLists.size() > 1)
                            referAndEarn.linearLayoutBottom.setVisibility(View.VISIBLE);
                } else {
                    super.onBackPressed();
                }
            }
        } else
            super.onBackPressed();
    }
}
