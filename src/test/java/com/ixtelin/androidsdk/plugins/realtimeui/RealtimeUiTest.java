package com.ixtelin.androidsdk.plugins.realtimeui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtelin.androidsdk.core.Attributes;
import com.ixtelin.androidsdk.core.EventListener;
import com.ixtelin.androidsdk.core.IxtelinSDK;
import com.ixtelin.androidsdk.core.SDKController;
import com.ixtelin.androidsdk.core.models.BaseIxtelinEvent;
import com.ixtelin.androidsdk.plugins.SdkRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.StandIn;

/**
 * J26: the stand-in's rule sync brings a tooltip and a nudge for the statistics screen's views
 * (logout is its knowledge graph link, lessons_text2 its Q-bank label) on AppOpen, and an in-app
 * message on ChangeSubject. The statistics screen shows those views only in a tab filled from the
 * stats the server sends, so a plain Activity with the two views stands in for it; the SDK is
 * started and the events are logged through IxtelinSDK, as the app does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RealtimeUiTest {

    public static class StatisticsScreen extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(0, 200, 0, 0);
            root.addView(label("View knowledge graph", "logout"));
            root.addView(label("Q-bank", "lessons_text2"));
            setContentView(root);
        }

        private TextView label(String text, String name) {
            TextView view = new TextView(this);
            view.setText(text);
            view.setTag(name);
            view.setPadding(20, 20, 20, 20);
            return view;
        }
    }

    @Test
    public void statisticsScreenShowsItsConfiguredMessagesAndLogsThem() throws Exception {
        // The tooltip's pulse and the nudge's dot animate forever: frames come only as the clock moves.
        ShadowChoreographer.setPaused(true);
        List<String> events = SdkRun.start();
        List<String> dispatched = new CopyOnWriteArrayList<>();
        SDKController.getInstance().registerToEvent("IN_LINE", new EventListener() {
            @Override
            public void onEvent(BaseIxtelinEvent event) {
                dispatched.add(event.getJSONData().optString("uuid"));
            }
        });
        StandIn.idleMainUntil(() -> UIManager.getInstance().getInAppConfig("inapp-weak-topics") != null, 20000);
        StatisticsScreen screen = Robolectric.buildActivity(StatisticsScreen.class).setup().get();
        ViewGroup decor = (ViewGroup) screen.getWindow().getDecorView();
        View target = decor.findViewWithTag("logout");
        StandIn.idleMainUntil(() -> target.getWidth() > 0, 5000);

        IxtelinSDK.logAppEvent("AppOpen", new Attributes());
        StandIn.idleMainUntil(() -> events.contains("inline_shown:tip-knowledge-graph")
                && events.contains("inline_shown:nudge-qbank-progress"), 20000);
        assertNotNull(overlay(decor, "InlineNudgeView"));
        StandIn.idleMainUntil(() -> overlay(decor, "TooltipView").getWidth() > 0, 5000);

        // A tap on the knowledge graph link goes through the tooltip to it and takes the tooltip down.
        int[] at = new int[2];
        target.getLocationOnScreen(at);
        touch(decor, MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5);
        touch(decor, MotionEvent.ACTION_UP, at[0] + 5, at[1] + 5);
        StandIn.idleMainUntil(() -> events.contains("inline_dismissed:tip-knowledge-graph"), 20000);
        assertTrue(events.contains("InlineTargetViewClicked:tip-knowledge-graph"));

        IxtelinSDK.logAppEvent("ChangeSubject", new Attributes());
        StandIn.idleMainUntil(() -> events.contains("inapp_shown:inapp-weak-topics"), 20000);
        View later = findText(decor, "Later");
        assertNotNull(later);
        later.performClick();
        StandIn.idleMainUntil(() -> events.contains("inapp_dismissed:inapp-weak-topics"), 20000);
        assertTrue(events.contains("ButtonClicked:inapp-weak-topics"));

        // The tooltip may show once (frequency.count 1): a second AppOpen does not bring it back.
        IxtelinSDK.logAppEvent("AppOpen", new Attributes());
        IxtelinSDK.logAppEvent("Marker", new Attributes());
        StandIn.idleMainUntil(() -> events.contains("Marker:"), 20000);
        assertEquals(1, Collections.frequency(dispatched, "tip-knowledge-graph"));
        assertNull(overlay(decor, "TooltipView"));
    }

    private static void touch(ViewGroup decor, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        decor.dispatchTouchEvent(event);
        event.recycle();
    }

    private static View overlay(ViewGroup group, String className) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getClass().getName().endsWith(className)) return child;
            if (child instanceof ViewGroup) {
                View found = overlay((ViewGroup) child, className);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View findText(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.equals(((TextView) child).getText().toString())) return child;
            if (child instanceof ViewGroup) {
                View found = findText((ViewGroup) child, text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
