/*
 * One lesson-plan file: join the image base address with filePath to reach it, while fileName is
 * only its label.
 */
package com.ixvino.xstbossos.entity;

/**
 * 课程的一个教案文件，filePath是图片地址下的对象名。
 */
public class One2OneCourseFileEntity {
    private String id;
    private String fileName;
    private String filePath;

    public String getId() {
        return id;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }
}
