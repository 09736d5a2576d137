/*
 * Carries one refund record: string fields for people, organisations, time, contact, reason and
 * amount, plus two float hour counts. It implements Android Parcelable so it can be passed in an
 * Intent or Bundle. writeToParcel flattens the fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. Only the order links
 * the two sides, not the field names, so both must change together.
 */
package com.ixvino.xstbossos.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ReturnPremiumEntity implements Parcelable {

    /**
     * Android finds this static field by name when unmarshalling. createFromParcel delegates to
     * the protected constructor, and newArray returns an array of the requested size filled with
     * nulls.
     */
    public static final Creator<ReturnPremiumEntity> CREATOR = new Creator<ReturnPremiumEntity>() {
        @Override
        public ReturnPremiumEntity createFromParcel(Parcel in) {
            return new ReturnPremiumEntity(in);
        }

        @Override
        public ReturnPremiumEntity[] newArray(int size) {
            return new ReturnPremiumEntity[size];
        }
    };
    private String refundId;
    private String studentName;
    private String contact;
    private String amount;
    private float productHour;
    private float giftHour;
    private String refundTime;
    private String contactNumber;
    private String signStaffName;
    private String signStaffOrg;
    private String studyManagerName;
    private String studyManagerOrg;
    private String belongCampus;
    private String reason;

    /**
     * Reads twelve strings and two floats in the same order writeToParcel writes them. Swapping
     * two reads would put one field's value into another, and reading a float where a string was
     * written misreads every value after it.
     */
    protected ReturnPremiumEntity(Parcel in) {
        refundId = in.readString();
        studentName = in.readString();
        contact = in.readString();
        // The two hour counts are read fourth and fifth, right after contact, even though amount
        // is declared before them.
        productHour = in.readFloat();
        giftHour = in.readFloat();
        refundTime = in.readString();
        contactNumber = in.readString();
        signStaffName = in.readString();
        signStaffOrg = in.readString();
        studyManagerName = in.readString();
        studyManagerOrg = in.readString();
        belongCampus = in.readString();
        reason = in.readString();
        // amount is read last because writeToParcel writes it last, not at its declaration
        // position.
        amount=in.readString();
    }

    public String getRefundId() {
        return refundId;
    }

    public void setRefundId(String refundId) {
        this.refundId = refundId;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public float getProductHour() {
        return productHour;
    }

    public void setProductHour(float productHour) {
        this.productHour = productHour;
    }

    public float getGiftHour() {
        return giftHour;
    }

    public void setGiftHour(float giftHour) {
        this.giftHour = giftHour;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getSignStaffName() {
        return signStaffName;
    }

    public void setSignStaffName(String signStaffName) {
        this.signStaffName = signStaffName;
    }

    public String getSignStaffOrg() {
        return signStaffOrg;
    }

    public void setSignStaffOrg(String signStaffOrg) {
        this.signStaffOrg = signStaffOrg;
    }

    public String getStudyManagerName() {
        return studyManagerName;
    }

    public void setStudyManagerName(String studyManagerName) {
        this.studyManagerName = studyManagerName;
    }

    public String getStudyManagerOrg() {
        return studyManagerOrg;
    }

    public void setStudyManagerOrg(String studyManagerOrg) {
        this.studyManagerOrg = studyManagerOrg;
    }

    public String getBelongCampus() {
        return belongCampus;
    }

    public void setBelongCampus(String belongCampus) {
        this.belongCampus = belongCampus;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * Returning 0 states that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(refundId);
        dest.writeString(studentName);
        dest.writeString(contact);
        dest.writeFloat(productHour);
        dest.writeFloat(giftHour);
        dest.writeString(refundTime);
        dest.writeString(contactNumber);
        dest.writeString(signStaffName);
        dest.writeString(signStaffOrg);
        dest.writeString(studyManagerName);
        dest.writeString(studyManagerOrg);
        dest.writeString(belongCampus);
        dest.writeString(reason);
        // Written last to match the final read in the Parcel constructor. Any new field must be
        // appended at the same position on both sides.
        dest.writeString(amount);
    }
}
