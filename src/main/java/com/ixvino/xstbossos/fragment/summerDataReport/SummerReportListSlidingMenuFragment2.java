/*
 * Shows a pick list inside a sliding menu and hands the chosen entry's id and name back to the
 * opener through SlidingMenuManager. onCreateView inflates the layout and runs initView first,
 * because onResume and the request callbacks use the cache and adapter it builds. Each onResume
 * reads an argument array. One element selects a built-in list of week entries. Three elements
 * give an organisation type, the current selection and a parent id whose child organisations are
 * fetched over Retrofit. Lists are cached per parent id, so going back to a recent parent shows
 * its list without another request.
 */
package com.ixvino.xstbossos.fragment.summerDataReport;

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
import com.ixvino.xstbossos.entity.CommonResponse;
import com.ixvino.xstbossos.entity.OrganizationEntity;
import com.ixvino.xstbossos.mvp.IProgressListener;
import com.ixvino.xstbossos.retrofit.http.ObserverImpl;
import com.ixvino.xstbossos.retrofit.http.RetrofitErrorType;
import com.ixvino.xstbossos.retrofit.http.RetrofitExcutor;
import com.ixvino.xstbossos.retrofit.http.Retrofitter;
import com.ixvino.xstbossos.utils.AppHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;

public class SummerReportListSlidingMenuFragment2 extends SlidingMenuFragment{

    @Bind(R.id.progressView)ProgressActivity progressActivity;
    @Bind(R.id.ctb_btn_back)TextView ctb_btn_back;
    @Bind(R.id.listView)ListView listView;

    /**
     * Wraps progressActivity to switch between the loading, error and content states; it is
     * created in initView.
     */
    private IProgressListener iProgressListener;
    private View view;

    private String requestCode;
    private String parentOrgId;
    private String  currentOrgType,currentSelectedOrg;

    private MyAdapter adapter;

