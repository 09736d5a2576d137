/*
 * Builds the refund detail screen from two parts: a title bar inflated into the banner stub, and
 * eleven labelled rows inflated from ViewStubs in the content layout, each wrapped in an
 * InfoItemDelegate. onCreateContentView inflates the layout, binds the title-bar fields and runs
 * initView. initView creates the delegates one row at a time through setInfoItemDelegate.
 * setDetailData later writes a ReturnPremiumEntity's values into those delegates, so it needs the
 * content view to exist first, and setOnBackClickListener likewise needs the bound back button.
 */
package com.ixvino.xstbossos.fragmentvu.returnPremium;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvino.xstbossos.R;
import com.ixvino.xstbossos.entity.ReturnPremiumEntity;
import com.ixvino.xstbossos.mvp.BannerOnePageVu;
import com.ixvino.xstbossos.widget.InfoItemDelegate;
import com.ixvino.xstbossos.widget.datetime.Utils;

/**
 * 退费详情Vu
 */

public class ReturnPremiumDetailVu extends BannerOnePageVu {

    /**
     * 初始化视图
     *
     * @param contentStub View
     */
    @Override
    protected void onCreateContentView(ViewStub contentStub) {
        contentStub.setLayoutResource(R.layout.f_return_premium_detail);
        contentStub.inflate();
        // Binding runs after inflate so that the ids looked up under view exist, and initView
        // depends on mCtbTitleLabel already being bound.
        ButterKnife.bind(this, view);
        initView();
    }

    /**
     * 初始化标题栏
     *
     * @param bannerStub View
     */
    @Override
    protected void onCreateBannerView(ViewStub bannerStub) {
        // This only inflates the title bar; its text and click handling are set in initView and
        // setOnBackClickListener.
        bannerStub.setLayoutResource(R.layout.c_titlebar);
        bannerStub.inflate();

    }

    @Bind(R.id.ctb_btn_back)
    public TextView mCtbBtnBack;
    @Bind(R.id.ctb_title_label)
    public TextView mCtbTitleLabel;

    /**
     * 初始化内容
     */
    private void initView() {
        mCtbTitleLabel.setText(R.string.return_premium_detail);

        // Each init call inflates one row stub and returns this, so the calls chain. All eleven
        // must run, because setDetailData writes to every delegate without a null check.
        initStudentName().initReturnPremiumSum()
                .initReturnPremiumProjectHour()
                .initReturnPremiumGiveHour()
                .initReturnPremiumData()
                .initSignName()
                .initSignNameGroup()
                .initTeacherCharge()
                .initTeacherChargeGroup()
                .initSchool()
                .initReturnPremiumCause()
        ;
    }

    public void setOnBackClickListener(View.OnClickListener onBackClickListener) {
        mCtbBtnBack.setOnClickListener(onBackClickListener);
    }

    /**
     * There is one delegate per row, assigned only from initView, so they all stay null until
     * onCreateContentView has run.
     */
    private InfoItemDelegate<TextView> studentNameDelegate;
    private InfoItemDelegate<TextView> SumDelegate;
    private InfoItemDelegate<TextView> projectHourDelegate;
    private InfoItemDelegate<TextView> giveHourDelegate;
    private InfoItemDelegate<TextView> dateDelegate;
    private InfoItemDelegate<TextView> signNameDelegate;
    private InfoItemDelegate<TextView> signNameGroupDelegate;
    private InfoItemDelegate<TextView> teacherChargeDelegate;
    private InfoItemDelegate<TextView> teacherChargeGroupDelegate;
    private InfoItemDelegate<TextView> schoolAreaDelegate;
    private InfoItemDelegate<TextView> causeDelegate;

    /**
     * 学生姓名
     */
    private ReturnPremiumDetailVu initStudentName() {
        studentNameDelegate = setInfoItemDelegate(R.id.return_premium_detail_student_name, R.layout.item_info_layout_2, R.string.studentName);
        return this;
    }

    /**
     * 退费总金额
     */
    private ReturnPremiumDetailVu initReturnPremiumSum() {
        SumDelegate = setInfoItemDelegate(R.id.return_premium_detail_sum, R.layout.item_info_layout_2, R.string.return_premium_sum);
        return this;
    }

    /**
     * 项目扣课时
     */
    private ReturnPremiumDetailVu initReturnPremiumProjectHour() {
        projectHourDelegate = setInfoItemDelegate(R.id.return_premium_detail_project_hour, R.layout.item_info_layout_2, R.string.return_premium_project_hour);

        return this;
    }

    /**
     * 固定赠送扣课时
     */
    private ReturnPremiumDetailVu initReturnPremiumGiveHour() {
        giveHourDelegate = setInfoItemDelegate(R.id.return_premium_detail_give_hour, R.layout.item_info_layout_2, R.string.return_premium_give_hour);

        return this;
    }

