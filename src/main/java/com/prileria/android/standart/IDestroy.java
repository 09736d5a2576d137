package com.prileria.android.standart;

/**
 * Enforce implementing class to implement {@link IDestroy#onDestroy()}
 */
public interface IDestroy {

    /**
     * Releases whatever the implementing object holds.
     */
    public void onDestroy();
}
