/*
 * Event with no data that AuthenticateManager dispatches after storing a successful
 * authentication; instances come only from create.
 */
package com.prileria.android.security;

import com.prileria.android.events.Event;

/**
 * 认证成功事件，用户认证信息保存后进行广播的事件。
 * 
 * @see AuthenticateProvider#populateUserInfo(IAuthentication)
 * @see LoginFailueEvent
 */
public class LoginEvent extends Event {

    private LoginEvent() {}

    public static LoginEvent create() {
        return new LoginEvent();
    }
}
