/*
 * Builds the view layer of a search screen. It inflates a search title bar and a content layout
 * holding a text field, a label and a pull-to-refresh list, binds these views, and attaches a
 * ReportNewestScoreAdapter to the list. The owning screen supplies behaviour through the setters,
 * which attach its cancel-click, key and text-change listeners and update the label. Those setters
 * use the bound or looked-up views, so they need the layouts inflated first.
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
import com.ixvino.xstbossos.adapter.ReportNewestScoreAdapter;
import com.ixvino.xstbossos.inter.TextWatcherImpl;
import com.ixvino.xstbossos.mvp.BannerOnePageVu;

public class ReportNewestScoreSearchFragmentVu extends BannerOnePageVu {
    @Bind(R.id.search_edit)
    public EditText mEditText;
    @Bind(R.id.search_content)
    public TextView searchContent;
    @Bind(R.id.swipe_refresh_common)
    public SwipRefreshCommonRecyclerView swipRecyclerView;

    public ReportNewestScoreAdapter adapter;

    /**
     * Rebuilt on every setSearchContent call, so it only ever holds the latest label.
     */
    private StringBuffer mSb;

    @Override
    protected void onCreateContentView(ViewStub contentStub) {
        contentStub.setLayoutResource(R.layout.c_search_layout);
        contentStub.inflate();
        // Binding must follow inflate, because ButterKnife searches the hierarchy under view and
        // fails for any required id not yet present.
        ButterKnife.bind(this, view);
        initView();
    }

    @Override
    protected void onCreateBannerView(ViewStub bannerStub) {
        bannerStub.setLayoutResource(R.layout.c_titlebar_search);
        bannerStub.inflate();
    }

    public void initView() {
        mEditText.requestFocus();
        swipRecyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        adapter = new ReportNewestScoreAdapter(view.getContext());
        swipRecyclerView.setAdapter(adapter);
    }

    public void setCancleButtonClickListener(View.OnClickListener clickListener) {
        // The button is looked up on every call rather than bound. If the id is not in the
        // hierarchy, findViewById returns null and this line throws.
        view.findViewById(R.id.cancleBtn).setOnClickListener(clickListener);
    }

    public void setSearchContent(String content) {
        mSb = new StringBuffer();
        // For content abc the label reads 搜索 "abc": the prefix, a space, then the content in
        // double quotes. Null content appends the text null.
        mSb.append("搜索").append(" ").append("\"").append(content).append("\"");
        searchContent.setText(mSb.toString());
    }

    public void setOnKeyListener(View.OnKeyListener onKeyListenr) {
        // A view holds one key listener, so each call replaces the previous one.
        mEditText.setOnKeyListener(onKeyListenr);
    }

    public void setTextWatcher(TextWatcherImpl watcher) {
        // addTextChangedListener adds rather than replaces, so each call stacks another watcher on
        // the field.
        mEditText.addTextChangedListener(watcher);
    }
}
