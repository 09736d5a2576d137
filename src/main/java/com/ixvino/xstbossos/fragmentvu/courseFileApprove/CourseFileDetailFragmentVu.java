/*
 * Shows one course record for approval. Once the content layout is inflated, it binds the header
 * widgets, inflates ten titled info rows from view stubs and relabels the two action buttons. The
 * owner then calls setEntity to fill the rows from a course detail entity and the two gallery
 * setters to list the before and after files. It calls setCourseBtnEnable to switch both buttons
 * on or off together. All of these setters depend on onCreateContentLoadingView having run first,
 * because the rows, buttons and lists are only assigned there; view is the root held by the
 * LazyLoadingFragmentVu base.
 */
package com.ixvino.xstbossos.fragmentvu.courseFileApprove;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

public class CourseFileDetailFragmentVu extends LazyLoadingFragmentVu {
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
     * Info rows, each wrapping the layout inflated from its own ViewStub; they stay null until the
     * init chain runs, and setEntity writes their values.
     */
    public InfoItemDelegate<TextView> courseStatus;
    private InfoItemDelegate<TextView> teacherGroup;
    private InfoItemDelegate<TextView> studentGroup;
    private InfoItemDelegate<TextView> courseDate;
    public InfoItemDelegate<TextView> courseTime;

    private InfoItemDelegate<TextView> studentName;
    private InfoItemDelegate<TextView> teacher;
    private InfoItemDelegate<TextView> studyManager;
    private InfoItemDelegate<TextView> courseNum;
    private InfoItemDelegate<TextView> coursePlanHour;

    /**
     * Created lazily by the first call to the matching gallery setter and reused afterwards, so
     * later calls only replace the data and the click listener.
     */
    public ApproveListFileAdapter courseBeforeAdapter;
    public ApproveListFileAdapter courseAfterAdapter;


    /**
     * Scratch holder for the stub being inflated; each init method overwrites it, so afterwards it
     * only refers to the teacherGroup stub.
     */
    private ViewStub viewStub;
    @Override
    protected void onCreateContentLoadingView(ViewStub contentLoadingStub) {
        // The layout must be inflated before ButterKnife.bind, because bind looks the annotated
        // views up inside view and fails on any id it cannot find.
        contentLoadingStub.setLayoutResource(R.layout.f_one2one_jiaoan);
        contentLoadingStub.inflate();
        ButterKnife.bind(this,view);
        ctbTitleLabel.setText(R.string.courseDetail);

        // Each init method returns this so the calls can be chained; the chain only fixes the
        // order in which the fields are assigned, while where the rows appear comes from the
        // layout.
        initCourseNum()//课程编号
                .initCoursePlanHour()//上课课时
                .initCourseDate()//上课日期
                .initCourseTime()//上课时间
                .initStudentName()//学生姓名
                .initTeacher()//老师
                .initStudyManager()//班主任
                .initCourseStatus()//状态
                .initStudentGroup()
                .initTeacherGroup();//老师组别

        // The before button reads "approval not passed" and the after button "approval passed";
        // the yellow background matches what setCourseBtnEnable(true) applies to the before
        // button.
        courseBeforeBtn.setText("审批不通过");
        courseBeforeBtn.setBackgroundResource(R.drawable.bg_roundconner_yellow_shape);
        courseAfterBtn.setText("审批通过");
    }

    @Override
    protected void onCreateBannerView(ViewStub bannerStub) {
        bannerStub.setLayoutResource(R.layout.c_titlebar);
        bannerStub.inflate();
    }

