/*
 * Keyword search over the TEACHING summer report list, scoped to the week and level passed in by
 * SummerReportTeachFragment as intent extras. The TextWatcher mirrors the typed text into keywork
 * and the view's search label. Pressing Enter hides the keyboard and calls loadRecyclerData, whose
 * LoadingHandler is built once and reads week, tongjiLevel and keywork each time a request is
 * made. A refresh replaces the listed rows and later pages are appended. The cancel button
 * finishes the host activity, and onDestroy releases the handler.
 */
package com.ixvino.xstbossos.fragment.summerDataReport;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.prileria.android.utils.TaskUtils;
import com.ixvino.xstbossos.entity.CommonListResponse2;
import com.ixvino.xstbossos.entity.SummerReportListEntity;
import com.ixvino.xstbossos.fragmentvu.summerDataReport.SummerReportTeachSearchFragmentVu;
import com.ixvino.xstbossos.inter.IRetrofitCallServer;
import com.ixvino.xstbossos.inter.TextWatcherImpl;
import com.ixvino.xstbossos.mvp.BaseBannerOnePagePresenterFragment;
import com.ixvino.xstbossos.retrofit.http.Retrofitter;
import com.ixvino.xstbossos.security.RememberMe;
import com.ixvino.xstbossos.utils.AppHelper;
import com.ixvino.xstbossos.utils.CommonUtil;
import com.ixvino.xstbossos.utils.LoadingHandler;

import rx.Observable;

public class SummerReportTeachSearchFragment extends BaseBannerOnePagePresenterFragment<SummerReportTeachSearchFragmentVu> {

    /**
     * This key and KEY_WEKK must match the names SummerReportTeachFragment.gotoSearch writes, or
     * onCreate finds no extras.
     */
    public static final String KEY_TONGJILEVEL = "key_tongjilevel";
    public static final String KEY_WEKK = "key_wekk";
    private LoadingHandler<CommonListResponse2<SummerReportListEntity>> handler;
    // 要搜索的关键字
    public String keywork;
    /**
     * Stays null when the intent carries no level extra; null is then sent as the level.
     */
    private String tongjiLevel;
    public String week;
    private final String statusKey = "TEACHING";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each extra is read only when present, so a missing one leaves its field null instead of
        // overwriting it.
        if (getActivity().getIntent().hasExtra(KEY_TONGJILEVEL)) {
            tongjiLevel = getActivity().getIntent().getStringExtra(KEY_TONGJILEVEL);
        }
        if (getActivity().getIntent().hasExtra(KEY_WEKK)) {
            week = getActivity().getIntent().getStringExtra(KEY_WEKK);
        }
    }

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
        // The keyboard opens after a 500 ms delay, and vu is checked again because the view may be
        // gone by the time the runnable runs.
        getView().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (vu == null)
                    return;
                if (vu.mEditText != null) {
                    CommonUtil.showKeyboard(vu.mEditText);
                }
            }
        }, 500);
    }


    private TextWatcherImpl watcher = new TextWatcherImpl() {
        @Override
        public void afterTextChanged(Editable s) {
            // Empty text sets keywork to null so the request omits the keyword rather than sending
            // an empty string; the label shows a fixed placeholder instead.
            if (s.length() == 0) {
                keywork = null;
                vu.setSearchContent("^.^");
                return;
            }
            keywork = s.toString();
            vu.setSearchContent(keywork);
        }


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // count is 0 whenever characters are only inserted, for example typing a letter at the
            // end; the label is cleared here and afterTextChanged then fills it with the new text.
            if (count == 0) {
                vu.setSearchContent("");
            }
        }
    };

    /**
     * The handler is built on the first search and reused; because the server call reads keywork
     * at request time, each Enter press searches the latest text.
     */
    private void loadRecyclerData() {
        if (handler == null) {

            final LoadingHandler.PageNumHolder pageNumHolder = new LoadingHandler.PageNumHolder(1);

            // Uses the list itself as the progress target, unlike the report fragment, which
            // passes iProgressViewAware.
            handler = new LoadingHandler
                    .Builder<CommonListResponse2<SummerReportListEntity>>()
                    .setListview(vu.swipRecyclerView)
                    .setIProgressTaget(vu.swipRecyclerView)
                    .setPageNumHolder(pageNumHolder)
                    .setOnRefreshListener(onRecyclerResponse)
                    .setIRetrofitCallServer(new IRetrofitCallServer<CommonListResponse2<SummerReportListEntity>>() {
                        @Override
                        public Observable<CommonListResponse2<SummerReportListEntity>> onCallServer() {
                            return Retrofitter.getIns().getProxy().scoreWeekForType2List(
                                    AppHelper.getIUser().getToken()
                                    , week, tongjiLevel, keywork, statusKey
                                    , pageNumHolder.pageNum, RememberMe.PAGESIZE);
                        }
                    }).build(this);
        }
        // Always a visible load, since searches have no silent mode.
        handler.loadData();
    }

    private LoadingHandler.OnRefreshistener<CommonListResponse2<SummerReportListEntity>> onRecyclerResponse
            = new LoadingHandler.OnRefreshistener<CommonListResponse2<SummerReportListEntity>>() {
        @Override
        public void onRefreshComplete(CommonListResponse2<SummerReportListEntity> response) {
            // Rows of a fresh search replace the old results, and onLoadComplete appends later
            // pages.
            vu.adapter.setData(response.getRows());
        }

        @Override
        public void onLoadComplete(CommonListResponse2<SummerReportListEntity> response) {
            vu.adapter.addData(response.getRows());
        }
    };

    @Override
    public void onDestroy() {
        TaskUtils.onDestroy(handler);
        super.onDestroy();
    }

    private View.OnKeyListener onKeyListenr = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Enter sends both ACTION_DOWN and ACTION_UP, so checking only UP runs one search per
            // press. Returning true consumes the key; other keys return false and keep their
            // default handling.
            if (keyCode == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_UP) {
                //隐藏软键盘
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                loadRecyclerData();
                return true;
            }
            return false;
        }
    };

}
