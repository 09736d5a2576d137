/*
 * Searches one report list by keyword, using three filter values handed over in the host
 * activity's intent. onCreate copies those extras into fields, the text watcher keeps keywork in
 * step with the edit box, and releasing Enter hides the soft keyboard and calls loadRecyclerData.
 * That method builds a single LoadingHandler on first use, and its server call reads the fields
 * again every time, so each later Enter sends the current keyword through the same handler.
 * Refresh results replace the adapter rows and load results append to them; onDestroy passes the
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
import com.ixvino.xstbossos.entity.CommonListResponse2;
import com.ixvino.xstbossos.entity.ReportNewestConsumeListEntity;
import com.ixvino.xstbossos.fragmentvu.datareport.ReportNewestConsumeSearchFragmentVu;
import com.ixvino.xstbossos.inter.IRetrofitCallServer;
import com.ixvino.xstbossos.inter.TextWatcherImpl;
import com.ixvino.xstbossos.mvp.BaseBannerOnePagePresenterFragment;
import com.ixvino.xstbossos.retrofit.http.Retrofitter;
import com.ixvino.xstbossos.security.RememberMe;
import com.ixvino.xstbossos.utils.AppHelper;
import com.ixvino.xstbossos.utils.CommonUtil;
import com.ixvino.xstbossos.utils.LoadingHandler;

import rx.Observable;

public class ReportNewestConsumeSearchFragment extends BaseBannerOnePagePresenterFragment<ReportNewestConsumeSearchFragmentVu> {

    /**
     * Intent extra keys; an absent extra leaves its field null, and that null is then sent in the
     * matching request slot.
     */
    public static final String KEY_TONGJILEVEL = "key_tongjilevel";
    public static final String KEY_STARTDATE = "key_startdate";
    public static final String KEY_ENDDATE = "key_enddate";
    private String tongjiLevel, startDate, endDate;
    /**
     * Current search keyword, null while the field is empty; it is read inside onCallServer, so a
     * request carries whatever value it holds at that moment.
     */
    public String keywork;
    /**
     * Created on the first Enter press and reused afterwards; it stays null if the user never
     * searches, and that null is what reaches TaskUtils.onDestroy.
     */
    private LoadingHandler<CommonListResponse2<ReportNewestConsumeListEntity>> handler;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Values come from the activity's intent rather than fragment arguments, so they are only
        // set when the host activity was started with these extras.
        if (getActivity().getIntent().hasExtra(KEY_TONGJILEVEL)) {
            tongjiLevel = getActivity().getIntent().getStringExtra(KEY_TONGJILEVEL);
        }

        if (getActivity().getIntent().hasExtra(KEY_STARTDATE)) {
            startDate = getActivity().getIntent().getStringExtra(KEY_STARTDATE);
        }

        if (getActivity().getIntent().hasExtra(KEY_ENDDATE)) {
            endDate = getActivity().getIntent().getStringExtra(KEY_ENDDATE);
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        vu.setTextWatcher(watcher);
        vu.setOnKeyListener(onKeyListenr);
        // Cancel finishes the whole host activity, not just this fragment.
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
                // The runnable fires 500 ms after posting, so the references are checked again
                // before the keyboard is opened.
                if (vu != null && vu.mEditText != null) {
                    CommonUtil.showKeyboard(vu.mEditText);
                }
            }
        }, 500);
    }

    private void loadRecyclerData() {

        if (handler == null) {
            // The holder starts at page 1 and is captured by the call below, which reads pageNum
            // each time it runs instead of keeping a copy.
            final LoadingHandler.PageNumHolder pageNumHolder = new LoadingHandler.PageNumHolder(1);
            handler = new LoadingHandler.Builder<CommonListResponse2<ReportNewestConsumeListEntity>>()
                    .setListview(vu.swipRecyclerView)
                    .setIProgressTaget(vu.swipRecyclerView)
                    .setPageNumHolder(pageNumHolder)
                    .setOnRefreshListener(onRecyclerResponse)
                    .setIRetrofitCallServer(new IRetrofitCallServer<CommonListResponse2<ReportNewestConsumeListEntity>>() {
                        @Override
                        public Observable<CommonListResponse2<ReportNewestConsumeListEntity>> onCallServer() {
                            // Token, filters and keywork are all read on each call; for example,
                            // typing "abc" and pressing Enter sends "abc", then clearing the field
                            // and pressing Enter sends null through the same handler.
                            return Retrofitter.getIns().getProxy().getDesktopRealTimeKeXiaoDetail(
                                    AppHelper.getIUser().getToken(),
                                    tongjiLevel
                                    , startDate, endDate, keywork, pageNumHolder.pageNum, RememberMe.PAGESIZE);
                        }
                    })
                    .build(this);
        }
        // Runs on every Enter press, whether or not the handler was just built.
        handler.loadData();
    }

    private TextWatcherImpl watcher = new TextWatcherImpl() {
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

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // count is how many old characters are about to be replaced, so 0 means a pure
            // insertion such as typing into an empty box; the content is blanked here and
            // afterTextChanged then sets it to the new text.
            if (count == 0) {
                vu.setSearchContent("");
            }
        }

    };


    private LoadingHandler.OnRefreshistener<CommonListResponse2<ReportNewestConsumeListEntity>> onRecyclerResponse = new LoadingHandler.OnRefreshistener<CommonListResponse2<ReportNewestConsumeListEntity>>() {
        @Override
        public void onRefreshComplete(CommonListResponse2<ReportNewestConsumeListEntity> entity) {
            // A refresh replaces the rows shown, while onLoadComplete below appends to them.
            vu.adapter.setData(entity.getRows());

        }

        @Override
        public void onLoadComplete(CommonListResponse2<ReportNewestConsumeListEntity> entity) {
            vu.adapter.addData(entity.getRows());
        }
    };


    private View.OnKeyListener onKeyListenr = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {

            // Only the key release is handled, so one Enter press starts one search instead of one
            // on press and another on release; returning true consumes the event.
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
        // The handler, which may still be null, is handed to TaskUtils before the base class runs
        // its own teardown.
        TaskUtils.onDestroy(handler);
        super.onDestroy();
    }
}
