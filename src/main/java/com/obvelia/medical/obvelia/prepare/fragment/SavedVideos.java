/*
 * Sets up a fragment whose layout holds a vertical list, and can fill and show a dialog that lists
 * MCQ tab entries as plain text rows. onCreateView inflates the layout and binds the list through
 * ButterKnife. It then reads the user record and a stored key from the "medicine" preferences, and
 * gives the list a vertical linear layout manager but no adapter. filter shows the dialog only
 * when mcqTabValues holds at least one entry. onDestroyView releases the bindings.
 */
package com.obvelia.medical.obvelia.prepare.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerPrepare;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.McqTabValues;
import com.obvelia.medical.obvelia.model.User;

import java.util.ArrayList;

public class SavedVideos extends Fragment {

    /**
     * ButterKnife.bind in onCreateView fills this field and the unbinder sets it back to null, so
     * it can only be used between onCreateView and onDestroyView.
     */
    @BindView(R.id.lesson_list)
    public RecyclerView recyclerViewMain;

    Unbinder unbinder = null;
    SharedPreferences sharedPreferences;
    String aes;
    User user;
    public static int outside;

    ArrayList<McqTabValues> mcqTabValues;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedIntstanceState) {
        View v = inflater.inflate(R.layout.prepare_dashbared_saved, container, false);
        // Binding has to come before recyclerViewMain is used below, because the field is null
        // until then.
        unbinder = ButterKnife.bind(this, v);
        DataHandlerUser dataHandlerUser = new DataHandlerUser();
        sharedPreferences = getContext().getSharedPreferences("medicine", Context.MODE_PRIVATE);
        aes = sharedPreferences.getString("AESKey", "");
        user = dataHandlerUser.getUser(getContext());

        DatabaseHandlerPrepare databaseHandlerPrepare = new DatabaseHandlerPrepare();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        // Nested scrolling is turned off, so the list does not pass nested scroll events to a
        // scrolling parent.
        recyclerViewMain.setNestedScrollingEnabled(false);
        recyclerViewMain.setLayoutManager(linearLayoutManager);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset keep a second call from unbinding twice, which the binding
        // class would reject with IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Does nothing when mcqTabValues is null or empty. Otherwise each entry becomes one row of
     * name and duration joined by ".::.", so a name "Anatomy" with duration 30 shows as
     * "Anatomy.::.30".
     */
    public void filter(Dialog dialog){
        if(mcqTabValues!=null && mcqTabValues.size()>0){
            ArrayList<String> colList = new ArrayList<>();
            for(int i=0; i<mcqTabValues.size(); i++){
                colList.add(mcqTabValues.get(i).getName()+".::."+mcqTabValues.get(i).getDuration());
            }

            // The lookup runs on the dialog, not on the fragment layout, so the dialog's content
            // view must already hold this list view.
            ListView listView = (ListView) dialog.findViewById(com.obvelia.medicine.R.id.recycler_view);
            listView.setAdapter(new ArrayAdapter<>(dialog.getContext(), android.R.layout.simple_list_item_1, colList));

            // Dims the screen behind the dialog by 0.6 before showing it; the edited attributes
            // only take effect once they are written back through setAttributes.
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            lp.dimAmount=0.6f;
            dialog.getWindow().setAttributes(lp);
            dialog.getWindow().setBackgroundDrawableResource(R.color.grey);
            dialog.show();
        }

    }
}
