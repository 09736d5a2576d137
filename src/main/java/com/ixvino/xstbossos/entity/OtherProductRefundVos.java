/*
 * Read-only pair of a product name and its paid amount in a refund request, with the amount kept
 * as text.
 */
package com.ixvino.xstbossos.entity;

/**
 * 退费申请里的一个其他产品及其退费金额。
 */
public class OtherProductRefundVos {
    private String productName;
    private String otherProductPaidAmount;

    public String getProductName() {
        return productName;
    }

    public String getOtherProductPaidAmount() {
        return otherProductPaidAmount;
    }
}
