/*
 * Callback that receives a parameter's new value of type T.
 */
package com.ixvino.xstbossos.inter;

public interface IOnParamChangedListener<T> {
    void onParamChanged(T newParam);
}
