/*
 * Builds a search screen. The banner stub gets a search title bar, and the content stub gets a
 * search layout whose views are bound and then prepared by initView. initView focuses the text
 * field and gives the list an empty ReportNewestOutLayAdapter. Callers then attach key, text and
 * cancel listeners, and show the current query with setSearchContent.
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
import com.ixvino.xstbossos.adapter.ReportNewestOutLayAdapter;
import com.ixvino.xstbossos.inter.TextWatcherImpl;
import com.ixvino.xstbossos.mvp.BannerOnePageVu;

public class ReportNewestOutLaySearchFragmentVu extends BannerOnePageVu {
    @Bind(R.id.search_edit)
    public EditText mEditText;
    @Bind(R.id.search_content)
    public TextView searchContent;
    @Bind(R.id.swipe_refresh_common)
    public SwipRefreshCommonRecyclerView swipRecyclerView;


    public ReportNewestOutLayAdapter adapter;

    @Override
    protected void onCreateContentView(ViewStub contentStub) {
        contentStub.setLayoutResource(R.layout.c_search_layout);
        contentStub.inflate();

        // Binding must follow inflation so the bound ids exist; initView then relies on those
        // fields.
        ButterKnife.bind(this, view);

        initView();
    }

    @Override
    protected void onCreateBannerView(ViewStub bannerStub) {
        bannerStub.setLayoutResource(R.layout.c_titlebar_search);
        bannerStub.inflate();
    }


    /**
     * requestFocus puts input in the field at once. The adapter starts empty and is public so
     * callers can fill it.
     */
    public void initView(){
        mEditText.requestFocus();

        swipRecyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));

        adapter = new ReportNewestOutLayAdapter(view.getContext());

        swipRecyclerView.setAdapter(adapter);
    }


    public void setCancleButtonClickListener(View.OnClickListener l){
        // Looks the button up in the whole view on each call. If no view has that id, findViewById
        // returns null and this call throws a NullPointerException.
        view.findViewById(R.id.cancleBtn).setOnClickListener(l);
    }

    public void setSearchContent(String str){
        // Builds the label in a fresh buffer on each call. For str abc the text becomes 搜索 "abc":
        // the word, a space, then the query in double quotes.
        mSb = new StringBuffer();
        mSb.append("搜索").append(" ").append("\"").append(str).append("\"");
        searchContent.setText(mSb.toString());
    }



    public void setOnKeyListener(View.OnKeyListener onKeyListenr){
        mEditText.setOnKeyListener(onKeyListenr);
    }


    public void setTextWatcher(TextWatcherImpl textWatcher) {
        // addTextChangedListener adds rather than replaces, so each call stacks another watcher on
        // the field.
        mEditText.addTextChangedListener(textWatcher);
    }
    /**
     * Scratch buffer, used only by setSearchContent.
     */
    private StringBuffer mSb;
}
