/*
 * Links each payment method to a stored code and a Chinese label. Codes cannot be derived from
 * constant names (wechat holds WeChat), so any conversion must go through value.
 */
package com.ixvino.xstbossos.datatype;

/**
 * 付款方式
 */
public enum PaidMethodEnum {
    cash("CASH", "现金"),
    pos("POS", "POS刷卡"),
    feedback_refund("FEEDBACK_REFUND", "退费返还"),
    ectronic_account("ELECTRONIC_ACCOUNT", "电子账户"),
    other_payway("OTHER_PAYWAY", "其他收款"),
    bank_pay("BANK_PAY", "银行汇款"),
    alipay("ALIPAY", "支付宝支付"),
    wechat("WeChat", "微信支付");

    public String value;
    public String name;

    PaidMethodEnum(String value, String name) {
        this.value = value;
        this.name = name;
    }

}
