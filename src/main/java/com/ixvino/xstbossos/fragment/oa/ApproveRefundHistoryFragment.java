/*
 * Shows a read-only list of refund approval history entries handed over by the host activity.
 * onCreate pulls the serialized entry list (and an amount string) from the activity's intent,
 * onActivityCreated wires the title bar and fills the view's adapter, and tapping an entry opens
 * its message full-screen in TextWatchFragment. Nothing is fetched from a server; the screen shows
 * only what the intent carried.
 */
package com.ixvino.xstbossos.fragment.oa;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.prileria.android.utils.CollectionUtils;
import com.prileria.android.utils.StringUtils;
import com.prileria.layouts.refreshrecyclerview.BaseRecyclerViewAdapter;
import com.ixvino.xstbossos.R;
import com.ixvino.xstbossos.activity.EmptyActivity;
import com.ixvino.xstbossos.entity.ApproveRefundHistoryDetail;
import com.ixvino.xstbossos.fragment.TextWatchFragment;
import com.ixvino.xstbossos.fragmentvu.oa.ApproveRefundHistoryFragmentVu;
import com.ixvino.xstbossos.mvp.LazyLoadingFragment;

import java.util.List;

/**
 * 审批记录
 */

public class ApproveRefundHistoryFragment extends LazyLoadingFragment<ApproveRefundHistoryFragmentVu> {
    public static final String EXTRAL_APPROVEDDETAIL = "extral_approveddetail";
    public static final String EXTRAL_AMOUNT = "extral_amount";

    private List<ApproveRefundHistoryDetail> approveOutLayHistoryDetails;
    private String applyAmount;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The extras are read from the activity intent, not from fragment arguments, so the caller
        // must put them on the intent that starts the host activity; a missing extra leaves the
        // field null.
        if (getActivity().getIntent().hasExtra(EXTRAL_APPROVEDDETAIL)) {
            approveOutLayHistoryDetails = (List<ApproveRefundHistoryDetail>) getActivity().getIntent().getSerializableExtra(EXTRAL_APPROVEDDETAIL);
        }
        if (getActivity().getIntent().hasExtra(EXTRAL_AMOUNT)) {
            applyAmount = getActivity().getIntent().getStringExtra(EXTRAL_AMOUNT);
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        vu.ctbTitleLabel.setText(R.string.approve_history);
        vu.ctbBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        // With a null or empty list, showContent and setData are both skipped here, so the adapter
        // receives no data.
        if (!CollectionUtils.isEmpty(approveOutLayHistoryDetails)) {
            iProgressViewAware.showContent();
            vu.adapter.setData(approveOutLayHistoryDetails);
        }
        vu.adapter.setOnItemClickLitener(readCommentClickListener);

    }

    /**
     * Field initializers run at construction, so this listener is already set when
     * onActivityCreated attaches it to the adapter. Entries whose message is empty do nothing on
     * tap.
     */
    private BaseRecyclerViewAdapter.OnItemClickLitener<ApproveRefundHistoryDetail> readCommentClickListener = new BaseRecyclerViewAdapter.OnItemClickLitener<ApproveRefundHistoryDetail>() {
        @Override
        public void onItemCLick(int position, View view, ApproveRefundHistoryDetail entity) {
            if (!StringUtils.isEmpty(entity.getMessage())) {
                Intent intent = EmptyActivity.newIntent(getContext(), TextWatchFragment.class);
                intent.putExtra("key_text", entity.getMessage());
                ApproveRefundHistoryFragment.this.startActivity(intent);
            }
        }
    };


}
