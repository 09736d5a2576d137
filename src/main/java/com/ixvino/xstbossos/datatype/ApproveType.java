/*
 * Pairs each approval filter code with a Chinese display label; every code equals its constant
 * name.
 */
package com.ixvino.xstbossos.datatype;

public enum ApproveType {
    OWNER("OWNER", "我发起的"),
    CLAIM("CLAIM", "待我审批"),
    PARTICIPATE("PARTICIPATE", "我审批的"),
    ALL("ALL", "所有申请");


    public String value;
    /**
     * The display label, which is not the same as name(). For example, OWNER.name is the Chinese
     * label, while OWNER.name() returns "OWNER".
     */
    public String name;


    ApproveType(String value, String name) {
        this.value = value;
        this.name = name;
    }

}
