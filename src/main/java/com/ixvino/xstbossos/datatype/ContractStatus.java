/*
 * Lists contract states as a code plus a Chinese label; apart from ALL, each code equals its
 * constant name.
 */
package com.ixvino.xstbossos.datatype;

public enum ContractStatus {
    ALL("", "全部"),
    NEW("NEW", "新建"),
    NORMAL("NORMAL", "正常"),
    CANCELED("CANCELED", "作废"),
    FINISHED("FINISHED", "完成");

    public String value;
    public String name;

    ContractStatus(String value, String name) {
        this.value = value;
        this.name = name;
    }


}
