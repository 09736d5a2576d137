/*
 * Builds the approval-manager screen and leaves its banner empty. onCreateContentView inflates the
 * main layout into the content stub, binds the title bar, sliding menu, tab and pager fields, sets
 * the function button's text and creates a sliding-menu fragment. Later a caller passes the page
 * fragments to setViewPager. setViewPager uses the bound tabs and pager, so it must come after
 * onCreateContentView.
 */
package com.ixvino.xstbossos.fragmentvu.oa;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.prileria.layouts.slidingmenu.SlidingMenuView;
import com.ixvino.xstbossos.R;
import com.ixvino.xstbossos.adapter.CommonFragmentViewPagerAdapter;
import com.ixvino.xstbossos.fragment.oa.ApproveListSlidingMenuFragment;
import com.ixvino.xstbossos.mvp.BannerOnePageVu;

import java.util.List;

public class ApproveManagerFragmentVu extends BannerOnePageVu {

    @Bind(R.id.ctb_btn_back)
    public TextView ctb_btn_back;
    @Bind(R.id.ctb_title_label)
    public TextView ctb_title_label;
    @Bind(R.id.ctb_btn_func)
    public TextView ctbBtnFunc;
    @Bind(R.id.sliding_menu)
    public SlidingMenuView slidingMenu;
    @Bind(R.id.tabs)
    public TabLayout tabs;
    @Bind(R.id.viewpager)
    public ViewPager viewpager;

    /**
     * Created in onCreateContentView and not attached anywhere in this class, so readers must wait
     * until that method has run.
     */
    public ApproveListSlidingMenuFragment slidingMenuFragment;

    @Override
    protected void onCreateBannerView(ViewStub bannerStub) {
    }

    @Override
    protected void onCreateContentView(ViewStub contentLoadingStub) {
        contentLoadingStub.setLayoutResource(R.layout.f_approve_main_layout);
        contentLoadingStub.inflate();
        // Binding has to follow inflate, because the ids exist in the view tree only once the stub
        // has been replaced by the layout.
        ButterKnife.bind(this, view);
        ctbBtnFunc.setText(R.string.shaixuan);
        slidingMenuFragment = new ApproveListSlidingMenuFragment();
    }

    public void setViewPager(final List<Fragment> fragments, FragmentManager fm) {
        CommonFragmentViewPagerAdapter adapter = new CommonFragmentViewPagerAdapter(fm);
        adapter.setFragments(fragments);
        viewpager.setAdapter(adapter);
        tabs.setupWithViewPager(viewpager);
        // Only the first two tabs get labels, and getTabAt returns null for a tab that does not
        // exist. The fragments list therefore needs at least two entries.
        tabs.getTabAt(0).setText(R.string.approve_out_apply);
        tabs.getTabAt(1).setText(R.string.approve_back_apply);
    }

}
