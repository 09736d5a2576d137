/*
 * A username and password request with a ManagerUser principal; AuthenticateSilentProvider claims
 * a request by checking for this class.
 */
package com.ixvino.xstbossos.security;

import com.prileria.android.security.IAuthentication;
import com.ixvino.xstbossos.entity.ManagerUser;

public class AuthenticationSilent extends AuthenticationRole<ManagerUser> {

    AuthenticationSilent(IAuthentication<String, ManagerUser> clone) {
        super(clone);
    }

    public AuthenticationSilent(String name, String passwd) {
        super(name, passwd);
    }

}
