package com.ixtelin.androidsdk.core;

import com.ixtelin.androidsdk.core.models.BaseIxtelinEvent;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * In-process event bus: listeners register per event type and hear every event of that type, in
 * registration order, on the dispatching thread. A listener may deregister from inside onEvent.
 */
public class EventDispatcher {

    private final ConcurrentHashMap<String, CopyOnWriteArrayList<EventListener>> listeners =
            new ConcurrentHashMap<>();

    public EventDispatcher() {
    }

    public void register(String eventType, EventListener listener) {
        CopyOnWriteArrayList<EventListener> list = listeners.get(eventType);
        if (list == null) {
            listeners.putIfAbsent(eventType, new CopyOnWriteArrayList<EventListener>());
            list = listeners.get(eventType);
        }
        list.addIfAbsent(listener);
    }

    public void deregister(String eventType, EventListener listener) {
        CopyOnWriteArrayList<EventListener> list = listeners.get(eventType);
        if (list != null) {
            list.remove(listener);
        }
    }

    /**
     * A listener that throws is logged and the others still hear the event.
     */
    public void dispatch(BaseIxtelinEvent event) {
        CopyOnWriteArrayList<EventListener> list = listeners.get(event.getEventType());
        if (list == null) return;
        for (EventListener listener : list) {
            try {
                listener.onEvent(event);
            } catch (Exception e) {
                SDKController.getInstance().logException("dispatch", e);
            }
        }
    }
}
