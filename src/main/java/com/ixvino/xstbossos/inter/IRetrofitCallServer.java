/*
 * Supplies an RxJava Observable for a server call, emitting values of type T.
 */
package com.ixvino.xstbossos.inter;

import rx.Observable;

public interface IRetrofitCallServer<T> {
    Observable<T> onCallServer();
}
