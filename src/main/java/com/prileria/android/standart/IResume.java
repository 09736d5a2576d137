package com.prileria.android.standart;

/**
 * Enforce implementing class to {@link IResume#onResume()}
 *  @see android.app.Activity#onResume()
 */
public interface IResume {

    /**
     * Matches the activity's onResume callback.
     */
    public void onResume();
}
