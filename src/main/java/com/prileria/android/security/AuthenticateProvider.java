/*
 * Base class for one way of authenticating. The manager picks a subclass through isAppreciate,
 * sets its context and calls authenticate, which runs authenticateInternal and turns any exception
 * it throws into a loginFailure report. Subclasses report results through populateUserInfo,
 * loginFailure and unAuthenticateSuccess, each of which goes through AuthenticateManager.get(), so
 * the manager must already be created.
 */
package com.prileria.android.security;

import android.content.Context;

/**
 * 认证分发器，分发一个认证，分发完成后通过populateUserInfo返回认证结果。
 * 
 * 认证分发器需要对照认证的请求，进行真正的进行认证操作，然后通过populateUserInfo返回一个认证的结果。
 * 例如，如果是通过手机号和密码登录的 验证，它的步骤如下：
 * 1：根据传递过来的认证请求，进行手机号、密码校验。
 * 2：如果成功，执行populateUserInfo，传入新生成的认证信息，验证结束。
 * 2：如果失败，执行loginFailure，传入exception，验证结束。
 */
public abstract class AuthenticateProvider {

    /**
     * Package-private so AuthenticateManager can assign it before each authenticate or
     * unAuthenticate call.
     */
    Context context;

    public final void authenticate(IAuthentication<?, ?> authentication){
        try {
            authenticateInternal(authentication);
        } catch (Exception e) {
            loginFailure(e);
        }
    }

    protected abstract void authenticateInternal(IAuthentication<?, ?> authentication);

    protected final void populateUserInfo(IAuthentication<?, ?> authentication) {
        AuthenticateManager.get().populateUserInfo(authentication);
    }
    
    /**
     * 判断此分发器是否能处理该认证请求
     */
    public abstract boolean isAppreciate(IAuthentication<?, ?> authentication);

    public final void unAuthenticate() {
    	unAuthenticateInternal();
    }

    protected abstract void unAuthenticateInternal(); 
    /**
     * 可选操作，如果可以取消再次认证的行为，则覆盖此方法
     */
    protected void cancelAuthenticate(){
        // just default impl
    }

    protected final void unAuthenticateSuccess() {
    	AuthenticateManager.get().unAuthenticated();
    }
    
    protected final void loginFailure(Exception e) {
        AuthenticateManager.get().loginFailure(e);
    }

    protected final Context getContext() {
    	return this.context;
    }
    
}
