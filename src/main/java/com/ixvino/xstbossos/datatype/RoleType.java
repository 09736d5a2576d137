/*
 * Maps staff roles to a code in key and a Chinese label in value. Each key equals its constant
 * name.
 */
package com.ixvino.xstbossos.datatype;

public enum RoleType {
    TEATCHER("TEATCHER", "老师"),
    STUDY_MANAGER("STUDY_MANAGER", "班主任"),
    STUDY_MANAGER_HEAD("STUDY_MANAGER_HEAD", "组长"),
    EDUCAT_HEAD("EDUCAT_HEAD", "主管"),
    CAMPUS_DIRECTOR("CAMPUS_DIRECTOR", "校长");

    public String key;
    public String value;


    RoleType(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
