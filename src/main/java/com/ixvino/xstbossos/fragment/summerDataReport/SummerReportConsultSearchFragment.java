/*
 * Keyword search over the same summer consultation report list, scoped by the week and level
 * passed in as intent extras. Typed text is mirrored to the view and stored in keywork. A key-up
 * of the enter key hides the soft keyboard and loads the first page through a LoadingHandler that
 * is built on the first search. The cancel button finishes the host activity, and the keyboard is
 * shown 500 ms after the activity is created.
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
import com.ixvino.xstbossos.fragmentvu.summerDataReport.SummerReportConsultSearchFragmentVu;
import com.ixvino.xstbossos.inter.IRetrofitCallServer;
import com.ixvino.xstbossos.inter.TextWatcherImpl;
import com.ixvino.xstbossos.mvp.BaseBannerOnePagePresenterFragment;
import com.ixvino.xstbossos.retrofit.http.Retrofitter;
import com.ixvino.xstbossos.security.RememberMe;
import com.ixvino.xstbossos.utils.AppHelper;
import com.ixvino.xstbossos.utils.CommonUtil;
import com.ixvino.xstbossos.utils.LoadingHandler;

import rx.Observable;

public class SummerReportConsultSearchFragment extends BaseBannerOnePagePresenterFragment<SummerReportConsultSearchFragmentVu>{
    /**
     * Extra keys that the list fragment fills when it opens this screen; onCreate reads them back.
     */
    public static final String KEY_TONGJILEVEL="key_tongjilevel";
    public static final String KEY_WEEK="key_week";
    private String tongjiLevel;
    public String keywork;
    public String week;
    private final String statusKey="ADVISORY";
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra leaves its field null, and the null value is passed to the server as-is.
        if(getActivity().getIntent().hasExtra(KEY_TONGJILEVEL))
            tongjiLevel=getActivity().getIntent().getStringExtra(KEY_TONGJILEVEL);
        if(getActivity().getIntent().hasExtra(KEY_WEEK))
            week=getActivity().getIntent().getStringExtra(KEY_WEEK);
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
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            // A count of 0 means no existing characters are being replaced, only inserted. The
            // shown content is cleared here and afterTextChanged then writes the new text or the
            // placeholder.
            if(count==0){
                vu.setSearchContent("");
            }
        }
    };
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
        // The keyboard is shown after a 500 ms delay. vu and its edit text are null-checked
        // because the view may be gone by the time the runnable runs.
        getView().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(null!=vu){
                    if(null!=vu.mEditText)
                        CommonUtil.showKeyboard(vu.mEditText);
                }
            }
        },500);
    }
    private LoadingHandler<CommonListResponse2<SummerReportListEntity>> handler;
    private LoadingHandler.OnRefreshistener<CommonListResponse2<SummerReportListEntity>> onRecyclerResponse=new LoadingHandler.OnRefreshistener<CommonListResponse2<SummerReportListEntity>>() {
        @Override
        public void onRefreshComplete(CommonListResponse2<SummerReportListEntity> response) {
            vu.adapter.setData(response.getRows());
        }

        @Override
        public void onLoadComplete(CommonListResponse2<SummerReportListEntity> response) {
            vu.adapter.addData(response.getRows());
        }
    };
    /**
     * The handler is built once and each later search calls loadData on it again. onCallServer
     * reads keywork at request time, so every search uses the latest typed text, and null lists
     * all rows.
     */
    private void loadRecyclerData() {
        if(handler==null){
            final LoadingHandler.PageNumHolder pageNumHolder = new LoadingHandler.PageNumHolder(1);
            handler=new LoadingHandler.Builder<CommonListResponse2<SummerReportListEntity>>()
                    .setListview(vu.swipRecyclerView)
                    .setIProgressTaget(vu.swipRecyclerView)
                    .setPageNumHolder(pageNumHolder)
                    .setOnRefreshListener(onRecyclerResponse)
                    .setIRetrofitCallServer(new IRetrofitCallServer<CommonListResponse2<SummerReportListEntity>>() {
                        @Override
                        public Observable<CommonListResponse2<SummerReportListEntity>> onCallServer() {
                            // The arguments are token, week, level, keyword, status key, page and
                            // page size.
                            return Retrofitter.getIns().getProxy().scoreWeekForType2List(AppHelper.getIUser().getToken()
                                    ,week,tongjiLevel,keywork,statusKey,pageNumHolder.pageNum,RememberMe.PAGESIZE);
                        }
                    })
                    .build(this);
        }
        handler.loadData();
    }
    @Override
    public void onDestroy() {
        // Releases the handler when the screen is destroyed. It is still null if no search ran.
        TaskUtils.onDestroy(handler);
        super.onDestroy();
    }

    private View.OnKeyListener onKeyListenr=new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // The return value reports whether the key was consumed. Only an enter key-up is
            // consumed, so enter key-down and all other keys pass through to the edit text.
            boolean flag=false;
            // If the event is a key-up event on the "enter" button
            if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP)) {
                // Perform action on key press
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                //隐藏软键盘
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                // The search fires on key-up only, so one press of enter triggers one load.
                loadRecyclerData();
                flag = true;
            }
            return flag;
        }
    };
}
