/*
 * Fragment base that defers data loading until the page is both set up and visible to the user,
 * then calls onLazyLoad once. onActivityCreated wraps the Vu's progress widget, shows the loading
 * state and arms a flag. onResume and setUserVisibleHint each pass visibility to judgLoad, which
 * fires the load only while the flag is set and then clears it.
 */
package com.ixvino.xstbossos.mvp;

import android.os.Bundle;

import com.orhanobut.logger.Logger;

/**
 * 延迟加载父fragment------------------------------------
 * 知识点：
 * 1，懒加载
 */
public abstract class LazyLoadingFragment<T extends LazyLoadingFragmentVu> extends BaseBannerOnePagePresenterFragment<T> {
    protected IProgressListener iProgressViewAware;//状态试图切换
    /**
     * Set once the views are ready and cleared after the first load, so later resumes or
     * visibility changes do not load again.
     */
    private boolean onLoadPrepared;//是否初始化，判断位

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        iProgressViewAware = new IProgressListener(vu.getProgressView());
        iProgressViewAware.showLoading();
        onLoadPrepared = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.d("onResume===" + onLoadPrepared + "===" + getClass().getSimpleName());
        // setUserVisibleHint can arrive while the flag is still false, before the views exist.
        // Repeating the check here lets a page that was already visible at creation still load.
        judgLoad(getUserVisibleHint());
    }

    @Override
    protected void onDestroyVu() {
        // Dropped with the Vu, because the wrapper holds a widget from that Vu's layout.
        iProgressViewAware = null;
        super.onDestroyVu();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger.d("setUserVisibleHint===" + isVisibleToUser + "===" + onLoadPrepared + "===" + getClass().getSimpleName());
        judgLoad(isVisibleToUser);
    }

    /**
     * 加载数据
     */
    private void judgLoad(boolean isVisibleToUser) {
        if (onLoadPrepared && isVisibleToUser) {
            onLazyLoad();
            onLoadPrepared = false;
        }
    }

    /**
     * 进行数据加载操作
     *
     * @return 是否需要承担加载中效果
     */
    protected boolean onLazyLoad() {
        // The default does no loading. judgLoad ignores the returned value.
        return false;
    }
}
