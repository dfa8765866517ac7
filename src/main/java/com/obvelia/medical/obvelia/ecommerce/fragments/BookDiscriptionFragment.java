/*
 * Shows one book's detail page as a dialog fragment and runs its network actions: add to cart, buy
 * now, notify when back in stock, share, rate and review, and liking or disliking reviews.
 * onCreateView binds the views, works out the shown price from price, discount and cashback, fills
 * stock, ratings and the optional detail rows from the static bookSearch record, then loads the
 * first page of reviews through getRating1. Each request goes through HelperVolley with an IResult
 * callback, whose success path hides the shared Ecommerce.progressBarWait spinner and updates the
 * views. Reviews build up in reviewMainBooks and appear as inflated rows in linearcomments, each
 * tagged with its review id so later like or edit replies can find their row. The shown flag
 * blocks a second show until one of the dismiss paths clears it.
 */
package com.obvelia.medical.obvelia.ecommerce.fragments;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.VolleyError;
import com.nirhart.parallaxscroll.views.ParallaxScrollView;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerEcommerce;
import com.obvelia.medical.obvelia.Ecommerce;
import com.obvelia.medical.obvelia.Helper.Connectivity;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.Helper.NetworkConnection;
import com.obvelia.medical.obvelia.Helper.VolleyOperations;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.ecommerce.EcomHelper;
import com.obvelia.medical.obvelia.model.BookSearch;
import com.obvelia.medical.obvelia.model.OrderDetailEcommerce;
import com.obvelia.medical.obvelia.model.ReviewBook;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements OnRatingBarChangeListener so that ratingBarMain reports the chosen star count into
 * ratingsNo through onRatingChanged.
 */
public class BookDiscriptionFragment extends DialogFragment implements  RatingBar.OnRatingBarChangeListener {

    /**
     * Static, so its value carries over between instances. At 0, onCreateView asks the api for
     * fresh book details through getBookDiscriptionThroughApi; at 1 it skips that call and scrolls
     * to the user rating card.
     */
    public static int updateFragment = 0;
    public static int currentBookImageIndex = 0;
    @BindView(R.id.book_discription_title)
    TextView bookTitle;
    @BindView(R.id.ratethisproduct)
    TextView rateThisProduct;
    @BindView(R.id.book_discription_price)
    TextView price;
    @BindView(R.id.book_discription_off)
    TextView cashBack;
    @BindView(R.id.book_discription_stock)
    TextView stock;
    @BindView(R.id.book_discription_wishlist)
    TextView wishList;
    @BindView(R.id.book_discription_final_price)
    TextView finalPrice;
    @BindView(R.id.book_discription_ratings_number)
    TextView ratingsNumber;
    @BindView(R.id.book_discrption_extra_information)
    TextView extraInf;
    @BindView(R.id.book_discription_rupee)
    TextView rupee;
    @BindView(R.id.book_discription_rupee1)
    TextView rupee1;
    @BindView(R.id.book_discription_star)
    TextView star;
    @BindView(R.id.editTextMain)
    EditText editText1;
    @BindView(R.id.book_discription_number_of_comments)
    TextView numberOfComments;
    @BindView(R.id.show_more_reviews)
    TextView showMoreReviews;
    @BindView(R.id.book_discription_share)
    TextView shareIcon;
    @BindView(R.id.book_discription_star1)
    TextView star1;
    @BindView(R.id.book_discription_star2)
    TextView star2;
    @BindView(R.id.book_discription_star3)
    TextView star3;
    @BindView(R.id.book_discription_star4)
    TextView star4;
    @BindView(R.id.book_discription_star5)
    TextView star5;
    @BindView(R.id.book_discription_quantity)
    TextView quantity;
    @BindView(R.id.book_notify_me)
    TextView book_notify_me;
    @BindView(R.id.book_discription_ratings)
    TextView ratings;
    @BindView(R.id.book_discription_scrollView)
    ParallaxScrollView scrollView;
    @BindView(R.id.book_discription_author)
    TextView bookAuthor;
    @BindView(R.id.author_txt)
    TextView author_txt;
    @BindView(R.id.book_discription_comment_icon)
    TextView commmentIcon;
    @BindView(R.id.review)
    TextView review;

    @BindView(R.id.book_discription_star6)
    TextView star6;
    @BindView(R.id.icon_user)
    TextView icon_user;
    @BindView(R.id.icon_user_1)
    TextView icon_user1;
    @BindView(R.id.five_star_txt)
    TextView five_star_txt;
    @BindView(R.id.author_title)
    TextView author_title;
    @BindView(R.id.price_title)
    TextView price_title;
    @BindView(R.id.four_star_txt)
    TextView four_star_txt;
    @BindView(R.id.three_star_txt)
    TextView three_star_txt;
    @BindView(R.id.two_star_txt)
    TextView two_star_txt;
    @BindView(R.id.one_star_txt)
    TextView one_star_txt;
    @BindView(R.id.review_title)
    TextView review_title;

    @BindView(R.id.features_title)
    TextView features_title;

    @BindView(R.id.rate_title)
    TextView rate_title;
    @BindView(R.id.notify_me_img)
    ImageView notify_me_img;

    @BindView(R.id.rate)
    TextView rate;
    @BindView(R.id.book_language_title)
    TextView book_language_title;

    @BindView(R.id.book_discription_ratings_one)
    LinearLayout ratingsLinear;

    @BindView(R.id.book_discription_down_ratings_number)
    TextView downRatingNumber;

    @BindView(R.id.book_discription_down_ratings_average)
    TextView downRatingAverage;
    @BindView(R.id.post)
    TextView post;

    // linear layout of book details which includes title , price discount etc...
    @BindView(R.id.card0)
    LinearLayout card0;
    @BindView(R.id.relativeLayoutone)
    LinearLayout relativeLayoutOne;
    @BindView(R.id.relativeLayouttwo)
    LinearLayout relativeLayoutTwo;

    @BindView(R.id.determinateBar1)
    ProgressBar bar1;
    @BindView(R.id.determinateBar2)
    ProgressBar bar2;
    @BindView(R.id.determinateBar3)
    ProgressBar bar3;
    @BindView(R.id.determinateBar4)
    ProgressBar bar4;
    @BindView(R.id.determinateBar5)
    ProgressBar bar5;

    @BindView(com.obvelia.medicine.R.id.linear1)
    LinearLayout linear1;

    @BindView(R.id.submit)
    TextView submit;

    @BindView(R.id.ratingBarMain)
    RatingBar ratingBarMain;
    /**
     * ratingsNo starts at 10 as a marker for "no star picked yet", which submit checks for;
     * onRatingChanged replaces it with the whole number of stars chosen.
     */
    int maxSize = 0, ratingsNo = 10;

