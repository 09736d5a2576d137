/*
 * Contract for code that reacts to a back press and reports the outcome as a boolean.
 */
package com.ixvino.xstbossos.inter;

public interface IActivityBackPressedListener {
    boolean onBackPressed();
}
