/*
 * Reuses the manager login flow but claims only AuthenticationSilent requests.
 */
package com.ixvino.xstbossos.security;

import com.prileria.android.security.IAuthentication;

public class AuthenticateSilentProvider extends AuthenticateManagerProvider {

    @Override
    public boolean isAppreciate(IAuthentication<?, ?> iAuthentication) {
        return iAuthentication instanceof AuthenticationSilent;
    }
}
