/*
 * Builds a sliding filter menu for a data report, and its layout depends on which report mode the
 * host passes in. Modes 0 and 1 show a start and end date plus a grid of status levels, and their
 * choices live in params and params2. Mode 2 shows a month plus a chain of area, city and school
 * pickers, and those choices live in params3. Every working parameter object has a cloned snapshot
 * beside it. Confirming copies the fields into the working object, snapshots it and notifies
 * slidingMenuListener. onStop restores the working object from its snapshot, so changes that were
 * never confirmed are discarded. Area, city and school are chosen in a second sliding menu, and
 * its result comes back through onSlidingReslut.
 */
package com.ixvino.xstbossos.fragment.datareport;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.prileria.android.commonsuperclass.MyBaseAdapter;
import com.prileria.android.commonsuperclass.MyBaseViewHolder;
import com.prileria.android.utils.StringUtils;
import com.prileria.layouts.borderview.BorderRelativeLayout;
import com.prileria.layouts.slidingmenu.SlidingMenuFragment;
import com.prileria.layouts.slidingmenu.SlidingMenuManager;
import com.prileria.layouts.slidingmenu.SlidingMenuView;
import com.ixvino.xstbossos.R;
import com.ixvino.xstbossos.entity.IndexObj;
import com.ixvino.xstbossos.entity.ReportSlidingMenuParam;
import com.ixvino.xstbossos.entity.ReportSlidingMenuParam2;
import com.ixvino.xstbossos.entity.TongJiLevelEntity;
import com.ixvino.xstbossos.inter.IOnParamChangedListener;
import com.ixvino.xstbossos.utils.CommonUtil;
import com.ixvino.xstbossos.utils.DateUtil;
import com.ixvino.xstbossos.utils.ToastUtil;
import com.ixvino.xstbossos.widget.PopWheelDatePickerYMDDelegate;
import com.ixvino.xstbossos.widget.PopWheelMonthPickerYMDelegate;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * description: 左侧筛选
 */
public class ReportDetailSlidingMenuFragment extends SlidingMenuFragment {
    /**
     * Request code sent when the area, city or school list menu is opened; onSlidingReslut acts
     * only on results that carry it.
     */
    public static final String REQUEST_KEY_FORLIST = "request_key_forlist";

    /**
     * Root view inflated in onCreateView; getView returns it, and initView searches it for the
     * blank container.
     */
    private View orderManagerMenu;

    private MyAdapter adapter;

    @Bind(R.id.sliding_menu_side1)
    LinearLayout slidingMenuSide1;
    @Bind(R.id.sliding_menu_side2)
    LinearLayout slidingMenuSide2;

    @Bind(R.id.areaValue)
    TextView areaValue;
    @Bind(R.id.areaContainer)
    BorderRelativeLayout areaContainer;
    @Bind(R.id.cityValue)
    TextView cityValue;
    @Bind(R.id.cityContainer)
    BorderRelativeLayout cityContainer;
    @Bind(R.id.schoolValue)
    TextView schoolValue;
    @Bind(R.id.schoolContainer)
    BorderRelativeLayout schoolContainer;
    @Bind(R.id.gv_1)
    public GridView gridView;
    @Bind(R.id.ctb_btn_back)
    public TextView ctb_btn_back;
    @Bind(R.id.ctb_btn_func)
    public TextView ctb_btn_func;

    @Bind(R.id.et_1)
    public EditText et_1;
    @Bind(R.id.et_2)
    public EditText et_2;
    @Bind(R.id.et_3)
    public EditText monthEdit;

    @Bind(R.id.reset_month)
    public TextView clearMonth;
    @Bind(R.id.clear_msg)
    public TextView clearDate;

    /**
     * These four fields are filled from the host's slots on the first onResume and are kept after
     * that, because each one is assigned only while still null or empty.
     */
    private Fragment fragment;
    private List<TongJiLevelEntity.LevelEntity> entities;
    private String defaultLevel;            //默认哪个status
    private IndexObj currentIndex;

