/*
 * ImageView that plays a GIF as a looping AnimationDrawable, taking frames from an optional
 * GifMemoryCache or else requesting them from the GifLoader singleton with itself as listener.
 * currentFile names the source the view wants now, and isLoading marks a pending request so
 * cancleLoad can unregister it. Results for any other source are ignored. The loading drawable and
 * the cache are read when loadGif is called, so set them before it.
 */
package com.zalvetra.gifview;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zalvetra.gifview.GifDecode.GifFrame;
import com.zalvetra.gifview.GifLoader.GifLoadListener;

import java.util.ArrayList;

public class GifView extends ImageView implements GifLoadListener {
	private boolean isLoading = false;
	private String currentFile;
	private Drawable loadingDrawable;
	private Drawable failedDrawable;
	private GifMemoryCache gifMemoryCache;

	public GifView(Context context) {
		super(context);
	}

	public GifView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setGifMemoryCache(GifMemoryCache gifMemoryCache) {
		this.gifMemoryCache = gifMemoryCache;
	}

	public void loadGif(String gifPath) {
		// Unregisters from the previous source before currentFile is overwritten, since cancleLoad
		// needs the old key.
		cancleLoad();
		currentFile = gifPath;
		ArrayList<GifFrame> gif = null;
		if (gifMemoryCache != null) {
			gif = gifMemoryCache.getCache(gifPath);
		}
		if (gif == null) {
			isLoading = true;
			setImageDrawable(loadingDrawable);
			GifLoader.getInstance().loadGif(gifPath, this);
		} else {
			showGif(gif);
		}

	}

	public void loadGif(int resId) {
		cancleLoad();
		// Uses the same string key as GifLoader, so cache entries and loader results match this
		// request.
		currentFile = String.valueOf(resId);
		ArrayList<GifFrame> gif = null;
		if (gifMemoryCache != null) {
			gif = gifMemoryCache.getCache(currentFile);
		}
		if (gif == null) {
			isLoading = true;
			setImageDrawable(loadingDrawable);
			GifLoader.getInstance().loadGif(getResources(), resId, this);
		} else {
			showGif(gif);
		}

	}

	protected AnimationDrawable makeAnimationDrawable(ArrayList<GifFrame> gif) {
		AnimationDrawable animationDrawable = new AnimationDrawable();
		for (int i = 0; i < gif.size(); i++) {
			// Each frame's delay value is passed as the frame duration, which AnimationDrawable
			// reads in milliseconds.
			animationDrawable.addFrame(new BitmapDrawable(getResources(), gif.get(i).image), gif.get(i).delay);
		}
		animationDrawable.setOneShot(false);
		return animationDrawable;
	}

	public void setLoadingDrawable(Drawable loadingDrawable) {
		this.loadingDrawable = loadingDrawable;
	}

	public void setFialDrawable(Drawable failedDrawable) {
		this.failedDrawable = failedDrawable;
	}

	public void cancleLoad() {
		if (currentFile != null && isLoading) {
			GifLoader.getInstance().cancle(currentFile, this);
			isLoading = false;
		}
	}

	@Override
	public void onFinish(String filePath, ArrayList<GifFrame> gif) {
		// A result for another source arrives if the view switched sources; it is ignored and not
		// cached.
		if (filePath.equals(currentFile)) {
			showGif(gif);
			if (gifMemoryCache != null) {
				gifMemoryCache.putCache(filePath, gif);
			}
		}
	}

	@Override
	public void setScaleType(ScaleType scaleType) {
		super.setScaleType(scaleType);
	}

	private void showGif(ArrayList<GifFrame> gif) {
		// Clearing isLoading keeps a later cancleLoad from unregistering a request that is already
		// finished.
		isLoading = false;
		AnimationDrawable animationDrawable = makeAnimationDrawable(gif);
		setImageDrawable(animationDrawable);
		animationDrawable.start();
	}

	@Override
	public void onError(String filePath) {
		// failedDrawable may be null if setFialDrawable was never called, which leaves the view
		// empty.
		if (filePath.equals(currentFile)) {
			isLoading = false;
			setImageDrawable(failedDrawable);
		}
	}
}
