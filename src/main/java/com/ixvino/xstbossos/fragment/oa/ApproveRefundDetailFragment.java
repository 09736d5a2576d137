/*
 * Shows one refund approval process and lets the user act on it, using the ApproveList item and
 * optional ApproveType from the host activity's intent. onLazyLoad fetches the detail by process
 * instance id. onRefreshComplete caches the current task id, chooses bottom controls by approve
 * type, and builds the progress rows from reversed task comments plus pending auditors. Pass and
 * reject go through submit to completeAuditWithRefund with the cached task id and the advice text,
 * while rollback calls delProcessInstance. Both success callbacks set RESULT_OK and finish, which
 * tells the list screen to reload.
 */
package com.ixvino.xstbossos.fragment.oa;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.prileria.android.utils.CollectionUtils;
import com.prileria.android.utils.StringUtils;
import com.prileria.android.utils.TaskUtils;
import com.prileria.layouts.refreshrecyclerview.BaseRecyclerViewAdapter;
import com.ixvino.xstbossos.R;
import com.ixvino.xstbossos.activity.EmptyActivity;
import com.ixvino.xstbossos.activity.PicRotateActivity;
import com.ixvino.xstbossos.config.Constants;
import com.ixvino.xstbossos.datatype.ApproveType;
import com.ixvino.xstbossos.entity.ApproveFile;
import com.ixvino.xstbossos.entity.ApproveList;
import com.ixvino.xstbossos.entity.ApproveRefundDetail;
import com.ixvino.xstbossos.entity.ApproveRefundHistoryDetail;
import com.ixvino.xstbossos.entity.CommonResponse;
import com.ixvino.xstbossos.fragment.TextWatchFragment;
import com.ixvino.xstbossos.fragmentvu.oa.ApproveRefundDetailFragmentVu;
import com.ixvino.xstbossos.inter.IRetrofitCallServer;
import com.ixvino.xstbossos.mvp.LazyLoadingFragment;
import com.ixvino.xstbossos.retrofit.http.ObserverImpl;
import com.ixvino.xstbossos.retrofit.http.RetrofitErrorType;
import com.ixvino.xstbossos.retrofit.http.RetrofitExcutor;
import com.ixvino.xstbossos.retrofit.http.Retrofitter;
import com.ixvino.xstbossos.utils.AppHelper;
import com.ixvino.xstbossos.utils.LoadingHandler;
import com.ixvino.xstbossos.utils.ToastUtil;
import com.ixvino.xstbossos.widget.XBCommonModalDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.Subscription;

