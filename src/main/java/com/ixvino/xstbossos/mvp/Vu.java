/*
 * Contract for a view holder that inflates its layout into a container and exposes the resulting
 * root view.
 */
package com.ixvino.xstbossos.mvp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Vu=pre+view，继承该接口
 */
public interface Vu {
    /**
     * 初始化布局，绑定rootView
     */
    void init(LayoutInflater inflater, ViewGroup container);


    View getView();
}
