/*
 * Runs the filter panel of a sliding menu: two date boxes filled from a wheel picker, three name
 * boxes, and a campus label picked through a child ReturnPremiumSlidingMenuListAc. Tapping the
 * campus label opens that child for a result, and onSlidingReslut stores the returned id and name
 * in params. Confirming checks the date order, copies the dates into params, snapshots params into
 * restoreParams, passes every value to slidingMenuListener.onSelector and closes the panel. onStop
 * copies restoreParams back, so campus changes made without confirming are dropped. onResume must
 * supply the host Fragment before any date box is tapped.
 */
package com.ixvino.xstbossos.fragment.returnPremium;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.prileria.android.utils.DateFormatUtils;
import com.prileria.android.utils.StringUtils;
import com.prileria.layouts.slidingmenu.SlidingMenuFragment;
import com.prileria.layouts.slidingmenu.SlidingMenuManager;
import com.prileria.layouts.slidingmenu.SlidingMenuView;
import com.ixvino.xstbossos.R;
import com.ixvino.xstbossos.entity.ReturnPremiumSlidingMenuParams;
import com.ixvino.xstbossos.inter.IOnParamChangedListener;
import com.ixvino.xstbossos.utils.CommonUtil;
import com.ixvino.xstbossos.utils.ToastUtil;
import com.ixvino.xstbossos.widget.PopWheelDatePickerYMDDelegate;

import java.util.Calendar;
import java.util.Date;

/**
 * 侧拉筛选菜单主页面
 */
public class ReturnPremiumSlidingMenuMainAc extends SlidingMenuFragment {

    private View mRootView;
    @Bind(R.id.ctb_btn_back)
    TextView mCtbBtnBack;
    @Bind(R.id.ctb_btn_func)
    TextView mCtbBtnFunc; // 确定(筛选)
    @Bind(R.id.clear_msg)
    TextView mClearMsg; // 清空内容
    @Bind(R.id.et_1)
    EditText mEt1; // 开始日期
    @Bind(R.id.et_2)
    EditText mEt2; // 结束日期
    @Bind(R.id.et_student_name)
    EditText mEtStudentName; // 学生名字
    @Bind(R.id.et_sign_name)
    EditText mEtSignName; // 申请人名字
    @Bind(R.id.et_teacher_name)
    EditText mEtTeacherName; // 老师名字
    @Bind(R.id.schoolValue)
    TextView mSchoolValue; // 校区

    // 日期选择器
    private PopWheelDatePickerYMDDelegate dateDelegate;

