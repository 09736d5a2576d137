/*
 * Bundles one outlay approval: its header in message, its review history in taskComment and its
 * taskInfo strings. getList exposes taskInfo through IListEntity.
 */
package com.ixvino.xstbossos.entity;

import com.ixvino.xstbossos.inter.IListEntity;

import java.util.List;

public class ApproveOutLayDetail implements IListEntity<List<String>> {
    private ApproveOutLayHeader message;
    private List<ApproveOutLayHistoryDetail> taskComment;
    private List<String> taskInfo;

    public List<ApproveOutLayHistoryDetail> getTaskComment() {
        return taskComment;
    }

    public void setTaskComment(List<ApproveOutLayHistoryDetail> taskComment) {
        this.taskComment = taskComment;
    }

    public List<String> getTaskInfo() {
        return taskInfo;
    }

    public void setTaskInfo(List<String> taskInfo) {
        this.taskInfo = taskInfo;
    }

    public ApproveOutLayHeader getMessage() {
        return message;
    }

    public void setMessage(ApproveOutLayHeader message) {
        this.message = message;
    }

    /**
     * Returns the same list reference as getTaskInfo, so changes made through either one are
     * shared. Returns null until setTaskInfo runs.
     */
    @Override
    public List<String> getList() {
        return taskInfo;
    }
}
