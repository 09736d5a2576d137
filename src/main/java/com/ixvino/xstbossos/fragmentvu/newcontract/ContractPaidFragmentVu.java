/*
 * Shows the payment details of one contract: a header with four labelled summary rows above a
 * refreshable list of past payments, plus a title bar and an input field for the pending amount.
 * onCreateBannerView and onCreateContentLoadingView inflate the title bar and content stubs; the
 * content step binds the fields and calls initView, which builds the header, the adapter and the
 * summary delegates. Callers then push data in through setEntity for the summary and setData for
 * the list rows, and toggle the payment panel with setPaidInfoVisiBility. Both data setters depend
 * on initView having run, because the adapter and the delegates are null until then.
 */
package com.ixvino.xstbossos.fragmentvu.newcontract;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.prileria.android.utils.StringUtils;
import com.prileria.layouts.refreshrecyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.prileria.layouts.refreshrecyclerview.SwipRefreshCommonRecyclerView;
import com.ixvino.xstbossos.R;
import com.ixvino.xstbossos.entity.ContractHistoryEntity;
import com.ixvino.xstbossos.entity.ContractListItemEntity;
import com.ixvino.xstbossos.mvp.LazyLoadingFragmentVu;
import com.ixvino.xstbossos.utils.CommonUtil;
import com.ixvino.xstbossos.widget.InfoItemDelegate;

import java.util.List;

public class ContractPaidFragmentVu extends LazyLoadingFragmentVu {
    /**
     * Scratch reference reused by each init method; after initView it points at the last stub
     * handled.
     */
    private ViewStub viewStub;
    public @Bind(R.id.listview) SwipRefreshCommonRecyclerView listView;
    private View header;
    private MyAdapter adapter;
    /**
     * Summary rows in the list header; they are created in initView and are null before it, so
     * setEntity must not run earlier.
     */
    public InfoItemDelegate<TextView> contract_amount,contract_discount,already_paid,pendding_paid;
    public @Bind(R.id.ctb_btn_back) TextView ctb_btn_back;
    public @Bind(R.id.ctb_title_label) TextView ctb_title_label;

    public @Bind(R.id.menu_item_value) TextView menu_item_value;
    public @Bind(R.id.menu_item_value_1) TextView menu_item_value_1;
    public @Bind(R.id.menu_item_value_2) TextView menu_item_value_2;
    public @Bind(R.id.submit) TextView submit;
    public @Bind(R.id.popup_container) LinearLayout container;
    public @Bind(R.id.paid_history) RelativeLayout paid_history;
    public @Bind(R.id.paid_no) RelativeLayout paid_no;

    @Override
    protected void onCreateContentLoadingView(ViewStub contentStub) {
        contentStub.setLayoutResource(R.layout.f_contract_paid_layout);
        contentStub.inflate();
        // Binding must follow inflate, because the bound ids live in the layout just inflated and
        // a missing one makes the bind fail.
        ButterKnife.bind(this,view);
        initView();
    }

    @Override
    protected void onCreateBannerView(ViewStub bannerStub) {
        bannerStub.setLayoutResource(R.layout.c_titlebar);
        bannerStub.inflate();
    }

