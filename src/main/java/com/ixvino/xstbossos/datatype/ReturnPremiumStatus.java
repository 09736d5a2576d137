/*
 * Gives the refund state as a "1" or "0" text code with a Chinese label. The codes are strings,
 * not integers.
 */
package com.ixvino.xstbossos.datatype;

public enum ReturnPremiumStatus {
    has_return_premium("1", "已退费"),
    not_return_premium("0", "待退费");

    public String value;
    public String name;

    ReturnPremiumStatus(String value, String name) {
        this.value = value;
        this.name = name;
    }

}