    @BindView(R.id.book_discription_comments)
    LinearLayout comments;
    @BindView(R.id.book_discription_down_linear)
    LinearLayout book_discription_down_linear;
    @BindView(R.id.book_discription_ratings_linear)
    LinearLayout book_discription_ratings_linear;
    @BindView(R.id.user_rating_cardview)
    CardView userRating;
    @BindView(R.id.rateandreview)
    CardView rateandreview;

    @BindView(R.id.linearComments)
    LinearLayout linearcomments;
    @BindView(R.id.book_discription_card)
    LinearLayout cardRating;
    int submitReview = 0;

    /**
     * Scrolls to just below the details card, linear1 and the rating summary card by animating
     * scrollY to the sum of their three heights over one second.
     */
    @OnClick(R.id.ratethisproduct)
    public void scrollDown() {
        ObjectAnimator.ofInt(scrollView, "scrollY", card0.getHeight() + linear1.getHeight() + cardRating.getHeight()).setDuration(1000).start();
    }

    /**
     * Set by the caller before the fragment builds its view; almost every method here reads it,
     * and postRating, updateBook and the click handlers also change it in place.
     */
    public static BookSearch bookSearch;
    Typeface font;
    // dialog fragment
    private boolean shown;
    DatabaseHandler databaseHandler;
    EcomHelper ecomHelper;
    SharedPreferences sharedPreferences;

    @BindView(R.id.share_img)
    ImageView share;

    Unbinder unbinder;

