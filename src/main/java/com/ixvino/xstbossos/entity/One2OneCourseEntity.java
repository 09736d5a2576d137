/*
 * Holds one course record through plain getters and setters: a list of One2OneCourseFileEntity for
 * before and another for after, a One2OneCourseDetailEntity under courseVo, and a teaching plan
 * status string. No method checks or copies anything, so each getter returns the same reference
 * its setter stored.
 */
package com.ixvino.xstbossos.entity;

import java.util.List;

public class One2OneCourseEntity {

    /**
     * Stays null until setBeforeCourseFiles is called, so code that iterates it must handle null
     * as well as an empty list.
     */
    private List<One2OneCourseFileEntity> beforeCourseFiles;
    private List<One2OneCourseFileEntity> afterCourseFiles;
    private One2OneCourseDetailEntity courseVo;
    private String teachingPlanStatus;

    public List<One2OneCourseFileEntity> getBeforeCourseFiles() {
        return beforeCourseFiles;
    }

    public void setBeforeCourseFiles(List<One2OneCourseFileEntity> beforeCourseFiles) {
        this.beforeCourseFiles = beforeCourseFiles;
    }

    public List<One2OneCourseFileEntity> getAfterCourseFiles() {
        return afterCourseFiles;
    }

    public void setAfterCourseFiles(List<One2OneCourseFileEntity> afterCourseFiles) {
        this.afterCourseFiles = afterCourseFiles;
    }

    public One2OneCourseDetailEntity getCourseVo() {
        return courseVo;
    }

    public void setCourseVo(One2OneCourseDetailEntity courseVo) {
        this.courseVo = courseVo;
    }

    public String getTeachingPlanStatus() {
        return teachingPlanStatus;
    }

    public void setTeachingPlanStatus(String teachingPlanStatus) {
        this.teachingPlanStatus = teachingPlanStatus;
    }
}
