package com.prileria.android.security;

import java.io.Serializable;

/**
 * Represents an authority granted to an {@link IAuthentication} object.
 */
public interface GrantedAuthority extends Serializable {
    /**
     * The string that identifies this authority.
     */
    String getAuthority();
}
