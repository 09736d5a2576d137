/*
 * Names menu permissions; every value is the same text as its constant name.
 */
package com.ixvino.xstbossos.datatype;

public enum RoleMenuPermission {
    //支出申请
    zhiChuShenQing("zhiChuShenQing"),
    //退费申请
    tuiFeiShenQing("tuiFeiShenQing");
    public String value;


    RoleMenuPermission(String value) {
        this.value = value;

    }
}
