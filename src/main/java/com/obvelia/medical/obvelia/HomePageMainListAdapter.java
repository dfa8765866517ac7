/*
 * Builds the home screen as a vertical list with one row per section in dashBoardCourseTitles.
 * Every row is inflated from a single layout that contains every kind of section. onBindViewHolder
 * reads the section's display type and shows only the parts that type uses: a nested horizontal
 * list through HomePageListAdapter, two help cards, an auto-rotating banner pager, or two icon
 * cards. Card taps hand a stored action name and URL to Helper.nextIntent, or open Facebook or a
 * browser for one action. The ViewHolder carries each row's click data and banner TimerTask, and
 * cancelBannerTask runs at every bind and on recycle, so a reused holder stops the earlier row's
 * rotation.
 */
package com.obvelia.medical.obvelia;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvelia.medical.obvelia.adapters.Helper;
import com.obvelia.medical.obvelia.adapters.PagerAdapter;
import com.obvelia.medical.obvelia.model.DashBoardValues;
import com.obvelia.medical.obvelia.model.DashboardTitle;
import com.obvelia.medical.obvelia.model.dashBoardCourseTitle;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.TimerTask;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import me.relex.circleindicator.CircleIndicator;

/**
 * Rows are never told apart by view type, so one holder can be rebound from one display type to
 * another. Each branch below must set the visibility of every section it depends on, because any
 * view it leaves alone keeps what the previous row set.
 */
