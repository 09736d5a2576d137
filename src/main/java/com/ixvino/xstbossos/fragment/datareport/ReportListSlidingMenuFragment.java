/*
 * A sliding-menu panel that lists organizations of one type (0, 1 or 2) under a parent node and
 * returns the tapped one's id and name to the opener. onCreateView inflates the layout, binds the
 * views and calls initView, which builds the cache, adapter and listeners. onResume reads the
 * type, the selected id and the parent id. It then shows a cached list or starts a request whose
 * result goes through dataResponse. dataResponse prepends a "全部" entry with an empty id, caches
 * the list under the parent id and displays it. Only the latest request's subscription is kept,
 * and onStop and onDestroy cancel it.
 */
package com.ixvino.xstbossos.fragment.datareport;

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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;

public class ReportListSlidingMenuFragment extends SlidingMenuFragment {
    private View view;
    private MyAdapter adapter;
    /**
     * Cache of fetched lists keyed by parentOrgId, holding at most five lists (see initView). A
     * list read from here is the same list the adapter shows, including the prepended "全部" entry.
     */
    private Map<String, List<DataDict>> maps;
    /**
     * Returned with the chosen item in finishSlidingMenuFragmentForResult so the receiver can
     * recognise this result. It is set in onCreateView.
     */
    private String requestCode;
    private IProgressListener iProgressListener;
    private int currentOrgType;//机构类型，数据请求的时候需要用到
    private String currentSelectedOrg;//当前选中的项
    private String parentOrgId;//父级节点Id

    @Bind(R.id.progressView)
    ProgressActivity progressActivity;
    @Bind(R.id.ctb_btn_back)
    TextView ctb_btn_back;
    @Bind(R.id.listView)
    ListView listView;
    private Subscription subscription;

    public ReportListSlidingMenuFragment() {
        super();
    }

    @Override
    public View onCreateView(Context context, SlidingMenuView parent) {
        super.onCreateView(context, parent);
        view = LayoutInflater.from(context).inflate(R.layout.smf_list_layout, parent, false);
        // Binding must come before initView, because initView uses listView, progressActivity and
        // ctb_btn_back.
        ButterKnife.bind(this, view);
        requestCode = "request_key_forlist";
        initView();
        return view;
    }

    @Override
    public void onResume(Object... datas) {
        super.onResume(datas);
        // datas[0] must itself be an Object[]. Only a three-element array is acted on: [Integer
        // org type, selected id, parent id], and any other length leaves the panel unchanged. Null
        // ids become "", and a null type would fail when it is unboxed.
        Object[] params = (Object[]) datas[0];
        if (params.length == 3) {
            currentOrgType = (int) params[0];
            if (params.length > 1) {
                currentSelectedOrg = StringUtils.nullStrToDefault((String) params[1], "");
            }
            if (params.length > 2) {
                parentOrgId = StringUtils.nullStrToDefault((String) params[2], "");
            }
            // On a cache hit the stored list is shown with no request. For example, reopening the
            // panel for a parent that was already loaded reuses its list.
            if (maps.containsKey(parentOrgId)) {
                if (adapter != null) {
                    adapter.setData(maps.get(parentOrgId));
                    adapter.notifyDataSetChanged();
                }
            } else {
                // Type values other than 0, 1 and 2 start no request and leave the current list in
                // place.
                if (currentOrgType == 0) {//地区
                    loadAreaData();
                } else if (currentOrgType == 1) {//分部
                    loadCityData();
                } else if (currentOrgType == 2) {//校区
                    loadSchoolata();
                }
            }
        }
    }

    @Override
    public void onStop() {
        TaskUtils.stop(subscription);
    }

    @Override
    public void onSaveInstanceState() {
    }

    /**
     * The area request sends only the user token, but its result is still cached under the current
     * parentOrgId.
     */
    private void loadAreaData() {
        iProgressListener.showLoading();
        // Each load overwrites subscription, so onStop and onDestroy can only cancel the most
        // recent request.
        subscription = RetrofitExcutor.get().excute(
                Retrofitter.getIns().getProxy().getRegionByGrounpByCurrentUser(AppHelper.getIUser().getToken())
                , dataResponse);
    }

    //根据父级节点加载其下的分部
    private void loadCityData() {
        iProgressListener.showLoading();
        subscription = RetrofitExcutor.get().excute(
                Retrofitter.getIns().getProxy().getBRENCHByGrounpByCurrentUser(AppHelper.getIUser().getToken(), parentOrgId)
                , dataResponse);
    }

