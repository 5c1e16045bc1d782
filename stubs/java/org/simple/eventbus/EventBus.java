// Stand-in for AndroidEventBus (org.simple.eventbus), which no registry serves: delivers an event to the
// registered @Subscriber methods whose tag and parameter type match, on the main thread; sticky events
// are kept and delivered to later registrants too.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EventBus {

    private static final EventBus DEFAULT = new EventBus();

    private final List<Object> subscribers = new ArrayList<>();
    private final Map<String, Object> sticky = new LinkedHashMap<>();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public synchronized void register(Object subscriber) {
        if (subscribers.contains(subscriber)) return;
        subscribers.add(subscriber);
        for (Map.Entry<String, Object> e : sticky.entrySet()) {
            deliver(subscriber, e.getValue(), e.getKey());
        }
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(Object event, String tag) {
        List<Object> targets;
        synchronized (this) {
            targets = new ArrayList<>(subscribers);
        }
        for (Object subscriber : targets) deliver(subscriber, event, tag);
    }

    public void postSticky(Object event, String tag) {
        synchronized (this) {
            sticky.put(tag, event);
        }
        post(event, tag);
    }

    private static void deliver(Object subscriber, Object event, String tag) {
        for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                Subscriber s = m.getAnnotation(Subscriber.class);
                if (s == null || !s.tag().equals(tag) || m.getParameterTypes().length != 1) continue;
                if (!box(m.getParameterTypes()[0]).isInstance(event)) continue;
                m.setAccessible(true);
                Runnable call = () -> {
                    try {
                        m.invoke(subscriber, event);
                    } catch (Exception ex) {
                        throw new RuntimeException(ex);
                    }
                };
                // Always runs the subscriber on the main thread, directly when already there and
                // otherwise through a posted Handler call; AndroidEventBus lets @Subscriber pick
                // the thread through its mode, main by default.
                if (Looper.myLooper() == Looper.getMainLooper()) call.run();
                else new Handler(Looper.getMainLooper()).post(call);
            }
        }
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) return type;
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == boolean.class) return Boolean.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        return type;
    }
}
