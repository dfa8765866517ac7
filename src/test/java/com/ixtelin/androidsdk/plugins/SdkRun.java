package com.ixtelin.androidsdk.plugins;

import com.ixtelin.androidsdk.core.EventListener;
import com.ixtelin.androidsdk.core.IxtelinSDK;
import com.ixtelin.androidsdk.core.SDKController;
import com.ixtelin.androidsdk.core.ce.ContextEvaluator;
import com.ixtelin.androidsdk.core.models.BaseIxtelinEvent;
import com.ixtelin.androidsdk.plugins.realtimeui.UIManager;
import com.ixtelin.androidsdk.plugins.survey.SurveyManager;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Starts the SDK against the stand-in backend as ApplicationController.onCreate does
 * (IxtelinSDK.init with the app id), in the state of a fresh app process: the SDK's singletons
 * outlive a Robolectric test, so earlier tests' ones are dropped first.
 */
public final class SdkRun {
    public static final String APP_ID = "com.obvelia.medicine";

    private SdkRun() {
    }

    /**
     * Returns the app events the SDK logs from now on, each as "name:id" (id: the message's
     * attribute, "" when none).
     */
    public static List<String> start() throws Exception {
        standin.StandIn.start();
        Constructor<SDKController> fresh = SDKController.class.getDeclaredConstructor();
        fresh.setAccessible(true);
        setStatic(SDKController.class, fresh.newInstance());
        setStatic(ContextEvaluator.class, null);
        setStatic(UIManager.class, null);
        setStatic(SurveyManager.class, null);
        final List<String> events = new CopyOnWriteArrayList<>();
        SDKController.getInstance().registerToEvent("app_events", new EventListener() {
            @Override
            public void onEvent(BaseIxtelinEvent event) {
                JSONObject info = event.getJSONData().optJSONObject("additional_info");
                events.add(event.getEventName() + ":" + (info == null ? "" : info.optString("id")));
            }
        });
        IxtelinSDK.init(RuntimeEnvironment.getApplication(), APP_ID);
        standin.StandIn.idleMainUntil(() -> SDKController.getInstance().isSDKInitialized(), 20000);
        return events;
    }

    private static void setStatic(Class<?> type, Object value) throws Exception {
        Field field = type.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, value);
    }
}
