/*
 * Keyword search over the same cost summary as ReportNewestOutLayFragment, reusing its month and
 * its region, brench and campus filter, which arrive as intent extras. onCreate copies the four
 * extras, the text watcher keeps keywork matching the edit box, and releasing Enter hides the soft
 * keyboard and calls loadRecyclerData. That method builds one LoadingHandler on first use; its
 * server call sends keywork in the slot the list screen leaves null and reads every field afresh
 * on each call. Refresh results replace adapter rows, load results append, and onDestroy gives the
 * handler to TaskUtils.
 */
package com.ixvino.xstbossos.fragment.datareport;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.prileria.android.utils.TaskUtils;
import com.ixvino.xstbossos.entity.ReportOutLayEntity;
import com.ixvino.xstbossos.fragmentvu.datareport.ReportNewestOutLaySearchFragmentVu;
import com.ixvino.xstbossos.inter.IRetrofitCallServer;
import com.ixvino.xstbossos.inter.TextWatcherImpl;
import com.ixvino.xstbossos.mvp.BaseBannerOnePagePresenterFragment;
import com.ixvino.xstbossos.retrofit.http.Retrofitter;
import com.ixvino.xstbossos.security.RememberMe;
import com.ixvino.xstbossos.utils.AppHelper;
import com.ixvino.xstbossos.utils.CommonUtil;
import com.ixvino.xstbossos.utils.LoadingHandler;

import rx.Observable;

public class ReportNewestOutLaySearchFragment extends BaseBannerOnePagePresenterFragment<ReportNewestOutLaySearchFragmentVu> {

    /**
     * Keys written by ReportNewestOutLayFragment's search click; a missing extra leaves its field
     * null.
     */
    public static final String KEY_MONTHSTR = "key_monthStr";
    public static final String KEY_BRENCHID = "key_brenchId";
    public static final String KEY_CAMPUSID = "key_campusId";
    public static final String KEY_REGIONID = "key_regionId";
    private String monthStr, regionId, brenchId, campusId;
    /**
     * Null while the box is empty, in which case the request carries no keyword.
     */
    public String keywork;
    /**
     * Built lazily on the first Enter press, so it can still be null in onDestroy.
     */
    private LoadingHandler<ReportOutLayEntity> handler;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read from the host activity's intent, so these fields are only set when that activity
        // carries the extras.
        if (getActivity().getIntent().hasExtra(KEY_MONTHSTR)) {
            monthStr = getActivity().getIntent().getStringExtra(KEY_MONTHSTR);
        }

        if (getActivity().getIntent().hasExtra(KEY_REGIONID)) {
            regionId = getActivity().getIntent().getStringExtra(KEY_REGIONID);
        }
        if (getActivity().getIntent().hasExtra(KEY_BRENCHID)) {
            brenchId = getActivity().getIntent().getStringExtra(KEY_BRENCHID);
        }
        if (getActivity().getIntent().hasExtra(KEY_CAMPUSID)) {
            campusId = getActivity().getIntent().getStringExtra(KEY_CAMPUSID);
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        vu.setTextWatcher(watcher);
        vu.setOnKeyListener(onKeyListenr);
        // Cancel closes the host activity, not just this fragment.
        vu.setCancleButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        //延时500 进入编辑状态
        getView().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked again because the runnable fires 500 ms after it is posted.
                if (vu != null && vu.mEditText != null) {
                    CommonUtil.showKeyboard(vu.mEditText);
                }
            }
        }, 500);
    }


    private void loadRecyclerData() {

        if (handler == null) {
            // Page numbers start at 1, and the call below reads pageNumHolder.pageNum each time it
            // runs.
            final LoadingHandler.PageNumHolder pageNumHolder = new LoadingHandler.PageNumHolder(1);
            handler = new LoadingHandler.Builder<ReportOutLayEntity>()
                    .setListview(vu.swipRecyclerView)
                    .setIProgressTaget(vu.swipRecyclerView)
                    .setPageNumHolder(pageNumHolder)
                    .setOnRefreshListener(onRecyclerResponse)
                    .setIRetrofitCallServer(new IRetrofitCallServer<ReportOutLayEntity>() {
                        @Override
                        public Observable<ReportOutLayEntity> onCallServer() {
                            // The argument order differs from the extras: page, page size, then
                            // month, regionId, brenchId, campusId and keyword last.
                            return Retrofitter.getIns().getProxy().getCostSummarizing(
                                    AppHelper.getIUser().getToken(),
                                    pageNumHolder.pageNum
                                    , RememberMe.PAGESIZE, monthStr, regionId, brenchId, campusId, keywork);
                        }
                    })
                    .build(this);
        }
        // Each Enter press calls loadData on the one shared handler.
        handler.loadData();
    }

    private TextWatcherImpl watcher = new TextWatcherImpl() {
        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() == 0) {
                // An emptied field shows the "^.^" placeholder and clears the keyword, so the next
                // search lists everything again.
                keywork = null;
                vu.setSearchContent("^.^");
            } else {
                keywork = s.toString();
                vu.setSearchContent(keywork);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // A zero count means nothing is being replaced, as when typing the first character;
            // the content is blanked here before afterTextChanged fills it.
            if (count == 0) {
                vu.setSearchContent("");
            }
        }

    };

    private LoadingHandler.OnRefreshistener<ReportOutLayEntity> onRecyclerResponse = new LoadingHandler.OnRefreshistener<ReportOutLayEntity>() {
        @Override
        public void onRefreshComplete(ReportOutLayEntity entity) {
            // A refresh replaces the rows shown, while onLoadComplete appends to them.
            vu.adapter.setData(entity.getRows());
        }

        @Override
        public void onLoadComplete(ReportOutLayEntity entity) {
            vu.adapter.addData(entity.getRows());
        }
    };

    private View.OnKeyListener onKeyListenr = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {

            // Acting only on ACTION_UP keeps one Enter press to one search; returning true stops
            // the event from going further.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                                .getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);

                loadRecyclerData();
                return true;
            }
            return false;

        }
    };


    @Override
    public void onDestroy() {
        // The handler may still be null here if no search was ever made.
        TaskUtils.onDestroy(handler);
        super.onDestroy();
    }
}
