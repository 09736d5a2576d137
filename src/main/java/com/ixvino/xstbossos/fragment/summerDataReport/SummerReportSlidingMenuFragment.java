/*
 * Runs a sliding-menu filter panel with a week row and one row per organization level. It loads
 * the logged-in user's organization types and keeps two filter sets, params and params2;
 * currentIndex, taken from the host on the first resume, picks which set is active. Tapping a row
 * opens listSlidingMenu2, and onSlidingReslut writes the chosen week or level back into the active
 * set. It also clears every level below the one that changed. Confirm snapshots the active set and
 * reports its week and deepest chosen value, while onStop rolls the active set back to the last
 * snapshot.
 */
package com.ixvino.xstbossos.fragment.summerDataReport;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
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
import com.ixvino.xstbossos.entity.IndexObj;
import com.ixvino.xstbossos.entity.OrganizationTypes;
import com.ixvino.xstbossos.entity.SummerReportSlidingMenuParam;
import com.ixvino.xstbossos.mvp.IProgressListener;
import com.ixvino.xstbossos.retrofit.http.ObserverImpl;
import com.ixvino.xstbossos.retrofit.http.RetrofitErrorType;
import com.ixvino.xstbossos.retrofit.http.RetrofitExcutor;
import com.ixvino.xstbossos.retrofit.http.Retrofitter;
import com.ixvino.xstbossos.utils.AppHelper;
import com.ixvino.xstbossos.utils.CommonUtil;
import com.ixvino.xstbossos.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class SummerReportSlidingMenuFragment extends SlidingMenuFragment {

    /**
     * Request key handed to listSlidingMenu2; onSlidingReslut matches it to route the picker's
     * result.
     */
    public static final String REQUEST_KEY_FORLIST = "request_key_forlist";
    /**
     * Host fragment, taken from slot 0 of the first onResume's arguments.
     */
    private Fragment fragment;

    public SummerReportSlidingMenuFragment() {
    }

    @Bind(R.id.menu_item_txt)
    TextView weekTips;
    @Bind(R.id.menu_item_value)
    TextView weekValue;

    @Bind(R.id.weekDay)
    LinearLayout weekDay;

    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.ctb_btn_back)
    public TextView ctb_btn_back;
    @Bind(R.id.ctb_btn_func)
    public TextView ctb_btn_func;

    @Bind(R.id.progressView)
    ProgressActivity progressView;
    private IProgressListener iprogressListener;

    // -1 while the week is being picked, otherwise the organization row being picked
    private int position;

    /**
     * Opens the week picker: position -1 marks the coming result as a week, and the active set's
     * current week is the only extra argument.
     */
    private View.OnClickListener enterSc = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            position = -1;
            SlidingMenuManager.startSlidingMenuFragmentForResult(context, slidingMenuView,
                    SummerReportSlidingMenuFragment.this,
                    listSlidingMenu2, REQUEST_KEY_FORLIST,
                    currentIndex.getIndex() == 0 ? params.getCurrentWeek() : params2.getCurrentWeek());
        }
    };
    private SummerReportListSlidingMenuFragment2 listSlidingMenu2;

    /**
     * Handles the organization-type reply and installs the data into both filter sets, their
     * restore snapshots and the list.
     */
    private ObserverImpl<CommonResponse<List<OrganizationTypes>>> currentOrgResponse = new ObserverImpl<CommonResponse<List<OrganizationTypes>>>() {
        @Override
        protected void onSuccess(CommonResponse<List<OrganizationTypes>> listCommonResponse) {
            // Stops a reply that arrives after destroy from touching released views.
            if (SummerReportSlidingMenuFragment.this.isDestoryed()) {
                return;
            }
            // A null list becomes an empty one, so addAll and the adapter always get a list.
            if (listCommonResponse.getData() == null) {
                listCommonResponse.setData(new ArrayList<OrganizationTypes>());
            }
            iprogressListener.showContent();

            // Both sets receive the same list here; the clones below replace each field and also
            // become the snapshots that onStop restores.
            List<OrganizationTypes> datas = new ArrayList<>();
            datas.addAll(listCommonResponse.getData());
            params.setValues(datas);
            params2.setValues(datas);

            try {
                params = params.clone();
                restoreParams = params.clone();
                params2 = params2.clone();
                restoreParams2 = params2.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }

            weekDay.setOnClickListener(enterSc);
            // The adapter and its click handler are made only on the first success. A later
            // success keeps the first adapter, which still holds the list from that first reply.
            if (adapter == null) {
                adapter = new MyAdapter(listCommonResponse.getData());
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (currentIndex.getIndex() == 0) {
                            // A lower level opens only once the level above has a value; for
                            // example, tapping row 2 while row 1's current value is empty shows
                            // the toast and returns.
                            if (position != 0 && StringUtils.isEmpty(params.getValues().get(position - 1).getCurrentValue())) {
                                ToastUtil.showMessage("请先选择上一层级组织架构");
                                return;
                            }
                            // Qualified with the outer class because the listener's parameter
                            // shadows the field. onSlidingReslut uses it to know which level the
                            // result is for.
                            SummerReportSlidingMenuFragment.this.position = position;
                            // Passes the row's org value, its current selection and the parent
                            // level's selection, which is empty for the top row.
                            SlidingMenuManager.startSlidingMenuFragmentForResult(context, slidingMenuView,
                                    SummerReportSlidingMenuFragment.this,
                                    listSlidingMenu2, REQUEST_KEY_FORLIST,
                                    params.getValues().get(position).getOrgValue(),
                                    params.getValues().get(position).getCurrentValue(),
                                    position == 0 ? "" : params.getValues().get(position - 1).getCurrentValue());
                        } else {
                            if (position != 0 && StringUtils.isEmpty(params2.getValues().get(position - 1).getCurrentValue())) {
                                ToastUtil.showMessage("请先选择上一层级组织架构");
                                return;
                            }
                            SummerReportSlidingMenuFragment.this.position = position;
                            SlidingMenuManager.startSlidingMenuFragmentForResult(context, slidingMenuView,
                                    SummerReportSlidingMenuFragment.this,
                                    listSlidingMenu2, REQUEST_KEY_FORLIST,
                                    params2.getValues().get(position).getOrgValue(),
                                    params2.getValues().get(position).getCurrentValue(),
                                    position == 0 ? "" : params2.getValues().get(position - 1).getCurrentValue());
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }

        @Override
        protected void onFailed(RetrofitErrorType errorType, String errorMsg) {
            // The error view's retry repeats the whole request through loadOrg.
            super.onFailed(errorType, errorMsg);
            iprogressListener.showError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadOrg();
                }
            });
        }
    };

    @Override
    public View onCreateView(Context context, final SlidingMenuView parent) {
        super.onCreateView(context, parent);
        orderManagerMenu = LayoutInflater.from(context).inflate(R.layout.smf_summer_report_list, parent, false);
        // Binding must come before initView, which sets text and listeners on the bound views.
        ButterKnife.bind(this, orderManagerMenu);
        initView();
        return orderManagerMenu;
    }

    /**
     * Resets every level after position to value "" and name "全部", walking up from the last. With
     * four levels and position 1, rows 3 and 2 are cleared. Nothing changes when position is the
     * last index or the list is empty.
     */
    private void clearDownOrg(int position) {
        if (currentIndex.getIndex() == 0) {
            if (!CollectionUtils.isEmpty(params.getValues()) && params.getValues().size() - 1 > position) {
                for (int i = params.getValues().size() - 1; i > position; i--) {
                    params.getValues().get(i).setCurrentValue("");
                    params.getValues().get(i).setCurrentName("全部");
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            if (!CollectionUtils.isEmpty(params2.getValues()) && params2.getValues().size() - 1 > position) {
                for (int i = params2.getValues().size() - 1; i > position; i--) {
                    params2.getValues().get(i).setCurrentValue("");
                    params2.getValues().get(i).setCurrentName("全部");
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }

    }

    @Override
    public void onResume(Object... args) {
        // Shows the active set's week, first filling it with the current summer week if it is
        // empty. If CommonUtil returns 7, the row shows "第7周".
        super.onResume(args);

        // args[0] must be an Object array with the host Fragment at index 0 and an IndexObj at
        // index 1; each is taken only on the first resume.
        Object[] slots = (Object[]) args[0];
        if (fragment == null) {
            fragment = (Fragment) slots[0];
        }
        if (currentIndex == null) {
            currentIndex = (IndexObj) slots[1];
        }

        // currentIndex stays null if the host's slot 1 is null; then the week row is left as it
        // is.
        if (currentIndex != null) {
            if (currentIndex.getIndex() == 0) {
                if (StringUtils.isEmpty(params.getCurrentWeek())) {
                    params.setCurrentWeek(String.valueOf(CommonUtil.getCurrentWeekForSummer()));
                }

                weekValue.setText("第" + params.getCurrentWeek() + "周");
            } else {
                if (StringUtils.isEmpty(params2.getCurrentWeek())) {
                    params2.setCurrentWeek(String.valueOf(CommonUtil.getCurrentWeekForSummer()));
                }
                weekValue.setText("第" + params2.getCurrentWeek() + "周");
            }

        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Subscription for the organization request; onDestroy stops it.
     */
    private Subscription excute;

    /**
     * Shows the loading state and then requests the organization types with the current user's
     * token; currentOrgResponse handles the outcome.
     */
    private void loadOrg() {
        iprogressListener.showLoading();
        excute = RetrofitExcutor.get().excute(
                Retrofitter.getIns().getProxy().currentLoginUserOrgType(
                        AppHelper.getIUser().getToken()
                ),
                currentOrgResponse
        );
    }

    /**
     * Sets up the picker fragment, progress listener, two empty filter sets with their snapshots
     * and both title-bar buttons. loadOrg runs last, because its reply handler needs the params
     * fields and iprogressListener to exist.
     */
    private void initView() {
        listSlidingMenu2 = new SummerReportListSlidingMenuFragment2();

        weekTips.setText("周期");

        iprogressListener = new IProgressListener(progressView);

        params = new SummerReportSlidingMenuParam();
        try {
            restoreParams = params.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        params2 = new SummerReportSlidingMenuParam();
        try {
            restoreParams2 = params2.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }


        // Back closes the panel without taking a snapshot of the current picks.
        ctb_btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SlidingMenuManager.finishSlidingMenuFragment(slidingMenuView, SummerReportSlidingMenuFragment.this);
            }
        });

        // Confirm does nothing until the adapter exists, that is, until the organization list has
        // loaded once. It then snapshots the active set, reports its week and deepest chosen value
        // to the listener, and closes the panel.
        ctb_btn_func.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter != null) {
                    onSaveInstanceState();

                    String value = "";

                    if (slidingMenuListener != null) {
                        SummerReportSlidingMenuParam paramTemp =
                                currentIndex.getIndex() == 0 ?
                                        params : params2;

                        // Scans from the deepest level upward; values ["A", "B", "", ""] report
                        // "B", and if no level has a value "" is reported.
                        for (int i = paramTemp.getValues().size() - 1; i >= 0; i--) {
                            if (!StringUtils.isEmpty(paramTemp.getValues().get(i).getCurrentValue())) {
                                value = paramTemp.getValues().get(i).getCurrentValue();
                                break;
                            }
                        }


                        slidingMenuListener.onSelector(
                                paramTemp.getCurrentWeek(),
                                value);
                    }
                    SlidingMenuManager.finishSlidingMenuFragment(slidingMenuView, SummerReportSlidingMenuFragment.this);

                }
            }
        });
        loadOrg();
    }

    /**
     * Filter set used when currentIndex's index is 0; params2 is used for any other index.
     * restoreParams and restoreParams2 are their last confirmed snapshots.
     */
    private SummerReportSlidingMenuParam params;
    private SummerReportSlidingMenuParam params2;
    private SummerReportSlidingMenuParam restoreParams;
    private SummerReportSlidingMenuParam restoreParams2;


    /**
     * Picks the active filter set. The click, render, result, stop and confirm code all read it,
     * so it must be set by onResume before they run.
     */
    private IndexObj currentIndex;

    @Override
    public View getView() {
        return orderManagerMenu;
    }

    @Override
    public void onStop() {
        // Replaces the active set with a clone of its snapshot, dropping picks made since the last
        // confirm or load.
        if (currentIndex.getIndex() == 0) {
            try {
                params = restoreParams.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        } else {
            try {
                params2 = restoreParams2.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSaveInstanceState() {
        // Snapshots only the active set; the confirm button calls this before reporting.
        if (currentIndex.getIndex() == 0) {
            try {
                restoreParams = params.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        } else {
            try {
                restoreParams2 = params2.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
    }

    private MyAdapter adapter;

    private View orderManagerMenu;

    @Override
    public void onSlidingReslut(String requestCode, String... result) {
        super.onSlidingReslut(requestCode, result);
        switch (requestCode) {
            case REQUEST_KEY_FORLIST:
                if (currentIndex.getIndex() == 0) {
                    if (position == -1) {
                        weekValue.setText("第" + result[0] + "周");
                        params.setCurrentWeek(result[0]);
                    } else {
                        params.getValues().get(position).setCurrentValue(result[0]);
                        params.getValues().get(position).setCurrentName(result[1]);
                        clearDownOrg(position);

                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    if (position == -1) {
                        weekValue.setText("第" + result[0] + "周");
                        params2.setCurrentWeek(result[0]);
                    } else {
                        params2.getValues().get(position).setCurrentValue(result[0]);
                        params2.getValues().get(position).setCurrentName(result[1]);
                        clearDownOrg(position);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }

                }
                break;
        }
    }

    /**
     * Holder for one organization row, bound to the row's label and value views.
     */
    public class MyViewHolder extends MyBaseViewHolder {
        @Bind(R.id.menu_item_txt)
        TextView menuTips;
        @Bind(R.id.menu_item_value)
        TextView menuValue;

        public void bindView(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Lists organization levels. Each row's label comes from the adapter's own data, but its value
     * comes from the active set's entry at the same position, so both lists must have the same
     * length and order.
     */
    public class MyAdapter extends MyBaseAdapter<OrganizationTypes, MyViewHolder> {

        public MyAdapter(List<OrganizationTypes> mData) {
            super(mData);
        }

        @Override
        protected MyViewHolder getViewHolder() {
            return new MyViewHolder();
        }

        @Override
        protected View initView(MyViewHolder myViewHolder, int position, ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_info_layout_3, parent, false);
            myViewHolder.bindView(view);
            return view;
        }

        @Override
        protected void setEntity(MyViewHolder myViewHolder, int position, View convertView, OrganizationTypes dataDict) {
            myViewHolder.menuTips.setText(dataDict.getOrgName());
            if (currentIndex.getIndex() == 0) {

                // The row's current name is shown, falling back to "全部" when no name is set.
                myViewHolder.menuValue.setText(StringUtils.nullStrToDefault(params.getValues().get(position).getCurrentName(), "全部"));
            } else {

                myViewHolder.menuValue.setText(StringUtils.nullStrToDefault(params2.getValues().get(position).getCurrentName(), "全部"));
            }

        }
    }


    @Override
    public void onDestroy() {
        // Stops any pending organization request before the base teardown, so its reply is not
        // delivered to this fragment.
        TaskUtils.stop(excute);
        super.onDestroy();
    }
}
