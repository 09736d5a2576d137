/*
 * Receives an activity's request code, result code and Intent, and returns a boolean.
 */
package com.ixvino.xstbossos.inter;

import android.content.Intent;

public interface IActivityResultDelegate {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
