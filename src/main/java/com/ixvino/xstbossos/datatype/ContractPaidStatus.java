/*
 * Maps contract payment states to a code and a Chinese label. The lowercase constant names differ
 * from the uppercase codes (unpay holds UNPAY), so lookups must match on value.
 */
package com.ixvino.xstbossos.datatype;

public enum ContractPaidStatus {
    all("", "全部"),
    unpay("UNPAY", "未付款"),
    paying("PAYING", "付款中"),
    paied("PAID", "已付款");

    public String value;
    public String name;

    ContractPaidStatus(String value, String name) {
        this.value = value;
        this.name = name;
    }
}
