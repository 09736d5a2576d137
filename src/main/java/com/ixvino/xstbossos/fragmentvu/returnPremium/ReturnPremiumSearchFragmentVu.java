/*
 * Builds the refund search screen from a search title bar in the banner stub and a search layout
 * whose edit text, result label and list are bound on creation. initView sets the hint, focuses
 * the input and installs a ReturnPremiumListAdapter on the list. The setters afterwards route the
 * caller's key, text-change, cancel and detail-click listeners to those views.
 */
package com.ixvino.xstbossos.fragmentvu.returnPremium;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.prileria.layouts.refreshrecyclerview.SwipRefreshCommonRecyclerView;
import com.ixvino.xstbossos.R;
import com.ixvino.xstbossos.adapter.ReturnPremiumListAdapter;
import com.ixvino.xstbossos.inter.TextWatcherImpl;
import com.ixvino.xstbossos.mvp.BannerOnePageVu;

public class ReturnPremiumSearchFragmentVu extends BannerOnePageVu {

    @Bind(R.id.search_edit)
    public EditText mEditText;//输入框
    @Bind(R.id.search_content)
    public TextView searchContent;
    @Bind(R.id.swipe_refresh_common)
    public SwipRefreshCommonRecyclerView listView;//列表

    public ReturnPremiumListAdapter adapter;

    @Override
    protected void onCreateContentView(ViewStub contentStub) {
        contentStub.setLayoutResource(R.layout.c_search_layout);
        contentStub.inflate();
        ButterKnife.bind(this, view);
        initView();
    }

    @Override
    protected void onCreateBannerView(ViewStub bannerStub) {
        bannerStub.setLayoutResource(R.layout.c_titlebar_search);
        bannerStub.inflate();
    }

    /**
     * 初始化视图
     */
    public void initView() {
        mEditText.setHint(view.getResources().getString(R.string.input_student_name));
        mEditText.requestFocus();
        listView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        // The adapter exists only after initView, which is why setOnDetailClickListener checks it
        // for null and does nothing before then.
        adapter = new ReturnPremiumListAdapter(view.getContext());
        listView.setAdapter(adapter);
        // This is a raw int colour, not a resource id, opaque.
        listView.setBackgroundColor(0xFFF0F0E0);
    }

    /**
     * 退出事件
     *
     * @param onClickListener OnClickListener
     */
    public void setCancleButtonClickListener(View.OnClickListener onClickListener) {
        // The cancel button is looked up on each call rather than bound, so a view without
        // cancleBtn makes this call throw on the null lookup.
        view.findViewById(R.id.cancleBtn).setOnClickListener(onClickListener);
    }

    private StringBuffer mSb;

    /**
     * 显示搜索内容
     *
     * @param searchContent 搜索内容
     */
    public void setSearchContent(String searchContent) {
        // A new buffer is built on every call, so for the input abc the label reads 搜索 "abc" and
        // no earlier text is kept.
        mSb = new StringBuffer();
        mSb.append("搜索").append(" ").append("\"").append(searchContent).append("\"");
        this.searchContent.setText(mSb.toString());
    }

    /**
     * 设置键盘搜索监听
     *
     * @param onKeyListenr OnKeyListener
     */
    public void setOnKeyListener(View.OnKeyListener onKeyListenr) {
        mEditText.setOnKeyListener(onKeyListenr);
    }

    /**
     * 输入监听
     *
     */
    public void setTextWatcher(TextWatcherImpl watcherImpl) {
        // Watchers are added, not replaced, so each call registers one more watcher on the input.
        mEditText.addTextChangedListener(watcherImpl);
    }

    /**
     * 查看详情事件
     *
     * @param onClickListener OnClickListener
     */
    public void setOnDetailClickListener(View.OnClickListener onClickListener) {
        if(adapter != null){
            adapter.setOnDetailClickListener(onClickListener);
        }
    }
}
