/*
 * Builds and fills a course detail screen: a title bar, a header name, ten labelled info rows, two
 * buttons and two file lists. onCreateContentLoadingView inflates the content, binds the annotated
 * fields and creates the info rows from their stubs; only after that can setEntity, the gallery
 * setters and the enable setters be called, since they all use those fields. The two file lists
 * get their adapters lazily on the first gallery call, and the close-icon setters do nothing until
 * then. The before and after halves are parallel copies working on separate adapters, recyclers
 * and buttons.
 */
package com.ixvino.xstbossos.fragmentvu.one2one;

import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.prileria.android.utils.StringUtils;
import com.prileria.layouts.refreshrecyclerview.BaseRecyclerViewAdapter;
import com.ixvino.xstbossos.R;
import com.ixvino.xstbossos.adapter.ApproveListFileAdapter;
import com.ixvino.xstbossos.entity.ApproveFile;
import com.ixvino.xstbossos.entity.One2OneCourseDetailEntity;
import com.ixvino.xstbossos.entity.One2OneCourseFileEntity;
import com.ixvino.xstbossos.mvp.LazyLoadingFragmentVu;
import com.ixvino.xstbossos.widget.FullyLinearLayoutManager;
import com.ixvino.xstbossos.widget.InfoItemDelegate;

import java.util.ArrayList;
import java.util.List;

public class One2OneCourseJiaoanFragmentVu extends LazyLoadingFragmentVu {

    @Bind(R.id.ctb_btn_back)
    public TextView ctbBtnBack;
    @Bind(R.id.ctb_title_label)
    public TextView ctbTitleLabel;

    @Bind(R.id.name)
    public TextView courseName;
    @Bind(R.id.before)
    public Button courseBeforeBtn;
    @Bind(R.id.after)
    public Button courseAfterBtn;

    @Bind(R.id.recyclerview)
    public RecyclerView courseBeforeRecycler;
    @Bind(R.id.recyclerview2)
    public RecyclerView courseAfterRecycler;
    @Bind(R.id.courseBeforeContainer)
    public LinearLayout courseBeforeContainer;
    @Bind(R.id.courseAfterContainer)
    public LinearLayout courseAfterContainer;

    /**
     * Each row delegate is created by its init method from an inflated stub and stays null until
     * onCreateContentLoadingView runs, so calling setEntity before then throws a
     * NullPointerException.
     */
    private InfoItemDelegate<TextView> courseNum;
    private InfoItemDelegate<TextView> coursePlanHour;
    private InfoItemDelegate<TextView> courseDate;
    public InfoItemDelegate<TextView> courseTime;
    private InfoItemDelegate<TextView> studentName;
    private InfoItemDelegate<TextView> teacher;
    private InfoItemDelegate<TextView> studyManager;
    public InfoItemDelegate<TextView> courseStatus;
    private InfoItemDelegate<TextView> studentGroup;
    private InfoItemDelegate<TextView> teacherGroup;

    public ApproveListFileAdapter courseBeforeAdapter;
    public ApproveListFileAdapter courseAfterAdapter;

    /**
     * Scratch holder reused by every init method; after the chain it refers only to the last stub
     * found, the teacherGroup one.
     */
    private ViewStub viewStub;

    @Override
    protected void onCreateContentLoadingView(ViewStub contentLoadingStub) {
        // The layout must be set before inflate, because inflating a ViewStub with no layout
        // resource throws.
        contentLoadingStub.setLayoutResource(R.layout.f_one2one_jiaoan);
        contentLoadingStub.inflate();
        // Binding comes after inflate because the bound ids live in the inflated content, and
        // every line below uses the bound fields.
        ButterKnife.bind(this, view);
        // The before button is hidden from the start while the after button stays visible;
        // setCourseBeforeBtnEnable still changes its state and background.
        courseBeforeBtn.setVisibility(View.GONE);
        ctbTitleLabel.setText(R.string.courseDetail);
        // Each init method finds its stub in view and inflates it, and a ViewStub can be inflated
        // only once, so this chain must run a single time per inflated content; each returns this
        // so the calls can be chained.
        initCourseNum().initCoursePlanHour().initCourseDate().initCourseTime().initStudentName()
                .initTeacher().initStudyManager().initCourseStatus().initStudentGroup().initTeacherGroup();
    }

    @Override
    protected void onCreateBannerView(ViewStub bannerStub) {
        bannerStub.setLayoutResource(R.layout.c_titlebar);
        bannerStub.inflate();
    }

