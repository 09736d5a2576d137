/*
 * Holds a username, password, a principal of type T and a list of granted authorities for the
 * security framework's IAuthentication. Roles are appended only through the package-private
 * addRolename. getAuthorities returns a read-only view of that same list, so callers see later
 * additions but cannot change it. The copy constructor copies the fields and puts the roles into a
 * new list of its own.
 */
package com.ixvino.xstbossos.security;

import com.prileria.android.security.GrantedAuthority;
import com.prileria.android.security.IAuthentication;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public abstract class AuthenticationRole<T> implements IAuthentication<String, T> {

    private Collection<GrantedAuthority> grantedAuthorities = new ArrayList<GrantedAuthority>();
    /**
     * A live view over grantedAuthorities, made once when the object is built.
     */
    private Collection<GrantedAuthority> grantedAuthoritiesReadonly = Collections.unmodifiableCollection(grantedAuthorities);
    private String passwd;
    private String username;
    /**
     * Package-private so that the provider in this package can set the principal directly.
     */
    T userInfo;

    private AuthenticationRole() {
    }

    AuthenticationRole(IAuthentication<String, T> clone) {
        this();
        this.username = clone.getUsername();
        this.userInfo = clone.getPrincipal();
        this.passwd = clone.getPasswd();
        Collection<? extends GrantedAuthority> roles = clone.getAuthorities();
        // The roles go into this object's own list, so roles added to the copy later leave the
        // source unchanged.
        this.grantedAuthorities.addAll(roles);
    }

    public AuthenticationRole(String username, String passwd) {
        this();
        this.username = username;
        this.passwd = passwd;
    }

    @Override
    public String getUsername() {
        return username;
    }

    @Override
    public String getPasswd() {
        return passwd;
    }

    @Override
    public T getPrincipal() {
        return userInfo;
    }

    public void setPrincipal(T userInfo) {
        this.userInfo = userInfo;
    }

    void addRolename(String rolename) {
        GrantedAuthority auth = new GrantedAuthorityRolename(rolename);
        this.grantedAuthorities.add(auth);
    }

    @Override
    public Collection<? extends GrantedAuthority> getAuthorities() {
        return this.grantedAuthoritiesReadonly;
    }

    @Override
    public boolean hasAuthorities(GrantedAuthority authority) {
        return this.grantedAuthorities.contains(authority);
    }

}
