/*
 * Shows one contract read-only as a column of labelled rows under a plain title bar. After the
 * content layout is inflated and bound, initView sets the title and runs a chain of builder
 * methods. Each builder inflates one placeholder stub into a row, wraps it in an InfoItemDelegate,
 * and sets the row's title, colours and borders. setEntity then copies the entity's fields into
 * the rows' values, so it may only be called after onCreateContentView has built every delegate.
 * Each builder targets its own stub id, so the layout, not the chain order, decides where a row
 * appears.
 */
package com.ixvino.xstbossos.fragmentvu.newcontract;

import android.view.ViewStub;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvino.xstbossos.R;
import com.ixvino.xstbossos.entity.ContractListItemEntity;
import com.ixvino.xstbossos.mvp.BannerOnePageVu;
import com.ixvino.xstbossos.widget.InfoItemDelegate;

public class ContractDetailReadFragmentVu extends BannerOnePageVu {
    @Bind(R.id.ctb_btn_back)
    public TextView ctb_btn_back;
    @Bind(R.id.ctb_title_label)
    public TextView ctb_title_label;
    /**
     * Scratch reference shared by every builder. Each builder overwrites it, so after initView it
     * holds only the last stub handled, the remark one.
     */
    private ViewStub viewStub;
    /**
     * One delegate per row. All stay null until initView runs, so calling setEntity earlier throws
     * a NullPointerException.
     */
    private InfoItemDelegate<TextView> iniContractNum;
    private InfoItemDelegate<TextView> iniStuName;
    private InfoItemDelegate<TextView> iniStuGrade;
    private InfoItemDelegate<TextView> iniOne2oneCharge;
    private InfoItemDelegate<TextView> iniMiniClassCharge;
    private InfoItemDelegate<TextView> iniOtherCharge;
    private InfoItemDelegate<TextView> iniTotalPrice;
    private InfoItemDelegate<TextView> iniAlreadyPaid;
    private InfoItemDelegate<TextView> iniPenddingPaid;
    private InfoItemDelegate<TextView> iniRemark;
    private InfoItemDelegate<TextView> iniSignPerson;
    private InfoItemDelegate<TextView> iniTotalDiscount;

    @Override
    protected void onCreateContentView(ViewStub contentStub) {
        contentStub.setLayoutResource(R.layout.f_contract_detail_read);
        contentStub.inflate();
        ButterKnife.bind(this, view);
        initView();
    }

    @Override
    protected void onCreateBannerView(ViewStub bannerStub) {
        bannerStub.setLayoutResource(R.layout.c_titlebar);
        bannerStub.inflate();
    }

    private void initView() {
        ctb_title_label.setText(R.string.contract_detail);
        // Each builder returns this, which lets all twelve rows be created in one chain. Dropping
        // a call leaves that row's field null, and setEntity then fails on it.
        iniContractNum().iniStuName().iniStuGrade().iniOne2oneCharge().iniMiniClassCharge().iniOtherCharge().iniTotalPrice()
                .iniTotalDiscount().iniAlreadyPaid().iniPenddingPaid().iniSignPerson().iniRemark();
    }

    /**
     * Writes each entity getter's result into its row unchanged, with no formatting here. A null
     * entity throws at the first assignment.
     */
    public void setEntity(ContractListItemEntity entity) {

        this.iniContractNum.value(entity.getContractId());
        this.iniStuName.value(entity.getStudentName());
        this.iniStuGrade.value(entity.getContractGrade());
        this.iniOne2oneCharge.value(entity.getOneOnOneTotalAmount());
        this.iniMiniClassCharge.value(entity.getMiniClassTotalAmount());
        this.iniOtherCharge.value(entity.getOtherTotalAmount());
        this.iniTotalPrice.value(entity.getTotalAmount());
        this.iniTotalDiscount.value(entity.getContractTypeName());
        this.iniAlreadyPaid.value(entity.getPaidAmount());
        this.iniPenddingPaid.value(entity.getPendingAmount());
        this.iniSignPerson.value(entity.getSignUser());
        this.iniRemark.value(entity.getRemark());
    }

    /**
     * Builds the contract-number row from stub coursedetails_skrq; setEntity fills it from
     * getContractId(). A ViewStub can be inflated only once and leaves the hierarchy when it is,
     * so each builder is meant to run a single time, from initView.
     */
    public ContractDetailReadFragmentVu iniContractNum() {
        viewStub = (ViewStub) view.findViewById(R.id.coursedetails_skrq);
        viewStub.setLayoutResource(R.layout.item_info_layout_2);
        // inflate returns the row view that the delegate wraps. All rows except the remark share
        // this layout and this constructor argument, so they look alike.
        iniContractNum = new InfoItemDelegate<>(viewStub.inflate(), 4);
        iniContractNum.title(R.string.contract_num);
        // The title gets the black_3333333 colour, while the value text is set to plain black
        // directly on valueView().
        iniContractNum.color(getView().getContext().getResources().getColor(R.color.black_3333333));
        iniContractNum.valueView().setTextColor(getView().getContext().getResources().getColor(R.color.black));
        // Border settings are the same on every row, with the colour read from com_border.
        iniContractNum.setBorders(4, 2, view.getResources().getColor(R.color.com_border));
        return this;
    }