public class HomePageMainListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_HEADER = 0;
    public ArrayList<DashboardTitle> dashboardTitles;
    public static LayoutInflater layoutInflater;
    public ArrayList<dashBoardCourseTitle> dashBoardCourseTitles;
    Context context;
    ArrayList<String> alName;
    /**
     * Reset to 0 on every bannerCell bind. Each banner task keeps its own page index, so the
     * rotation does not read this field.
     */
    int counter = 0;

    /**
     * alName is stored but does not drive the row count. getItemCount uses dashBoardCourseTitles,
     * which must be non-null before the list is laid out.
     */
    public HomePageMainListAdapter(Context context, ArrayList<String> alName, ArrayList<dashBoardCourseTitle> dashBoardCourseTitles) {
        this.context = context;
        this.alName = alName;
        this.dashBoardCourseTitles = dashBoardCourseTitles;

    }

    public void header() {


    }

    /**
     * Every position reports TYPE_ITEM, so RecyclerView keeps a single pool of holders for all
     * section kinds.
     */
    @Override
    public int getItemViewType(int position) {

        return TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {


        View view;

        // The single layout holds every section, and viewType is ignored. attachToRoot is false
        // because RecyclerView adds the row to the parent itself.
        view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.home_page_adapter, viewGroup, false);
        return new ViewHolder(view);

    }

    @Override
    public int getItemCount() {

        // One row per section; an empty list shows no rows.
        return dashBoardCourseTitles.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this ViewHolder.
        final ViewHolder viewHolder = (ViewHolder) holder;
        // Stops any banner rotation left from the row this holder showed before, since the new
        // section may be of a different type.
        cancelBannerTask(viewHolder);

        // A new horizontal manager is made on every bind because a LayoutManager can be attached
        // to only one RecyclerView, and each holder has its own nested list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);

        // dashBoardValues is the same list as the section's getDashBoardValues(). Only the banner
        // branch uses this local.
        final dashBoardCourseTitle dashBoardCourseTitle = dashBoardCourseTitles.get(position);
        final ArrayList<DashBoardValues> dashBoardValues = dashBoardCourseTitles.get(position).getDashBoardValues();
        // Display types in this group all render as a titled horizontal list of their values. A
        // type that matches no branch falls through everything and leaves the holder as its last
        // bind set it.
        if (dashBoardCourseTitle.getDisplayType().equals("eventCell") || dashBoardCourseTitle.getDisplayType().equals("ecommCell") || dashBoardCourseTitle.getDisplayType().equals("srpCell") || dashBoardCourseTitle.getDisplayType().equals("partnerCell") || dashBoardCourseTitle.getDisplayType().equals("videoCell") || dashBoardCourseTitle.getDisplayType().equals("mcqCell") || dashBoardCourseTitle.getDisplayType().equals("featuredCell")) {
            viewHolder.help_layout.setVisibility(View.GONE);
            viewHolder.testimonialLayout.setVisibility(View.GONE);
            viewHolder.lastLinear.setVisibility(View.GONE);
            viewHolder.new_cell_layout.setVisibility(View.GONE);
            viewHolder.recyclerView.setVisibility(View.VISIBLE);
            // One placeholder entry per value, so the list passed to HomePageListAdapter has the
            // same length as the section's values. The section object itself carries the data.
            ArrayList<String> values = new ArrayList<>();
            for (int i = 0; i < dashBoardCourseTitle.getDashBoardValues().size(); i++) {
                values.add("value");
            }
            HomePageListAdapter homePageListAdapter = new HomePageListAdapter(context, values, dashBoardCourseTitle);
            viewHolder.recyclerView.setAdapter(homePageListAdapter);
            // The section name is parsed as HTML, so tags in it are rendered rather than shown as
            // text.
            viewHolder.textView.setText(Html.fromHtml(dashBoardCourseTitle.getName()));
            final Typeface headText = Typeface.createFromAsset(context.getAssets(), "OpenSans-SemiBold.ttf");
            viewHolder.textView.setTypeface(headText);
            viewHolder.giveMoreMargin.setVisibility(View.VISIBLE);
            viewHolder.textView.setVisibility(View.VISIBLE);
            viewHolder.recyclerView.setLayoutManager(linearLayoutManager);

            // partnerCell is the only type in this group shown without the extra margin view.
            if (dashBoardCourseTitle.getDisplayType().equals("partnerCell")) {
                viewHolder.giveMoreMargin.setVisibility(View.GONE);
            }

        } else if (dashBoardCourseTitle.getDisplayType().equals("newCellBoldText") || dashBoardCourseTitle.getDisplayType().equals("premiumCell") || dashBoardCourseTitle.getDisplayType().equals("cellWithLabel") || dashBoardCourseTitle.getDisplayType().equals("shareCell")) {
            viewHolder.help_layout.setVisibility(View.GONE);
            viewHolder.testimonialLayout.setVisibility(View.GONE);
            viewHolder.lastLinear.setVisibility(View.GONE);
            viewHolder.new_cell_layout.setVisibility(View.GONE);
            viewHolder.recyclerView.setVisibility(View.VISIBLE);
            // Only this branch sets a background color on the nested list's container.
            viewHolder.linearrecy.setBackgroundColor(context.getResources().getColor(R.color.backgroundColor));
            viewHolder.textView.setText("");
            viewHolder.textView.setVisibility(View.VISIBLE);
            viewHolder.giveMoreMargin.setVisibility(View.VISIBLE);
            // A one-element list is passed however many values the section has, so the nested
            // adapter gets a single entry alongside the full section.
            ArrayList<String> values = new ArrayList<>();
            values.add("ome");
            HomePageListAdapter homePageListAdapter = new HomePageListAdapter(context, values, dashBoardCourseTitle);
            viewHolder.recyclerView.setAdapter(homePageListAdapter);
            viewHolder.recyclerView.setLayoutManager(linearLayoutManager);
            // premiumCell hides the title, and shareCell hides both the title and the margin.
            // newCellBoldText and cellWithLabel keep both.
            if (dashBoardCourseTitle.getDisplayType().equals("premiumCell")) {
                viewHolder.textView.setVisibility(View.GONE);
            }
            if (dashBoardCourseTitle.getDisplayType().equals("shareCell")) {
                viewHolder.textView.setVisibility(View.GONE);
                viewHolder.giveMoreMargin.setVisibility(View.GONE);
            }
        } else if (dashBoardCourseTitle.getDisplayType().equals("helpCell")) {
            // Shows up to two help cards built from the first two values. An empty value list
            // leaves both cards as the previous bind left them.
            viewHolder.testimonialLayout.setVisibility(View.GONE);
            viewHolder.lastLinear.setVisibility(View.GONE);
            viewHolder.recyclerView.setVisibility(View.GONE);
            viewHolder.new_cell_layout.setVisibility(View.GONE);
            viewHolder.giveMoreMargin.setVisibility(View.VISIBLE);
            viewHolder.help_layout.setVisibility(View.VISIBLE);
            final Typeface headText = Typeface.createFromAsset(context.getAssets(), "OpenSans-Bold.ttf");
            if (!dashBoardCourseTitle.getDashBoardValues().isEmpty()) {
                viewHolder.cardView1.setVisibility(View.VISIBLE);
                // The heading text is the value's name, but it is shown only when the value's sale
                // text is non-empty.
                if (!dashBoardCourseTitle.getDashBoardValues().get(0).getSaleText().equals("")) {
                    viewHolder.headText1.setText(dashBoardCourseTitle.getDashBoardValues().get(0).getName());
                    viewHolder.headText1.setVisibility(View.VISIBLE);
                    viewHolder.headText1.setTextSize(14);
                    viewHolder.headText1.setTypeface(headText, Typeface.BOLD);

                } else {
                    viewHolder.headText1.setVisibility(View.GONE);
                }
                // getImageString returns 1 for a URL, which Picasso then loads with rounded
                // corners, or a positive drawable id for a known icon name. A result of 0 leaves
                // the image view untouched.
                int imageId = getImageString(dashBoardCourseTitle.getDashBoardValues().get(0).getIcon());
                if (imageId == 1) {
                    try {
                        // Runtime errors thrown while starting the load are swallowed, so the rest
                        // of the row still binds.
                        Picasso.with(context).load(dashBoardCourseTitle.getDashBoardValues().get(0).getIcon()).transform(new RoundedCornersTransformation(5, 5)).into(viewHolder.image1);
                    } catch (RuntimeException e) {

                    }

                } else if (imageId > 0) {
                    viewHolder.image1.setImageResource(imageId);

                }
                // Click data goes into holder fields rather than being captured by the listener.
                // The listener reads these fields when tapped, so it always uses the values from
                // the latest bind.
                viewHolder.url1 = dashBoardCourseTitle.getDashBoardValues().get(0).getUrl();
                viewHolder.functionName1 = dashBoardCourseTitle.getDashBoardValues().get(0).getOnCLick();

                viewHolder.cardView1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The doubts action opens the URL in the Facebook app when that package is
                        // present and enabled. If the package is absent, NameNotFoundException
                        // sends the URL to a browser instead. If it is present but disabled, no
                        // intent is started.
                        if (viewHolder.functionName1.equalsIgnoreCase("doubts")) {
                            try {

                                PackageManager pm = context.getPackageManager();
                                try {
                                    // Open through the Facebook app when it is installed, otherwise in a browser
                                    ApplicationInfo ai = pm.getApplicationInfo("com.facebook.katana", 0);
                                    if (ai.enabled) {
                                        // The web URL is handed to the app through the href
                                        // parameter of this deep link.
                                        Uri uri = Uri.parse("fb://facewebmodal/f?href=" + viewHolder.url1);
                                        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                                    }
                                } catch (PackageManager.NameNotFoundException e) {
                                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(viewHolder.url1)));

                                }

                            } catch (Exception e) {

                            }


                        } else {
                            // Every other action name is resolved by Helper.nextIntent, together
                            // with the stored URL.
                            new Helper().nextIntent(viewHolder.functionName1, context, viewHolder.url1, 0, null);

                        }
                    }
                });

                // The second card appears only when the section has at least two values. Values
                // past the second are not shown.
                if (dashBoardCourseTitle.getDashBoardValues().size() > 1) {
                    viewHolder.cardView2.setVisibility(View.VISIBLE);
                    if (!dashBoardCourseTitle.getDashBoardValues().get(1).getSaleText().equals("")) {
                        viewHolder.headText2.setText(dashBoardCourseTitle.getDashBoardValues().get(1).getName());
                        viewHolder.headText2.setVisibility(View.VISIBLE);
                        // The second heading uses size 12 and normal style, unlike the first
                        // card's size 14 and bold.
                        viewHolder.headText2.setTypeface(headText);
                        viewHolder.headText2.setTextSize(12);
                        viewHolder.headText2.setTypeface(headText, Typeface.NORMAL);

                    } else {
                        viewHolder.headText2.setVisibility(View.GONE);
                    }

                    int imageId1 = getImageString(dashBoardCourseTitle.getDashBoardValues().get(1).getIcon());
                    if (imageId1 == 1) {
                        try {
                            Picasso.with(context).load(dashBoardCourseTitle.getDashBoardValues().get(1).getIcon()).transform(new RoundedCornersTransformation(5, 5)).into(viewHolder.image2);
                        } catch (RuntimeException e) {

                        }
                    } else if (imageId1 > 0) {

                        viewHolder.image2.setImageResource(imageId1);

                    }
                    viewHolder.url2 = dashBoardCourseTitle.getDashBoardValues().get(1).getUrl();
                    viewHolder.functionName2 = dashBoardCourseTitle.getDashBoardValues().get(1).getOnCLick();

                    viewHolder.cardView2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Unlike the first card, the second has no doubts case; its action
                            // always goes through Helper.
                            new Helper().nextIntent(viewHolder.functionName2, context, viewHolder.url2, 0, null);
                        }
                    });
                } else {
                    viewHolder.cardView2.setVisibility(View.GONE);
                }


            }
        } else if (dashBoardCourseTitle.getDisplayType().equals("bannerCell")) {
            // Shows every value as a ViewPager page with a dot indicator and advances the pager on
            // the shared timer.
            viewHolder.help_layout.setVisibility(View.GONE);
            viewHolder.testimonialLayout.setVisibility(View.VISIBLE);
            viewHolder.lastLinear.setVisibility(View.VISIBLE);
            viewHolder.recyclerView.setVisibility(View.GONE);
            viewHolder.giveMoreMargin.setVisibility(View.VISIBLE);
            viewHolder.new_cell_layout.setVisibility(View.GONE);
            viewHolder.textView.setVisibility(View.GONE);
            PagerAdapter pagerAdapter = new PagerAdapter(context, dashBoardValues);
            viewHolder.viewPager.setAdapter(pagerAdapter);
            // The indicator is attached after the adapter is set, so it has pages to draw dots
            // for.
            viewHolder.indicator.setViewPager(viewHolder.viewPager);

            // The Handler is created on the binding thread, which is the main thread. Runnables
            // posted to it from the timer's background thread therefore run where views may be
            // touched.
            final Handler handler = new Handler();
            counter = 0;
            // The page count is captured once, and the task keeps using it even if the values list
            // changes later.
            final int size = dashBoardCourseTitle.getDashBoardValues().size();
            // Rotates the banner pages every five seconds
            final TimerTask update = new TimerTask() {
                // Each task keeps its own page index, starting at 0, so the first tick, which
                // fires immediately, shows page 0.
                private int bannerCounter = 0;

                @Override
                public void run() {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (size != 0) {
                                    // Wraps round the pages: with 3 values the ticks show pages 0,
                                    // 1, 2, 0, 1 and so on. The size check skips the tick when
                                    // there are no pages, which avoids a modulo by zero.
                                    int page = bannerCounter % size;

                                    viewHolder.viewPager.setCurrentItem(page);

                                    bannerCounter++;
                                }
                            } catch (Exception e) {

                            }

                        }
                    });

                }
            };
            // MainActivity.timerr is a shared static Timer that runs the task at once and then
            // every 5000 ms. When it is null the task is never scheduled and the banner stays
            // still, though the task is still recorded below.
            if (MainActivity.timerr != null)
                MainActivity.timerr.schedule(update, 0, 5000);
            // Stored so that cancelBannerTask can stop the task on the holder's next bind or when
            // it is recycled.
            viewHolder.bannerTask = update;

        } else if (dashBoardCourseTitle.getDisplayType().equals("topCell")) {
            // Like the first list group, but the title is always shown and the extra margin view
            // is always hidden.
            viewHolder.help_layout.setVisibility(View.GONE);
            viewHolder.textView.setText(Html.fromHtml(dashBoardCourseTitle.getName()));
            final Typeface headText = Typeface.createFromAsset(context.getAssets(), "OpenSans-SemiBold.ttf");
            viewHolder.textView.setTypeface(headText);
            viewHolder.textView.setVisibility(View.VISIBLE);
            viewHolder.giveMoreMargin.setVisibility(View.GONE);
            viewHolder.new_cell_layout.setVisibility(View.GONE);
            viewHolder.testimonialLayout.setVisibility(View.GONE);
            viewHolder.lastLinear.setVisibility(View.GONE);
            viewHolder.recyclerView.setVisibility(View.VISIBLE);
            ArrayList<String> values = new ArrayList<>();
            for (int i = 0; i < dashBoardCourseTitle.getDashBoardValues().size(); i++) {
                values.add("value");
            }

            HomePageListAdapter homePageListAdapter = new HomePageListAdapter(context, values, dashBoardCourseTitle);
            viewHolder.recyclerView.setAdapter(homePageListAdapter);
            viewHolder.recyclerView.setLayoutManager(linearLayoutManager);


        } else if (dashBoardCourseTitle.getDisplayType().equals("newCellWhiteBg")) {
            // Fills up to two icon cards from the first two values. An empty list leaves
            // new_cell_layout visible with whatever cards the holder last showed.
            viewHolder.testimonialLayout.setVisibility(View.GONE);
            viewHolder.lastLinear.setVisibility(View.GONE);
            viewHolder.recyclerView.setVisibility(View.GONE);
            viewHolder.giveMoreMargin.setVisibility(View.GONE);
            viewHolder.textView.setVisibility(View.GONE);
            viewHolder.help_layout.setVisibility(View.GONE);
            viewHolder.new_cell_layout.setVisibility(View.VISIBLE);

            // Regular-weight font, applied to both card titles.
            final Typeface headText = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");


            if (!dashBoardCourseTitle.getDashBoardValues().isEmpty()) {
                viewHolder.new_cell_card_view.setVisibility(View.VISIBLE);
                viewHolder.title.setText(dashBoardCourseTitle.getDashBoardValues().get(0).getName());
                viewHolder.newCellFunctionName = dashBoardCourseTitle.getDashBoardValues().get(0).getOnCLick();
                try {
                    viewHolder.title.setTypeface(headText);
                } catch (Exception e) {

                }
                // An empty sale text hides the subtitle. Otherwise the subtitle shows either the
                // whole sale text or just the part after the separator.
                if (!dashBoardCourseTitle.getDashBoardValues().get(0).getSaleText().equals("")) {
                    // split takes a regex, so the separator's dots are escaped. Element [1] is the
                    // text after the first separator and before any second one. For example,
                    // "Sale.::.<b>50%</b>" gives "<b>50%</b>", which is then rendered as HTML.
                    if (dashBoardCourseTitle.getDashBoardValues().get(0).getSaleText().contains(".::.")) {
                        String[] saleText = dashBoardCourseTitle.getDashBoardValues().get(0).getSaleText().split("\\.::\\.");
                        viewHolder.text.setText(Html.fromHtml(saleText[1]));
                    } else {
                        viewHolder.text.setText(Html.fromHtml(dashBoardCourseTitle.getDashBoardValues().get(0).getSaleText()));
                    }
                    viewHolder.text.setVisibility(View.VISIBLE);

                } else {
                    viewHolder.text.setVisibility(View.GONE);
                }
                viewHolder.newCellUrl = dashBoardCourseTitle.getDashBoardValues().get(0).getUrl();

                try {
                    // An icon containing .png is loaded by Picasso as an image with no rounding.
                    // Anything else has to be a hexadecimal code point, drawn as a glyph from the
                    // bundled FontAwesome font.
                    if (dashBoardCourseTitle.getDashBoardValues().get(0).getIcon().contains(".png")) {
                        Picasso.with(context).load(dashBoardCourseTitle.getDashBoardValues().get(0).getIcon()).transform(new RoundedCornersTransformation(0, 0)).into(viewHolder.new_cell_image);

                        viewHolder.image_font.setVisibility(View.GONE);
                        viewHolder.new_cell_image.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.new_cell_image.setVisibility(View.GONE);
                        viewHolder.image_font.setVisibility(View.VISIBLE);
                        // The icon is a hexadecimal FontAwesome code point
                        Typeface font = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
                        String iconCode = "" + dashBoardCourseTitle.getDashBoardValues().get(0).getIcon();

                        // Parses the hex string and turns the code point into a one- or two-char
                        // Java string; for example, "41" becomes 65, the letter A. Text that is
                        // not valid hex throws NumberFormatException, which the catch below
                        // swallows, leaving image_font visible with its previous text.
                        String unicode = new String(Character.toChars(Integer.parseInt(iconCode, 16)));
                        viewHolder.image_font.setText(unicode);
                        viewHolder.image_font.setTypeface(font);

                    }


                } catch (Exception e) {
                }


                viewHolder.new_cell_card_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads the holder fields at click time, so a rebound holder opens the
                        // newest row's target.
                        new Helper().nextIntent(viewHolder.newCellFunctionName, context, viewHolder.newCellUrl, 0, null);
                    }
                });

                // The second card mirrors the first, using the views whose names end in 1 and the
                // value at index 1.
                if (dashBoardCourseTitle.getDashBoardValues().size() > 1) {
                    viewHolder.new_cell_card_view1.setVisibility(View.VISIBLE);
                    viewHolder.title1.setText(dashBoardCourseTitle.getDashBoardValues().get(1).getName());
                    viewHolder.newCellFunctionName1 = dashBoardCourseTitle.getDashBoardValues().get(1).getOnCLick();
                    try {
                        viewHolder.title1.setTypeface(headText);
                    } catch (Exception e) {

                    }
                    if (!dashBoardCourseTitle.getDashBoardValues().get(1).getSaleText().equals("")) {
                        if (dashBoardCourseTitle.getDashBoardValues().get(1).getSaleText().contains(".::.")) {
                            String[] saleText = dashBoardCourseTitle.getDashBoardValues().get(1).getSaleText().split("\\.::\\.");
                            viewHolder.text1.setText(Html.fromHtml(saleText[1]));
                        } else {
                            viewHolder.text1.setText(Html.fromHtml(dashBoardCourseTitle.getDashBoardValues().get(1).getSaleText()));
                        }
                        viewHolder.text1.setVisibility(View.VISIBLE);

                    } else {
                        viewHolder.text1.setVisibility(View.GONE);
                    }
                    viewHolder.newCellUrl1 = dashBoardCourseTitle.getDashBoardValues().get(1).getUrl();
                    try {
                        if (dashBoardCourseTitle.getDashBoardValues().get(1).getIcon().contains(".png")) {
                            Picasso.with(context).load(dashBoardCourseTitle.getDashBoardValues().get(1).getIcon()).transform(new RoundedCornersTransformation(0, 0)).into(viewHolder.new_cell_image1);
                            viewHolder.image_font1.setVisibility(View.GONE);
                            viewHolder.new_cell_image1.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.new_cell_image1.setVisibility(View.GONE);
                            viewHolder.image_font1.setVisibility(View.VISIBLE);
                            Typeface font = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
                            String iconCode = "" + dashBoardCourseTitle.getDashBoardValues().get(1).getIcon();

                            String unicode = new String(Character.toChars(Integer.parseInt(iconCode, 16)));
                            viewHolder.image_font1.setText(unicode);
                            viewHolder.image_font1.setTypeface(font);
                        }


                    } catch (Exception e) {
                    }

                    viewHolder.new_cell_card_view1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            new Helper().nextIntent(viewHolder.newCellFunctionName1, context, viewHolder.newCellUrl1, 0, null);

                        }
                    });

                } else {
                    viewHolder.new_cell_card_view1.setVisibility(View.GONE);
                }


            }

        }

    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Stops the banner timer when the holder leaves the screen, so it no longer changes a
        // pager that is about to be reused.
        cancelBannerTask((ViewHolder) holder);
    }

    /**
     * TimerTask.cancel stops future runs. Clearing the field makes a repeat call do nothing.
     */
    private void cancelBannerTask(ViewHolder viewHolder) {
        if (viewHolder.bannerTask != null) {
            viewHolder.bannerTask.cancel();
            viewHolder.bannerTask = null;
        }
    }

    // Returns 1 for remote image URLs, a drawable id for known icon names, otherwise 0
    public int getImageString(String image) {

        // Anything containing http counts as a URL, and this is checked before the name switch.
        // For example, a string starting with https returns 1, "QuizIcon" returns the c1 drawable,
        // and an unknown name returns 0. image must be non-null.
        if (image.contains("http")) {
            return 1;
        } else {

            switch (image) {
                case "LiveClassesIcon":
                    return R.drawable.liveclasses;

                case "VideoLecturesIcon":
                    return R.drawable.video_l;

                case "QuizIcon":
                    return R.drawable.c1;

                case "freeVideo":
                    return R.drawable.c4;

                case "BooksIcon":
                    return R.drawable.books;
                case "ArticlesIcon":
                    return R.drawable.c3;
                case "FreeTestsIcon":
                    return R.drawable.c2;
                case "TestSeriesIcon":
                    return R.drawable.test_series;

                default:
                    return 0;

            }
        }

    }


    /**
     * ButterKnife fills the annotated views from the row layout. The plain String and TimerTask
     * fields hold per-bind state that click listeners and cancelBannerTask read.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recycler_view_main)
        public RecyclerView recyclerView;
        @BindView(R.id.mainText)
        public TextView textView;
        @BindView(R.id.firstLinearLayout)
        public LinearLayout linearLayout;
        @BindView(R.id.lastLinear)
        public LinearLayout lastLinear;
        @BindView(R.id.linearrecyler)
        public LinearLayout linearrecy;
        @BindView(R.id.givemargin)
        public LinearLayout giveMoreMargin;
        @BindView(R.id.testimonialLayout)
        public RelativeLayout testimonialLayout;
        @BindView(R.id.indicator)
        public CircleIndicator indicator;
        @BindView(R.id.help_layout)
        public LinearLayout help_layout;
        @BindView(R.id.image1)
        public CircleImageView image1;


        @BindView(R.id.image2)
        public CircleImageView image2;
        @BindView(R.id.headText1)
        public TextView headText1;
        @BindView(R.id.headText2)
        public TextView headText2;
        @BindView(R.id.cardView1)
        public CardView cardView1;
        @BindView(R.id.cardView2)
        public CardView cardView2;
        /**
         * Action names and URLs for the two help cards, rewritten on each helpCell bind.
         */
        public String functionName1;
        public String functionName2;
        public String url1;
        public String url2;
        /**
         * Rotation task for a bannerCell row. It is null when no task is running or after
         * cancellation.
         */
        public TimerTask bannerTask;
        /**
         * Package-private, unlike the fields above. The binding class can still assign it because
         * it lives in this package.
         */
        @BindView(R.id.viewPager)
        ViewPager viewPager;

        @BindView(R.id.new_cell_layout)
        LinearLayout new_cell_layout;
        @BindView(R.id.new_cell_card_view)
        CardView new_cell_card_view;
        @BindView(R.id.main)
        RelativeLayout main;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.new_cell_image)
        ImageView new_cell_image;
        @BindView(R.id.text)
        TextView text;
        @BindView(R.id.image_font)
        TextView image_font;
        @BindView(R.id.icon)
        TextView icon;
        @BindView(R.id.new_cell_card_view1)
        CardView new_cell_card_view1;
        @BindView(R.id.main1)
        RelativeLayout main1;
        @BindView(R.id.title1)
        TextView title1;
        @BindView(R.id.new_cell_image1)
        ImageView new_cell_image1;
        @BindView(R.id.text1)
        TextView text1;
        @BindView(R.id.image_font1)
        TextView image_font1;
        @BindView(R.id.icon1)
        TextView icon1;

        /**
         * Action names and URLs for the two newCellWhiteBg cards, read by their click listeners.
         */
        public String newCellUrl;
        public String newCellUrl1;
        public String newCellFunctionName;
        public String newCellFunctionName1;

        public ViewHolder(View itemView) {
            super(itemView);
            // Looks up all views straight away, so every bound field is set before the holder is
            // first bound.
            ButterKnife.bind(this, itemView);
        }
    }
}
