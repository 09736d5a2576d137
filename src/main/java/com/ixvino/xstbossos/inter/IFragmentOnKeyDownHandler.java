package com.ixvino.xstbossos.inter;

import android.view.KeyEvent;

/**
 * Comments:Fragment中需要拦截按键重写此接口
 */
public interface IFragmentOnKeyDownHandler {
    /**
     * fragment拦截按键
     *
     * @return 是否需要拦截
     */
    boolean onKeyDown(int keyCode, KeyEvent event);
}