    /**
     * Student-name row in stub coursedetails_sksj, filled from getStudentName().
     */
    public ContractDetailReadFragmentVu iniStuName() {
        viewStub = (ViewStub) view.findViewById(R.id.coursedetails_sksj);
        viewStub.setLayoutResource(R.layout.item_info_layout_2);
        iniStuName = new InfoItemDelegate<>(viewStub.inflate(), 4);
        iniStuName.title(R.string.studentName);
        iniStuName.color(getView().getContext().getResources().getColor(R.color.black_3333333));
        iniStuName.valueView().setTextColor(getView().getContext().getResources().getColor(R.color.black));
        iniStuName.setBorders(4, 2, view.getResources().getColor(R.color.com_border));
        return this;
    }

    /**
     * Student-grade row in stub coursedetails_xs, filled from getContractGrade().
     */
    public ContractDetailReadFragmentVu iniStuGrade() {
        viewStub = (ViewStub) view.findViewById(R.id.coursedetails_xs);
        viewStub.setLayoutResource(R.layout.item_info_layout_2);
        iniStuGrade = new InfoItemDelegate<>(viewStub.inflate(), 4);
        iniStuGrade.title(R.string.studentGrade);
        iniStuGrade.color(getView().getContext().getResources().getColor(R.color.black_3333333));
        iniStuGrade.valueView().setTextColor(getView().getContext().getResources().getColor(R.color.black));
        iniStuGrade.setBorders(4, 2, view.getResources().getColor(R.color.com_border));
        return this;
    }

    /**
     * One-to-one charge row in stub coursedetails_ls, filled from getOneOnOneTotalAmount().
     */
    public ContractDetailReadFragmentVu iniOne2oneCharge() {
        viewStub = (ViewStub) view.findViewById(R.id.coursedetails_ls);
        viewStub.setLayoutResource(R.layout.item_info_layout_2);
        iniOne2oneCharge = new InfoItemDelegate<>(viewStub.inflate(), 4);
        iniOne2oneCharge.title(R.string.one2one_charge);
        iniOne2oneCharge.color(getView().getContext().getResources().getColor(R.color.black_3333333));
        iniOne2oneCharge.valueView().setTextColor(getView().getContext().getResources().getColor(R.color.black));
        iniOne2oneCharge.setBorders(4, 2, view.getResources().getColor(R.color.com_border));
        return this;
    }

    /**
     * Mini-class charge row in stub coursedetails_xg, filled from getMiniClassTotalAmount().
     */
    public ContractDetailReadFragmentVu iniMiniClassCharge() {
        viewStub = (ViewStub) view.findViewById(R.id.coursedetails_xg);
        viewStub.setLayoutResource(R.layout.item_info_layout_2);
        iniMiniClassCharge = new InfoItemDelegate<>(viewStub.inflate(), 4);
        iniMiniClassCharge.title(R.string.miniclass_charge);
        iniMiniClassCharge.color(getView().getContext().getResources().getColor(R.color.black_3333333));
        iniMiniClassCharge.valueView().setTextColor(getView().getContext().getResources().getColor(R.color.black));
        iniMiniClassCharge.setBorders(4, 2, view.getResources().getColor(R.color.com_border));
        return this;
    }

    /**
     * Other-charge row in stub coursedetails_js, filled from getOtherTotalAmount().
     */
    public ContractDetailReadFragmentVu iniOtherCharge() {
        viewStub = (ViewStub) view.findViewById(R.id.coursedetails_js);
        viewStub.setLayoutResource(R.layout.item_info_layout_2);
        iniOtherCharge = new InfoItemDelegate<>(viewStub.inflate(), 4);
        iniOtherCharge.title(R.string.other_charge);
        iniOtherCharge.color(getView().getContext().getResources().getColor(R.color.black_3333333));
        iniOtherCharge.valueView().setTextColor(getView().getContext().getResources().getColor(R.color.black));
        iniOtherCharge.setBorders(4, 2, view.getResources().getColor(R.color.com_border));
        return this;
    }

