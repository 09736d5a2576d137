package com.ixvino.xstbossos.inter;

/**
 * 当Fragment存在于FragmentViewPager中，根据ViewPager的事件来确认是否去执行数据的加载
 */
public interface IFragmentInViewPagerLoadData {
    /**
     * 当ViewPager对Fragment调用加载数据
     *
     * @param isVisibleToUser fragment此时是否可见
     */
    void onRunLoad(boolean isVisibleToUser);
}