    /**
     * 退费日期
     */
    private ReturnPremiumDetailVu initReturnPremiumData() {
        dateDelegate = setInfoItemDelegate(R.id.return_premium_detail_data, R.layout.item_info_layout_2, R.string.return_premium_date);

        return this;
    }

    /**
     * 签约人
     */
    private ReturnPremiumDetailVu initSignName() {
        signNameDelegate = setInfoItemDelegate(R.id.return_premium_detail_sign_name, R.layout.item_info_layout_2, R.string.sign_name);
        return this;
    }

    /**
     * 签约人所在组
     */
    private ReturnPremiumDetailVu initSignNameGroup() {
        signNameGroupDelegate = setInfoItemDelegate(R.id.return_premium_detail_sign_group, R.layout.item_info_layout_2, R.string.sign_name_group);
        return this;
    }

    /**
     * 负责教学老师
     */
    private ReturnPremiumDetailVu initTeacherCharge() {
        teacherChargeDelegate = setInfoItemDelegate(R.id.return_premium_detail_teacher, R.layout.item_info_layout_2, R.string.teacher_charge);
        return this;
    }

    /**
     * 教学老师所在组
     */
    private ReturnPremiumDetailVu initTeacherChargeGroup() {
        teacherChargeGroupDelegate = setInfoItemDelegate(R.id.return_premium_detail_teacher_group, R.layout.item_info_layout_2, R.string.teacher_charge_group);
        return this;
    }

    /**
     * 所属校区
     */
    private ReturnPremiumDetailVu initSchool() {
        schoolAreaDelegate = setInfoItemDelegate(R.id.return_premium_detail_school, R.layout.item_info_layout_2, R.string.schoolarea);
        return this;
    }

    /**
     * 退费原因
     */
    private ReturnPremiumDetailVu initReturnPremiumCause() {
        // The cause row uses a different item layout from the other rows, and its value view is
        // made neither clickable nor focusable so that it only displays the reason.
        causeDelegate = setInfoItemDelegate(R.id.return_premium_detail_cause, R.layout.item_info_layout_4, R.string.return_premium_cause);
        causeDelegate.valueView().setClickable(false);
        causeDelegate.valueView().setFocusable(false);
        return this;
    }

    /**
     * 设置条目代理
     *
     * @param viewStubId   The viewStub res id
     * @param inflateId    The inflate layout id
     * @param titleStringID The title string id
     */
    private InfoItemDelegate<TextView> setInfoItemDelegate(int viewStubId, int inflateId, int titleStringID) {
        // The stub must exist under view. Once inflated it leaves the hierarchy, so each id can be
        // set up only once and a second call for the same id would no longer find the stub.
        ViewStub vs = (ViewStub) view.findViewById(viewStubId);
        vs.setLayoutResource(inflateId);
        InfoItemDelegate<TextView> tfd = new InfoItemDelegate<>(vs.inflate(), 4);
        tfd.title(titleStringID);
        // The title colour goes through the delegate, while the value colour is set directly on
        // the delegate's TextView.
        tfd.color(getView().getContext().getResources().getColor(R.color.black_3333333));
        tfd.valueView().setTextColor(getView().getContext().getResources().getColor(R.color.black));
        tfd.setBorders(4, 2, view.getResources().getColor(R.color.com_border));
        return tfd;
    }

    /**
     * 设置数据
     *
     * @param detailEntity DataEntity
     */
    public void setDetailData(ReturnPremiumEntity detailEntity) {
        // A null entity leaves every row as it was, including values from an earlier call; a
        // non-null one overwrites all eleven rows.
        if (detailEntity != null) {
            studentNameDelegate.value(detailEntity.getStudentName());
            // The amount and the two hour counts are converted to numbers and passed with the %.2f
            // pattern, so a count of 3 would show as 3.00 if the pattern is applied the way
            // String.format applies it.
            SumDelegate.value(Utils.getPrecisionOfNumber("%.2f", Double.valueOf(detailEntity.getAmount())));
            projectHourDelegate.value(Utils.getPrecisionOfNumber("%.2f", Float.valueOf(detailEntity.getProductHour())));
            giveHourDelegate.value(Utils.getPrecisionOfNumber("%.2f", Float.valueOf(detailEntity.getGiftHour())));
            // The refund time goes through Utils.disposeDate before display, while the remaining
            // text fields are shown as returned.
            dateDelegate.value(Utils.disposeDate(detailEntity.getRefundTime()));
            signNameDelegate.value(detailEntity.getSignStaffName());
            signNameGroupDelegate.value(detailEntity.getSignStaffOrg());
            teacherChargeDelegate.value(detailEntity.getStudyManagerName());
            teacherChargeGroupDelegate.value(detailEntity.getStudyManagerOrg());
            schoolAreaDelegate.value(detailEntity.getBelongCampus());
            causeDelegate.value(detailEntity.getReason());
        }
    }

}
