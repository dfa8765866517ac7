/*
 * Lists bookmarked sections for the first tab and switches between browse mode and edit mode,
 * using the static editFlag on the BookMarkQuestions activity class. In browse mode, tapping a row
 * replaces the frameLayoutTwo container with a BookMarkSecondFragment for that section. In edit
 * mode each row shows a checkbox, and checking or unchecking it adds or removes the section id in
 * the shared static deletedIdTab1 string and slides the delete bar in or out. deleteBookMarks
 * removes one section on the server first, and only after success from the local database and this
 * list.
 */
package com.obvelia.medical.obvelia.bookMarkedQuestions.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerBookMarked;
import com.obvelia.medical.obvelia.Helper.HelperUtil;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.Helper.NetworkConnection;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.bookMarkedQuestions.Fragments.BookMarkSecondFragment;
import com.obvelia.medical.obvelia.bookMarkedQuestions.Fragments.LearningFragment;
import com.obvelia.medical.obvelia.model.BookMarkQuestions;
import com.obvelia.medical.obvelia.model.User;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class LearningAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Rows in display order. deleteBookMarks edits this same list object, so the caller sees the
     * removal.
     */
    ArrayList<BookMarkQuestions> bookMarkQuestions;
    FragmentManager fragmentManager;
    /**
     * Hosting activity. It may be null, in which case the delete-bar animation and
     * onAddSectionView are skipped.
     */
    com.obvelia.medical.obvelia.BookMarkQuestions bookMarkQuestionsClass;
    User user;
    String apiKey;
    DataHandlerBookMarked databaseHandlerBookmarked;
    /**
     * Notified through emptyBookmarkd once deleteBookMarks leaves the list empty. It may be null.
     */
    LearningFragment learningFragment;

    public LearningAdapter(Context context, ArrayList<BookMarkQuestions> list, FragmentManager fm, com.obvelia.medical.obvelia.BookMarkQuestions activityAcc, User user, String apiKey, DataHandlerBookMarked databaseHandlerBookmarked, LearningFragment learningFragment) {
        this.mContext = context;
        this.bookMarkQuestions = list;
        this.fragmentManager = fm;
        this.bookMarkQuestionsClass = activityAcc;
        this.user = user;
        this.apiKey = apiKey;
        this.databaseHandlerBookmarked = databaseHandlerBookmarked;
        this.learningFragment = learningFragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.learning_tab_one, parent, false);
        RecyclerView.ViewHolder vh = new ViewHolder2(view);
        return vh;
    }

    public class ViewHolder2 extends RecyclerView.ViewHolder {
        /**
         * sectionID is copied from the bound item in onBindViewHolder and passed to the section
         * fragment when a row is opened.
         */
        int sectionID, headID;
        int first = 0;
        @BindView(R.id.package_list_textView2)
        TextView mainText;
        String headTitle;
        @BindView(R.id.linear)
        LinearLayout linearLayout;
        @BindView(R.id.package_list_textView3)
        TextView mainText1;
        @BindView(R.id.imageView3)
        CheckBox textView;
        /**
         * Item bound to this holder. The listeners read its section id and name, so it must be set
         * before onBindViewHolder changes the checkbox state.
         */
        BookMarkQuestions bookMarkQuestionsSin;

        public ViewHolder2(View view) {
            super(view);

            ButterKnife.bind(this, view);

            // If either font asset cannot be loaded, both text views keep their default typeface.
            try {
                Typeface custom_font = Typeface.createFromAsset(view.getContext().getAssets(), "OpenSans-Regular.ttf");
                Typeface custom_font1 = Typeface.createFromAsset(view.getContext().getAssets(), "OpenSans-SemiBold.ttf");
                mainText.setTypeface(custom_font1);
                mainText1.setTypeface(custom_font);
            } catch (Exception e) {

            }

            // Fires on every state change, whether from a direct tap, from the row click in edit
            // mode, or from setChecked in onBindViewHolder. Outside edit mode it does nothing.
            textView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (com.obvelia.medical.obvelia.BookMarkQuestions.editFlag == 1) {
                        // selected section ids are kept as a ".::."-separated string
                        if (textView.isChecked() && !HelperUtil.containsId(com.obvelia.medical.obvelia.BookMarkQuestions.deletedIdTab1, bookMarkQuestionsSin.getSectionID() + "")) {
                            com.obvelia.medical.obvelia.BookMarkQuestions.deletedIdTab1 = com.obvelia.medical.obvelia.BookMarkQuestions.deletedIdTab1 + bookMarkQuestionsSin.getSectionID() + ".::.";
                            // The delete bar is animated in only when it is not already visible,
                            // so later selections do not replay the animation.
                            if (bookMarkQuestionsClass != null && bookMarkQuestionsClass.bookDiscriptionFragment != null) {
                                if (bookMarkQuestionsClass.bookDiscriptionFragment.delete_bookmarks.getVisibility() != View.VISIBLE) {
                                    Animation anim = AnimationUtils.loadAnimation(mContext,
                                            R.anim.slide_up_fast);
                                    bookMarkQuestionsClass.bookDiscriptionFragment.delete_bookmarks.setVisibility(View.VISIBLE);
                                    bookMarkQuestionsClass.bookDiscriptionFragment.delete_bookmarks.startAnimation(anim);
                                }
                            }
                        }
                        if (!textView.isChecked()) {
                            com.obvelia.medical.obvelia.BookMarkQuestions.deletedIdTab1 = HelperUtil.removeId(com.obvelia.medical.obvelia.BookMarkQuestions.deletedIdTab1, bookMarkQuestionsSin.getSectionID() + "");

                            // The bar is hidden only when the selection strings of all three tabs
                            // are empty, so selections on the other tabs keep it shown.
                            if (com.obvelia.medical.obvelia.BookMarkQuestions.deletedIdTab1.equals("") && com.obvelia.medical.obvelia.BookMarkQuestions.deletedIdTab2.equals("") && com.obvelia.medical.obvelia.BookMarkQuestions.deletedIdTab3.equals("")) {
                                if (bookMarkQuestionsClass != null && bookMarkQuestionsClass.bookDiscriptionFragment != null) {
                                    if (bookMarkQuestionsClass.bookDiscriptionFragment.delete_bookmarks.getVisibility() == View.VISIBLE) {
                                        Animation anim = AnimationUtils.loadAnimation(mContext,
                                                R.anim.slide_down);
                                        // The slide-down animation starts before the view is made
                                        // invisible.
                                        bookMarkQuestionsClass.bookDiscriptionFragment.delete_bookmarks.startAnimation(anim);
                                        bookMarkQuestionsClass.bookDiscriptionFragment.delete_bookmarks.setVisibility(View.INVISIBLE);
                                    }
                                }
                            }
                        }
                    }
                }
            });

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // editFlag 0 means browse mode. Any other value treats the tap as a
                        // checkbox toggle.
                        if (com.obvelia.medical.obvelia.BookMarkQuestions.editFlag == 0) {
                            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                            BookMarkSecondFragment bookMarkSecondFragment = new BookMarkSecondFragment();
                            // The new fragment gets the section id and name through its fields
                            // before the transaction is committed.
                            bookMarkSecondFragment.sectionID = sectionID;
                            bookMarkSecondFragment.header = bookMarkQuestionsSin.getSectionName();
                            // Replaces whatever fragment is in frameLayoutTwo and tags the new one
                            // with its class name.
                            fragmentTransaction.replace(R.id.frameLayoutTwo, bookMarkSecondFragment, bookMarkSecondFragment.getClass().getName());
                            fragmentTransaction.commit();
                            if (bookMarkQuestionsClass != null)
                                bookMarkQuestionsClass.onAddSectionView();
                        } else {
                            // Toggling the checkbox here fires the change listener, which updates
                            // the selection string and the delete bar.
                            if (textView.isChecked()) {
                                textView.setChecked(false);
                            } else {
                                textView.setChecked(true);
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            });

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ViewHolder2 viewHolderr2 = (ViewHolder2) holder;

        viewHolderr2.mainText.setText(bookMarkQuestions.get(position).getSectionName());
        viewHolderr2.mainText1.setText(bookMarkQuestions.get(position).getQuesText());
        // Text, section id and bound item are refreshed on every bind because holders are reused
        // across positions.
        viewHolderr2.sectionID = bookMarkQuestions.get(position).getSectionID();
        viewHolderr2.bookMarkQuestionsSin= bookMarkQuestions.get(position);

        // In edit mode the checkbox state is restored from deletedIdTab1, so selections survive
        // scrolling. Outside edit mode the checkbox is hidden and the selection string is left
        // alone.
        if (com.obvelia.medical.obvelia.BookMarkQuestions.editFlag == 1) {
            if (HelperUtil.containsId(com.obvelia.medical.obvelia.BookMarkQuestions.deletedIdTab1, bookMarkQuestions.get(position).getSectionID() + "")) {
                viewHolderr2.textView.setChecked(true);
            } else {
                viewHolderr2.textView.setChecked(false);
            }
            viewHolderr2.textView.setVisibility(View.VISIBLE);
        } else {
            viewHolderr2.textView.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return (bookMarkQuestions.size());
    }

    /**
     * Deletes one subject bookmark. It needs a context, user and database handler, plus a network
     * connection; without a connection it shows a toast and changes nothing. id identifies the
     * bookmark on the server and locally, and bookMarkQuestionsSin is the list element to drop.
     */
    public void deleteBookMarks(final int id, BookMarkQuestions bookMarkQuestionsSin) {

        if (mContext != null && user != null && databaseHandlerBookmarked != null) {
            if (mContext != null) {
                NetworkConnection networkConnection = new NetworkConnection(mContext);
                if (networkConnection.isConnectingToInternet()) {
                    IResult iResult = new IResult() {
                        @Override
                        public void notifySuccess(JSONObject response) {
                            // Runs only after the server reports success. The local database row
                            // and the list entry are removed together, then the whole list is
                            // redrawn.
                            if (databaseHandlerBookmarked != null) {
                                databaseHandlerBookmarked.deleteSubjectBookmarks(id);
                                bookMarkQuestions.remove(bookMarkQuestionsSin);
                                notifyDataSetChanged();
                                // Example: removing the only remaining bookmark leaves size 0, so
                                // the fragment is told the list is now empty.
                                if (bookMarkQuestions != null && bookMarkQuestions.size() == 0 && learningFragment != null)
                                    learningFragment.emptyBookmarkd();
                            }
                        }

                        @Override
                        public void notifyError(String errString, VolleyError error) {

                        }
                    };
                    HelperVolley volley = new HelperVolley(iResult, mContext);
                    try {
                        HashMap<String, String> params = new HashMap<String, String>();
                        params.put("courseID", user.getCourseId() + "");
                        params.put("email", user.getEmail());
                        params.put("appName", Constant.appName);
                        params.put("platform", "android");
                        params.put("version", "28");
                        params.put("apiKey", apiKey);
                        // tabID is fixed at 1 for this adapter, and id is the bookmark being
                        // removed.
                        params.put("tabID", "1");
                        params.put("id", id + "");
                        // Sent as form parameters in a POST. The result arrives later through
                        // iResult, not on this call.
                        volley.postDataVolleyJsonParams("POSTCALL", "https://web.example/deleteSubjectsBookmarks", params);

                    } catch (Exception e) {
                    }
                } else {
                    Toast.makeText(mContext, "You are not connected to internet", Toast.LENGTH_LONG).show();
                }
            }


        }
    }

}
