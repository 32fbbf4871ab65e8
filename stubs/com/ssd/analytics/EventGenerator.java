// Stand-in for the game's analytics bridge (com.ssd.analytics): keeps the listeners that the
// game's scripts call.
package com.ssd.analytics;

import java.util.ArrayList;
import java.util.List;

public class EventGenerator {
    private static final List<EventsListener> analyticsListeners = new ArrayList<>();

    public static void addAnalyticsListener(EventsListener listener) {
        analyticsListeners.add(listener);
    }

    public static List<EventsListener> getAnalyticsListeners() {
        return analyticsListeners;
    }
}
