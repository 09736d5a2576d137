/*
 * Decodes GIFs from a file path or a raw resource into frame lists on a one-thread ThreadPool, and
 * hands each result to the listeners waiting on that source. Listeners are kept in
 * gifLoadListenerMap, keyed by the path or by the resource id as a string. That map is changed
 * inside runnables posted through IPHandlerProxy.runOnUIThread. The first request for a key starts
 * a decode; a request for a key still pending only registers its listener. onFinish or onError
 * removes the key and calls its listeners, so a new request after that decodes again.
 */
package com.zalvetra.gifview;

import android.content.res.Resources;

import com.zalvetra.gifview.GifDecode.GifFrame;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class GifLoader {
	public static volatile GifLoader instance;
	/**
	 * Keyed by file path or String.valueOf(resId); remove(key) hands back the listeners stored
	 * under that key as a List.
	 */
	private OMMap<String, GifLoadListener> gifLoadListenerMap = new OMMap<String, GifLoader.GifLoadListener>();
	/**
	 * One worker thread, so decodes run one at a time in the order they were queued.
	 */
	private ThreadPool threadPool = new ThreadPool(1);

	private GifLoader() {

	}

	/**
	 * Double-checked lazy creation; the volatile field lets other threads see a fully built
	 * instance without taking the lock.
	 */
	public static GifLoader getInstance() {
		if (instance == null) {
			synchronized (GifLoader.class) {
				if (instance == null) {
					instance = new GifLoader();
				}
			}
		}
		return instance;
	}

	public void loadGif(final String filePath, final GifLoadListener gifLoadListener) {
		IPHandlerProxy.runOnUIThread(new Runnable() {
			@Override
			public void run() {
				// A decode for this key is already pending, so the listener is only recorded; the
				// key stays until onFinish or onError removes it.
				if (gifLoadListenerMap.containsKey(filePath)) {
					gifLoadListenerMap.put(filePath, gifLoadListener);
				} else {
					gifLoadListenerMap.put(filePath, gifLoadListener);
					load(filePath);
				}
			}
		});
	}

	public void loadGif(final Resources res, final int resId, final GifLoadListener gifLoadListener) {
		IPHandlerProxy.runOnUIThread(new Runnable() {
			@Override
			public void run() {
				if (gifLoadListenerMap.containsKey(String.valueOf(resId))) {
					gifLoadListenerMap.put(String.valueOf(resId), gifLoadListener);
				} else {
					gifLoadListenerMap.put(String.valueOf(resId), gifLoadListener);
					load(res, resId);
				}
			}
		});
	}

	/**
	 * Unregisters this listener so it is not called when the decode for filePath ends.
	 */
	public void cancle(final String filePath, final GifLoadListener gifLoadListener) {
		IPHandlerProxy.runOnUIThread(new Runnable() {
			@Override
			public void run() {
				gifLoadListenerMap.remove(filePath, gifLoadListener);
			}
		});
	}

	private void load(final String filePath) {
		threadPool.addTask(new Runnable() {
			@Override
			public void run() {
				// Skips the decode if the key is no longer in the map by the time the worker
				// reaches this task.
				if (gifLoadListenerMap.containsKey(filePath)) {
					InputStream inputStream = null;
					try {
						inputStream = new FileInputStream(filePath);
						GifDecode gifDecode = new GifDecode();
						// A state of 0 is taken as success; any other value reports an error to
						// the listeners.
						int state = gifDecode.read(inputStream);
						if (state == 0) {
							ArrayList<GifFrame> gifFrames = new ArrayList<GifDecode.GifFrame>();
							int size = gifDecode.getFrameCount();
							// Copies the decoded frames, index 0 to getFrameCount() - 1, into a
							// new list for the listeners.
							for (int i = 0; i < size; i++) {
								GifFrame gifFrame = gifDecode.getGifFrame(i);
								gifFrames.add(gifFrame);
							}
							onFinish(filePath, gifFrames);
						} else {
							onError(filePath);
						}

					} catch (Throwable e) {
						onError(filePath);
						e.printStackTrace();
					} finally {
						// The stream is closed whether decoding succeeded or failed.
						if (inputStream != null) {
							try {
								inputStream.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
				}
			}
		});
	}

	/**
	 * Same steps as load(String), but it reads the raw resource and uses String.valueOf(resId) as
	 * the key.
	 */
	private void load(final Resources res, final int resId) {
		threadPool.addTask(new Runnable() {
			@Override
			public void run() {
				if (gifLoadListenerMap.containsKey(String.valueOf(resId))) {
					InputStream inputStream = null;
					try {
						inputStream = res.openRawResource(resId);
						GifDecode gifDecode = new GifDecode();
						int state = gifDecode.read(inputStream);
						if (state == 0) {
							ArrayList<GifFrame> gifFrames = new ArrayList<GifDecode.GifFrame>();
							int size = gifDecode.getFrameCount();
							for (int i = 0; i < size; i++) {
								GifFrame gifFrame = gifDecode.getGifFrame(i);
								gifFrames.add(gifFrame);
							}
							onFinish(String.valueOf(resId), gifFrames);
						} else {
							onError(String.valueOf(resId));
						}

					} catch (Throwable e) {
						onError(String.valueOf(resId));
						e.printStackTrace();
					} finally {
						if (inputStream != null) {
							try {
								inputStream.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
				}
			}
		});
	}

	public void onFinish(final String filePath, final ArrayList<GifFrame> gif) {
		IPHandlerProxy.runOnUIThread(new Runnable() {
			@Override
			public void run() {
				// Removing the key first means a later loadGif for the same source starts a new
				// decode instead of joining this finished one.
				List<GifLoadListener> gifLoadListeners = gifLoadListenerMap.remove(filePath);
				if (gifLoadListeners != null) {
					for (int i = 0; i < gifLoadListeners.size(); i++) {
						GifLoadListener gifLoadListener = gifLoadListeners.get(i);
						gifLoadListener.onFinish(filePath, gif);
					}
				}
			}
		});
	}

	public void onError(final String filePath) {
		IPHandlerProxy.runOnUIThread(new Runnable() {
			@Override
			public void run() {
				List<GifLoadListener> gifLoadListeners = gifLoadListenerMap.remove(filePath);
				if (gifLoadListeners != null) {
					for (int i = 0; i < gifLoadListeners.size(); i++) {
						GifLoadListener gifLoadListener = gifLoadListeners.get(i);
						gifLoadListener.onError(filePath);
					}
				}

			}
		});
	}

	/**
	 * Both callbacks run from the runnables posted in onFinish and onError, after the key has left
	 * the map.
	 */
	public interface GifLoadListener {

		void onFinish(String filePath, ArrayList<GifFrame> gif);

		void onError(String filePath);

	}
}
