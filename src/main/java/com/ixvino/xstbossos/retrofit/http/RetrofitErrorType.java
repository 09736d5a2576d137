package com.ixvino.xstbossos.retrofit.http;

/**
 * 当开发者想使用Retrofit去请求一个Api的时候，如果出现问题，就会有四种情况：
 * * Token过期，返回错误码“-1” 转化为 RetrofitErrorType.TOKENERROR;
 * * 网络状况不好或其他 转化为 RetrofitErrorType.NETWORKERROR;
 * * 请求的返回码是Http的请求码 转换为 RetrofitErrorType.SERVERERROR;
 * * 其他未知的错误 转换为 RetrofitErrorType.UNKNOW;
 */

public enum RetrofitErrorType {
    /**
     * Token过期，返回错误码“-1”
     */
    TOKENERROR,
    /**
     * 网络异常
     */
    NETWORKERROR,
    /**
     * 请求的返回码是Http的请求码
     */
    SERVERERROR,
    /**
     * 未知错误
     */
    UNKNOW
}
