/*
 * Tracks teaching plan review states. The Chinese label is stored in key and a numeric code "0" to
 * "12" in value, the reverse of RoleType's layout.
 */
package com.ixvino.xstbossos.datatype;

public enum TeachingPlanType {
    NEW("新建", "0"),
    //      老师上传课前教案成功
    BEFOREUPLOAD("课前教案已上传", "1"),
    //   课前教案，组长审阅不通过
    BEFOREHEADNOTPASS("课前教案组长审阅不通过", "2"),
    //课前教案，组长审阅通过
    BEFOREHEADPASS("课前教案组长审阅通过", "3"),
    //       老师上传课后教案成功
    AFTERUPLOAD("课后教案已上传", "4"),
    //  课后教案，班主任审阅不通过
    AFTERMANAGERNOPASS("课后教案班主任审阅不通过", "5"),
    //  课后教案，班主任审阅通过
    AFTERMANAGERPASS("课后教案班主任审阅通过", "6"),
    //课后教案，组长审阅不通过
    AFTERHEADNOPASS("课后教案组长审阅不通过", "7"),
    //  课后教案，组长审阅通过
    AFTERHEADPASS("课后教案组长审阅通过", "8"),
    //课后教案，主管审阅不通过
    AFTEREDUCATNOPASS("课后教案主管审阅不通过", "9"),
    //  课后教案，主管审阅通过
    AFTEREDUCATPASS("课后教案主管审阅通过", "10"),
    //课后教案，校长审阅不通过
    AFTERMASTERNOPASS("课后教案校长审阅不通过", "11"),
    //  课后教案，校长审阅通过
    AFTERMASTERPASS("课后教案校长审阅通过", "12");
    public String key;
    /**
     * The codes are strings, so text ordering differs from numeric ordering: "10" sorts before
     * "2". From 5 upward, each odd code is a rejection and the next even code is the matching
     * pass, for example 7 and 8.
     */
    public String value;


    TeachingPlanType(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
