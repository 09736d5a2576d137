/*
 * Wraps a role code as a GrantedAuthority; its equality, hash and text all come from that one
 * string, and a null code is allowed.
 */
package com.ixvino.xstbossos.security;

import com.prileria.android.security.GrantedAuthority;

/**
 * 以角色编码表示的权限，两个角色编码相同的权限相等。
 */
public class GrantedAuthorityRolename implements GrantedAuthority {
    private static final long serialVersionUID = 1L;
    private final String rolename;

    public GrantedAuthorityRolename(String rolename) {
        this.rolename = rolename;
    }

    @Override
    public String getAuthority() {
        return rolename;
    }

    @Override
    public boolean equals(Object o) {
        // Two null codes are equal, and instanceof also accepts subclasses of this type.
        return o instanceof GrantedAuthorityRolename
                && (rolename == null ? ((GrantedAuthorityRolename) o).rolename == null
                : rolename.equals(((GrantedAuthorityRolename) o).rolename));
    }

    @Override
    public int hashCode() {
        // Null maps to 0 so equal authorities, including two null ones, share a hash.
        return rolename == null ? 0 : rolename.hashCode();
    }

    @Override
    public String toString() {
        return rolename;
    }
}
