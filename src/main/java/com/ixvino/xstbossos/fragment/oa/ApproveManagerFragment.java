/*
 * Shows the outlay and refund approval lists for an approval type read from the hosting activity's
 * intent, as two pager pages with a sliding filter menu. The title bar's function button opens
 * that menu, and a chosen filter is passed to the fragment on the visible page. That page is then
 * recorded so its button label is marked. On every page change the button and the swipe gesture
 * are shown or hidden from the role's menu permissions, and the shared index object is updated.
 * The back key closes an open menu first and otherwise finishes the activity.
 */
package com.ixvino.xstbossos.fragment.oa;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import com.prileria.layouts.slidingmenu.ISlidingMenuListener;
import com.prileria.layouts.slidingmenu.SlidingMenuManager;
import com.ixvino.xstbossos.PermissionRole;
import com.ixvino.xstbossos.datatype.ApproveType;
import com.ixvino.xstbossos.datatype.RoleMenuPermission;
import com.ixvino.xstbossos.entity.IndexObj;
import com.ixvino.xstbossos.entity.RoleList;
import com.ixvino.xstbossos.fragmentvu.oa.ApproveManagerFragmentVu;
import com.ixvino.xstbossos.inter.IFragmentOnKeyDownHandler;
import com.ixvino.xstbossos.inter.OnSimplePageChangeListener;
import com.ixvino.xstbossos.mvp.BaseBannerOnePagePresenterFragment;

import java.util.ArrayList;
import java.util.List;

public class ApproveManagerFragment extends BaseBannerOnePagePresenterFragment<ApproveManagerFragmentVu>
        implements ISlidingMenuListener,IFragmentOnKeyDownHandler {
    public static final String EXTRAL_APPROVE_TYPE = "extral_approve_type";

    /**
     * Set only when the intent carries the extra; it is passed to both list fragments and gates
     * the filter menu.
     */
    private ApproveType approveType;
    private List<Fragment> fragments;

    private RoleList roleList;
    // pages on which a filter has been applied
    private List<Integer> positions = new ArrayList<Integer>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getActivity().getIntent();
        if (intent.hasExtra(ApproveManagerFragment.EXTRAL_APPROVE_TYPE)) {
            approveType = (ApproveType) intent.getSerializableExtra(ApproveManagerFragment.EXTRAL_APPROVE_TYPE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        vu.ctb_title_label.setText(approveType.name);
        vu.ctb_btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        vu.ctbBtnFunc.setOnClickListener(shaixuanListener);
        // The order here fixes the page indices used in setSlidingMenuEnable: page 0 is the outlay
        // list and page 1 the refund list.
        fragments = new ArrayList<>();
        fragments.add(ApproveOutLayListFragment.newFragment(approveType));
        fragments.add(ApproveRefundListFragment.newFragment(approveType));
        vu.setViewPager(fragments, getChildFragmentManager());
        vu.viewpager.setOnPageChangeListener(onPageChangeListener);

        // The pager starts on page 0 and no page-selected event fires for it, so its menu state is
        // set here.
        setSlidingMenuEnable(0);
    }

    /**
     * Holds the current page, updated on every page change; this same object goes to the menu
     * manager each time the menu opens.
     */
    private IndexObj index = new IndexObj();
    private View.OnClickListener shaixuanListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SlidingMenuManager.startMainSlidingMenuFragment(getContext(), vu.slidingMenu, vu.slidingMenuFragment, ApproveManagerFragment.this, ApproveManagerFragment.this , index);
        }
    };

    @Override
    public void onDestroy() {
        SlidingMenuManager.destroySlidingMenus(getContext());
        super.onDestroy();
    }

    @Override
    public void onSelector(String... data) {
        // Only a page that implements the listener receives the filter and gets marked; other
        // pages ignore the selection.
        Fragment fragment = fragments.get(vu.viewpager.getCurrentItem());
        if (fragment instanceof ISlidingMenuListener) {
            ((ISlidingMenuListener) fragment).onSelector(data);
            // Filtering the same page again adds a duplicate entry, and entries are never removed,
            // so a page stays marked until the fragment is destroyed.
            positions.add(vu.viewpager.getCurrentItem());
            setShaixuanText(vu.viewpager.getCurrentItem());
        }
    }

    // marks the filter button when the page already has a filter applied
    private  void setShaixuanText(int pos){
        if(positions.contains(pos)){
            vu.ctbBtnFunc.setText("!筛选");
        }
        else{
            vu.ctbBtnFunc.setText("筛选");
        }
    }

    private ViewPager.OnPageChangeListener onPageChangeListener = new OnSimplePageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            setSlidingMenuEnable(position);
            setShaixuanText(position);
            index.setIndex(position);
        }
    };


    // the filter menu is only available when the role has permission for the current page
    private void setSlidingMenuEnable(int page) {
        // The role list is fetched lazily and fetched again on later calls for as long as it stays
        // null.
        if (roleList == null) {
            roleList = PermissionRole.get().getPermissionRole();
        }

        // The menu is offered only for ApproveType.ALL. For example, on page 1 the button shows
        // only if the role's menu contains the tuiFeiShenQing value.
        if (null != roleList && ApproveType.ALL.equals(approveType)) {
            // Because && binds tighter than ||, each page is paired only with its own permission.
            if (page == 0 && roleList.getMenu().contains(RoleMenuPermission.zhiChuShenQing.value)
                    || (page == 1 && roleList.getMenu().contains(RoleMenuPermission.tuiFeiShenQing.value))) {

                vu.ctbBtnFunc.setVisibility(View.VISIBLE);
                vu.slidingMenu.setSupportSwipe(true);

            } else {
                vu.ctbBtnFunc.setVisibility(View.GONE);
                vu.slidingMenu.setSupportSwipe(false);
            }

        } else {
            vu.ctbBtnFunc.setVisibility(View.GONE);
            vu.slidingMenu.setSupportSwipe(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true only when it closed the menu; finishing the activity still returns false.
        if(keyCode == KeyEvent.KEYCODE_BACK){
                if(vu.slidingMenu.isShowingMenu()){
                    vu.slidingMenu.hideMenu();
                    return true;
                }else{
                    getActivity().finish();
                }
        }
        return false;
    }
}
