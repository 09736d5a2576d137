/*
 * Shows each refunded product as two styled lines, the paid amount and the product name. Each line
 * is formatted from a string resource, and its value part is colored black_3333333 while its label
 * part keeps the default color. One span and one SpannableStringBuilder live on the adapter and
 * are reused for every row and for both lines.
 */
package com.ixvino.xstbossos.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.prileria.android.utils.StringUtils;
import com.prileria.layouts.refreshrecyclerview.BaseRecyclerViewAdapter;
import com.ixvino.xstbossos.R;
import com.ixvino.xstbossos.entity.OtherProductRefundVos;

/**
 * 退款商品
 */
public class ApproveProductListAdapter extends BaseRecyclerViewAdapter<OtherProductRefundVos> {


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ApproveProductViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_approve_refund_product_list, parent, false));
    }

    /**
     * Created on the first bind from the row's context and reused afterwards; the same span object
     * is attached again after each clear.
     */
    ForegroundColorSpan colorSpan;

    SpannableStringBuilder builder = new SpannableStringBuilder();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ApproveProductViewHolder productViewHolder = (ApproveProductViewHolder) holder;

        if (colorSpan == null) {
            colorSpan = new ForegroundColorSpan(holder.itemView.getContext().getResources().getColor(R.color.black_3333333));
        }

        // clear removes both the text and the earlier spans, so each line starts empty.
        builder.clear();
        builder.append(String.format(holder.itemView.getContext().getString(R.string.approve_paid_amount2)
                , StringUtils.nullStrToDefault(datas.get(position).getOtherProductPaidAmount(), "0")));
        // Colors from character 6 to the end, which assumes the formatted text has at least 6
        // characters; a shorter text makes setSpan throw IndexOutOfBoundsException.
        builder.setSpan(colorSpan, 6, builder.length(), 0);
        productViewHolder.productAmount.setText(builder);

        builder.clear();
        builder.append(String.format(holder.itemView.getContext().getString(R.string.approve_product_name)
                , StringUtils.nullStrToDefault(datas.get(position).getProductName(), "-")));
        // Here the uncolored prefix is 7 characters, so this offset must change if the
        // approve_product_name text changes.
        builder.setSpan(colorSpan, 7, builder.length(), 0);
        productViewHolder.productName.setText(builder);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return datas == null ? 0 : datas.size();
    }

    public class ApproveProductViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.productName)
        TextView productName;

        @Bind(R.id.productAmount)
        TextView productAmount;

        public ApproveProductViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
