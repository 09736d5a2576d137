/*
 * Read-only contract row with identity, student, grade, amounts, type and signing details. Amounts
 * are split by product kind (one-on-one, mini class, other) next to a total, and there is a
 * separate paid and pending pair. All amounts are text, so a check such as paid plus pending
 * equalling the total needs parsing, and no such check is made here.
 */
package com.ixvino.xstbossos.entity;

import java.io.Serializable;

/**
 * 合同列表的一行。金额都是数字文本，pendingAmount为待付金额。Serializable, as the screens pass it
 * in an Intent.
 */
public class ContractListItemEntity implements Serializable {
    /**
     * A fixed version id keeps a serialized row readable by this class while the fields stay the
     * same.
     */
    private static final long serialVersionUID = 1L;
    private String contractId;
    private String studentName;
    private String contractGrade;
    /**
     * The three per-kind amounts sit beside totalAmount, and nothing in this class keeps them
     * consistent with it.
     */
    private String oneOnOneTotalAmount;
    private String miniClassTotalAmount;
    private String otherTotalAmount;
    private String totalAmount;
    private String contractTypeName;
    private String paidAmount;
    private String pendingAmount;
    private String signUser;
    private String remark;
    private String signDate;
    private String productTypeName;
    private String belongCampus;

    public String getContractId() {
        return contractId;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getContractGrade() {
        return contractGrade;
    }

    public String getOneOnOneTotalAmount() {
        return oneOnOneTotalAmount;
    }

    public String getMiniClassTotalAmount() {
        return miniClassTotalAmount;
    }

    public String getOtherTotalAmount() {
        return otherTotalAmount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getContractTypeName() {
        return contractTypeName;
    }

    public String getPaidAmount() {
        return paidAmount;
    }

    public String getPendingAmount() {
        return pendingAmount;
    }

    public String getSignUser() {
        return signUser;
    }

    public String getRemark() {
        return remark;
    }

    public String getSignDate() {
        return signDate;
    }

    public String getProductTypeName() {
        return productTypeName;
    }

    public String getBelongCampus() {
        return belongCampus;
    }
}
