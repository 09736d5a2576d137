/*
 * Failure event carrying the exception that ended an authentication attempt, with its message as
 * the error text; create is package-private, so only this package builds it.
 */
package com.prileria.android.security;

import com.prileria.android.events.EventFailed;

/**
 * 认证失败事件，验证失败后进行广播的事件。
 * 
 * @see AuthenticateProvider#loginFailure(Exception)
 * @see LoginEvent
 */
public class LoginFailueEvent extends EventFailed {

    private LoginFailueEvent(String errMessage, Throwable cause) {
        super(errMessage, cause);
    }
    static LoginFailueEvent create(Exception e) {
        return new LoginFailueEvent(e.getMessage(), e);
    }
    @Override
    public Throwable getCause(){ return super.getCause(); }
}
