// Stands for the renamed LiveEventBus copy the app calls: get(Class) for any event type, returning
// LiveEventBus.LiveEvent. Hands every call on to the served io.github.jeremyliao:live-event-bus-x.
package com.rallerel.imgo.liveeventbus.core;

import com.jeremyliao.liveeventbus.core.Observable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

public final class LiveEventBus {

    public interface LiveEvent<T> extends Observable<T> {
    }

    @SuppressWarnings("unchecked")
    public static <T> LiveEvent<T> get(Class<T> eventType) {
        Observable<T> bus = com.jeremyliao.liveeventbus.LiveEventBus.get(eventType.getName(), eventType);
        return (LiveEvent<T>) Proxy.newProxyInstance(LiveEvent.class.getClassLoader(), new Class<?>[]{LiveEvent.class},
                (proxy, method, args) -> {
                    try {
                        return method.invoke(bus, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                });
    }
}
