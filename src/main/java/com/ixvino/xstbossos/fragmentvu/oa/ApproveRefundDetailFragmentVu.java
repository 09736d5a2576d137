/*
 * Builds the refund approval detail screen: a swipe-refresh list whose single header holds the
 * applicant, contract, money and class-hour lines, plus optional product and attachment lists,
 * under a title bar and a bottom bar of action buttons. onCreateContentLoadingView inflates the
 * layout, binds the annotated widgets and calls initHeader, which inflates the header, caches its
 * views and installs the list adapter. setHeader later fills those cached views from an
 * ApproveRefundHeader. setFileClickListener attaches to the attachment adapter that setHeader
 * creates, so the three steps must happen in that order.
 */
package com.ixvino.xstbossos.fragmentvu.oa;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prileria.android.utils.CollectionUtils;
import com.prileria.android.utils.StringUtils;
import com.prileria.layouts.borderview.BorderLinearLayout;
import com.prileria.layouts.refreshrecyclerview.BaseRecyclerViewAdapter;
import com.prileria.layouts.refreshrecyclerview.RefreshRecyclerView;
import com.prileria.layouts.refreshrecyclerview.SwipRefreshCommonRecyclerView;
import com.ixvino.xstbossos.R;
import com.ixvino.xstbossos.adapter.ApproveListFileAdapter;
import com.ixvino.xstbossos.adapter.ApproveProductListAdapter;
import com.ixvino.xstbossos.adapter.ApproveRefundDetailAdapter;
import com.ixvino.xstbossos.entity.ApproveRefundHeader;
import com.ixvino.xstbossos.entity.OtherProductRefundVos;
import com.ixvino.xstbossos.mvp.LazyLoadingFragmentVu;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Public fields are open to code outside the class, while the header text views stay private and
 * change only through setHeader.
 */
public class ApproveRefundDetailFragmentVu extends LazyLoadingFragmentVu {

    @Bind(R.id.ctb_btn_back)
    public TextView ctb_btn_back;
    @Bind(R.id.ctb_title_label)
    public TextView ctb_title_label;
    @Bind(R.id.ctb_btn_func)
    public TextView ctbBtnFunc;
    @Bind(R.id.swipe_refresh_common)
    public SwipRefreshCommonRecyclerView swipRefreshRecyclerView;

    /**
     * Created in initHeader and given the detail header, so it is null until
     * onCreateContentLoadingView has run.
     */
    public ApproveRefundDetailAdapter adapter;
    @Bind(R.id.btn_cancel)
    public Button btnCancel;
    @Bind(R.id.btn_comfirm)
    public Button btnComfirm;
    @Bind(R.id.bootom_controller)
    public BorderLinearLayout bootomController;
    @Bind(R.id.btn_pass_cancel_container)
    public LinearLayout passCancelContainer;
    @Bind(R.id.btn_rollback)
    public Button btnRollback;

    /********************************************************** Header view *********************************************************/
    private TextView studentName;
    /**
     * These fields are looked up by hand in initHeader rather than by ButterKnife, because they
     * live in the list header and not in the bound content view. They stay null until initHeader
     * runs.
     */
    private TextView applicationId;
    private TextView contractCodeNunmber;
    private TextView signStaffName;
    private TextView studyManegerName;
    private TextView applyUserName;
    private TextView org;
    private TextView createTime;
    private TextView refundTypeName;

    private TextView twoClassCash;
    /**
     * setHeader fills this with the value from getOtherCash.
     */
    private TextView colligateRefund;
    /**
     * setHeader fills this with the value from getOverRefundAmount.
     */
    private TextView poundage;
    private TextView refundCash;

    private TextView refundProductClass;
    private TextView refundBestowedClass;
    private TextView reason;

