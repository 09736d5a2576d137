package com.prileria.layouts.standard;

/**
 * Lets a layout accept one new-line listener to notify.
 */
public interface IOnChildAtNewLineListenerAware {
    void setOnNewLineListener(IOnChildAtNewLineListener listener);
}
