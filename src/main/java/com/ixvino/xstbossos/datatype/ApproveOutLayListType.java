/*
 * Names the kinds of outlay approval list. Each constant carries a string value that is identical
 * to its own constant name.
 */
package com.ixvino.xstbossos.datatype;

public enum ApproveOutLayListType {
    //日常支出类型
    DAILY_EXPENSES("DAILY_EXPENSES"),
    //保证金类型
    DEPOSIT("DEPOSIT"),
    //运营费类型
    CHUMMAGE("CHUMMAGE"),
    //奖惩类型
    REWARD_PUNISHMENT("REWARD_PUNISHMENT"),
    //日常支出跳过校长
    DAILY_EXPENSES_JUMP_CAMPUS_DIRECTOR("DAILY_EXPENSES_JUMP_CAMPUS_DIRECTOR"),
    //日常支出跳过大校长
    DAILY_EXPENSES_JUMP_REGION_HEAD("DAILY_EXPENSES_JUMP_REGION_HEAD"),
    //日常支出跳过大校长和校长
    DAILY_EXPENSES_JUMP_CAMPUS_DIRECTOR_REGION_HEAD("DAILY_EXPENSES_JUMP_CAMPUS_DIRECTOR_REGION_HEAD");

    /**
     * Read this wherever the string form is needed. For every constant here it matches name(), so
     * either gives the same text.
     */
    public String value;


    ApproveOutLayListType(String value) {
        this.value = value;

    }


}
