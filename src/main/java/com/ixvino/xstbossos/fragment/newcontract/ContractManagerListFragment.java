/*
 * Loads a paged contract list from the server for one tab of the contract manager. The tab index
 * from newFragment picks the paid-status filter. onCreateIRetrofitCallServer builds submitParams
 * with a date range from the first of the current month to today. It then returns a call that
 * sends those params with the user token and page number and maps the response to its rows. The
 * adapter's read and pay buttons open the detail and payment screens with the row entity taken
 * from the clicked view's tag. onSelector overwrites the filters and reloads.
 */
package com.ixvino.xstbossos.fragment.newcontract;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.prileria.android.utils.StringUtils;
import com.prileria.layouts.slidingmenu.ISlidingMenuListener;
import com.ixvino.xstbossos.activity.EmptyActivity;
import com.ixvino.xstbossos.adapter.ContractListAdapter;
import com.ixvino.xstbossos.datatype.ContractPaidStatus;
import com.ixvino.xstbossos.entity.ContractListEntity;
import com.ixvino.xstbossos.entity.ContractListItemEntity;
import com.ixvino.xstbossos.entity.ContractParams;
import com.ixvino.xstbossos.fragment.XBCommonListFragment;
import com.ixvino.xstbossos.inter.IRetrofitCallServer;
import com.ixvino.xstbossos.retrofit.http.Retrofitter;
import com.ixvino.xstbossos.security.RememberMe;
import com.ixvino.xstbossos.utils.AppHelper;
import com.ixvino.xstbossos.utils.DateUtil;
import com.ixvino.xstbossos.utils.LoadingHandler;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class ContractManagerListFragment extends XBCommonListFragment<ContractListItemEntity, ContractListAdapter> implements ISlidingMenuListener {
    private ContractParams submitParams;
    private static final String KEY_INDEX = "key_index";
    /**
     * 0 selects all contracts; any other value selects those still being paid.
     */
    private int index;

    public static ContractManagerListFragment newFragment(int index) {
        ContractManagerListFragment listFragment = new ContractManagerListFragment();
        Bundle bundle = new Bundle();
        // Because the index travels in the arguments, a recreated fragment gets it back in
        // onCreate.
        bundle.putInt(KEY_INDEX, index);
        listFragment.setArguments(bundle);
        return listFragment;
    }

    private View.OnClickListener readContract = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final Intent intent = new Intent(getActivity(), EmptyActivity.class);
            intent.putExtra("cls", ContractDetailReadFragment.class.getName());
            intent.putExtra(ContractDetailReadFragment.KEY_READ_CONTRACT, (ContractListItemEntity) v.getTag());
            startActivity(intent);
        }
    };

    private View.OnClickListener paidContract = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            final ContractListItemEntity item = (ContractListItemEntity) v.getTag();
            // Payment mode is chosen only when a pending amount exists and parses to a non-zero
            // number. "120.50" gives true, while "0", "0.00" or an empty string give false. Text
            // that is not a number makes Double.valueOf throw NumberFormatException.
            startPaidFragment(item,!StringUtils.isEmpty(item.getPendingAmount())&&Double.valueOf(item.getPendingAmount())!=0);
        }
    };

    private void startPaidFragment(ContractListItemEntity entity, boolean doPaid) {
        Intent intent = new Intent(getActivity(), EmptyActivity.class);
        intent.putExtra("cls", ContractPaidFragment.class.getName());
        intent.putExtra("key_contract_detail", entity);
        intent.putExtra("key_contract_type", doPaid);
        // The activity is started from the fragment tagged "mainfragment", so that fragment
        // receives the result under REQUESTKEY_PAID. If no fragment has that tag, nothing is
        // launched.
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag("mainfragment");
        if(fragment != null) {
            fragment.startActivityForResult(intent, ContractManagerFragment.REQUESTKEY_PAID);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        index = getArguments().getInt(KEY_INDEX);
    }

    @Override
    protected LoadingHandler.PageNumHolder onCreatePageNumHolder() {
        return new LoadingHandler.PageNumHolder(0);
    }

    @Override
    protected IRetrofitCallServer<List<ContractListItemEntity>> onCreateIRetrofitCallServer() {
        if (index == 0) {
            // submitParams is created here, so this must run before onSelector writes into it.
            submitParams = new ContractParams(ContractPaidStatus.all.value);
        } else {
            submitParams = new ContractParams(ContractPaidStatus.paying.value);
        }

        submitParams.setStartDate(DateUtil.getMonthFirstDate());
        submitParams.setEndDate(DateUtil.getDate());

        return new IRetrofitCallServer<List<ContractListItemEntity>>() {
            @Override
            public Observable<List<ContractListItemEntity>> onCallServer() {
                // Each call reads submitParams and pageNumHolder.pageNum at the moment it runs, so
                // filter changes from onSelector apply to the next load without rebuilding this
                // object. The tenth argument is always sent as null.
                return Retrofitter.getIns().getProxy().getContractList(
                        AppHelper.getIUser().getToken(),
                        pageNumHolder.pageNum,
                        RememberMe.PAGESIZE,
                        submitParams.getStartDate(),
                        submitParams.getEndDate(),
                        submitParams.getContractStatus(),
                        submitParams.getPaidStatusValue(),
                        submitParams.getBlCampusId(),
                        submitParams.getSignByWhoId(),
                        null,
                        submitParams.getContractType())
                        .map(new Func1<ContractListEntity, List<ContractListItemEntity>>() {
                            @Override
                            public List<ContractListItemEntity> call(ContractListEntity contractListEntity) {
                                return contractListEntity.getRows();
                            }
                        });
            }
        };
    }

    @Override
    protected ContractListAdapter onCreateAdapter() {
        final ContractListAdapter contractListAdapter = new ContractListAdapter(getContext());
        contractListAdapter.setReadContract(readContract);
        contractListAdapter.setPaidContract(paidContract);
        return contractListAdapter;
    }

    @Override
    public void onSelector(String... data) {
        // data must hold at least seven entries in this order: start date, end date, contract
        // type, contract status, paid status, campus id and signer id. Fewer entries throw
        // ArrayIndexOutOfBoundsException.
        submitParams.setStartDate(data[0]);
        submitParams.setEndDate(data[1]);
        submitParams.setContractType(data[2]);
        submitParams.setContractStatus(data[3]);
        submitParams.setPaidStatusValue(data[4]);
        submitParams.setBlCampusId(data[5]);
        submitParams.setSignByWhoId(data[6]);
        loadData();
    }
}
