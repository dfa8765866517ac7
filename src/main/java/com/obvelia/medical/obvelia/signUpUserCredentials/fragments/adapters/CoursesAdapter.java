/*
 * Turns a list into a column of tappable rows for the sign-up flow and passes each tap on to the
 * next screen. onBindViewHolder sets a row's label and a click listener. The listener builds a
 * SelectionFragment, copies the email, the api key and the chosen course id into its fields, and
 * replaces whatever fills R.id.frame. mode is fixed at construction and decides, in both binding
 * and clicking, whether a row stands for a course or for a place of graduation.
 */
package com.obvelia.medical.obvelia.signUpUserCredentials.fragments.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.SignUpUserCredentials;
import com.obvelia.medical.obvelia.model.Course;
import com.obvelia.medical.obvelia.signUpUserCredentials.fragments.SelectionFragment;

import java.util.ArrayList;

/**
 * A choice list of the sign-up details. mode 2 is the place of graduation (MedicalFromIndiaFragment
 * passes two blank rows): row 0 is India, row 1 abroad, for the course already chosen. Any other
 * mode lists the courses by name. A tap opens SelectionFragment for that choice.
 */
public class CoursesAdapter extends RecyclerView.Adapter<CoursesAdapter.ViewHolder> {
    /**
     * Backs every row in every mode, and its size is the row count. In mode 2 only its length
     * matters, since no element is read.
     */
    ArrayList<Course> courses;
    FragmentManager fragmentManager;
    String email, apiKey;
    int mode;

    public CoursesAdapter(Activity activity, ArrayList<Course> courses, FragmentManager fragmentManager, String email, String apiKey, int mode) {
        this.courses = courses;
        this.fragmentManager = fragmentManager;
        this.email = email;
        this.apiKey = apiKey;
        this.mode = mode;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.selection_data_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Only position 0 is India and every later position reads Abroad, so the two rows passed
        // give one of each.
        if (mode == 2) {
            holder.text.setText(position == 0 ? "India" : "Abroad");
        } else {
            holder.text.setText(courses.get(position).getName());
        }
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectionFragment fragment = new SelectionFragment();
                fragment.email = email;
                fragment.apiKey = apiKey;
                if (mode == 2) {
                    // Row 0 gives isIndia 1 and any other row gives 0. The course id comes from
                    // the static SignUpUserCredentials.newCourseIDByUser, not from the list.
                    fragment.isIndia = position == 0 ? 1 : 0;
                    fragment.courseId = SignUpUserCredentials.newCourseIDByUser;
                } else {
                    fragment.courseId = courses.get(position).getId();
                }
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.frame, fragment, "selectionFragment");
                // The back stack entry lets Back return to this list, and the tag lets the
                // fragment be found as selectionFragment.
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView text;
        LinearLayout linearLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text1);
            linearLayout = itemView.findViewById(R.id.linear);
        }
    }
}
