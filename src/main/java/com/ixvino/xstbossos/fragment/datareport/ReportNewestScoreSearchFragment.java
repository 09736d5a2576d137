/*
 * Searches the bonus report list by keyword within the level and date range handed over in the
 * launching intent's extras. onCreate copies those extras into fields. onActivityCreated wires the
 * text watcher, the Enter-key listener, the cancel button, the delayed keyboard and the row
 * expansion. Typing only updates keywork and the echoed search text, and the request is sent when
 * Enter is released. The lazily built handler's server call reads tongjiLevel, startDate, endDate
 * and keywork at request time, so each search uses the latest keyword.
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
import com.prileria.layouts.refreshrecyclerview.BaseRecyclerViewAdapter;
import com.ixvino.xstbossos.entity.CommonListResponse2;
import com.ixvino.xstbossos.entity.ReportListEntity;
import com.ixvino.xstbossos.fragmentvu.datareport.ReportNewestScoreSearchFragmentVu;
import com.ixvino.xstbossos.inter.IRetrofitCallServer;
import com.ixvino.xstbossos.inter.TextWatcherImpl;
import com.ixvino.xstbossos.mvp.BaseBannerOnePagePresenterFragment;
import com.ixvino.xstbossos.retrofit.http.Retrofitter;
import com.ixvino.xstbossos.security.RememberMe;
import com.ixvino.xstbossos.utils.AppHelper;
import com.ixvino.xstbossos.utils.CommonUtil;
import com.ixvino.xstbossos.utils.LoadingHandler;

import rx.Observable;

public class ReportNewestScoreSearchFragment extends BaseBannerOnePagePresenterFragment<ReportNewestScoreSearchFragmentVu> {

    /**
     * Extra keys that ReportNewestScoreFragment's search button fills in.
     */
    public static final String KEY_TONGJILEVEL = "key_tongjilevel";
    public static final String KEY_STARTDATE = "key_startdate";
    public static final String KEY_ENDDATE = "key_enddate";
    private LoadingHandler<CommonListResponse2<ReportListEntity>> handler;
    private String tongjiLevel;
    public String startDate;
    private String endDate;


    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each extra is read only if present, so a missing one leaves its field null, and that
        // null is what the server call passes on.
        if (getActivity().getIntent().hasExtra(KEY_TONGJILEVEL)){
            tongjiLevel = getActivity().getIntent().getStringExtra(KEY_TONGJILEVEL);
        }

        if (getActivity().getIntent().hasExtra(KEY_STARTDATE)){
            startDate = getActivity().getIntent().getStringExtra(KEY_STARTDATE);
        }

        if (getActivity().getIntent().hasExtra(KEY_ENDDATE)){
            endDate = getActivity().getIntent().getStringExtra(KEY_ENDDATE);
        }

    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        vu.setTextWatcher(watcher);
        vu.setOnKeyListener(onKeyListenr);
        vu.setCancleButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel simply finishes the host activity.
                getActivity().finish();
            }
        });

        // Waits 500 ms before showing the keyboard and first checks vu and its edit text, since
        // the view may be gone by then.
        getView().postDelayed(new Runnable() {
            public void run() {
                if (vu!=null){
                    if(vu.mEditText!=null){
                        CommonUtil.showKeyboard(vu.mEditText);
                    }
                }
            }

        }, 500);

        vu.adapter.setOnItemClickLitener(new BaseRecyclerViewAdapter.OnItemClickLitener<ReportListEntity>() {
            @Override
            public void onItemCLick(int position, View view, ReportListEntity reportListEntity) {
                // Same expand toggle as on the list screen: the entity's opened flag flips and the
                // adapter redraws.
                reportListEntity.setOpened(!reportListEntity.isOpened());
                vu.adapter.notifyDataSetChanged();
            }
        });
    }

    private TextWatcherImpl watcher = new TextWatcherImpl() {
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

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // count is the number of characters about to be replaced, so 0 means pure insertion,
            // for example typing into an empty field; the echoed text is blanked until
            // afterTextChanged fills it again.
            if (count == 0) {
                vu.setSearchContent("");
            }
        }
    };

    /**
     * Current search keyword; it is null while the field is empty, and the server call passes it
     * through as given.
     */
    public String keywork;
    private LoadingHandler.OnRefreshistener<CommonListResponse2<ReportListEntity>> onRecyclerResponse = new LoadingHandler.OnRefreshistener<CommonListResponse2<ReportListEntity>>() {
        @Override
        public void onRefreshComplete(CommonListResponse2<ReportListEntity> data) {

            // A new search replaces the rows, while onLoadComplete appends a further page.
            vu.adapter.setData(data.getRows());
        }

        @Override
        public void onLoadComplete(CommonListResponse2<ReportListEntity> data) {
            vu.adapter.addData(data.getRows());
        }
    };

    private View.OnKeyListener onKeyListenr = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            boolean autoHideKeyboard=false;
            // Acts only on the key-up of Enter, so the key press does not start a second search.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) { //修改回车键功能
                //隐藏软键盘
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // 搜索，进行自己要的操作
                loadRecyclerData(); //开始搜索
                // Returning true consumes only the handled Enter release; every other key event
                // goes on to the edit text.
                autoHideKeyboard = true;
            }
            return autoHideKeyboard;
        }
    };


    private void loadRecyclerData(){
        if(handler==null){
            // The page holder starts at 1 and is read by the server call at request time.
            final LoadingHandler.PageNumHolder pageNumHolder = new LoadingHandler.PageNumHolder(1);
            handler = new LoadingHandler.Builder<CommonListResponse2<ReportListEntity>>()
                    .setListview(vu.swipRecyclerView)
                    .setIProgressTaget(vu.swipRecyclerView)
                    .setPageNumHolder(pageNumHolder)
                    .setOnRefreshListener(onRecyclerResponse)
                    .setIRetrofitCallServer(new IRetrofitCallServer<CommonListResponse2<ReportListEntity>>() {
                        @Override
                        public Observable<CommonListResponse2<ReportListEntity>> onCallServer() {
                            return Retrofitter.getIns().getProxy().getMonthZSbounsReport(AppHelper.getIUser().getToken(),tongjiLevel,startDate,endDate,keywork,pageNumHolder.pageNum,RememberMe.PAGESIZE);
                        }
                    })
                    .build(this);
        }

        // Each Enter release triggers a full, non-silent load through the same handler.
        handler.loadData();
    }


    @Override
    public void onDestroy() {
        // handler is still null when no search was ever made.
        TaskUtils.onDestroy(handler);
        super.onDestroy();
    }
}
