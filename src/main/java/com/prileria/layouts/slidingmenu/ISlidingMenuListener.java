package com.prileria.layouts.slidingmenu;

/***
 * 侧滑菜单回调【依赖SlidingMenuManager】
 *
 */
public interface ISlidingMenuListener {
    /**选择回调*/
    void onSelector(String... params);
}
