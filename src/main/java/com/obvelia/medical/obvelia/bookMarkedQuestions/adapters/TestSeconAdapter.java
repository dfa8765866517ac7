/*
 * Shows the bookmarked questions of one paper as rows with a number, question text, section and
 * paper name. A row click flags BookMarkTestSecondFragment and the static
 * BookMarkQuestions.updateTest for an update and records the row position for scrolling. It then
 * opens Daily_Update_Web_View_Activity on that bookmark. Tapping the bookmark icon posts an
 * un-bookmark request. On success it clears the bookmark in the local store and re-applies the
 * fragment's current filter.
 */
package com.obvelia.medical.obvelia.bookMarkedQuestions.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.obvelia.medical.obvelia.ApplicationController;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.Daily_Update_Web_View_Activity;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerBookMarked;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.bookMarkedQuestions.Fragments.BookMarkTestSecondFragment;
import com.obvelia.medical.obvelia.model.BookMarkQuestions;
import com.obvelia.medical.obvelia.model.User;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class TestSeconAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context mContext;
    /**
     * The list is only read by position; this adapter never changes it.
     */
    ArrayList<BookMarkQuestions> bookMarkQuestions;
    FragmentManager fragmentManager;
    User user;
    /**
     * May be null; the click handler checks it before setting its update and scroll fields.
     */
    BookMarkTestSecondFragment bookMarkTestSecondFragment;


    public TestSeconAdapter(Context mContext, ArrayList<BookMarkQuestions> bookMarkQuestions, FragmentManager fragmentManager, User user, BookMarkTestSecondFragment bookMarkTestSecondFragment) {
        this.mContext = mContext;
        this.bookMarkQuestions = bookMarkQuestions;
        this.fragmentManager = fragmentManager;
        this.user = user;
        this.bookMarkTestSecondFragment = bookMarkTestSecondFragment;


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.solution_adapter, parent, false);
        return new GenericViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        GenericViewHolder genericViewHolder = (GenericViewHolder) holder;
        // Stored so that a row click can pass it on as scrollPosi.
        genericViewHolder.position = position;
        // Ids below 10 get one leading zero: 7 shows as "07", while 12 shows as "12".
        if (bookMarkQuestions.get(position).getQuesID() < 10) {
            genericViewHolder.number.setText("0"+""+bookMarkQuestions.get(position).getQuesID());
        } else {
            genericViewHolder.number.setText("" + bookMarkQuestions.get(position).getQuesID());
        }
        // The question text is parsed as HTML through Html.fromHtml rather than shown raw.
        genericViewHolder.title.setText
                (Html.fromHtml(bookMarkQuestions.get(position).getQuesText()));


        // section name is stored as "<name>.::.<question id>"
        if(bookMarkQuestions.get(position).getSectionName().contains(".::.")){
            // For "Cardiology.::.345", the section text shows "Cardiology" and databaseId becomes
            // "345", the value later sent as quesID. Without the separator, neither is set.
            String []val = bookMarkQuestions.get(position).getSectionName().split(".::.");
            genericViewHolder.subText.setText((val[0]));
            genericViewHolder.databaseId = val[1];
        }

        genericViewHolder.subText1.setText((bookMarkQuestions.get(position).getPaperName()));
        // The order value, not the question id, identifies the bookmark passed to the web view
        // activity.
        genericViewHolder.bookmarkID = "" + bookMarkQuestions.get(position).getOrderShow();
        genericViewHolder.bookMarkQuestions = bookMarkQuestions.get(position);


    }

    @Override
    public int getItemCount() {
        return bookMarkQuestions.size();
    }

    public class GenericViewHolder extends RecyclerView.ViewHolder {

        String bookmarkID;
        BookMarkQuestions bookMarkQuestions;
        String databaseId;
        /**
         * Row position captured at bind time and used as the scroll target when this row is
         * opened.
         */
        int position;

        @BindView(R.id.icon)
        ImageView icon;

        @BindView(R.id.text1)
        TextView number;

        @BindView(R.id.text2)
        TextView title;

        /**
         * These two ids come from com.obvelia.medicine.R, not from the app's own R class.
         */
        @BindView(com.obvelia.medicine.R.id.text3)
        TextView subText;

        @BindView(com.obvelia.medicine.R.id.text4)
        TextView subText1;

        @BindView(R.id.icon_linear)
        LinearLayout icon_linear;

        public GenericViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Set once at creation because the icon is the same on every row.
            icon.setImageResource(R.drawable.bookmark);
            // One regular typeface is used for all four texts.
            Typeface type = Typeface.createFromAsset(itemView.getContext().getAssets(), "OpenSans-Regular.ttf");
            number.setTypeface(type);
            title.setTypeface(type);
            subText.setTypeface(type);
            subText1.setTypeface(type);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {


                        // The fragment is flagged for update and given this row's position before
                        // the activity opens.
                        if(bookMarkTestSecondFragment !=null){
                            bookMarkTestSecondFragment.updateFragment = 1;
                            bookMarkTestSecondFragment.scrollPosi = position;
                        }

                        com.obvelia.medical.obvelia.BookMarkQuestions.updateTest = 1;





                        Intent intent = new Intent(itemView.getContext(), Daily_Update_Web_View_Activity.class);
                        // The extra has the form "bookmark@@<order value>", for example
                        // "bookmark@@3".
                        intent.putExtra("function", "bookmark@@" + bookmarkID);
                        itemView.getContext().startActivity(intent);
                    } catch (Exception ex) {

                    }
                }
            });

            icon_linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Server first, local second: the local bookmark is cleared only after a
                    // success response, and errors leave both the store and the list unchanged.
                    IResult mResultCallback = new IResult() {
                        @Override
                        public void notifySuccess(JSONObject response) {
                            com.obvelia.medical.obvelia.BookMarkQuestions.updateTest = 1;
                            // The local store is keyed by paper id and the model's question id,
                            // while the request sends databaseId parsed from the section name.
                            new DataHandlerBookMarked().setUnBookMarked
                                    (bookMarkQuestions.getPaperID(), bookMarkQuestions.getQuesID());
                            if(bookMarkTestSecondFragment != null){
                                // Re-applying the current filter refreshes the list after the
                                // bookmark is cleared.
                                bookMarkTestSecondFragment.applyFilter(bookMarkTestSecondFragment.filter);
                            }



                        }

                        @Override
                        public void notifyError(String requestType, VolleyError error) {

                        }
                    };

                    HelperVolley mVolleyService = new HelperVolley(mResultCallback, itemView.getContext());
                    // An exception while building the request, for example a null user at
                    // getEmail, is swallowed and no request is sent.
                    try {
                        HashMap<String, String> params = new HashMap<String, String>();
                        params.put("email", user.getEmail());
                        params.put("paperID", bookMarkQuestions.getPaperID());
                        params.put("quesID", databaseId);
                        params.put("bookmarkStatus", "0");
                        params.put("appName", Constant.appName);
                        params.put("version", "28");
                        params.put("platform", "android");
                        itemView.getContext().getSharedPreferences("medicine", Context.MODE_PRIVATE);
                        // The api key is read from the application's user properties at click time
                        // rather than passed into the adapter.
                        params.put("apiKey", ApplicationController.getInstance().getUserPropertiesObvelia().getDecryptApiKey());
                        mVolleyService.postDataVolleyJsonParams("POSTCALL", "https://web.medexam.example/prepare/bookmark", params);
                    } catch (Exception e) {
                    }

                }
            });


        }


    }


}
