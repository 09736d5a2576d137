/*
 * Contract for one sliding menu page: a manager creates its view inside a SlidingMenuView, resumes
 * or stops it as menus open and close, hands it results and destroys it.
 */
package com.prileria.layouts.slidingmenu;

import android.content.Context;
import android.view.View;

public interface ISlidingMenuFragment {
    /**
     * @param me 父布局
     */
    View onCreateView(Context context, SlidingMenuView me);

    /**
     * 界面显示
     */
    void onResume(Object... params);
    void onSaveInstanceState();

    /**
     * 当activity的ondestroy
     */
    void onDestroy();

    /**
     * 返回上一个页面
     */
    void onSlidingReslut(String requestCode, String... params);
    void setSlidingMenuListener(ISlidingMenuListener oulidingMenuListener);

    /**
     * SlidingMenuManager calls this instead of onCreateView when the page is shown again in the
     * same context, and shows whatever it returns.
     */
    View getView();

    void onStop();
}
