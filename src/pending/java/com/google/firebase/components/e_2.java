/*
 * Runnable that defers one of three static calls: d picks the call, and g and e become its
 * arguments, cast to the types that call takes.
 */
package com.google.firebase.components;

import com.google.firebase.events.Event;
import com.google.firebase.inject.Provider;

import java.util.Map;

public final class e_2 implements Runnable {
    public final int d;
    public final Object g;
    public final Object e;

    public e_2(int i, Object o, Object o1) {
        d = i;
        g = o;
        e = o1;
    }

    @Override
    public final void run() {
        // Any d other than 0 or 1 takes the EventBus branch; wrong argument types fail only when
        // run executes.
        switch (d) {
            case 0:
                ComponentRuntime.b((OptionalProvider) g, (Provider) e);
                return;
            case 1:
                ComponentRuntime.d((LazySet) g, (Provider) e);
                return;
            default:
                EventBus.a((Map.Entry) g, (Event) e);
                return;
        }
    }
}
