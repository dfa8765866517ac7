/*
 * Shows bookmarked video and question-bank items as a numbered vertical list, with optional group
 * headers placed by position. Each row's question text is split into title, image URL and subtitle
 * parts, and the image is loaded with Picasso. Every ViewHolder2 keeps its bound item and
 * position: tapping the bookmark area posts an unbookmark request and, on success, updates the
 * local store and refreshes BookMarkSecondFragment, while tapping the row opens either
 * VideoActivity or Daily_Update_Web_View_Activity. Both tap paths set static values on
 * BookMarkQuestions or BookMarkSecondFragment.
 */
package com.obvelia.medical.obvelia.bookMarkedQuestions.adapters;

import android.app.Activity;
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
import com.obvelia.medical.obvelia.VideoActivity;
import com.obvelia.medical.obvelia.bookMarkedQuestions.Fragments.BookMarkSecondFragment;
import com.obvelia.medical.obvelia.model.BookMarkQuestions;
import com.obvelia.medical.obvelia.model.User;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class BookMarkVideoQbankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity mContext;
    ArrayList<BookMarkQuestions> bookMarkQuestions;
    ArrayList<BookMarkQuestions> bookMarkQuestionsArrayList;
    FragmentManager fragmentManager;
    User user;
    BookMarkSecondFragment bookMarkSecondFragment;
    /**
     * Maps an adapter position to the header text shown above that row; positions not in the map
     * get no header, and a null map means no headers at all.
     */
    HashMap<Integer,String>indexes;

    /**
     * The list is stored as given, so getItemCount and binding always read its current contents.
     */
    public BookMarkVideoQbankAdapter(Activity mContext, ArrayList<BookMarkQuestions> bookMarkQuestions, FragmentManager fragmentManager, User user, BookMarkSecondFragment bookMarkSecondFragment, HashMap<Integer,String>indexes) {
        this.mContext = mContext;
        this.bookMarkQuestions = bookMarkQuestions;
        this.fragmentManager = fragmentManager;
        this.user = user;
        this.bookMarkSecondFragment = bookMarkSecondFragment;
        this.bookMarkQuestions = bookMarkQuestions;
        this.indexes = indexes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.bookmark_video_qbank, viewGroup, false);
        return new ViewHolder2(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        ViewHolder2 holder = (ViewHolder2) viewHolder;
        // Stored for the row click, which publishes it as BookMarkSecondFragment.outsidePosition.
        holder.position = i;

        // Show a section header above the first item of each group
        if(indexes!=null && indexes.containsKey(i)) {
            holder.textLinear.setVisibility(View.VISIBLE);
            holder.mainTextTop.setText("" + indexes.get(i));
        }else{
            holder.textLinear.setVisibility(View.GONE);
        }
        // Question text holds title, image URL and subtitle separated by ".::."
        String[] words = bookMarkQuestions.get(i).getQuesText().split(".::.");


        // Numbers are 1-based and padded to two digits: position 0 shows "01", position 8 shows
        // "09", position 9 shows "10".
        if ((i + 1) < 10) {
            holder.number.setText("0" + (i + 1));
        } else {
            holder.number.setText("" + (i + 1));
        }
        // The upper stick is hidden on the first row and stick1 on the last, so a one-item list
        // hides both.
        if (i == 0) {
            holder.stick.setVisibility(View.INVISIBLE);
        } else {
            holder.stick.setVisibility(View.VISIBLE);
        }
        if (i == bookMarkQuestions.size() - 1) {
            holder.stick1.setVisibility(View.INVISIBLE);
        } else {
            holder.stick1.setVisibility(View.VISIBLE);
        }
        holder.mainText1.setText(bookMarkQuestions.get(i).getPaperName());
        // These copies let the click listeners act on the bound item without looking it up by
        // position.
        holder.sectionID = bookMarkQuestions.get(i).getQuesID();
        holder.bookMarkID = bookMarkQuestions.get(i).getId();
        holder.bookMarkQuestions = bookMarkQuestions.get(i);
        // The divider is shown only when this item has a non-empty subtitle part.
        if (words.length < 3 || Html.fromHtml(words[2]).toString().equalsIgnoreCase("")) {
            holder.view.setVisibility(View.GONE);
        } else {
            holder.view.setVisibility(View.VISIBLE);
        }
        // Title and image are set only when the text has a separator, otherwise they are cleared.
        // The subtitle is set only when there is a third part, otherwise it is cleared.
        if (words.length > 1) {
            holder.mainText.setText(Html.fromHtml(words[0]));
            if (words.length > 2) {
                holder.subText.setText(Html.fromHtml(words[2]));
            } else {
                holder.subText.setText("");
            }
            // Picasso throws on an empty path; the catch lets the rest of the row finish binding.
            try {
                Picasso.with(mContext).load(words[1]).into(holder.imageView);
            } catch (Exception e) {
            }
        } else {
            holder.mainText.setText("");
            holder.subText.setText("");
            // Cancelling any pending load and clearing the drawable keeps a recycled row from
            // showing the image of the item it held before.
            Picasso.with(mContext).cancelRequest(holder.imageView);
            holder.imageView.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        return bookMarkQuestions.size();
    }

    public class ViewHolder2 extends RecyclerView.ViewHolder {
        @BindView(R.id.package_list_textView2)
        TextView mainText;
        @BindView(R.id.package_list_textView3)
        TextView mainText1;
        @BindView(R.id.package_list_textView4)
        TextView subText;
        @BindView(R.id.view)
        View view;
        @BindView(R.id.imageView)
        ImageView imageView;
        @BindView(R.id.prepare_list_adapter_text_number)
        TextView number;
        @BindView(R.id.stick)
        View stick;
        @BindView(R.id.stick1)
        View stick1;
        @BindView(R.id.bookmark_linear)
        LinearLayout bookmark_linear;
        @BindView(R.id.text)
        LinearLayout textLinear;
        @BindView(R.id.mainText)
        TextView mainTextTop;
        int sectionID, headID, position;
        int first = 0;
        String headTitle, bookMarkID;
        /**
         * Shadows the adapter's list field with the single item bound to this row.
         */
        BookMarkQuestions bookMarkQuestions;

        public ViewHolder2(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // All fonts are set inside one try, so if an asset fails to load the remaining views
            // keep their default font.
            try {
                Typeface typeface = Typeface.createFromAsset(itemView.getContext().getAssets(),
                        "OpenSans-Regular.ttf");
                Typeface typeface2 = Typeface.createFromAsset(itemView.getContext().getAssets(),
                        "OpenSans-Bold.ttf");
                mainTextTop.setTypeface(typeface2);
                mainText1.setTypeface(typeface);
                subText.setTypeface(typeface);
                number.setTypeface(typeface);
                mainText.setTypeface(typeface);
            } catch (Exception ignored) {
            }
            // Removes the bookmark on the server, then locally
            bookmark_linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IResult callback = new IResult() {
                        @Override
                        public void notifySuccess(JSONObject response) {
                            // Static value set before the local update, for BookMarkQuestions to
                            // read.
                            com.obvelia.medical.obvelia.BookMarkQuestions.updateFirstFragment = 1;
                            final DataHandlerBookMarked dataHandlerBookMarked = new DataHandlerBookMarked();
                            // The bookmark is cleared locally by paper id and question id
                            // together.
                            dataHandlerBookMarked.setUnBookMarked(bookMarkQuestions.getPaperID(), bookMarkQuestions.getQuesID());
                            if (bookMarkSecondFragment != null) {
                                // Re-running the fragment's current filter rebuilds its list from
                                // the store, now without this item.
                                bookMarkSecondFragment.applyFilter(bookMarkSecondFragment.filter);
                            }
                        }

                        // A failed request does nothing: the row stays and the local store keeps
                        // the bookmark.
                        @Override
                        public void notifyError(String requestType, VolleyError error) {

                        }
                    };
                    HelperVolley mHelperVolley = new HelperVolley(callback, itemView.getContext());
                    try {
                        HashMap<String, String> params = new HashMap<>();

                        params.put("email", user.getEmail());
                        // An empty paper id is sent as "0", any other value unchanged; if
                        // getPaperID returned null, the catch below would swallow the exception
                        // and nothing would be sent.
                        if (bookMarkQuestions.getPaperID().equals("")) {
                            params.put("paperID", "0");
                        } else
                            params.put("paperID", bookMarkQuestions.getPaperID());

                        params.put("quesID", bookMarkQuestions.getQuesID() + "");
                        // This value is sent for the removal action taken by this button.
                        params.put("bookmarkStatus", "0");
                        params.put("appName", Constant.appName);
                        params.put("version", "28");
                        params.put("platform", "android");
                        itemView.getContext().getSharedPreferences("medicine", Context.MODE_PRIVATE);
                        params.put("apiKey", ApplicationController.getInstance().getUserPropertiesObvelia().getDecryptApiKey());
                        // The outcome is reported through callback, so the local store only
                        // changes after the server answers with success.
                        mHelperVolley.postDataVolleyJsonParams("POSTCALL", "https://web.quizapp.example/prepare/bookmark", params);
                    } catch (Exception ignored) {

                    }
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {
                        // A paper id of "1" marks a video item: its question id becomes
                        // Constant.videoID, and VideoActivity opens with it as subjectId and paper
                        // "0". Any other value opens the web view with function "bookmark@@"
                        // followed by this row's bookmark id.
                        if (bookMarkQuestions.getPaperID().equals("1")) {
                            Constant.videoID = bookMarkQuestions.getQuesID() + "";
                            Constant.paperIs = 0;
                            Intent intent = new Intent(itemView.getContext(), VideoActivity.class);
                            intent.putExtra("subjectId", bookMarkQuestions.getQuesID() + "");
                            intent.putExtra("paper", "0");
                            mContext.startActivity(intent);
                        } else {
                            // Static values for BookMarkSecondFragment and BookMarkQuestions, set
                            // before the web view starts; outsidePosition carries this row's
                            // adapter position from onBindViewHolder.
                            BookMarkSecondFragment.updateFragment = 1;
                            BookMarkSecondFragment.outsidePosition = position;
                            com.obvelia.medical.obvelia.BookMarkQuestions.updateFirstFragment = 1;

                                    Intent intent = new Intent(itemView.getContext(), Daily_Update_Web_View_Activity.class);
                                    intent.putExtra("function", "bookmark@@" + bookMarkID);
                                    itemView.getContext().startActivity(intent);

                        }
                    } catch (Exception ignored) {

                    }
                }
            });
        }
    }

}
