package com.prileria.android.events;

/**
 * Base of everything posted to a ListenerContext.
 */
public abstract class Event {

    protected Event() {
    }

    /**
     * Whether this event makes an undelivered older event obsolete, so the older one is dropped
     * from the queue. By default no event replaces another.
     */
    public boolean supersedes(Event other) {
        // Returning false keeps every queued event; subclasses override to drop older ones.
        return false;
    }
}
