/*
 * Holds one scheduled one-on-one course record as a plain mutable bean: each field is private, has
 * a matching public getter and setter, and no method does more than read or assign its own field.
 * Identifiers, dates, times, hours and fee all travel as String, so no parsing, rounding or
 * validation happens here, and a value never set stays null. Seven boolean flags sit alongside
 * them and default to false. Fields do not depend on each other, so setters may run in any order.
 * There are no static fields, so instances share no state. equals is not overridden, so two
 * instances holding the same values are still unequal.
 */
package com.ixvino.xstbossos.entity;

/**
 * 一对一模块
 * 排课实体
 */
public class One2OneCourseDetailEntity {
    /**
     * All fields from here to courseStatus are String and start as null, hour counts and dates
     * included, so any arithmetic or date handling must parse them first.
     */
    private String arrangerId;
    private String arrangerName;
    /**
     * auditHours is a String, so "1.5" and "1.50" are unequal under equals even though they name
     * the same amount.
     */
    private String auditHours;
    /**
     * courseDate, startDate and endDate carry no enforced format; compareTo on them orders
     * correctly only when every value uses one fixed-width layout such as yyyy-MM-dd.
     */
    private String courseDate;
    private String courseId;
    /**
     * crashInd is a String, not a boolean, so any flag test on it is a string comparison made by
     * the caller.
     */
    private String crashInd;
    /**
     * The create and modify fields change only through their setters; nothing here stamps the
     * current time or user.
     */
    private String createTime;
    private String createUserId;
    private String createUserName;
    private String currentRoleId;
    private String endDate;
    private String grade;
    private String gradeValue;
    private String modifyTime;
    private String modifyUserId;
    private String modifyUserName;
    /**
     * Remaining hours are kept as text, so a value like "2.5" reaches callers unparsed and a null
     * is passed on untouched.
     */
    private String oneOnOneRemainingHour;
    private String planHours;
    private String productId;
    private String realHours;
    /**
     * The spelling staduy is shared by the field, getter and setter, so under JavaBean naming the
     * property is staduyManagerAuditHours, separate from teachingManagerAuditHours.
     */
    private String staduyManagerAuditHours;
    private String startDate;
    /**
     * Student and teacher crash info are separate fields with no link to crashInd, so setting one
     * never changes the others.
     */
    private String studentCrashInfo;
    private String studentId;
    private String studentName;
    private String studyManagerAuditId;
    private String studyManagerAuditName;
    /**
     * Audit times are unchecked strings and compareTo on them is lexicographic, so "2:00" sorts
     * after "10:00".
     */
    private String studyManagerAuditTime;
    private String studyManagerId;
    private String studyManagerName;
    private String subject;
    /**
     * subject and subjectValue, like grade and gradeValue, are kept as two separate strings;
     * nothing here maps one to the other.
     */
    private String subjectValue;
    private String teacherCrashInfo;
    private String teacherId;
    private String teacherName;
    /**
     * teachingAttendTime and studentAttendTime are independent; either may be null while the other
     * is filled.
     */
    private String teachingAttendTime;
    private String teachingManagerAuditHours;
    private String teachingManagerAuditId;
    private String teachingManagerAuditName;
    private String teachingManagerAuditTime;
    private String productName;
    private String studentAttendTime;
    private String courseStatus;

    /**
     * These accessors come before the field they use; Java allows members in any order, so where a
     * field is declared does not affect behavior.
     */
    public String getTeachingPlanStatusName() {
        return teachingPlanStatusName;
    }

    public void setTeachingPlanStatusName(String teachingPlanStatusName) {
        this.teachingPlanStatusName = teachingPlanStatusName;
    }

    private String teachingPlanStatusName;    //上课状态名称

    /**
     * Each id field has a matching name field, such as arrangerId and arrangerName; the two are
     * stored apart and never looked up from each other.
     */
    public String getArrangerId() {
        return arrangerId;
    }

    public void setArrangerId(String arrangerId) {
        this.arrangerId = arrangerId;
    }

    public String getArrangerName() {
        return arrangerName;
    }

    public void setArrangerName(String arrangerName) {
        this.arrangerName = arrangerName;
    }

    public String getAuditHours() {
        return auditHours;
    }

    public void setAuditHours(String auditHours) {
        this.auditHours = auditHours;
    }

    public String getCourseDate() {
        return courseDate;
    }

