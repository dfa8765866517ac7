/*
 * Runs a survey screen that is launched with three string extras (uiJson, uuid, name), which are
 * parsed into a SurveyConfig. When that config has a dialog section, onCreate fills and styles a
 * yes/no prompt through applyConfig and wires its buttons. Yes hides the prompt and hands the same
 * extras to a SurveyFragment through showFragment, and no closes the activity. The fields fragment
 * and surveyId are written during setup and later read by onBackPressed to tag its analytics
 * event. showToast builds a styled toast from a message, a success flag and two color strings.
 */
package com.ixtelin.androidsdk.plugins.survey;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtelin.androidsdk.core.IxtelinSDK;
import com.ixtelin.androidsdk.core.Attributes;
import com.ixtelin.androidsdk.core.ce.ContextEvaluator;
import com.ixtelin.androidsdk.plugins.survey.fragments.SurveyFragment;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows a survey as a yes/no dialog, then swaps in SurveyFragment when the user taps yes. Without
 * a dialog config it goes straight to the fragment.
 */
public class IxtelinActivity extends Activity {

    /**
     * Stays null while the dialog is showing and is set by showFragment; onBackPressed treats null
     * as meaning the user is still on the dialog.
     */
    private SurveyActions fragment;
    /**
     * Set in onCreate once SurveyConfig is parsed, and sent as survey_id with the back-button
     * event.
     */
    private String surveyId;
    private static final String TAG = "IxtelinActivity";

    /**
     * Lets the activity ask the shown survey fragment where the user is. SurveyFragment is
     * assigned to a field of this type, so it must implement this interface.
     */
    public interface SurveyActions{
        String getWhere();
    }