    public void setEntity(One2OneCourseDetailEntity entity) {
        // The header reads grade, a spaced dash, then subject, with each part passed through
        // nullStrToDefault using an empty default.
        courseName.setText(StringUtils.nullStrToDefault(entity.getGrade(), "") + " - " + StringUtils.nullStrToDefault(entity.getSubject(), ""));
        courseNum.value(StringUtils.nullStrToDefault(entity.getCourseId(), ""));
        // 课时去掉 ".00" 后再显示
        coursePlanHour.value(StringUtils.isBlank(entity.getPlanHours()) ? "" : (entity.getPlanHours().contains(".00") ? entity.getPlanHours().replace(".00", "") : entity.getPlanHours()) + "课时");
        courseDate.value(StringUtils.nullStrToDefault(entity.getCourseDate(), ""));
        courseTime.value(StringUtils.nullStrToDefault(entity.getCourseTime(), ""));
        studentName.value(StringUtils.nullStrToDefault(entity.getStudentName(), ""));
        teacher.value(StringUtils.nullStrToDefault(entity.getTeacherName(), ""));
        studyManager.value(StringUtils.nullStrToDefault(entity.getStudyManagerName(), ""));
        courseStatus.value(StringUtils.nullStrToDefault(entity.getTeachingPlanStatusName(), ""));
        studentGroup.value(StringUtils.nullStrToDefault(entity.getStudyManagerTeamOrgName(), ""));
        teacherGroup.value(StringUtils.nullStrToDefault(entity.getTeacherTeamOrgName(), ""));
    }

    private One2OneCourseJiaoanFragmentVu initCourseNum() {
        viewStub = (ViewStub) view.findViewById(R.id.courseNum);
        // The inflated row is handed to the delegate with the same fixed 8 that every row here
        // uses; the title is set once here and only the value changes later in setEntity.
        courseNum = new InfoItemDelegate<TextView>(viewStub.inflate() ,8);
        courseNum.title("课程编号");
        return this;
    }

    private One2OneCourseJiaoanFragmentVu initCoursePlanHour() {
        viewStub = (ViewStub) view.findViewById(R.id.coursePlanHour);
        coursePlanHour = new InfoItemDelegate<TextView>(viewStub.inflate() ,8);
        coursePlanHour.title("上课课时");
        return this;
    }

    private One2OneCourseJiaoanFragmentVu initCourseDate() {
        viewStub = (ViewStub) view.findViewById(R.id.courseDate);
        courseDate = new InfoItemDelegate<TextView>(viewStub.inflate() ,8);
        courseDate.title("上课日期");
        return this;
    }

    private One2OneCourseJiaoanFragmentVu initCourseTime() {
        viewStub = (ViewStub) view.findViewById(R.id.courseTime);
        courseTime = new InfoItemDelegate<TextView>(viewStub.inflate() ,8);
        courseTime.title("上课时间");
        return this;
    }

    private One2OneCourseJiaoanFragmentVu initStudentName() {
        viewStub = (ViewStub) view.findViewById(R.id.studentName);
        studentName = new InfoItemDelegate<TextView>(viewStub.inflate() ,8);
        studentName.title("学生姓名");
        return this;
    }

    private One2OneCourseJiaoanFragmentVu initTeacher() {
        viewStub = (ViewStub) view.findViewById(R.id.teacher);
        teacher = new InfoItemDelegate<TextView>(viewStub.inflate() ,8);
        teacher.title("老师姓名");
        return this;
    }

    private One2OneCourseJiaoanFragmentVu initStudyManager() {
        viewStub = (ViewStub) view.findViewById(R.id.studyManager);
        studyManager = new InfoItemDelegate<TextView>(viewStub.inflate() ,8);
        studyManager.title("班主任");
        return this;
    }

    private One2OneCourseJiaoanFragmentVu initCourseStatus() {
        viewStub = (ViewStub) view.findViewById(R.id.courseStatus);
        courseStatus = new InfoItemDelegate<TextView>(viewStub.inflate() ,8);
        courseStatus.title("教案状态");
        return this;
    }

    private One2OneCourseJiaoanFragmentVu initStudentGroup() {
        viewStub = (ViewStub) view.findViewById(R.id.studentGroup);
        studentGroup = new InfoItemDelegate<TextView>(viewStub.inflate() ,8);
        studentGroup.title("学生组别");
        return this;
    }

