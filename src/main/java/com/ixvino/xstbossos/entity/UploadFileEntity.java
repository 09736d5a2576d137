/*
 * Holds file names and file paths as four single strings: a name string and a path string for
 * before, and the same pair for after. No method splits, joins or checks them, so any pairing of a
 * name with its path depends on how callers build these strings.
 */
package com.ixvino.xstbossos.entity;

public class UploadFileEntity {

    private String fileNamesBefore;
    private String filePathsBefore;
    private String fileNamesAfter;
    private String filePathsAfter;

    public String getFileNamesBefore() {
        return fileNamesBefore;
    }

    public void setFileNamesBefore(String fileNamesBefore) {
        this.fileNamesBefore = fileNamesBefore;
    }

    public String getFilePathsBefore() {
        return filePathsBefore;
    }

    public void setFilePathsBefore(String filePathsBefore) {
        this.filePathsBefore = filePathsBefore;
    }

    public String getFileNamesAfter() {
        return fileNamesAfter;
    }

    public void setFileNamesAfter(String fileNamesAfter) {
        this.fileNamesAfter = fileNamesAfter;
    }

    public String getFilePathsAfter() {
        return filePathsAfter;
    }

    public void setFilePathsAfter(String filePathsAfter) {
        this.filePathsAfter = filePathsAfter;
    }
}
