/*
 * Shows bookmarked sections as list rows, each with a section name, question text and a checkbox,
 * and switches behaviour on the static editFlag in BookMarkQuestions. With the flag at 0 a tap
 * opens Treasures for the row's section; with it at 1 the checkbox is shown, and ticking it adds
 * or removes the section id in the shared static deletedIdTab3 string. Whether that string and the
 * two other tab strings are empty decides if the delete_bookmarks panel slides in or out.
 * deleteBookMarks posts a delete request and, only on success, removes the entry from the local
 * store and the list, telling the fragment when the list becomes empty.
 */
package com.obvelia.medical.obvelia.bookMarkedQuestions.adapters;

import android.app.Activity;
import android.content.Intent;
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
import com.obvelia.medical.obvelia.Treasures;
import com.obvelia.medical.obvelia.bookMarkedQuestions.Fragments.BookFragment;
import com.obvelia.medical.obvelia.model.BookMarkQuestions;
import com.obvelia.medical.obvelia.model.User;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class TreasureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private Activity mContext;


    String apiKey;
    User user;
    BookFragment bookFragment;
    FragmentManager fragmentManager;
    com.obvelia.medical.obvelia.BookMarkQuestions bookMarkQuestionsClass;
    /**
     * The constructor keeps this list by reference, so removals in deleteBookMarks change the
     * caller's list too, and getItemCount follows it.
     */
    ArrayList<BookMarkQuestions> bookMarkQuestions;
    DataHandlerBookMarked dataHandlerBookMarked;

    public TreasureAdapter(Activity mContext, ArrayList<BookMarkQuestions> bookMarkQuestions, FragmentManager fragmentManager
            ,BookFragment fragment, User user, String apiKey, DataHandlerBookMarked dataHandlerBookMarked, com.obvelia.medical.obvelia.BookMarkQuestions bookMarkQuestionsClass) {
        this.mContext = mContext;
        this.bookMarkQuestions = bookMarkQuestions;
        this.fragmentManager = fragmentManager;
        this.bookFragment = fragment;
        this.dataHandlerBookMarked = dataHandlerBookMarked;
        this.user = user;
        this.apiKey = apiKey;
        this.bookMarkQuestionsClass = bookMarkQuestionsClass;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Every row uses the same layout and holder type, so viewType is ignored and
        // onBindViewHolder can cast without checking.
        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.learning_tab_one,parent,false);
        return new ViewHolder2(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        ViewHolder2 viewHolder2=(ViewHolder2) holder;
        viewHolder2.mainText.setText(bookMarkQuestions.get(position).getSectionName());
        viewHolder2.mainText1.setText(bookMarkQuestions.get(position).getQuesText());
        viewHolder2.sectionID=bookMarkQuestions.get(position).getSectionID();
        // The item is stored before the checkbox is touched, so the listener that setChecked fires
        // below reads this row's section id and not the one the recycled holder showed before.
        viewHolder2.bookMarkQuestions =bookMarkQuestions.get(position);
        // In edit mode the tick is rebuilt from deletedIdTab3 instead of kept in the holder, so a
        // recycled holder never shows another row's selection; because the state matches the
        // string, the listener's add branch skips an id already listed.
        if(com.obvelia.medical.obvelia.BookMarkQuestions.editFlag==1)
        {
            if(HelperUtil.containsId(com.obvelia.medical.obvelia.BookMarkQuestions.deletedIdTab3, bookMarkQuestions.get(position).getSectionID() + ""))
            {
                viewHolder2.textView.setChecked(true);
            }
            else {
                viewHolder2.textView.setChecked(false);
            }
            viewHolder2.textView.setVisibility(View.VISIBLE);
        }
        else
        {
            // Outside edit mode the checkbox is only hidden, and its checked state is left as it
            // was.
            viewHolder2.textView.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount()
    {
        return bookMarkQuestions.size();
    }

    public class ViewHolder2 extends RecyclerView.ViewHolder
    {
        @BindView(R.id.package_list_textView2)
        TextView mainText;

        @BindView(R.id.package_list_textView3)
        TextView mainText1;


        @BindView(R.id.linear)
        LinearLayout linearLayout;

        @BindView(R.id.imageView3)
        CheckBox textView;

        int sectionID,headID;
        String headTitle;

        BookMarkQuestions bookMarkQuestions;

        int first=0;

        public ViewHolder2(final View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);



            // A failure while loading the fonts is swallowed, and the views keep the layout's
            // default typeface.
            try {
                Typeface custom_font = Typeface.createFromAsset(itemView.getContext().getAssets(), "OpenSans-Regular.ttf");
                Typeface tp = Typeface.createFromAsset(itemView.getContext().getAssets(), "OpenSans-SemiBold.ttf");
                mainText.setTypeface(tp);
                mainText1.setTypeface(custom_font);
            }catch (Exception e)
            {

            }

            // deletedIdTab3 holds the selected section ids, each followed by ".::."
            textView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                {
                    if(com.obvelia.medical.obvelia.BookMarkQuestions.editFlag == 1)
                    {
                        // An id is added only when the box is ticked and the id is not already
                        // listed, so repeated checks leave one entry. For example, an empty
                        // deletedIdTab3 with section 7 ticked becomes "7.::.". The first selection
                        // also slides the delete_bookmarks panel up if it is not yet visible.
                        if(textView.isChecked() && !HelperUtil.containsId(com.obvelia.medical.obvelia.BookMarkQuestions.deletedIdTab3, bookMarkQuestions.getSectionID() + ""))
                        {
                            com.obvelia.medical.obvelia.BookMarkQuestions.deletedIdTab3 = com.obvelia.medical.obvelia.BookMarkQuestions.deletedIdTab3 + bookMarkQuestions.getSectionID() + ".::.";
                            if(bookMarkQuestionsClass!=null && bookMarkQuestionsClass.bookDiscriptionFragment!=null && bookMarkQuestionsClass.bookDiscriptionFragment.delete_bookmarks.getVisibility() != View.VISIBLE)
                            {
                                Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.slide_up_fast);
                                bookMarkQuestionsClass.bookDiscriptionFragment.delete_bookmarks.setVisibility(View.VISIBLE);
                                bookMarkQuestionsClass.bookDiscriptionFragment.delete_bookmarks.startAnimation(animation);
                            }
                        }
                        if(!textView.isChecked())
                        {
                            com.obvelia.medical.obvelia.BookMarkQuestions.deletedIdTab3 = HelperUtil.removeId(com.obvelia.medical.obvelia.BookMarkQuestions.deletedIdTab3, bookMarkQuestions.getSectionID() + "");
                            // The panel is hidden only when all three tab strings are empty, so a
                            // selection left in another tab keeps it on screen.
                            if(com.obvelia.medical.obvelia.BookMarkQuestions.deletedIdTab1.equals("") && com.obvelia.medical.obvelia.BookMarkQuestions.deletedIdTab2.equals("") && com.obvelia.medical.obvelia.BookMarkQuestions.deletedIdTab3.equals(""))
                            {
                                if(bookMarkQuestionsClass!=null&& bookMarkQuestionsClass.bookDiscriptionFragment!=null && bookMarkQuestionsClass.bookDiscriptionFragment.delete_bookmarks.getVisibility() == View.VISIBLE)
                                {
                                    Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.slide_down);
                                    bookMarkQuestionsClass.bookDiscriptionFragment.delete_bookmarks.startAnimation(animation);
                                    // The slide-down animation starts before the panel is set to
                                    // INVISIBLE. INVISIBLE, unlike GONE, keeps the panel's space
                                    // in the layout.
                                    bookMarkQuestionsClass.bookDiscriptionFragment.delete_bookmarks.setVisibility(View.INVISIBLE);
                                }
                            }
                        }
                    }
                }
            });

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // In browse mode a tap sets bookFragment.update to 1, then opens
                            // Treasures with the section id as subjectId and Bookmarked set to 1.
                            // In edit mode the tap only flips the checkbox, which runs the
                            // listener above.
                            if (com.obvelia.medical.obvelia.BookMarkQuestions.editFlag == 0) {

                                if (bookFragment!=null)
                                    bookFragment.update = 1;

                                Intent intent = new Intent(itemView.getContext(), Treasures.class);
                                intent.putExtra("subjectId", bookMarkQuestions.getSectionID());
                                intent.putExtra("Bookmarked", 1);

                                mContext.startActivity(intent);
                            } else {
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



    /**
     * Needs a non-null context, user and store, otherwise it does nothing. When offline it only
     * shows a toast. id is the key sent to the server and deleted from the store, while
     * bookMarkQuestionsSin is the list entry to drop. The store and the list change only inside
     * the success callback, so a failed request leaves both as they were.
     */
    public void deleteBookMarks(int id,BookMarkQuestions bookMarkQuestionsSin)
    {
            if(mContext!=null && user!=null && dataHandlerBookMarked!=null)
            {
                    if(new NetworkConnection(mContext).isConnectingToInternet())
                    {
                        if(mContext!=null) {
                            IResult mResultCallback=new IResult() {
                                @Override
                                public void notifySuccess(JSONObject response) {
                                        if(dataHandlerBookMarked!=null)
                                        {
                                            // The store entry goes first, then the in-memory row,
                                            // and notifyDataSetChanged redraws the whole list,
                                            // since no position is tracked here.
                                            dataHandlerBookMarked.deleteTreasuresBookmarks(id);

                                            // ArrayList.remove(Object) drops the first entry equal
                                            // to bookMarkQuestionsSin. If none matches, the list
                                            // is unchanged, but the list is still redrawn.
                                            bookMarkQuestions.remove(bookMarkQuestionsSin);
                                            notifyDataSetChanged();

                                            // Once the last row is gone, the fragment is asked to
                                            // show its empty state.
                                            if(bookMarkQuestions!=null && bookMarkQuestions.size()==0)
                                            {
                                                if(bookFragment!=null)
                                                    bookFragment.emptyBookmarks();
                                            }
                                        }
                                }

                                @Override
                                public void notifyError(String requestType, VolleyError error) {

                                }
                            };

                            HelperVolley mVolley = new HelperVolley(mResultCallback,mContext);
                            try {

                                // The form sends the user's course and email, the app name, a
                                // fixed platform and version, the api key, the tab number 3 that
                                // matches this adapter's deletedIdTab3, and the bookmark id.
                                HashMap<String,String> myHashMap = new HashMap<String,String>();
                                myHashMap.put("courseID",""+user.getCourseId());
                                myHashMap.put("email",user.getEmail());
                                myHashMap.put("appName", Constant.appName);
                                myHashMap.put("platform","android");
                                myHashMap.put("version", "28");
                                myHashMap.put("apiKey", apiKey);
                                myHashMap.put("tabID","3");
                                myHashMap.put("id", id+"");


                                // Any exception while building or sending the request is
                                // swallowed, so nothing changes and the callback never runs.
                                mVolley.postDataVolleyJsonParams("POSTCALL","https://web.app.example/deleteSubjectsBookmarks",myHashMap);

                            } catch (Exception e) {

                            }
                        }

                    }
                    else
                    {
                        Toast.makeText(mContext, "You are not connected to internet", Toast.LENGTH_LONG).show();
                    }
                }
    }
}
