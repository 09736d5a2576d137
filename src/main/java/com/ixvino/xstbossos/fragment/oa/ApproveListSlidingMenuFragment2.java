/*
 * Shows a list of organizations fetched from the server, with a "全部" row that has an empty id
 * placed first. The row whose id equals the current schoolId is marked. onResume takes the
 * caller's school id and loads the list when it has no server rows yet. Tapping a row returns its
 * id and name to the caller under REQUEST_KEY_SCHOOLAREA and closes the panel. onDestroy
 * unsubscribes any pending request.
 */
package com.ixvino.xstbossos.fragment.oa;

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
import java.util.List;

import rx.Subscription;

public class ApproveListSlidingMenuFragment2 extends SlidingMenuFragment {

    @Bind(R.id.progressView)
    ProgressActivity progressActivity;
    @Bind(R.id.ctb_btn_back)
    TextView ctb_btn_back;
    @Bind(R.id.listView)
    ListView listView;
    private Subscription subscription;
    private View view;
    private IProgressListener iProgressListener;
    private List<OrganizationEntity> entities;
    private MyAdapter adapter;
    private String schoolId;
    private String requestCode;

    @Override
    public View onCreateView(Context context, SlidingMenuView parent) {
        super.onCreateView(context, parent);
        view = LayoutInflater.from(context).inflate(R.layout.smf_list_layout, parent, false);

        ButterKnife.bind(ApproveListSlidingMenuFragment2.this,view);
        initView();
        return view;
    }

    @Override
    public void onResume(Object... params) {
        super.onResume(params);
        // params[0] is the Object[] built by ApproveListSlidingMenuFragment, holding the current
        // school id ("" when none) at [0].
        Object[] obj= (Object[]) params[0];
        schoolId= (String) obj[0];
        requestCode=ApproveListSlidingMenuFragment.REQUEST_KEY_SCHOOLAREA;
        // A size of 1 means only the "全部" row is present, so loading is repeated. Otherwise a
        // redraw is enough to move the mark to the new schoolId.
        if (CollectionUtils.isEmpty(entities)||entities.size()<=1) {
            loadStuSchoolAreaData();
        }else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Empty because the choice is handed back as soon as a row is tapped, so there is no pending
     * state to discard or keep.
     */
    @Override
    public void onStop() {

    }

    @Override
    public void onSaveInstanceState() {

    }

    ObserverImpl<CommonResponse<List<OrganizationEntity>>> stuSchoolAreaData = new ObserverImpl<CommonResponse<List<OrganizationEntity>>>() {
        @Override
        protected void onSuccess(CommonResponse<List<OrganizationEntity>> result) {
            // The guard skips touching the views once the fragment is destroyed. The list is
            // cleared first so repeated loads never duplicate rows.
            if (!isDestoryed()) {
                entities.clear();
                entities.add(new OrganizationEntity("全部", ""));
                entities.addAll(result.getData());
                adapter.notifyDataSetChanged();
                iProgressListener.showContent();
            }
        }

        @Override
        protected void onFailed(RetrofitErrorType errorType, String errorMsg) {
            // The error view's retry click starts the same request again.
            iProgressListener.showError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadStuSchoolAreaData();
                }
            });
        }
    };

    private void loadStuSchoolAreaData() {
        iProgressListener.showLoading();
        // The subscription is kept so onDestroy can cancel the request.
        subscription = RetrofitExcutor.get().excute(Retrofitter.getIns().getProxy().getOrg(AppHelper.getIUser().getToken())
                , stuSchoolAreaData);
    }

    private void initView() {
        iProgressListener = new IProgressListener(progressActivity);
        // entities is handed to the adapter once and afterwards only changed in place, never
        // reassigned, with notifyDataSetChanged after each change.
        entities = new ArrayList<OrganizationEntity>();
        adapter = new MyAdapter(entities);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(onItemClick);
        ctb_btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SlidingMenuManager.finishSlidingMenuFragment(slidingMenuView, ApproveListSlidingMenuFragment2.this);
            }
        });
    }

    private AdapterView.OnItemClickListener onItemClick=new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // schoolId is updated and the list redrawn before the result is sent, so the mark
            // moves to the tapped row.
            schoolId = entities.get(position).getOrgId();
            adapter.notifyDataSetChanged();
            SlidingMenuManager.finishSlidingMenuFragmentForResult(slidingMenuView, ApproveListSlidingMenuFragment2.this, requestCode, entities.get(position).getOrgId(),entities.get(position).getOrgName());
        }
    };
    @Override
    public void onDestroy() {
        // subscription stays null if no load was ever started.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }
    @Override
    public View getView() {
        return view;
    }

    private class MyAdapter extends MyBaseAdapter<OrganizationEntity, MyViewHolder> {
        public MyAdapter(List<OrganizationEntity> mData) {
            super(mData);
        }

        @Override
        protected MyViewHolder getViewHolder() {
            return new MyViewHolder();
        }

        @Override
        protected View initView(MyViewHolder myViewHolder, int position, ViewGroup parent) {
            // menu_item_txt shows the name in blue, and menu_item_value is used only as the
            // selection marker.
            View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.smf_info_item_layout,parent,false);
            myViewHolder.tv_name= (TextView) view.findViewById(R.id.menu_item_txt);
            myViewHolder.tv_name.setTextColor(context.getResources().getColor(R.color.blue));
            myViewHolder.selector= (TextView) view.findViewById(R.id.menu_item_value);
            return view;
        }

        @Override
        protected void setEntity(MyViewHolder myViewHolder, int position, View convertView, OrganizationEntity list) {
            myViewHolder.tv_name.setText(list.getOrgName());
            // Comparison is null-safe on orgId. For example, with schoolId "" the "全部" row (orgId
            // "") shows its marker and all others hide it.
            if (list.getOrgId() != null && list.getOrgId().equals(schoolId)) {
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
