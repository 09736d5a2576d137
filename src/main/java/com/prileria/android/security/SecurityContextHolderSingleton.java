/*
 * Enum singleton that creates the one SecurityContextHolder instance that getContext returns.
 */
package com.prileria.android.security;

enum SecurityContextHolderSingleton {

    INSTANCE;

    private SecurityContextHolder instance;
    SecurityContextHolderSingleton() {
        instance = new SecurityContextHolder();
    }
    SecurityContextHolder getInstance(){ return instance; }
}