    /**
     * Goes fullscreen, hides the dialog layout, and replaces the apx_main_fragment container with
     * a new SurveyFragment that receives the given bundle as its arguments.
     */
    private void showFragment(View mainLayout, Bundle bundle){
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mainLayout.setVisibility(View.GONE);
        try{
            FragmentManager fm = getFragmentManager();
            final FragmentTransaction ft = fm.beginTransaction();
            SurveyFragment surveyFragment = new SurveyFragment();
            surveyFragment.setArguments(bundle);
            fragment = surveyFragment;
            ft.replace(R.id.apx_main_fragment, surveyFragment);
            ft.commit();
        }
        catch (Exception e){
            // isDestroyed exists only from API 17 (JELLY_BEAN_MR1), hence the version guard. If
            // the transaction throws, the activity closes unless it is already finishing or
            // destroyed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !isDestroyed() && !isFinishing()) {
                try{
                    finish();
                }catch (Exception ex){}
            }
        }
    }

    /**
     * Every exit path runs through this override: the no button, missing extras, a JSONException,
     * a failed fragment transaction, and back. So each exit plays slide_down_exit, and 0 means no
     * enter animation for the screen underneath.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.slide_down_exit);
    }

    @Override
    public void onBackPressed() {
        // The fragment replace is never added to a back stack, so the default handling finishes
        // the activity. That runs the overridden finish before the event is logged.
        super.onBackPressed();
        String where = fragment!=null ? fragment.getWhere() : "Dialog";
        Attributes attributes = new Attributes();
        attributes.putAttribute("survey_id", surveyId);
        attributes.putAttribute("where", where);
        IxtelinSDK.logAppEvent("apx_survey_back_button_pressed", attributes);
        overridePendingTransition(0, R.anim.slide_down_exit);
    }


    /**
     * Styles the dialog from its config. Every missing key falls back to a color resource, and a
     * missing icon name falls back to "customer_love".
     */
    public void applyConfig(final SurveyConfig survey, TextView yes, TextView no,
                            TextView mTitle, TextView mDescription, ImageView icon,
                            GradientDrawable selectedOption, GradientDrawable unSelectedOption){
        // Precondition: dialogConfig must be non-null. onCreate only calls this method after
        // checking that.
        JSONObject dialogConfig = survey.getDialogConfig();
        Resources res = getResources();

        RelativeLayout dialogLayout = findViewById(R.id.apx_dialog_layout);
        String defaultDialogColor = ViewStyler.getColorHex(res, R.color.apx_color_white);
        String dialogBGColor = dialogConfig.optString("dialog_background_color",
                defaultDialogColor);
        ViewStyler.setBackgroundColor(dialogBGColor, dialogLayout);

        String titleColor = dialogConfig.optString("title_color",
                ViewStyler.getColorHex(res, R.color.apx_default_question_text_color));
        String descriptionColor = dialogConfig.optString("description_color",
                ViewStyler.getColorHex(res, R.color.apx_default_question_desc_color));
        String yesButtonBgColor = dialogConfig.optString("yes_button_bg_color",
                ViewStyler.getColorHex(res, R.color.apx_yes_button_bg_color));
        String noButtonBgColor = dialogConfig.optString("no_button_bg_color",
                ViewStyler.getColorHex(res, R.color.apx_no_button_bg_color));
        String yesButtonTextColor = dialogConfig.optString("yes_button_text_color",
                ViewStyler.getColorHex(res, R.color.apx_color_white));
        String noButtonTextColor = dialogConfig.optString("no_button_text_color",
                ViewStyler.getColorHex(res, R.color.apx_option_text_color_active));

        // Colors are given as strings from the config or from resources via getColorHex, and
        // ViewStyler applies them to the views.
        ViewStyler.setBackgroundColor(noButtonBgColor, no);
        ViewStyler.setBackgroundColor(yesButtonBgColor, yes);
        ViewStyler.setTextColor(yesButtonTextColor, yes);
        ViewStyler.setTextColor(noButtonTextColor, no);
        ViewStyler.setTextColor(titleColor, mTitle);
        ViewStyler.setTextColor(descriptionColor, mDescription);

        String iconName = dialogConfig.optString("icon_name", "customer_love");
        switch(iconName){
            case "customer_love":
                icon.setBackgroundResource(R.drawable.apx_ic_customer_love);
                break;
            case "question":
                icon.setBackgroundColor(getResources().getColor(R.color.apx_color_white));
                icon.setBackgroundResource(R.drawable.apx_ic_question);
                break;
            default:
                // Any other icon name is loaded from the app's assets
                InputStream is = null;
                try{
                    is = getAssets().open(iconName);
                    icon.setAdjustViewBounds(true);
                    Drawable d = Drawable.createFromStream(is, null);
                    icon.setBackground(d);
                }catch (IOException e){
                    // An asset that is missing or unreadable hides the icon instead of failing the
                    // whole dialog.
                    icon.setVisibility(View.GONE);
                }
                finally {
                    // Errors while closing the stream are ignored, because the drawable has
                    // already been created or the icon has already been hidden.
                    try{
                        if(is != null)
                            is.close();
                    }catch (IOException e){
                    }
                }
                break;
        }
        // These are the same drawable objects that onCreate set as the yes and no backgrounds, so
        // coloring them recolors the button shapes.
        ViewStyler.setColor(yesButtonBgColor, selectedOption);
        ViewStyler.setColor(noButtonBgColor, unSelectedOption);
    }

    /**
     * The flag picks the icon: true shows the success icon, and false shows the close icon tinted
     * black. The text color and border color strings are applied through ViewStyler.
     */
    public void showToast(String message, boolean flag,
                          String toastTextColor, String toastBorderColor){

        String msg = message;
        boolean successFlag = flag;

        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        View layout = inflater.inflate(R.layout.apx_custom_toast_view,
                findViewById(R.id.apx_toast));

        GradientDrawable gd = (GradientDrawable) getResources()
                .getDrawable(R.drawable.apx_toast_border);
        ViewStyler.setColor(toastBorderColor, gd);

        layout.setBackground(gd);

        TextView textView =  layout.findViewById(R.id.apx_message);
        ViewStyler.setTextColor(toastTextColor,textView);
        textView.setText(msg);

        ImageView icon =  layout.findViewById(R.id.apx_img_icon);

        Drawable image;
        if (successFlag){
            image = getResources().getDrawable(R.drawable.apx_success_icon);
        }
        else {
            image = getResources().getDrawable(R.drawable.apx_ic_close);
            // SRC_IN keeps the icon's shape and paints all of its visible pixels black.
            image.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
        }

        icon.setImageDrawable(image);

        Toast toast = new Toast(getApplicationContext());
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);

        toast.show();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no extras, or an empty bundle, the activity closes before any layout is inflated or
        // any event is logged.
        if(getIntent().getExtras() == null || getIntent().getExtras().size() < 1){
            finish();
            return;
        }
        overridePendingTransition(0, R.anim.slide_down_exit);
        setContentView(R.layout.ixtelin_activity);

        final Bundle extras = getIntent().getExtras();
        final SurveyConfig survey ;
        final View mainLayout = findViewById(R.id.apx_main_layout);

        try{
            // The SurveyConfig constructor can throw JSONException, which reaches the catch at the
            // end and closes the activity.
            survey = new SurveyConfig(
                    extras.getString("uiJson"),
                    extras.getString("uuid"),
                    extras.getString("name"));

            JSONObject dialogConfig = survey.getDialogConfig();
            surveyId = survey.getSurveyId();

            // A survey with no dialog config skips the dialog. The fragment gets the same extras.
            if(dialogConfig == null){
                showFragment(mainLayout, extras);
                return;
            }

            final Attributes attributes = new Attributes();
            attributes.putAttribute("survey_id", surveyId);

            // getString throws JSONException when a key is absent, so button_type, yes_text,
            // no_text, title and description are all required. Only the exact value "circle" keeps
            // the circle layout; any other value switches to full-width rectangles.
            boolean circleOptions = dialogConfig.getString("button_type").equals("circle");

            String yes = dialogConfig.getString("yes_text");
            String no = dialogConfig.getString("no_text");
            String title = dialogConfig.getString("title");
            String description = dialogConfig.getString("description");

            final TextView yesGo = mainLayout.findViewById(R.id.apx_option_yes);
            yesGo.setText(yes);

            TextView noGo = mainLayout.findViewById(R.id.apx_option_no);
            noGo.setText(no);

            TextView mTitle = mainLayout.findViewById(R.id.apx_title);
            mTitle.setText(title);

            TextView mDescription = mainLayout.findViewById(R.id.apx_description);
            mDescription.setText(description);

            ImageView icon = mainLayout.findViewById(R.id.apx_question_icon);

            GradientDrawable selectedOption, unSelectedOption;

            if(circleOptions){
                selectedOption = (GradientDrawable) getResources().getDrawable(R.drawable.apx_option_circle_selected);
                unSelectedOption = (GradientDrawable) getResources().getDrawable(R.drawable.apx_option_circle);
            }
            else{
                // Rectangles are stacked vertically across the full width instead of sitting side
                // by side.
                LinearLayout ll =  mainLayout.findViewById(R.id.apx_actions);
                ll.setOrientation(LinearLayout.VERTICAL);
                final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                // setMargins takes raw pixels, so these margins do not scale with screen density.
                params.setMargins(10, 10, 10, 10);
                yesGo.setLayoutParams(params);
                noGo.setLayoutParams(params);
                // 56dp converted to pixels
                final int pixels = (int) (getResources().getDisplayMetrics().densityDpi / 160.0 * 56.0);

                yesGo.setMinHeight(pixels);
                noGo.setMinHeight(pixels);

                selectedOption = (GradientDrawable) getResources().getDrawable(R.drawable.apx_option_rectangle_selected);
                unSelectedOption = (GradientDrawable) getResources().getDrawable(R.drawable.apx_option_rectangle);

                // Assumes the child at index 1 is yesGo. It is detached and re-added at index 0 so
                // yes sits above no. addView would throw if yesGo still had a parent.
                ll.removeViewAt(1);
                ll.addView(yesGo, 0);
            }

            // The backgrounds are assigned before applyConfig runs, so the colors it sets on
            // selectedOption and unSelectedOption show on these buttons.
            yesGo.setBackground(selectedOption);
            noGo.setBackground(unSelectedOption);

            applyConfig(survey, yesGo, noGo, mTitle, mDescription,
                    icon, selectedOption, unSelectedOption);

            yesGo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The final attributes object is captured by both listeners, so every click
                    // event carries survey_id.
                    IxtelinSDK.logAppEvent("apx_survey_dialog_yes_clicked", attributes);
                    // The fragment gets the original extras unchanged, including uiJson, uuid and
                    // name.
                    showFragment(mainLayout, extras);
                }
            });

            noGo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IxtelinSDK.logAppEvent("apx_survey_dialog_no_clicked", attributes);
                    finish();
                }
            });

            Animation animSlideUp = AnimationUtils.loadAnimation(this, R.anim.slide_up_entry);
            // A fixed 500 ms overrides whatever duration the slide_up_entry resource defines.
            animSlideUp.setDuration(500);
            mainLayout.startAnimation(animSlideUp);

            // Only the full dialog path counts a show and logs the launch. The null-config path
            // and any JSONException exit skip both.
            ContextEvaluator.getInstance().updateShowCount(survey.getSurveyId());
            IxtelinSDK.logAppEvent("apx_survey_dialog_launched", attributes);
        }
        catch (JSONException ex){
            // Any missing required key closes the screen without logging and without counting a
            // show.
            finish();
        }
    }
}
