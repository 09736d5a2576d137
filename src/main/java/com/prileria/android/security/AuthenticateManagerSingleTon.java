package com.prileria.android.security;

enum AuthenticateManagerSingleTon {

    /**
     * The enum constant is created once by the class loader, giving one shared manager.
     */
    INSTANCE; // NOTE:enum instances are effectively singleton, yay for thread-safe, yay for easy code

    AuthenticateManager manager;

    AuthenticateManagerSingleTon() {
        this.manager = new AuthenticateManager();
    }
}
