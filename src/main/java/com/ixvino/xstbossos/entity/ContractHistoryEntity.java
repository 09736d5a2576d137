/*
 * Read-only payment record of a contract; time and amount are text, so sorting or summing them
 * needs parsing first.
 */
package com.ixvino.xstbossos.entity;

/**
 * 合同的一条收款记录：时间、金额、付款方式名称、收款人。
 */
public class ContractHistoryEntity {
    private String transactionTime;
    private String payment;
    private String accountName;
    private String payee;

    public String getTransactionTime() {
        return transactionTime;
    }

    public String getPayment() {
        return payment;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getPayee() {
        return payee;
    }
}
