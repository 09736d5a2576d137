/*
 * One opinion entry in a refund approval's history: who gave it, what they wrote and when. Only
 * the auditor can be changed after it is built.
 */
package com.ixvino.xstbossos.entity;

import java.io.Serializable;

/**
 * 退费审批的一条审批意见。
 */
public class ApproveRefundHistoryDetail implements Serializable {
    private static final long serialVersionUID = 1L;
    private String auditor;
    private String message;
    private String createTime;

    public String getAuditor() {
        return auditor;
    }

    public void setAuditor(String auditor) {
        this.auditor = auditor;
    }

    public String getMessage() {
        return message;
    }

    public String getCreateTime() {
        return createTime;
    }
}
