/*
 * Builds the view layer of the contract list screen. It inflates one content layout that carries
 * its own title bar, search box, sliding menu, tab strip and pager, binds those views and sets
 * their fixed texts. The owner then calls setUpView with the list fragments and a FragmentManager.
 * setUpView wraps them in MyViewPagerAdapter, attaches it to the pager, links the tabs, and labels
 * the tabs after linking.
 */
package com.ixvino.xstbossos.fragmentvu.newcontract;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.prileria.layouts.slidingmenu.SlidingMenuView;
import com.ixvino.xstbossos.R;
import com.ixvino.xstbossos.fragment.newcontract.ContractManagerListFragment;
import com.ixvino.xstbossos.fragment.newcontract.ContractSlidingMenuMainAc;
import com.ixvino.xstbossos.mvp.BannerOnePageVu;

import java.util.List;

public class ContractManagerFragmentVu extends BannerOnePageVu {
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

    public ContractSlidingMenuMainAc contractSlidingMenuMainAc;

    @Override
    protected void onCreateContentView(ViewStub contentStub) {
        contentStub.setLayoutResource(R.layout.f_contract_manager);
        contentStub.inflate();
        ButterKnife.bind(this, view);
        initView();
    }

    /**
     * No banner layout is inflated here, so the bound title-bar views must come from
     * f_contract_manager.
     */
    @Override
    protected void onCreateBannerView(ViewStub bannerStub) {
    }

    private void initView() {
        tv_edit_search.setText(R.string.input_student_name);
        ctb_title_label.setText(R.string.contract_list);
        contractSlidingMenuMainAc = new ContractSlidingMenuMainAc();
    }

    public MyViewPagerAdapter myViewPagerAdapter;

    /**
     * Must run after onCreateContentView, since it uses the bound pager and tabs.
     * setupWithViewPager rebuilds the tabs from the adapter, so the labels are applied after it.
     * The list needs at least two fragments, because getTabAt returns null for a missing tab.
     */
    public void setUpView(List<ContractManagerListFragment> fragmentList, FragmentManager fragmentManager) {
        myViewPagerAdapter = new MyViewPagerAdapter(fragmentManager);
        myViewPagerAdapter.setFragments(fragmentList);
        viewpager.setAdapter(myViewPagerAdapter);
        tabs.setupWithViewPager(viewpager);
        tabs.getTabAt(0).setText(R.string.consume_radioGroup_all);
        tabs.getTabAt(1).setText(R.string.paying);
    }

    /**
     * Serves the supplied fragments to the pager by position. FragmentPagerAdapter keeps fragments
     * it has created in the FragmentManager, so getItem is only asked for a position's first
     * instance.
     */
    public class MyViewPagerAdapter extends FragmentPagerAdapter {
        List<ContractManagerListFragment> fragments;

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages, so getItem is never asked for a page before
            // setFragments has run.
            return fragments == null ? 0 : fragments.size();
        }

        /**
         * Keeps the caller's list as given. setUpView calls this before the adapter reaches the
         * pager, so the first count already sees the fragments.
         */
        public void setFragments(List<ContractManagerListFragment> fragments) {
            this.fragments = fragments;
        }
    }
}