public class ApproveRefundDetailFragment extends LazyLoadingFragment<ApproveRefundDetailFragmentVu>
        implements LoadingHandler.OnRefreshistener<CommonResponse<ApproveRefundDetail>> {
    /**
     * Both extras are read from the host activity's intent, not from fragment arguments, so the
     * launching screen must put them on the intent.
     */
    public static final String EXTRAL_LISTENTITY = "extral_listentity";
    public static final String EXTRAL_APPROVE_TYPE = "extral_approve_type";
    private ApproveList listEntity;
    private LoadingHandler<CommonResponse<ApproveRefundDetail>> handler;
    private ApproveType approveType;
    private String submitResult;
    private Subscription call;
    private Subscription rollBackCall;
    private String description;
    /**
     * Set from every detail response; the pass and reject buttons that call submit are wired only
     * in onRefreshComplete, after this value exists.
     */
    private String taskId;
    /**
     * Reversed in place after loading; the history button and getList both read this reversed
     * order.
     */
    private List<ApproveRefundHistoryDetail> taskComment;
    private XBCommonModalDialog comfirmDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity().getIntent().hasExtra(EXTRAL_LISTENTITY)) {
            listEntity = (ApproveList) getActivity().getIntent().getSerializableExtra(EXTRAL_LISTENTITY);
        }
        // A missing or null list entity stops the screen at creation, because every request and
        // the title depend on it.
        if (listEntity == null) {
            throw new IllegalStateException("listentity must not be null");
        }
        if (getActivity().getIntent().hasExtra(EXTRAL_APPROVE_TYPE)) {
            approveType = (ApproveType) getActivity().getIntent().getSerializableExtra(EXTRAL_APPROVE_TYPE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        vu.ctb_title_label.setText(listEntity.getTitle());
        Drawable drawable = getResources().getDrawable(R.drawable.ic_history);
        // setCompoundDrawables draws with the drawable's current bounds, so the bounds are set to
        // its intrinsic minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        vu.ctbBtnFunc.setCompoundDrawables(drawable, null, null, null);
        vu.ctbBtnFunc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // History opens only after a load has filled non-empty comments; before that, the
                // button does nothing.
                if (!CollectionUtils.isEmpty(taskComment)) {
                    Intent intent = EmptyActivity.newIntent(getContext(), ApproveRefundHistoryFragment.class);
                    intent.putExtra("extral_approveddetail", (ArrayList) taskComment);
                    startActivity(intent);
                }
            }
        });
        vu.ctb_btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        vu.adapter.setOnItemClickLitener(readCommentClickListener);
    }

    @Override
    protected boolean onLazyLoad() {
        // A fresh handler is built on each lazy load, with no page holder, because the detail is a
        // single response.
        handler = new LoadingHandler.Builder<CommonResponse<ApproveRefundDetail>>()
                .setIProgressListener(iProgressViewAware)
                .setListview(vu.swipRefreshRecyclerView)
                .setOnRefreshListener(this)
                .setIRetrofitCallServer(new IRetrofitCallServer<CommonResponse<ApproveRefundDetail>>() {
                    @Override
                    public Observable<CommonResponse<ApproveRefundDetail>> onCallServer() {
                        return Retrofitter.getIns().getProxy().getProcessInstanceDetailWithRefund(AppHelper.getIUser().getToken(),
                                listEntity.getProcessInstanceId());
                    }
                }).build(this);
        handler.loadData();
        return super.onLazyLoad();
    }

    @Override
    public void onRefreshComplete(CommonResponse<ApproveRefundDetail> result) {
        taskId = result.getData().getMessage().getTaskId();
        // If the list item carried a task id and the server now reports a different one, the item
        // is stale: a toast is shown and RESULT_OK is set so the list reloads, then the screen
        // finishes.
        if (listEntity.getTaskId() != null && !listEntity.getTaskId().equals(taskId)) {
            ToastUtil.showMessage("此审批流程已被更新!");
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
        if (ApproveType.CLAIM.equals(approveType)) {
            // For CLAIM, a non-zero progress numerator enables pass and reject. A zero numerator
            // turns the bar into a coloured notice in the rollback button, with no advice input.
            if (getProgressCount() != 0) {
                vu.bootomController.setVisibility(View.VISIBLE);
                vu.btnCancel.setOnClickListener(cancelListener);
                vu.btnComfirm.setOnClickListener(passListener);
            } else {
                vu.bootomController.setVisibility(View.VISIBLE);
                vu.passCancelContainer.setVisibility(View.GONE);
                vu.btnRollback.setText("请移至pc端重新发起申请!");
                vu.bootomController.setBackgroundColor(getResources().getColor(R.color.light_yellow));
                vu.btnRollback.setTextColor(getResources().getColor(R.color.AnezRed));
                vu.approveAdviceContainer.setVisibility(View.GONE);
            }
        } else if (ApproveType.OWNER.equals(approveType) && listEntity.getTaskId() != null) {
            vu.bootomController.setVisibility(View.VISIBLE);
            vu.passCancelContainer.setVisibility(View.GONE);
            vu.btnRollback.setOnClickListener(rollBackListener);
            vu.approveAdviceContainer.setVisibility(View.GONE);
        } else {
            vu.bootomController.setVisibility(View.GONE);
            vu.approveAdviceContainer.setVisibility(View.GONE);
        }
        vu.setHeader(result.getData().getMessage());
        taskComment = result.getData().getTaskComment();
        // The reversal must come before getList, which keeps the last progressCount entries of
        // this reversed list.
        Collections.reverse(taskComment);
        List<ApproveRefundHistoryDetail> approveList = getList(result.getData());
        vu.adapter.setData(approveList);
        // INVALID processes highlight position 0; others highlight the row at the progress count.
        if ("INVALID".equals(listEntity.getStatus())) {
            vu.adapter.setCommendPos(0);
        } else {
            vu.adapter.setCommendPos(getProgressCount());
        }
        vu.setFileClickListener(onFileClickListener);
    }

    /**
     * Completed steps come from the comments, and the remaining steps are filled in from taskInfo
     * with auditor names only. Example: with 5 comments, progress "3/6" and 6 taskInfo names, the
     * first 2 comments are dropped and 3 are kept, then taskInfo[3..5] are added, giving 6 rows.
     * For INVALID, size is 0, so there is one placeholder per taskInfo name and no comments.
     */
    private List<ApproveRefundHistoryDetail> getList(ApproveRefundDetail entity) {
        List<ApproveRefundHistoryDetail> approveList = new ArrayList<>();
        int size;
        if ("INVALID".equals(listEntity.getStatus())) {
            size = 0;
        } else {
            approveList.addAll(taskComment);
            int progressCount = getProgressCount();
            Iterator<ApproveRefundHistoryDetail> iterator = approveList.iterator();
            for (int i = 0; i < taskComment.size() - progressCount; i++) {
                iterator.next();
                iterator.remove();
            }
            size = approveList.size();
        }
        List<String> taskInfo = entity.getTaskInfo();
        for (int i = size; i < taskInfo.size(); i++) {
            ApproveRefundHistoryDetail detail = new ApproveRefundHistoryDetail();
            detail.setAuditor(taskInfo.get(i));
            approveList.add(detail);
        }
        return approveList;
    }

    /**
     * Returns the number before the slash, so "3/6" gives 3. A progress string without a slash
     * gives 0, and a non-numeric part before the slash throws NumberFormatException.
     */
    private int getProgressCount() {
        int i = 0;
        if (listEntity.getProgress().contains("/")) {
            String progress = listEntity.getProgress();
            String[] split = progress.split("/");
            i = Integer.valueOf(split[0]);
        }
        return i;
    }

    /**
     * The detail is not paged, so there is never a further page to append.
     */
    @Override
    public void onLoadComplete(CommonResponse<ApproveRefundDetail> result) {
    }

    @Override
    public void onDestroy() {
        // Cancels any submit or rollback request still in flight before the views go away.
        TaskUtils.stop(call);
        TaskUtils.stop(rollBackCall);
        TaskUtils.onDestroy(handler);
        super.onDestroy();
    }

    private BaseRecyclerViewAdapter.OnItemClickLitener onFileClickListener = new BaseRecyclerViewAdapter.OnItemClickLitener() {
        @Override
        public void onItemCLick(int position, View view, Object o) {
            // File rows send an ApproveFile; any other row type is ignored.
            if (o instanceof ApproveFile) {
                startPreViewOrDowload(((ApproveFile) o).getAliName());
            }
        }
    };

    private View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The dialog field is replaced on each click; confirming dismisses it first and then
            // rejects.
            comfirmDialog = new XBCommonModalDialog(getContext(), "是否驳回此审批,请确认?", "取消", "确定", new XBCommonModalDialog.ILogoutListener() {
                @Override
                public void onLogoutClickListener() {
                    comfirmDialog.dismiss();
                    ApproveRefundDetailFragment.this.submit("REJECTION");
                }
            });
            comfirmDialog.show();
        }
    };
    private View.OnClickListener passListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            comfirmDialog = new XBCommonModalDialog(getContext(), "是否通过此审批,请确认?", "取消", "确定", new XBCommonModalDialog.ILogoutListener() {
                @Override
                public void onLogoutClickListener() {
                    comfirmDialog.dismiss();
                    ApproveRefundDetailFragment.this.submit("AGREEMENT");
                }
            });
            comfirmDialog.show();
        }
    };

    /**
     * Stores the result and reads the advice text at submit time. It stops any earlier submit so
     * only one request is in flight, and the callback is the one that clears the progress.
     */
    private void submit(String submitResult) {
        this.submitResult = submitResult;
        description = vu.approveAdvice.getText().toString();
        iProgressViewAware.showSubmit(getString(R.string.progress_submit));
        TaskUtils.stop(call);
        call = RetrofitExcutor.get().excute(Retrofitter.getIns().getProxy().completeAuditWithRefund(AppHelper.getIUser().getToken(),
                listEntity.getProcessInstanceId(), taskId, submitResult, description), submitCallback);
    }

    private View.OnClickListener rollBackListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Confirming shows progress, stops any earlier rollback request, and deletes the whole
            // process instance.
            comfirmDialog = new XBCommonModalDialog(getContext(), "是否撤销此审批,请确认?", "取消", "确定", new XBCommonModalDialog.ILogoutListener() {
                @Override
                public void onLogoutClickListener() {
                    comfirmDialog.dismiss();
                    iProgressViewAware.showSubmit(getString(R.string.progress_submit));
                    TaskUtils.stop(rollBackCall);
                    rollBackCall = RetrofitExcutor.get().excute(Retrofitter.getIns().getProxy()
                            .delProcessInstance(AppHelper.getIUser().getToken(),
                                    listEntity.getProcessInstanceId()), rollBackCallback);
                }
            });
            comfirmDialog.show();
        }
    };

    private void startPreViewOrDowload(String aliName) {
        // The file URL is the picture base plus aliName. Only names ending in lowercase ".png" or
        // ".jpg" open the in-app viewer; everything else, ".PNG" included, goes to ACTION_VIEW for
        // another app to handle.
        String url = Constants.getPicUrl().concat(aliName);
        Intent intent;
        if (aliName.endsWith(".png") || aliName.endsWith(".jpg")) {
            intent = new Intent(getActivity(), PicRotateActivity.class);
            intent.putExtra("key_picurl", url);
        } else {
            intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
        }
        startActivity(intent);
    }

    /**
     * Clears the progress either way. Only a successful response sets RESULT_OK and finishes; an
     * unsuccessful one leaves the screen open. Its onFailed does not pass on to super.onFailed,
     * unlike submitCallback.
     */
    private ObserverImpl<CommonResponse> rollBackCallback = new ObserverImpl<CommonResponse>() {
        @Override
        protected void onSuccess(CommonResponse commonResponse) {
            iProgressViewAware.showContent();
            if (commonResponse.isSuccess()) {
                ToastUtil.showMessage("提交成功!");
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        }

        @Override
        protected void onFailed(RetrofitErrorType errorType, String errorMsg) {
            iProgressViewAware.showContent();
        }
    };

    private ObserverImpl<CommonResponse> submitCallback = new ObserverImpl<CommonResponse>() {
        @Override
        protected void onSuccess(CommonResponse commonResponse) {
            iProgressViewAware.showContent();
            if (commonResponse.isSuccess()) {
                ToastUtil.showMessage("提交成功!");
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        }

        @Override
        protected void onFailed(RetrofitErrorType errorType, String errorMsg) {
            iProgressViewAware.showContent();
            // After clearing progress, the failure is passed on to the base ObserverImpl handling.
            super.onFailed(errorType, errorMsg);
        }
    };

    private BaseRecyclerViewAdapter.OnItemClickLitener<ApproveRefundHistoryDetail> readCommentClickListener = new BaseRecyclerViewAdapter.OnItemClickLitener<ApproveRefundHistoryDetail>() {
        @Override
        public void onItemCLick(int position, View view, ApproveRefundHistoryDetail entity) {
            // Full text opens only for rows with a message; the placeholder rows built in getList
            // set only the auditor.
            if (!StringUtils.isEmpty(entity.getMessage())) {
                Intent intent = EmptyActivity.newIntent(getContext(), TextWatchFragment.class);
                intent.putExtra("key_text", entity.getMessage());
                startActivity(intent);
            }
        }
    };

}
