package com.ixtelin.androidsdk.plugins.realtimeui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtelin.androidsdk.core.SDKController;
import com.obvelia.medical.obvelia.AppRun;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.StandIn;

/**
 * The app's start (ApplicationController) starts the SDK, whose rule sync brings from the
 * stand-in a tooltip on the statistics screen's subject picker and a nudge on its title, both for
 * AppOpen, which Statistics_Activity logs when opened from a notification. The tooltip stays when
 * its screen resumes, shows below its anchor and passes a tap on to it; each step is logged as an
 * app event.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RealtimeUiTest {

    @BeforeClass
    public static void server() throws Exception {
        StandIn.start();
    }

    @Test
    public void statisticsScreenShowsItsConfiguredTooltipAndNudgeAndLogsThem() throws Exception {
        // The tooltip's pulse and the nudge's dot animate forever: frames come only as the clock moves.
        ShadowChoreographer.setPaused(true);
        List<String> events = new CopyOnWriteArrayList<>();
        SDKController.getInstance().registerToEvent("app_events", event -> {
            JSONObject info = event.getJSONData().optJSONObject("additional_info");
            events.add(event.getEventName() + ":" + (info == null ? "" : info.optString("id")));
        });
        StandIn.idleMainUntil(() -> SDKController.getInstance().isSDKInitialized()
                && UIManager.getInstance().getInAppConfig("inapp-weak-topics") != null, 20000);
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(),
                "com.obvelia.medical.obvelia.Statistics_Activity").putExtra("fromNotification", true);
        ActivityController<? extends Activity> screen = AppRun.build(intent);
        Activity stats = screen.get();
        ViewGroup decor = (ViewGroup) stats.getWindow().getDecorView();

        StandIn.idleMainUntil(() -> events.contains("inline_shown:tip-subject-picker")
                && events.contains("inline_shown:nudge-statistics-title"), 20000);
        // The tooltip names its screen by the short class name: the screen resumed keeps it.
        screen.pause().resume();
        assertNotNull(decor.findViewWithTag("ApxNudge-headertextid2"));
        View picker = stats.findViewById(com.obvelia.medical.obvelia.R.id.select_subject);
        TextView tip = findText(decor, "Tap here to see how strong you are in each subject");
        StandIn.idleMainUntil(() -> tip.isShown() && tip.getHeight() > 0, 5000);
        int[] anchor = new int[2];
        int[] at = new int[2];
        picker.getLocationOnScreen(anchor);
        tip.getLocationOnScreen(at);
        assertTrue("tooltip below its anchor", at[1] >= anchor[1] + picker.getHeight());

        // A tap on the subject picker goes through the tooltip to it and takes the tooltip down.
        touch(decor, MotionEvent.ACTION_DOWN, anchor[0] + 5, anchor[1] + 5);
        touch(decor, MotionEvent.ACTION_UP, anchor[0] + 5, anchor[1] + 5);
        StandIn.idleMainUntil(() -> events.contains("inline_dismissed:tip-subject-picker"), 20000);
        assertTrue(events.contains("InlineTargetViewClicked:tip-subject-picker"));
    }

    private static void touch(ViewGroup decor, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        decor.dispatchTouchEvent(event);
        event.recycle();
    }

    private static TextView findText(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.equals(((TextView) child).getText().toString())) return (TextView) child;
            if (child instanceof ViewGroup) {
                TextView found = findText((ViewGroup) child, text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
