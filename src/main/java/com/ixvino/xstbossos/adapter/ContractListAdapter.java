/*
 * Shows a list of contracts, one row per ContractListItemEntity in the inherited datas list.
 * onCreateMyViewHolder inflates a row layout and wraps it in a ContractListViewHolder, whose views
 * ButterKnife fills. onBindMyViewHolder then writes the student, sign date, course, signer, total
 * and pending amount into that holder. Two click listeners set from outside are shared by all
 * rows, and each button carries its row's entity as a tag so a listener can tell which contract
 * was tapped.
 */
package com.ixvino.xstbossos.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.prileria.android.utils.StringUtils;
import com.prileria.layouts.refreshrecyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.ixvino.xstbossos.R;
import com.ixvino.xstbossos.entity.ContractListItemEntity;

/**
 * desc : 合同列表的适配器
 */
public class ContractListAdapter extends HeaderAndFooterRecyclerViewAdapter<ContractListItemEntity> {
    /**
     * Handler for the submit button of every row. A row picks it up only when it is bound, so it
     * must be set before the rows are shown or the rows must be bound again.
     */
    private View.OnClickListener readContract;
    /**
     * Handler for the submit2 button of every row, with the same timing rule as readContract.
     */
    private View.OnClickListener paidContract;

    public ContractListAdapter(Context context) {
        super(context);
    }

    public void setReadContract(View.OnClickListener readContract) {
        this.readContract = readContract;
    }

    public void setPaidContract(View.OnClickListener paidContract) {
        this.paidContract = paidContract;
    }

    @Override
    protected void onBindMyViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContractListItemEntity contractListEntity = datas.get(position);
        ContractListViewHolder myViewHolder = (ContractListViewHolder) holder;
        myViewHolder.stu_name.setText(contractListEntity.getStudentName());

        String date = contractListEntity.getSignDate();
        // Only the text before the first space of the sign date is shown. A value with a date part
        // and a time part separated by a space keeps just the date part, and a value without a
        // space is shown whole.
        myViewHolder.signDate.setText("签约日期: " + (StringUtils.isEmpty(date) ? date : (date.contains(" ") ? date.split(" ")[0] : date)));
        myViewHolder.courseCount.setText("报读课程: " + contractListEntity.getProductTypeName());

        //如果校长端所属校区有值显示合同所属校区
        if (StringUtils.isEmpty(contractListEntity.getBelongCampus())){
            myViewHolder.signPeople.setText("签单人: "+contractListEntity.getSignUser());
        }else{
            myViewHolder.signPeople.setText("签单人: "+contractListEntity.getSignUser()+","+contractListEntity.getBelongCampus());
        }
        myViewHolder.totalprice.setText(contractListEntity.getTotalAmount());
        myViewHolder.remain.setText(contractListEntity.getPendingAmount());
        if(!StringUtils.isEmpty(contractListEntity.getPendingAmount()) && Double.valueOf(contractListEntity.getPendingAmount()) == 0) {
            myViewHolder.submit2.setText("收款记录");
        } else {
            myViewHolder.submit2.setText("收款记录");
        }

        // The entity stored as tag lets the shared listeners, which receive only the clicked view,
        // find this row's contract. It is replaced on each bind, so a recycled row never carries
        // the previous contract.
        myViewHolder.submit.setTag(contractListEntity);
        myViewHolder.submit2.setTag(contractListEntity);
        myViewHolder.submit.setOnClickListener(readContract);
        myViewHolder.submit2.setOnClickListener(paidContract);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateMyViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is passed
        // only so the layout's own layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.f_contract_list_item,
                parent, false);
        return new ContractListViewHolder(view);
    }

    /**
     * Inner holder with public fields so the binder class in this package can assign them.
     */
    public class ContractListViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.submit)
        public TextView submit;
        @Bind(R.id.submit2)
        public TextView submit2;

        @Bind(R.id.title_contract)
        public TextView signPeople;
        @Bind(R.id.vs_totalprice)
        public TextView totalprice;
        @Bind(R.id.vs_remind)
        public TextView remain;
        @Bind(R.id.tv_stu_name)
        public TextView stu_name;
        @Bind(R.id.tv_course_begin_time)
        public TextView signDate;
        @Bind(R.id.tv_course_info)
        public TextView courseCount;

        public ContractListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
