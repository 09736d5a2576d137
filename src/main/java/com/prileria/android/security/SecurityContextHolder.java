/*
 * Process-wide store for the current authentication; a null value means not authenticated.
 */
package com.prileria.android.security;

/**
 * 认证信息保持者，在此保持用户认证后的认证信息
 */
public class SecurityContextHolder {
	
	public static SecurityContextHolder getContext() {
		return SecurityContextHolderSingleton.INSTANCE.getInstance();
	}

	IAuthentication<?, ?> authentication;

	public boolean isAuthenticated() {
		return authentication != null;
	}

	public <L, U> IAuthentication<L, U> getAuthentication() {
		// Unchecked cast: the type parameters are whatever the caller asks for.
		return (IAuthentication<L, U>) authentication;
	}

}