    /********************************************************** File **************************************************************/
    public LinearLayout fileContainer;
    /**
     * The attachment section and its list; setHeader shows the container only when the detail has
     * files.
     */
    public RecyclerView fileList;
    /**
     * Replaced on every setHeader call that has files, and null if no call ever had any, which is
     * why setFileClickListener checks it.
     */
    private ApproveListFileAdapter fileAdapter;

    /********************************************************** Product list ******************************************************/
    public LinearLayout productContainer;
    /**
     * The product section list, which gets a new adapter each time setHeader parses a non-empty
     * product list.
     */
    private RecyclerView productList;

    /********************************************************** handle container **************************************************/
    public LinearLayout approveAdviceContainer;
    /**
     * The approver's opinion input inside approveAdviceContainer in the header; nothing in this
     * class reads it or toggles either view.
     */
    public EditText approveAdvice;


    @Override
    protected void onCreateContentLoadingView(ViewStub contentLoadingStub) {
        // The stub must be inflated before ButterKnife.bind, otherwise the required views such as
        // the list and buttons are not in view yet and binding fails.
        contentLoadingStub.setLayoutResource(R.layout.f_approvedetail);
        contentLoadingStub.inflate();
        ButterKnife.bind(this, view);

        // Runs after binding because initHeader inflates against swipRefreshRecyclerView and
        // attaches the adapter to it.
        initHeader();
    }

    @Override
    protected void onCreateBannerView(ViewStub bannerStub) {
        // Supplies the title bar whose ctb_* ids the binder also requires, so it has to be in the
        // tree before the content binding runs.
        bannerStub.setLayoutResource(R.layout.c_titlebar);
        bannerStub.inflate();
    }

    public void initHeader() {
        // Passing the list as parent with attachToRoot false resolves the header root's layout
        // params against the list without adding the header to it; the adapter shows the header
        // instead.
        View header = LayoutInflater.from(view.getContext()).inflate(R.layout.item_approve_refund_detail_header, swipRefreshRecyclerView, false);

        // The header ids are generic, so these lines alone decide which field shows where: tv1 is
        // the application id, tv2 the student name, and so on. Change the layout and these lines
        // together.
        applicationId = (TextView) header.findViewById(R.id.tv1);
        studentName = (TextView) header.findViewById(R.id.tv2);
        contractCodeNunmber = (TextView) header.findViewById(R.id.tv3);
        signStaffName = (TextView) header.findViewById(R.id.tv6);
        studyManegerName = (TextView) header.findViewById(R.id.tv7);
        twoClassCash = (TextView) header.findViewById(R.id.tv8);
        colligateRefund = (TextView) header.findViewById(R.id.tv9);
        poundage = (TextView) header.findViewById(R.id.tv10);
        refundProductClass = (TextView) header.findViewById(R.id.tv13);
        refundBestowedClass = (TextView) header.findViewById(R.id.tv14);
        refundCash = (TextView) header.findViewById(R.id.tv15);
        reason = (TextView) header.findViewById(R.id.tv16);
        createTime = (TextView) header.findViewById(R.id.tv17);
        org = (TextView) header.findViewById(R.id.tv18);
        refundTypeName = (TextView) header.findViewById(R.id.tv19);
        applyUserName = (TextView) header.findViewById(R.id.tv20);

        productContainer = (LinearLayout) header.findViewById(R.id.product_container);
        fileContainer = (LinearLayout) header.findViewById(R.id.file_container);

        fileList = (RecyclerView) header.findViewById(R.id.file_list);
        productList = (RecyclerView) header.findViewById(R.id.product_list);

        approveAdvice = (EditText) header.findViewById(R.id.approve_advice);
        approveAdviceContainer = (LinearLayout) header.findViewById(R.id.approve_advice_container);

        // Creates the list adapter, installs it and hands it the header. Calling initHeader again
        // would replace the adapter and inflate a second header.
        adapter = new ApproveRefundDetailAdapter(view.getContext());
        swipRefreshRecyclerView.setAdapter(adapter);
        swipRefreshRecyclerView.setMode(RefreshRecyclerView.Mode.REFRESH);
        adapter.addHeaderView(header);
    }

