/*
 * Tag-keyed event bus; each enum constant keeps its own map, so events sent through one constant
 * never reach subscribers of the other. Receivers obtain an Observable for a tag, and senders post
 * to one tag or, with a null tag, to every registered tag.
 */
package com.ixvino.xstbossos;

import java.util.LinkedHashMap;
import java.util.Map;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public enum XBEventBuss {

    UpdateSubject, notifyFragment;
    public static final String DEFAULTTAG="XBEventBuss";
    /**
     * Insertion order is kept, so sendAll delivers in the order the tags were first registered.
     */
    private final Map<String, Subject<Object, Object>> mBuses = new LinkedHashMap<>();


    public void sendAll(Object obj) {
        if (mBuses.size() > 0) {
            for (Subject<Object, Object> mBus : mBuses.values()) {
                mBus.onNext(obj);
            }
        }
    }

    public void send(Object obj, String tag) {
        if (tag == null) {
            sendAll(obj);
        } else if (mBuses.size() > 0 && mBuses.get(tag) != null){
                mBuses.get(tag).onNext(obj);
            }
    }

    public Observable<Object> toObserverable() {
        return toObserverable(DEFAULTTAG);
    }

    public Observable<Object> toObserverable(String tag) {
        // This replaces any subject already stored under the tag, so earlier subscribers of that
        // tag stop getting events. The serialized wrapper serializes onNext calls made from
        // several threads.
        Subject<Object, Object> mBus = new SerializedSubject<>(PublishSubject.create());
        mBuses.put(tag, mBus);
        return mBus;
    }

    public Observable<Object> removeObserverable() {
        return mBuses.remove(DEFAULTTAG);
    }

    public Observable<Object> removeObserverable(String tag) {
        return mBuses.remove(tag);
    }

    public void removeAllObserverable() {
        mBuses.clear();
    }
}
