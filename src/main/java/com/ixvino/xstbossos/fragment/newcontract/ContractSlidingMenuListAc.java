/*
 * Shows a sliding-menu list of choices, currently campuses, headed by a default entry with an
 * empty id, and returns the tapped entry's id and name to the caller. onCreateView inflates the
 * layout, binds the views and builds the list, adapter and cache. Each later onResume resets the
 * list, reads the request type and preselected id from its arguments, and fills the list from the
 * in-memory cache or from a Retrofit request. A successful response fills the cache, and later
 * resumes of the same instance reuse it.
 */
package com.ixvino.xstbossos.fragment.newcontract;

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

public class ContractSlidingMenuListAc extends SlidingMenuFragment {


    @Bind(R.id.ctb_btn_back)
    public TextView ctb_btn_back;
    @Bind(R.id.listView)
    public ListView listView;


    private View view;
    @Bind(R.id.progressView)
    ProgressActivity progressActivity;
    private MyAdapter adapter;
    private IProgressListener iProgressListener;

    private List<DataDict> list;
    private Subscription subscription;

    /**
     * Set in onResume; the retry handler in onFailed reloads only while this is school.
     */
    private RequestType currentOrgType;
    /**
     * Id of the entry to preselect; it is an empty string when none is given, and notifyData then
     * keeps the default entry selected.
     */
    private String currentSelectedOrg;

    /**
     * Adapter position of the row whose selector is shown; 0 is the default entry added by
     * resetData.
     */
    private int selectedPos;
    /**
     * Result key passed, together with the chosen id and name, to
     * finishSlidingMenuFragmentForResult; onResume sets it to the school key.
     */
    private String requestCode;

    public enum RequestType {
        school
    }


    @Override
    public View onCreateView(Context context, SlidingMenuView parent) {
        super.onCreateView(context, parent);
        view = LayoutInflater.from(context).inflate(R.layout.smf_list_layout, parent, false);
        ButterKnife.bind(this, view);
        // initView needs the bound fields, so it must follow ButterKnife.bind; it also creates the
        // list, adapter and cache that onResume relies on.
        initView();

        return view;
    }


    @Override
    public void onResume(Object... args) {
        super.onResume(args);

        // args[0] must be an Object[]; the list is loaded only when it holds exactly two items, a
        // RequestType and a String id, and a null id becomes an empty string.
        Object[] slots = (Object[]) args[0];
        // The reset runs before any load, so a repeated resume does not append onto the entries
        // from the previous one.
        resetData();


        if (slots.length == 2) {
            currentOrgType = (RequestType) slots[0];
            if (slots.length > 1) {
                currentSelectedOrg = StringUtils.nullStrToDefault((String) slots[1], "");
            }


            if (currentOrgType == RequestType.school) {
                requestCode = "request_key_school";
                loadSchoolata();
            }
        }
    }

    /**
     * Leaves only the default entry, with an empty id, at position 0 and scrolls to it.
     */
    private void resetData() {
        selectedPos = 0;
        list.clear();
        list.add(new DataDict("全部", ""));
        adapter.notifyDataSetChanged();
        listView.setSelection(selectedPos);
    }

    private void loadSchoolata() {
        // A non-empty cache is shown at once; otherwise the loading view appears and getCampus is
        // called with the user's token, with dataResponse receiving the answer.
        if (!loadByCach()) {
            // 加载中...
            iProgressListener.showLoading();
            // 加载数据......
            subscription = RetrofitExcutor.get().excute(
                    Retrofitter.getIns().getProxy().getCampus(
                            AppHelper.getIUser().getToken()
                    ), dataResponse);
        }
    }

    private boolean loadByCach() {
        if (!CollectionUtils.isEmpty(dataCach)) {
            notifyData(dataCach);
            return true;
        }
        return false;
    }

