package com.prileria.layouts.standard;

import android.view.View;

/**
 * Single-method callback handed the view reported as starting a new line.
 */
public interface IOnChildAtNewLineListener {
    void onNewLine(View newLineView);
}