    // 选择日期文本框
    private View.OnClickListener selectDate = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            // The picker offers the current year through the next; the chosen millisecond value is
            // formatted and written into whichever box was tapped, which is why this listener is
            // attached only to the two EditText date boxes.
            int year = Calendar.getInstance().get(Calendar.YEAR);
            dateDelegate = new PopWheelDatePickerYMDDelegate(fragment,
                    year, year + 1, new IOnParamChangedListener<Long>() {
                @Override
                public void onParamChanged(Long param) {
                    ((EditText) v).setText(DateFormatUtils.formatYYYYMMDD(new Date(param)));
                }
            }, "日期");
            dateDelegate.pop();
        }
    };

    /**
     * Request code shared with ReturnPremiumSlidingMenuListAc, which sends it back so
     * onSlidingReslut can route the campus result.
     */
    public static final String REQUEST_KEY_SCHOOL = "request_key_school";

    /**
     * Working filter values; only the campus id and name and, on confirm, the two dates are stored
     * here.
     */
    private ReturnPremiumSlidingMenuParams params;
    /**
     * Copy of params as of the last confirm, restored by onStop; it starts as a copy of the empty
     * params.
     */
    private ReturnPremiumSlidingMenuParams restoreParams;
    private Fragment fragment; // 传递进去的Fragment
    /**
     * Created once and reused on every campus opening, so its cached campus rows survive between
     * openings.
     */
    private ReturnPremiumSlidingMenuListAc listAc;

    @Override
    public View onCreateView(Context context, SlidingMenuView parent) {
        super.onCreateView(context, parent);
        // The root view is inflated and bound only on the first call; later calls return the same
        // view, so listeners are not attached twice.
        if (mRootView == null) {
            mRootView = LayoutInflater.from(context).inflate(R.layout.smf_return_premium_list, parent, false);
            ButterKnife.bind(this, mRootView);
            initView();
            initListener();
        }
        return mRootView;
    }

    private void initView() {
        params = new ReturnPremiumSlidingMenuParams();
        try {
            restoreParams = (ReturnPremiumSlidingMenuParams) params.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        listAc = new ReturnPremiumSlidingMenuListAc();
        // Non-focusable date boxes take taps as clicks for the picker instead of opening the
        // keyboard.
        mEt1.setFocusable(false);
        mEt2.setFocusable(false);
        mClearMsg.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    private void initListener() {
        mEt1.setOnClickListener(selectDate);
        mEt2.setOnClickListener(selectDate);
        mClearMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears only the two dates; names and campus stay as they are.
                mEt1.getText().clear();
                mEt2.getText().clear();
            }
        });
        mCtbBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SlidingMenuManager.finishSlidingMenuFragment(slidingMenuView, ReturnPremiumSlidingMenuMainAc.this);
            }
        });

        // 校区选择
        mSchoolValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last two values are the RequestType and current campus id that
                // ListAc.onResume reads as its two entries, so the list can mark the current
                // campus.
                SlidingMenuManager.startSlidingMenuFragmentForResult(
                        context,
                        slidingMenuView,
                        ReturnPremiumSlidingMenuMainAc.this,
                        listAc,
                        REQUEST_KEY_SCHOOL,
                        ReturnPremiumSlidingMenuListAc.RequestType.school,
                        params.getSelectorSchool());
            }
        });

        // 筛选
        mCtbBtnFunc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyBord();
                // Dates are compared only when both boxes hold text; with either box empty the
                // filter is applied as is.
                if (!StringUtils.isEmpty(mEt1.getText().toString()) &&
                        !StringUtils.isEmpty(mEt2.getText().toString())) {
                    // The two texts are compared as strings, and a start text ordering after the
                    // end text is rejected.
                    if (mEt1.getText().toString().compareTo(mEt2.getText().toString()) > 0) {
                        // The panel stays open here and nothing is saved.
                        ToastUtil.showMessage("输入最大值必须大于最小值!!");
                    } else {
                        // Saving before the callback and close means a later onStop restores these
                        // confirmed values rather than older ones.
                        saveStatus();
                        if (slidingMenuListener != null) {
                            slidingMenuListener.onSelector(
                                    mEt1.getText().toString().trim(),
                                    mEt2.getText().toString().trim(),
                                    mEtStudentName.getText().toString().trim(),
                                    mEtSignName.getText().toString().trim(),
                                    mEtTeacherName.getText().toString().trim(),
                                    params.getSelectorSchool()
                            );
                        }
                        SlidingMenuManager.finishSlidingMenuFragment(slidingMenuView, ReturnPremiumSlidingMenuMainAc.this);
                    }
                } else {
                    // Same save, notify and close path as the branch with a valid range.
                    saveStatus();
                    if (slidingMenuListener != null) {
                        slidingMenuListener.onSelector(
                                mEt1.getText().toString().trim(),
                                mEt2.getText().toString().trim(),
                                mEtStudentName.getText().toString().trim(),
                                mEtSignName.getText().toString().trim(),
                                mEtTeacherName.getText().toString().trim(),
                                params.getSelectorSchool()
                        );
                    }
                    SlidingMenuManager.finishSlidingMenuFragment(slidingMenuView, ReturnPremiumSlidingMenuMainAc.this);
                }
            }
        });
    }

    @Override
    public void onResume(Object... args) {
        super.onResume(args);
        Object[] data = (Object[]) (Object[]) args[0];
        // data[0] is the host Fragment that the date picker is built with.
        this.fragment = (Fragment) data[0];
    }

    @Override
    public View getView() {
        return mRootView;
    }

    @Override
    public void onStop() {
        // Leaving without confirming rolls params back to the last saved copy, and the campus label
        // with them; the visible text boxes are not reset.
        restoreStatus();
    }

    private void restoreStatus() {
        try {
            // A fresh clone rather than restoreParams itself, so params and the snapshot stay
            // separate objects.
            params = (ReturnPremiumSlidingMenuParams) restoreParams.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        // With no stored campus name the label falls back to "全部", the same text as the list's
        // first row.
        mSchoolValue.setText(params.getSchoolName() == null ? "全部" : params.getSchoolName());
        hideKeyBord();
    }

    // 保存状态
    private void saveStatus() {
        // Only the dates are copied from the view; the name boxes are read straight from their
        // views on confirm and never stored in params.
        params.setStartDate(mEt1.getText().toString());
        params.setEndDate(mEt2.getText().toString());
        try {
            restoreParams = (ReturnPremiumSlidingMenuParams) params.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

    // 隐藏键盘
    private void hideKeyBord() {
        // The keyboard is hidden from whichever view holds focus, trying the date boxes first;
        // with nothing focused it does nothing.
        if (mEt1.isFocused()) {
            CommonUtil.hideKeyboard(mEt1);
        } else if (mEt2.isFocused()) {
            CommonUtil.hideKeyboard(mEt2);
        } else if (mRootView.findFocus() != null) {
            // the name boxes
            CommonUtil.hideKeyboard(mRootView.findFocus());
        }
    }

    @Override
    public void onSlidingReslut(String requestCode, String... result) {
        super.onSlidingReslut(requestCode, result);
        switch (requestCode) {
            case REQUEST_KEY_SCHOOL:
                // result[0] is the campus id and result[1] its name, the order ListAc sends them;
                // the label, id and name are updated together.
                mSchoolValue.setText(result[1]);
                params.setSelectorSchool(result[0]);
                params.setSchoolName(result[1]);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unbinding nulls every bound view field, so no listener here should run after this.
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
