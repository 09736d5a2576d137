/*
 * A username and password request with a ManagerUser principal, built new or copied from another
 * authentication.
 */
package com.ixvino.xstbossos.security;

import com.prileria.android.security.IAuthentication;
import com.ixvino.xstbossos.entity.ManagerUser;

public class AuthenticationUser extends AuthenticationRole<ManagerUser> {

    AuthenticationUser(IAuthentication<String, ManagerUser> clone) {
        super(clone);
    }

    public AuthenticationUser(String userName, String pwd) {
        super(userName, pwd);
    }

}
