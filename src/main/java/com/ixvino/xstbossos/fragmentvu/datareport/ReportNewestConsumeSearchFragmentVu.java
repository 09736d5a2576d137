/*
 * Drives the consumption search page. It inflates a search title bar into the banner and a result
 * list into the content, then binds the views, focuses the input and attaches an empty adapter.
 * The remaining methods let the caller wire the cancel button, key and text listeners, and show
 * which text is being searched.
 */
package com.ixvino.xstbossos.fragmentvu.datareport;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.prileria.layouts.refreshrecyclerview.SwipRefreshCommonRecyclerView;
import com.ixvino.xstbossos.R;
import com.ixvino.xstbossos.adapter.ReportNewestConsumeAdapter;
import com.ixvino.xstbossos.inter.TextWatcherImpl;
import com.ixvino.xstbossos.mvp.BannerOnePageVu;

/**
 * Use: 最新消费统计Vu
 * <p/>
 */
public class ReportNewestConsumeSearchFragmentVu extends BannerOnePageVu {

    @Bind(R.id.search_edit)
    public EditText mEditText;

    @Bind(R.id.swipe_refresh_common)
    public SwipRefreshCommonRecyclerView swipRecyclerView;
    public ReportNewestConsumeAdapter adapter;

    @Bind(R.id.search_content)
    public TextView searchContent;

    private StringBuffer mSb;

    @Override
    protected void onCreateContentView(ViewStub contentStub) {
        // The content is bound after inflate, so the fields can refer to views from both the
        // banner and the content layout.
        contentStub.setLayoutResource(R.layout.c_search_layout);
        contentStub.inflate();
        ButterKnife.bind(this, view);
        initView();
    }

    @Override
    protected void onCreateBannerView(ViewStub bannerStub) {
        // The banner is not bound by itself; its search_edit and cancleBtn are found under the
        // same root view during the content binding.
        bannerStub.setLayoutResource(R.layout.c_titlebar_search);
        bannerStub.inflate();
    }

    public void initView() {
        //输入框获取焦点
        mEditText.requestFocus();

        swipRecyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        //设置Adapt
        adapter = new ReportNewestConsumeAdapter(view.getContext());
        swipRecyclerView.setAdapter(adapter);
    }

    public void setCancleButtonClickListener(View.OnClickListener listener) {
        // Looks up the button on each call from the root view, so the banner must already be
        // inflated.
        view.findViewById(R.id.cancleBtn).setOnClickListener(listener);
    }

    public void setSearchContent(String content) {
        // A new buffer is built on each call; for content abc the text reads 搜索 "abc".
        mSb = new StringBuffer();
        mSb.append("搜索").append(" ").append("\"").append(content).append("\"");
        searchContent.setText(mSb.toString());
    }

    /**
     * Replaces any key listener set earlier, since a view holds only one.
     */
    public void setOnKeyListener(View.OnKeyListener listener){
        mEditText.setOnKeyListener(listener);
    }

    /**
     * Adds a watcher instead of replacing one, so each call stacks another TextWatcherImpl on the
     * field.
     */
    public void setTextWatcher(TextWatcherImpl textWatcher) {
        mEditText.addTextChangedListener(textWatcher);
    }
}
