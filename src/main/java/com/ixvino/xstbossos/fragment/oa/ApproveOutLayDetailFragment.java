/*
 * Shows one outlay approval. The ApproveList from the activity intent supplies the process
 * instance id, which a LoadingHandler uses to fetch the detail on lazy load. onRefreshComplete
 * stores the server taskId, the amounts and the comment list in fields, picks the action bar from
 * the approve type and progress, and fills the header and the approver list built by getList.
 * Reject and pass go through a confirm dialog into submit, which sends completeTaskAudit using
 * those stored fields; rollback sends delProcessInstance instead. A successful reply to either
 * closes the activity with RESULT_OK, and onDestroy stops both calls and the handler.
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
import com.ixvino.xstbossos.entity.ApproveOutLayDetail;
import com.ixvino.xstbossos.entity.ApproveOutLayHistoryDetail;
import com.ixvino.xstbossos.entity.CommonResponse;
import com.ixvino.xstbossos.fragment.TextWatchFragment;
import com.ixvino.xstbossos.fragmentvu.oa.ApproveOutLayDetailFragmentVu;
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

public class ApproveOutLayDetailFragment extends
        LazyLoadingFragment<ApproveOutLayDetailFragmentVu> implements LoadingHandler
        .OnRefreshistener<CommonResponse<ApproveOutLayDetail>> {
    /**
     * Intent key for the ApproveList this screen shows; onCreate throws IllegalStateException when
     * it is missing.
     */
    public static final String EXTRAL_LISTENTITY = "extral_listentity";
    /**
     * Intent key for the optional ApproveType; without it approveType stays null and
     * onRefreshComplete hides every action control.
     */
    public static final String EXTRAL_APPROVE_TYPE = "extral_approve_type";
    private ApproveType approveType;
    /**
     * Audit comments from the last detail response, reversed in place by onRefreshComplete;
     * getList and the history button both read them in that reversed order.
     */
    private List<ApproveOutLayHistoryDetail> taskComment;
    private ApproveList listEntity;
    private LoadingHandler<CommonResponse<ApproveOutLayDetail>> handler;
    private String description;
    /**
     * Task id taken from the server detail, not from listEntity; submit sends this value.
     */
    private String taskId;
    /**
     * Amount sent with submit: set to a default in onRefreshComplete and replaced in submit only
     * when the final-amount field has text.
     */
    private String passAmount;
    private String submitResult;
    /**
     * One dialog field shared by the reject, pass and rollback listeners, so each confirm callback
     * dismisses the dialog created most recently.
     */
    private XBCommonModalDialog comfirmDialog;
    /**
     * Apply amount from the detail message, forwarded to the history screen.
     */
    private String applyAmount;

    /**
     *  文件点击事件
     */
    private BaseRecyclerViewAdapter.OnItemClickLitener onFileClickListener = new
            BaseRecyclerViewAdapter.OnItemClickLitener() {
        @Override
        public void onItemCLick(int position, View view, Object o) {
            // Only ApproveFile items react; their alias name is appended to the picture base URL
            // to locate the file.
            if (o instanceof ApproveFile) {
                startPreViewOrDowload(((ApproveFile) o).getAliName());
            }
        }
    };

    /**
     * 驳回事件
     */
    private View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Rejecting asks for confirmation first; the dialog callback dismisses the dialog and
            // submits REJECTION.
            comfirmDialog = new XBCommonModalDialog(getContext(),
                    "是否驳回此审批,请确认?", "取消", "确定", new
                    XBCommonModalDialog.ILogoutListener() {
                        @Override
                        public void onLogoutClickListener() {
                            comfirmDialog.dismiss();
                            submit("REJECTION");
                        }
                    });
            comfirmDialog.show();
        }
    };

    /**
     * 通过事件
     */
    private View.OnClickListener passListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Passing asks for confirmation first; the dialog callback dismisses the dialog and
            // submits AGREEMENT.
            comfirmDialog = new XBCommonModalDialog(getContext(),
                    "是否通过此审批,请确认?", "取消", "确定", new
                    XBCommonModalDialog.ILogoutListener() {
                        @Override
                        public void onLogoutClickListener() {
                            comfirmDialog.dismiss();
                            submit("AGREEMENT");
                        }
                    });
            comfirmDialog.show();
        }
    };
    /**
     * 回滚事件
     */
    private View.OnClickListener rollBackListener = new View
            .OnClickListener() {
        @Override
        public void onClick(View v) {
            comfirmDialog = new XBCommonModalDialog(getContext(),
                    "是否撤销此审批,请确认?", "取消", "确定", new
                    XBCommonModalDialog.ILogoutListener() {
                        @Override
                        public void onLogoutClickListener() {
                            comfirmDialog.dismiss();
                            // Rollback deletes the whole process instance rather than completing a
                            // task; any earlier rollback request is stopped first, so only the
                            // newest reply reaches rollBackCallback.
                            iProgressViewAware.showSubmit(getString(R
                                    .string.progress_submit));
                            TaskUtils.stop(rollBackCall);
                            rollBackCall = RetrofitExcutor.get().excute
                                    (Retrofitter.getIns().getProxy()
                                            .delProcessInstance(
                                                    AppHelper.getIUser().getToken(),
                                                    listEntity
                                                            .getProcessInstanceId
                                                                    ()), rollBackCallback);
                        }
                    });
            comfirmDialog.show();
        }
    };
    private Subscription rollBackCall;

    /**
     * 回滚请求回调
     */
    private ObserverImpl<CommonResponse> rollBackCallback = new ObserverImpl<CommonResponse>() {
        @Override
        protected void onSuccess(CommonResponse commonResponse) {
            // The content view is restored on every reply, but the activity closes with RESULT_OK
            // only when the response reports success; otherwise the user stays on the page.
            iProgressViewAware.showContent();
            if (commonResponse.isSuccess()) {
                ToastUtil.showMessage("提交成功!");
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        }

        @Override
        protected void onFailed(RetrofitErrorType errorType, String errorMsg) {
            // Failure only restores the content view; unlike submitCallback, the error is not
            // passed on to ObserverImpl's own onFailed.
            iProgressViewAware.showContent();
        }
    };

    /**
     * 操作(通过或驳回)事件请求回调
     */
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
            // After the content view is restored, the error also goes to ObserverImpl's own
            // onFailed handling.
            super.onFailed(errorType, errorMsg);
        }
    };

    /**
     * 查看历史审批事件
     */
    private BaseRecyclerViewAdapter.OnItemClickLitener<ApproveOutLayHistoryDetail>
            readCommentClickListener = new
            BaseRecyclerViewAdapter
                    .OnItemClickLitener<ApproveOutLayHistoryDetail>() {
                @Override
                public void onItemCLick(int position, View view, ApproveOutLayHistoryDetail
                        entity) {
                    // Rows with no message text do nothing; otherwise the text opens in
                    // TextWatchFragment, hosted by EmptyActivity, under the key_text extra.
                    if (!StringUtils.isEmpty(entity.getMessage())) {
                        Intent intent = EmptyActivity.newIntent(getContext(),
                                TextWatchFragment.class);
                        intent.putExtra("key_text", entity.getMessage());
                        startActivity(intent);
                    }
                }
            };
    /**
     * Pending completeTaskAudit request, stopped before each new submit and in onDestroy.
     */
    private Subscription call;

    /**
     * 提交审批
     *
     * @param result AGREEMENT=同意, REJECTION=驳回
     */
    private void submit(String result) {
        this.submitResult = result;
        // The typed final amount replaces passAmount only when it is non-empty. An empty field
        // keeps the default from onRefreshComplete: the first comment's pass amount, or else the
        // apply amount.
        if (vu.approveAmountFinal.getText().length() != 0) {
            passAmount = vu.approveAmountFinal.getText().toString();
        }
        description = vu.approveAdvice.getText().toString();
        iProgressViewAware.showSubmit(getString(R.string.progress_submit));
        // Stopping the previous call means a double submit leaves only the newest request feeding
        // submitCallback.
        TaskUtils.stop(call);
        call = RetrofitExcutor.get().excute(Retrofitter
                .getIns()
                .getProxy()
                .completeTaskAudit(AppHelper.getIUser().getToken(), listEntity
                                .getProcessInstanceId(), taskId, submitResult,
                        description, passAmount), submitCallback);
    }

    /**
     * 查看附件 (图片调用应用内图片预览，其他调本地软件打开)
     *
     * @param aliName
     */
    private void startPreViewOrDowload(String aliName) {
        Intent intent;
        // Extensions are matched case-sensitively, so only lower-case .png and .jpg open in
        // PicRotateActivity. Every other name, including .PNG, goes out as an ACTION_VIEW intent
        // for whatever app handles the URL.
        String url = Constants.getPicUrl().concat(aliName);
        if (aliName.endsWith(".png") || aliName.endsWith(".jpg")) {
            intent = new Intent(getActivity(), PicRotateActivity.class);
            intent.putExtra("key_picurl",
                    url);
        } else {
            intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
        }
        startActivity(intent);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity().getIntent().hasExtra(EXTRAL_LISTENTITY)) {
            listEntity = (ApproveList) getActivity().getIntent().getSerializableExtra(EXTRAL_LISTENTITY);
        }
        // Every request and the title depend on the list entity's process instance id, so a
        // missing extra fails here rather than in a later callback.
        if (listEntity == null) {
            throw new IllegalStateException("listentity must not be null");
        }
        if (getActivity().getIntent().hasExtra(EXTRAL_APPROVE_TYPE)) {
            approveType = (ApproveType) getActivity().getIntent().getSerializableExtra
                    (EXTRAL_APPROVE_TYPE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        vu.ctb_title_label.setText(listEntity.getTitle());
        // setCompoundDrawables needs explicit bounds, so the history icon is sized to its minimum
        // width and height before it is placed on the left.
        Drawable drawable = getResources().getDrawable(R.drawable.ic_history);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        vu.ctbBtnFunc.setCompoundDrawables(drawable, null, null, null);//只放左边
        vu.ctbBtnFunc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // History opens only once a detail response has supplied comments. The list
                // travels as a Serializable extra, so taskComment must be an ArrayList at runtime
                // for this cast.
                if (!CollectionUtils.isEmpty(taskComment)){
                    Intent intent = EmptyActivity.newIntent(getContext(), ApproveOutLayHistoryFragment.class);
                    intent.putExtra(ApproveOutLayHistoryFragment.EXTRAL_APPROVEDDETAIL, (ArrayList<ApproveOutLayHistoryDetail>)
                            taskComment);
                    intent.putExtra(ApproveOutLayHistoryFragment.EXTRAL_AMOUNT,applyAmount);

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
        // The handler gets the progress view, the swipe-refresh list and this fragment as its
        // refresh listener; its request fetches the detail by the process instance id.
        handler = new LoadingHandler.Builder<CommonResponse<ApproveOutLayDetail>>()
                .setIProgressListener(iProgressViewAware)
                .setListview(vu.swipRefreshRecyclerView)
                .setOnRefreshListener(this)
                .setIRetrofitCallServer(new IRetrofitCallServer<CommonResponse<ApproveOutLayDetail>>() {
                    @Override
                    public Observable<CommonResponse<ApproveOutLayDetail>> onCallServer() {
                        return Retrofitter.getIns().getProxy()
                                .getProcessInstanceDetail(
                                        AppHelper.getIUser().getToken(),
                                        listEntity.getProcessInstanceId());
                    }
                }).build(this);
        handler.loadData();
        return super.onLazyLoad();
    }

    /**
     * 请求数据成功
     *
     * @param result 数据实体
     */
    @Override
    public void onRefreshComplete(CommonResponse<ApproveOutLayDetail> result) {
        // The server taskId read here is the one submit later sends, and applyAmount is what the
        // history screen receives.
        taskId = result.getData().getMessage().getTaskId();
        applyAmount = result.getData().getMessage().getApplyAmount();
        //taskId发生改变就关闭页面
        if(listEntity.getTaskId()!=null&&!listEntity.getTaskId().equals(taskId)){
            // finish() does not return from this method, so the bindings below still run for this
            // response.
            ToastUtil.showMessage("此审批流程已被更新!");
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
        // For CLAIM, a progress numerator above zero shows pass and reject. Zero instead shows a
        // notice to reapply from the PC client and hides the advice and amount inputs. OWNER with
        // a taskId gets only rollback, and any other type, including null, hides all actions.
        if (ApproveType.CLAIM.equals(approveType)) {
            if (getProgressCount() != 0) {
                vu.bootomController.setVisibility(View.VISIBLE);
                vu.btnCancel.setOnClickListener(cancelListener);
                vu.btnComfirm.setOnClickListener(passListener);
            } else {
                vu.bootomController.setVisibility(View.VISIBLE);
                vu.passCancelContainer.setVisibility(View.GONE);
                vu.btnRollback.setText("请移至pc端重新发起申请!");
                vu.bootomController.setBackgroundColor(getResources().getColor(R.color
                        .light_yellow));
                vu.btnRollback.setTextColor(getResources().getColor(R.color
                        .AnezRed));
                vu.approveAdviceContainer.setVisibility(View.GONE);
                vu.approveAmountContainer.setVisibility(View.GONE);
            }
        } else if (ApproveType.OWNER.equals(approveType)) {
            if (listEntity.getTaskId() != null) {
                vu.bootomController.setVisibility(View.VISIBLE);
                vu.passCancelContainer.setVisibility(View.GONE);
                vu.btnRollback.setOnClickListener(rollBackListener);
                vu.approveAdviceContainer.setVisibility(View.GONE);
                vu.approveAmountContainer.setVisibility(View.GONE);
            } else {
                vu.bootomController.setVisibility(View.GONE);
                vu.approveAdviceContainer.setVisibility(View.GONE);
                vu.approveAmountContainer.setVisibility(View.GONE);
            }
        } else {
            vu.bootomController.setVisibility(View.GONE);
            vu.approveAdviceContainer.setVisibility(View.GONE);
            vu.approveAmountContainer.setVisibility(View.GONE);
        }
        // Default pass amount: the apply amount when there are no comments; otherwise the first
        // comment's passAmount, falling back to the apply amount when that is empty. Index 0 is
        // read before the reversal below, so it follows the server's order.
        if(CollectionUtils.isEmpty(result.getData()
                .getTaskComment())){
            passAmount = result.getData()
                    .getMessage().getApplyAmount();
        }else {
            if(StringUtils.isEmpty(result.getData()
                    .getTaskComment().get(0)
                    .getPassAmount())){
                passAmount = result.getData()
                        .getMessage().getApplyAmount();
            }else {
                passAmount = result.getData()
                        .getTaskComment().get(0)
                        .getPassAmount();
            }
        }
        vu.setHeader(result.getData().getMessage(),passAmount);
        taskComment= result.getData().getTaskComment();
        // The reversal happens in place on the response's own list, so getList and the history
        // screen both see the reversed order.
        Collections.reverse(taskComment);
        List<ApproveOutLayHistoryDetail> approveList = getList(result.getData());
        vu.adapter.setData(approveList);
        vu.adapter.setApproveAmount(result.getData().getMessage().getApplyAmount());

        // setCommendPos gets 0 for INVALID processes, matching getList, which then lists only
        // auditors; otherwise it gets the progress numerator.
        if("INVALID".equals(listEntity.getStatus())){
            vu.adapter.setCommendPos(0);
        }else {
            vu.adapter.setCommendPos(getProgressCount());
        }
        vu.setFileClickListener(onFileClickListener);
    }

    /**
     * 获取详情列表
     * @param entity
     */
    private List<ApproveOutLayHistoryDetail> getList(ApproveOutLayDetail entity) {
        // For a process that is not INVALID, this keeps the last progressCount entries of the
        // reversed comments, then adds one auditor-only row for each taskInfo name from that count
        // on. Example: 5 comments and progress 2/4 drop the first 3 and keep 2, then add
        // taskInfo[2] and taskInfo[3], giving 4 rows.
        List<ApproveOutLayHistoryDetail> approveList = new ArrayList<>();
        int num = 0;
        if("INVALID".equals(listEntity.getStatus())){
            //驳回时和待发起的一样，直接展示所有审批人(驳回时会将通过后面的审批人全部清除了)
            num = 0;
        }else {
            approveList.addAll(taskComment);
            int progressCount = getProgressCount();
            Iterator<ApproveOutLayHistoryDetail> iterator = approveList.iterator();
            // When progressCount exceeds the comment count the loop bound is negative, so nothing
            // is removed and num becomes the full comment count.
            for (int i=0;i<taskComment.size()-progressCount;i++){
                iterator.next();
                iterator.remove();
            }
            num = approveList.size();
        }
        List<String> taskInfo = entity.getTaskInfo();
        // Names before index num are already covered by comments, so only the remaining taskInfo
        // names are added, each with just the auditor set.
        for (int i = num; i < taskInfo.size(); i++) {
            ApproveOutLayHistoryDetail outLayHistoryDetail = new ApproveOutLayHistoryDetail();
            outLayHistoryDetail.setAuditor(taskInfo.get(i));
            approveList.add(outLayHistoryDetail);
        }
        return approveList;
    }

    /**
     * 获取当前审批进度
     * @return
     */
    private int getProgressCount() {
        // Returns the number before the slash in progress, e.g. 3 for "3/5", and 0 when there is
        // no slash; a non-numeric numerator makes Integer.valueOf throw NumberFormatException.
        int progressCount = 0;
        if (listEntity.getProgress().contains("/")) {
            String s = listEntity.getProgress();
            String[] split = s.split("/");
            progressCount = Integer.valueOf(split[0]);
        }
        return progressCount;
    }

    @Override
    public void onLoadComplete(CommonResponse<ApproveOutLayDetail> result) {

    }

    @Override
    public void onDestroy() {
        // Cancels both pending requests and the loading handler before the fragment goes away.
        TaskUtils.stop(call);
        TaskUtils.stop(rollBackCall);
        TaskUtils.onDestroy(handler);
        super.onDestroy();
    }
}
