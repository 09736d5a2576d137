package com.prileria.android.security;

import java.util.Collection;

/**
 * 验证信息
 * @param <L> 登录信息的 类型
 * @param <U> 用户信息的 类型
 */
public interface IAuthentication<L, U> {
    public Collection<? extends GrantedAuthority> getAuthorities();

    public L getUsername();

    public U getPrincipal();

    public String getPasswd();

    /**
     * Lets a caller test for one authority without walking getAuthorities.
     */
    boolean hasAuthorities(GrantedAuthority authority);

}
