/*
 * Entry screen for approvals: four buttons each open ApproveManagerFragment with a different
 * ApproveType, and the stored role permission decides what is visible. onLazyLoad parses the
 * permission JSON from RememberMe with Gson and shows the button container only when the menu list
 * holds zhiChuShenQing or tuiFeiShenQing. It shows the ALL button only with btn_allOutlay or
 * btn_allRefund.
 */
package com.ixvino.xstbossos.fragment.oa;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.ixvino.xstbossos.R;
import com.ixvino.xstbossos.activity.EmptyActivity;
import com.ixvino.xstbossos.datatype.ApproveType;
import com.ixvino.xstbossos.datatype.RoleBtnPermission;
import com.ixvino.xstbossos.datatype.RoleMenuPermission;
import com.ixvino.xstbossos.entity.RoleList;
import com.ixvino.xstbossos.fragmentvu.oa.OAMainFragmentVu;
import com.ixvino.xstbossos.mvp.LazyLoadingFragment;
import com.ixvino.xstbossos.security.RememberMe;

import java.util.List;

public class OAMainFragment extends LazyLoadingFragment<OAMainFragmentVu> {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // One listener serves all four buttons and tells them apart by view id.
        vu.approveWaiting.setOnClickListener(onClickListener);
        vu.approveAll.setOnClickListener(onClickListener);
        vu.approveBySelf.setOnClickListener(onClickListener);
        vu.approvePassed.setOnClickListener(onClickListener);
    }

    @Override
    protected boolean onLazyLoad() {
        iProgressViewAware.showContent();
        //根据权限判断是否显示
        RoleList roleList = null;
        // A parse failure is logged and leaves roleList null, as does a null result from Gson; in
        // that case neither visibility branch runs and the views keep their layout state.
        try {
            roleList = new Gson().fromJson(RememberMe.get().getRolePermission(), RoleList.class);
        } catch (JsonParseException e) {
            e.printStackTrace();
        }
        if (roleList != null) {
            List<String> menu = roleList.getMenu();
            if (menu.contains(RoleMenuPermission.zhiChuShenQing.value) || menu.contains(RoleMenuPermission.tuiFeiShenQing.value)) {
                vu.container.setVisibility(View.VISIBLE);
                vu.roleNullView.setVisibility(View.GONE);
                List<String> btn = roleList.getBtn();
                // Either all-approval button permission is enough for the ALL entry, whereas
                // ApproveRefundListFragment checks only btn_allRefund for its own ALL list.
                if (btn.contains(RoleBtnPermission.btn_allOutlay.value) || btn.contains(RoleBtnPermission.btn_allRefund.value)) {
                    vu.approveAll.setVisibility(View.VISIBLE);
                } else {
                    vu.approveAll.setVisibility(View.GONE);
                }
            } else {
                vu.container.setVisibility(View.GONE);
                vu.roleNullView.setVisibility(View.VISIBLE);
            }
        }
        return super.onLazyLoad();
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Waiting maps to CLAIM, self-applied to OWNER, approved-by-me to PARTICIPATE and all
            // to ALL; any other id is ignored.
            switch (v.getId()) {
                case R.id.approve_waiting://待我审批
                    startApproveListFragment(ApproveType.CLAIM);
                    break;
                case R.id.approve_byself://我申请的
                    startApproveListFragment(ApproveType.OWNER);
                    break;
                case R.id.approve_passed://我已审批
                    startApproveListFragment(ApproveType.PARTICIPATE);
                    break;
                case R.id.approve_all://全部审批
                    startApproveListFragment(ApproveType.ALL);
                    break;
                default:
                    break;
            }
        }
    };

    private void startApproveListFragment(ApproveType approveType) {
        Intent intent = EmptyActivity.newIntent(getActivity(), ApproveManagerFragment.class);
        // The type travels as a serializable extra under extral_approve_type, the same key
        // ApproveRefundListFragment uses when it opens the detail screen.
        intent.putExtra("extral_approve_type", approveType);
        startActivity(intent);

    }
}
