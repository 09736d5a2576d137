/*
 * Shows one contract's payment screen: the contract and a show-payment-form flag arrive as intent
 * extras, and the fund-change history for that contract is fetched once the lazy load fires. A tap
 * on paid_history opens ComfirmPaidDialog, whose choice comes back through onSureBtnClickListener
 * and sets paidMethod. The submit button then checks the form and posts the payment. On success
 * the paid observer sets updateFlag and closes the activity. The back button and the back key also
 * go through onBackPressed, which sets RESULT_OK only after a successful payment.
 */
package com.ixvino.xstbossos.fragment.newcontract;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;

import com.prileria.android.utils.LifeUtils;
import com.prileria.android.utils.StringUtils;
import com.prileria.android.utils.TaskUtils;
import com.ixvino.xstbossos.datatype.PaidMethodEnum;
import com.ixvino.xstbossos.entity.CommonResponse;
import com.ixvino.xstbossos.entity.ContractHistoryEntity;
import com.ixvino.xstbossos.entity.ContractListItemEntity;
import com.ixvino.xstbossos.fragmentvu.newcontract.ContractPaidFragmentVu;
import com.ixvino.xstbossos.inter.IFragmentOnKeyDownHandler;
import com.ixvino.xstbossos.inter.IRetrofitCallServer;
import com.ixvino.xstbossos.mvp.LazyLoadingFragment;
import com.ixvino.xstbossos.retrofit.http.ObserverImpl;
import com.ixvino.xstbossos.retrofit.http.RetrofitExcutor;
import com.ixvino.xstbossos.retrofit.http.Retrofitter;
import com.ixvino.xstbossos.utils.AppHelper;
import com.ixvino.xstbossos.utils.CommonUtil;
import com.ixvino.xstbossos.utils.LoadingHandler;
import com.ixvino.xstbossos.utils.ToastUtil;

import java.util.List;

import rx.Observable;
import rx.Subscription;

public class ContractPaidFragment extends LazyLoadingFragment<ContractPaidFragmentVu> implements ComfirmPaidDialog.ISelectDataListener, IFragmentOnKeyDownHandler {


    /**
     * Id of the method chosen in the dialog; it stays null until onSureBtnClickListener receives a
     * non-null choice, and submitPaid refuses to post until then.
     */
    private String paidMethod;


    private ComfirmPaidDialog paidDialog;
    private String contractId;

    /**
     * Subscription of the request in flight; it blocks a second submit while active and is stopped
     * in onDestroy.
     */
    private Subscription submit;


    public static final String KEY_CONTRACT_DETAIL="key_contract_detail";
    public static final String KEY_CONTRACT_TYPE = "key_contract_type";

    @Override
    protected Class<ContractPaidFragmentVu> getVuClass() {
        return ContractPaidFragmentVu.class;
    }


    ObserverImpl<CommonResponse> paid = new ObserverImpl<CommonResponse>() {
        @Override
        protected void onSuccess(CommonResponse entity) {
            // Skips all UI work when LifeUtils.isDead reports true for the activity and this
            // fragment, since the response may arrive after the screen is gone.
            if (LifeUtils.isDead(getActivity(), ContractPaidFragment.this))
                return;
            // A response that is not a success shows nothing here and leaves the screen open.
            if (entity.isSuccess()) {
                ToastUtil.showMessage("付款成功!");
                // Set before onBackPressed so that the finishing activity returns RESULT_OK.
                updateFlag = true;
                onBackPressed();
            }

        }
    };

    private LoadingHandler<List<ContractHistoryEntity>> handler;

    private ContractListItemEntity entity;

    private boolean doPaid;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this extra, entity and contractId stay null and are passed on as null to the
        // view and to both server calls.
        if (getActivity().getIntent().hasExtra(KEY_CONTRACT_DETAIL)) {
            entity = (ContractListItemEntity) getActivity().getIntent().getSerializableExtra(KEY_CONTRACT_DETAIL);
            contractId = entity.getContractId();
        }

