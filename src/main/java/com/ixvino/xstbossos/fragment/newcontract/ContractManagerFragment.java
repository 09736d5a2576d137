/*
 * Hosts the contract list screen: a pager with two ContractManagerListFragment tabs, a filter
 * sliding menu and a search entry point. Filter choices arrive through onSelector and go only to
 * the first tab. The payment and search screens are both opened for a result. A successful payment
 * reloads every tab. A successful search relaunches the Intent the search screen returned under
 * the payment request code, so its outcome also triggers the reload. The back key closes an open
 * menu before finishing the activity.
 */
package com.ixvino.xstbossos.fragment.newcontract;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.prileria.layouts.slidingmenu.ISlidingMenuListener;
import com.prileria.layouts.slidingmenu.SlidingMenuManager;
import com.ixvino.xstbossos.activity.EmptyActivity;
import com.ixvino.xstbossos.entity.ContractListItemEntity;
import com.ixvino.xstbossos.fragmentvu.newcontract.ContractManagerFragmentVu;
import com.ixvino.xstbossos.inter.IFragmentOnKeyDownHandler;
import com.ixvino.xstbossos.mvp.BaseBannerOnePagePresenterFragment;

import java.util.ArrayList;
import java.util.List;

public class ContractManagerFragment extends BaseBannerOnePagePresenterFragment<ContractManagerFragmentVu> implements ISlidingMenuListener, IFragmentOnKeyDownHandler {

    public static final String REQUEST_KEY_ENTITY = "request_key_entity";
    public static final String REQUEST_KEY_JUMP = "request_key_jump";
    public static final int REQUESTKEY_PAID = 4;
    public static final int REQUESTKEY_SEARCH = 8;
    private List<ContractManagerListFragment> fragments;

    @Override
    protected Class<ContractManagerFragmentVu> getVuClass() {
        return ContractManagerFragmentVu.class;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        vu.ctb_btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        vu.saixuan.setOnClickListener(shaixuan);
        vu.search_edit.setOnClickListener(searchListener);

        // setup viewpager
        fragments = new ArrayList<>();
        // Index 0 becomes the list of all contracts and index 1 the list of contracts still being
        // paid, following ContractManagerListFragment's index check.
        for (int i = 0; i < 2; i++) {
            final ContractManagerListFragment contractManagerListFragment = ContractManagerListFragment.newFragment(i);
            fragments.add(contractManagerListFragment);
        }

        vu.setUpView(fragments, getFragmentManager());

        // An incoming intent can jump straight to payment. This needs both the entity extra and
        // REQUEST_KEY_JUMP set to true, and it opens the paid screen in payment mode.
        if (getActivity().getIntent().hasExtra(REQUEST_KEY_ENTITY) && getActivity().getIntent().getBooleanExtra(REQUEST_KEY_JUMP, false)) {
            startPaidFragment((ContractListItemEntity) getActivity().getIntent().getParcelableExtra(REQUEST_KEY_ENTITY), true);
        }
    }

    private void startPaidFragment(ContractListItemEntity entity, boolean doPaid) {
        Intent intent = new Intent(getActivity(), EmptyActivity.class);
        intent.putExtra("cls", ContractPaidFragment.class.getName());
        intent.putExtra("key_contract_detail", entity);
        intent.putExtra("key_contract_type", doPaid);
        startActivityForResult(intent, REQUESTKEY_PAID);
    }

    private View.OnClickListener shaixuan = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SlidingMenuManager.startMainSlidingMenuFragment(v.getContext(), vu.slidingmenuview, vu.contractSlidingMenuMainAc, ContractManagerFragment.this, ContractManagerFragment.this);
        }
    };
    private View.OnClickListener searchListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getActivity(), EmptyActivity.class);
            intent.putExtra("cls", ContractSearchFragment.class.getName());
            startActivityForResult(intent, REQUESTKEY_SEARCH);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUESTKEY_PAID && resultCode == Activity.RESULT_OK) {
            for (ContractManagerListFragment fragment : fragments) {
                fragment.loadData();
            }
        }

        if (requestCode == REQUESTKEY_SEARCH && resultCode == Activity.RESULT_OK) {
            // The returned data Intent is started as it is, so it must name its target screen
            // itself. Tagging it REQUESTKEY_PAID routes its OK result to the reload branch above.
            startActivityForResult(data, REQUESTKEY_PAID);
        }
    }

    @Override
    public void onSelector(String... data) {
        // The pager switches to tab 0 first, so the filtered list is the one on screen.
        vu.viewpager.setCurrentItem(0, true);
        fragments.get(0).onSelector(data);
    }

    @Override
    public void onDestroy() {
        SlidingMenuManager.destroySlidingMenus(getContext());
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // event.KEYCODE_BACK is the static KeyEvent constant reached through the instance. The
        // method returns true only when a menu was hidden; after finishing the activity it still
        // returns false.
        if (keyCode == event.KEYCODE_BACK) {//按下的如果是BACK
            if (vu.slidingmenuview.isShowingMenu()) {
                vu.slidingmenuview.hideMenu();
                return true;
            } else {
                getActivity().finish();
            }
        }
        return false;
    }


}
