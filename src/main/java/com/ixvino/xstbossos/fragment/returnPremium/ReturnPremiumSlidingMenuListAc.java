/*
 * Shows a pick list of campuses inside a sliding menu and returns the chosen id and name to the
 * panel that opened it. Each onResume cuts the list back to a leading "全部" row, then fills the
 * rest either from dataCach or, when that is empty, from the getCampus request, whose observer
 * refills the cache. notifyData appends rows and moves selectedPos to the row whose id matches
 * currentSelectedOrg, and the adapter marks that row. onCreateView must run before onResume, since
 * initView creates the list, cache, adapter and progress listener that the later steps use.
 */
package com.ixvino.xstbossos.fragment.returnPremium;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.prileria.android.commonsuperclass.MyBaseAdapter;
import com.prileria.android.commonsuperclass.MyBaseViewHolder;
import com.prileria.android.utils.CollectionUtils;
import com.prileria.android.utils.StringUtils;
import com.prileria.android.utils.TaskUtils;
import com.prileria.layouts.slidingmenu.SlidingMenuFragment;
import com.prileria.layouts.slidingmenu.SlidingMenuManager;
import com.prileria.layouts.slidingmenu.SlidingMenuView;
import com.prileria.layouts.widgets.ProgressActivity;
import com.ixvino.xstbossos.R;
import com.ixvino.xstbossos.entity.DataDict;
import com.ixvino.xstbossos.mvp.IProgressListener;
import com.ixvino.xstbossos.retrofit.http.ObserverImpl;
import com.ixvino.xstbossos.retrofit.http.RetrofitErrorType;
import com.ixvino.xstbossos.retrofit.http.RetrofitExcutor;
import com.ixvino.xstbossos.retrofit.http.Retrofitter;
import com.ixvino.xstbossos.utils.AppHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * 侧拉筛选框--机构
 */
public class ReturnPremiumSlidingMenuListAc extends SlidingMenuFragment{
    @Bind(R.id.progressView)
    ProgressActivity progressActivity;
    @Bind(R.id.ctb_btn_back)
    public TextView ctb_btn_back;
    @Bind(R.id.listView)
    public ListView listView;

    // 选中项
    private String currentSelectedOrg;
    private MyAdapter adapter;
    private List<DataDict> list;
    /**
     * Index into list of the row shown as selected, counting the "全部" row as 0; resetData returns
     * it to 0.
     */
    private int selectedPos;
    private View view;
    private IProgressListener iProgressListener;
    private RequestType currentOrgType;
    private Subscription subscription;
    /**
     * Campus rows from the last successful request, kept across openings so later onResume calls
     * skip the network; only onSuccess writes it.
     */
    private List<DataDict> dataCach;
    private String requestCode;

