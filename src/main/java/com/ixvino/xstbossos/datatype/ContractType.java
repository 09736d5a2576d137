/*
 * Lists contract kinds, each with a code and a Chinese label. Apart from ALL, codes repeat the
 * constant names, so valueOf on such a code returns the matching constant.
 */
package com.ixvino.xstbossos.datatype;

public enum ContractType {
    ALL("", "全部"),
    NEW_CONTRACT("NEW_CONTRACT", "新签合同"),
    RE_CONTRACT("RE_CONTRACT", "续费合同"),
    INTRODUCE_CONTRACT("INTRODUCE_CONTRACT", "转介合同"),
    TRIAL_CONTRACT("TRIAL_CONTRACT", "体验课合同"),
    FREE_CONTRACT("FREE_CONTRACT", "赠送合同");

    public String value;
    public String name;

    ContractType(String value, String name) {
        this.value = value;
        this.name = name;
    }


}
