/*
 * Searches contracts by keyword and shows the results in a paged list. The text watcher keeps
 * keywork in step with the search field, and pressing Enter hides the keyboard and runs a fresh
 * load through the LoadingHandler. Each request reads the current page number and keyword. A
 * refresh replaces the adapter rows and a load-more appends to them. Buttons on each row carry
 * their contract as the view tag and open either the read-only detail fragment or
 * ContractPaidFragment inside EmptyActivity, which is told which fragment to host through the
 * "cls" extra.
 */
package com.ixvino.xstbossos.fragment.newcontract;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.prileria.android.utils.StringUtils;
import com.prileria.android.utils.TaskUtils;
import com.ixvino.xstbossos.activity.EmptyActivity;
import com.ixvino.xstbossos.entity.ContractListEntity;
import com.ixvino.xstbossos.entity.ContractListItemEntity;
import com.ixvino.xstbossos.fragmentvu.newcontract.ContractSearchFragmentVu;
import com.ixvino.xstbossos.inter.IRetrofitCallServer;
import com.ixvino.xstbossos.inter.TextWatcherImpl;
import com.ixvino.xstbossos.mvp.BaseBannerOnePagePresenterFragment;
import com.ixvino.xstbossos.retrofit.http.Retrofitter;
import com.ixvino.xstbossos.security.RememberMe;
import com.ixvino.xstbossos.utils.AppHelper;
import com.ixvino.xstbossos.utils.CommonUtil;
import com.ixvino.xstbossos.utils.LoadingHandler;

import rx.Observable;

public class ContractSearchFragment extends BaseBannerOnePagePresenterFragment<ContractSearchFragmentVu> implements LoadingHandler.OnRefreshistener<ContractListEntity> {
    @Override
    protected Class<ContractSearchFragmentVu> getVuClass() {
        return ContractSearchFragmentVu.class;
    }


    /**
     * Read by every request at call time; null means no keyword filter is sent.
     */
    public String keywork;

    private LoadingHandler<ContractListEntity> handler;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        vu.setTextWatcher(watcher);
        vu.setOnKeyListener(onKeyListenr);

        vu.setCancleButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        vu.setPaidContract(paidContract);
        vu.setReadContract(readContract);
        // The keyboard opens 500 ms after the view exists, so the edit field is laid out before it
        // takes focus.
        getView().postDelayed(new Runnable() {
            @Override
            public void run() {
                CommonUtil.showKeyboard(vu.mEditText);
            }
        }, 500);
        // This holder is shared between the loader and the request closure; the loader changes
        // pageNum and each call reads it, starting from page 0.
        final LoadingHandler.PageNumHolder pageNumHolder = new LoadingHandler.PageNumHolder(0);

        handler = new LoadingHandler.Builder<ContractListEntity>()
                .setIProgressTaget(vu.listView)
                .setListview(vu.listView)
                .setOnRefreshListener(this)
                .setPageNumHolder(pageNumHolder)
                .setIRetrofitCallServer(new IRetrofitCallServer<ContractListEntity>() {


                    @Override
                    public Observable<ContractListEntity> onCallServer() {
                        // Only the page, the page size and the keyword are set; every other filter
                        // is sent as null.
                        return Retrofitter.getIns().get().getContractList(AppHelper.getIUser().getToken(), pageNumHolder.pageNum, RememberMe.PAGESIZE, null, null, null, null, null, null, keywork, null);
                    }
                }).build(this);
    }

    private View.OnClickListener readContract = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getActivity(), EmptyActivity.class);
            intent.putExtra("cls", ContractDetailReadFragment.class.getName());
            // The clicked view's tag holds the list row's contract, which is handed to the detail
            // screen.
            intent.putExtra("key_read_contract", (ContractListItemEntity) v.getTag());
            startActivity(intent);
        }
    };

    /**
     * 付款
     */
    private View.OnClickListener paidContract = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ContractListItemEntity entity = (ContractListItemEntity) v.getTag();

            // doPaid is true only when pendingAmount is non-empty and its value is not zero, as in
            // the list: "150" and "0.5" give true, "0" or "0.00" give false.
            startPaidFragment(entity, !StringUtils.isEmpty(entity.getPendingAmount()) && Double.valueOf(entity.getPendingAmount()) != 0);
        }
    };

    /**
     * The two extras use ContractPaidFragment's own keys, which that fragment reads back in its
     * onCreate.
     */
    private void startPaidFragment(ContractListItemEntity entity, boolean doPaid) {
        Intent intent = new Intent(getActivity(), EmptyActivity.class);
        intent.putExtra("cls", ContractPaidFragment.class.getName());
        intent.putExtra(ContractPaidFragment.KEY_CONTRACT_DETAIL, entity);
        intent.putExtra(ContractPaidFragment.KEY_CONTRACT_TYPE, doPaid);
        startActivity(intent);
    }

    private View.OnKeyListener onKeyListenr = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Acting only on ACTION_UP runs one search per Enter press, even though both the down
            // and the up event reach this listener.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);


                // Reloads from the first page with the keyword as it is now.
                handler.loadData();

                return true;
            }
            return false;
        }
    };

    private TextWatcherImpl watcher = new TextWatcherImpl() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // count is how many existing characters are about to be replaced. When none are (a
            // pure insertion), the shown search text is cleared first, and afterTextChanged then
            // sets it again.
            if (count == 0) {
                vu.setSearchContent("");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // An emptied field shows the "^.^" placeholder and clears the keyword, so the next
            // search lists everything again.
            if (s.length() == 0) {
                keywork = null;
                vu.setSearchContent("^.^");
            } else {

                keywork = s.toString();

                vu.setSearchContent(keywork);
            }
        }
    };

    @Override
    public void onDestroy() {
        TaskUtils.onDestroy(handler);
        super.onDestroy();
    }

    /**
     * A refresh replaces all rows with the first page of results.
     */
    @Override
    public void onRefreshComplete(ContractListEntity entity) {
        vu.adapter.setData(entity.getRows());
    }

    @Override
    public void onLoadComplete(ContractListEntity entity) {
        // Each load-more appends its page of rows after the rows already shown.
        vu.adapter.addData(entity.getRows());
    }
}