    public enum RequestType{
        school;
    }
    /**
     * Leaves exactly one row, "全部" with an empty id, at index 0, so fetched rows start at index 1
     * and picking this row returns an empty id.
     */
    private void resetData(){
        this.selectedPos=0;
        list.clear();
        list.add(new DataDict("全部",""));
        adapter.notifyDataSetChanged();
        listView.setSelection(selectedPos);
    }
    @Override
    public View onCreateView(Context context, SlidingMenuView parent) {
        super.onCreateView(context, parent);
        this.view = LayoutInflater.from(context).inflate(R.layout.smf_list_layout, parent, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onResume(Object... args) {
        super.onResume(args);
        // args[0] must itself be an Object[]; a two-entry array of RequestType and the current
        // campus id starts a load, while any other length leaves only the "全部" row shown.
        Object[] data=(Object[])(Object[])args[0];
        // The reset runs before the type check, so rows from an earlier opening are not shown
        // again.
        resetData();
        if(data.length==2) {
            currentOrgType = (RequestType) data[0];
            if(data.length>1){
                currentSelectedOrg= StringUtils.nullStrToDefault((String) data[1], "");
            }
            if(this.currentOrgType==RequestType.school) {
                // requestCode is sent back with the result so the opener can tell which selection
                // finished.
                requestCode = ReturnPremiumSlidingMenuMainAc.REQUEST_KEY_SCHOOL;
                loadSchoolata();
            }
        }
    }
    // 加载学校数据
    private void loadSchoolata(){
        if(!loadByCach()){
            iProgressListener.showLoading();
            // The Subscription is kept so onDestroy can stop a request that has not finished.
            subscription= RetrofitExcutor.get().excute(Retrofitter.getIns().getProxy().getCampus(AppHelper.getIUser().getToken()), dataResponse);
        }
    }
    // 读取缓存
    private boolean loadByCach(){
        // True only when the cache holds at least one row; an empty cache, including one after a
        // request that returned no rows, falls through to a new request.
        boolean result=false;
        if(!CollectionUtils.isEmpty(this.dataCach)){
            notifyData(this.dataCach);
            result=true;
        }
        return result;
    }
    // 加载数据
    ObserverImpl<List<DataDict>> dataResponse= new ObserverImpl<List<DataDict>>() {
        @Override
        protected void onSuccess(List<DataDict> result) {
            // Nothing is updated when the fragment is already destroyed or the body is null; the
            // cache is replaced rather than merged, so it mirrors the latest response.
            if(!ReturnPremiumSlidingMenuListAc.this.isDestoryed()&&result!=null) {
                dataCach.clear();
                dataCach.addAll(result);
                ReturnPremiumSlidingMenuListAc.this.notifyData(result);
            }
        }

        @Override
        protected void onFailed(RetrofitErrorType errorType, String errorMsg) {
            // The error view's click handler retries the same load, which checks the cache first.
            iProgressListener.showError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(currentOrgType==RequestType.school){
                        ReturnPremiumSlidingMenuListAc.this.loadSchoolata();
                    }
                }
            });
        }
    };
    // 刷新数据,判断item位置
    private void notifyData(List<DataDict> result){
        // Appends after the rows already in list and takes the first match: with
        // currentSelectedOrg "7" and result ids 3, 7, 9, i is 1 and selectedPos becomes 2, that
        // row's index after the leading "全部". With an empty selection or no match, selectedPos
        // keeps 0.
        list.addAll(result);
        for(int i=0;i<result.size();i++){
           if(!StringUtils.isEmpty(currentSelectedOrg)&&result.get(i).getId().equals(currentSelectedOrg)){
              selectedPos=i+1;
              break;
           }
        }
        adapter.notifyDataSetChanged();
        listView.setSelection(selectedPos);
        // Replaces the loading view that loadSchoolata showed before the request.
        iProgressListener.showContent();
    }

    private void initView(){
        // Creates every collection and helper the later steps depend on; the adapter holds this
        // same list object, so later changes to list need only notifyDataSetChanged.
        iProgressListener=new IProgressListener(progressActivity);
        dataCach=new ArrayList<>();
        this.list=new ArrayList<>();
        adapter=new MyAdapter(this.list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(onItemClick);
        ctb_btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without a result, so the opener keeps its current campus.
                SlidingMenuManager.finishSlidingMenuFragment(slidingMenuView,ReturnPremiumSlidingMenuListAc.this);
            }
        });
    }
    // 列表item点击事件
    private android.widget.AdapterView.OnItemClickListener onItemClick=new android.widget.AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // The id goes out as result[0] and the name as result[1] under requestCode, the order
            // in which the opener reads them back.
            currentSelectedOrg=list.get(i).getId();
            adapter.notifyDataSetChanged();
            SlidingMenuManager.finishSlidingMenuFragmentForResult(slidingMenuView, ReturnPremiumSlidingMenuListAc.this, requestCode, list.get(i).getId(), list.get(i).getName());
        }
    };
    private class MyViewHolder extends MyBaseViewHolder{
        TextView tv_name;
        TextView selector;
    }
    private class MyAdapter extends MyBaseAdapter<DataDict,MyViewHolder>{
        public MyAdapter(List<DataDict> mData) {
            super(mData);
        }

        @Override
        protected MyViewHolder getViewHolder() {
            return new MyViewHolder();
        }

        @Override
        protected View initView(MyViewHolder myViewHolder, int i, ViewGroup viewGroup) {
            View emotion_area = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.smf_info_item_layout, viewGroup, false);
            myViewHolder.tv_name=(TextView)emotion_area.findViewById(R.id.menu_item_txt);
            myViewHolder.tv_name.setTextColor(context.getResources().getColor(R.color.base_color));
            myViewHolder.selector=(TextView)emotion_area.findViewById(R.id.menu_item_value);
            return emotion_area;
        }

        @Override
        protected void setEntity(MyViewHolder myViewHolder, int i, View view, DataDict list) {
            myViewHolder.tv_name.setText(list.getName());
            // Both branches set visibility, so each row shows its marker only when its own
            // position equals selectedPos.
            if(i==selectedPos){
                myViewHolder.selector.setVisibility(View.VISIBLE);
            }else{
                myViewHolder.selector.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Stops any request still running so its observer is not left waiting after teardown.
        TaskUtils.stop(this.subscription);
    }

    @Override
    public View getView() {
        return view;
    }
}
