/*
 * Carries a connectivity bit mask, built from NetworkHelper's flag constants, to event listeners.
 */
package com.prileria.android.net;

import com.prileria.android.events.Event;

public class NetworkEvent extends Event {
    
    private short state;

    NetworkEvent(short state) {
        this.state = state;
    }
    
    public short getState() {
        return state;
    }
}