    /**
     * The entity must not be null; every null text field becomes an empty string, so a partly
     * filled entity leaves blank rows instead of failing. The heading joins grade and subject with
     * " - ", e.g. grade "G3" and subject "Math" give "G3 - Math", and both missing give " - ".
     */
    public void setEntity(One2OneCourseDetailEntity entity){
        courseName.setText(StringUtils.nullStrToDefault(entity.getGrade(),"")+" - "+ StringUtils.nullStrToDefault(entity.getSubject(),""));
        courseNum.value(StringUtils.nullStrToDefault(entity.getCourseId(),""));
        // Blank plan hours give an empty row with no unit. Otherwise every ".00" is removed and
        // "课时" is appended, because + binds tighter than ?:, e.g. "2.00" becomes "2课时" while
        // "1.50" stays "1.50课时".
        coursePlanHour.value(StringUtils.isBlank(entity.getPlanHours())?"":(entity.getPlanHours().contains(".00")?entity.getPlanHours().replace(".00",""):entity.getPlanHours())+"课时");
        courseDate.value(StringUtils.nullStrToDefault(entity.getCourseDate(),""));
        courseTime.value(StringUtils.nullStrToDefault(entity.getCourseTime(),""));
        studentName.value(StringUtils.nullStrToDefault(entity.getStudentName(),""));
        teacher.value(StringUtils.nullStrToDefault(entity.getTeacherName(),""));
        studyManager.value(StringUtils.nullStrToDefault(entity.getStudyManagerName(),""));
        courseStatus.value(StringUtils.nullStrToDefault(entity.getTeachingPlanStatusName(),""));
        studentGroup.value(StringUtils.nullStrToDefault(entity.getStudyManagerTeamOrgName(),""));
        teacherGroup.value(StringUtils.nullStrToDefault(entity.getTeacherTeamOrgName(),""));
    }

    /**
     * Finds its stub inside view, inflates it, wraps the inflated layout in an InfoItemDelegate
     * with the argument 8 and sets the row title; the nine methods below follow the same pattern
     * for their own stub ids.
     */
    private CourseFileDetailFragmentVu initCourseNum(){//课程编号
        viewStub = (ViewStub) view.findViewById(R.id.courseNum);
        courseNum = new InfoItemDelegate<TextView>(viewStub.inflate(), 8);
        courseNum.title("课程编号");
        return this;
    }
    private CourseFileDetailFragmentVu initCoursePlanHour(){//上课课时
        viewStub = (ViewStub) view.findViewById(R.id.coursePlanHour);
        coursePlanHour = new InfoItemDelegate<TextView>(viewStub.inflate(), 8);
        coursePlanHour.title("上课课时");
        return this;
    }
    private CourseFileDetailFragmentVu initCourseDate(){//上课日期
        viewStub = (ViewStub) view.findViewById(R.id.courseDate);
        courseDate = new InfoItemDelegate<TextView>(viewStub.inflate(), 8);
        courseDate.title("上课日期");
        return this;
    }
    private CourseFileDetailFragmentVu initCourseTime(){//上课时间
        viewStub = (ViewStub) view.findViewById(R.id.courseTime);
        courseTime = new InfoItemDelegate<TextView>(viewStub.inflate(), 8);
        courseTime.title("上课时间");
        return this;
    }
    private CourseFileDetailFragmentVu initStudentName(){//学生姓名
        viewStub = (ViewStub) view.findViewById(R.id.studentName);
        studentName = new InfoItemDelegate<TextView>(viewStub.inflate(), 8);
        studentName.title("学生姓名");
        return this;
    }
    private CourseFileDetailFragmentVu initTeacher(){//老师
        viewStub = (ViewStub) view.findViewById(R.id.teacher);
        teacher = new InfoItemDelegate<TextView>(viewStub.inflate(), 8);
        teacher.title("老师姓名");
        return this;
    }
    private CourseFileDetailFragmentVu initStudyManager(){//班主任
        viewStub = (ViewStub) view.findViewById(R.id.studyManager);
        studyManager = new InfoItemDelegate<TextView>(viewStub.inflate(), 8);
        studyManager.title("班主任");
        return this;
    }
    private CourseFileDetailFragmentVu initCourseStatus(){//状态
        viewStub = (ViewStub) view.findViewById(R.id.courseStatus);
        courseStatus = new InfoItemDelegate<TextView>(viewStub.inflate(), 8);
        courseStatus.title("教案状态");
        return this;
    }
    private CourseFileDetailFragmentVu initStudentGroup(){//学生组别
        viewStub = (ViewStub) view.findViewById(R.id.studentGroup);
        studentGroup = new InfoItemDelegate<TextView>(viewStub.inflate(), 8);
        studentGroup.title("学生组别");
        return this;
    }

