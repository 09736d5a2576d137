/*
 * Shows one report row per ReportListEntity in a RecyclerView. onCreateMyViewHolder inflates
 * item_report_newestscore into a holder whose views ButterKnife binds, and onBindMyViewHolder
 * fills them from datas at the given position. Each of the six breakdown amounts is formatted into
 * a string resource and tinted from a fixed offset to the end with one shared color span. A single
 * SpannableStringBuilder serves all of them, cleared and refilled for each label. The
 * pinned-header callbacks report the same state for every position and change nothing on the
 * header.
 */
package com.ixvino.xstbossos.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.prileria.android.utils.StringUtils;
import com.prileria.layouts.refreshrecyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.prileria.layouts.refreshrecyclerview.PinnedHeaderRecyclerView;
import com.ixvino.xstbossos.R;
import com.ixvino.xstbossos.entity.ReportListEntity;

public class ReportNewestScoreAdapter extends HeaderAndFooterRecyclerViewAdapter<ReportListEntity> implements PinnedHeaderRecyclerView.PinnedHeaderStateControler {
    /**
     * Holds only the entity of the most recently bound row; it is overwritten on every bind and
     * read nowhere else.
     */
    private ReportListEntity currentEntity;
    /**
     * Reused for every label of every row, so it must be cleared before each append or the text of
     * earlier labels would pile up.
     */
    SpannableStringBuilder builder = new SpannableStringBuilder();
    ForegroundColorSpan colorSpan;

    public ReportNewestScoreAdapter(Context context) {
        super(context);
        // One span instance serves all labels; its color is read from resources once, here.
        colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.black_3333333));
    }

    @Override
    protected void onBindMyViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ReportREcyclerViewHolder myHolder = (ReportREcyclerViewHolder) holder;
        currentEntity = datas.get(position);
        // Both branches are required because holders are recycled; without the GONE case, a reused
        // row would keep the expanded state of the row it showed before.
        if (currentEntity.isOpened()) {
            myHolder.childContainer.setVisibility(View.VISIBLE);
        } else {
            myHolder.childContainer.setVisibility(View.GONE);
        }
        // The title comes from StringUtils.concatStr applied to the campus name and the
        // organisation name with a "-" argument.
        myHolder.tongjiLevel.setText(StringUtils.concatStr(currentEntity.getBlCampusName(), currentEntity.getOrgName(), "-"));
        myHolder.totalAmount.setText(currentEntity.getTotalAmount());
        myHolder.payAmount.setText(currentEntity.getRealAmount());
        myHolder.refundAmount.setText(currentEntity.getTf_Amount());

        builder.clear();
        builder.append(String.format(context.getString(R.string.newSign), StringUtils.nullStrToDefault(currentEntity.getXq_Amount(), "")));
        // The tint starts at character offset 4 and runs to the end, so the leading characters
        // keep their own color; for a 10-character result, characters 4 through 9 get the span.
        // The start offsets across the six labels (4, 8, 4, 5, 4, 8) differ and are tied to the
        // text of each string resource.
        builder.setSpan(colorSpan, 4, builder.length(), 0);
        myHolder.newSign.setText(builder);
        builder.clear();
        builder.append(String.format(context.getString(R.string.continuePay), StringUtils.nullStrToDefault(currentEntity.getXf_Amount(), "")));
        builder.setSpan(colorSpan, 8, builder.length(), 0);
        myHolder.continuePay.setText(builder);
        builder.clear();
        builder.append(String.format(context.getString(R.string.redirect), StringUtils.nullStrToDefault(currentEntity.getZjs_Amount(), "")));
        builder.setSpan(colorSpan, 4, builder.length(), 0);
        myHolder.redirect.setText(builder);
        builder.clear();
        builder.append(String.format(context.getString(R.string.experience), StringUtils.nullStrToDefault(currentEntity.getTy_Amount(), "")));
        builder.setSpan(colorSpan, 5, builder.length(), 0);
        myHolder.experience.setText(builder);
        builder.clear();
        builder.append(String.format(context.getString(R.string.miniClass), StringUtils.nullStrToDefault(currentEntity.getBk_Amount(), "")));
        builder.setSpan(colorSpan, 4, builder.length(), 0);
        myHolder.miniClass.setText(builder);
        builder.clear();
        builder.append(String.format(context.getString(R.string.downPayment), StringUtils.nullStrToDefault(currentEntity.getDj_Amount(), "")));
        builder.setSpan(colorSpan, 8, builder.length(), 0);
        myHolder.downPayment.setText(builder);

        // Shows a one-based row number, so position 0 displays "1".
        myHolder.index.setText(String.valueOf(position + 1));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateMyViewHolder(ViewGroup parent, int viewType) {
        return new ReportREcyclerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report_newestscore, parent, false));
    }

    @Override
    public void configurePinnedHeader(View header, int position, int alpha) {

    }

    @Override
    public int getPinnedHeaderState(int position) {
        return 1;
    }

    /**
     * The fields are package-private so that the ViewBinder in the same package can assign and
     * null them.
     */
    class ReportREcyclerViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.index)
        TextView index;
        @Bind(R.id.tongjiLevel)
        TextView tongjiLevel;
        @Bind(R.id.totalAmount)
        TextView totalAmount;
        @Bind(R.id.payAmount)
        TextView payAmount;
        @Bind(R.id.refundAmount)
        TextView refundAmount;
        @Bind(R.id.newSign)
        TextView newSign;
        @Bind(R.id.continuePay)
        TextView continuePay;
        @Bind(R.id.redirect)
        TextView redirect;
        @Bind(R.id.experience)
        TextView experience;
        @Bind(R.id.miniClass)
        TextView miniClass;
        @Bind(R.id.downPayment)
        TextView downPayment;
        @Bind(R.id.childContainer)
        LinearLayout childContainer;

        public ReportREcyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
