/*
 * Hosts the report pages in a view pager with a sliding filter menu, both set up after the user
 * confirms a statistics-level selection. Lazy loading creates the level dialog once and preloads
 * its data. On confirm, the listener builds the score and consume pages, plus an outlay page when
 * the permission allows, and forwards the selection to each page that accepts it. It then installs
 * the pager and subscribes to the event stream keyed by TAG, whose events open the sliding menu
 * with the confirmed level data and the page index tracked by indexObj. Menu selections come back
 * through onSelector to the current page, and back presses close an open menu first.
 */
package com.ixvino.xstbossos.fragment.datareport;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.prileria.android.utils.StringUtils;
import com.prileria.layouts.slidingmenu.ISlidingMenuListener;
import com.prileria.layouts.slidingmenu.SlidingMenuManager;
import com.ixvino.xstbossos.PermissionRole;
import com.ixvino.xstbossos.XBEventBuss;
import com.ixvino.xstbossos.entity.IndexObj;
import com.ixvino.xstbossos.entity.TongJiLevelEntity;
import com.ixvino.xstbossos.fragmentvu.datareport.ReportFragmentVu;
import com.ixvino.xstbossos.inter.IActivityBackPressedListener;
import com.ixvino.xstbossos.inter.OnSimplePageChangeListener;
import com.ixvino.xstbossos.mvp.LazyLoadingFragment;
import com.ixvino.xstbossos.widget.SelectTongJiLevelDialog;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 报表模块 fragment
 */
public class ReportFragment extends LazyLoadingFragment<ReportFragmentVu> implements ISlidingMenuListener, IActivityBackPressedListener {
    public static final String TAG = "ReportFragment";
    /**
     * Level data from the last confirm; the event callback reads it when the menu opens.
     */
    private TongJiLevelEntity entity;// level data
    private IndexObj indexObj;
    private List<Fragment> fragments;
    private SelectTongJiLevelDialog levelDialog;//筛选组件

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // indexObj follows the pager's current page and is handed to the sliding menu.
        indexObj = new IndexObj();
        vu.viewpager.addOnPageChangeListener(new OnSimplePageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                indexObj.setIndex(position);
            }
        });
    }

    @Override
    protected boolean onLazyLoad() {
        // The dialog is created once, but preLoadData runs on every lazy load.
        if (levelDialog == null) {
            levelDialog = new SelectTongJiLevelDialog(getContext(), selectedListener);
        }
        levelDialog.preLoadData();
        return super.onLazyLoad();
    }

    @Override
    public void onSelector(String... data) {
        int index = vu.viewpager.getCurrentItem();
        // Requires a prior confirm, because fragments is null until the confirm listener fills it;
        // the pager index matches that list's order.
        if (fragments.get(index) instanceof ISlidingMenuListener) {
            ((ISlidingMenuListener) fragments.get(index)).onSelector(data);
        }
    }

    @Override
    public void onDestroy() {
        // Drops the TAG stream that the confirm listener subscribed to.
        XBEventBuss.notifyFragment.removeObserverable(TAG);
        super.onDestroy();
    }

    @Override
    public boolean onBackPressed() {
        boolean result = false;
        // Consumes the back press only while the menu is open; otherwise it returns false so the
        // host handles it.
        if (vu != null && vu.slidingMenuView != null && vu.slidingMenuView.isShowingMenu()) {
            vu.slidingMenuView.hideMenu();
            result = true;
        }
        return result;
    }

    /**
     * 筛选菜单完成监听
     */
    private SelectTongJiLevelDialog.ISelectDataListener selectedListener = new SelectTongJiLevelDialog.ISelectDataListener() {

        @Override
        public void onSureBtnClickListener(TongJiLevelEntity pCheckedDataDict, TongJiLevelEntity.LevelEntity selectedEntity) {
            iProgressViewAware.showContent();
            entity = pCheckedDataDict;

            // 创建前两个fragment
            fragments = new ArrayList<>();
            // Page order here sets the pager index: 0 for score, 1 for consume and 2 for outlay
            // when permitted.
            fragments.add(ReportNewestScoreFragment.newFragment());
            fragments.add(ReportNewestConsumeFragment.newFragment());

            // 判断是否有报表支出的权限，如果有则添加页面
            if (PermissionRole.get().hasReportOutLayPermission()) {
                fragments.add(ReportNewestOutLayFragment.newFragment());
            }

            // 将筛选结果传给子页面
            for (Fragment fragment : fragments) {
                if (fragment instanceof SelectTongJiLevelDialog.ISelectDataListener) {
                    ((SelectTongJiLevelDialog.ISelectDataListener) fragment).onSureBtnClickListener(pCheckedDataDict, selectedEntity);
                }
            }

            //  添加view pager
            vu.setViewPager(fragments, getChildFragmentManager());
            XBEventBuss.notifyFragment.toObserverable(TAG).subscribe(new Action1<Object>() {
                @Override
                public void call(Object o) {
                    // Reads the entity field when the event fires, and a null default level
                    // becomes an empty string.
                    SlidingMenuManager.startMainSlidingMenuFragment(getContext(), vu.slidingMenuView, vu.reportDetailSlidingMenuFragment, ReportFragment.this, ReportFragment.this,
                            entity.getData(), StringUtils.nullStrToDefault(entity.getDefaultLevel(), ""), indexObj);
                }
            });
        }
    };
}