    private One2OneCourseJiaoanFragmentVu initTeacherGroup() {
        viewStub = (ViewStub) view.findViewById(R.id.teacherGroup);
        teacherGroup = new InfoItemDelegate<TextView>(viewStub.inflate() ,8);
        teacherGroup.title("老师组别");
        return this;
    }

    public void setBeforGalleryView(List<One2OneCourseFileEntity> albumData, BaseRecyclerViewAdapter.OnItemClickLitener onFileClickListener, View.OnClickListener closeListener) {

        //添加适配器
        if (courseBeforeAdapter == null) {
            // Layout manager, adapter, visible close icon and close listener are set up only on
            // the first call, so a closeListener passed on later calls is ignored.
            courseBeforeRecycler.setLayoutManager(new FullyLinearLayoutManager(view.getContext(), OrientationHelper.VERTICAL, false));
            courseBeforeAdapter = new ApproveListFileAdapter();
            courseBeforeRecycler.setAdapter(courseBeforeAdapter);
            courseBeforeAdapter.setShowCloseIcon(true);
            courseBeforeAdapter.setCloseClickListener(closeListener);
        }
        // The row list is rebuilt from albumData on every call, one ApproveFile per entity
        // carrying its name, path and id in that order, so an empty list clears the rows and a
        // null list throws in the loop.
        List<ApproveFile> files = new ArrayList<>();
        ApproveFile file;
        for (One2OneCourseFileEntity entity : albumData) {
            file = new ApproveFile(entity.getFileName(), entity.getFilePath(), entity.getId());
            files.add(file);
        }
        courseBeforeAdapter.setData(files);
        // The item click listener, unlike the close listener, is replaced on each call.
        courseBeforeAdapter.setOnItemClickLitener(onFileClickListener);
    }

    /**
     * Mirrors setBeforGalleryView for the after recycler and adapter, with the same first-call
     * setup and per-call rebuild of the rows.
     */
    public void setAfterGalleryView(List<One2OneCourseFileEntity> albumData, BaseRecyclerViewAdapter.OnItemClickLitener onFileClickListener, View.OnClickListener closeListener) {

        //添加适配器
        if (courseAfterAdapter == null) {
            courseAfterRecycler.setLayoutManager(new FullyLinearLayoutManager(view.getContext(), OrientationHelper.VERTICAL, false));
            courseAfterAdapter = new ApproveListFileAdapter();
            courseAfterRecycler.setAdapter(courseAfterAdapter);
            courseAfterAdapter.setShowCloseIcon(true);
            courseAfterAdapter.setCloseClickListener(closeListener);
        }
        List<ApproveFile> files = new ArrayList<>();
        ApproveFile file;
        for (One2OneCourseFileEntity entity : albumData) {
            file = new ApproveFile(entity.getFileName(), entity.getFilePath(), entity.getId());
            files.add(file);
        }
        courseAfterAdapter.setData(files);
        courseAfterAdapter.setOnItemClickLitener(onFileClickListener);
    }

    public void setCourseBeforeCloseEnable(boolean enable) {
        // Before the first gallery call there is no adapter, so the request is dropped and not
        // remembered; the later gallery call turns the icon on regardless.
        if (null != courseBeforeAdapter) {
            courseBeforeAdapter.setShowCloseIcon(enable);
            // Redraws all rows so the changed close-icon flag reaches rows already on screen.
            courseBeforeAdapter.notifyDataSetChanged();
        }
    }

    public void setCourseAfterCloseEnable(boolean enable) {
        if (null != courseAfterAdapter) {
            courseAfterAdapter.setShowCloseIcon(enable);
            courseAfterAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The enabled state and background drawable change together, base shape when enabled and gray
     * shape when disabled, so the look matches whether taps are accepted.
     */
    public void setCourseBeforeBtnEnable(boolean enable) {
        courseBeforeBtn.setEnabled(enable);
        if (enable) {
            courseBeforeBtn.setBackgroundResource(R.drawable.bg_roundconner_base_shape);
        } else {
            courseBeforeBtn.setBackgroundResource(R.drawable.bg_roundconner_gray_shape);
        }
    }

    public void setCourseAfterBtnEnable(boolean enable) {
        courseAfterBtn.setEnabled(enable);
        if (enable) {
            courseAfterBtn.setBackgroundResource(R.drawable.bg_roundconner_base_shape);
        } else {
            courseAfterBtn.setBackgroundResource(R.drawable.bg_roundconner_gray_shape);
        }
    }
}