    private CourseFileDetailFragmentVu initTeacherGroup(){//老师组别
        viewStub = (ViewStub) view.findViewById(R.id.teacherGroup);
        teacherGroup = new InfoItemDelegate<TextView>(viewStub.inflate(), 8);
        teacherGroup.title("老师组别");
        return this;
    }

    /**
     * On the first call it gives the list a vertical FullyLinearLayoutManager and a new adapter
     * with the close icon hidden. Each entity then becomes an ApproveFile holding its name and
     * path, in the same order, and that list replaces the adapter's data. An empty list clears the
     * shown files, while a null list throws in the loop.
     */
    public void setBeforGalleryView(List<One2OneCourseFileEntity> albumData, BaseRecyclerViewAdapter.OnItemClickLitener onFileClickListener) {
        if (courseBeforeAdapter == null) {
            courseBeforeRecycler.setLayoutManager(new FullyLinearLayoutManager(view.getContext(), LinearLayoutManager.VERTICAL, false));
            courseBeforeAdapter = new ApproveListFileAdapter();
            courseBeforeRecycler.setAdapter(courseBeforeAdapter);
            courseBeforeAdapter.setShowCloseIcon(false);
        }
        // A fresh list is built on every call, so the adapter never shares a list with an earlier
        // call.
        List<ApproveFile> files = new ArrayList<>();
        for (One2OneCourseFileEntity courseFileEntity : albumData) {
             ApproveFile file = new ApproveFile(courseFileEntity.getFileName(),
                     courseFileEntity.getFilePath());
            files.add(file);
        }
        courseBeforeAdapter.setData(files);
        courseBeforeAdapter.setOnItemClickLitener(onFileClickListener);
    }

    /**
     * Same steps as setBeforGalleryView, but for the after list and its own adapter; the two
     * adapters are independent, so each can receive a different click listener.
     */
    public void setAfterGalleryView(List<One2OneCourseFileEntity> albumData, BaseRecyclerViewAdapter.OnItemClickLitener onFileClickListener) {
        if (courseAfterAdapter == null) {
            courseAfterRecycler.setLayoutManager(new FullyLinearLayoutManager(view.getContext(), LinearLayoutManager.VERTICAL, false));
            courseAfterAdapter = new ApproveListFileAdapter();
            courseAfterRecycler.setAdapter(courseAfterAdapter);
            courseAfterAdapter.setShowCloseIcon(false);
        }
        List<ApproveFile> files = new ArrayList<>();
        for (One2OneCourseFileEntity courseFileEntity : albumData) {
            ApproveFile file = new ApproveFile(courseFileEntity.getFileName(),
                    courseFileEntity.getFilePath());
            files.add(file);
        }
        courseAfterAdapter.setData(files);
        courseAfterAdapter.setOnItemClickLitener(onFileClickListener);
    }

    /**
     * 设置审批按钮是否可点击
     */
    public void setCourseBtnEnable(boolean enable){
        // Both buttons always get the same enabled state; when disabled, both turn gray.
        courseBeforeBtn.setEnabled(enable);
        if (enable){
            courseBeforeBtn.setBackgroundResource(R.drawable.bg_roundconner_yellow_shape);
        }else {
            courseBeforeBtn.setBackgroundResource(R.drawable.bg_roundconner_gray_shape);
        }
        // When enabled, the after button uses the base shape rather than the yellow shape of the
        // before button.
        courseAfterBtn.setEnabled(enable);
        if (enable){
            courseAfterBtn.setBackgroundResource(R.drawable.bg_roundconner_base_shape);
        }else {
            courseAfterBtn.setBackgroundResource(R.drawable.bg_roundconner_gray_shape);
        }
    }

}
