/*
 * Request body with no getters, built once through its constructor. The token travels in the body,
 * and files maps each OSS object name to its file name.
 */
package com.ixvino.xstbossos.entity;

import java.util.Map;

/**
 * 上传教案后保存文件信息的请求体：flag "1"为课前、"0"为课后，files为OSS对象名到文件名。
 */
public class SaveUploadFileEntity {
    private String token;
    private String flag;
    private String courseId;
    private Map<String, String> files;

    public SaveUploadFileEntity(String token, String flag, String courseId, Map<String, String> files) {
        this.token = token;
        this.flag = flag;
        this.courseId = courseId;
        this.files = files;
    }
}