    private PopWheelMonthPickerYMDelegate monthDelegate;
    private PopWheelDatePickerYMDDelegate dateDelegate;

    /**
     * Working selections edited while the menu is open: params for mode 0, params2 for mode 1,
     * params3 for mode 2.
     */
    private ReportSlidingMenuParam params;
    private ReportSlidingMenuParam params2;
    private ReportSlidingMenuParam2 params3;

    /**
     * Clones taken from the working selections at the last confirm, or at creation before any
     * confirm; onStop copies them back to undo edits.
     */
    private ReportSlidingMenuParam restoreParams;
    private ReportSlidingMenuParam restoreParams2;
    private ReportSlidingMenuParam2 restoreParam3;

    /**
     * Which date field the shared date picker should write into, set on every tap of et_1 or et_2.
     */
    private EditText currentFcouse;
    /**
     * Default month and date range, computed once in onResume; the reset links restore these
     * values.
     */
    private String initialMonth;
    private String initialStartDate;
    private String initialEndDate;

    private ReportListSlidingMenuFragment listSlidingMenu;
    private int currentListType;       //当前选择的是哪个栏位（大区，城市，中心）

    @SuppressWarnings("deprecation")
    @Override
    public View onCreateView(Context context, SlidingMenuView slidingMenuView) {
        // Binding has to happen before initView, because initView sets listeners and text on the
        // bound fields.
        super.onCreateView(context, slidingMenuView);
        orderManagerMenu = LayoutInflater.from(context).inflate(R.layout.smf_report_list, slidingMenuView, false);
        ButterKnife.bind(this, orderManagerMenu);
        initView();
        return orderManagerMenu;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onResume(Object... args) {
        super.onResume(args);
        Object[] slots = (Object[]) args[0];
        if (null == fragment)
            fragment = (Fragment) slots[0];
        if (null == entities)
            entities = (List<TongJiLevelEntity.LevelEntity>) slots[1];

        // Runs only while defaultLevel is empty, so normally on the first resume. It finds the
        // index of the level whose id equals the default. For example, with ids A, B, C and a
        // default of B, status_pos becomes 1. It writes that index into both working objects and
        // both snapshots, so a later onStop does not undo it. If the id matches nothing,
        // status_pos keeps its starting value.
        if (StringUtils.isEmpty(defaultLevel)) {
            defaultLevel = (String) slots[2];
            for (int i = 0; i < entities.size(); i++) {
                if (defaultLevel.equals(entities.get(i).getId())) {
                    params.setStatus_pos(i);
                    params2.setStatus_pos(i);
                    restoreParams.setStatus_pos(i);
                    restoreParams2.setStatus_pos(i);
                }
            }
        }

        if (null == currentIndex)
            currentIndex = (IndexObj) slots[3];
        // Only mode 2 shows the month and organisation panel; every other index shows the date and
        // status panel.
        if (currentIndex.getIndex() == 2) {
            slidingMenuSide1.setVisibility(View.GONE);
            slidingMenuSide2.setVisibility(View.VISIBLE);
        } else {
            slidingMenuSide1.setVisibility(View.VISIBLE);
            slidingMenuSide2.setVisibility(View.GONE);
        }

        // Both dates are filled together and only when both are empty, so the default range is
        // computed once and then kept.
        if (StringUtils.isEmpty(initialStartDate) && StringUtils.isEmpty(initialEndDate)) {
            initialStartDate = DateUtil.getMonthFirstDate();
            initialEndDate = DateUtil.getCurrentDate();
        }
        if (StringUtils.isEmpty(initialMonth))
            initialMonth = DateUtil.getLastMonth();
        // Each field shows the value saved in the active mode's parameters, and falls back to the
        // default when that value is empty. On the first open params has no start date, so et_1
        // shows initialStartDate.
        if (currentIndex.getIndex() == 0) {
            et_1.setText(StringUtils.isEmpty(params.getStartDate()) ? initialStartDate : params.getStartDate());
            et_2.setText(StringUtils.isEmpty(params.getEndDate()) ? initialEndDate : params.getEndDate());
        } else if (currentIndex.getIndex() == 1) {
            et_1.setText(StringUtils.isEmpty(params2.getStartDate()) ? initialStartDate : params2.getStartDate());
            et_2.setText(StringUtils.isEmpty(params2.getEndDate()) ? initialEndDate : params2.getEndDate());
        } else if (currentIndex.getIndex() == 2) {
            monthEdit.setText(StringUtils.isEmpty(params3.getMonth()) ? initialMonth : params3.getMonth());
            areaValue.setText(StringUtils.isEmpty(params3.getSelectedAreaName()) ? "全部" : params3.getSelectedAreaName());
            cityValue.setText(StringUtils.isEmpty(params3.getSelectedCityName()) ? "全部" : params3.getSelectedCityName());
            schoolValue.setText(StringUtils.isEmpty(params3.getSelectedSchoolName()) ? "全部" : params3.getSelectedSchoolName());
        }

        // The adapter and click listener are created only once. A tap stores the tapped position
        // as status_pos for mode 0 or 1 and redraws the grid, so the highlight moves. In mode 2 a
        // tap changes nothing.
        if (null == adapter) {
            adapter = new MyAdapter(entities);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (currentIndex.getIndex() == 0) {
                        params.setStatus_pos(position);
                    } else if (currentIndex.getIndex() == 1) {
                        params2.setStatus_pos(position);
                    }
                    adapter.notifyDataSetChanged();
                }
            });
        }
        // Redraws on every resume, because onStop may have replaced params or params2 with a
        // snapshot holding a different status_pos.
        adapter.notifyDataSetChanged();
    }

    private void initView() {
        // One list menu instance is reused for all three organisation levels; currentListType
        // records which level was asked for.
        listSlidingMenu = new ReportListSlidingMenuFragment();    //二级左侧滑动

        areaValue.setText("全部");
        cityValue.setText("全部");
        schoolValue.setText("全部");

        // Each snapshot starts as a clone of a fresh parameter object, so cancelling before the
        // first confirm goes back to the initial state.
        params = new ReportSlidingMenuParam();
        try {
            restoreParams = (ReportSlidingMenuParam) params.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        params2 = new ReportSlidingMenuParam();
        try {
            restoreParams2 = (ReportSlidingMenuParam) params2.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        params3 = new ReportSlidingMenuParam2();
        try {
            restoreParam3 = (ReportSlidingMenuParam2) params3.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        // Closes the menu without calling onSaveInstanceState, so nothing entered is copied into
        // the snapshots.
        ctb_btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SlidingMenuManager.finishSlidingMenuFragment(slidingMenuView, ReportDetailSlidingMenuFragment.this);
            }
        });

        // Confirm order: hide the keyboard, copy the fields into the working parameters and
        // snapshot them, report the choice to the listener if one is set, then close the menu.
        ctb_btn_func.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyBord();
                onSaveInstanceState();
                if (null != slidingMenuListener) {
                    if (currentIndex.getIndex() == 2) {
                        // Mode 2 reports the month text and the ids of the selected area, city and
                        // school; unselected levels are empty strings.
                        slidingMenuListener.onSelector(monthEdit.getText().toString(), params3.getSelectedArea(), params3.getSelectedCity(), params3.getSelectedSchool());
                    } else {
                        // Other modes report the two date texts and the id of the status level at
                        // the active mode's status_pos: params for mode 0 and params2 for
                        // everything else.
                        slidingMenuListener.onSelector(et_1.getText().toString(), et_2.getText().toString(), entities.get(currentIndex.getIndex() == 0 ? params.getStatus_pos() : params2.getStatus_pos()).getId());
                    }
                }
                SlidingMenuManager.finishSlidingMenuFragment(slidingMenuView, ReportDetailSlidingMenuFragment.this);
            }
        });

        //空白处点击隐藏键盘
        orderManagerMenu.findViewById(R.id.container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyBord();
            }
        });

        // Making the fields non-focusable stops them from opening the soft keyboard; instead a
        // click opens a wheel picker.
        et_1.setFocusable(false);
        et_2.setFocusable(false);
        monthEdit.setFocusable(false);

        et_1.setOnClickListener(selectDate);
        et_2.setOnClickListener(selectDate);
        monthEdit.setOnClickListener(selectMonth);

        clearMonth.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);          //下划线
        clearMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets only the displayed month; params3 takes the new value at the next
                // confirm.
                monthEdit.setText(initialMonth);
            }
        });

        clearDate.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);          //下划线
        clearDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets both dates to the default range; the working parameters change only at
                // the next confirm.
                et_1.setText(initialStartDate);
                et_2.setText(initialEndDate);
            }
        });

        areaContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the list at level 0 with the current area id and a parent id of "-1",
                // since an area has no parent level.
                currentListType = 0;
                SlidingMenuManager.startSlidingMenuFragmentForResult(context, slidingMenuView, ReportDetailSlidingMenuFragment.this, listSlidingMenu,
                        ReportDetailSlidingMenuFragment.REQUEST_KEY_FORLIST, 0, params3.getSelectedArea(), "-1");
            }
        });

        cityContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A city can be picked only after an area is chosen. The list opens at level 1
                // with the current city id and the area id as its parent.
                if (StringUtils.isEmpty(params3.getSelectedArea())) {
                    ToastUtil.showMessage("请先选择上一层级组织架构");
                } else {
                    currentListType = 1;
                    SlidingMenuManager.startSlidingMenuFragmentForResult(context, slidingMenuView, ReportDetailSlidingMenuFragment.this, listSlidingMenu,
                            ReportDetailSlidingMenuFragment.REQUEST_KEY_FORLIST, 1, params3.getSelectedCity(), params3.getSelectedArea());
                }
            }
        });

        schoolContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A school needs a chosen city. The list opens at level 2 with the current school
                // id and the city id as its parent.
                if (StringUtils.isEmpty(params3.getSelectedCity())){
                    ToastUtil.showMessage("请先选择上一层级组织架构");
                }else{
                    currentListType = 2;
                    SlidingMenuManager.startSlidingMenuFragmentForResult(context, slidingMenuView, ReportDetailSlidingMenuFragment.this, listSlidingMenu,
                            ReportDetailSlidingMenuFragment.REQUEST_KEY_FORLIST, 2, params3.getSelectedSchool(), params3.getSelectedCity());
                }
            }
        });
    }

    @Override
    public View getView() {
        return orderManagerMenu;
    }

    @Override
    public void onSlidingReslut(String requestCode, String... params) {
        // The result gives the chosen id in params[0] and its display name in params[1]. It
        // applies only in mode 2, at the level recorded in currentListType.
        super.onSlidingReslut(requestCode, params);
        switch (requestCode) {
            case REQUEST_KEY_FORLIST: {
                if (currentIndex.getIndex() == 2) {
                    // A new area clears both the city and the school, setting their ids to "" and
                    // their names to "全部". This keeps a city from staying selected under an area
                    // it does not belong to.
                    if (currentListType == 0) {
                        areaValue.setText(params[1]);
                        cityValue.setText("全部");
                        schoolValue.setText("全部");
                        params3.setSelectedArea(params[0]);
                        params3.setSelectedAreaName(params[1]);
                        params3.setSelectedCity("");
                        params3.setSelectedCityName("全部");
                        params3.setSelectedSchool("");
                        params3.setSelectedSchoolName("全部");

                    } else if (currentListType == 1) {
                        // A new city clears only the school; the area is left as it was.
                        cityValue.setText(params[1]);
                        schoolValue.setText("全部");
                        params3.setSelectedCity(params[0]);
                        params3.setSelectedCityName(params[1]);
                        params3.setSelectedSchool("");
                        params3.setSelectedSchoolName("全部");

                    } else if (currentListType == 2) {
                        schoolValue.setText(params[1]);
                        params3.setSelectedSchool(params[0]);
                        params3.setSelectedSchoolName(params[1]);
                    }
                }
            }
        }
    }

    @Override
    public void onStop() {
        // Only the current mode's working object is rolled back. For example, a mode-0 status tap
        // that was never confirmed is replaced by the snapshot's status_pos, and the next onResume
        // redraws the grid to match.
        if (currentIndex.getIndex() == 0) {
            try {
                params = (ReportSlidingMenuParam) restoreParams.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        } else if (currentIndex.getIndex() == 1) {
            try {
                params2 = (ReportSlidingMenuParam) restoreParams2.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        } else if (currentIndex.getIndex() == 2) {
            try {
                params3 = (ReportSlidingMenuParam2) restoreParam3.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        hideKeyBord();
    }

    @Override
    public void onSaveInstanceState() {
        // Area, city and school are already in params3 from onSlidingReslut, so mode 2 only has to
        // copy the month text before the snapshot is taken.
        if (currentIndex.getIndex() == 0) {
            params.setStartDate(et_1.getText().toString());
            params.setEndDate(et_2.getText().toString());

            try {
                restoreParams = (ReportSlidingMenuParam) params.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        } else if (currentIndex.getIndex() == 1) {
            params2.setStartDate(et_1.getText().toString());
            params2.setEndDate(et_2.getText().toString());

            try {
                restoreParams2 = (ReportSlidingMenuParam) params2.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        } else if (currentIndex.getIndex() == 2) {
            params3.setMonth(monthEdit.getText().toString());
            try {
                restoreParam3 = (ReportSlidingMenuParam2) params3.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows one cell per status level, holding the level's value as text. It draws the cell at the
     * active mode's status_pos with the filled style and white text.
     */
    public class MyAdapter extends MyBaseAdapter<TongJiLevelEntity.LevelEntity, MyViewHolder> {

        public MyAdapter(List<TongJiLevelEntity.LevelEntity> mData) {
            super(mData);
        }

        @Override
        protected MyViewHolder getViewHolder() {
            return new MyViewHolder();
        }

        @Override
        protected View initView(MyViewHolder myViewHolder, int position, ViewGroup parent) {
            // Each cell is a TextView built in code rather than inflated, and it is also returned
            // as the item view.
            myViewHolder.button = new TextView(parent.getContext());
            myViewHolder.button.setGravity(Gravity.CENTER);
            myViewHolder.button.setBackgroundResource(R.drawable.bg_rec_selector);
            // 5dp of vertical padding is converted to pixels for the device density.
            myViewHolder.button.setPadding(0, CommonUtil.dip2px(context, 5), 0, CommonUtil.dip2px(context, 5));
            return myViewHolder.button;
        }

        /**
         * pos is the selected index and position is the cell being drawn; only the cell where they
         * are equal is drawn as selected.
         */
        private void setBackgroud(MyViewHolder myViewHolder, int pos, int position) {
            if (pos == position) {
                myViewHolder.button.setBackgroundResource(R.drawable.bg_roundconner_base_shape);
                myViewHolder.button.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                myViewHolder.button.setBackgroundResource(R.drawable.bg_rec_selector);
                myViewHolder.button.setTextColor(context.getResources().getColor(R.color.huise_text_color));
            }
        }

        @Override
        protected void setEntity(MyViewHolder myViewHolder, int position, View convertView, TongJiLevelEntity.LevelEntity dataDict) {
            myViewHolder.button.setText(dataDict.getValue());
            // In mode 2 only the text is set, because there is no status selection for that mode.
            if (currentIndex.getIndex() == 0) {
                setBackgroud(myViewHolder, params.getStatus_pos(), position);
            } else if (currentIndex.getIndex() == 1) {
                setBackgroud(myViewHolder, params2.getStatus_pos(), position);
            }

        }
    }

    public class MyViewHolder extends MyBaseViewHolder {
        TextView button;
    }

    /**
     * The month picker is created on the first tap and reused after that. Its range runs from five
     * years before the current year to one year after, so a current year Y gives Y-5 through Y+1.
     */
    private View.OnClickListener selectMonth = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (null == monthDelegate) {
                int year = Calendar.getInstance().get(Calendar.YEAR);//获取当前日期信息
                monthDelegate = new PopWheelMonthPickerYMDelegate(fragment, year - 5, year + 1, new IOnParamChangedListener<Long>() {
                    @Override
                    public void onParamChanged(Long date) {
                        // The picked time in milliseconds is shown as year and month, as yyyy-MM.
                        String currentDate = DateUtil.getDateTime("yyyy-MM", new Date(date));
                        monthEdit.setText(currentDate);
                    }
                }, "月份");

            }
            // The picker opens on the month currently shown; text that cannot be parsed opens it
            // without a starting date.
            try {
                Date date = DateUtil.convertStringToMonth(monthEdit.getText().toString());
                monthDelegate.pop(date, false);
            } catch (ParseException e) {
                e.printStackTrace();
                monthDelegate.pop(false);
            }
        }
    };


    private View.OnClickListener selectDate = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The date picker is created once, and its listener reads currentFcouse when a date is
            // picked, so one picker serves both fields.
            currentFcouse = ((EditText) v);
            if (null == dateDelegate) {
                int year = Calendar.getInstance().get(Calendar.YEAR);//获取当前日期信息
                dateDelegate = new PopWheelDatePickerYMDDelegate(fragment, year - 5, year + 1, new IOnParamChangedListener<Long>() {
                    @Override
                    public void onParamChanged(Long date) {
                        String currentDate = DateUtil.convertDateToString(new Date(date));
                        if (currentFcouse == et_2) {     //结束时间
                            // The dates are compared as strings, so the order holds only when both
                            // use the same fixed-width, year-first format. A rejected date shows a
                            // message and leaves the field unchanged.
                            if (currentDate.compareTo(et_1.getText().toString()) < 0) {
                                ToastUtil.showMessage("结束日期不能小于开始日期");
                                return;
                            }
                        } else if (currentFcouse == et_1) {  //开始时间
                            // A start date is checked only against an end date that is not empty.
                            if (!StringUtils.isEmpty(et_2.getText().toString())) {
                                if (currentDate.compareTo(et_2.getText().toString()) > 0) {
                                    ToastUtil.showMessage("开始日期不能大于结束日期");
                                    return;
                                }
                            }
                        }
                        currentFcouse.setText(currentDate);
                    }
                }, "日期");

            }
            try {
                // The picker opens on the date in the tapped field, or with no date if the text
                // cannot be parsed.
                Date date = DateUtil.convertStringToDate(currentFcouse.getText().toString());
                dateDelegate.pop(date, false);
            } catch (ParseException e) {
                e.printStackTrace();
                dateDelegate.pop(false);
            }
        }
    };

    /**
     * Hides the keyboard for the first of the three fields that has focus, checking et_1, then
     * et_2, then monthEdit; if none is focused it does nothing.
     */
    private void hideKeyBord() {
        if (et_1.isFocused()) {
            CommonUtil.hideKeyboard(et_1);
        } else if (et_2.isFocused()) {
            CommonUtil.hideKeyboard(et_2);
        } else if (monthEdit.isFocused()) {
            CommonUtil.hideKeyboard(monthEdit);
        }
    }
}
