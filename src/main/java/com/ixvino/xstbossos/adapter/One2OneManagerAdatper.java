/*
 * Lists one-to-one lessons, one row per One2OneAttendanceListEntity. onCreateMyViewHolder inflates
 * the row, and its holder binds the views. onBindMyViewHolder fills in time, status, student,
 * grade, subject, teacher and hours. Grade and subject, and teacher and hours, are each shown in
 * two views that read as one line joined by " - ", with the separator left out when the first part
 * is empty.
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
import com.ixvino.xstbossos.entity.One2OneAttendanceListEntity;

public class One2OneManagerAdatper extends HeaderAndFooterRecyclerViewAdapter<One2OneAttendanceListEntity> {
    /**
     * Overwritten at every bind with the row being filled, so it holds no meaning between binds.
     */
    private One2OneAttendanceListEntity currentEntity;
    //课时
    private String planHourse;

    public One2OneManagerAdatper(Context context) {
        super(context);
    }

    @Override
    protected void onBindMyViewHolder(RecyclerView.ViewHolder holder, int position) {
        One2OneManagerViewHolder viewHolder = (One2OneManagerViewHolder) holder;
        currentEntity = datas.get(position);
        //时间
        viewHolder.time.setText(currentEntity.getCourseTime());
        //状态
        viewHolder.status.setText(currentEntity.getTeachingPlanStatusName());

        //学生姓名
        viewHolder.studentName.setText(currentEntity.getStudentName());
        //年级
        viewHolder.grade.setText(StringUtils.nullStrToDefault(currentEntity.getGrade(), ""));
        //学科
         viewHolder.subject.setText(StringUtils.isEmpty(currentEntity.getGrade())?currentEntity.getSubject():" - "+currentEntity.getSubject());
        //老师
        viewHolder.teacher.setText(StringUtils.nullStrToDefault(currentEntity.getTeacherName(), ""));
        //课时
        planHourse=StringUtils.isBlank(currentEntity.getPlanHours())?"":(currentEntity.getPlanHours().contains(".00")?currentEntity.getPlanHours().replace(".00",""):currentEntity.getPlanHours())+"课时";
        // planHourse, built just above, drops ".00" and appends 课时: "2.00" gives "2课时", "1.50"
        // stays "1.50课时", and a blank value gives "" with no suffix. It is prefixed with " - "
        // only when a teacher name is present, so teacher and hours read as "Name - 2课时".
        viewHolder.courseTime.setText(StringUtils.isEmpty(currentEntity.getTeacherName())?planHourse:" - " + planHourse);

    }

    @Override
    protected RecyclerView.ViewHolder onCreateMyViewHolder(ViewGroup parent, int viewType) {
        return new One2OneManagerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_one2one_manager, parent, false));
    }

    /**
     * Package-private holder; the binder class in the same package assigns its fields.
     */
    class One2OneManagerViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.grade)
        TextView grade;
        @Bind(R.id.subject)
        TextView subject;
        @Bind(R.id.teacher)
        TextView teacher;
        @Bind(R.id.courseTime)
        TextView courseTime;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.status)
        TextView status;
        @Bind(R.id.studentName)
        TextView studentName;

        One2OneManagerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
