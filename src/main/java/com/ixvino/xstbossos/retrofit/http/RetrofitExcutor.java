/*
 * Runs Retrofit Observables for an ObserverImpl through one shared instance got from get(),
 * returning the Subscription so callers can unsubscribe; excute moves work to the io scheduler and
 * delivers results on the Android main thread.
 */
package com.ixvino.xstbossos.retrofit.http;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 当开发者调用网络请求框架excute()方法时需要传递被观察者和观察者对象。excute()方法会将传递的对象进行封装，发送到请求队列。
 */

public class RetrofitExcutor {

    private static RetrofitExcutor retrofitExcutor = new RetrofitExcutor();

    private RetrofitExcutor() {

    }

    public static RetrofitExcutor get() {
        return retrofitExcutor;
    }

    public <T> Subscription excute(Observable<T> observable, ObserverImpl<T> appObserver) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(appObserver);
    }

    /**
     * Subscribes without switching schedulers, so the Observable's work and the observer's
     * callbacks stay on whatever thread the Observable already uses.
     */
    public <T> Subscription excuteSync(Observable<T> observable, ObserverImpl<T> appObserver) {
        return observable.subscribe(appObserver);
    }
}
