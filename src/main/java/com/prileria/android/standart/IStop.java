/*
 * Lets an object declare an onStop hook matching the Activity lifecycle callback.
 */
package com.prileria.android.standart;

/**
 * @see android.app.Activity#onStop()
 */
public interface IStop {

    public void onStop();
}
