/*
 * Shows the teaching search page: a search title bar as banner, then a summary line and a linear
 * result list backed by a SummerReportTeachAdapter. Once onCreateContentView has bound the views,
 * callers register cancel, key and text-change listeners and report each query through
 * setSearchContent. Every setter uses a bound view, so none can run before content creation
 * completes.
 */
package com.ixvino.xstbossos.fragmentvu.summerDataReport;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.prileria.layouts.refreshrecyclerview.SwipRefreshCommonRecyclerView;
import com.ixvino.xstbossos.R;
import com.ixvino.xstbossos.adapter.SummerReportTeachAdapter;
import com.ixvino.xstbossos.inter.TextWatcherImpl;
import com.ixvino.xstbossos.mvp.BannerOnePageVu;

public class SummerReportTeachSearchFragmentVu extends BannerOnePageVu {


    @Bind(R.id.search_edit)
    public EditText mEditText;
    @Bind(R.id.search_content)
    public TextView searchContent;
    @Bind(R.id.swipe_refresh_common)
    public SwipRefreshCommonRecyclerView swipRecyclerView;
    public SummerReportTeachAdapter adapter;
    private StringBuffer mSb;

    public SummerReportTeachSearchFragmentVu() {
    }

    @Override
    protected void onCreateBannerView(ViewStub bannerStub) {
        bannerStub.setLayoutResource(R.layout.c_titlebar_search);
        bannerStub.inflate();
    }

    @Override
    protected void onCreateContentView(ViewStub contentStub) {
        contentStub.setLayoutResource(R.layout.c_search_layout);
        contentStub.inflate();
        ButterKnife.bind(this, view);
        initView();
    }

    public void initView() {
        // The search field takes focus right away, so typing can start without a tap.
        mEditText.requestFocus();
        swipRecyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        adapter = new SummerReportTeachAdapter(view.getContext());
        swipRecyclerView.setAdapter(adapter);
    }

    public void setCancleButtonClickListener(View.OnClickListener clickListener) {
        // The cancel button is looked up by id on every call, not bound, and each call replaces
        // its previous click listener.
        View view1 = this.view.findViewById(R.id.cancleBtn);
        view1.setOnClickListener(clickListener);
    }

    public void setSearchContent(String searchStr) {
        // A fresh buffer on each call keeps earlier queries out. For searchStr xyz, the result is
        // the fixed prefix, a space, then xyz in double quotes.
        mSb = new StringBuffer();
        mSb.append("搜索").append(" ").append("\"").append(searchStr).append("\"");
        searchContent.setText(mSb.toString());
    }

    public void setOnKeyListener(View.OnKeyListener onKeyListener) {
        mEditText.setOnKeyListener(onKeyListener);
    }

    public void setTextWatcher(TextWatcherImpl textWatcherImpl) {
        // Watchers accumulate with addTextChangedListener, so calling this twice keeps both
        // listening.
        mEditText.addTextChangedListener(textWatcherImpl);
    }
}
