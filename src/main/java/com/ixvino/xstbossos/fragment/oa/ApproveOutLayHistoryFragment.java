/*
 * Shows the approval history handed over by the detail screen. onCreate reads the comment list and
 * the apply amount from the activity intent. onActivityCreated then sets the title and back button
 * and, only when the list has entries, shows the content and gives the list and the amount to the
 * adapter. Tapping a row that has message text opens that text in TextWatchFragment.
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
import com.ixvino.xstbossos.entity.ApproveOutLayHistoryDetail;
import com.ixvino.xstbossos.fragment.TextWatchFragment;
import com.ixvino.xstbossos.fragmentvu.oa.ApproveOutLayHistoryFragmentVu;
import com.ixvino.xstbossos.mvp.LazyLoadingFragment;

import java.util.List;

/**
 * 审批历史记录
 */

public class ApproveOutLayHistoryFragment extends
        LazyLoadingFragment<ApproveOutLayHistoryFragmentVu> {

    /**
     * Intent key for the Serializable comment list; when it is absent or the list is empty, the
     * adapter is never filled.
     */
    public static final String EXTRAL_APPROVEDDETAIL = "extral_approveddetail";
    /**
     * Intent key for the apply amount string that the adapter receives.
     */
    public static final String EXTRAL_AMOUNT = "extral_amount";
    private List<ApproveOutLayHistoryDetail> approveOutLayHistoryDetails;
    /**
     * 查看历史审批事件
     */
    private BaseRecyclerViewAdapter.OnItemClickLitener<ApproveOutLayHistoryDetail> readCommentClickListener = new
            BaseRecyclerViewAdapter
                    .OnItemClickLitener<ApproveOutLayHistoryDetail>() {
                @Override
                public void onItemCLick(int position, View view, ApproveOutLayHistoryDetail
                        entity) {
                    // Rows without message text are ignored; otherwise the full text opens in
                    // TextWatchFragment under the key_text extra.
                    if (!StringUtils.isEmpty(entity.getMessage())) {
                        Intent intent = EmptyActivity.newIntent(getContext(), TextWatchFragment
                                .class);
                        intent.putExtra("key_text", entity.getMessage());
                        startActivity(intent);
                    }
                }
            };
    private String applyAmount;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity().getIntent().hasExtra(EXTRAL_APPROVEDDETAIL)) {
            approveOutLayHistoryDetails=(List<ApproveOutLayHistoryDetail>) getActivity().getIntent().getSerializableExtra(EXTRAL_APPROVEDDETAIL);
        }
        if (getActivity().getIntent().hasExtra(EXTRAL_AMOUNT)) {
            applyAmount=getActivity().getIntent().getStringExtra(EXTRAL_AMOUNT);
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
        // The content view is shown only for a non-empty list; otherwise the progress view keeps
        // its current state.
        if (!CollectionUtils.isEmpty(approveOutLayHistoryDetails)) {
            iProgressViewAware.showContent();
            vu.adapter.setData(approveOutLayHistoryDetails);
            vu.adapter.setApproveAmount(applyAmount);
        }
        // The row listener is attached whether or not any data was set.
        vu.adapter.setOnItemClickLitener(readCommentClickListener);
    }
}
