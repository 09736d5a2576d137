/*
 * Shows refund records, one f_return_premium_item row per ReturnPremiumEntity, with head teacher,
 * refund date, student, signer, amount and hours. onBindMyViewHolder writes the labelled texts. It
 * also gives each row's detail button the entity as its tag, together with a listener the owner
 * supplies through setOnDetailClickListener. All clicks therefore go to one shared listener, which
 * tells rows apart by reading the clicked view's tag.
 */
package com.ixvino.xstbossos.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.prileria.layouts.borderview.BorderTextView;
import com.prileria.layouts.refreshrecyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.ixvino.xstbossos.R;
import com.ixvino.xstbossos.entity.ReturnPremiumEntity;
import com.ixvino.xstbossos.widget.datetime.Utils;

public class ReturnPremiumListAdapter extends HeaderAndFooterRecyclerViewAdapter<ReturnPremiumEntity> {
    /**
     * Kept separately from the base class context and used for inflating rows.
     */
    private Context mContext;
    private View.OnClickListener onDetailClickListener;

    public ReturnPremiumListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onBindMyViewHolder(RecyclerView.ViewHolder holder, int position) {
        ReturnPremiumEntity entity = datas.get(position);
        ReturnPremiumListAdapterViewHolder adapterViewHolder = ((ReturnPremiumListAdapterViewHolder) holder);
        adapterViewHolder.mTvTeacherName.setText("班主任：" + entity.getStudyManagerName());
        adapterViewHolder.mTvReturnPremiumTime.setText("退费日期：" + Utils.disposeDate(entity.getRefundTime()));
        adapterViewHolder.mTvStudentName.setText(entity.getStudentName());
        String belongCampus = entity.getBelongCampus();
        // Without a campus, the line is the 签单人： label plus the signer name; with one, the campus
        // follows after a comma, so signer X in campus Y reads 签单人：X,Y.
        adapterViewHolder.mTvSignName.setText(TextUtils.isEmpty(belongCampus) ? "签单人：" + entity.getSignStaffName() : "签单人：" + entity.getSignStaffName() + "," + belongCampus);
        // Both numbers go through Utils.getPrecisionOfNumber with the "%.2f" pattern; the amount
        // is passed through Double.valueOf and the hours expression through Float.valueOf.
        adapterViewHolder.mTvReturnPremiumPrice.setText(Utils.getPrecisionOfNumber("%.2f", Double.valueOf(entity.getAmount())));
        adapterViewHolder.mTvReturnPremiumHour.setText(Utils.getPrecisionOfNumber("%.2f", Float.valueOf(entity.getProductHour() + entity.getGiftHour())));
        // The tag is set on every bind, so after recycling the button always carries the entity of
        // the row it now shows.
        adapterViewHolder.mBtDetail.setTag(entity);
        adapterViewHolder.mBtDetail.setOnClickListener(onDetailClickListener);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateMyViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.f_return_premium_item, parent, false);
        return new ReturnPremiumListAdapterViewHolder(itemView);
    }

    /**
     * The listener is attached during onBindMyViewHolder, so only rows bound after this call pick
     * it up; set it before the rows are shown.
     */
    public void setOnDetailClickListener(View.OnClickListener onDetailClickListener) {
        this.onDetailClickListener = onDetailClickListener;
    }

    public static class ReturnPremiumListAdapterViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_return_premium_time)
        TextView mTvReturnPremiumTime;
        @Bind(R.id.tv_teacher_name)
        TextView mTvTeacherName;
        @Bind(R.id.tv_return_premium_price)
        TextView mTvReturnPremiumPrice;
        @Bind(R.id.tv_return_premium_class_hour)
        TextView mTvReturnPremiumHour;
        @Bind(R.id.bt_detail)
        BorderTextView mBtDetail;
        @Bind(R.id.tv_student_name)
        TextView mTvStudentName;
        @Bind(R.id.tv_sign_name)
        TextView mTvSignName;

        public ReturnPremiumListAdapterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
