/*
 * Holds one row of an organisation report: identifying text (id, name, grade, level, campus name),
 * nine amount strings and an isOpened flag. Each of the nine amount getters returns
 * CommonUtil.getStringNum applied to the stored field rather than the field itself. Every other
 * getter returns what its setter stored. The setters store values untouched, so the conversion
 * runs on each read and the raw amount text is never returned.
 */
package com.ixvino.xstbossos.entity;

import com.ixvino.xstbossos.utils.CommonUtil;

public class ReportListEntity {

    private String bk_Amount;
    private String dj_Amount;
    private String oId;
    private String orgGrade;
    private String orgLevel;
    private String orgName;
    /**
     * realAmount and totalAmount have no underscore in their names, unlike the seven other amount
     * fields, but their getters go through the same CommonUtil.getStringNum conversion.
     */
    private String realAmount;
    private String tf_Amount;
    private String totalAmount;
    private String ty_Amount;
    private String xf_Amount;
    private String xq_Amount;
    private String zjs_Amount;
    private String blCampusName;
    /**
     * Not an amount and not passed through CommonUtil. It is false until setOpened is called, and
     * its accessor pair is isOpened/setOpened rather than get/set.
     */
    private boolean isOpened;

    public boolean isOpened() {
        return isOpened;
    }
    public void setOpened(boolean opened) {
        isOpened = opened;
    }
    /**
     * Every *_Amount getter, along with getRealAmount and getTotalAmount, follows this pattern, so
     * a change to CommonUtil.getStringNum changes all nine values read from this class at once.
     */
    public String getBk_Amount() {
        return CommonUtil.getStringNum(bk_Amount);
    }

    public void setBk_Amount(String bk_Amount) {
        this.bk_Amount = bk_Amount;
    }

    public String getDj_Amount() {
        return CommonUtil.getStringNum(dj_Amount);
    }

    public void setDj_Amount(String dj_Amount) {
        this.dj_Amount = dj_Amount;
    }

    public String getoId() {
        return oId;
    }

    public void setoId(String oId) {
        this.oId = oId;
    }

    public String getOrgGrade() {
        return orgGrade;
    }

    public void setOrgGrade(String orgGrade) {
        this.orgGrade = orgGrade;
    }

    public String getOrgLevel() {
        return orgLevel;
    }

    public void setOrgLevel(String orgLevel) {
        this.orgLevel = orgLevel;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getRealAmount() {
        return CommonUtil.getStringNum(realAmount);
    }

    public void setRealAmount(String realAmount) {
        this.realAmount = realAmount;
    }

    public String getTf_Amount() {
        return CommonUtil.getStringNum(tf_Amount);
    }

    public void setTf_Amount(String tf_Amount) {
        this.tf_Amount = tf_Amount;
    }

    public String getTotalAmount() {
        return CommonUtil.getStringNum(totalAmount);
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getTy_Amount() {
        return CommonUtil.getStringNum(ty_Amount);
    }

    public void setTy_Amount(String ty_Amount) {
        this.ty_Amount = ty_Amount;
    }

    public String getXf_Amount() {
        return CommonUtil.getStringNum(xf_Amount);
    }

    public void setXf_Amount(String xf_Amount) {
        this.xf_Amount = xf_Amount;
    }

    public String getXq_Amount() {
        return CommonUtil.getStringNum(xq_Amount);
    }

    public void setXq_Amount(String xq_Amount) {
        this.xq_Amount = xq_Amount;
    }

    public String getZjs_Amount() {
        return CommonUtil.getStringNum(zjs_Amount);
    }

    public void setZjs_Amount(String zjs_Amount) {
        this.zjs_Amount = zjs_Amount;
    }

    public String getBlCampusName() {
        return blCampusName;
    }

    public void setBlCampusName(String blCampusName) {
        this.blCampusName = blCampusName;
    }
}
