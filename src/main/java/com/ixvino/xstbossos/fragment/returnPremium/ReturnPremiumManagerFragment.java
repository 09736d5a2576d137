/*
 * Hosts a two-page pager of return-premium lists, with search, filter and back controls, in one
 * banner screen. Once the activity is created, the listeners are wired and the pages are built,
 * one list fragment per index. The search control opens a separate activity that names the search
 * fragment class. The filter control opens a sliding menu that reports its choices back through
 * onSelector.
 */
package com.ixvino.xstbossos.fragment.returnPremium;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.prileria.layouts.slidingmenu.ISlidingMenuListener;
import com.prileria.layouts.slidingmenu.SlidingMenuManager;
import com.ixvino.xstbossos.activity.EmptyActivity;
import com.ixvino.xstbossos.fragmentvu.returnPremium.ReturnPremiumFragmentVu;
import com.ixvino.xstbossos.mvp.BaseBannerOnePagePresenterFragment;

import java.util.ArrayList;
import java.util.List;

public class ReturnPremiumManagerFragment extends BaseBannerOnePagePresenterFragment<ReturnPremiumFragmentVu>
        implements ISlidingMenuListener {
    private List<ReturnPremiumManagerListFragment> fragments = new ArrayList<>();
    /**
     * Pages are created for indexes 0 and 1, which the list fragment maps to the returned and
     * not-returned states.
     */
    private final int FRAGMENT_SIZE = 2;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initListener();
        initViewPager();

    }

    private void initViewPager() {
        for (int i = 0; i < FRAGMENT_SIZE; i++) {
            fragments.add(ReturnPremiumManagerListFragment.getInstance(i));
        }
        vu.setUpView(fragments, getFragmentManager());
    }

    private void initListener() {
        vu.setSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), EmptyActivity.class);
                intent.putExtra("cls", ReturnPremiumSearchFragment.class.getName());
                startActivity(intent);
            }
        });

        vu.setFiltrateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This fragment is passed as the listener, so the menu's selection comes back to
                // onSelector.
                SlidingMenuManager.startMainSlidingMenuFragment(v.getContext(),
                        vu.slidingmenuview,
                        vu.contractSlidingMenuMainAc,
                        ReturnPremiumManagerFragment.this,
                        ReturnPremiumManagerFragment.this);
            }
        });
        vu.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    @Override
    protected Class<ReturnPremiumFragmentVu> getVuClass() {
        return ReturnPremiumFragmentVu.class;
    }

    @Override
    public void onSelector(String... data) {
        // Filter results go to the first page because the list forces the returned state when
        // filtering; the pager scrolls there before the data is forwarded.
        vu.viewpager.setCurrentItem(0, true);
        fragments.get(0).onSelector(data);
    }
}
