/*
 * Decodes a whole GIF stream up front into a list of frames, each holding a bitmap and its delay,
 * using Glide's GifDecoder. The decoder gets a bitmap provider that allocates plain bitmaps and
 * releases none. read must be called before getFrameCount or getGifFrame. Each read drops the
 * frames of the earlier one. A failed read returns the decoder's status.
 */
package com.zalvetra.gifview;

import android.graphics.Bitmap;

import com.bumptech.glide.gifdecoder.GifDecoder;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * GIF解码：把整个GIF读成一组帧（图片和显示时长），解码交给Glide自带的GIF解码器。
 */
public class GifDecode {
    public static final int STATUS_OK = GifDecoder.STATUS_OK;

    private final List<GifFrame> frames = new ArrayList<>();

    /**
     * Reads and decodes the whole stream.
     *
     * @return 0 when every frame was decoded, otherwise an error status
     */
    public int read(InputStream in) {
        // Each call starts from an empty list, so frames from an earlier stream never mix with
        // this one.
        frames.clear();
        GifDecoder decoder = new GifDecoder(new GifDecoder.BitmapProvider() {
            @Override
            public Bitmap obtain(int width, int height, Bitmap.Config config) {
                return Bitmap.createBitmap(width, height, config);
            }

            @Override
            public void release(Bitmap bitmap) {
            }
        });
        int status = decoder.read(in, 0);
        if (status != GifDecoder.STATUS_OK) {
            return status;
        }
        for (int i = 0; i < decoder.getFrameCount(); i++) {
            // The decoder is advanced before each getNextFrame, so the first pass of the loop
            // yields frame 0.
            decoder.advance();
            Bitmap frame = decoder.getNextFrame();
            if (frame == null) {
                // A frame the decoder cannot render ends the read, but the frames added before it
                // stay in the list.
                return GifDecoder.STATUS_FORMAT_ERROR;
            }
            // The stored bitmap is an immutable copy in the frame's own config, paired with that
            // frame's delay from the decoder.
            frames.add(new GifFrame(frame.copy(frame.getConfig(), false), decoder.getDelay(i)));
        }
        return STATUS_OK;
    }

    public int getFrameCount() {
        return frames.size();
    }

    public GifFrame getGifFrame(int index) {
        return frames.get(index);
    }

    /**
     * 一帧：图片和显示时长（毫秒）
     */
    public static class GifFrame {
        public Bitmap image;
        public int delay;

        public GifFrame(Bitmap image, int delay) {
            this.image = image;
            this.delay = delay;
        }
    }
}