    private void initView(){
        ctb_btn_back.setText(R.string.contract_list);
        ctb_title_label.setText(R.string.contract_paid);
        // The header is inflated without a parent, so the layout params of its root are not
        // applied; it reaches the list only through addHeaderView.
        header=LayoutInflater.from(view.getContext()).inflate(R.layout.f_contract_paid_header,null);
        adapter=new MyAdapter(view.getContext());
        adapter.addHeaderView(header);
        listView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        listView.setAdapter(adapter);
        // Each init method returns this so the four summary rows are set up in one chain; each
        // reads a different stub from header, so the header must already be inflated.
        initContractAmount().initContractDiscount().initPenddingPaid().initAlreadyPaid();
        menu_item_value.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);//数字和小数点
        //点击空白出回收键盘
        View container= view.findViewById(R.id.container);
        container.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                CommonUtil.hideSoftKeyboard(view.getContext(),(FragmentActivity) view.getContext());
                // Returning false leaves the touch unconsumed, so other handling of it still runs
                // after the keyboard is hidden.
                return false;
            }
        });
    }

    /**
     * Replaces one header stub with an item_info_layout_2 row and wraps it as the total-price row
     * with black text and a border; the three init methods below repeat this for their own stub
     * and title string.
     */
    private ContractPaidFragmentVu initContractAmount() {
        viewStub=(ViewStub) this.header.findViewById(R.id.subsecriberinfo_name);
        viewStub.setLayoutResource(R.layout.item_info_layout_2);
        contract_amount= new InfoItemDelegate<TextView>(viewStub
                .inflate(), 4);
        contract_amount.color(view.getResources().getColor(R.color.black));
        contract_amount.title(R.string.contract_total_price);
        contract_amount.setBorders(8,2,view.getResources().getColor(R.color.com_border));
        return this;
    }

    private ContractPaidFragmentVu initContractDiscount() {
        viewStub=(ViewStub) this.header.findViewById(R.id.subsecriberinfo_mobile);
        viewStub.setLayoutResource(R.layout.item_info_layout_2);
        contract_discount= new InfoItemDelegate<TextView>(viewStub
                .inflate(), 4);
        contract_discount.color(view.getResources().getColor(R.color.black));
        contract_discount.title(R.string.contract_total_discount);
        contract_discount.setBorders(8,2,view.getResources().getColor(R.color.com_border));
        return this;
    }

    private ContractPaidFragmentVu initAlreadyPaid() {
        viewStub=(ViewStub) this.header.findViewById(R.id.subsecriberinfo_statusName);
        viewStub.setLayoutResource(R.layout.item_info_layout_2);
        already_paid= new InfoItemDelegate<TextView>(viewStub
                .inflate(), 4);
        already_paid.color(view.getResources().getColor(R.color.black));
        already_paid.title(R.string.already_paid);
        already_paid.setBorders(8,2,view.getResources().getColor(R.color.com_border));
        return this;
    }

    private ContractPaidFragmentVu initPenddingPaid() {
        viewStub=(ViewStub) this.header.findViewById(R.id.subsecriberinfo_stuName);
        viewStub.setLayoutResource(R.layout.item_info_layout_2);
        pendding_paid= new InfoItemDelegate<TextView>(viewStub
                .inflate(), 4);
        pendding_paid.color(view.getResources().getColor(R.color.black));
        pendding_paid.title(R.string.pendding_paid);
        pendding_paid.setBorders(8,2,view.getResources().getColor(R.color.com_border));
        return this;
    }

    /**
     * Hands the payment history to the adapter, which exists only after initView.
     */
    public  void setData(List<ContractHistoryEntity> rows) {
        adapter.setData(rows);
    }

    /**
     * Fills the four summary rows and pre-fills the pending-amount input with the same pending
     * value from the entity.
     */
    public  void setEntity(ContractListItemEntity entity) {
        contract_amount.value(entity.getTotalAmount());
        contract_discount.value(entity.getContractTypeName());
        already_paid.value(entity.getPaidAmount());
        pendding_paid.value(entity.getPendingAmount());
        menu_item_value.setText(entity.getPendingAmount());
    }

    /**
     * Takes a View visibility constant such as View.GONE and applies it to the popup_container
     * panel.
     */
    public void setPaidInfoVisiBility(int visiBility) {
        container.setVisibility(visiBility);
    }

    /**
     * List adapter shown below the header added in initView; it draws one payment from datas per
     * row.
     */
    public class MyAdapter extends HeaderAndFooterRecyclerViewAdapter<ContractHistoryEntity>{

        public MyAdapter(Context context) {
            super(context);
        }

        @Override
        protected void onBindMyViewHolder(RecyclerView.ViewHolder holder, int position) {
            ContractHistoryEntity contractHistoryEntity=datas.get(position);
            MyViewHolder myViewHolder=(MyViewHolder)holder;
            // Titles are set again on each bind, so a recycled holder always shows its labels.
            myViewHolder.paidTime.title(R.string.paid_time);
            myViewHolder.paidMoney.title(R.string.paid_amount);
            myViewHolder.paidHistory.title(R.string.paid_method);
            myViewHolder.paidPerson.title(R.string.paid_person);
            String transactionTime=contractHistoryEntity.getTransactionTime();
            // A blank time is passed on as is; otherwise only the text before the first space is
            // kept, so a value like "day time" shows as "day", and a value with no space is kept
            // whole.
            myViewHolder.paidTime.value(StringUtils.isBlank(transactionTime)?transactionTime:(transactionTime.contains(" ")?transactionTime.split(" ")[0]:transactionTime));
            myViewHolder.paidMoney.value(contractHistoryEntity.getPayment());
            myViewHolder.paidHistory.value(contractHistoryEntity.getAccountName());
            myViewHolder.paidPerson.value(contractHistoryEntity.getPayee());
        }

        @Override
        protected RecyclerView.ViewHolder onCreateMyViewHolder(ViewGroup parent, int viewType) {
            // Inflates with the parent so layout params apply, but with attachToRoot false because
            // RecyclerView attaches the row itself.
            View view= LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.f_contract_history_item, parent, false);
            return new MyViewHolder(view);
        }
    }


    /**
     * Holds one payment row; the four bound views are wrapped in InfoItemDelegate rows that
     * onBindMyViewHolder fills.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        public @Bind(R.id.coursedetails_name) View paid_ime;
        public @Bind(R.id.price) View paid_money;
        public @Bind(R.id.vs_count) View paid_history;
        public @Bind(R.id.vs_totalprice) View paid_person;

        public InfoItemDelegate<TextView> paidTime,paidHistory,paidMoney,paidPerson;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Binding has to come before initItemView, which wraps the bound fields and would
            // otherwise get null views.
            ButterKnife.bind(this,itemView);
            initItemView();
        }

        private void initItemView() {
            paidTime=new InfoItemDelegate<TextView>(paid_ime, 4);
            paidMoney=new InfoItemDelegate<TextView>(paid_money, 4);
            paidHistory=new InfoItemDelegate<TextView>(paid_history, 4);
            paidPerson=new InfoItemDelegate<TextView>(paid_person, 4);
        }
    }

}
