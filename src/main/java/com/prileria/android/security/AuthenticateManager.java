/*
 * Holds the single process-wide authentication manager. onCreate registers providers, and
 * authenticate hands a request to the first provider whose isAppreciate accepts it. That provider
 * reports back through populateUserInfo, loginFailure or unAuthenticated, which update
 * SecurityContextHolder and dispatch events to attached listeners. get refuses to return the
 * manager until onCreate has registered at least one provider, so onCreate must run first.
 */
package com.prileria.android.security;

import android.content.Context;
import android.util.Log;

import com.prileria.android.events.Listener;
import com.prileria.android.events.ListenerContext;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理认证，认证完成后通知对応认证成功的事件和失败的事件。
 */
public class AuthenticateManager {
	private static final String TAG = "AuthenticateManager";
	
	/**
	 * Provider that last accepted a request; unAuthenticate and cancelAuthenticate act on it and
	 * do nothing while it is null.
	 */
	private AuthenticateProvider curProvider;
	private List<AuthenticateProvider> providers;
	private ListenerContext listeners = new ListenerContext();

	/**
	 * @param providerClass 要注册的认证分发器
	 * @return 单例的认证管理器
	 */
	public static AuthenticateManager onCreate(AuthenticateProvider ...providerClass) {
		// Calling onCreate again appends further providers to the same list, so registering one
		// twice leaves a duplicate entry.
		if(providerClass != null && providerClass.length > 0) {
			for(AuthenticateProvider provider : providerClass)
				AuthenticateManagerSingleTon.INSTANCE.manager.registProvider(provider);
		}
		return AuthenticateManagerSingleTon.INSTANCE.manager;
	}

	public static AuthenticateManager get() {
		// providers stays null until registProvider runs once, so this check also fails after
		// onCreate was called with no providers.
		if(AuthenticateManagerSingleTon.INSTANCE.manager.providers == null)
			throw new IllegalStateException(
				"you must init AuthenticateManager with context before you can use it.");
		return AuthenticateManagerSingleTon.INSTANCE.manager;
	}

	AuthenticateManager() {
	}

	private void registProvider(AuthenticateProvider provider) {
		if(providers == null) {
			providers = new ArrayList<AuthenticateProvider>();
		}
		providers.add(provider);
	}

	public final void loginFailure(Exception e) {
		Log.e(TAG, "authenticate faiulre "+e.getMessage());
		// Each failure dispatches two events, the plain failure first and then the restart
		// variant.
		listeners.dispatch(LoginFailueEvent.create(e));
		// 登录失败重新启动服务的时候使用
		listeners.dispatch(RestartLoginFailueEvent.create(e));
	}

	public final void authenticate(IAuthentication<?, ?> authentication, Context authContext) {
		// Only the first matching provider in registration order runs; if none matches, nothing
		// happens and curProvider keeps its previous value.
		for(AuthenticateProvider p : providers) {
			if(p.isAppreciate(authentication)){
				// The context is set before authenticate so the provider can read it through
				// getContext during the call.
				p.context = authContext;
				p.authenticate(authentication);
				curProvider = p;
				break;
			}
		}
	}
	// 用户认证信息
	public final void populateUserInfo(IAuthentication<?, ?> authentication) {
		// 将用户认证信息 保存到context中
		SecurityContextHolder.getContext().authentication = authentication;
		// Listeners get LoginEvent only after the authentication is stored, so they can read it
		// from SecurityContextHolder.
		listeners.dispatch(LoginEvent.create());
		// 登录持续保持的时候使用
		listeners.dispatch(RestartLoginEvent.create());
	}

	public final void unAuthenticate(Context context) {
		if(curProvider != null) { // 可能还没有进行过认证
			curProvider.context = context;
			curProvider.unAuthenticate();
		}
	}
	
	public final boolean attach(Listener listener) {
		return this.listeners.attach(listener);
	}
	public final boolean detach(Listener listener) {
		return this.listeners.detach(listener);
	}
	
	/**
	 * 用户回收登录信息。
	 */
	public void unAuthenticated() {
		curProvider = null; // 认证分发器放空
		SecurityContextHolder.getContext().authentication = null; // 用户认证信息放空
		listeners.dispatch(LogoutEvent.create()); // 分发登出事件
	}
	
	/**
	 * 用于在开始验证到半途中，再次需要执行授权的时候取消本次再次验证行为
	 */
	public void cancelAuthenticate() {
		if(curProvider != null) { // 可能还没有进行过认证
			curProvider.cancelAuthenticate();
		}
	}
}
