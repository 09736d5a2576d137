/*
 * Builds the contract search page: a search title bar, a text field and a list of matching
 * contracts. The content stub is inflated and bound before initView sets up the field and the
 * adapter. Callers then attach key, text, cancel and row-click listeners, and show the searched
 * term with setSearchContent. The listener setters that reach the adapter need initView to have
 * run first.
 */
package com.ixvino.xstbossos.fragmentvu.newcontract;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.prileria.layouts.refreshrecyclerview.SwipRefreshCommonRecyclerView;
import com.ixvino.xstbossos.R;
import com.ixvino.xstbossos.adapter.ContractListAdapter;
import com.ixvino.xstbossos.inter.TextWatcherImpl;
import com.ixvino.xstbossos.mvp.BannerOnePageVu;

public class ContractSearchFragmentVu extends BannerOnePageVu {


    public @Bind(R.id.search_edit) EditText mEditText;
    public @Bind(R.id.search_content) TextView searchContent;
    public ContractListAdapter adapter;
    public @Bind(R.id.swipe_refresh_common) SwipRefreshCommonRecyclerView listView;
    private StringBuffer mSb;

    @Override
    protected void onCreateContentView(ViewStub contentStub) {
        // 创建内容VIEW;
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


    public void initView(){
        mEditText.setHint(view.getResources().getString(R.string.input_student_name));
        // Focus goes to the search field right away so typing starts there.
        mEditText.requestFocus();
        listView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        adapter=new ContractListAdapter(view.getContext());
        listView.setAdapter(adapter);
        listView.setBackgroundColor(0xFFF0F0E0);
    }

    public void setCancleButtonClickListener(View.OnClickListener clickListener){
        // Looks up cancleBtn in the root view on each call, so the banner must already be
        // inflated.
        view.findViewById(R.id.cancleBtn).setOnClickListener(clickListener);
    }



    public void setSearchContent(String content){
        // A new buffer is made on each call, so the label never carries text from an earlier
        // search; content "ab" shows as 搜索 "ab".
        mSb=new StringBuffer();
        mSb.append("搜索").append(" ").append("\"").append(content).append("\"");
        searchContent.setText(mSb.toString());
    }

    public void setOnKeyListener(View.OnKeyListener onKeyListenr){
        mEditText.setOnKeyListener(onKeyListenr);
    }

    public void setTextWatcher(TextWatcherImpl textwatcher){
       // addTextChangedListener adds rather than replaces, so each call attaches one more watcher.
       mEditText.addTextChangedListener(textwatcher);
    }

    public void setReadContract(View.OnClickListener readContract) {
        // Needs the adapter created in initView, or this throws a NullPointerException.
        adapter.setReadContract(readContract);
    }

    public void setPaidContract(View.OnClickListener paidContract) {
        adapter.setPaidContract(paidContract);
    }

}