    // recycler view on top of buy now
    @BindView(R.id.book_discription_recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Maps image position to image URL, filled in list order in onCreateView; only entry 0 is ever
     * loaded, into the main image.
     */
    HashMap<Integer, String> hashMap;

    // top main image
    @BindView(R.id.book_discription_main_recyclerview)
    ImageView recyclerViewMain;

    // button add to cart and buy now
    @BindView(R.id.textView10)
    TextView addToCart;
    @BindView(R.id.textView9)
    TextView buyNow;
    // Linear air on which price is there
    @BindView(R.id.linearMain)
    LinearLayout linearMain;
    @BindView(R.id.textView4)
    TextView textView4;
    @BindView(R.id.textView6)
    TextView textView6;
    /**
     * Read from the "medicine" preferences and passed on to DataHandlerUser.getUser and
     * getBookDiscriptionThroughApi whenever the user or book details are loaded from local
     * storage.
     */
    String aes;

    // linear layout showing book details on extra info
    @BindView(R.id.book_language_layout)
    LinearLayout book_language_layout;
    @BindView(R.id.book_language_txt)
    TextView book_language_txt;

    @BindView(R.id.book_ISBN10_layout)
    LinearLayout book_ISBN10_layout;
    @BindView(R.id.book_ISBN10_txt)
    TextView book_ISBN10_txt;
    @BindView(R.id.book_ISBN10_title)
    TextView book_ISBN10_title;

    @BindView(R.id.book_ISBN13_layout)
    LinearLayout book_ISBN13_layout;
    @BindView(R.id.book_ISBN13_txt)
    TextView book_ISBN13_txt;
    @BindView(R.id.book_ISBN13_title)
    TextView book_ISBN13_title;

    @BindView(R.id.book_publisher_layout)
    LinearLayout book_publisher_layout;
    @BindView(R.id.book_publisher_txt)
    TextView book_publisher_txt;
    @BindView(R.id.book_publisher_title)
    TextView book_publisher_title;

    @BindView(R.id.book_edition_layout)
    LinearLayout book_edition_layout;
    @BindView(R.id.book_edition_txt)
    TextView book_edition_txt;
    @BindView(R.id.book_edition_title)
    TextView book_edition_title;

    public ImageView imageView;
    ArrayList<ReviewBook> reviewBooks;
    /**
     * Every review row added so far across pages, newest own review first after a post; its size
     * is compared with the book's total review count to decide whether "show more" stays visible.
     */
    ArrayList<ReviewBook> reviewMainBooks = new ArrayList<>();


    NetworkConnection nw;

    /**
     * Builds the page in one pass. It binds the views, sets the fonts, reads the preferences,
     * fills price, stock, ratings and detail rows, wires the cart buttons, sets up the user's own
     * rating card, then starts the first review fetch.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewNew = inflater.inflate(R.layout.book_discription, container, false);
        // Binding must come first: every @BindView field is null until this call, and the unbinder
        // it returns is kept for later release.
        unbinder = ButterKnife.bind(this, viewNew);
        // setting fonts
        try {
            // If the font asset or any view below fails, the rest of this block is skipped and
            // those views keep the layout's default font.
            font = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");
            price_title.setTypeface(font);

            bookAuthor.setTypeface(font);
            author_txt.setTypeface(font);
            finalPrice.setTypeface(font);

            price.setTypeface(font);
            cashBack.setTypeface(font);
            textView4.setTypeface(font);
            quantity.setTypeface(font);
            ratings.setTypeface(font);
            book_notify_me.setTypeface(font);
            ratingsNumber.setTypeface(font);
            wishList.setTypeface(font);
            stock.setTypeface(font);
            textView6.setTypeface(font);
            bookTitle.setTypeface(font);
            author_title.setTypeface(font);
            extraInf.setTypeface(font);
            rate_title.setTypeface(font);
            addToCart.setTypeface(font);
            book_language_title.setTypeface(font);
            buyNow.setTypeface(font);
            features_title.setTypeface(font);
            rupee.setTypeface(font);
            rupee1.setTypeface(font);
            star.setTypeface(font);
            downRatingAverage.setTypeface(font);
            downRatingNumber.setTypeface(font);

            five_star_txt.setTypeface(font);
            four_star_txt.setTypeface(font);
            three_star_txt.setTypeface(font);
            two_star_txt.setTypeface(font);
            one_star_txt.setTypeface(font);

            review_title.setTypeface(font);
            numberOfComments.setTypeface(font);
            showMoreReviews.setTypeface(font);
            review.setTypeface(font);
            book_language_txt.setTypeface(font);

            book_ISBN10_title.setTypeface(font);
            book_ISBN10_txt.setTypeface(font);

            book_ISBN13_txt.setTypeface(font);
            book_ISBN13_title.setTypeface(font);

            book_publisher_title.setTypeface(font);
            book_publisher_txt.setTypeface(font);

            book_edition_title.setTypeface(font);
            book_edition_txt.setTypeface(font);


            submit.setTypeface(font);
            post.setTypeface(font);
            editText1.setTypeface(font);
            rate.setTypeface(font);
            rateThisProduct.setTypeface(font);
        } catch (Exception e) {
        }
        databaseHandler = new DatabaseHandler(getContext());
        // Opens the app's private "medicine" preferences, the source of the key passed to later
        // local database reads.
        sharedPreferences = getContext().getSharedPreferences("medicine", Context.MODE_PRIVATE);
        aes = sharedPreferences.getString("AESKey", "");
        Ecommerce.fragmentNumber = 2;
        // One try covers the whole setup up to the rating-bar listener, so an exception anywhere
        // here skips every later step in the block and leaves those views as the layout defines
        // them.
        try {
            Ecommerce.footer.setVisibility(View.GONE);
            ecomHelper = new EcomHelper();
            nw = new NetworkConnection(getContext());
            // The icon font is applied after the regular font, so on rupee and rupee1 it replaces
            // the OpenSans face set above.
            Typeface iconFont = Typeface.createFromAsset(getContext().getAssets(), "fontawesome-webfont.ttf");
            rupee.setTypeface(iconFont);
            rupee1.setTypeface(iconFont);

            shareIcon.setTypeface(iconFont);
            star1.setTypeface(iconFont);
            star2.setTypeface(iconFont);
            star3.setTypeface(iconFont);
            star4.setTypeface(iconFont);
            star5.setTypeface(iconFont);
            star6.setTypeface(iconFont);

            icon_user.setTypeface(iconFont);
            icon_user1.setTypeface(iconFont);

            commmentIcon.setTypeface(iconFont);

            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            mRecyclerView.setLayoutManager(layoutManager);
            hashMap = new HashMap<>();
            // Images are keyed 0, 1, 2… in list order; a null list leaves the map empty, and then
            // no main image is loaded.
            ArrayList<String> images = bookSearch.getImages();
            int size = 0;
            if (images != null) {
                for (int i = 0; i < images.size(); i++) {
                    hashMap.put(size++, images.get(i));

                }
            }

            if (bookSearch.getAuthor_name() != "" && bookSearch.getAuthor_name() != null) {
                bookAuthor.setText(bookSearch.getAuthor_name());
            }


            // Discount is taken off the list price, then cashback off that result, with integer
            // division at each step. For example, price 500, discount 10 and cashback 5 give 500 −
            // 5000/100 = 450, then 450 − 2250/100 = 450 − 22 = 428. If a field fails to parse,
            // effectivePrice keeps whatever step finished, 0 if the first one failed.
            int effectivePrice = 0;
            try {

                effectivePrice = ((Integer.parseInt(bookSearch.getPrice()) - ((Integer.parseInt(bookSearch.getDiscount()) * Integer.parseInt(bookSearch.getPrice())) / 100)));
                effectivePrice = (effectivePrice - ((Integer.parseInt(bookSearch.getBook_cashback()) * effectivePrice) / 100));

            } catch (Exception e) {
            }

            // A null discount becomes "0" only after the price maths, so the equals checks below
            // can run; the calculation above has already seen the null.
            if (bookSearch.getDiscount() == null) {
                bookSearch.setDiscount("0");
            }

            // The struck-through list price and the computed price appear when there is cashback
            // or a discount. For example, price 500, discount "0" and cashback 5 show 500 struck
            // through and 475.00. With neither, the list price is shown as final.
            if (bookSearch.getBook_cashback().equals("0") && bookSearch.getDiscount().equals("0")) {
                price.setVisibility(View.GONE);
                finalPrice.setText(bookSearch.getPrice() + ".00");
                cashBack.setVisibility(View.GONE);
            } else {
                price.setText(bookSearch.getPrice() + ".00");
                // ORs the strike-through flag into the existing paint flags so that the other
                // flags stay set.
                price.setPaintFlags(price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                finalPrice.setText(effectivePrice + ".00");
            }
            // The quantity is always shown as 1; the notify-me image appears only when the parsed
            // stock is 0 or less. Stock text that fails to parse leaves these views unchanged.
            try {
                int stockQuantity = Integer.parseInt(bookSearch.getBookStock());
                if (stockQuantity >= 1) {
                    stock.setText("In Stock");
                    quantity.setText("1");
                    notify_me_img.setVisibility(View.GONE);

                } else {
                    stock.setText("Out of Stock");
                    quantity.setText("1");
                    notify_me_img.setVisibility(View.VISIBLE);

                }
            } catch (Exception e) {
            }
            // With no reviews the ratings row is hidden; otherwise the count appears both in the
            // header and in the lower summary.
            if (bookSearch.getTotal_reviews() == 0) {

                book_discription_ratings_linear.setVisibility(View.GONE);


            } else {

                ratingsNumber.setText("" + bookSearch.getTotal_reviews());

                downRatingNumber.setText("" + bookSearch.getTotal_reviews());

            }
            // An average of exactly 0 counts as "no rating", which hides both the header rating
            // and its row.
            if (bookSearch.getAverage() != 0) {
                ratings.setText("" + bookSearch.getAverage());
                star.setTypeface(iconFont);
                downRatingAverage.setText("" + bookSearch.getAverage());


            } else {
                ratings.setVisibility(View.GONE);
                ratingsLinear.setVisibility(View.GONE);
            }

            bookTitle.setText(bookSearch.getBooks_title());
            // Builds the offer note line by line. For example, cashback "5", discount "10" and
            // stock 3 give "5 % CASHBACK", then " 10 % DISCOUNT", then " Hurry only3 items Left!"
            // on separate lines.
            String info = "";
            // When cashback is "0" the struck-through list price is hidden here, so with a
            // discount alone only the computed final price stays visible.
            if (!bookSearch.getBook_cashback().equals("0")) {
                info = info + bookSearch.getBook_cashback() + " % CASHBACK";
            } else {
                price.setVisibility(View.GONE);
            }
            if (!bookSearch.getDiscount().equals("0")) {
                info = info + " \n" + bookSearch.getDiscount() + " % DISCOUNT";
            }
            try {
                int stockQuantity = Integer.parseInt(bookSearch.getBookStock());
                // The low-stock line appears only for 1 to 4 items; 0 is covered by the
                // out-of-stock text and 5 or more adds nothing.
                if (stockQuantity < 5 && stockQuantity > 0) {
                    info = info + " \n Hurry only" + stockQuantity + " items Left!";
                }
            } catch (Exception e) {
            }
            cashBack.setText(info);
            // Each optional detail row (language, ISBN-10, ISBN-13, publisher, edition) is made
            // visible only when its value is non-empty; otherwise it keeps the visibility the
            // layout gives it.
            if (bookSearch.getLanguage() != null && bookSearch.getLanguage() != "" && bookSearch.getLanguage().length() > 0) {
                book_language_layout.setVisibility(View.VISIBLE);
                book_language_txt.setText(bookSearch.getLanguage());

            }
            if (bookSearch.getIsbn10() != null && bookSearch.getIsbn10() != "" && bookSearch.getIsbn10().length() > 0) {
                book_ISBN10_layout.setVisibility(View.VISIBLE);
                book_ISBN10_txt.setText(bookSearch.getIsbn10());
            }
            if (bookSearch.getIsbn13() != null && bookSearch.getIsbn13() != "" && bookSearch.getIsbn13().length() > 0) {
                book_ISBN13_layout.setVisibility(View.VISIBLE);
                book_ISBN13_txt.setText(bookSearch.getIsbn13());
            }
            if (bookSearch.getPublisherName() != null && bookSearch.getPublisherName() != "" && bookSearch.getPublisherName().length() > 0) {
                book_publisher_layout.setVisibility(View.VISIBLE);
                book_publisher_txt.setText(bookSearch.getPublisherName());
            }
            if (bookSearch.getEdition() != null && bookSearch.getEdition() != "" && bookSearch.getEdition().length() > 0) {
                book_edition_layout.setVisibility(View.VISIBLE);
                book_edition_txt.setText(bookSearch.getEdition());
            }
            // setting rating
            if (bookSearch.getTotal_reviews() == 0) {
                cardRating.setVisibility(View.GONE);
                comments.setVisibility(View.GONE);

            } else {
                // This block runs only when the book has at least one review; the five star counts
                // summed here are the base for the bar percentages.
                int sum = bookSearch.getStar1() + bookSearch.getStar2() + bookSearch.getStar3() + bookSearch.getStar4() + bookSearch.getStar5();

                // Each bar shows its share of all star votes, rounded. For example, counts 6, 3,
                // 1, 0, 0 for five down to one star give 60, 30, 10, 0, 0. If every count is 0, 0
                // × 100.0 / 0 is NaN, which Math.round turns into 0, so every bar shows empty.
                int star5 = (int) Math.round(bookSearch.getStar5() * 100.0 / sum);
                int star4 = (int) Math.round(bookSearch.getStar4() * 100.0 / sum);
                int star3 = (int) Math.round(bookSearch.getStar3() * 100.0 / sum);
                int star2 = (int) Math.round(bookSearch.getStar2() * 100.0 / sum);
                int star1 = (int) Math.round(bookSearch.getStar1() * 100.0 / sum);

                reviewBooks = bookSearch.getReviewBooks();



                // bar1 to bar5 run from the five-star share down to the one-star share.
                bar1.setProgress(star5);
                bar2.setProgress(star4);
                bar3.setProgress(star3);
                bar4.setProgress(star2);
                bar5.setProgress(star1);

                numberOfComments.setText(bookSearch.getTotal_reviews() + " reviews");

            }
            maxSize = hashMap.size() - 1;
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            // Only the first image is loaded, with RoundedCornersTransformation using a corner
            // radius of 5 and a margin of 5; load failures are ignored.
            if (hashMap != null && hashMap.size() > 0) try {
                Picasso.with(getContext()).load(hashMap.get(0)).transform(new RoundedCornersTransformation(5, 5)).into(recyclerViewMain);
            } catch (Exception e) {
            }


            // Requests the latest details for this book unless updateFragment is 1.
            if (updateFragment == 0) {
                EcomHelper ecomHelper = new EcomHelper();
                ecomHelper.getBookDiscriptionThroughApi(bookSearch.getBooks_id(), getContext(), 1, getFragmentManager(), databaseHandler, aes, 0);
            }
            // The button's label doubles as its state, and the click handlers compare it. "no"
            // keeps the layout label unless stock is below 1, which shows "Out of Stock". A book
            // in the cart shows "View Cart" unless its id is listed in Ecommerce.removeFromCart.
            if (bookSearch.getBookInCart().equals("no")) {
                try {
                    int stockQuantity = Integer.parseInt(bookSearch.getBookStock());

                    if (stockQuantity < 1) {
                        addToCart.setText("Out of Stock");
                    }
                } catch (NumberFormatException e) {

                }


            } else {
                if (Ecommerce.removeFromCart != null) {
                    if (!Ecommerce.removeFromCart.contains(bookSearch.getBooks_id())) {
                        addToCart.setText("View Cart");
                    }
                } else {
                    addToCart.setText("View Cart");
                }
            }


            // on click listener listeners of add to cart and buy now
            addToCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends the click by label: "View Cart" opens the cart, "Out of Stock" does
                    // nothing, and any other label adds one copy without going to checkout.
                    if (addToCart.getText().equals("View Cart")) {
                        ecomHelper.onClickViewCart(getFragmentManager());
                    } else if (!addToCart.getText().equals("Out of Stock")) {
                        // The id is taken off removeFromCart before the add, so that once the book
                        // is back in the cart a rebuilt page shows "View Cart".
                        if (Ecommerce.removeFromCart != null && Ecommerce.removeFromCart.contains(bookSearch.getBooks_id())) {
                            Ecommerce.removeFromCart.remove(bookSearch.getBooks_id());
                        }
                        addToCart(0);
                    }
                }
            });
            buyNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    buyNow();
                }
            });
        } catch (Exception e) {
        }
        // Attached outside the big try, so it is in place even if the setup above failed. Because
        // it is set before the setRating call below, prefilling the user's own rating also reaches
        // onRatingChanged and copies that rating into ratingsNo.
        ratingBarMain.setOnRatingBarChangeListener(this);
        // Only buyers see the rating card. A buyer who has already reviewed gets the "rate this
        // product" link hidden and the card prefilled with their own message and stars, with the
        // heading changed to editing.
        if (bookSearch != null && bookSearch.getBookPurchased() == 1) {
            userRating.setVisibility(View.VISIBLE);
            if (bookSearch.getBookReview() == 1) {
                rateThisProduct.setVisibility(View.GONE);

            } else {
                rateThisProduct.setVisibility(View.VISIBLE);
            }
            if (bookSearch.getBookReview() == 1 && bookSearch.getMyReview() != null) {
                String message = bookSearch.getMyReview().getMessage();
                float rating = bookSearch.getMyReview().getRating();
                editText1.setText(message);
                ratingBarMain.setRating(rating);
                rate.setText("Edit your Review");


            }

        } else {
            rateThisProduct.setVisibility(View.GONE);
            userRating.setVisibility(View.GONE);
            rateandreview.setVisibility(View.GONE);
        }
        // Paging starts again from counter 0 on every new view; each reply from getRating1 raises
        // counterMain by one.
        counterMain = 0;
        getRating1(0);
        // With updateFragment at 1, animates the scroll to the top of the user rating card over
        // one second.
        if (updateFragment == 1) {
            ObjectAnimator anim = ObjectAnimator.ofInt(scrollView, "scrollY", userRating.getTop());
            anim.setDuration(1000);
            anim.start();
        }
        return viewNew;
    }

    /**
     * Count of review replies received so far, sent as the "counter" parameter when the next page
     * is requested.
     */
    int counterMain = 0;

    /**
     * Fetches one page of reviews, with counter as the page marker, and appends the page through
     * showReviews in mode 0. When the book has no reviews nothing is sent and the spinner is never
     * shown.
     */
    public void getRating1(final int counter) {
        if (bookSearch.getTotal_reviews() > 0) {
            Ecommerce.progressBarWait.setVisibility(View.VISIBLE);
            IResult iResult = new IResult() {
                @Override
                public void notifySuccess(JSONObject response) {
                    Ecommerce.progressBarWait.setVisibility(View.INVISIBLE);
                    try {
                        // counterMain rises for any reply that reaches this point, even if its
                        // status message is not "success".
                        counterMain = counterMain + 1;
                        if (response.getJSONArray("status").getJSONObject(0).get("message").equals("success")) {
                            VolleyOperations volleyOperations = new VolleyOperations();
                            // The parsed page is handed to showReviews, which both stores it in
                            // reviewMainBooks and inflates a row for each review.
                            final ArrayList<ReviewBook> reviewBooks = volleyOperations.getRating(response.getJSONArray("data"));
                            showReviews(reviewBooks, 0);
                        } else {
                            Toast.makeText(getContext(), "Something went wrong,please try again later", Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception e) {
                    }

                }

                @Override
                public void notifyError(String requestType, VolleyError error) {
                }
            };
            HelperVolley volley = new HelperVolley(iResult, getContext());
            if (Ecommerce.user == null) {
                Ecommerce.user = new DataHandlerUser().getUser(databaseHandler, aes);
            }
            // This local map of string parameters hides the image map field of the same name for
            // the rest of the method.
            HashMap hashMap = new HashMap();
            hashMap.put("user_id", "" + Ecommerce.user.getId());
            hashMap.put("book_id", "" + bookSearch.getBooks_id());
            hashMap.put("userEmail", Ecommerce.user.getEmail());
            hashMap.put("counter", "" + counter);

            volley.postDataVolleyParams("POSTCALL", "https://shop.example/api/website/books/ecommApi/get_all_review_2.php", hashMap);
        }

    }


    /**
     * First of two review steps. A star count must be picked first unless the user has already
     * reviewed, in which case ratingsNo was copied from the prefill. It then swaps the stars panel
     * for the text panel.
     */
    @OnClick(R.id.submit)
    public void submit() {

        // ratingsNo still at its starting 10 means onRatingChanged never ran.
        if (ratingsNo == 10 && bookSearch.getBookReview() != 1) {
            Toast.makeText(getContext(), "Please add Rating", Toast.LENGTH_LONG).show();
        } else {
            rate.setText("Write a short Review");
            relativeLayoutOne.setVisibility(View.GONE);
            relativeLayoutTwo.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Second review step: sends the typed text with the chosen star count through postRating.
     */
    @OnClick(R.id.post)
    public void post() {
        submitReview = 1;
        postRating(editText1.getText().toString(), ratingsNo);
    }


    /**
     * Sends a like (likeValue 1) or dislike (likeValue 0) for one review. On success it copies the
     * returned status and counts into the ReviewBook and redraws that review's row.
     */
    public void postLike(final ReviewBook reviewBook, int likeValue) {


        NetworkConnection nw = new NetworkConnection(getContext());
        if (nw.isConnectingToInternet()) {
            Ecommerce.progressBarWait.setVisibility(View.VISIBLE);
            IResult iResult = new IResult() {
                @Override
                public void notifySuccess(JSONObject response) {
                    Ecommerce.progressBarWait.setVisibility(View.INVISIBLE);
                    try {
                        if (response.getJSONArray("status").getJSONObject(0).get("message").equals("success")) {
                            JSONObject jsonObject = response.getJSONArray("data").getJSONObject(0);
                            // The reply fields are read through string concatenation and
                            // Integer.parseInt, so they may arrive as numbers or as numeric text.
                            reviewBook.setUserlike(Integer.parseInt("" + jsonObject.get("userLikeStatus")));
                            reviewBook.setLike(Integer.parseInt("" + jsonObject.get("like")));
                            reviewBook.setDislike(Integer.parseInt("" + jsonObject.get("dislike")));
                            TextView commentIcon, commentIcond, count1, count2;
                            // Rows are tagged with the review id in showReviews, and
                            // findViewWithTag compares tags with equals. If no row has the tag,
                            // the lookup returns null, the exception is swallowed, and the new
                            // counts stay only in the model.
                            View view = linearcomments.findViewWithTag(reviewBook.getId());
                            commentIcon = view.findViewById(R.id.thumbs_icon);
                            commentIcond = view.findViewById(R.id.thumbs_down_icon);
                            count1 = view.findViewById(R.id.count1);
                            count2 = view.findViewById(R.id.count2);
                            if (reviewBook.getLike() == 0) {
                                count1.setVisibility(View.GONE);
                            } else {
                                count1.setText("" + reviewBook.getLike());
                                count1.setVisibility(View.VISIBLE);

                            }
                            if (reviewBook.getDislike() == 0) {
                                count2.setVisibility(View.GONE);
                            } else {
                                count2.setText("" + reviewBook.getDislike());
                                count2.setVisibility(View.VISIBLE);

                            }
                            // Same icon rule as showReviews: thumbs-down is filled when the user's
                            // status is 0 and the review has dislikes; thumbs-up is filled when
                            // the status is 1 and it has likes.
                            if (reviewBook.getUserlike() == 0 && reviewBook.getDislike() > 0) {
                                commentIcond.setText(R.string.icon_thumbs_down_colored);
                            } else {
                                commentIcond.setText(R.string.icon_thums_down_outline);
                            }
                            if (reviewBook.getUserlike() == 1 && reviewBook.getLike() > 0) {
                                commentIcon.setText(R.string.icon_thumbs_up_colored);
                            } else {
                                commentIcon.setText(R.string.icon_thumbs_up_outline);
                            }


                        } else {
                            Toast.makeText(getContext(), "Something went wrong,please try again later", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                    }

                }

                @Override
                public void notifyError(String requestType, VolleyError error) {
                }
            };
            HelperVolley volley = new HelperVolley(iResult, getContext());
            // Sent as user_id, review_id, userEmail and likeReview; Ecommerce.user is used as it
            // stands, without the local database fallback used by the other requests.
            HashMap hashMap = new HashMap();
            hashMap.put("user_id", "" + Ecommerce.user.getId());
            hashMap.put("review_id", "" + reviewBook.getId());
            hashMap.put("userEmail", Ecommerce.user.getEmail());
            hashMap.put("likeReview", "" + likeValue);

            volley.postDataVolleyParams("POSTCALL", "https://shop.example/api/website/books/ecommApi/reviewLikeDislike.php?", hashMap);
        } else {

            Toast.makeText(getContext(), "No Internet Connection available!!", Toast.LENGTH_SHORT).show();

        }


    }

    /**
     * Runs when the notify-me image, shown only for out-of-stock books, is tapped; any exception
     * from building the request is swallowed.
     */
    @OnClick(R.id.notify_me_img)
    public void notify_me() {
        if (nw.isConnectingToInternet()) {
            try {
                Volley();

            } catch (Exception e) {
            }


        } else {
            Toast.makeText(getContext(), "No Internet Connection Available", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Registers the user to be told when this book is back in stock, sending user id, book id,
     * email and phone. Only a "success" status shows a message; a network error shows a failure
     * toast.
     */
    public void Volley() {
        Ecommerce.progressBarWait.setVisibility(View.VISIBLE);
        IResult iResult = new IResult() {
            @Override
            public void notifySuccess(JSONObject response) {
                Ecommerce.progressBarWait.setVisibility(View.INVISIBLE);

                try {
                    JSONArray jsonArray = response.getJSONArray("status");
                    int count = jsonArray.length();
                    // Only the first status entry is checked; any other message leaves the user
                    // with no feedback.
                    if (jsonArray.getJSONObject(0).getString("message")
                            .equals("success")) {
                        Toast.makeText(getActivity(), "This book has been added to your notification list. We will notify you once it is back in stock.", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {

                }


            }

            @Override
            public void notifyError(String requestType, VolleyError error) {
                Toast.makeText(getContext(), "Something went wrong !! Please try again later", Toast.LENGTH_LONG).show();
            }

        };
        HelperVolley volley = new HelperVolley(iResult, getContext());
        if (Ecommerce.user == null) {
            Ecommerce.user = new DataHandlerUser().getUser(databaseHandler, aes);

        }
        // Ecommerce.user is loaded from the local database just above if it was null, so these
        // reads assume that lookup returned a user.
        HashMap hashMap = new HashMap();
        hashMap.put("user_id", "" + Ecommerce.user.getId());
        hashMap.put("book_id", "" + bookSearch.getBooks_id());
        hashMap.put("email", Ecommerce.user.getEmail());
        hashMap.put("phone", Ecommerce.user.getPhone());

        volley.postDataVolleyParams("POSTCALL", "https://shop.example/api/website/books/ecommApi/add_notify.php?", hashMap);
    }

    /**
     * mode 1 updates an existing row in place from reviewBooks.get(0), leaving the list unchanged.
     * mode 0 appends a page to reviewMainBooks and to the end of linearcomments. mode 2 puts the
     * first review at the front of both.
     */
    public void showReviews(ArrayList<ReviewBook> reviewBooks, int mode) {//0=no edit 1=edit review 2= new review
        // Edit mode finds the user's row by its review-id tag; if it was never loaded, nothing
        // changes.
        if (mode == 1 && reviewBooks != null) {
            ReviewBook nwReview = reviewBooks.get(0);
            View view1 = linearcomments.findViewWithTag(nwReview.getId());
            if (view1 != null) {
                TextView message = (TextView) view1.findViewById(R.id.review_adapter_message);
                message.setText(nwReview.getMessage());
                RatingBar ratingBar1 = (RatingBar) view1
                        .findViewById(R.id.ratingbar);
                ratingBar1.setRating(nwReview.getRating());
            }

        }
        if (reviewBooks != null && mode != 1) {
            if (mode == 0) {
                reviewMainBooks.addAll(reviewBooks);
            } else {
                ArrayList<ReviewBook> newReviews = new ArrayList<>();
                newReviews.add(reviewBooks.get(0));
                newReviews.addAll(reviewMainBooks);
                reviewMainBooks = newReviews;
            }
            // For example, with 10 total reviews and 5 loaded, "show more" stays visible; once the
            // second page brings 10, it is hidden.
            if (reviewMainBooks.size() < bookSearch.getTotal_reviews()) {
                showMoreReviews.setVisibility(View.VISIBLE);
            } else {
                showMoreReviews.setVisibility(View.GONE);
            }
            for (int i = 0; i < reviewBooks.size(); i++) {
                if (getContext() != null) {
                    LayoutInflater inflater = (LayoutInflater) getContext()
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // Inflated with no parent, so the row gets default layout params when
                    // linearcomments adds it.
                    View view = inflater.inflate(R.layout.review_adapter, null);
                    // Both the view id and, further down, the tag are set to the review id;
                    // postLike and edit mode look rows up by tag.
                    view.setId(reviewBooks.get(i).getId());
                    TextView message, commentIcon, commentIconDown, count1, count2, review_date;
                    ImageView user;

                    user = (ImageView) view
                            .findViewById(R.id.review_adapter_user);
                    message = (TextView) view
                            .findViewById(R.id.review_adapter_message);
                    message.setText(reviewBooks.get(i).getMessage());
                    RatingBar ratingBar1 = (RatingBar) view
                            .findViewById(R.id.ratingbar);
                    commentIcon = view.findViewById(R.id.thumbs_icon);
                    commentIconDown = view.findViewById(R.id.thumbs_down_icon);
                    TextView name;
                    name = (TextView) view.findViewById(R.id.user_name);
                    count1 = view.findViewById(R.id.count1);
                    count2 = view.findViewById(R.id.count2);
                    review_date = view.findViewById(R.id.review_date);


                    ratingBar1.setRating(reviewBooks.get(i).getRating());
                    // The user picture is requested unless the URL is exactly the empty string.
                    if (!"".equals(reviewBooks.get(i).getUser_pic())) {
                        Picasso.with(getContext())
                                .load(reviewBooks.get(i).getUser_pic())
                                .into(user);
                    }
                    name.setText(reviewBooks.get(i).getUser_name());
                    review_date.setText(reviewBooks.get(i).getDate());

                    // The icon font is loaded from assets again for every row.
                    Typeface iconThumbs = Typeface.createFromAsset(getContext().getAssets(), "fontawesome-webfont.ttf");
                    commentIcon.setTypeface(iconThumbs);
                    commentIconDown.setTypeface(iconThumbs);
                    if (reviewBooks.get(i).getLike() == 0) {
                        count1.setVisibility(View.GONE);
                    } else {
                        count1.setText("" + reviewBooks.get(i).getLike());
                        count1.setVisibility(View.VISIBLE);

                    }
                    if (reviewBooks.get(i).getDislike() == 0) {
                        count2.setVisibility(View.GONE);
                    } else {
                        count2.setText("" + reviewBooks.get(i).getDislike());
                        count2.setVisibility(View.VISIBLE);

                    }
                    // The colored thumbs-down appears only when the user's like status is 0 and
                    // the review has at least one dislike; otherwise the outline is used.
                    if (reviewBooks.get(i).getUserlike() == 0 && reviewBooks.get(i).getDislike() > 0) {
                        commentIconDown.setText(R.string.icon_thumbs_down_colored);
                    } else {
                        commentIconDown.setText(R.string.icon_thums_down_outline);
                    }
                    if (reviewBooks.get(i).getUserlike() == 1 && reviewBooks.get(i).getLike() > 0) {
                        commentIcon.setText(R.string.icon_thumbs_up_colored);
                    } else {
                        commentIcon.setText(R.string.icon_thumbs_up_outline);
                    }
                    // Final copy so that both click listeners send this row's ReviewBook to
                    // postLike.
                    final ReviewBook reviewBookfinal = reviewBooks.get(i);
                    commentIconDown.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            postLike(reviewBookfinal, 0);
                        }
                    });
                    commentIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            postLike(reviewBookfinal, 1);
                        }
                    });
                    view.setTag(reviewBooks.get(i).getId());

                    // a newly posted review goes on top and ends the loop
                    if (mode == 2 && i == 0) {
                        linearcomments.addView(view, 0);
                        return;
                    } else linearcomments.addView(view);
                }
            }
        }

    }


    /**
     * Refuses when the cart button reads "Out of Stock"; otherwise it adds the book with buyNow
     * set to 1, which opens the cart once the add succeeds.
     */
    public void buyNow() {

        if (!addToCart.getText().equals("Out of Stock")) {
            addToCart(1);

        } else {
            Toast.makeText(getContext(), "This book is out of stock", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Adds one copy to the server cart. On success it stores the returned cart locally, updates
     * the cart counters, and then either refreshes this book (buyNow 0) or opens the cart (buyNow
     * 1). Without a connection it only shows a toast.
     */
    public void addToCart(final int buyNow) {

        if (nw.isConnectingToInternet()) {
            // The spinner shows only on a fast connection; the answer or a failure hides it either way.
            boolean fastConnection = Connectivity.isConnectedFast(getContext());
            // Connectivity.isConnectedFast decides whether the spinner is shown for this request.
            if (fastConnection) {

                Ecommerce.progressBarWait.setVisibility(View.VISIBLE);
            }
            IResult iResult = new IResult() {
                @Override
                public void notifySuccess(JSONObject response) {
                    try {
                        Ecommerce.progressBarWait.setVisibility(View.INVISIBLE);

                        VolleyOperations volleyOperations = new VolleyOperations();
                        // The reply is parsed into the full cart; it is written to the local
                        // database only when it holds at least one item.
                        OrderDetailEcommerce orderDetailEcommerce = volleyOperations.getALLAddToCartList(response);
                        DatabaseHandlerEcommerce databaseHandlerEcommerce = new DatabaseHandlerEcommerce();
                        DatabaseHandler databaseHandler = new DatabaseHandler(getContext());
                        if (orderDetailEcommerce.getAddToCarts() != null && orderDetailEcommerce.getAddToCarts().size() > 0) {
                            databaseHandlerEcommerce.insertOrderAddToCartDetail(orderDetailEcommerce, databaseHandler);
                        }
                        // The cart size feeds both the first page's counter and the search
                        // screen's badge. For example, 3 items show "3", and an empty cart hides
                        // the badge.
                        Book_First_Page.numberOfItems = "" + orderDetailEcommerce.getAddToCarts().size();
                        if (Book_Search.cartItems != null) {
                            Book_Search.cartItems.setText("" + orderDetailEcommerce.getAddToCarts().size());
                            if (orderDetailEcommerce.getAddToCarts().size() > 0) {
                                Book_Search.cartItems.setVisibility(View.VISIBLE);
                            } else
                                Book_Search.cartItems.setVisibility(View.GONE);
                        }
                        // A plain add reloads this book's details and marks the book as in the
                        // cart in the cached first-page lists; buy now goes straight to the cart.
                        if (buyNow == 0) {
                            ecomHelper.getBookDiscriptionThroughApi(bookSearch.getBooks_id(), getContext(), 1, getFragmentManager(), databaseHandler, aes, 0);
                            updateBook();

                        } else {
                            ecomHelper.onClickViewCart(getFragmentManager());
                        }

                    } catch (Exception e) {


                    }
                }

                @Override
                public void notifyError(String requestType, VolleyError error) {
                    // Hides the spinner even when it was never shown, and shows the toast only
                    // while the fragment still has a context.
                    Ecommerce.progressBarWait.setVisibility(View.INVISIBLE);
                    if (getContext() != null) {
                        Toast.makeText(getContext(), "Unable to add the book to the cart", Toast.LENGTH_SHORT).show();
                    }
                }
            };
            HelperVolley volley = new HelperVolley(iResult, getContext());
            if (Ecommerce.user == null) {
                Ecommerce.user = new DataHandlerUser().getUser(databaseHandler, aes);

            }
            // Sends the list price, discount and cashback as stored on the book, a quantity of 1,
            // and the user's getPrepCash value as use_cashback.
            HashMap hashMap = new HashMap();
            hashMap.put("user_id", "" + Ecommerce.user.getId());
            hashMap.put("book_id", "" + bookSearch.getBooks_id());
            hashMap.put("pay_amount", bookSearch.getPrice());
            hashMap.put("discount", bookSearch.getDiscount());

            hashMap.put("book_quantity", "1");

            hashMap.put("use_cashback", "" + (Ecommerce.user.getPrepCash()));
            hashMap.put("book_cashback", bookSearch.getBook_cashback());
            hashMap.put("userEmail", Ecommerce.user.getEmail());
            hashMap.put("platForm", "android");
            hashMap.put("appName", Constant.appName);
            hashMap.put("appVersion", "28");

            volley.postDataVolleyParams("POSTCALL", "https://shop.example/api/website/books/ecommApi/add_to_cart.php?", hashMap);
        } else {

            Toast.makeText(getContext(), "No Internet Connection available!!", Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Marks every copy of this book across the cached first-page categories as in the cart, so
     * those lists match after an add. A null list inside stops the scan silently.
     */
    public void updateBook() {
        try {
            if (Book_First_Page.bookCategories != null && Book_First_Page.bookCategories.size() > 0) {
                for (int i = 0; i < Book_First_Page.bookCategories.size(); i++) {

                    ArrayList<BookSearch> bookSearches = Book_First_Page.bookCategories.get(i).getBookArrayList();
                    for (int j = 0; j < bookSearches.size(); j++) {
                        // Matches on book id with equals, so the same book listed in several
                        // categories is updated in each.
                        if (bookSearch.getBooks_id().equals(bookSearches.get(j).getBooks_id())) {
                            bookSearches.get(j).setBookInCart("yes");
                        }
                    }


                }
            }
        } catch (Exception e) {
        }


    }

    /**
     * True from a successful show until any of the three dismiss paths resets it.
     */
    public boolean isShown() {
        return shown;
    }

    /**
     * Posts the star count and text. On success it hides the rating card and shows the returned
     * review: an existing review is edited in place (mode 1), and a first review is added at the
     * top (mode 2) with the shown count raised by one.
     */
    public void postRating(String review, int ratingsNo1) {
        if (nw.isConnectingToInternet()) {
            Ecommerce.progressBarWait.setVisibility(View.VISIBLE);
            IResult iResult = new IResult() {
                @Override
                public void notifySuccess(JSONObject response) {
                    Ecommerce.progressBarWait.setVisibility(View.INVISIBLE);
                    try {
                        // The returned data holds the saved review, which is parsed the same way
                        // as a page of reviews.
                        if (response.getJSONArray("status").getJSONObject(0).get("message").equals("success")) {
                            userRating.setVisibility(View.GONE);
                            Toast.makeText(getContext(), "Thankyou for your Feedback", Toast.LENGTH_SHORT).show();
                            VolleyOperations volleyOperations = new VolleyOperations();
                            final ArrayList<ReviewBook> reviewBooks = volleyOperations.getRating(response.getJSONArray("data"));

                            // The check must come before setBookReview(1) below, which makes every
                            // later post an edit.
                            if (bookSearch.getBookReview() == 1) {
                                showReviews(reviewBooks, 1);
                            } else {
                                numberOfComments.setText((bookSearch.getTotal_reviews() + 1) + " Reviews");
                                showReviews(reviewBooks, 2);
                            }
                            bookSearch.setBookReview(1);
                            // The qualified this is needed because the String parameter named
                            // review hides the review TextView field.
                            BookDiscriptionFragment.this.review.setText("Edit your Review");

                        } else {
                            Toast.makeText(getContext(), "Something went wrong,please try again later", Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception e) {
                    }
                }

                @Override
                public void notifyError(String requestType, VolleyError error) {
                }
            };
            HelperVolley volley = new HelperVolley(iResult, getContext());
            if (Ecommerce.user == null) {
                Ecommerce.user = new DataHandlerUser().getUser(databaseHandler, aes);

            }
            HashMap hashMap = new HashMap();
            hashMap.put("user_id", "" + Ecommerce.user.getId());
            hashMap.put("book_id", "" + bookSearch.getBooks_id());
            hashMap.put("message", review);
            hashMap.put("rating", "" + ratingsNo1);
            hashMap.put("counter", "" + 0);

            hashMap.put("userEmail", Ecommerce.user.getEmail());

            volley.postDataVolleyParams("POSTCALL", "https://shop.example/api/website/books/ecommApi/add_rate_review_2.php?", hashMap);
        } else {

            Toast.makeText(getContext(), "No Internet Connection available!!", Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Requests the next page, using how many replies have arrived so far as the counter.
     */
    @OnClick(R.id.show_more_reviews)
    public void setShowMoreReviews() {
        getRating1(counterMain);
    }

    /**
     * Ignores a second show while the dialog is already marked shown.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        if (!shown) {
            shown = true;
            super.show(manager, tag);
        }
    }

    /**
     * When the dialog is already shown, returns -1 instead of the transaction's commit id and does
     * not commit.
     */
    @Override
    public int show(FragmentTransaction transaction, String tag) {
        if (!shown) {
            shown = true;
            return super.show(transaction, tag);
        }
        return -1;
    }

    /**
     * Clears shown after dismissing so that the same instance can be shown again.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        shown = false;
    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
        shown = false;
    }

    /**
     * Also runs when the dialog closes by other means, such as a back press, so shown is reset on
     * every close path.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        shown = false;
    }

    /**
     * Online, it asks the share service for share text with an encrypted form post and opens the
     * share chooser with the returned "url" value. Offline, it shows a toast and still shares a
     * message built from the book title and a store link to this app's package.
     */
    @OnClick(R.id.share_img)
    public void onShare() {
        try {
            NetworkConnection nw = new NetworkConnection(getContext());
            if (nw.isConnectingToInternet()) {
                Ecommerce.progressBarWait.setVisibility(View.VISIBLE);

                IResult iResult = new IResult() {
                    @Override
                    public void notifySuccess(JSONObject response) {
                        try {
                            Ecommerce.progressBarWait.setVisibility(View.GONE);
                            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                            sharingIntent.setType("text/plain");
                            String shareBody = (response.getString("url"));
                            // Turns the two-character sequence backslash-n in the reply into real
                            // line breaks, so "a\nb" sent as text becomes two lines.
                            shareBody = shareBody.replace("\\n", "\n");
                            sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject Here");
                            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                            startActivity(Intent.createChooser(sharingIntent, "Share via"));
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void notifyError(String requestType, VolleyError error) {

                    }
                };

                HelperVolley volley = new HelperVolley(iResult, getContext());

                // Builds the request as a form-encoded string of book id, type, platform, course
                // id, email and app name; Ecommerce.user is used without the local database
                // fallback.
                String data = "value=" + bookSearch.getBooks_id() + "&helper=book" + "&platform=android" + "&courseID=" + Ecommerce.user.getCourseId() + "&email=" + Ecommerce.user.getEmail() + "&appName=" + Constant.appName;

                volley.postDataVolleyParamsEncrypted("POSTCALL", data, getContext(), Constant.shareUrl);

            } else {
                // The offline path still shares; only the link is built locally from the package
                // name instead of fetched.
                Toast.makeText(getContext(), "No Internet Connection Found", Toast.LENGTH_LONG).show();
                String urlShort = "https://play.google.com/store/apps/details?id=" + getContext().getPackageName();
                String shareBody = "Buy the book " + bookSearch.getBooks_title() + " at the best price on MedShelf app now, visit: " + urlShort;


                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                getContext().startActivity(Intent.createChooser(sharingIntent, "Share via"));

            }
        } catch (Exception e) {
        }
    }


    /**
     * v is the new rating as a float, and the boolean reports whether the change came from the
     * user.
     */
    @Override
    public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
        if (v <= 0) {
            // A choice of zero stars is pushed back to one star; that setRating triggers this
            // method again with 1, so ratingsNo ends at 1.
            ratingBarMain.setRating(1f);
        } else {
            // The cast drops any fraction, so 3.5 stars are stored as 3.
            ratingsNo = (int) v;
        }
    }
}
