/*
 * Stand-in for the image selector (io.github.lijunguan.imgselector), which no registry serves: the
 * builder members the app calls, over the system's picture pick (several pictures in the multiple
 * select model). The picked pictures, at most maxCount, are copied to files in the app's cache and
 * their paths handed to the listener.
 */
package io.github.lijunguan.imgselector;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ImageSelector {
    public static final int REQUEST_SELECT_IMAGE = 0x1f3;
    public static final int MULTI_MODE = 1;

    private static final ImageSelector INSTANCE = new ImageSelector();

    private int selectModel = MULTI_MODE;
    private int maxCount = 9;
    private Context context;

    private ImageSelector() {
    }

    public static ImageSelector getInstance() {
        return INSTANCE;
    }

    public ImageSelector setSelectModel(int selectModel) {
        this.selectModel = selectModel;
        return this;
    }

    public ImageSelector setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    /**
     * The system picker lays out its own grid.
     */
    public ImageSelector setGridColumns(int columns) {
        return this;
    }

    /**
     * The system picker offers the camera itself.
     */
    public ImageSelector setShowCamera(boolean showCamera) {
        return this;
    }

    /**
     * The system picker has its own toolbar.
     */
    public ImageSelector setToolbarColor(int color) {
        return this;
    }

    public void startSelect(Fragment fragment) {
        context = fragment.getActivity().getApplicationContext();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectModel == MULTI_MODE);
        fragment.startActivityForResult(intent, REQUEST_SELECT_IMAGE);
    }

    public void handleResultPic(int requestCode, int resultCode, Intent data, OnImageSelectorListener listener) {
        if (requestCode != REQUEST_SELECT_IMAGE || resultCode != Activity.RESULT_OK) {
            return;
        }
        List<Uri> uris = new ArrayList<>();
        if (data != null && data.getClipData() != null) {
            ClipData clip = data.getClipData();
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        ArrayList<String> paths = new ArrayList<>();
        try {
            for (Uri uri : uris.subList(0, Math.min(uris.size(), maxCount))) {
                File file = new File(context.getCacheDir(), "ImageSelector_" + System.nanoTime() + ".jpg");
                copy(uri, file);
                paths.add(file.getAbsolutePath());
            }
        } catch (IOException e) {
            listener.onSelectError();
            return;
        }
        listener.onImageSelect(paths);
    }

    private void copy(Uri uri, File to) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(to)) {
            if (in == null) {
                throw new IOException("Cannot read " + uri);
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }
}
