/*
 * A sliding-menu filter panel that edits a start date, an end date and a school area for one of
 * two list tabs. The tab is chosen by an IndexObj of 0 or 1. Each tab has its own working
 * parameters (params, params1) and its own backup copy. onResume fills the views from the active
 * tab's parameters. The school row opens ApproveListSlidingMenuFragment2 for a result, which
 * onSlidingReslut stores. The func button saves the fields into the parameters and the backup,
 * reports them through slidingMenuListener and closes the panel. onStop overwrites the working
 * parameters with the backup, so edits not saved through the func button are dropped.
 */
package com.ixvino.xstbossos.fragment.oa;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.prileria.android.utils.StringUtils;
import com.prileria.layouts.slidingmenu.SlidingMenuFragment;
import com.prileria.layouts.slidingmenu.SlidingMenuManager;
import com.prileria.layouts.slidingmenu.SlidingMenuView;
import com.ixvino.xstbossos.R;
import com.ixvino.xstbossos.entity.ApproveListSlidingMenuParams;
import com.ixvino.xstbossos.entity.IndexObj;
import com.ixvino.xstbossos.inter.IOnParamChangedListener;
import com.ixvino.xstbossos.utils.CommonUtil;
import com.ixvino.xstbossos.utils.DateUtil;
import com.ixvino.xstbossos.utils.ToastUtil;
import com.ixvino.xstbossos.widget.PopWheelDatePickerYMDDelegate;

import java.util.Calendar;
import java.util.Date;

public class ApproveListSlidingMenuFragment extends SlidingMenuFragment {
    /**
     * Used both when starting ApproveListSlidingMenuFragment2 and in onSlidingReslut to recognise
     * its reply; fragment 2 also returns this key as its requestCode.
     */
    public static final String REQUEST_KEY_SCHOOLAREA = "request_key_schoolarea";
    @Bind(R.id.menu_item_value)
    public TextView menu_item_value;
    @Bind(R.id.ctb_btn_back)
    public TextView ctb_btn_back;
    @Bind(R.id.ctb_btn_func)
    public TextView ctb_btn_func;
    @Bind(R.id.et_1)
    public EditText et_1;
    @Bind(R.id.et_2)
    public EditText et_2;
    @Bind(R.id.clear_msg)
    public TextView clearDate;
    private View orderManagerMenu;
    /**
     * Working filter for tab 0; params1 is the same for tab 1. Each holds a school id and name
     * plus the start and end date strings.
     */
    private ApproveListSlidingMenuParams params;
    private ApproveListSlidingMenuParams params1;
    private ApproveListSlidingMenuFragment2 listSlidingMenu2;
    private ApproveListSlidingMenuParams restoreParams;   //备份参数用于当没有点击页面上方的确定按钮的时候所做的更改取消
    private ApproveListSlidingMenuParams restoreParams1;   //备份参数用于当没有点击页面上方的确定按钮的时候所做的更改取消
    /**
     * Assigned only in onResume; every click handler and onStop read it, so they depend on
     * onResume having run first.
     */
    private IndexObj index;
    private PopWheelDatePickerYMDDelegate dateDelegate;
    /**
     * The date field that the picker callback writes into; it is replaced on each tap of et_1 or
     * et_2.
     */
    private EditText currentFcouse;
    /**
     * The host Fragment passed in through onResume; the date picker is built with whatever value
     * this holds at the first date tap.
     */
    private Fragment fragment;

    @Override
    public View onCreateView(Context context, SlidingMenuView parent) {
        super.onCreateView(context, parent);
        orderManagerMenu = LayoutInflater.from(context).inflate(R.layout.smf_approve_list, parent, false);
        // Binding must happen before initView, which dereferences the bound fields.
        ButterKnife.bind(ApproveListSlidingMenuFragment.this, orderManagerMenu);
        initView();
        return orderManagerMenu;
    }