    //和loadCityData原理一样
    private void loadSchoolata() {
        iProgressListener.showLoading();
        subscription = RetrofitExcutor.get().excute(
                Retrofitter.getIns().getProxy().getCAMPUSByGrounpByCurrentUser(AppHelper.getIUser().getToken(), parentOrgId)
                , dataResponse);
    }

    private void initView() {
        //为了避免数据量过大，这里设置数据缓存的上限为5
        maps = new LinkedHashMap<String, List<DataDict>>() {
            @Override
            protected boolean removeEldestEntry(Map.Entry<String, List<DataDict>> eldest) {
                return size() > 5;
            }
        };
        // Must exist before any load, since every load method calls showLoading on it first.
        iProgressListener = new IProgressListener(progressActivity);
        adapter = new MyAdapter(new ArrayList<DataDict>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(onItemClick);
        ctb_btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the panel without returning a result.
                SlidingMenuManager.finishSlidingMenuFragment(slidingMenuView, ReportListSlidingMenuFragment.this);
            }
        });
    }

    @Override
    public void onDestroy() {
        TaskUtils.stop(subscription);
        super.onDestroy();
    }

    /**
     * All three load methods share this observer, so success and retry handling are the same for
     * every org type.
     */
    ObserverImpl<List<DataDict>> dataResponse = new ObserverImpl<List<DataDict>>() {
        @Override
        protected void onSuccess(List<DataDict> data) {
            // A response that arrives after the fragment is destroyed is dropped.
            if (!isDestoryed()) {
                if (!CollectionUtils.isEmpty(data)) {
                    // The server list is changed in place. For example, [A, B] becomes [全部, A, B]
                    // and an empty list becomes [全部], so the "全部" row is always at position 0 with
                    // id "".
                    data.add(0, new DataDict("全部", ""));
                } else {
                    data.add(new DataDict("全部", ""));
                }
                // The list is cached under the parentOrgId current when the response arrives.
                maps.put(parentOrgId, data);
                adapter.setData(data);
                adapter.notifyDataSetChanged();
                iProgressListener.showContent();
            }
        }

        @Override
        protected void onFailed(RetrofitErrorType errorType, String e) {
            // The error view's click reruns the load that matches currentOrgType.
            iProgressListener.showError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (currentOrgType == 0) {//地区
                        loadAreaData();
                    } else if (currentOrgType == 1) {//分部
                        loadCityData();
                    } else if (currentOrgType == 2) {//校区
                        loadSchoolata();
                    }
                }
            });
        }
    };

    private AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Reads the tapped entry from the cache rather than the adapter, which relies on the
            // cache holding the displayed list for parentOrgId. Position 0 returns id "" for "全部".
            List<DataDict> entities = maps.get(parentOrgId);
            adapter.notifyDataSetChanged();
            SlidingMenuManager.finishSlidingMenuFragmentForResult(slidingMenuView, ReportListSlidingMenuFragment.this, requestCode, entities.get(position).getId(), entities.get(position).getName());
        }
    };

    @Override
    public View getView() {
        return view;
    }

    private class MyAdapter extends MyBaseAdapter<DataDict, MyViewHolder> {
        public MyAdapter(List<DataDict> mData) {
            super(mData);
        }

        @Override
        protected MyViewHolder getViewHolder() {
            return new MyViewHolder();
        }

        @Override
        protected View initView(MyViewHolder myViewHolder, int position, ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.smf_info_item_layout, parent, false);
            myViewHolder.tv_name = (TextView) view.findViewById(R.id.menu_item_txt);
            // Every row's name is drawn in the blue colour resource.
            myViewHolder.tv_name.setTextColor(context.getResources().getColor(R.color.blue));
            myViewHolder.selector = (TextView) view.findViewById(R.id.menu_item_value);
            return view;
        }

        @Override
        protected void setEntity(MyViewHolder myViewHolder, int position, View convertView, DataDict list) {
            myViewHolder.tv_name.setText(list.getName());
            // Shows the marker only on the row whose id equals currentSelectedOrg. For example,
            // when the selected id is "", the "全部" row is marked.
            if (list.getId() != null && list.getId().equals(currentSelectedOrg)) {
                myViewHolder.selector.setVisibility(View.VISIBLE);
            } else {
                myViewHolder.selector.setVisibility(View.GONE);
            }
        }
    }

    private class MyViewHolder extends MyBaseViewHolder {
        TextView tv_name;
        TextView selector;
    }
}
