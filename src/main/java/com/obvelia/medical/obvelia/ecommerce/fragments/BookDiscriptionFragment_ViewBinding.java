/*
 * Looks up every view the book description screen needs inside a given root view and stores each
 * one in a field of the BookDiscriptionFragment passed in, failing fast if any id is missing or of
 * the wrong class. Six of those views (the show-more-reviews, submit, post, rate-this-product,
 * share and notify-me controls) also get a debouncing click listener that calls a matching method
 * on the fragment. The constructor does all binding at once, and unbind undoes it: it nulls every
 * fragment field, detaches the six listeners, and may run only once per binding.
 */
package com.obvelia.medical.obvelia.ecommerce.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nirhart.parallaxscroll.views.ParallaxScrollView;
import com.obvelia.medical.obvelia.R;

/**
 * Serves as the Unbinder handed back to the fragment; one instance covers one inflated layout, and
 * its fields point into that layout until unbind runs.
 */
public class BookDiscriptionFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this instance fills; unbind sets it to null, and a null value is how a
   * repeated unbind is detected.
   */
  private BookDiscriptionFragment target;

  /**
   * Each of the six view fields keeps one clicked view, this one the show_more_reviews view, only
   * so unbind can remove its listener later; nothing else in this class reads them.
   */
  private View view7f0905dc;

  private View view7f09064a;

  private View view7f0904ab;

  private View view7f090512;

  private View view7f0905c8;

  private View view7f090423;

  /**
   * Runs every lookup in one pass from top to bottom, so the first missing or mistyped view
   * throws, leaving the fields before it already set on target and those after it unassigned; no
   * binding object is obtained in that case.
   */
  public BookDiscriptionFragment_ViewBinding(final BookDiscriptionFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType searches source for the id and throws if nothing is found or the view
    // is not the given class, putting the quoted description into that error message, so the
    // string should keep naming the field it fills.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.book_discription_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.recyclerViewMain = Utils.findRequiredViewAsType(source, R.id.book_discription_main_recyclerview, "field 'recyclerViewMain'", ImageView.class);
    target.bookAuthor = Utils.findRequiredViewAsType(source, R.id.book_discription_author, "field 'bookAuthor'", TextView.class);
    target.price_title = Utils.findRequiredViewAsType(source, R.id.price_title, "field 'price_title'", TextView.class);
    target.author_txt = Utils.findRequiredViewAsType(source, R.id.author_txt, "field 'author_txt'", TextView.class);
    target.finalPrice = Utils.findRequiredViewAsType(source, R.id.book_discription_final_price, "field 'finalPrice'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.book_discription_price, "field 'price'", TextView.class);
    target.cashBack = Utils.findRequiredViewAsType(source, R.id.book_discription_off, "field 'cashBack'", TextView.class);
    target.shareIcon = Utils.findRequiredViewAsType(source, R.id.book_discription_share, "field 'shareIcon'", TextView.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    target.quantity = Utils.findRequiredViewAsType(source, R.id.book_discription_quantity, "field 'quantity'", TextView.class);
    target.ratings = Utils.findRequiredViewAsType(source, R.id.book_discription_ratings, "field 'ratings'", TextView.class);
    target.book_notify_me = Utils.findRequiredViewAsType(source, R.id.book_notify_me, "field 'book_notify_me'", TextView.class);
    target.ratingsNumber = Utils.findRequiredViewAsType(source, R.id.book_discription_ratings_number, "field 'ratingsNumber'", TextView.class);
    target.wishList = Utils.findRequiredViewAsType(source, R.id.book_discription_wishlist, "field 'wishList'", TextView.class);
    target.stock = Utils.findRequiredViewAsType(source, R.id.book_discription_stock, "field 'stock'", TextView.class);
    target.textView6 = Utils.findRequiredViewAsType(source, R.id.textView6, "field 'textView6'", TextView.class);
    target.bookTitle = Utils.findRequiredViewAsType(source, R.id.book_discription_title, "field 'bookTitle'", TextView.class);
    target.author_title = Utils.findRequiredViewAsType(source, R.id.author_title, "field 'author_title'", TextView.class);
    target.extraInf = Utils.findRequiredViewAsType(source, R.id.book_discrption_extra_information, "field 'extraInf'", TextView.class);
    target.rate_title = Utils.findRequiredViewAsType(source, R.id.rate_title, "field 'rate_title'", TextView.class);
    // Field names and layout ids do not always match: addToCart reads R.id.textView10 and buyNow
    // below reads R.id.textView9, so changing either id in the layout means changing these lines
    // too.
    target.addToCart = Utils.findRequiredViewAsType(source, R.id.textView10, "field 'addToCart'", TextView.class);
    target.book_language_title = Utils.findRequiredViewAsType(source, R.id.book_language_title, "field 'book_language_title'", TextView.class);
    target.buyNow = Utils.findRequiredViewAsType(source, R.id.textView9, "field 'buyNow'", TextView.class);
    target.features_title = Utils.findRequiredViewAsType(source, R.id.features_title, "field 'features_title'", TextView.class);
    target.rupee = Utils.findRequiredViewAsType(source, R.id.book_discription_rupee, "field 'rupee'", TextView.class);
    target.rupee1 = Utils.findRequiredViewAsType(source, R.id.book_discription_rupee1, "field 'rupee1'", TextView.class);
    target.ratingsLinear = Utils.findRequiredViewAsType(source, R.id.book_discription_ratings_one, "field 'ratingsLinear'", LinearLayout.class);
    target.star = Utils.findRequiredViewAsType(source, R.id.book_discription_star, "field 'star'", TextView.class);
    target.star1 = Utils.findRequiredViewAsType(source, R.id.book_discription_star1, "field 'star1'", TextView.class);
    target.star2 = Utils.findRequiredViewAsType(source, R.id.book_discription_star2, "field 'star2'", TextView.class);
    target.star3 = Utils.findRequiredViewAsType(source, R.id.book_discription_star3, "field 'star3'", TextView.class);
    target.star4 = Utils.findRequiredViewAsType(source, R.id.book_discription_star4, "field 'star4'", TextView.class);
    target.star5 = Utils.findRequiredViewAsType(source, R.id.book_discription_star5, "field 'star5'", TextView.class);
    target.star6 = Utils.findRequiredViewAsType(source, R.id.book_discription_star6, "field 'star6'", TextView.class);
    target.cardRating = Utils.findRequiredViewAsType(source, R.id.book_discription_card, "field 'cardRating'", LinearLayout.class);
    target.downRatingAverage = Utils.findRequiredViewAsType(source, R.id.book_discription_down_ratings_average, "field 'downRatingAverage'", TextView.class);
    target.downRatingNumber = Utils.findRequiredViewAsType(source, R.id.book_discription_down_ratings_number, "field 'downRatingNumber'", TextView.class);
    target.five_star_txt = Utils.findRequiredViewAsType(source, R.id.five_star_txt, "field 'five_star_txt'", TextView.class);
    target.four_star_txt = Utils.findRequiredViewAsType(source, R.id.four_star_txt, "field 'four_star_txt'", TextView.class);
    target.three_star_txt = Utils.findRequiredViewAsType(source, R.id.three_star_txt, "field 'three_star_txt'", TextView.class);
    target.two_star_txt = Utils.findRequiredViewAsType(source, R.id.two_star_txt, "field 'two_star_txt'", TextView.class);
    target.one_star_txt = Utils.findRequiredViewAsType(source, R.id.one_star_txt, "field 'one_star_txt'", TextView.class);
    target.review_title = Utils.findRequiredViewAsType(source, R.id.review_title, "field 'review_title'", TextView.class);
    target.bar1 = Utils.findRequiredViewAsType(source, R.id.determinateBar1, "field 'bar1'", ProgressBar.class);
    target.bar2 = Utils.findRequiredViewAsType(source, R.id.determinateBar2, "field 'bar2'", ProgressBar.class);
    target.bar3 = Utils.findRequiredViewAsType(source, R.id.determinateBar3, "field 'bar3'", ProgressBar.class);
    target.bar4 = Utils.findRequiredViewAsType(source, R.id.determinateBar4, "field 'bar4'", ProgressBar.class);
    target.bar5 = Utils.findRequiredViewAsType(source, R.id.determinateBar5, "field 'bar5'", ProgressBar.class);
    target.comments = Utils.findRequiredViewAsType(source, R.id.book_discription_comments, "field 'comments'", LinearLayout.class);
    target.numberOfComments = Utils.findRequiredViewAsType(source, R.id.book_discription_number_of_comments, "field 'numberOfComments'", TextView.class);
    target.commmentIcon = Utils.findRequiredViewAsType(source, R.id.book_discription_comment_icon, "field 'commmentIcon'", TextView.class);
    // The cast requires the layout to declare this view as a ParallaxScrollView or a subclass of
    // it; any other scroll container fails the type check.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.book_discription_scrollView, "field 'scrollView'", ParallaxScrollView.class);
    // Clickable views take two steps instead of one: findRequiredView gets the raw view once,
    // castView then types it for the field, and that same raw view receives the listener, so the
    // field and the click target are always the same view. The description names both the field
    // and the method so an error points at either.
    view = Utils.findRequiredView(source, R.id.show_more_reviews, "field 'showMoreReviews' and method 'setShowMoreReviews'");
    target.showMoreReviews = Utils.castView(view, R.id.show_more_reviews, "field 'showMoreReviews'", TextView.class);
    // Saved for unbind, which needs the exact view the listener was attached to.
    view7f0905dc = view;
    // DebouncingOnClickListener drops a second click that arrives right after the first, so a
    // quick double tap calls setShowMoreReviews once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The target here is the final constructor parameter captured by the listener, not
        // this.target, so the listener keeps the fragment reachable even after unbind clears
        // this.target; that is why unbind also detaches the listener.
        target.setShowMoreReviews();
      }
    });
    target.userRating = Utils.findRequiredViewAsType(source, R.id.user_rating_cardview, "field 'userRating'", CardView.class);
    target.review = Utils.findRequiredViewAsType(source, R.id.review, "field 'review'", TextView.class);
    target.linearMain = Utils.findRequiredViewAsType(source, R.id.linearMain, "field 'linearMain'", LinearLayout.class);
    target.book_discription_down_linear = Utils.findRequiredViewAsType(source, R.id.book_discription_down_linear, "field 'book_discription_down_linear'", LinearLayout.class);
    target.book_discription_ratings_linear = Utils.findRequiredViewAsType(source, R.id.book_discription_ratings_linear, "field 'book_discription_ratings_linear'", LinearLayout.class);
    target.icon_user = Utils.findRequiredViewAsType(source, R.id.icon_user, "field 'icon_user'", TextView.class);
    target.icon_user1 = Utils.findRequiredViewAsType(source, R.id.icon_user_1, "field 'icon_user1'", TextView.class);
    target.book_language_layout = Utils.findRequiredViewAsType(source, R.id.book_language_layout, "field 'book_language_layout'", LinearLayout.class);
    target.book_ISBN10_layout = Utils.findRequiredViewAsType(source, R.id.book_ISBN10_layout, "field 'book_ISBN10_layout'", LinearLayout.class);
    target.book_ISBN13_layout = Utils.findRequiredViewAsType(source, R.id.book_ISBN13_layout, "field 'book_ISBN13_layout'", LinearLayout.class);
    target.book_publisher_layout = Utils.findRequiredViewAsType(source, R.id.book_publisher_layout, "field 'book_publisher_layout'", LinearLayout.class);
    target.book_edition_layout = Utils.findRequiredViewAsType(source, R.id.book_edition_layout, "field 'book_edition_layout'", LinearLayout.class);
    target.book_language_txt = Utils.findRequiredViewAsType(source, R.id.book_language_txt, "field 'book_language_txt'", TextView.class);
    target.book_ISBN10_title = Utils.findRequiredViewAsType(source, R.id.book_ISBN10_title, "field 'book_ISBN10_title'", TextView.class);
    target.book_ISBN10_txt = Utils.findRequiredViewAsType(source, R.id.book_ISBN10_txt, "field 'book_ISBN10_txt'", TextView.class);
    target.book_ISBN13_txt = Utils.findRequiredViewAsType(source, R.id.book_ISBN13_txt, "field 'book_ISBN13_txt'", TextView.class);
    target.book_ISBN13_title = Utils.findRequiredViewAsType(source, R.id.book_ISBN13_title, "field 'book_ISBN13_title'", TextView.class);
    target.book_publisher_title = Utils.findRequiredViewAsType(source, R.id.book_publisher_title, "field 'book_publisher_title'", TextView.class);
    target.book_publisher_txt = Utils.findRequiredViewAsType(source, R.id.book_publisher_txt, "field 'book_publisher_txt'", TextView.class);
    target.book_edition_title = Utils.findRequiredViewAsType(source, R.id.book_edition_title, "field 'book_edition_title'", TextView.class);
    target.book_edition_txt = Utils.findRequiredViewAsType(source, R.id.book_edition_txt, "field 'book_edition_txt'", TextView.class);
    target.linearcomments = Utils.findRequiredViewAsType(source, R.id.linearComments, "field 'linearcomments'", LinearLayout.class);
    // Same pattern for the submit control; the field and the method it triggers are both called
    // submit on the fragment.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'submit'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    view7f09064a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    // Works like submit: the view goes into target.post and a click calls target.post().
    view = Utils.findRequiredView(source, R.id.post, "field 'post' and method 'post'");
    target.post = Utils.castView(view, R.id.post, "field 'post'", TextView.class);
    view7f0904ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.post();
      }
    });
    target.relativeLayoutTwo = Utils.findRequiredViewAsType(source, R.id.relativeLayouttwo, "field 'relativeLayoutTwo'", LinearLayout.class);
    target.relativeLayoutOne = Utils.findRequiredViewAsType(source, R.id.relativeLayoutone, "field 'relativeLayoutOne'", LinearLayout.class);
    target.ratingBarMain = Utils.findRequiredViewAsType(source, R.id.ratingBarMain, "field 'ratingBarMain'", RatingBar.class);
    target.editText1 = Utils.findRequiredViewAsType(source, R.id.editTextMain, "field 'editText1'", EditText.class);
    target.rate = Utils.findRequiredViewAsType(source, R.id.rate, "field 'rate'", TextView.class);
    target.rateandreview = Utils.findRequiredViewAsType(source, R.id.rateandreview, "field 'rateandreview'", CardView.class);
    target.card0 = Utils.findRequiredViewAsType(source, R.id.card0, "field 'card0'", LinearLayout.class);
    // This id is taken from com.obvelia.medicine.R instead of the imported R. It must still
    // exist in the layout under source, or the lookup throws.
    target.linear1 = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.linear1, "field 'linear1'", LinearLayout.class);
    // Here the field and the method differ: the rateThisProduct view triggers scrollDown, so
    // renaming either member on the fragment means changing this binding.
    view = Utils.findRequiredView(source, R.id.ratethisproduct, "field 'rateThisProduct' and method 'scrollDown'");
    target.rateThisProduct = Utils.castView(view, R.id.ratethisproduct, "field 'rateThisProduct'", TextView.class);
    view7f090512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scrollDown();
      }
    });
    // share_img is bound as an ImageView, unlike the first four clickable views, which are
    // TextViews; a click calls onShare.
    view = Utils.findRequiredView(source, R.id.share_img, "field 'share' and method 'onShare'");
    target.share = Utils.castView(view, R.id.share_img, "field 'share'", ImageView.class);
    view7f0905c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare();
      }
    });
    // Last clickable binding; when the constructor returns normally, all six view fields are
    // non-null, which unbind relies on.
    view = Utils.findRequiredView(source, R.id.notify_me_img, "field 'notify_me_img' and method 'notify_me'");
    target.notify_me_img = Utils.castView(view, R.id.notify_me_img, "field 'notify_me_img'", ImageView.class);
    view7f090423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.notify_me();
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the field into a local so the rest of the method can keep working on the fragment
    // after this.target is already null.
    BookDiscriptionFragment target = this.target;
    // A second unbind stops here with an exception instead of dereferencing null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before anything else marks the binding as spent, so even if a later
    // step threw, another unbind call would still be rejected at the check above.
    this.target = null;

    // Drops every view reference the fragment holds, in the same order the constructor set them,
    // so the fragment does not keep the old view tree alive once its view is gone; any fragment
    // code that reads these fields after this point sees null.
    target.mRecyclerView = null;
    target.recyclerViewMain = null;
    target.bookAuthor = null;
    target.price_title = null;
    target.author_txt = null;
    target.finalPrice = null;
    target.price = null;
    target.cashBack = null;
    target.shareIcon = null;
    target.textView4 = null;
    target.quantity = null;
    target.ratings = null;
    target.book_notify_me = null;
    target.ratingsNumber = null;
    target.wishList = null;
    target.stock = null;
    target.textView6 = null;
    target.bookTitle = null;
    target.author_title = null;
    target.extraInf = null;
    target.rate_title = null;
    target.addToCart = null;
    target.book_language_title = null;
    target.buyNow = null;
    target.features_title = null;
    target.rupee = null;
    target.rupee1 = null;
    target.ratingsLinear = null;
    target.star = null;
    target.star1 = null;
    target.star2 = null;
    target.star3 = null;
    target.star4 = null;
    target.star5 = null;
    target.star6 = null;
    target.cardRating = null;
    target.downRatingAverage = null;
    target.downRatingNumber = null;
    target.five_star_txt = null;
    target.four_star_txt = null;
    target.three_star_txt = null;
    target.two_star_txt = null;
    target.one_star_txt = null;
    target.review_title = null;
    target.bar1 = null;
    target.bar2 = null;
    target.bar3 = null;
    target.bar4 = null;
    target.bar5 = null;
    target.comments = null;
    target.numberOfComments = null;
    target.commmentIcon = null;
    target.scrollView = null;
    target.showMoreReviews = null;
    target.userRating = null;
    target.review = null;
    target.linearMain = null;
    target.book_discription_down_linear = null;
    target.book_discription_ratings_linear = null;
    target.icon_user = null;
    target.icon_user1 = null;
    target.book_language_layout = null;
    target.book_ISBN10_layout = null;
    target.book_ISBN13_layout = null;
    target.book_publisher_layout = null;
    target.book_edition_layout = null;
    target.book_language_txt = null;
    target.book_ISBN10_title = null;
    target.book_ISBN10_txt = null;
    target.book_ISBN13_txt = null;
    target.book_ISBN13_title = null;
    target.book_publisher_title = null;
    target.book_publisher_txt = null;
    target.book_edition_title = null;
    target.book_edition_txt = null;
    target.linearcomments = null;
    target.submit = null;
    target.post = null;
    target.relativeLayoutTwo = null;
    target.relativeLayoutOne = null;
    target.ratingBarMain = null;
    target.editText1 = null;
    target.rate = null;
    target.rateandreview = null;
    target.card0 = null;
    target.linear1 = null;
    target.rateThisProduct = null;
    target.share = null;
    target.notify_me_img = null;

    // Listeners are removed after the fields are cleared; the saved views are never null here
    // because the constructor assigned all six before returning, and nulling each field afterwards
    // releases the views from this object as well.
    view7f0905dc.setOnClickListener(null);
    view7f0905dc = null;
    view7f09064a.setOnClickListener(null);
    view7f09064a = null;
    view7f0904ab.setOnClickListener(null);
    view7f0904ab = null;
    view7f090512.setOnClickListener(null);
    view7f090512 = null;
    view7f0905c8.setOnClickListener(null);
    view7f0905c8 = null;
    view7f090423.setOnClickListener(null);
    view7f090423 = null;
  }
}
