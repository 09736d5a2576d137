package com.ixvino.xstbossos.retrofit.http;

import com.google.gson.Gson;
import com.ixvino.xstbossos.entity.CommonResponse;
import com.ixvino.xstbossos.utils.ToastUtil;

import java.io.IOException;

import retrofit2.HttpException;
import rx.Observer;

/**
 * 网络请求的观察者：成功的应答交给onSuccess，其余按RetrofitErrorType交给onFailed。
 * <p>
 * It is an Observer, not a Subscriber, so one instance can be subscribed again (a retry, a second
 * submit). A CommonResponse that is not successful is a failure: code "-1" is TOKENERROR, any
 * other code SERVERERROR. An HTTP error is SERVERERROR, or TOKENERROR when its body carries code
 * "-1"; an I/O error is NETWORKERROR; anything else UNKNOW.
 */
public abstract class ObserverImpl<T> implements Observer<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException) {
            // The error body may hold a CommonResponse. Its code decides between token failure and
            // server failure.
            CommonResponse body = errorBody((HttpException) e);
            if (body != null && CommonResponse.CODE_TOKEN_ERROR.equals(body.getResultCode())) {
                onFailed(RetrofitErrorType.TOKENERROR, body.getResultMessage());
            } else {
                // This falls back to the HTTP status, e.g. "服务器错误(500)", when the body is missing,
                // unparsable or has no message.
                onFailed(RetrofitErrorType.SERVERERROR, body != null && body.getResultMessage() != null
                        ? body.getResultMessage() : "服务器错误(" + ((HttpException) e).code() + ")");
            }
        } else if (e instanceof IOException) {
            // Timeouts and lost connections arrive as IOException and land here.
            onFailed(RetrofitErrorType.NETWORKERROR, "网络异常,请检查网络");
        } else {
            onFailed(RetrofitErrorType.UNKNOW, "未知错误");
        }
    }

    private static CommonResponse errorBody(HttpException e) {
        try {
            // string() consumes the body, so it can be read only once. A null body or invalid JSON
            // gives null through the catch.
            return new Gson().fromJson(e.response().errorBody().string(), CommonResponse.class);
        } catch (Exception ignored) {
            return null;
        }
    }

    @Override
    public void onNext(T t) {
        // A result that is not a CommonResponse always goes to onSuccess. A CommonResponse goes
        // there only when its code is "0".
        if (t instanceof CommonResponse && !((CommonResponse) t).isSuccess()) {
            CommonResponse response = (CommonResponse) t;
            onFailed(CommonResponse.CODE_TOKEN_ERROR.equals(response.getResultCode())
                    ? RetrofitErrorType.TOKENERROR : RetrofitErrorType.SERVERERROR, response.getResultMessage());
            return;
        }
        onSuccess(t);
    }

    protected abstract void onSuccess(T t);

    /**
     * Shows the message; subclasses that override it may call it for that.
     */
    protected void onFailed(RetrofitErrorType errorType, String errorMsg) {
        // errorMsg can be null, since the token branch and onNext pass resultMessage on unchecked.
        ToastUtil.showMessage(errorMsg);
    }
}
