/*
 * Lists bookmarked test papers in a RecyclerView and supports a selection mode for deleting them.
 * onBindViewHolder fills each row. While the static BookMarkQuestions.editFlag is 1, each row also
 * shows a checkbox that mirrors the shared static string deletedIdTab2. Toggling it adds or
 * removes the paper id there and slides the activity's delete bar in or out. With editFlag 0, a
 * row click opens BookMarkTestSecondFragment for that paper instead. deleteBookMarks posts a
 * delete request and, only on a success response, removes the paper from the local store and from
 * the list.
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
import com.obvelia.medical.obvelia.bookMarkedQuestions.Fragments.BookMarkTestSecondFragment;
import com.obvelia.medical.obvelia.bookMarkedQuestions.Fragments.TestFragment;
import com.obvelia.medical.obvelia.model.BookMarkQuestions;
import com.obvelia.medical.obvelia.model.User;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class TestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * This is the same list object the caller passed in, and deleteBookMarks removes from it, so
     * the caller sees each removal too.
     */
    ArrayList<BookMarkQuestions> bookMarkQuestions;
    FragmentManager fragmentManager;
    /**
     * May be null; every use checks it before reaching the activity's delete bar or
     * onAddSectionView.
     */
    com.obvelia.medical.obvelia.BookMarkQuestions bookMarkQuestionsClass;
    User user;
    String apiKey;
    DataHandlerBookMarked dataHandlerBookMarked;
    /**
     * Told through emptyBookmarks when a successful delete leaves the list empty.
     */
    TestFragment testFragment;


    public TestAdapter(Context mContext, ArrayList<BookMarkQuestions> bookMarkQuestions, FragmentManager fragmentManager, com.obvelia.medical.obvelia.BookMarkQuestions bookMarkQuestionsActivity, User user, String apiKey, DataHandlerBookMarked dataHandler, TestFragment testFragment) {
        this.mContext = mContext;
        this.bookMarkQuestions = bookMarkQuestions;
        this.fragmentManager = fragmentManager;
        this.bookMarkQuestionsClass = bookMarkQuestionsActivity;
        this.user = user;
        this.apiKey = apiKey;
        this.dataHandlerBookMarked = dataHandler;
        this.testFragment = testFragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses one layout and one holder type, so viewType is ignored.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.test_bookmark_layout, parent, false);
        return new ViewHolder2(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder2 viewHolder2 = (ViewHolder2) holder;
        // The holder fields are set before the checkbox state below because setChecked fires the
        // holder's listener, which reads bookMarkQuestions to decide which id to add or remove.
        viewHolder2.paperID = bookMarkQuestions.get(position).getPaperID();
        viewHolder2.bookMarkQuestions = bookMarkQuestions.get(position);

        // paper name is stored as "<name>.::.<subtitle>"
        String[] title = bookMarkQuestions.get(position).getPaperName().split(".::.");
        // The texts are set only when the name splits into at least two parts. For example,
        // "Anatomy.::.Mock 1" shows "Anatomy" above the question text and "Mock 1" below it.
        // Otherwise the three texts and paperName are left untouched.
        if (title.length > 1) {
            viewHolder2.paperName = title[0];
            viewHolder2.mainText.setText(title[0]);
            viewHolder2.mainText1.setText(bookMarkQuestions.get(position).getQuesText());
            viewHolder2.mainText2.setText(title[1]);
        }

        // In edit mode the checkbox is shown and checked exactly when this paper's id is already
        // in deletedIdTab2, so selections persist across scrolling and rebinding.
        if (com.obvelia.medical.obvelia.BookMarkQuestions.editFlag == 1) {
            viewHolder2.textView.setVisibility(View.VISIBLE);
            if(HelperUtil.containsId(com.obvelia.medical.obvelia.BookMarkQuestions.deletedIdTab2, bookMarkQuestions.get(position).getPaperID()+"")){
                viewHolder2.textView.setChecked(true);
            }
            else {
                viewHolder2.textView.setChecked(false);
            }
        } else {
            // Outside edit mode the checkbox is removed from the layout.
            viewHolder2.textView.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        return bookMarkQuestions.size();
    }

    public class ViewHolder2 extends RecyclerView.ViewHolder {
        /**
         * paperID and paperName are copied in at bind time and handed to
         * BookMarkTestSecondFragment on a row click.
         */
        String paperID;
        String paperName;
        int headID;
        String headTitle;
        BookMarkQuestions bookMarkQuestions;

        @BindView(R.id.package_list_textView2)
        TextView mainText;

        @BindView(R.id.package_list_textView3)
        TextView mainText1;

        @BindView(R.id.package_list_textView4)
        TextView mainText2;

        @BindView(R.id.linear)
        LinearLayout linearLayout;

        /**
         * The checkbox that marks this row for deletion.
         */
        @BindView(R.id.imageView3)
        CheckBox textView;

        int first = 0;

        public ViewHolder2(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // If a font asset cannot be loaded, the exception is swallowed and the texts keep the
            // default typeface.
            try {

                Typeface type = Typeface.createFromAsset(itemView.getContext().getAssets(), "OpenSans-Regular.ttf");
                Typeface type_second_text = Typeface.createFromAsset(itemView.getContext().getAssets(), "OpenSans-SemiBold.ttf");

                mainText.setTypeface(type_second_text);
                mainText1.setTypeface(type);
                mainText2.setTypeface(type);

            } catch (Exception e) {
            }



            textView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Checkbox changes affect the pending ids only in edit mode.
                    if(com.obvelia.medical.obvelia.BookMarkQuestions.editFlag==1){

                        if(textView.isChecked()){
                            // The contains check keeps an id from being appended twice, for
                            // example when binding re-checks a row that is already selected. Ids
                            // are joined with a trailing ".::.", so starting from empty, ids 12
                            // then 40 give "12.::.40.::.".
                            if(!HelperUtil.containsId(com.obvelia.medical.obvelia.BookMarkQuestions.deletedIdTab2, bookMarkQuestions.getPaperID()+"")){
                                com.obvelia.medical.obvelia.BookMarkQuestions.deletedIdTab2= com.obvelia.medical.obvelia.BookMarkQuestions.deletedIdTab2+bookMarkQuestions.getPaperID()+".::.";
                                // The delete bar slides up only when it isn't already visible, so
                                // selecting a second row doesn't replay the animation.
                                if(bookMarkQuestionsClass!=null && bookMarkQuestionsClass.bookDiscriptionFragment !=null && bookMarkQuestionsClass.bookDiscriptionFragment.delete_bookmarks.getVisibility() !=View.VISIBLE){
                                    Animation slideDown = AnimationUtils.loadAnimation(mContext, R.anim.slide_up_fast);
                                    bookMarkQuestionsClass.bookDiscriptionFragment.delete_bookmarks.setVisibility(View.VISIBLE);
                                    bookMarkQuestionsClass.bookDiscriptionFragment.delete_bookmarks.startAnimation(slideDown);
                                }
                            }

                        }

                        if(!textView.isChecked()){
                            com.obvelia.medical.obvelia.BookMarkQuestions.deletedIdTab2= HelperUtil.removeId(com.obvelia.medical.obvelia.BookMarkQuestions.deletedIdTab2, bookMarkQuestions.getPaperID()+"");
                            // The bar is hidden only when the pending-id strings of all three tabs
                            // are empty.
                            if(com.obvelia.medical.obvelia.BookMarkQuestions.deletedIdTab1.equals("") && com.obvelia.medical.obvelia.BookMarkQuestions.deletedIdTab2.equals("") && com.obvelia.medical.obvelia.BookMarkQuestions.deletedIdTab3.equals("")){

                                if(bookMarkQuestionsClass!=null && bookMarkQuestionsClass.bookDiscriptionFragment !=null && bookMarkQuestionsClass.bookDiscriptionFragment.delete_bookmarks.getVisibility() == View.VISIBLE) {
                                    Animation slideDown = AnimationUtils.loadAnimation(mContext, R.anim.slide_down);
                                    bookMarkQuestionsClass.bookDiscriptionFragment.delete_bookmarks.startAnimation(slideDown);
                                    // INVISIBLE rather than GONE keeps the bar's space in the
                                    // layout.
                                    bookMarkQuestionsClass.bookDiscriptionFragment.delete_bookmarks.setVisibility(View.INVISIBLE);
                                }
                            }
                        }


                    }
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // editFlag 0 means normal browsing. The click replaces the contents of
                    // frameLayoutTwo with this paper's fragment and asks the activity to add its
                    // section view.
                    if(com.obvelia.medical.obvelia.BookMarkQuestions.editFlag==0) {
                        FragmentTransaction transaction_1 = fragmentManager.beginTransaction();
                        BookMarkTestSecondFragment testSecondFragment = new BookMarkTestSecondFragment();
                        testSecondFragment.paperID = paperID;
                        testSecondFragment.paperName = paperName;
                        transaction_1.replace(R.id.frameLayoutTwo, testSecondFragment, testSecondFragment.getClass().getName());
                        transaction_1.commit();
                        if(bookMarkQuestionsClass!=null){
                            bookMarkQuestionsClass.onAddSectionView();
                        }
                    }
                    else {
                        // In edit mode a click anywhere on the row flips the checkbox, which runs
                        // the listener above just as a direct tap would.
                        if(textView.isChecked()){
                            textView.setChecked(false);
                        }
                        else {
                            textView.setChecked(true);
                        }
                    }


                }
            });
        }
    }

    /**
     * Sends a delete request for the paper id and, on success, removes the paper locally.
     * bookMarkQuestionsSin must be the list element for that paper, since it is removed by object
     * rather than by position.
     */
    public void deleteBookMarks(final String id, final BookMarkQuestions bookMarkQuestionsSin) {


        if(mContext == null ){
            return;
        }

        // Without a user or a local store there is nothing to send or update, so the call does
        // nothing.
        if (user == null || dataHandlerBookMarked == null || mContext == null) {
            return;
        }
        boolean isConnected = new NetworkConnection(mContext).isConnectingToInternet();
        if (isConnected) {


            IResult mResultCallback = new IResult() {
                @Override
                public void notifySuccess(JSONObject response) {
                    if(dataHandlerBookMarked!=null) {
                        dataHandlerBookMarked.deletePaperBookmarks(id);
                        bookMarkQuestions.remove(bookMarkQuestionsSin);
                        notifyDataSetChanged();
                        // The empty check comes after the removal, so deleting the last bookmark
                        // switches the fragment to its empty state.
                        if(bookMarkQuestions != null && bookMarkQuestions.size() == 0 && testFragment!=null){
                            testFragment.emptyBookmarks();
                        }
                    }
                }

                @Override
                public void notifyError(String requestType, VolleyError error) {

                }
            };

            HelperVolley mVolleyService = new HelperVolley(mResultCallback, mContext);
            // Any exception while building or queuing the request is swallowed, leaving the
            // bookmark in place.
            try {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("courseID", "" + user.getCourseId());
                params.put("email", user.getEmail());
                params.put("appName", Constant.appName);
                params.put("platform", "android");
                params.put("version", "28");
                params.put("apiKey", apiKey);
                // tabID is always 2 for this adapter's requests.
                params.put("tabID", String.valueOf(2));
                params.put("id", "" + id);
                mVolleyService.postDataVolleyJsonParams("POSTCALL", "https://web.medexam.example/deleteSubjectsBookmarks", params);
            } catch (Exception e) {
            }
        } else {
            // When offline, nothing is sent and only a toast is shown.
            Toast.makeText(mContext, "You are not connected to internet", Toast.LENGTH_LONG).show();
        }
    }
}
