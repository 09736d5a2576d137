package com.ixvino.xstbossos.retrofit.http;

/**
 * 用于管理Retrofit请求的回调接口
 */

public interface IRetrofitManager {
    /**
     * 全部取消请求
     */
    void cancelAllRequest();

    /**
     * 退出登录
     */
    void exitLogin();
}
