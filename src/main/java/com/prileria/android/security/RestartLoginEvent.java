/*
 * Event with no data dispatched right after LoginEvent whenever authentication succeeds.
 */
package com.prileria.android.security;

import com.prileria.android.events.Event;

/**
 * 认证成功事件，用户认证信息保存后进行广播，登录持续保持的时候使用。
 */
public class RestartLoginEvent extends Event {

    private RestartLoginEvent() {}

    public static RestartLoginEvent create() {
        return new RestartLoginEvent();
    }
}
