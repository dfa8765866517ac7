/*
 * Shows a short course list inside the sign-up flow. onCreateView inflates the layout, binds
 * views, sets the header and hides the spinner. firstFunction then fills the RecyclerView with two
 * blank Course entries through CoursesAdapter and passes along email and apiKey. The back arrow
 * hands control to the activity's back handling, and onDestroyView releases the bindings.
 */
package com.obvelia.medical.obvelia.signUpUserCredentials.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obvelia.medical.obvelia.model.Course;
import com.obvelia.medical.obvelia.signUpUserCredentials.fragments.adapters.CoursesAdapter;
import com.obvelia.medical.obvelia.util.TextViewSemiBold;
import com.obvelia.medicine.R;

import java.util.ArrayList;

public class MedicalFromIndiaFragment extends Fragment {
    /**
     * Must be assigned before the view is created, because firstFunction hands the current values
     * to the adapter once; a later reassignment does not reach it.
     */
    public String email, apiKey;
    Unbinder unbinder;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.headertextid2)
    TextViewSemiBold head;
    @BindView(com.facebook.R.id.progress_bar)
    ProgressBar progressBar;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.obvelia.medical.obvelia.R.layout.select_course_file, container, false);
        // Binding has to come before any use of head, progressBar or recyclerView, which are null
        // until then.
        unbinder = ButterKnife.bind(this, view);
        head.setText("Details about Graduation");

        progressBar.setVisibility(View.GONE);
        firstFunction();
        return view;
    }

    public void firstFunction() {

        Course course = new Course();
        Course course1 = new Course();

        final ArrayList<Course> courseArrayList = new ArrayList<>();
        courseArrayList.add(course);
        courseArrayList.add(course1);

        // The list always holds exactly two default-constructed Course objects; nothing here sets
        // their fields.
        final CoursesAdapter coursesAdapter = new CoursesAdapter(getActivity(), courseArrayList, getFragmentManager(), email, apiKey, 2);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(coursesAdapter);
    }

    @OnClick(R.id.toolbar_back)
    public void backFragment() {
        getActivity().onBackPressed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset make a repeated onDestroyView harmless, since unbinding twice
        // throws.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
