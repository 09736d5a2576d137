/*
 * Abstract Vu contract that mirrors the banner page fragment. It has a lifecycle hook relayed from
 * the parent fragment, plus two hooks that each receive a ViewStub to inflate.
 */
package com.ixvino.xstbossos.mvp;

import android.os.Bundle;
import android.view.ViewStub;

public abstract class IBannerOnePageVu implements Vu {

    /**
     * 在父fragment按照生命周期调用，在Vu不能出现onActivityCreated
     */
    protected abstract void onActivityCreate(Bundle savedInstanceState);

    /**
     * 传入标题栏的ViewStub，实现根据需求初始化标题栏
     */
    protected abstract void onCreateBannerView(ViewStub contentStub);

    /**
     * 传入内容区的ViewStub，实现根据需求初始化内容
     */
    protected abstract void onCreateContentView(ViewStub contentStub);

}
