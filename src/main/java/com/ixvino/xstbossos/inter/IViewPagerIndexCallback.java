package com.ixvino.xstbossos.inter;

/**
 * 当Fragment存在于FragmentViewPager中，Fragment可以利有明确的方式知道自己在Pager中的index位置
 */
public interface IViewPagerIndexCallback {
    /**
     * View Pager中的位置
     */
    int inViewPagerIndex();
}
