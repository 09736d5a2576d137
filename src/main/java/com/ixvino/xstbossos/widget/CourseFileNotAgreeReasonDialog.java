/*
 * Dialog where a reviewer rejects course material: they type advice and, for the before-course
 * review, pick one or more reasons. Tapping the reason container or any selected row opens
 * SelectNotAgreeResonDialog with the shared mSelectedData list. The picker's sure callback
 * replaces that list, and notifyMyData then swaps the placeholder text for the list of chosen
 * reasons. Each row's delete icon removes its reason. Submit checks the input and passes
 * comma-joined reason ids plus the advice to the NotAgreeResponseListener.
 */
package com.ixvino.xstbossos.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.prileria.android.utils.CollectionUtils;
import com.prileria.android.utils.StringUtils;
import com.prileria.layouts.borderview.BorderImageView;
import com.prileria.layouts.refreshrecyclerview.BaseRecyclerViewAdapter;
import com.ixvino.xstbossos.R;
import com.ixvino.xstbossos.datatype.One2oneOperationType;
import com.ixvino.xstbossos.entity.TongJiLevelEntity;
import com.ixvino.xstbossos.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 课件审核不通过原因窗口
 */
public class CourseFileNotAgreeReasonDialog extends MatchWithDialog {

    @Bind(R.id.reason)
    TextView reason;
    @Bind(R.id.approve_advice)
    EditText approveAdvice;

    @Bind(R.id.logout)
    Button comfirme;
    /**
     * beforeCourseApprove requires reasons. Any other type submits with null reason ids, and
     * afterCourseApprove also hides the reason picker.
     */
    private One2oneOperationType courseFileType;
    /**
     * Chosen reasons, shared with the picker and read by the adapter. The list is null until the
     * picker is first opened or reports back, and getItemCount treats null as empty.
     */
    private List<TongJiLevelEntity.LevelEntity> mSelectedData;

    private SelectNotAgreeResonDialog.ISelectDataListener iSelectDataListener = new SelectNotAgreeResonDialog.ISelectDataListener() {
        @Override
        public void onSureBtnClickListener(List<TongJiLevelEntity.LevelEntity> mSelectedData) {
            // Takes the list the picker returns, then refreshes visibility and rows.
            CourseFileNotAgreeReasonDialog.this.mSelectedData = mSelectedData;
            notifyMyData();
        }
    };

    public CourseFileNotAgreeReasonDialog(Context context, One2oneOperationType courseFileType) {
        super(context, R.style.dialog);
        this.courseFileType = courseFileType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Bind(R.id.container)
    LinearLayout container;
    private NotAgreeResponseListener notAgreeResponseListener;

    /**
     * 不通过时候的确定按钮监听
     */
    public interface NotAgreeResponseListener {
        void onNotAgreeResponse(String reasonIds, String advice);
    }

    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    private MySelectedAdapter mySelectedAdapter;

    private void initView() {

        setContentView(R.layout.d_coursefile_not_agree);
        // Binds the @Bind fields after setContentView. The listener setup below uses these views,
        // so binding must come first.
        ButterKnife.bind(this, this);
        mySelectedAdapter = new MySelectedAdapter();
        recyclerview.setAdapter(mySelectedAdapter);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        container.setOnClickListener(openSelectDialogListener);
        comfirme.setOnClickListener(submit);

        // afterCourseApprove 类型的审核，隐藏选择原因的地方
        if (courseFileType == One2oneOperationType.afterCourseApprove) {
            container.setVisibility(View.GONE);
        }
    }

    public void setNotAgreeResponseListener(NotAgreeResponseListener notAgreeResponseListener) {
        this.notAgreeResponseListener = notAgreeResponseListener;
    }

    /**
     * 打开选择不通过原因的对话框
     */
    private SelectNotAgreeResonDialog selectNotAgreeResonDialog;

    private View.OnClickListener openSelectDialogListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The picker is created once and reused. It gets the same list object each time, so
            // earlier selections appear again.
            if (selectNotAgreeResonDialog == null) {
                selectNotAgreeResonDialog = new SelectNotAgreeResonDialog(getContext(), iSelectDataListener);
            }
            if (mSelectedData == null) {
                mSelectedData = new ArrayList<>();
            }
            selectNotAgreeResonDialog.setmSelectedData(mSelectedData);
            selectNotAgreeResonDialog.show();
        }
    };

    /**
     * 删除一个不通过的原因
     */
    private View.OnClickListener delClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The delete icon carries its row's entity as a tag, set in onBindViewHolder. contains
            // and remove match it by equals.
            TongJiLevelEntity.LevelEntity deledData = (TongJiLevelEntity.LevelEntity) v.getTag();
            if (mSelectedData.contains(deledData)) {
                mSelectedData.remove(deledData);
                notifyMyData();
            }
        }
    };
    /**
     * 提交不同意的结果
     */
    private View.OnClickListener submit = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Advice is checked first, so empty advice blocks submission even when reasons are
            // chosen.
            if (StringUtils.isEmpty(approveAdvice.getText())) {
                ToastUtil.showMessage("请输入修改建议");
            } else {
                if (courseFileType == One2oneOperationType.beforeCourseApprove) {
                    if (CollectionUtils.isEmpty(mSelectedData)) {
                        ToastUtil.showMessage("请选择审阅不通过原因");
                    } else {
                        // Joins ids with commas and no trailing comma: ids 3, 7 and 9 give
                        // "3,7,9", because i skips the comma after the last entry.
                        StringBuilder reasonBuilder = new StringBuilder();
                        int i = 0;
                        for (TongJiLevelEntity.LevelEntity data : mSelectedData) {
                            reasonBuilder.append(data.getId());
                            if (i < mSelectedData.size() - 1) {
                                reasonBuilder.append(",");
                            }
                            i++;
                        }
                        // With no listener set, a valid submit has no effect.
                        if (notAgreeResponseListener != null) {
                            notAgreeResponseListener.onNotAgreeResponse(reasonBuilder.toString(), approveAdvice.getText().toString());
                        }
                    }
                } else {
                    if (notAgreeResponseListener != null) {
                        notAgreeResponseListener.onNotAgreeResponse(null, approveAdvice.getText().toString());
                    }
                }
            }
        }
    };

    private void notifyMyData() {
        // Shows the placeholder text when nothing is chosen and the list otherwise, then redraws
        // every row.
        if (!CollectionUtils.isEmpty(mSelectedData)) {
            reason.setVisibility(View.GONE);
            recyclerview.setVisibility(View.VISIBLE);
        } else {
            reason.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.GONE);
        }
        mySelectedAdapter.notifyDataSetChanged();
    }

    /**
     * Reads rows straight from the dialog's mSelectedData, so notifyMyData must follow any change
     * to that list.
     */
    class MySelectedAdapter extends BaseRecyclerViewAdapter<TongJiLevelEntity.LevelEntity> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_not_agree_reason, parent, false);
            return new MySelectedViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Tapping a row reopens the picker.
            holder.itemView.setOnClickListener(openSelectDialogListener);
            ((MySelectedViewHolder) holder).text.setText(mSelectedData.get(position).getValue());
            ((MySelectedViewHolder) holder).del.setTag(mSelectedData.get(position));
            ((MySelectedViewHolder) holder).del.setOnClickListener(delClickListener);
        }

        @Override
        public int getItemCount() {
            return mSelectedData == null ? 0 : mSelectedData.size();
        }
    }

    class MySelectedViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.text)
        TextView text;
        @Bind(R.id.auto_del)
        BorderImageView del;

        public MySelectedViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