    private void notifyData(List<DataDict> t) {
        list.addAll(t);
        // Finds the preselected id among the new items; if there is no match or the id is empty,
        // selectedPos stays 0, the default entry.
        for (int i = 0; i < t.size(); i++) {
            if (!StringUtils.isEmpty(currentSelectedOrg))
                if (t.get(i).getId()
                        .equals(currentSelectedOrg)) {
                    // Plus one because list position 0 holds the default entry: a match at index 2
                    // of t sits at list position 3, so selectedPos becomes 3.
                    selectedPos = i + 1;
                    break;
                }
        }

        adapter.notifyDataSetChanged();
        listView.setSelection(selectedPos);
        iProgressListener.showContent();
    }

    /**
     * Created once in initView and refilled only by a successful response, so later resumes of
     * this instance skip the network call.
     */
    private List<DataDict> dataCach;

    private void initView() {
        iProgressListener = new IProgressListener(progressActivity);
        dataCach = new ArrayList<>();
        list = new ArrayList<>();
        adapter = new MyAdapter(list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(onItemClick);

        ctb_btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the menu without returning a result.
                SlidingMenuManager.finishSlidingMenuFragment(slidingMenuView, ContractSlidingMenuListAc.this);
            }
        });
    }


    private AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The tapped row's id and name, including the empty id of the default entry, are
            // returned under requestCode as the menu closes.
            currentSelectedOrg = list.get(position).getId();
            adapter.notifyDataSetChanged();

            SlidingMenuManager.finishSlidingMenuFragmentForResult(slidingMenuView, ContractSlidingMenuListAc.this, requestCode, list.get(position).getId(), list.get(position).getName());
        }
    };

    @Override
    public void onDestroy() {
        TaskUtils.stop(subscription);
    }

    @Override
    public View getView() {
        return view;
    }


    ObserverImpl<List<DataDict>> dataResponse = new ObserverImpl<List<DataDict>>() {
        @Override
        protected void onSuccess(List<DataDict> result) {
            // Responses that arrive after destruction are dropped; otherwise the result replaces
            // the cache before it is shown.
            if (!isDestoryed()) {
                if (result != null) {
                    dataCach.clear();
                    dataCach.addAll(result);
                    notifyData(result);
                }
            }
        }

        @Override
        protected void onFailed(RetrofitErrorType errorType, String errorMsg) {
            // The error view's retry button runs the same load again for the school type.
            iProgressListener.showError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (currentOrgType == RequestType.school) {
                        loadSchoolata();
                    }
                }
            });
        }
    };

    //ListView 的 Item 基本属性定义如下：-----------------------------------------------------------------------------------------------
    /**
     * 列表 Item 的 View 属性声明
     */
    private class MyViewHolder extends MyBaseViewHolder {

        /**
         * 标题 Item
         */
        TextView tv_name;

        /**
         * 对应内容 Item
         */
        TextView selector;
    }

    /**
     * 列表 Item 的 View 实例化，属性实例赋值
     */
    private class MyAdapter extends MyBaseAdapter<DataDict, MyViewHolder> {

        /**
         * 构造函数
         */
        public MyAdapter(List<DataDict> mData) {
            super(mData);
        }

        /**
         * 获得 MyViewHolder 的实例化
         */
        @Override
        protected MyViewHolder getViewHolder() {
            return new MyViewHolder();
        }

        /**
         * View 的具体实现方法，需要 MyViewHolder 提供支持
         */
        @Override
        protected View initView(MyViewHolder myViewHolder, int position, ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.smf_info_item_layout, parent, false);
            myViewHolder.tv_name = (TextView) view.findViewById(R.id.menu_item_txt);
            myViewHolder.tv_name.setTextColor(context.getResources().getColor(R.color.base_color));
            myViewHolder.selector = (TextView) view.findViewById(R.id.menu_item_value);
            return view;
        }

        @Override
        protected void setEntity(MyViewHolder myViewHolder, int position, View convertView, DataDict entity) {
            myViewHolder.tv_name.setText(entity.getName());
            // Only the row at selectedPos shows its selector text; every other row hides it.
            if (position == selectedPos) {
                myViewHolder.selector.setVisibility(View.VISIBLE);
            } else {
                myViewHolder.selector.setVisibility(View.GONE);
            }
        }
    }


}