    /**
     * Cache of lists keyed by parent id, or by "week" for the built-in list. The adapter and the
     * click handler both read the current parent's entry.
     */
    private Map<String,List<OrganizationEntity>> maps;
    //ID获取组织信息
    private    Subscription subscription;
    /**
     * Drops the reply if the fragment was destroyed in the meantime. Otherwise it puts an "全部"
     * entry with an empty id first, so picking it returns an empty id, then caches the list under
     * parentOrgId and shows it.
     */
    ObserverImpl<CommonResponse<List<OrganizationEntity>>> dataResponse = new ObserverImpl<CommonResponse<List<OrganizationEntity>>>() {
        @Override
        protected void onSuccess(CommonResponse<List<OrganizationEntity>> result) {
            if (!isDestoryed()) {
                if(!CollectionUtils.isEmpty(result.getData())){
                    result.getData().add(0,new OrganizationEntity("全部",""));
                }else{
                    // The reply may hold no list at all, so the "全部" entry goes into a new one.
                    result.setData(new ArrayList<OrganizationEntity>());
                    result.getData().add(new OrganizationEntity("全部",""));
                }
                maps.put(parentOrgId,result.getData());
                adapter.setData(result.getData());
                adapter.notifyDataSetChanged();
                iProgressListener.showContent();
            }
        }

        @Override
        protected void onFailed(RetrofitErrorType errorType, String errorMsg) {
            // The retry button on the error view repeats the request with the current parentOrgId
            // and currentOrgType.
            iProgressListener.showError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadStuSchoolAreaData();
                }
            });
        }
    };
    @Override
    public View onCreateView(Context context, SlidingMenuView upContainer) {
        super.onCreateView(context, upContainer);

        view = LayoutInflater.from(context).inflate(R.layout.smf_list_layout,upContainer,false);
        ButterKnife.bind(this,view);
        // Sent back with each pick so the opener can tell which list produced the result.
        requestCode = "request_key_forlist";
        initView();
        return view;
    }

    @Override
    public void onResume(Object... params) {
        super.onResume(params);

        // params[0] must itself be an Object[]. Its length chooses the mode, and any other length
        // leaves the list as it was.
        Object[] objs = (Object[]) params[0];
        if(objs.length == 1){//本地假数据源
            parentOrgId="week";
            currentSelectedOrg = StringUtils.nullStrToDefault((String) objs[0],"");
            List<OrganizationEntity> list;
            if(maps.containsKey(parentOrgId)){
                list = maps.get(parentOrgId);
            }else {
                list = new ArrayList<>();
                // Builds 17 entries, from "第1周" with id "1" up to "第17周" with id "17". The list is
                // built once and then served from the cache.
                for(int i=1;i<18;i++){
                    OrganizationEntity e = new OrganizationEntity("第" + i +"周",i + "");
                    list.add(e);
                }
                maps.put(parentOrgId,list);
            }
            if(adapter!= null){
                adapter.setData(list);
                adapter.notifyDataSetChanged();
            }
        }else if(objs.length == 3) {
            currentOrgType = StringUtils.nullStrToDefault((String) objs[0], "");
            currentSelectedOrg = StringUtils.nullStrToDefault((String) objs[1], "");
            parentOrgId = StringUtils.nullStrToDefault((String) objs[2], "");
            // A cached parent is shown at once. Otherwise the list is requested, and the rows are
            // replaced only when the reply succeeds.
            if (maps.containsKey(parentOrgId)) {
                if (adapter != null) {
                    adapter.setData(maps.get(parentOrgId));
                    adapter.notifyDataSetChanged();
                }
            } else {
                loadStuSchoolAreaData();
            }
        }
    }

    @Override
    public void onStop() {
        // Ends the subscription of the latest request.
        TaskUtils.stop(subscription);
    }

    @Override
    public void onSaveInstanceState() {
    }

    private void loadStuSchoolAreaData(){
        iProgressListener.showLoading();
        // Keeps the subscription so onStop and onDestroy can end it; only the latest request is
        // held.
        subscription = RetrofitExcutor.get().excute(Retrofitter.getIns().getProxy().getOrganizationByParentIdAndOrgType(AppHelper.getIUser().getToken(),parentOrgId,currentOrgType),dataResponse);
    }

    private void initView(){
        // Without access ordering, this map evicts by insertion. Putting a sixth parent id drops
        // the one cached first, so after ids A to F are added only B to F remain.
        maps = new LinkedHashMap<String, List<OrganizationEntity>>(){
            @Override
            protected boolean removeEldestEntry(Map.Entry<String, List<OrganizationEntity>> eldest) {
                return size() > 5;
            }
        };

        iProgressListener = new IProgressListener(progressActivity);
        // Starts empty; onResume or the reply fills it.
        adapter = new MyAdapter(new ArrayList<OrganizationEntity>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(onItemClick);

        ctb_btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SlidingMenuManager.finishSlidingMenuFragment(slidingMenuView,SummerReportListSlidingMenuFragment2.this);
            }
        });
    }

    private AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position indexes the cached list for the current parent. That is the same list
            // handed to the adapter, so the row and the entry match.
            List<OrganizationEntity> list = maps.get(parentOrgId);
            adapter.notifyDataSetChanged();
            // Closes this menu and passes requestCode, the entry's id and its name back to the
            // opener.
            SlidingMenuManager.finishSlidingMenuFragmentForResult(slidingMenuView, SummerReportListSlidingMenuFragment2.this,requestCode,list.get(position).getOrgId(),list.get(position).getOrgName());
        }
    };

    @Override
    public void onDestroy() {
        // Ends the request before the superclass tears down.
        TaskUtils.stop(subscription);
        super.onDestroy();
    }

    @Override
    public View getView() {
        return view;
    }


    private class MyViewHolder extends MyBaseViewHolder{
        TextView tv_name;
        TextView selector;
    }

    private class MyAdapter extends MyBaseAdapter<OrganizationEntity,MyViewHolder>{

        public MyAdapter(List<OrganizationEntity> mData) {
            super(mData);
        }

        @Override
        protected MyViewHolder getViewHolder() {
            return new MyViewHolder();
        }

        @Override
        protected View initView(MyViewHolder myViewHolder, int position, ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.smf_info_item_layout,parent,false);
            myViewHolder.tv_name = (TextView) view.findViewById(R.id.menu_item_txt);
            // Names are drawn in blue; the colour is set once for each inflated row.
            myViewHolder.tv_name.setTextColor(context.getResources().getColor(R.color.blue));
            myViewHolder.selector = (TextView) view.findViewById(R.id.menu_item_value);
            return view;
        }

        @Override
        protected void setEntity(MyViewHolder myViewHolder, int position, View convertView, OrganizationEntity list) {
            myViewHolder.tv_name.setText(list.getOrgName());
            // The marker shows on the row whose id equals currentSelectedOrg. When
            // currentSelectedOrg is empty, the "全部" row, whose id is empty, is the one marked.
            if(list.getOrgId()!=null && list.getOrgId().equals(currentSelectedOrg)){
                myViewHolder.selector.setVisibility(View.VISIBLE);
            }else {
                myViewHolder.selector.setVisibility(View.GONE);
            }
        }
    }
}
