/*
 * RxJava Subscriber whose three callbacks do nothing, so subclasses override only the ones they
 * need.
 */
package com.ixvino.xstbossos.inter;

import rx.Subscriber;

public class SubscriberImpl<W> extends Subscriber<W> {

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(W t) {

    }
}
