/*
 * Read-only row of the one-on-one course list. courseId identifies the course and the other fields
 * are display text. Course time and planned hours are strings, so sorting or arithmetic on them
 * needs parsing first.
 */
package com.ixvino.xstbossos.entity;

/**
 * 一对一课程列表的一行。
 */
public class One2OneAttendanceListEntity {
    private String courseId;
    private String courseTime;
    private String teachingPlanStatusName;
    private String studentName;
    private String grade;
    private String subject;
    private String teacherName;
    private String planHours;

    public String getCourseId() {
        return courseId;
    }

    public String getCourseTime() {
        return courseTime;
    }

    public String getTeachingPlanStatusName() {
        return teachingPlanStatusName;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getGrade() {
        return grade;
    }

    public String getSubject() {
        return subject;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getPlanHours() {
        return planHours;
    }
}
