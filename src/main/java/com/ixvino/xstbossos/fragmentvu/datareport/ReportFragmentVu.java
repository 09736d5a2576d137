/*
 * Builds the tabbed report screen. The content stub is inflated with f_report_layout and its views
 * are bound; then the back and function buttons are hidden, the title is set and a sliding-menu
 * fragment instance is created. setViewPager later fills the pager with the caller's fragments,
 * links the tabs to it and relabels the tabs. The content view must be created before setViewPager
 * is called, since the bound fields stay null until then. The sliding-menu fragment is only
 * constructed here; nothing in this class attaches it.
 */
package com.ixvino.xstbossos.fragmentvu.datareport;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.prileria.layouts.slidingmenu.SlidingMenuView;
import com.ixvino.xstbossos.R;
import com.ixvino.xstbossos.adapter.CommonFragmentViewPagerAdapter;
import com.ixvino.xstbossos.fragment.datareport.ReportDetailSlidingMenuFragment;
import com.ixvino.xstbossos.mvp.LazyLoadingFragmentVu;

import java.util.List;

/**
 * Use: 报表数据显示
 * <p/>
 */
public class ReportFragmentVu extends LazyLoadingFragmentVu {
    @Bind(R.id.ctb_btn_back)
    public TextView ctb_btn_back;
    @Bind(R.id.ctb_title_label)
    public TextView ctb_title_label;
    @Bind(R.id.tabs)
    public TabLayout tabs;
    @Bind(R.id.viewpager)
    public ViewPager viewpager;

    @Bind(R.id.sliding_menu)
    public SlidingMenuView slidingMenuView;

    @Bind(R.id.ctb_btn_func)
    public LinearLayout ctbBtnFunc;


    //数据筛选查询侧拉菜单
    public ReportDetailSlidingMenuFragment reportDetailSlidingMenuFragment;

    /**
     * Left empty, so this screen has no banner above the content.
     */
    @Override
    protected void onCreateBannerView(ViewStub bannerStub) {
    }

    @Override
    protected void onCreateContentLoadingView(ViewStub contentLoadingStub) {
        contentLoadingStub.setLayoutResource(R.layout.f_report_layout);
        contentLoadingStub.inflate();
        // Binding has to follow inflate(), because the ids only exist in the inflated layout under
        // the inherited root view.
        ButterKnife.bind(this, view);
        ctb_btn_back.setVisibility(View.GONE);
        ctb_title_label.setText(R.string.newest_data);
        ctbBtnFunc.setVisibility(View.GONE);

        //筛选查询侧拉菜单 fragment
        reportDetailSlidingMenuFragment = new ReportDetailSlidingMenuFragment();

    }

    /**
     * 添加view
     */
    public void setViewPager(List<Fragment> fragments, FragmentManager manager) {
        CommonFragmentViewPagerAdapter adapter = new CommonFragmentViewPagerAdapter(manager);
        adapter.setFragments(fragments);
        // Keeps up to three pages on each side of the current one alive, so switching among the
        // report tabs does not recreate their fragments.
        viewpager.setOffscreenPageLimit(3);
        viewpager.setAdapter(adapter);
        tabs.setupWithViewPager(viewpager);
        // Requires at least two fragments, because getTabAt returns null for an index that has no
        // tab.
        tabs.getTabAt(0).setText(R.string.newest_score);
        tabs.getTabAt(1).setText(R.string.newest_class_comsume);
        // The third label is set only when a third page exists; any tabs beyond that keep the text
        // that setupWithViewPager gave them.
        if (tabs.getTabCount() > 2) {
            tabs.getTabAt(2).setText(R.string.newest_outlay);
        }
    }
}
