/*
 * Holds one attachment of an approval: a file name, an aliName and an optional course file id.
 * These are set through the constructors or the setters.
 */
package com.ixvino.xstbossos.entity;

public class ApproveFile {


    private String fileName;
    private String aliName;
    /**
     * Null unless it is supplied to the three-argument constructor or to setCourseFileId.
     */
    private String courseFileId;




    public ApproveFile(String fileName, String aliName) {
        this.fileName = fileName;
        this.aliName = aliName;
    }

    public ApproveFile(String fileName, String aliName, String courseFileId) {
        this.fileName = fileName;
        this.aliName = aliName;
        this.courseFileId = courseFileId;
    }

    /**
     * Leaves every field null, so they can be filled in through the setters.
     */
    public ApproveFile() {

    }

    public String getCourseFileId() {
        return courseFileId;
    }

    public void setCourseFileId(String courseFileId) {
        this.courseFileId = courseFileId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setAliName(String aliName) {
        this.aliName = aliName;
    }

    public String getAliName() {
        return aliName;
    }
}
