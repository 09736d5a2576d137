/*
 * Lets an object accept an IActivityResultDelegate and expose its Activity.
 */
package com.ixvino.xstbossos.inter;

import android.app.Activity;

public interface IActivityResultDelegateAware {
    void setActivityResultDelegate(IActivityResultDelegate delegate);

    Activity getActivity();
}
