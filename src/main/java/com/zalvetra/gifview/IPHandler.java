/*
 * Handler bound to the main looper that forwards each message to a listener held only through a
 * WeakReference, so the handler does not keep the listener alive.
 */
package com.zalvetra.gifview;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class IPHandler extends Handler {
	private WeakReference<HandlerMessageListener> mHandlerMessageListenerReference;

	public IPHandler(HandlerMessageListener handlerMessageListener) {
		super(Looper.getMainLooper());
		mHandlerMessageListenerReference = new WeakReference<HandlerMessageListener>(handlerMessageListener);
	}

	@Override
	public void handleMessage(Message msg) {
		HandlerMessageListener handlerMessageListener = mHandlerMessageListenerReference.get();
		// Once the listener has been collected, its messages are dropped.
		if (handlerMessageListener != null) {
			handlerMessageListener.handleMessage(msg);
		}
	}

	public interface HandlerMessageListener {
		public void handleMessage(Message msg);
	}
}
