package com.ixvino.xstbossos.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.ixvino.xstbossos.R;

/**
 * 带标题栏的一级页面的VU：根布局有标题栏和内容区两个ViewStub，和BannerOnePageFragment一样先交出
 * 标题栏再交出内容区。
 */
public abstract class BannerOnePageVu extends IBannerOnePageVu {
    /**
     * The root inflated in init.
     */
    protected View view;

    @Override
    public void init(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the presenter returns this view from onCreateView and the
        // framework attaches it.
        view = inflater.inflate(R.layout.f_pageone_fragments, container, false);
    }

    @Override
    public View getView() {
        // This is null until init has run.
        return view;
    }

    /**
     * The banner stub is handed over before the content stub, so content setup may bind views of
     * the banner.
     */
    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        onCreateBannerView((ViewStub) view.findViewById(R.id.fpo_titlebar));
        onCreateContentView((ViewStub) view.findViewById(R.id.fpo_content));
    }
}