    /**
     * Total-price row in stub coursedetails_kczt, filled from getTotalAmount().
     */
    public ContractDetailReadFragmentVu iniTotalPrice() {
        viewStub = (ViewStub) view.findViewById(R.id.coursedetails_kczt);
        viewStub.setLayoutResource(R.layout.item_info_layout_2);
        iniTotalPrice = new InfoItemDelegate<>(viewStub.inflate(), 4);
        iniTotalPrice.title(R.string.contract_total_price);
        iniTotalPrice.color(getView().getContext().getResources().getColor(R.color.black_3333333));
        iniTotalPrice.valueView().setTextColor(getView().getContext().getResources().getColor(R.color.black));
        iniTotalPrice.setBorders(4, 2, view.getResources().getColor(R.color.com_border));
        return this;
    }

    /**
     * Total-discount row in stub coursedetails_jhks. In the chain it runs after the total-price
     * builder, and setEntity writes its value.
     */
    public ContractDetailReadFragmentVu iniTotalDiscount() {
        viewStub = (ViewStub) view.findViewById(R.id.coursedetails_jhks);
        viewStub.setLayoutResource(R.layout.item_info_layout_2);
        iniTotalDiscount = new InfoItemDelegate<>(viewStub.inflate(), 4);
        iniTotalDiscount.title(R.string.contract_total_discount);
        iniTotalDiscount.color(getView().getContext().getResources().getColor(R.color.black_3333333));
        iniTotalDiscount.valueView().setTextColor(getView().getContext().getResources().getColor(R.color.black));
        iniTotalDiscount.setBorders(4, 2, view.getResources().getColor(R.color.com_border));
        return this;
    }

    /**
     * Already-paid row in stub coursedetails_sjks, filled from getPaidAmount().
     */
    public ContractDetailReadFragmentVu iniAlreadyPaid() {
        viewStub = (ViewStub) view.findViewById(R.id.coursedetails_sjks);
        viewStub.setLayoutResource(R.layout.item_info_layout_2);
        iniAlreadyPaid = new InfoItemDelegate<>(viewStub.inflate(), 4);
        iniAlreadyPaid.title(R.string.already_paid);
        iniAlreadyPaid.color(getView().getContext().getResources().getColor(R.color.black_3333333));
        iniAlreadyPaid.valueView().setTextColor(getView().getContext().getResources().getColor(R.color.black));
        iniAlreadyPaid.setBorders(4, 2, view.getResources().getColor(R.color.com_border));
        return this;
    }

    /**
     * Pending-payment row in stub coursedetails_sdxs, filled from getPendingAmount().
     */
    public ContractDetailReadFragmentVu iniPenddingPaid() {
        viewStub = (ViewStub) view.findViewById(R.id.coursedetails_sdxs);
        viewStub.setLayoutResource(R.layout.item_info_layout_2);
        iniPenddingPaid = new InfoItemDelegate<>(viewStub.inflate(), 4);
        iniPenddingPaid.title(R.string.pendding_paid);
        iniPenddingPaid.color(getView().getContext().getResources().getColor(R.color.black_3333333));
        iniPenddingPaid.valueView().setTextColor(getView().getContext().getResources().getColor(R.color.black));
        iniPenddingPaid.setBorders(4, 2, view.getResources().getColor(R.color.com_border));
        return this;
    }

    /**
     * Signing-person row in stub coursedetails_bzr, filled from getSignUser().
     */
    public ContractDetailReadFragmentVu iniSignPerson() {
        viewStub = (ViewStub) view.findViewById(R.id.coursedetails_bzr);
        viewStub.setLayoutResource(R.layout.item_info_layout_2);
        iniSignPerson = new InfoItemDelegate<>(viewStub.inflate(), 4);
        iniSignPerson.title(R.string.sign_person2);
        iniSignPerson.color(getView().getContext().getResources().getColor(R.color.black_3333333));
        iniSignPerson.valueView().setTextColor(getView().getContext().getResources().getColor(R.color.black));
        iniSignPerson.setBorders(4, 2, view.getResources().getColor(R.color.com_border));
        return this;
    }

    /**
     * The remark row differs from the others: it uses item_info_layout_4, sets its title after its
     * colours, and makes its value view take neither taps nor focus, keeping it read-only. It is
     * last in the chain, so viewStub ends up pointing at its stub.
     */
    public ContractDetailReadFragmentVu iniRemark() {
        viewStub = (ViewStub) view.findViewById(R.id.coursedetails_pzqm);
        viewStub.setLayoutResource(R.layout.item_info_layout_4);
        iniRemark = new InfoItemDelegate<>(viewStub.inflate(), 4);
        iniRemark.color(view.getResources().getColor(R.color.black_3333333));
        iniRemark.valueView().setTextColor(getView().getContext().getResources().getColor(R.color.black));
        iniRemark.title(R.string.remak);
        iniRemark.valueView().setClickable(false);
        iniRemark.valueView().setFocusable(false);
        iniRemark.setBorders(4, 2, view.getResources().getColor(R.color.com_border));
        return this;
    }
}