    public void setCourseDate(String courseDate) {
        this.courseDate = courseDate;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    /**
     * courseStatus and courseStatusName are set independently; neither setter updates the other,
     * so callers keep them consistent.
     */
    public String getCourseStatus() {
        return courseStatus;
    }

    public void setCourseStatus(String courseStatus) {
        this.courseStatus = courseStatus;
    }

    public String getCourseStatusName() {
        return courseStatusName;
    }

    public void setCourseStatusName(String courseStatusName) {
        this.courseStatusName = courseStatusName;
    }

    /**
     * courseTime and courseTimeLong are separate String fields; nothing here derives one from the
     * other, so each must be set on its own.
     */
    public String getCourseTime() {
        return courseTime;
    }

    public void setCourseTime(String courseTime) {
        this.courseTime = courseTime;
    }

    public String getCourseTimeLong() {
        return courseTimeLong;
    }

    public void setCourseTimeLong(String courseTimeLong) {
        this.courseTimeLong = courseTimeLong;
    }

    public String getCrashInd() {
        return crashInd;
    }

    public void setCrashInd(String crashInd) {
        this.crashInd = crashInd;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public String getCurrentRoleId() {
        return currentRoleId;
    }

    public void setCurrentRoleId(String currentRoleId) {
        this.currentRoleId = currentRoleId;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getGradeValue() {
        return gradeValue;
    }

    public void setGradeValue(String gradeValue) {
        this.gradeValue = gradeValue;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getModifyUserId() {
        return modifyUserId;
    }

    public void setModifyUserId(String modifyUserId) {
        this.modifyUserId = modifyUserId;
    }

    public String getModifyUserName() {
        return modifyUserName;
    }

    public void setModifyUserName(String modifyUserName) {
        this.modifyUserName = modifyUserName;
    }

    public String getOneOnOneRemainingHour() {
        return oneOnOneRemainingHour;
    }

    public void setOneOnOneRemainingHour(String oneOnOneRemainingHour) {
        this.oneOnOneRemainingHour = oneOnOneRemainingHour;
    }

    /**
     * planHours, realHours and auditHours are independent strings; nothing here relates one value
     * to another.
     */
    public String getPlanHours() {
        return planHours;
    }

    public void setPlanHours(String planHours) {
        this.planHours = planHours;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getRealHours() {
        return realHours;
    }

    public void setRealHours(String realHours) {
        this.realHours = realHours;
    }

    public String getStaduyManagerAuditHours() {
        return staduyManagerAuditHours;
    }

    public void setStaduyManagerAuditHours(String staduyManagerAuditHours) {
        this.staduyManagerAuditHours = staduyManagerAuditHours;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getStudentAttendTime() {
        return studentAttendTime;
    }

    public void setStudentAttendTime(String studentAttendTime) {
        this.studentAttendTime = studentAttendTime;
    }

    public String getStudentCrashInfo() {
        return studentCrashInfo;
    }

    public void setStudentCrashInfo(String studentCrashInfo) {
        this.studentCrashInfo = studentCrashInfo;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getStudyManagerAuditId() {
        return studyManagerAuditId;
    }

    public void setStudyManagerAuditId(String studyManagerAuditId) {
        this.studyManagerAuditId = studyManagerAuditId;
    }

    public String getStudyManagerAuditName() {
        return studyManagerAuditName;
    }

    public void setStudyManagerAuditName(String studyManagerAuditName) {
        this.studyManagerAuditName = studyManagerAuditName;
    }

    public String getStudyManagerAuditTime() {
        return studyManagerAuditTime;
    }

    public void setStudyManagerAuditTime(String studyManagerAuditTime) {
        this.studyManagerAuditTime = studyManagerAuditTime;
    }

    public String getStudyManagerId() {
        return studyManagerId;
    }

    public void setStudyManagerId(String studyManagerId) {
        this.studyManagerId = studyManagerId;
    }

    public String getStudyManagerName() {
        return studyManagerName;
    }

    public void setStudyManagerName(String studyManagerName) {
        this.studyManagerName = studyManagerName;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSubjectValue() {
        return subjectValue;
    }

    public void setSubjectValue(String subjectValue) {
        this.subjectValue = subjectValue;
    }

    public String getTeacherCrashInfo() {
        return teacherCrashInfo;
    }

    public void setTeacherCrashInfo(String teacherCrashInfo) {
        this.teacherCrashInfo = teacherCrashInfo;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeachingAttendTime() {
        return teachingAttendTime;
    }

    public void setTeachingAttendTime(String teachingAttendTime) {
        this.teachingAttendTime = teachingAttendTime;
    }

    public String getTeachingManagerAuditHours() {
        return teachingManagerAuditHours;
    }

    public void setTeachingManagerAuditHours(String teachingManagerAuditHours) {
        this.teachingManagerAuditHours = teachingManagerAuditHours;
    }

    public String getTeachingManagerAuditId() {
        return teachingManagerAuditId;
    }

    public void setTeachingManagerAuditId(String teachingManagerAuditId) {
        this.teachingManagerAuditId = teachingManagerAuditId;
    }

    public String getTeachingManagerAuditName() {
        return teachingManagerAuditName;
    }

    public void setTeachingManagerAuditName(String teachingManagerAuditName) {
        this.teachingManagerAuditName = teachingManagerAuditName;
    }

    public String getTeachingManagerAuditTime() {
        return teachingManagerAuditTime;
    }

    public void setTeachingManagerAuditTime(String teachingManagerAuditTime) {
        this.teachingManagerAuditTime = teachingManagerAuditTime;
    }

    public String getAuditStatusName() {
        return auditStatusName;
    }

    public void setAuditStatusName(String auditStatusName) {
        this.auditStatusName = auditStatusName;
    }

    /**
     * auditStatusId and auditStatusName are set independently; the name is not derived from the
     * id.
     */
    public String getAuditStatusId() {
        return auditStatusId;
    }

    public void setAuditStatusId(String auditStatusId) {
        this.auditStatusId = auditStatusId;
    }

    public String getCampusId() {
        return campusId;
    }

    public void setCampusId(String campusId) {
        this.campusId = campusId;
    }

    public String getCampusName() {
        return campusName;
    }

    public void setCampusName(String campusName) {
        this.campusName = campusName;
    }

    /**
     * hasUnauditStatus is stored as a String, unlike the boolean show and can flags further down.
     */
    public String getHasUnauditStatus() {
        return hasUnauditStatus;
    }

    public void setHasUnauditStatus(String hasUnauditStatus) {
        this.hasUnauditStatus = hasUnauditStatus;
    }

    /**
     * courseStatuss and courseStatus are two independent fields, each with its own accessor pair,
     * so writing one leaves the other unchanged.
     */
    public String getCourseStatuss() {
        return courseStatuss;
    }

    public void setCourseStatuss(String courseStatuss) {
        this.courseStatuss = courseStatuss;
    }

    /**
     * courseStartTime is stored apart from startDate and courseTime; no setter copies or splits
     * values between them.
     */
    public String getCourseStartTime() {
        return courseStartTime;
    }

    public void setCourseStartTime(String courseStartTime) {
        this.courseStartTime = courseStartTime;
    }

    /**
     * searchParam sits on the same bean as the course data, so one instance can carry a query
     * value alongside record fields; it is only stored and returned.
     */
    public String getSearchParam() {
        return searchParam;
    }

    public void setSearchParam(String searchParam) {
        this.searchParam = searchParam;
    }

    /**
     * The URL is stored verbatim; this setter does no encoding or checking.
     */
    public String getOssAuditPicUrl() {
        return ossAuditPicUrl;
    }

    public void setOssAuditPicUrl(String ossAuditPicUrl) {
        this.ossAuditPicUrl = ossAuditPicUrl;
    }

    /**
     * fee is text like the hour fields, so a value such as "120.00" keeps its formatting and is
     * never rounded here.
     */
    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    /**
     * Fields from here on are declared after their accessors; all but the boolean flags are String
     * and start as null.
     */
    private String courseStatusName;
    private String courseTime;
    private String courseTimeLong;
    private String auditStatusName;
    private String auditStatusId;
    private String campusId;
    private String campusName;
    private String hasUnauditStatus;
    private String courseStatuss;
    private String courseStartTime;

    private String searchParam;
    private String ossAuditPicUrl;
    private String fee;
    /**
     * These seven flags start as false, so until a setter runs every is-getter below returns
     * false.
     */
    private boolean showAllCourses;
    private boolean showUnchargedCourses;
    private boolean showChargedCourses;
    private boolean showAttendanceCourse;
    private boolean showUnAttendanceCourse;
    private boolean canAudit;
    private boolean canCancel;

    /**
     * Boolean getters use the is prefix, so under JavaBean naming the property is showAllCourses,
     * not isShowAllCourses; renaming the method changes that property name.
     */
    public boolean isShowAllCourses() {
        return showAllCourses;
    }

    public void setShowAllCourses(boolean showAllCourses) {
        this.showAllCourses = showAllCourses;
    }

    public boolean isShowUnchargedCourses() {
        return showUnchargedCourses;
    }

    public void setShowUnchargedCourses(boolean showUnchargedCourses) {
        this.showUnchargedCourses = showUnchargedCourses;
    }

    public boolean isShowChargedCourses() {
        return showChargedCourses;
    }

    public void setShowChargedCourses(boolean showChargedCourses) {
        this.showChargedCourses = showChargedCourses;
    }

    public boolean isShowAttendanceCourse() {
        return showAttendanceCourse;
    }

    public void setShowAttendanceCourse(boolean showAttendanceCourse) {
        this.showAttendanceCourse = showAttendanceCourse;
    }

    public boolean isShowUnAttendanceCourse() {
        return showUnAttendanceCourse;
    }

    public void setShowUnAttendanceCourse(boolean showUnAttendanceCourse) {
        this.showUnAttendanceCourse = showUnAttendanceCourse;
    }

    /**
     * canAudit and canCancel are independent; setting one true changes neither the other nor any
     * show flag.
     */
    public boolean isCanAudit() {
        return canAudit;
    }

    public void setCanAudit(boolean canAudit) {
        this.canAudit = canAudit;
    }

    public boolean isCanCancel() {
        return canCancel;
    }

    public void setCanCancel(boolean canCancel) {
        this.canCancel = canCancel;
    }

    /**
     * The before and after file names and paths are four separate strings; a path is not built
     * from its name, so both must be set.
     */
    public String getBeforeFileName() {
        return beforeFileName;
    }

    public void setBeforeFileName(String beforeFileName) {
        this.beforeFileName = beforeFileName;
    }

    public String getBeforeFilePath() {
        return beforeFilePath;
    }

    public void setBeforeFilePath(String beforeFilePath) {
        this.beforeFilePath = beforeFilePath;
    }

    public String getAfterFileName() {
        return afterFileName;
    }

    public void setAfterFileName(String afterFileName) {
        this.afterFileName = afterFileName;
    }

    public String getAfterFilePath() {
        return afterFilePath;
    }

    public void setAfterFilePath(String afterFilePath) {
        this.afterFilePath = afterFilePath;
    }

    private String beforeFileName;
    private String beforeFilePath;
    private String afterFileName;
    private String afterFilePath;

    public String getClassTopic() {
        return classTopic;
    }

    public void setClassTopic(String classTopic) {
        this.classTopic = classTopic;
    }

    /**
     * classTopic and classEffect are free text; the setters store the given string as is, with no
     * trimming or length check.
     */
    public String getClassEffect() {
        return classEffect;
    }

    public void setClassEffect(String classEffect) {
        this.classEffect = classEffect;
    }

    private String classTopic;
    private String classEffect;

    private String studyManagerTeamOrgId;           //	学管小组Id

    private String studyManagerTeamOrgName;	        //学管小组名称

    private String teacherTeamOrgId;	            //教学小组id

    private String teacherTeamOrgName;	            //教学小组名称

    /**
     * Team org ids and names are set separately; changing an id leaves the stored name as it was.
     */
    public String getStudyManagerTeamOrgId() {
        return studyManagerTeamOrgId;
    }

    public void setStudyManagerTeamOrgId(String studyManagerTeamOrgId) {
        this.studyManagerTeamOrgId = studyManagerTeamOrgId;
    }

    public String getStudyManagerTeamOrgName() {
        return studyManagerTeamOrgName;
    }

    public void setStudyManagerTeamOrgName(String studyManagerTeamOrgName) {
        this.studyManagerTeamOrgName = studyManagerTeamOrgName;
    }

    public String getTeacherTeamOrgId() {
        return teacherTeamOrgId;
    }

    public void setTeacherTeamOrgId(String teacherTeamOrgId) {
        this.teacherTeamOrgId = teacherTeamOrgId;
    }

    public String getTeacherTeamOrgName() {
        return teacherTeamOrgName;
    }

    public void setTeacherTeamOrgName(String teacherTeamOrgName) {
        this.teacherTeamOrgName = teacherTeamOrgName;
    }

    /**
     * Like every String field here, signName is null until setSignName runs, so code that prints
     * or compares it must handle null.
     */
    private String signName;


    public String getSignName() {
        return signName;
    }

    public void setSignName(String signName) {
        this.signName = signName;
    }
}
