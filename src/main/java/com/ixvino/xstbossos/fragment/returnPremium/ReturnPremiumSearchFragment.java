/*
 * Searches return-premium records by a typed keyword and lists the matches. The text watcher keeps
 * the keyword and the view's search label in step with the edit field. Pressing Enter hides the
 * keyboard and asks the loading handler to load, and the handler's server call reads the keyword
 * and the shared page counter at that moment. Results come back through onRefreshComplete, which
 * replaces the list, and onLoadComplete, which appends to it. Tapping a result opens the detail
 * fragment in a new activity.
 */
package com.ixvino.xstbossos.fragment.returnPremium;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.prileria.android.utils.TaskUtils;
import com.ixvino.xstbossos.activity.EmptyActivity;
import com.ixvino.xstbossos.entity.ReturnPremiumEntity;
import com.ixvino.xstbossos.entity.ReturnPremiumListEntity;
import com.ixvino.xstbossos.fragmentvu.returnPremium.ReturnPremiumSearchFragmentVu;
import com.ixvino.xstbossos.inter.IRetrofitCallServer;
import com.ixvino.xstbossos.inter.TextWatcherImpl;
import com.ixvino.xstbossos.mvp.BaseBannerOnePagePresenterFragment;
import com.ixvino.xstbossos.retrofit.http.Retrofitter;
import com.ixvino.xstbossos.security.RememberMe;
import com.ixvino.xstbossos.utils.AppHelper;
import com.ixvino.xstbossos.utils.CommonUtil;
import com.ixvino.xstbossos.utils.LoadingHandler;

import java.util.List;

import rx.Observable;

public class ReturnPremiumSearchFragment extends BaseBannerOnePagePresenterFragment<ReturnPremiumSearchFragmentVu>
        implements LoadingHandler.OnRefreshistener<ReturnPremiumListEntity>{

    @Override
    protected Class<ReturnPremiumSearchFragmentVu> getVuClass() {
        return ReturnPremiumSearchFragmentVu.class;
    }

    private LoadingHandler<ReturnPremiumListEntity> handler;
    private static final String KEY_CONTRACT_DETAIL = "key_contract_detail";

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        vu.setTextWatcher(watcher);
        vu.setOnKeyListener(onKeyListenr);
        vu.setOnDetailClickListener(onClickListener);
        vu.setCancleButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        getView().postDelayed(new Runnable() {
            @Override
            public void run() {
                CommonUtil.showKeyboard(vu.mEditText);
            }
        }, 500);

        // Final so the anonymous call below can capture it; the same holder is given to the
        // builder, so the handler and the call share one page counter.
        final LoadingHandler.PageNumHolder pageNumHolder = new LoadingHandler.PageNumHolder(0);
        handler = new LoadingHandler.Builder<ReturnPremiumListEntity>()
                .setIProgressTaget(vu.listView)
                .setListview(vu.listView)
                .setOnRefreshListener(this)
                .setPageNumHolder(pageNumHolder)
                .setIRetrofitCallServer(new IRetrofitCallServer<ReturnPremiumListEntity>() {
                    @Override
                    public Observable<ReturnPremiumListEntity> onCallServer() {
                        // The keyword fills the slot the manager list uses for the student name.
                        // The state, dates and other filters are left null, so the search is not
                        // limited to either tab's state.
                        return Retrofitter.getIns().get().getReturnPremiumList(
                                AppHelper.getIUser().getToken(),
                                pageNumHolder.pageNum,
                                RememberMe.PAGESIZE,
                                null,
                                null,
                                null,
                                keywork,
                                null,
                                null,
                                null
                        );
                    }
                }).build(this);
    }

    /**
     * Null when the field is empty, so the request then carries no keyword.
     */
    public String keywork;

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The record comes from the view's tag set by the adapter and is sent under the key
            // the detail fragment reads.
            ReturnPremiumEntity entity = (ReturnPremiumEntity) v.getTag();
            Intent intent = new Intent(getActivity(), EmptyActivity.class);
            intent.putExtra("cls", ReturnPremiumDetailFragment.class.getName());
            intent.putExtra(KEY_CONTRACT_DETAIL,entity);
            startActivity(intent);
        }
    };

    private View.OnKeyListener onKeyListenr = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Reacts only to the Enter key's release; returning true consumes it, while the press
            // and other keys return false so the field handles them normally.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                handler.loadData();
                return true;
            }
            return false;
        }
    };

    private TextWatcherImpl watcher = new TextWatcherImpl() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // A count of 0 means no characters are being replaced, as in a plain insertion; the
            // label is blanked here and afterTextChanged then sets it to the new text.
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

    @Override
    public void onRefreshComplete(ReturnPremiumListEntity result) {
        // A refresh replaces the adapter's data with the response's list.
        vu.adapter.setData(result.getData());
    }

    @Override
    public void onLoadComplete(ReturnPremiumListEntity result) {
        // A further page appends its list to what is already shown.
        vu.adapter.addData(result.getData());
    }
}
