/*
 * Lets an object declare an onPause hook matching the Activity lifecycle callback.
 */
package com.prileria.android.standart;

/**
 * @see android.app.Activity#onPause()
 */
public interface IPause {

    public void onPause();

}
