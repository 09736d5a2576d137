/*
 * Mutable holder of a login name, a password and an optional string array for extra
 * re-authentication data; the password and that array can be replaced after construction, the
 * login cannot.
 */
package com.prileria.android.security;

/**
 * 代表当前用户的主体，并保存当前用户的认证信息，这边是可变的。
 */
public class EndUserPrincipal {
    private String login;
    private String password;

    private String[] pictureNo; // 用于再认证的某些情况下的 验证信息拓展

    public EndUserPrincipal(String login, String password) {
        // The two-argument form leaves pictureNo null.
        this(login, password, null);
    }

    public EndUserPrincipal(String login, String password, String[] pictureNo) {
        this.login = login;
        this.password = password;
        this.pictureNo = pictureNo;
    }

    public String getLogin() {
        return login;
    }

    public String getPassword() {
        return password;
    }
    public String[] getPictureNo() { return this.pictureNo; }

    public void setPictureNo(String[] pictureNo) {
        this.pictureNo = pictureNo;
    }

    public void setPassword(String password){ this.password = password; }
}
