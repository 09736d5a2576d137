/*
 * Shows one approval record. The content stub gets the detail layout, whose title bar and bottom
 * buttons are bound. initHeader then inflates a header row made of labelled text lines, an amount
 * editor, an advice editor and an attachment list, and adds it at the top of a refreshable list
 * backed by ApproveOutLayDetailAdapter. setHeader later fills that header from an
 * ApproveOutLayHeader. setFileClickListener hooks attachment taps only once setHeader has built
 * the attachment adapter, so the needed order is content creation, then setHeader, then
 * setFileClickListener.
 */
package com.ixvino.xstbossos.fragmentvu.oa;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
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

import com.prileria.android.utils.CollectionUtils;
import com.prileria.android.utils.StringUtils;
import com.prileria.layouts.borderview.BorderLinearLayout;
import com.prileria.layouts.refreshrecyclerview.BaseRecyclerViewAdapter;
import com.prileria.layouts.refreshrecyclerview.RefreshRecyclerView;
import com.prileria.layouts.refreshrecyclerview.SwipRefreshCommonRecyclerView;
import com.ixvino.xstbossos.R;
import com.ixvino.xstbossos.adapter.ApproveListFileAdapter;
import com.ixvino.xstbossos.adapter.ApproveOutLayDetailAdapter;
import com.ixvino.xstbossos.entity.ApproveOutLayHeader;
import com.ixvino.xstbossos.mvp.LazyLoadingFragmentVu;

public class ApproveOutLayDetailFragmentVu extends LazyLoadingFragmentVu {
    @Bind(R.id.ctb_btn_back)
    public TextView ctb_btn_back;
    @Bind(R.id.ctb_title_label)
    public TextView ctb_title_label;
    @Bind(R.id.ctb_btn_func)
    public TextView ctbBtnFunc;
    @Bind(R.id.swipe_refresh_common)
    public SwipRefreshCommonRecyclerView swipRefreshRecyclerView;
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


    /**
     * Stays null until setHeader receives a non-empty file list, which is why setFileClickListener
     * checks it.
     */
    private ApproveListFileAdapter fileAdapter;
    public ApproveOutLayDetailAdapter adapter;

    /**
     * These header widgets are not bound by ButterKnife; initHeader assigns them from the inflated
     * header row, so they are null before it runs.
     */
    public TextView approveSammary;
    public TextView approveType;
    public TextView approveAmount;
    public TextView approveTime;
    public TextView approvePerson;
    public TextView approveShcool;
    public TextView approveInfo;
    public EditText approveAmountFinal;
    public EditText approveAdvice;
    public LinearLayout approveAdviceContainer;
    public LinearLayout approveAmountContainer;
    public LinearLayout fileContainer;
    public RecyclerView fileList;

    @Override
    protected void onCreateContentLoadingView(ViewStub contentLoadingStub) {
        contentLoadingStub.setLayoutResource(R.layout.f_approvedetail);
        contentLoadingStub.inflate();
        // initHeader must follow binding because it uses swipRefreshRecyclerView both as the
        // inflate parent and as the list that gets the adapter.
        ButterKnife.bind(this, view);
        initHeader();
    }

    @Override
    protected void onCreateBannerView(ViewStub bannerStub) {
        bannerStub.setLayoutResource(R.layout.c_titlebar);
        bannerStub.inflate();
    }

    public void initHeader() {
        // Passing the list as parent with attachToRoot false gives the row the list's layout
        // params without adding it; addHeaderView at the end puts it in place.
        View v= LayoutInflater.from(view.getContext()).inflate(R.layout.item_approve_outlay_detail_header, swipRefreshRecyclerView, false);
        approveSammary=(TextView)v.findViewById(R.id.tv1);
        approveType=(TextView)v.findViewById(R.id.tv2);
        approveAmount=(TextView)v.findViewById(R.id.tv3);
        approveTime=(TextView)v.findViewById(R.id.tv4);
        approvePerson=(TextView)v.findViewById(R.id.tv5);
        approveShcool=(TextView)v.findViewById(R.id.tv6);
        approveInfo=(TextView)v.findViewById(R.id.tv7);
        fileContainer=(LinearLayout)v.findViewById(R.id.file_container);
        fileList=(RecyclerView)v.findViewById(R.id.file_list);
        approveAmountFinal=(EditText)v.findViewById(R.id.approve_amount);
        // Asks for a numeric keyboard that allows a decimal point, for amounts such as 1200.50.
        approveAmountFinal.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        approveAdvice=(EditText)v.findViewById(R.id.approve_advice);
        approveAdviceContainer=(LinearLayout)v.findViewById(R.id.approve_advice_container);
        approveAmountContainer=(LinearLayout)v.findViewById(R.id.approve_amount_container);
        adapter=new ApproveOutLayDetailAdapter(view.getContext());
        swipRefreshRecyclerView.setAdapter(adapter);
        swipRefreshRecyclerView.setMode(RefreshRecyclerView.Mode.REFRESH);
        adapter.addHeaderView(v);
    }


