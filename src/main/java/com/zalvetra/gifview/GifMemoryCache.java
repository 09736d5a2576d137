/*
 * Holds decoded GIF frame lists in an LruCache keyed by path or resource-id string, evicting the
 * least recently used lists once their summed bitmap bytes exceed maxMemorySize.
 */
package com.zalvetra.gifview;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.zalvetra.gifview.GifDecode.GifFrame;

import java.util.ArrayList;

public class GifMemoryCache {
	private LruCache<String, ArrayList<GifFrame>> cache;

	public GifMemoryCache(int maxMemorySize) {
		cache = new LruCache<String, ArrayList<GifFrame>>(maxMemorySize) {
			@Override
			protected int sizeOf(String key, ArrayList<GifFrame> value) {
				// An entry's size is the sum of rowBytes × height over its frames; ten 100×100
				// ARGB_8888 frames count 10 × 400 × 100 = 400,000.
				int size = 0;
				for (GifFrame gifFrame : value) {
					Bitmap bitmap = gifFrame.image;
					size += bitmap.getRowBytes() * bitmap.getHeight();
				}
				return size;
			}
		};
	}

	public ArrayList<GifFrame> getCache(String filepath) {
		return cache.get(filepath);
	}

	public void putCache(String filepath, ArrayList<GifFrame> gifFrames) {
		cache.put(filepath, gifFrames);
	}
}
