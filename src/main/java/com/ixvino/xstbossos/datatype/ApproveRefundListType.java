/*
 * Holds the single refund approval list kind, whose value repeats its constant name.
 */
package com.ixvino.xstbossos.datatype;

public enum ApproveRefundListType {
    //合同退费
    CONTRACT_REFUND("CONTRACT_REFUND");
    public String value;


    ApproveRefundListType(String value) {
        this.value = value;

    }

}
