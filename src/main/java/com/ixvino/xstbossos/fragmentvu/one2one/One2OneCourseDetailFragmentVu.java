/*
 * Shows one one-to-one course's details. The banner stub takes the shared title bar and the
 * content stub takes the detail layout; ButterKnife then binds the header views, and a chain of
 * init methods inflates eleven row stubs into labelled InfoItemDelegate rows. setEntity fills the
 * rows from a One2OneCourseDetailEntity, turning null fields into empty text, and passes the
 * signature to setSignPic, which shows either a placeholder text or the decoded base64 image. Both
 * setters use the rows built in onCreateContentLoadingView, so they must only be called after it.
 */
package com.ixvino.xstbossos.fragmentvu.one2one;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.prileria.android.utils.StringUtils;
import com.ixvino.xstbossos.R;
import com.ixvino.xstbossos.entity.One2OneCourseDetailEntity;
import com.ixvino.xstbossos.mvp.LazyLoadingFragmentVu;
import com.ixvino.xstbossos.widget.InfoItemDelegate;

/**
 * 详情信息界面
 */
public class One2OneCourseDetailFragmentVu extends LazyLoadingFragmentVu {

    /**
     * Scratch reference that every init method overwrites; after the chain it holds only the
     * studentSign stub, and nothing else reads it.
     */
    private ViewStub viewStub ;

    @Bind(R.id.ctb_btn_back)
    public TextView ctbBtnBack ;
    @Bind(R.id.ctb_title_label)
    public TextView ctbTitleLabel ;
    @Bind(R.id.name)
    public TextView courseName ;
    @Bind(R.id.signPic)
    public ImageView signPic ;

    private InfoItemDelegate<TextView> courseNum ;
    private InfoItemDelegate<TextView> coursePlanHour ;
    private InfoItemDelegate<TextView> courseDate ;
    public InfoItemDelegate<TextView> courseTime ;
    private InfoItemDelegate<TextView> studentName ;
    private InfoItemDelegate<TextView> teacher ;
    private InfoItemDelegate<TextView> studyManager ;
    public InfoItemDelegate<TextView> courseStatus ;
    private InfoItemDelegate<TextView> studentGroup ;
    private InfoItemDelegate<TextView> teacherGroup ;
    private InfoItemDelegate<TextView> studentSign ;

    @Bind(R.id.toSignName)
    public Button toSignName ;

    @Override
    protected void onCreateContentLoadingView(ViewStub contentLoadingStub) {
        contentLoadingStub.setLayoutResource(R.layout.f_one2one_detail);
        contentLoadingStub.inflate();
        // Binds on the root view, so both the title bar ids and the content ids must be inflated
        // by now.
        ButterKnife.bind(this,view);
        ctbTitleLabel.setText(R.string.courseDetail);
        // Each init returns this so the calls chain, and each looks up its own stub id, so the
        // order only decides which stub viewStub ends up holding. An inflated ViewStub leaves the
        // hierarchy, so running this chain twice on the same view would get null from
        // findViewById.
        initCourseNum()
                .initCoursePlanHour()
                .initCourseDate()
                .initCourseTime()
                .initStudentName()
                .initTeacher()
                .initStudyManager()
                .initCourseStatus()
                .initStudentGroup()
                .initTeacherGroup()
                .initStudentSign();
    }

    @Override
    protected void onCreateBannerView(ViewStub bannerStub) {
        bannerStub.setLayoutResource(R.layout.c_titlebar);
        bannerStub.inflate();
    }

