/*
 * Lays out the summary data report page, inflated lazily from one layout: a title bar, a tab strip
 * over a view pager, a sliding menu and a search area. Content creation hides the back and
 * function buttons, sets the title and creates the sliding-menu fragment, which it stores in a
 * public field. setViewPager then fills the pager with the fragments a caller supplies and names
 * the first two tabs.
 */
package com.ixvino.xstbossos.fragmentvu.summerDataReport;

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
import com.ixvino.xstbossos.fragment.summerDataReport.SummerReportSlidingMenuFragment;
import com.ixvino.xstbossos.mvp.LazyLoadingFragmentVu;

import java.util.List;

public class SummerReportFragmentVu extends LazyLoadingFragmentVu {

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
    @Bind(R.id.tv_edit_search)
    public TextView tvEditSearch;
    @Bind(R.id.search_edit)
    public LinearLayout searchEdit;
    @Bind(R.id.saixuan)
    public TextView saixuan;

    public SummerReportSlidingMenuFragment reportDetailSlidingMenuFragment;

    @Override
    protected void onCreateContentLoadingView(ViewStub contentLoadingStub) {
        contentLoadingStub.setLayoutResource(R.layout.f_summer_report_layout);
        contentLoadingStub.inflate();

        ButterKnife.bind(this, view);

        ctb_btn_back.setVisibility(View.GONE);
        ctb_title_label.setText(R.string.summer_data);
        ctbBtnFunc.setVisibility(View.GONE);

        // The fragment is only created and stored here; this class never adds it to a
        // FragmentManager.
        reportDetailSlidingMenuFragment = new SummerReportSlidingMenuFragment();
    }

    @Override
    protected void onCreateBannerView(ViewStub bannerStub) {
    }

    public void setViewPager(List<Fragment> fragments, FragmentManager fragmentManager) {
        CommonFragmentViewPagerAdapter adapter = new CommonFragmentViewPagerAdapter(fragmentManager);
        adapter.setFragments(fragments);
        viewpager.setAdapter(adapter);
        // setupWithViewPager rebuilds the tabs from the adapter's pages, so custom titles must be
        // set after this call or they would be replaced.
        tabs.setupWithViewPager(viewpager);

        // fragments must hold at least two entries, because tabs 0 and 1 are renamed here. Any tab
        // after the second keeps the title the adapter gives it.
        tabs.getTabAt(0).setText(R.string.consult_apartment);
        tabs.getTabAt(1).setText(R.string.teach_apartment);
    }
}
