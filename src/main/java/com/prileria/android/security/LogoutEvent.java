/*
 * Event with no data dispatched once the stored authentication has been cleared.
 */
package com.prileria.android.security;

import com.prileria.android.events.Event;

/**
 * 用户登出事件，用户认证信息清除后进行广播的事件。
 */
public class LogoutEvent extends Event {

    private LogoutEvent() {}

    static LogoutEvent create() {
    	return new LogoutEvent();
    }
}