    /**
     * Example: grade "Grade 3" with a null subject gives "Grade 3 - "; the separator is always
     * written, so both null gives " - ".
     */
    public void setEntity(One2OneCourseDetailEntity entity) {
        courseName.setText(StringUtils.nullStrToDefault( entity.getGrade() , "")
                + " - " + StringUtils.nullStrToDefault( entity.getSubject() , ""));
        courseNum.value(StringUtils.nullStrToDefault( entity.getCourseId(), ""));
        // Blank plan hours give an empty row with no unit; otherwise every ".00" is removed before
        // 课时 is appended, so "2.00" becomes "2课时" while "1.50" stays "1.50课时".
        coursePlanHour.value(StringUtils.isBlank( entity.getPlanHours() )? "" : (entity.getPlanHours().contains(".00")? entity.getPlanHours().replace(".00", "") : entity.getPlanHours()) + "课时");
        courseDate.value(StringUtils.nullStrToDefault( entity.getCourseDate(), ""));
        courseTime.value(StringUtils.nullStrToDefault( entity.getCourseTime(), ""));
        studentName.value(StringUtils.nullStrToDefault( entity.getStudentName(), ""));
        teacher.value(StringUtils.nullStrToDefault( entity.getTeacherName(), ""));
        studyManager.value(StringUtils.nullStrToDefault( entity.getStudyManagerName(), ""));
        courseStatus.value(StringUtils.nullStrToDefault(entity.getTeachingPlanStatusName(), ""));
        studentGroup.value(StringUtils.nullStrToDefault( entity.getStudyManagerTeamOrgName(), ""));
        teacherGroup.value(StringUtils.nullStrToDefault( entity.getTeacherTeamOrgName(), ""));
        setSignPic(entity.getSignName());
    }
    /**
     * Empty input hides the image and writes 暂无签名 into the sign row. Otherwise the row text is
     * cleared, the row gets a border coloured com_border, and the decoded picture is shown
     * instead.
     */
    public void setSignPic(String base64) {
        if (StringUtils.isEmpty(base64)) {
            signPic.setVisibility(View.GONE);
            studentSign.value("暂无签名");
        } else {
            signPic.setVisibility(View.VISIBLE);
            studentSign.value("");
            studentSign.setBorders(8, 0, view.getResources().getColor(R.color.com_border));
            // Strips the data URI prefix so only the base64 payload reaches the decoder, e.g.
            // "data:image/png;base64,XYZ" becomes "XYZ"; a string without it is decoded as given.
            String header = "data:image/png;base64,";
            if (base64.startsWith(header))
                base64 = base64.replace(header, "");
            // Base64.decode throws IllegalArgumentException on malformed input, and
            // decodeByteArray returns null for bytes that are not an image, which leaves the image
            // view without a picture.
            byte[] bytes = Base64.decode(base64.getBytes(), Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            signPic.setImageBitmap(bitmap);
        }
    }


    /**
     * Every init method follows these steps: find its stub under the root view, inflate it into a
     * row wrapped by InfoItemDelegate, set the fixed label, and return this for chaining.
     */
    private One2OneCourseDetailFragmentVu initCourseNum() {
        viewStub = ((ViewStub) view.findViewById(R.id.courseNum));
        courseNum = new InfoItemDelegate<>(viewStub.inflate(), 8);
        courseNum.title("课程编号");
        return this ;
    }

    private One2OneCourseDetailFragmentVu initCoursePlanHour() {
        viewStub = ((ViewStub) view.findViewById(R.id.coursePlanHour));
        coursePlanHour = new InfoItemDelegate<>(viewStub.inflate(), 8);
        coursePlanHour.title("上课课时");
        return this ;
    }

    private One2OneCourseDetailFragmentVu initCourseDate() {
        viewStub = ((ViewStub) view.findViewById(R.id.courseDate));
        courseDate = new InfoItemDelegate<>(viewStub.inflate(), 8);
        courseDate.title("上课日期");
        return this ;
    }

    private One2OneCourseDetailFragmentVu initCourseTime() {
        viewStub = ((ViewStub) view.findViewById(R.id.courseTime));
        courseTime = new InfoItemDelegate<>(viewStub.inflate(), 8);
        courseTime.title("上课时间");
        return this ;
    }

    private One2OneCourseDetailFragmentVu initStudentName() {
        viewStub = ((ViewStub) view.findViewById(R.id.studentName));
        studentName = new InfoItemDelegate<>(viewStub.inflate(), 8);
        studentName.title("学生姓名");
        return this ;
    }

    private One2OneCourseDetailFragmentVu initTeacher() {
        viewStub = ((ViewStub) view.findViewById(R.id.teacher));
        teacher = new InfoItemDelegate<>(viewStub.inflate(), 8);
        teacher.title("老师姓名");
        return this ;
    }

    private One2OneCourseDetailFragmentVu initStudyManager() {
        viewStub = ((ViewStub) view.findViewById(R.id.studyManager));
        studyManager = new InfoItemDelegate<>(viewStub.inflate(), 8);
        studyManager.title("班主任");
        return this ;
    }

    private One2OneCourseDetailFragmentVu initCourseStatus() {
        viewStub = ((ViewStub) view.findViewById(R.id.courseStatus));
        courseStatus = new InfoItemDelegate<>(viewStub.inflate(), 8);
        courseStatus.title("教案状态");
        return this ;
    }

    private One2OneCourseDetailFragmentVu initStudentGroup() {
        viewStub = ((ViewStub) view.findViewById(R.id.studentGroup));
        studentGroup = new InfoItemDelegate<>(viewStub.inflate(), 8);
        studentGroup.title("学生组别");
        return this ;
    }

    private One2OneCourseDetailFragmentVu initTeacherGroup() {
        viewStub = ((ViewStub) view.findViewById(R.id.teacherGroup));
        teacherGroup = new InfoItemDelegate<>(viewStub.inflate(), 8);
        teacherGroup.title("老师组别");
        return this ;
    }

    /**
     * The signature row starts with only its label; its value text and border are set later by
     * setSignPic.
     */
    private One2OneCourseDetailFragmentVu initStudentSign() {
        viewStub = ((ViewStub) view.findViewById(R.id.studentSign));
        studentSign = new InfoItemDelegate<>(viewStub.inflate(), 8);
        studentSign.title("学生签名");
        return this ;
    }
}
