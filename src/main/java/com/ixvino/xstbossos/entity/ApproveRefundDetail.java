/*
 * Bundles one refund approval: its header in message, its history entries in taskComment and its
 * taskInfo strings. taskInfo is the list that getList hands to IListEntity callers.
 */
package com.ixvino.xstbossos.entity;

import com.ixvino.xstbossos.inter.IListEntity;

import java.util.List;

public class ApproveRefundDetail implements IListEntity<List<String>> {

    private ApproveRefundHeader message;
    private List<ApproveRefundHistoryDetail> taskComment;
    private List<String> taskInfo;

    public ApproveRefundHeader getMessage() {
        return message;
    }

    public void setMessage(ApproveRefundHeader message) {
        this.message = message;
    }

    public List<ApproveRefundHistoryDetail> getTaskComment() {
        return taskComment;
    }

    public void setTaskComment(List<ApproveRefundHistoryDetail> taskComment) {
        this.taskComment = taskComment;
    }

    public List<String> getTaskInfo() {
        return taskInfo;
    }

    public void setTaskInfo(List<String> taskInfo) {
        this.taskInfo = taskInfo;
    }

    /**
     * Returns the taskInfo reference itself, so getList and getTaskInfo always agree. Returns null
     * when taskInfo was never set.
     */
    @Override
    public List<String> getList() {
        return taskInfo;
    }
}
