/*
 * Vu base that fills the content stub with a loading-state layout and keeps its ProgressActivity
 * for state switching. It then passes the layout's inner stub to subclasses for the real content.
 */
package com.ixvino.xstbossos.mvp;

import android.view.View;
import android.view.ViewStub;

import com.prileria.layouts.widgets.ProgressActivity;
import com.ixvino.xstbossos.R;

/**
 * 支持懒加载Fragment的VU
 * --------------
 * 1，生成可显示的状态界面
 */
public abstract class LazyLoadingFragmentVu extends BannerOnePageVu {
    private ProgressActivity progressView;//状态试图切换

    /**
     * 懒加载页面，继承带bannner的一级页面
     */
    @Override
    protected void onCreateContentView(ViewStub contentStub) {
        // setLayoutResource must come before inflate. After inflating, the stub is replaced in the
        // hierarchy and cannot be inflated again.
        contentStub.setLayoutResource(R.layout.f_base_loading_fragments);
        View contentView = contentStub.inflate();
        progressView = ((ProgressActivity) contentView.findViewById(R.id.progressView));
        ViewStub vs = ((ViewStub) contentView.findViewById(R.id.vs_loading));
        onCreateContentLoadingView(vs);
    }

    /**
     * 获取状态view
     */
    public ProgressActivity getProgressView() {
        // Returns null until onCreateContentView has run.
        return progressView;
    }

    /**
     * 状态界面创建后回调，可以进行正式的内容展示
     */
    protected abstract void onCreateContentLoadingView(ViewStub loadingStub);
}