    /**
     * Fills the header from item and puts passAmount into the editable final-amount field. Each
     * line is a string resource formatted with one value, with a null value replaced by an empty
     * string. The part after the resource's label gets the shared colour span.
     */
    public void setHeader(ApproveOutLayHeader item,String passAmount){
        Context context=view.getContext();
        // One span and one builder serve every line; clear() drops the previous line's text and
        // spans before the next append.
        ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(view.getContext().getResources().getColor(R.color.black_3333333));
        SpannableStringBuilder spannableStr=new SpannableStringBuilder();
        spannableStr.append(String.format(context.getString(R.string.summary), StringUtils.nullStrToDefault(item.getSummary(),"")));
        // The span starts after the label part: index 5 for the summary, 6 for the person line and
        // 7 for the other lines. For example, with a five-character summary label the value is
        // coloured from index 5 to the end. Each offset must match the label length in its string
        // resource.
        spannableStr.setSpan(foregroundSpan,5,spannableStr.length(), 0);
        approveSammary.setText(spannableStr);
        spannableStr.clear();
        spannableStr.append(String.format(context.getString(R.string.approve_type), StringUtils.nullStrToDefault(item.getOutlayTypeName(),"")));
        spannableStr.setSpan(foregroundSpan,7,spannableStr.length(), 0);
        approveType.setText(spannableStr);
        spannableStr.clear();
        spannableStr.append(String.format(context.getString(R.string.approve_amount), StringUtils.nullStrToDefault(item.getApplyAmount(),"")));
        spannableStr.setSpan(foregroundSpan,7,spannableStr.length(), 0);
        approveAmount.setText(spannableStr);
        spannableStr.clear();
        spannableStr.append(String.format(context.getString(R.string.approve_time),  StringUtils.nullStrToDefault(item.getCreateTime(),"")));
        spannableStr.setSpan(foregroundSpan,7,spannableStr.length(), 0);
        approveTime.setText(spannableStr);
        spannableStr.clear();
        spannableStr.append(String.format(context.getString(R.string.approve_person),  StringUtils.nullStrToDefault(item.getUserName(),"")));
        spannableStr.setSpan(foregroundSpan,6,spannableStr.length(), 0);
        approvePerson.setText(spannableStr);
        spannableStr.clear();
        spannableStr.append(String.format(context.getString(R.string.approve_school),  StringUtils.nullStrToDefault(item.getCampusName(),"")));
        spannableStr.setSpan(foregroundSpan,7,spannableStr.length(), 0);
        approveShcool.setText(spannableStr);
        // When StringUtils.isEmpty reports the remark empty, the remark line is hidden rather than
        // shown with no value; this method never makes it visible again.
        if (StringUtils.isEmpty(item.getRemark())){
            approveInfo.setVisibility(View.GONE);
        }else{
            spannableStr.clear();
            spannableStr.append(String.format(context.getString(R.string.approve_info), item.getRemark()));
            spannableStr.setSpan(foregroundSpan,7,spannableStr.length(), 0);
            approveInfo.setText(spannableStr);
        }
        // The amount to pass is prefilled but stays editable.
        approveAmountFinal.setText(passAmount);
        // With no files the attachment block is hidden and fileAdapter is left as it was.
        // Otherwise each call creates a new vertical layout manager and adapter.
        if (CollectionUtils.isEmpty(item.getFileList())){
            fileContainer.setVisibility(View.GONE);
        }else{
            fileList.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.VERTICAL, false));
            fileAdapter=new ApproveListFileAdapter();
            fileAdapter.setData(item.getFileList());
            fileList.setAdapter(fileAdapter);
        }
    }
    /**
     * Does nothing if setHeader has not yet built the attachment adapter, so calling it first, or
     * after an empty file list, drops the listener.
     */
    public void setFileClickListener(BaseRecyclerViewAdapter.OnItemClickLitener onItemClickLitener){
            if (fileAdapter!=null){
                fileAdapter.setOnItemClickLitener(onItemClickLitener);
            }
        };

}
