/*
 * Drives one survey from trigger to stored answers: SdkRun.start gives a fresh SDK, a SURVEY
 * listener raises a flag when a rule fires, and shares are logged again and again until it does.
 * The IxtelinActivity intent the SDK then starts is built twice, once answered to the end and
 * checked in StandIn's survey_responses list, once sent down the other branch. The helpers press
 * the action button past its debounce, find an option row by its text, and pick a response by
 * question id.
 */
package com.ixtelin.androidsdk.plugins.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtelin.androidsdk.core.Attributes;
import com.ixtelin.androidsdk.core.EventListener;
import com.ixtelin.androidsdk.core.IxtelinSDK;
import com.ixtelin.androidsdk.core.SDKController;
import com.ixtelin.androidsdk.core.models.BaseIxtelinEvent;
import com.ixtelin.androidsdk.plugins.SdkRun;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.StandIn;

/**
 * The stand-in's survey config opens its dialog when a video is shared
 * (ClickVideoMoreOptionShare, logged through IxtelinSDK.logAppEvent as HelperUtil's video menu
 * does, over a plain Activity). "Yes" leads to the questions; the first
 * answer branches past question 4 to the rating, a rating of 2 (LTE 3) on to the text question,
 * and the answers end up held by the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SurveyTest {

    @Test
    public void sharedVideoOpensTheSurveyAndItsBranchedAnswersReachTheStandIn() throws Exception {
        // SdkRun.start installs a new SDKController, so the listener registered next sits on the
        // controller the SDK was started with.
        SdkRun.start();
        // A one-element array, because the anonymous listener can only capture effectively final
        // locals and must still set the flag.
        final boolean[] fired = new boolean[1];
        SDKController.getInstance().registerToEvent("SURVEY", new EventListener() {
            @Override
            public void onEvent(BaseIxtelinEvent event) {
                fired[0] = true;
            }
        });
        // A resumed plain Activity is in the foreground for the survey dialog to open over.
        Robolectric.buildActivity(Activity.class).setup();
        // The survey rules arrive after the SDK has started; a share counts once they are in.
        long giveUp = System.currentTimeMillis() + 20000;
        // Each pass logs the share again, lets StandIn idle the main looper and sleeps 300 ms of
        // real time, so shares logged before the rules arrive are simply repeated; after 20 s
        // without a SURVEY event the assert below fails.
        while (!fired[0] && System.currentTimeMillis() < giveUp) {
            IxtelinSDK.logAppEvent("ClickVideoMoreOptionShare", new Attributes());
            StandIn.idleMainUntil(() -> true, 1000);
            Thread.sleep(300);
        }
        assertTrue("survey rule fired", fired[0]);
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes one intent per call, so the lambda keeps the one it
        // returned instead of calling it again.
        StandIn.idleMainUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 10000);
        assertEquals(IxtelinActivity.class.getName(), started[0].getComponent().getClassName());

        IxtelinActivity survey = Robolectric.buildActivity(IxtelinActivity.class, started[0]).setup().get();
        assertEquals("Got a minute?", ((TextView) survey.findViewById(R.id.apx_title)).getText().toString());
        survey.findViewById(R.id.apx_option_yes).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Once yes is tapped the intro layout is GONE and only the questions container is left.
        assertEquals(View.GONE, survey.findViewById(R.id.apx_main_layout).getVisibility());

        ViewGroup pager = survey.findViewById(R.id.apx_questions_container);
        Button next = survey.findViewById(R.id.apx_action_button);
        // The button stays disabled until the required first question has an answer.
        assertFalse("a required question waits for an answer", next.isEnabled());
        option(pager, "I watch them before the Q-bank").performClick();
        submit(next);
        LinearLayout rating = pager.findViewById(R.id.apx_rating);
        // Child 1 of the rating row is the second of five, so the answer recorded is 2, which
        // sends the survey on to the text question.
        rating.getChildAt(1).performClick(); // 2 of 1..5
        submit(next);
        ((EditText) pager.findViewById(R.id.apx_text_respose)).setText("Shorter videos");
        submit(next);
        // Submitting the text question is the last step, so the activity finishes.
        assertTrue(survey.isFinishing());

        StandIn.idleMainUntil(() -> {
            try {
                return StandIn.store().list("survey_responses").length() > 0;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, 15000);
        // This is the first survey sent in the test, so entry 0 is the one just answered.
        JSONObject answer = StandIn.store().list("survey_responses").getJSONObject(0);
        assertEquals("survey-video-feedback", answer.getString("survey_id"));
        assertTrue(answer.getBoolean("completed"));
        JSONArray responses = answer.getJSONArray("responses");
        assertEquals(3, responses.length()); // question 4 was branched past
        // The chosen option is recorded by its id, 11, not by its label.
        assertEquals("[11]", find(responses, 1).getJSONArray("answers").toString());
        assertEquals("[2]", find(responses, 2).getJSONArray("answers").toString());
        assertEquals("Shorter videos", find(responses, 3).getJSONArray("others").getJSONObject(0).getString("answer"));

        // the other branch: question 4 is optional, and left unanswered it ends the survey
        IxtelinActivity again = Robolectric.buildActivity(IxtelinActivity.class, started[0]).setup().get();
        again.findViewById(R.id.apx_option_yes).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        option(again.findViewById(R.id.apx_questions_container), "I don't watch them").performClick();
        submit(again.findViewById(R.id.apx_action_button));
        // The first submit only moves on to the optional question 4.
        assertFalse(again.isFinishing());
        submit(again.findViewById(R.id.apx_action_button));
        // Submitting question 4 with no answer finishes the survey.
        assertTrue(again.isFinishing());
    }

    /** SurveyFragment ignores a second tap on its button within 700 ms. */
    private static void submit(Button next) throws InterruptedException {
        // 750 ms of real time keeps each press past the 700 ms window that began with the previous
        // one.
        Thread.sleep(750);
        assertTrue(next.isEnabled());
        next.performClick();
        // Idling the main looper runs the move to the next question before the caller looks at it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Throws instead of returning null, so a missing answer fails with the whole responses array
     * in the message.
     */
    private static JSONObject find(JSONArray responses, int questionId) throws Exception {
        for (int i = 0; i < responses.length(); i++) {
            if (responses.getJSONObject(i).getInt("question_id") == questionId) return responses.getJSONObject(i);
        }
        throw new AssertionError("no answer to question " + questionId + " in " + responses);
    }

    /** The OptionView whose text this is. */
    private static View option(ViewGroup group, String text) {
        // Depth-first search, first match wins; the match's parent is returned because the
        // OptionView holds its text in a child.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.equals(((TextView) child).getText().toString())) {
                return (View) child.getParent();
            }
            if (child instanceof ViewGroup) {
                View found = option((ViewGroup) child, text);
                if (found != null) return found;
            }
        }
        // Null when no text matches, so the caller's performClick fails with a
        // NullPointerException.
        return null;
    }
}
