/*
 * Lays out the refund list screen. It inflates f_contract_manager into the content stub, binds the
 * title bar, saixuan label, search entry, sliding menu, tab strip and view pager, and sets the
 * title and search hint text. The caller then passes its list fragments to setUpView, which wraps
 * them in MyViewPagerAdapter and links the tabs to the pager. Click handlers are attached through
 * the three setters.
 */
package com.ixvino.xstbossos.fragmentvu.returnPremium;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.prileria.layouts.slidingmenu.SlidingMenuView;
import com.ixvino.xstbossos.R;
import com.ixvino.xstbossos.fragment.returnPremium.ReturnPremiumManagerListFragment;
import com.ixvino.xstbossos.fragment.returnPremium.ReturnPremiumSlidingMenuMainAc;
import com.ixvino.xstbossos.mvp.BannerOnePageVu;

import java.util.List;

public class ReturnPremiumFragmentVu extends BannerOnePageVu {

    @Bind(R.id.ctb_btn_back)
    public TextView ctb_btn_back;
    @Bind(R.id.ctb_title_label)
    public TextView ctb_title_label;
    @Bind(R.id.saixuan)
    public TextView saixuan;
    @Bind(R.id.search_edit)
    public LinearLayout search_edit;
    @Bind(R.id.tv_edit_search)
    public TextView tv_edit_search;
    @Bind(R.id.slidingmenuview)
    public SlidingMenuView slidingmenuview;
    @Bind(R.id.tabs)
    public TabLayout tabs;
    @Bind(R.id.viewpager)
    public ViewPager viewpager;

    public MyViewPagerAdapter myViewPagerAdapter;
    /**
     * Created in initView but not attached to any view here; callers reach it only through this
     * public field.
     */
    public ReturnPremiumSlidingMenuMainAc contractSlidingMenuMainAc;

    @Override
    protected void onCreateContentView(ViewStub contentStub) {
        contentStub.setLayoutResource(R.layout.f_contract_manager);
        contentStub.inflate();
        ButterKnife.bind(this, view);
        initView();
    }

    /**
     * No banner layout is inflated, so the banner stub is left as it is.
     */
    @Override
    protected void onCreateBannerView(ViewStub bannerStub) {
    }

    private void initView() {
        tv_edit_search.setText(R.string.input_student_name);
        ctb_title_label.setText(R.string.return_premium_list);
        contractSlidingMenuMainAc = new ReturnPremiumSlidingMenuMainAc();
    }

    /**
     * The adapter is set before setupWithViewPager so the tabs are built from its pages.
     * getTabAt(0) and getTabAt(1) return null unless at least two fragments were passed, so a
     * shorter list makes these calls throw.
     */
    public void setUpView(List<ReturnPremiumManagerListFragment> fragments, FragmentManager manager) {
        myViewPagerAdapter = new MyViewPagerAdapter(manager);
        myViewPagerAdapter.setFragments(fragments);
        viewpager.setAdapter(myViewPagerAdapter);
        tabs.setupWithViewPager(viewpager);
        tabs.getTabAt(0).setText(R.string.has_return_premium);
        tabs.getTabAt(1).setText(R.string.not_return_premium);

    }

    public void setSearchClickListener(View.OnClickListener clickListener) {
        tv_edit_search.setOnClickListener(clickListener);
    }

    public void setFiltrateClickListener(View.OnClickListener clickListener) {
        saixuan.setOnClickListener(clickListener);
    }

    public void setBackClickListener(View.OnClickListener clickListener) {
        ctb_btn_back.setOnClickListener(clickListener);
    }

    public class MyViewPagerAdapter extends FragmentPagerAdapter {
        /**
         * The list is stored as given, not copied. When it is null, getCount reports zero pages,
         * while getItem indexes it directly.
         */
        List<ReturnPremiumManagerListFragment> fragments;

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        public void setFragments(List<ReturnPremiumManagerListFragment> fragments) {
            this.fragments = fragments;
        }
    }

}
