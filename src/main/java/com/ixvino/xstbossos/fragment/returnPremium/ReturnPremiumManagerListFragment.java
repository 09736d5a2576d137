/*
 * Loads pages of return-premium records for one tab of the manager pager, using the tab index
 * given at creation to choose the returned or not-returned state. The base list fragment asks this
 * class for an adapter, a page counter and a server call. The call reads the filter parameters and
 * the current page number each time it runs, so changing either and reloading fetches a new
 * result. Filter choices arrive through onSelector, and tapping a row's detail opens the detail
 * fragment in a new activity.
 */
package com.ixvino.xstbossos.fragment.returnPremium;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.prileria.layouts.slidingmenu.ISlidingMenuListener;
import com.ixvino.xstbossos.activity.EmptyActivity;
import com.ixvino.xstbossos.adapter.ReturnPremiumListAdapter;
import com.ixvino.xstbossos.datatype.ReturnPremiumStatus;
import com.ixvino.xstbossos.entity.ReturnPremiumEntity;
import com.ixvino.xstbossos.entity.ReturnPremiumListEntity;
import com.ixvino.xstbossos.entity.ReturnPremiumParams;
import com.ixvino.xstbossos.fragment.XBCommonListFragment;
import com.ixvino.xstbossos.inter.IRetrofitCallServer;
import com.ixvino.xstbossos.retrofit.http.Retrofitter;
import com.ixvino.xstbossos.security.RememberMe;
import com.ixvino.xstbossos.utils.AppHelper;
import com.ixvino.xstbossos.utils.LoadingHandler;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class ReturnPremiumManagerListFragment extends XBCommonListFragment<ReturnPremiumEntity, ReturnPremiumListAdapter> implements ISlidingMenuListener {
    /**
     * Tab index read from the arguments in onCreate; 0 and 1 are the values that set up
     * parameters.
     */
    private int index;
    private static final String KEY_INDEX = "key_index";
    private static final String KEY_CONTRACT_DETAIL = "key_contract_detail";
    /**
     * Built in onCreateIRetrofitCallServer and then changed in place by onSelector, so a filter
     * persists for later page loads.
     */
    private ReturnPremiumParams mReturnPremiumParams;

    public static ReturnPremiumManagerListFragment getInstance(int index) {
        ReturnPremiumManagerListFragment fragment = new ReturnPremiumManagerListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_INDEX, index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        index = getArguments().getInt(KEY_INDEX);
    }

    @Override
    public void onSelector(String... data) {
        // Expects at least six values in this order: start date, end date, student name, sign
        // name, teacher name and school area. It relies on the parameters having been built
        // already. A filter always switches the state to returned, even on the not-returned tab.
        if (data != null) {
            mReturnPremiumParams.setReturnPremiumState(ReturnPremiumStatus.has_return_premium.value);
            mReturnPremiumParams.setStartDate(data[0]);
            mReturnPremiumParams.setEndDate(data[1]);
            mReturnPremiumParams.setStudentName(data[2]);
            mReturnPremiumParams.setSignName(data[3]);
            mReturnPremiumParams.setTeacherName(data[4]);
            mReturnPremiumParams.setSchoolArea(data[5]);
            loadData();
        }
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The adapter is expected to tag each detail view with its record; an untagged view
            // does nothing.
            ReturnPremiumEntity entity = (ReturnPremiumEntity) v.getTag();
            if (entity != null){
                Intent intent = new Intent(ReturnPremiumManagerListFragment.this.getActivity(), EmptyActivity.class);
                intent.putExtra("cls", ReturnPremiumDetailFragment.class.getName());
                intent.putExtra(KEY_CONTRACT_DETAIL,entity);
                ReturnPremiumManagerListFragment.this.startActivity(intent);
            }
        }
    };

    @Override
    protected ReturnPremiumListAdapter onCreateAdapter() {
        ReturnPremiumListAdapter adapter = new ReturnPremiumListAdapter(getContext());
        adapter.setOnDetailClickListener(onClickListener);
        return adapter;
    }

    @Override
    protected IRetrofitCallServer<List<ReturnPremiumEntity>> onCreateIRetrofitCallServer() {
        // For example, index 1 builds parameters with the not-returned state, and every later call
        // sends that state until onSelector replaces it.
        switch (index) {
            case 0:
                mReturnPremiumParams = new ReturnPremiumParams(ReturnPremiumStatus.has_return_premium.value);
                break;
            case 1:
                mReturnPremiumParams = new ReturnPremiumParams(ReturnPremiumStatus.not_return_premium.value);
                break;
            default:
                break;
        }
        return new IRetrofitCallServer<List<ReturnPremiumEntity>>() {
            @Override
            public Observable<List<ReturnPremiumEntity>> onCallServer() {
                // Each call sends the user token, the page number at that moment, the fixed page
                // size and every filter field, null ones included.
                return Retrofitter.getIns().getProxy()
                        .getReturnPremiumList(AppHelper.getIUser().getToken(),
                                pageNumHolder.pageNum,
                                RememberMe.PAGESIZE,
                                mReturnPremiumParams.getReturnPremiumState(),
                                mReturnPremiumParams.getStartDate(),
                                mReturnPremiumParams.getEndDate(),
                                mReturnPremiumParams.getStudentName(),
                                mReturnPremiumParams.getSignName(),
                                mReturnPremiumParams.getTeacherName(),
                                mReturnPremiumParams.getSchoolArea()
                        )
                        .map(new Func1<ReturnPremiumListEntity, List<ReturnPremiumEntity>>() {
                            @Override
                            public List<ReturnPremiumEntity> call(ReturnPremiumListEntity returnPremiumListEntity) {
                                // Unwraps the response to its record list, and passes null on when
                                // the response itself is null.
                                return returnPremiumListEntity != null ? returnPremiumListEntity.getData() : null;
                            }
                        });
            }
        };
    }

    @Override
    protected LoadingHandler.PageNumHolder onCreatePageNumHolder() {
        // Paging starts at 0, so the first request asks for page 0.
        return new LoadingHandler.PageNumHolder(0);
    }
}
