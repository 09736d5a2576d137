/*
 * Holds one upload grant read from a reply: three temporary credentials that go together (key id,
 * secret and security token), plus the target bucket.
 */
package com.ixvino.xstbossos.entity;

import java.util.List;

/**
 * OSS上传授权：临时凭证、bucket，以及本次可用的对象名（每个文件一个）。
 */
public class AliyunOssEntity {
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String bucketName;
    /**
     * One object name per file to upload; this class only exposes the list and does not compare
     * its size with the files.
     */
    private List<String> objectKeys;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public String getBucketName() {
        return bucketName;
    }

    public List<String> getObjectKeys() {
        return objectKeys;
    }
}
