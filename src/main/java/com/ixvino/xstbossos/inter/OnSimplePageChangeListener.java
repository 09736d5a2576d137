package com.ixvino.xstbossos.inter;

import android.support.v4.view.ViewPager;

/**
 * ViewPager.OnPageChangeListener with empty bodies, so a subclass overrides only what it needs.
 */
public class OnSimplePageChangeListener implements ViewPager.OnPageChangeListener {

    /**
     * positionOffset runs from 0 toward 1 while moving from position to position + 1.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
