/*
 * Builds the main screen in onCreate: four fragments go into a list in a fixed order, and the same
 * list feeds the pager adapter. Selecting tab i shows page i. The pages list is also used to find
 * the page shown for back presses. The user centre fragment is held separately because the update
 * check callbacks, onResume and onActivityResult all call it directly.
 */
package com.ixvino.xstbossos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.prileria.android.net.os.JoyeEnvironment;
import com.prileria.android.utils.TaskUtils;
import com.prileria.layouts.widgets.TabLayoutContainer;
import com.ixvino.xstbossos.R;
import com.ixvino.xstbossos.adapter.CommonFragmentViewPagerAdapter;
import com.ixvino.xstbossos.fragment.WorkspaceFragment;
import com.ixvino.xstbossos.fragment.datareport.ReportFragment;
import com.ixvino.xstbossos.fragment.oa.OAMainFragment;
import com.ixvino.xstbossos.fragment.usercenter.UserCenterFragment;
import com.ixvino.xstbossos.inter.IActivityBackPressedListener;
import com.ixvino.xstbossos.utils.UpdateDelegate;
import com.ixvino.xstbossos.widget.XBViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面：底部标签切换工作台、审批、最新数据和个人中心（第3页，见UserCenterFragment.inViewPagerIndex）。
 * The pages are kept alive and do not slide. A back press goes first to the shown page when it
 * handles one; activity results (such as a photo picked for the avatar) go to the user centre. On
 * start it checks for a newer version (the dialog at most once a day after "later"), and the update
 * dot of the user centre follows the result.
 */
public class MainActivity extends FragmentActivity {
    /**
     * Entry i of both arrays describes tab i, and tab i shows pages.get(i), so the arrays and the
     * pages list must keep the same order and length.
     */
    private static final int[] TAB_TITLES = {R.string.main_workspace, R.string.main_approve, R.string.newest_data, R.string.main_mine};
    private static final int[] TAB_ICONS = {R.drawable.ic_tab_workspace, R.drawable.ic_tab_approve, R.drawable.ic_tab_report, R.drawable.ic_tab_mine};

    private XBViewPager viewPager;
    /**
     * Order matters: onBackPressed looks pages up by the pager's current index.
     */
    private final List<Fragment> pages = new ArrayList<>();
    private UserCenterFragment userCenterFragment;
    private UpdateDelegate updateDelegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_main);
        userCenterFragment = new UserCenterFragment();
        pages.add(new WorkspaceFragment());
        pages.add(new OAMainFragment());
        pages.add(new ReportFragment());
        pages.add(userCenterFragment);

        viewPager = (XBViewPager) findViewById(R.id.main_viewpager);
        viewPager.setSlideEnabled(false);
        // A limit of size - 1, here 3, keeps all four pages alive beside the shown one, so
        // switching tabs never rebuilds a page.
        viewPager.setOffscreenPageLimit(pages.size() - 1);
        CommonFragmentViewPagerAdapter adapter = new CommonFragmentViewPagerAdapter(getSupportFragmentManager());
        adapter.setFragments(pages);
        viewPager.setAdapter(adapter);

        TabLayoutContainer tabs = (TabLayoutContainer) findViewById(R.id.main_tabs);
        for (int i = 0; i < TAB_TITLES.length; i++) {
            TextView tab = (TextView) getLayoutInflater().inflate(R.layout.item_main_tab, tabs, false);
            tab.setText(TAB_TITLES[i]);
            tab.setCompoundDrawablesWithIntrinsicBounds(0, TAB_ICONS[i], 0, 0);
            tabs.addTab(tab);
        }
        tabs.setOnSelcetedListener(new TabLayoutContainer.OnSelcetedListener() {
            @Override
            public void onSelected(int position) {
                // false switches pages without the scroll animation.
                viewPager.setCurrentItem(position, false);
            }
        });
        tabs.select(0);
        updateDelegate = new UpdateDelegate(this);
        // Both outcomes first store the flag on JoyeEnvironment, then ask the user centre to
        // refresh its update dot.
        updateDelegate.checkWithDialog(true, new UpdateDelegate.IUpdateState() {
            @Override
            public void needUpdate() {
                JoyeEnvironment.Instance.setNeedUpdate(true);
                userCenterFragment.setUpdateNoticePoint();
            }

            @Override
            public void up2date() {
                JoyeEnvironment.Instance.setNeedUpdate(false);
                userCenterFragment.setUpdateNoticePoint();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The settings screen may have checked for an update meanwhile.
        userCenterFragment.setUpdateNoticePoint();
    }

    @Override
    protected void onDestroy() {
        // Passes the delegate to TaskUtils.onDestroy when the activity goes away.
        TaskUtils.onDestroy(updateDelegate);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Only the page currently shown is asked; pages in other tabs never see the back press.
        Fragment page = pages.get(viewPager.getCurrentItem());
        if (page instanceof IActivityBackPressedListener && ((IActivityBackPressedListener) page).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded whatever its requestCode, so the user centre also receives
        // results of requests it did not start.
        userCenterFragment.onFragmentActivityResult(requestCode, resultCode, data);
    }
}