    /**
     * Null ids are passed on as "", which matches the empty id of the "全部" row in fragment 2, so
     * that row shows as selected.
     */
    private View.OnClickListener enterSc = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String schoolId;
            if (index.getIndex() == 0) {
                schoolId = params.getSchoolId();
            } else {
                schoolId = params1.getSchoolId();
            }
            SlidingMenuManager.startSlidingMenuFragmentForResult(context, slidingMenuView, ApproveListSlidingMenuFragment.this, listSlidingMenu2, REQUEST_KEY_SCHOOLAREA, StringUtils.nullStrToDefault(schoolId, ""));
        }
    };

    @Override
    public void onResume(Object... params) {
        super.onResume(params);
        // params[0] must be an Object[] holding the host Fragment at [0] and the IndexObj at [1];
        // any index other than 0 or 1 leaves the views unchanged.
        Object[] obj = (Object[]) params[0];
        index = (IndexObj) obj[1];
        if (index.getIndex() == 0) {
            et_1.setText(this.params.getStartDate() == null ? "" : this.params.getStartDate());
            et_2.setText(this.params.getEndDate() == null ? "" : this.params.getEndDate());
            // A missing school name is shown as "全部", the same label fragment 2 gives its empty-id
            // row.
            menu_item_value.setText(this.params.getSchoolName() == null ? "全部" : this.params.getSchoolName());
            fragment = (Fragment) obj[0];
        } else if (index.getIndex() == 1) {
            et_1.setText(this.params1.getStartDate() == null ? "" : this.params1.getStartDate());
            et_2.setText(this.params1.getEndDate() == null ? "" : this.params1.getEndDate());
            menu_item_value.setText(this.params1.getSchoolName() == null ? "全部" : this.params1.getSchoolName());
            fragment = (Fragment) obj[0];
        }

    }

    private void initView() {
        // Both backups start as clones of empty parameters, so an onStop before any save resets to
        // an empty filter.
        params = new ApproveListSlidingMenuParams();
        params1 = new ApproveListSlidingMenuParams();
        try {
            restoreParams = (ApproveListSlidingMenuParams) params.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        try {
            restoreParams1 = (ApproveListSlidingMenuParams) params1.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        menu_item_value.setOnClickListener(enterSc);

        listSlidingMenu2 = new ApproveListSlidingMenuFragment2();
        ctb_btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SlidingMenuManager.finishSlidingMenuFragment(slidingMenuView, ApproveListSlidingMenuFragment.this);
            }
        });
        ctb_btn_func.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyBord();
                // Saving before reporting also refreshes the backup, so the onStop that follows
                // restores the confirmed values instead of the previous ones.
                onSaveInstanceState();
                if (slidingMenuListener != null) {
                    if (index.getIndex() == 0) {
                        // Dates are read straight from the text fields, while the school id comes
                        // from the active parameter set.
                        slidingMenuListener.onSelector(et_1.getText().toString(), et_2.getText().toString(), params.getSchoolId());
                    } else {
                        slidingMenuListener.onSelector(et_1.getText().toString(), et_2.getText().toString(), params1.getSchoolId());
                    }
                }
                SlidingMenuManager.finishSlidingMenuFragment(slidingMenuView, ApproveListSlidingMenuFragment.this);
            }
        });
        orderManagerMenu.findViewById(R.id.container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyBord();
            }
        });
        // With focus disabled, a tap goes to the click listener and opens the date picker instead
        // of the keyboard.
        et_1.setFocusable(false);
        et_2.setFocusable(false);
        et_1.setOnClickListener(selectDate);
        et_2.setOnClickListener(selectDate);
        clearDate.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        clearDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the fields are cleared; the parameters keep the old dates until the func
                // button saves the empty text.
                et_1.getText().clear();
                et_2.getText().clear();
            }
        });
    }

    private View.OnClickListener selectDate = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            currentFcouse = (EditText) v;
            // The picker is built once, covering the current year through the next. Later taps
            // reuse it and only change currentFcouse.
            if (dateDelegate == null) {
                Calendar calendar = Calendar.getInstance();
                int currentYear = calendar.get(Calendar.YEAR);

                dateDelegate = new PopWheelDatePickerYMDDelegate(fragment, currentYear, currentYear + 1, new IOnParamChangedListener<Long>() {
                    @Override
                    public void onParamChanged(Long param) {
                        String dateStr = DateUtil.convertDateToString(new Date(param));
                        if (currentFcouse == et_2) {
                            // This is a plain string comparison. When et_1 is empty, any non-empty
                            // dateStr compares greater than "", so any end date is accepted.
                            if (dateStr.compareTo(et_1.getText().toString()) < 0) {
                                ToastUtil.showMessage("结束日期不能小于开始日期");
                                return;
                            }
                        } else if (currentFcouse == et_1) {
                            // The start date is checked only when an end date exists; with et_2
                            // empty, any start is accepted.
                            if (!StringUtils.isEmpty(et_2.getText().toString()))
                                if (dateStr.compareTo(et_2.getText().toString()) > 0) {
                                    ToastUtil.showMessage("开始日期不能大于结束日期");
                                    return;
                                }
                        }

                        // Reached only when the checks pass; a rejected pick shows a toast and
                        // leaves the field unchanged.
                        currentFcouse.setText(dateStr);
                    }
                }, "日期");
            }
            dateDelegate.pop();
        }
    };

    @Override
    public void onSlidingReslut(String requestCode, String... params) {
        super.onSlidingReslut(requestCode, params);
        // Only the school-area key is handled. The result values are the id at [0] and the name at
        // [1], as sent by fragment 2.
        switch (requestCode) {
            case REQUEST_KEY_SCHOOLAREA:
                if (index.getIndex() == 0) {
                    this.params.setSchoolId(params[0]);
                    this.params.setSchoolName(params[1]);
                    menu_item_value.setText(this.params.getSchoolName());
                } else {
                    this.params1.setSchoolId(params[0]);
                    this.params1.setSchoolName(params[1]);
                    menu_item_value.setText(this.params1.getSchoolName());
                }

                break;
        }
    }

    @Override
    public View getView() {
        return orderManagerMenu;
    }

    @Override
    public void onStop() {
        // A clone of the backup is assigned rather than the backup itself, so edits after this
        // point cannot change the saved copy.
        if (index.getIndex() == 0) {
            try {
                params = (ApproveListSlidingMenuParams) restoreParams.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        } else if (index.getIndex() == 1) {
            try {
                params1 = (ApproveListSlidingMenuParams) restoreParams1.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        hideKeyBord();
    }

    @Override
    public void onSaveInstanceState() {
        // Copies the current field text into the active parameters and takes a fresh clone as that
        // tab's backup.
        if (index.getIndex() == 0) {
            params.setStartDate(et_1.getText().toString());
            params.setEndDate(et_2.getText().toString());
            try {
                restoreParams = (ApproveListSlidingMenuParams) params.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        } else if (index.getIndex() == 1) {
            params1.setStartDate(et_1.getText().toString());
            params1.setEndDate(et_2.getText().toString());
            try {
                restoreParams1 = (ApproveListSlidingMenuParams) params1.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
    }

    private void hideKeyBord() {
        // Hides the keyboard for whichever date field has focus; when neither does, nothing
        // happens.
        if (et_1.isFocused()) {
            CommonUtil.hideKeyboard(et_1);
        } else if (et_2.isFocused()) {
            CommonUtil.hideKeyboard(et_2);
        }
    }
}
