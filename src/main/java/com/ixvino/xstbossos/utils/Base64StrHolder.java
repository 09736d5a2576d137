/*
 * Keeps one Base64 string in a lazily created process-wide singleton. Any caller can set it and a
 * later caller can read it. Each set replaces the previous value.
 */
package com.ixvino.xstbossos.utils;

/**
 * 临时存取 Base64 数据
 */
public class Base64StrHolder {
    private String base64Str;
    private static Base64StrHolder base64StrHolder;

    private Base64StrHolder() {
    }

    public static Base64StrHolder getIns() {

        // Double-checked creation: only the first caller to enter the lock while the field is
        // still null builds the instance.
        if (base64StrHolder == null) {
            synchronized (Base64StrHolder.class) {
                if (base64StrHolder == null) {
                    base64StrHolder = new Base64StrHolder();
                }
            }
        }

        return base64StrHolder;
    }

    public String getBase64Str() {
        return base64Str;
    }

    public void setBase64Str(String base64Str) {
        this.base64Str = base64Str;
    }
}
