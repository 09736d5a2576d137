package com.prileria.android.events;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A listener that receives only events of its type argument E, read from the generic superclass
 * of the (usually anonymous) subclass, e.g. {@code new FilteredListener<LoginEvent>() {...}}.
 */
public abstract class FilteredListener<E extends Event> extends Listener {
    private final Class<?> eventType;

    protected FilteredListener() {
        // Only a direct subclass that names E carries the argument; otherwise found stays
        // Event.class and every event passes.
        Type type = getClass().getGenericSuperclass();
        Class<?> found = Event.class;
        if (type instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (arg instanceof Class) {
                found = (Class<?>) arg;
            } else if (arg instanceof ParameterizedType) {
                // For a generic E such as Foo<Bar> the raw class Foo is used, since isInstance
                // cannot check type arguments.
                found = (Class<?>) ((ParameterizedType) arg).getRawType();
            }
        }
        eventType = found;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void handle(Event event) {
        if (eventType.isInstance(event)) {
            handleTypedEvent((E) event);
        }
    }

    protected abstract void handleTypedEvent(E event);
}
