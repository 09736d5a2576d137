/*
 * Base sliding menu page whose lifecycle hooks do nothing by default. onCreateView only stores the
 * context and parent layout for subclasses and returns null, leaving the real view to subclasses.
 * setSlidingMenuListener stores the listener for them, and onDestroy sets a flag they can read
 * through isDestoryed().
 */
package com.prileria.layouts.slidingmenu;

import android.content.Context;
import android.view.View;

/***
 * 侧滑菜单抽象类
 *
 */
public abstract class SlidingMenuFragment implements ISlidingMenuFragment{
    protected Context context;
    protected SlidingMenuView slidingMenuView;
    protected ISlidingMenuListener slidingMenuListener;
    /**
     * Set by onDestroy and never cleared in this class.
     */
    private boolean isDestoryed;

    /**
     *
     * @param me 父布局
     * */
    @Override
    public View onCreateView(Context context,SlidingMenuView me) {
        this.context=context;
        this.slidingMenuView= me;
        return null;
    }

    @Override
    public void onResume(Object... params) {

    }
    @Override
    public void onSaveInstanceState() {

    }


    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        isDestoryed=true;
    }

    @Override
    public void onSlidingReslut(String requestCode,  String... params) {

    }

    @Override
    public void setSlidingMenuListener(ISlidingMenuListener oulidingMenuListener) {
        this.slidingMenuListener=oulidingMenuListener;
    }

    protected boolean isDestoryed(){
        return isDestoryed;
    }
}
