/*
 * Lets an object declare an onStart hook matching the Activity lifecycle callback.
 */
package com.prileria.android.standart;

/**
 * @see android.app.Activity#onStart()
 */
public interface IStart {

    void onStart();
}
