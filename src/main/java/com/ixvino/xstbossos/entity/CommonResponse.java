/*
 * Envelope around every server reply: a result code and message wrapped around a payload of type
 * T, which callers read with getData after isSuccess holds.
 */
package com.ixvino.xstbossos.entity;

/**
 * 服务器的通用应答：resultCode为"0"表示成功，"-1"表示令牌失效，其余为失败，resultMessage为说明；
 * data为应答数据。
 */
public class CommonResponse<T> {
    public static final String CODE_SUCCESS = "0";
    public static final String CODE_TOKEN_ERROR = "-1";

    private String resultCode;
    private String resultMessage;
    private T data;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    /**
     * Calls equals on the constant, so a null resultCode gives false instead of throwing.
     */
    public boolean isSuccess() {
        return CODE_SUCCESS.equals(resultCode);
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
