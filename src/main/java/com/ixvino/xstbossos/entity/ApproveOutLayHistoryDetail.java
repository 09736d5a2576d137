/*
 * Records one review step of an outlay approval: the auditor, their message, the amount passed and
 * the time, all as strings. Serializable holds because every field is a String.
 */
package com.ixvino.xstbossos.entity;

import java.io.Serializable;

public class ApproveOutLayHistoryDetail implements Serializable {
    private String auditor;
    private String message;
    /**
     * Amount approved at this step, kept as text. Parse it before summing across steps.
     */
    private String passAmount;
    private String time;

    public void setAuditor(String auditor) {
        this.auditor = auditor;
    }

    public String getAuditor() {
        return auditor;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }

    public void setPassAmount(String passAmount) {
        this.passAmount = passAmount;
    }

    public String getPassAmount() {
        return passAmount;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