        if (getActivity().getIntent().hasExtra(KEY_CONTRACT_TYPE)) {
            // Defaults to false, so the payment form stays hidden unless the caller asks for it.
            doPaid = getActivity().getIntent().getBooleanExtra(KEY_CONTRACT_TYPE, false);

        }
    }

    private View.OnClickListener posListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The dialog is built on the first tap and the same instance is shown on later taps.
            if (paidDialog == null) {
                paidDialog = new ComfirmPaidDialog(getContext(), ContractPaidFragment.this);
            }
            paidDialog.show();
        }
    };
    private View.OnClickListener submitListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            submitPaid(paid);
        }
    };

    private boolean updateFlag;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        vu.setEntity(entity);
        vu.ctb_btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The payment entry section appears only when the caller passed doPaid as true.
        vu.setPaidInfoVisiBility(doPaid ? View.VISIBLE : View.GONE);
        vu.paid_history.setOnClickListener(posListener);
        vu.submit.setOnClickListener(submitListener);

    }

    @Override
    protected boolean onLazyLoad() {
        // History requests use contractId read at call time; results reach
        // dataResponse.onRefreshComplete, and showEmpty is turned off for this list.
        handler = new LoadingHandler.Builder<List<ContractHistoryEntity>>()
                .setIProgressListener(iProgressViewAware)
                .setListview(vu.listView)
                .setOnRefreshListener(dataResponse)
                .setShowEmpty(false)
                .setIRetrofitCallServer(new IRetrofitCallServer<List<ContractHistoryEntity>>() {
                    @Override
                    public Observable<List<ContractHistoryEntity>> onCallServer() {
                        return Retrofitter.getIns().getProxy().getFundsChangeHisByContrId(AppHelper.getIUser().getToken(), contractId);
                    }
                }).build(this);
        // Starts the first history request as soon as the fragment becomes visible.
        handler.loadData();
        return super.onLazyLoad();
    }

    /**
     * Checks run in order and stop at the first failure, each with its own toast: empty amount, no
     * method, pos with an empty number, pos with a number whose length is not 6. For example, pos
     * with "12345" passes the first three checks and stops on the length check. The number field
     * is sent only for pos and null otherwise.
     */
    private void submitPaid(ObserverImpl<CommonResponse> observer) {
        if (StringUtils.isEmpty(vu.menu_item_value.getText().toString())) {
            ToastUtil.showMessage("请先输入收款金额后再次提交!!");
            return;
        }
        if (StringUtils.isEmpty(paidMethod)) {
            ToastUtil.showMessage("请先输入支付方式后再次提交!!");
            return;
        }

        if (paidMethod.equals(PaidMethodEnum.pos.value) && StringUtils.isEmpty(vu.menu_item_value_2.getText().toString())) {
            ToastUtil.showMessage("请先输入单号后六位后再次提交!!");
            return;
        }

        if (paidMethod.equals(PaidMethodEnum.pos.value) && vu.menu_item_value_2.getText().toString().length() != 6) {
            ToastUtil.showMessage("单号不足六位!!");
            return;
        }

        // A payment still on its way is not sent a second time by another tap.
        if (submit != null && !submit.isUnsubscribed()) {
            return;
        }
        submit = RetrofitExcutor.get().excute(Retrofitter.getIns().getProxy().saveFundOfContractForApp(AppHelper.getIUser().getToken(),
                contractId, paidMethod, vu.menu_item_value.getText().toString(), paidMethod.equals(PaidMethodEnum.pos.value) ? vu.menu_item_value_2.getText().toString() : null), observer);
    }

    /**
     * A null choice changes nothing. For pos, the paid_no row is shown and the container grows
     * from 180dp to 225dp to fit it; any other method hides the row and sets the height back to
     * 180dp.
     */
    @Override
    public void onSureBtnClickListener(ComfirmPaidDialog.PaidMenthdEntity paidMenthdEntity) {
        if (paidMenthdEntity != null) {
            paidMethod = paidMenthdEntity.getPaidId();
            vu.menu_item_value_1.setText(paidMenthdEntity.getPaidName());

            if (PaidMethodEnum.pos.value.equals(paidMenthdEntity.getPaidId())) {
                vu.paid_no.setVisibility(View.VISIBLE);
                vu.container.getLayoutParams().height = CommonUtil.dip2px(getContext(), 225f  );
            } else {
                vu.paid_no.setVisibility(View.GONE);
                vu.container.getLayoutParams().height = CommonUtil.dip2px(getContext(), 180f);
            }

        }
    }

    private LoadingHandler.OnRefreshistener<List<ContractHistoryEntity>> dataResponse = new LoadingHandler.OnRefreshistener<List<ContractHistoryEntity>>() {
        @Override
        public void onRefreshComplete(List<ContractHistoryEntity> entities) {
            // Each refresh replaces the history list shown in the view.
            vu.setData(entities);
        }

        @Override
        public void onLoadComplete(List<ContractHistoryEntity> entities) {

        }
    };

    @Override
    public void onDestroy() {
        // Releases the history loader and stops any pending payment request before the fragment is
        // torn down.
        TaskUtils.onDestroy(handler);
        TaskUtils.stop(submit);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so it takes the same exit path as the back button and the
        // activity result stays consistent.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            onBackPressed();
            return true;
        }
        return false;
    }

    private void onBackPressed() {
        // With no successful payment, no result is set and the caller gets the activity default,
        // RESULT_CANCELED.
        if (updateFlag){
            getActivity().setResult(Activity.RESULT_OK );
        }
        getActivity().finish();
    }
}
