/*
 * Hosts a two-page pager of summer report lists, consultation and teaching, shown only when the
 * user has the summer-report permission. The visible page is tracked in an IndexObj shared with
 * the sliding menu. The search box sends an event-bus message to the visible page by its tag, and
 * sliding-menu selections are forwarded to the visible page's onSelector. A back press closes the
 * sliding menu first when it is open.
 */
package com.ixvino.xstbossos.fragment.summerDataReport;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.prileria.layouts.slidingmenu.ISlidingMenuListener;
import com.prileria.layouts.slidingmenu.SlidingMenuManager;
import com.ixvino.xstbossos.PermissionRole;
import com.ixvino.xstbossos.XBEventBuss;
import com.ixvino.xstbossos.entity.IndexObj;
import com.ixvino.xstbossos.fragmentvu.summerDataReport.SummerReportFragmentVu;
import com.ixvino.xstbossos.inter.IActivityBackPressedListener;
import com.ixvino.xstbossos.inter.OnSimplePageChangeListener;
import com.ixvino.xstbossos.mvp.LazyLoadingFragment;

import java.util.ArrayList;
import java.util.List;

public class SummerReportFragment extends LazyLoadingFragment<SummerReportFragmentVu>
        implements ISlidingMenuListener, IActivityBackPressedListener{
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // indexObj is updated on every page selection so that the search click and the sliding
        // menu both know the current page.
        indexObj=new IndexObj();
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
        handlePermission();
        return super.onLazyLoad();
    }
    private void handlePermission(){
        // Without the permission, the permission view is shown and no pages or click listeners are
        // set up.
        if(PermissionRole.get().hasSummerReportPermission()){
            iProgressViewAware.showContent();
            fragments=new ArrayList<>();
            // The list order defines the pager indexes: 0 is consultation and 1 is teaching,
            // matching the tag choice in the search click.
            fragments.add(SummerReportConsultFragment.newFragment());
            fragments.add(SummerReportTeachFragment.newFragment());

            vu.searchEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Index 0 sends the consultation TAG and any other index sends the teaching
                    // tag string. The receiving page then opens its own search screen.
                    XBEventBuss.notifyFragment.send(null,indexObj.getIndex()==0
                            ? SummerReportConsultFragment.TAG:"SummerReportTeachFragment");
                }
            });
            vu.saixuan.setOnClickListener(openSlidingMenu);
            vu.setViewPager(fragments,getChildFragmentManager());
        }else{
            iProgressViewAware.showPermission();
        }
    }
    private IndexObj indexObj;
    private List<Fragment> fragments;
    @Override
    public void onSelector(String... data) {
        // The target page comes from the pager's current item here, not from indexObj.
        int index=vu.viewpager.getCurrentItem();
        if(fragments.get(index) instanceof ISlidingMenuListener){
            ((ISlidingMenuListener)fragments.get(index)).onSelector(data);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public boolean onBackPressed() {
        boolean flag=false;
        if(null!=vu&&null!=vu.slidingMenuView){
            if(vu.slidingMenuView.isShowingMenu()){
                vu.slidingMenuView.hideMenu();
                flag=true;
            }
        }
        return flag;
    }
    private View.OnClickListener openSlidingMenu=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // This fragment is passed as the selection listener so that menu choices come back
            // through onSelector. indexObj is passed so the menu can see which page is showing.
            SlidingMenuManager.startMainSlidingMenuFragment(
                    getContext(),vu.slidingMenuView
                    ,vu.reportDetailSlidingMenuFragment,
                    SummerReportFragment.this,
                    (ISlidingMenuListener) SummerReportFragment.this,
                    indexObj);
        }
    };
}