    /**
     * Fills every header line the same way: format the label resource with the value, then color
     * from a fixed character offset to the end so only the value part turns dark. The offset
     * equals the label's length in the formatted text. For example, with offset 7 and a
     * three-character value, the span covers characters 7 to 10. If a label string changes length,
     * its offset must change too, and an offset beyond the formatted length makes setSpan throw.
     */
    public void setHeader(ApproveRefundHeader detail) {
        Context context = view.getContext();
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(view.getContext().getResources().getColor(R.color.black_3333333));
        // One span and one builder serve all the lines; sb.clear() empties the builder before each
        // field so earlier text does not carry over.
        SpannableStringBuilder sb = new SpannableStringBuilder();

        //学生姓名
        sb.clear();
        sb.append(String.format(context.getString(R.string.approve_refund_student), StringUtils.nullStrToDefault(detail.getStudentName(), "")));
        // Offset 7 covers this label's prefix. Other fields use 5, 6, 7, 8 or 9 because each label
        // has its own length.
        sb.setSpan(colorSpan, 7, sb.length(), 0);
        studentName.setText(sb);

        //申请编号
        sb.clear();
        sb.append(String.format(context.getString(R.string.approve_id), StringUtils.nullStrToDefault(detail.getApplicationId(), "")));
        sb.setSpan(colorSpan, 5, sb.length(), 0);
        applicationId.setText(sb);

        //合同编号
        sb.clear();
        sb.append(String.format(context.getString(R.string.approve_refund_num), StringUtils.nullStrToDefault(detail.getContractCodeNunmber(), "")));
        sb.setSpan(colorSpan, 9, sb.length(), 0);
        contractCodeNunmber.setText(sb);

        //签约员工
        sb.clear();
        sb.append(String.format(context.getString(R.string.approve_signed_person), StringUtils.nullStrToDefault(detail.getSignStaffName(), "")));
        sb.setSpan(colorSpan, 6, sb.length(), 0);
        signStaffName.setText(sb);

        //学管姓名
        sb.clear();
        sb.append(String.format(context.getString(R.string.approve_studymanager), StringUtils.nullStrToDefault(detail.getStudyManegerName(), "")));
        sb.setSpan(colorSpan, 6, sb.length(), 0);
        studyManegerName.setText(sb);

        //申请人
        sb.clear();
        sb.append(String.format(context.getString(R.string.approve_person), StringUtils.nullStrToDefault(detail.getApplyUserName(), "")));
        sb.setSpan(colorSpan, 6, sb.length(), 0);
        applyUserName.setText(sb);

        //所属校区
        sb.clear();
        sb.append(String.format(context.getString(R.string.approve_school_area2), StringUtils.nullStrToDefault(detail.getOrgName(), "")));
        sb.setSpan(colorSpan, 7, sb.length(), 0);
        org.setText(sb);

        //申请时间
        sb.clear();
        sb.append(String.format(context.getString(R.string.approve_apply_time), StringUtils.nullStrToDefault(detail.getCreateTime(), "")));
        sb.setSpan(colorSpan, 7, sb.length(), 0);
        createTime.setText(sb);

        //退费类型
        sb.clear();
        sb.append(String.format(context.getString(R.string.approve_type_name), StringUtils.nullStrToDefault(detail.getRefundTypeName(), "")));
        sb.setSpan(colorSpan, 7, sb.length(), 0);
        refundTypeName.setText(sb);


        //班已退费
        sb.clear();
        // The money lines follow: two-class cash, other cash, over-refund amount and total refund
        // go into twoClassCash, colligateRefund, poundage and refundCash in that order.
        sb.append(String.format(context.getString(R.string.approve_two_class_money), StringUtils.nullStrToDefault(detail.getTwoClassCash(), "")));
        sb.setSpan(colorSpan, 8, sb.length(), 0);
        twoClassCash.setText(sb);

        //其它退款
        sb.clear();
        sb.append(String.format(context.getString(R.string.approve_money_other), StringUtils.nullStrToDefault(detail.getOtherCash(), "")));
        sb.setSpan(colorSpan, 9, sb.length(), 0);
        colligateRefund.setText(sb);

        //返回合同
        sb.clear();
        sb.append(String.format(context.getString(R.string.approve_return_money), StringUtils.nullStrToDefault(detail.getOverRefundAmount(), "")));
        sb.setSpan(colorSpan, 7, sb.length(), 0);
        poundage.setText(sb);

        //退款总额
        sb.clear();
        sb.append(String.format(context.getString(R.string.approve_refund_money), StringUtils.nullStrToDefault(detail.getRefundCash(), "")));
        sb.setSpan(colorSpan, 9, sb.length(), 0);
        refundCash.setText(sb);

        //退产品学时
        sb.clear();
        sb.append(String.format(context.getString(R.string.approve_product_class_time), StringUtils.nullStrToDefault(detail.getRefundProductClass(), "")));
        sb.setSpan(colorSpan, 9, sb.length(), 0);
        refundProductClass.setText(sb);

        //退赠送学时
        sb.clear();
        sb.append(String.format(context.getString(R.string.approve_extra_class_time), StringUtils.nullStrToDefault(detail.getRefundBestowedClass(), "")));
        sb.setSpan(colorSpan, 9, sb.length(), 0);
        refundBestowedClass.setText(sb);

        //退款原因
        sb.clear();
        sb.append(String.format(context.getString(R.string.approve_refund_out_reason), StringUtils.nullStrToDefault(detail.getReason(), "")));
        sb.setSpan(colorSpan, 7, sb.length(), 0);
        reason.setText(sb);

        //产品清单
        if (StringUtils.isEmpty(detail.getOtherProductRefundVos())) {
            productContainer.setVisibility(View.GONE);
        } else {
            List<OtherProductRefundVos> products = null;
            try {
                // A TypeToken subclass keeps the generic element type, so Gson builds
                // OtherProductRefundVos objects rather than untyped maps.
                Type t = new TypeToken<List<OtherProductRefundVos>>() {
                }.getType();
                products = new Gson().fromJson(detail.getOtherProductRefundVos(), t);
            } catch (Exception e) {
                // A parse failure is only printed, which leaves products null for the emptiness
                // check below instead of crashing the screen.
                e.printStackTrace();
            }
            // Only a parsed, non-empty list gets a layout manager and a fresh adapter. Anything
            // else hides the section; for example, the JSON "[]" parses to an empty list and is
            // hidden.
            if (!CollectionUtils.isEmpty(products)) {
                productList.setLayoutManager(new LinearLayoutManager(view.getContext()));
                ApproveProductListAdapter productListAdapter = new ApproveProductListAdapter();
                productListAdapter.setData(products);
                productList.setAdapter(productListAdapter);
                productContainer.setVisibility(View.VISIBLE);
            } else {
                productContainer.setVisibility(View.GONE);
            }
        }

        //附件列表
        if (CollectionUtils.isEmpty(detail.getFileList())) {
            fileContainer.setVisibility(View.GONE);
        } else {
            fileList.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.VERTICAL, false));
            // A new adapter replaces any previous one, so a click listener set before this call is
            // lost and must be set again through setFileClickListener.
            fileAdapter = new ApproveListFileAdapter();
            fileAdapter.setData(detail.getFileList());
            fileList.setAdapter(fileAdapter);
            fileContainer.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Forwards the listener to the current attachment adapter. Before setHeader has shown any
     * files this does nothing, so call it after setHeader.
     */
    public void setFileClickListener(BaseRecyclerViewAdapter.OnItemClickLitener onItemClickLitener) {
        if (fileAdapter != null) {
            fileAdapter.setOnItemClickLitener(onItemClickLitener);
        }
    }

}
