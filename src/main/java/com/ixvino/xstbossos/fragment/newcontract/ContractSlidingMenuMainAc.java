/*
 * Builds a sliding-menu filter panel for contract lists: a date range, three single-choice grids
 * (contract status, paid status, contract type) and a school picker. Each grid's chosen index
 * lives in the shared params object; the grid adapters read it to highlight a cell and the click
 * handlers write it. Pressing the function button copies the dates into params, snapshots params
 * into restoreParams and hands the chosen ids to slidingMenuListener. onStop resets params from
 * that snapshot, so choices never applied are dropped. The school is chosen in a second sliding
 * fragment, whose answer arrives in onSlidingReslut.
 */
package com.ixvino.xstbossos.fragment.newcontract;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.prileria.android.commonsuperclass.MyBaseAdapter;
import com.prileria.android.commonsuperclass.MyBaseViewHolder;
import com.prileria.android.utils.DateFormatUtils;
import com.prileria.android.utils.StringUtils;
import com.prileria.layouts.borderview.BorderRelativeLayout;
import com.prileria.layouts.slidingmenu.SlidingMenuFragment;
import com.prileria.layouts.slidingmenu.SlidingMenuManager;
import com.prileria.layouts.slidingmenu.SlidingMenuView;
import com.ixvino.xstbossos.R;
import com.ixvino.xstbossos.datatype.ContractPaidStatus;
import com.ixvino.xstbossos.datatype.ContractStatus;
import com.ixvino.xstbossos.datatype.ContractType;
import com.ixvino.xstbossos.entity.ContractSlidingMenuParams;
import com.ixvino.xstbossos.entity.DataDict;
import com.ixvino.xstbossos.inter.IOnParamChangedListener;
import com.ixvino.xstbossos.utils.CommonUtil;
import com.ixvino.xstbossos.utils.DateUtil;
import com.ixvino.xstbossos.utils.ToastUtil;
import com.ixvino.xstbossos.widget.PopWheelDatePickerYMDDelegate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ContractSlidingMenuMainAc extends SlidingMenuFragment {
    private View orderManagerMenu;

    @Bind(R.id.gv_1)
    public GridView gv_1;
    @Bind(R.id.gv_2)
    public GridView gv_2;
    @Bind(R.id.gv_3)
    public GridView gv_3;

    @Bind(R.id.ctb_btn_back)
    public TextView ctb_btn_back;
    @Bind(R.id.ctb_btn_func)
    public TextView ctb_btn_func;

    /**
     * Created on the first date tap and reused afterwards, so its host fragment and year range are
     * fixed at that moment.
     */
    private PopWheelDatePickerYMDDelegate dateDelegate;

    private MyAdapter adapter1, adapter2, adapter3;

    @Bind(R.id.et_1)
    public EditText et_1;
    @Bind(R.id.et_2)
    public EditText et_2;

    /**
     * The reset point: the defaults until the first apply, then the last applied filter. onStop
     * copies it back into params.
     */
    private ContractSlidingMenuParams restoreParams;

    /**
     * Live filter state, changed by grid taps and by the school result. Its three grid positions
     * index into the matching DataDict lists below.
     */
    private ContractSlidingMenuParams params;

    /**
     * Each list is filled once in initGv1, initGv2 or initGv3 with the all option first. Its order
     * must match the positions stored in params.
     */
    private List<DataDict> contractStatusData, moneyStatusData, contractTypeData;

    @Bind(R.id.schoolContainer)
    BorderRelativeLayout schoolContainer;
    @Bind(R.id.schoolValue)
    TextView schoolValue;

    /**
     * Request key handed to the school list fragment and matched again in onSlidingReslut.
     */
    public static final String REQUEST_KEY_SCHOOL = "request_key_school";

    /**
     * Host fragment taken from onResume. The date picker is built with it, so a date tap is
     * expected only after onResume has run.
     */
    private Fragment fragment;
    /**
     * The date field tapped last. The picker callback writes into whichever field this holds when
     * a date is picked.
     */
    private EditText currentFcouse;

    private ContractSlidingMenuListAc listAc;

    @Override
    public View onCreateView(Context context, SlidingMenuView slidingMenuView) {
        // The layout is inflated without attaching it to slidingMenuView. Binding must come before
        // initView, because initView uses the bound fields.
        super.onCreateView(context, slidingMenuView);
        orderManagerMenu = LayoutInflater.from(context).inflate(R.layout.smf_contract_list,
                slidingMenuView, false);
        ButterKnife.bind(this, orderManagerMenu);
        initView();
        return orderManagerMenu;
    }

    @Override
    public void onResume(Object... keepObjs) {
        super.onResume(keepObjs);
        // keepObjs[0] must itself be an Object[] whose first item is the host Fragment, or the
        // casts below fail.
        Object[] items = (Object[]) keepObjs[0];
        // Redraws the grids and reloads the date and school fields from params. onStop may have
        // reset params, so the panel shows the last applied filter.
        adapter1.notifyDataSetChanged();
        adapter2.notifyDataSetChanged();
        adapter3.notifyDataSetChanged();
        et_1.setText(params.getMinTime() == null ? "" : params.getMinTime());
        et_2.setText(params.getMaxTime() == null ? "" : params.getMaxTime());
        schoolValue.setText(StringUtils.isEmpty(params.getSelectedSchoolName()) ? "全部" : params.getSelectedSchoolName());
        fragment = (Fragment) items[0];
    }

    private void initView() {
        // Defaults run from the first day of the current month to today, as DateUtil gives them.
        // The clone taken here becomes restoreParams.
        params = new ContractSlidingMenuParams();
        try {
            params.setMinTime(DateUtil.getMonthFirstDate());
            params.setMaxTime(DateUtil.getDate());
            restoreParams = (ContractSlidingMenuParams) params.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        // One list fragment instance is reused for every school request.
        listAc = new ContractSlidingMenuListAc();

        initGv1();

        initGv2();

        initGv3();

        ctb_btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SlidingMenuManager.finishSlidingMenuFragment(slidingMenuView, ContractSlidingMenuMainAc.this);
            }
        });
        ctb_btn_func.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyBord();

                // The range check runs only when both fields have text, and it compares the texts
                // as strings. If it fails, a toast is shown and nothing is saved, sent or closed.
                if (!StringUtils.isEmpty(et_1.getText().toString()) && !StringUtils.isEmpty(et_2.getText().toString())) {
                    if (et_1.getText().toString().compareTo(et_2.getText().toString()) > 0) {
                        ToastUtil.showMessage("输入最大值必须大于最小值!!");
                        return;
                    }
                }

                // Saved before notifying, so restoreParams already holds this filter when onStop
                // later resets params.
                saveStatus();

                if (slidingMenuListener != null) {
                    // Arguments in order: min date text, max date text, then the ids of the chosen
                    // contract type, contract status and paid status, then the school id. The last
                    // argument is always null.
                    slidingMenuListener.onSelector(et_1.getText().toString(), et_2.getText().toString(),
                            contractTypeData.get(params.getContract_type_pos()).getId(),
                            contractStatusData.get(params.getContract_status_pos()).getId(),
                            moneyStatusData.get(params.getMoney_status_pos()).getId(),
                            params.getSelectedSchool(), null);
                }
                // Closes the panel whether or not a listener is set.
                SlidingMenuManager.finishSlidingMenuFragment(slidingMenuView, ContractSlidingMenuMainAc.this);
            }
        });

        orderManagerMenu.findViewById(R.id.container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyBord();
            }
        });

        // Not focusable, so a tap opens the date picker instead of the keyboard. The fields get
        // their text only through selectDate and params.
        et_1.setFocusable(false);
        et_2.setFocusable(false);
        et_1.setOnClickListener(selectDate);
        et_2.setOnClickListener(selectDate);

        schoolContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current school id along with the request. The answer comes back to
                // onSlidingReslut under REQUEST_KEY_SCHOOL.
                SlidingMenuManager.startSlidingMenuFragmentForResult(
                        context,
                        slidingMenuView,
                        ContractSlidingMenuMainAc.this,
                        listAc,
                        REQUEST_KEY_SCHOOL,
                        ContractSlidingMenuListAc.RequestType.school,
                        params.getSelectedSchool());
            }
        });
    }

    /**
     * Builds three options at positions 0, 1 and 2: ContractPaidStatus all, paying and paied. A
     * tap stores the position in params and redraws the grid so the highlight moves.
     */
    private void initGv2() {
        moneyStatusData = new ArrayList<>();
        DataDict dd_all2 = new DataDict();
        dd_all2.setId(ContractPaidStatus.all.value);
        dd_all2.setName(ContractPaidStatus.all.name);
        moneyStatusData.add(dd_all2);
        DataDict dd_money = new DataDict();
        dd_money.setId(ContractPaidStatus.paying.value);
        dd_money.setName(ContractPaidStatus.paying.name);
        moneyStatusData.add(dd_money);
        DataDict dd_zf = new DataDict();
        dd_zf.setId(ContractPaidStatus.paied.value);
        dd_zf.setName(ContractPaidStatus.paied.name);
        moneyStatusData.add(dd_zf);

        adapter2 = new MyAdapter(moneyStatusData, GroupType.moneyStatus);
        gv_2.setAdapter(adapter2);

        gv_2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                params.setMoney_status_pos(position);
                adapter2.notifyDataSetChanged();
            }
        });
    }

    /**
     * Builds six contract types at positions 0 to 5, with ALL at 0. A tap stores the position and
     * redraws the grid.
     */
    private void initGv3() {
        contractTypeData = new ArrayList<>();
        DataDict dd_all3 = new DataDict();
        dd_all3.setId(ContractType.ALL.value);
        dd_all3.setName(ContractType.ALL.name);
        contractTypeData.add(dd_all3);

        DataDict dd_1 = new DataDict();
        dd_1.setId(ContractType.NEW_CONTRACT.value);
        dd_1.setName(ContractType.NEW_CONTRACT.name);
        contractTypeData.add(dd_1);

        DataDict dd_2 = new DataDict();
        dd_2.setId(ContractType.RE_CONTRACT.value);
        dd_2.setName(ContractType.RE_CONTRACT.name);
        contractTypeData.add(dd_2);

        DataDict dd_3 = new DataDict();
        dd_3.setId(ContractType.INTRODUCE_CONTRACT.value);
        dd_3.setName(ContractType.INTRODUCE_CONTRACT.name);
        contractTypeData.add(dd_3);

        DataDict dd_4 = new DataDict();
        dd_4.setId(ContractType.TRIAL_CONTRACT.value);
        dd_4.setName(ContractType.TRIAL_CONTRACT.name);
        contractTypeData.add(dd_4);

        DataDict dd_5 = new DataDict();
        dd_5.setId(ContractType.FREE_CONTRACT.value);
        dd_5.setName(ContractType.FREE_CONTRACT.name);
        contractTypeData.add(dd_5);

        adapter3 = new MyAdapter(contractTypeData, GroupType.contractType);
        gv_3.setAdapter(adapter3);

        gv_3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                params.setContract_type_pos(position);
                adapter3.notifyDataSetChanged();
            }
        });
    }

    /**
     * Builds five contract statuses at positions 0 to 4: ALL, NEW, NORMAL, CANCELED, FINISHED. A
     * tap stores the position and redraws the grid.
     */
    private void initGv1() {
        contractStatusData = new ArrayList<>();
        DataDict dd_all = new DataDict();
        dd_all.setId(ContractStatus.ALL.value);
        dd_all.setName(ContractStatus.ALL.name);
        contractStatusData.add(dd_all);
        DataDict dd_new = new DataDict();
        dd_new.setId(ContractStatus.NEW.value);
        dd_new.setName(ContractStatus.NEW.name);
        contractStatusData.add(dd_new);
        DataDict dd_nor = new DataDict();
        dd_nor.setId(ContractStatus.NORMAL.value);
        dd_nor.setName(ContractStatus.NORMAL.name);
        contractStatusData.add(dd_nor);
        DataDict dd_canceld = new DataDict();
        dd_canceld.setId(ContractStatus.CANCELED.value);
        dd_canceld.setName(ContractStatus.CANCELED.name);
        contractStatusData.add(dd_canceld);
        DataDict dd_fin = new DataDict();
        dd_fin.setId(ContractStatus.FINISHED.value);
        dd_fin.setName(ContractStatus.FINISHED.name);
        contractStatusData.add(dd_fin);
        adapter1 = new MyAdapter(contractStatusData, GroupType.contractStatus);
        gv_1.setAdapter(adapter1);

        gv_1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                params.setContract_status_pos(position);
                adapter1.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onSlidingReslut(String requestCode, String... results) {
        super.onSlidingReslut(requestCode, results);
        switch (requestCode) {
            // results[0] is the school id and results[1] its display name; other request codes are
            // ignored. Both are stored only in params, so onStop reverts them unless the filter is
            // applied first.
            case REQUEST_KEY_SCHOOL:
                schoolValue.setText(results[1]);
                params.setSelectedSchool(results[0]);
                params.setSelectedSchoolName(results[1]);
                break;
        }
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public View getView() {
        return orderManagerMenu;
    }

    /**
     * Drops unapplied choices by resetting params from the last snapshot. After an apply, the
     * snapshot matches params, so nothing is lost.
     */
    @Override
    public void onStop() {
        restoreStatus();
    }

    private void restoreStatus() {
        try {
            params = (ContractSlidingMenuParams) restoreParams.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        hideKeyBord();
    }

    /**
     * Closes the keyboard only for whichever date field has focus. If neither has focus, nothing
     * happens.
     */
    private void hideKeyBord() {
        if (et_1.isFocused()) {
            CommonUtil.hideKeyboard(et_1);
        } else if (et_2.isFocused()) {
            CommonUtil.hideKeyboard(et_2);
        }
    }

    /**
     * Stores the field texts as the dates, even when they are empty, then takes the new snapshot.
     */
    private void saveStatus() {
        params.setMinTime(et_1.getText().toString());
        params.setMaxTime(et_2.getText().toString());

        try {
            restoreParams = (ContractSlidingMenuParams) params.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

    public class MyViewHolder extends MyBaseViewHolder {
        TextView button;
    }

    private enum GroupType {
        contractStatus, moneyStatus, contractType
    }

    /**
     * One adapter serves each grid. groupType picks which params position marks the highlighted
     * cell.
     */
    public class MyAdapter extends MyBaseAdapter<DataDict, MyViewHolder> {
        private GroupType groupType;

        public MyAdapter(List<DataDict> mData, GroupType groupType) {
            super(mData);
            this.groupType = groupType;
        }

        @Override
        protected MyViewHolder getViewHolder() {
            return new MyViewHolder();
        }

        @Override
        protected View initView(MyViewHolder x, int position, ViewGroup parent) {
            // Each cell is a plain centered TextView. Its 5dp vertical padding is converted to
            // pixels for the screen.
            x.button = new TextView(parent.getContext());
            x.button.setGravity(Gravity.CENTER);
            x.button.setBackgroundResource(R.drawable.bg_rec_selector);
            x.button.setPadding(0, CommonUtil.dip2px(context, 5), 0, CommonUtil.dip2px(context, 5));
            return x.button;
        }

        @Override
        protected void setEntity(MyViewHolder x, int position, View v, DataDict obj) {
            x.button.setText(obj.getName());

            // Both branches of setBackgroud set the background and the text color, so a cell
            // always matches the current selection whatever it showed before.
            if (groupType == GroupType.contractStatus) {
                setBackgroud(x, params.getContract_status_pos(), position);
            } else if (groupType == GroupType.moneyStatus) {
                setBackgroud(x, params.getMoney_status_pos(), position);
            } else if (groupType == GroupType.contractType) {
                setBackgroud(x, params.getContract_type_pos(), position);
            }
        }

        /**
         * Example: with a contract status position of 2, the cell at position 2 gets the rounded
         * shape and white text. Every other cell gets the selector background and the
         * huise_text_color color.
         */
        private void setBackgroud(MyViewHolder viewHolder, int posItem, int iteratePos) {
            if (posItem == iteratePos) {
                viewHolder.button.setBackgroundResource(R.drawable.bg_roundconner_base_shape);
                viewHolder.button.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                viewHolder.button.setBackgroundResource(R.drawable.bg_rec_selector);
                viewHolder.button.setTextColor(context.getResources().getColor(R.color.huise_text_color));
            }
        }
    }

    /**
     * Shared by both date fields. The tapped view is recorded so the single picker knows which
     * field to fill.
     */
    private View.OnClickListener selectDate = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            currentFcouse = (EditText) v;
            if (dateDelegate == null) {
                // The picker spans the current year and the year after it, counted when the
                // delegate is first built.
                int year = Calendar.getInstance().get(Calendar.YEAR);
                dateDelegate = new PopWheelDatePickerYMDDelegate(fragment, year, year + 1, new IOnParamChangedListener<Long>() {
                    @Override
                    public void onParamChanged(Long param) {
                        // The picked time in milliseconds is formatted by formatYYYYMMDD and
                        // written into the field tapped last.
                        currentFcouse.setText(DateFormatUtils.formatYYYYMMDD(new Date(param)));
                    }
                }, "日期");
            }

            dateDelegate.pop();
        }
    };
}
