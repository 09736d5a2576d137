/*
 * Failure event carrying the exception and its message, dispatched right after LoginFailueEvent
 * for every failed authentication reported to the manager.
 */
package com.prileria.android.security;

import com.prileria.android.events.EventFailed;

/**
 * 认证失败事件，验证失败后进行广播，登录失败重新启动服务的时候使用。
 */
public class RestartLoginFailueEvent extends EventFailed {

    private RestartLoginFailueEvent(String errMessage, Throwable cause) {
        super(errMessage, cause);
    }
    static RestartLoginFailueEvent create(Exception e) {
        return new RestartLoginFailueEvent(e.getMessage(), e);
    }
    @Override
    public Throwable getCause(){ return super.getCause(); }
}
