/*
 * Names button permissions; each value equals its constant name.
 */
package com.ixvino.xstbossos.datatype;

public enum RoleBtnPermission {
    //所有支出申请
    btn_allOutlay("btn_allOutlay"),
    //所有退费申请
    btn_allRefund("btn_allRefund");
    public String value;


    RoleBtnPermission(String value) {
        this.value = value;

    }
}
