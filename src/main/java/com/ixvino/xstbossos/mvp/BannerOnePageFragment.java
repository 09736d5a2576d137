/*
 * Abstract fragment that inflates a fixed page layout holding two view stubs, one for a title bar
 * and one for the content area, and hands each stub to a subclass hook once the activity is
 * created. The title bar stub is passed before the content stub, and both hooks run before the
 * superclass onActivityCreated is called.
 */
package com.ixvino.xstbossos.mvp;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.ixvino.xstbossos.R;

/**
 * 带标题栏的一级页面
 */
public abstract class BannerOnePageFragment extends Fragment {
    protected View contentView;
    protected View bannerView;

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The container is used only for layout parameters. attachToRoot is false because the
        // fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.f_pageone_fragments, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Because onCreateView is final, subclasses cannot replace the layout that these stub
        // lookups rely on.
        View v = getView();
        ViewStub vs_bannerView = (ViewStub) v.findViewById(R.id.fpo_titlebar);
        onCreateBannerView(vs_bannerView);
        ViewStub vs_contentView = (ViewStub) v.findViewById(R.id.fpo_content);
        onCreateContentView(vs_contentView);
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 传入标题栏的ViewStub，实现根据需求初始化标题栏
     */
    protected abstract void onCreateBannerView(ViewStub contentStub);

    /**
     * 传入内容区的ViewStub，实现根据需求初始化内容
     */
    protected abstract void onCreateContentView(ViewStub contentStub);
}
