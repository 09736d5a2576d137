/*
 * Stand-in for EasyImage (pl.aprilapps.easyphotopicker), which no registry serves: the members the
 * app calls. The chooser offers the system's picture pick and camera capture; the result is
 * copied to a file in the app's cache and handed to the callbacks.
 */
package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Starts a picture pick, with camera capture offered alongside, or a camera capture for a result;
 * results with any other request code are ignored. The source is inferred only from whether the
 * result carries a data URI, so a cancelled result without data is reported as CAMERA.
 */
public class EasyImage {
    private static final int REQ_SOURCE_CHOOSER = 0x3a01;
    private static final int REQ_TAKE_PICTURE = 0x3a02;

    public enum ImageSource {
        GALLERY, CAMERA
    }

    public interface Callbacks {
        void onImagePickerError(Exception e, ImageSource source);

        void onImagePicked(File imageFile, ImageSource source);

        void onCanceled(ImageSource source);
    }

    private EasyImage() {
    }

    private static Intent cameraIntent() {
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    }

    public static void openChooser(Activity activity, String chooserTitle) {
        Intent pick = new Intent(Intent.ACTION_PICK).setType("image/*");
        Intent chooser = Intent.createChooser(pick, chooserTitle);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{cameraIntent()});
        activity.startActivityForResult(chooser, REQ_SOURCE_CHOOSER);
    }

    public static void openCamera(Activity activity) {
        activity.startActivityForResult(cameraIntent(), REQ_TAKE_PICTURE);
    }

    /**
     * The camera here returns its picture in the result, so a cancelled capture leaves no file.
     */
    public static File lastlyTakenButCanceledPhoto(Context context) {
        return null;
    }

    public static void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity, Callbacks callbacks) {
        if (requestCode != REQ_SOURCE_CHOOSER && requestCode != REQ_TAKE_PICTURE) {
            return;
        }
        boolean picked = data != null && data.getData() != null;
        ImageSource source = picked ? ImageSource.GALLERY : ImageSource.CAMERA;
        if (resultCode != Activity.RESULT_OK) {
            callbacks.onCanceled(source);
            return;
        }
        try {
            File file = new File(activity.getCacheDir(), "EasyImage_" + System.currentTimeMillis() + ".jpg");
            if (picked) {
                copy(activity, data.getData(), file);
            } else {
                Bitmap bitmap = data == null ? null : (Bitmap) data.getParcelableExtra("data");
                if (bitmap == null) {
                    throw new IOException("No picture in the result");
                }
                try (OutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
            }
            callbacks.onImagePicked(file, source);
        } catch (IOException e) {
            callbacks.onImagePickerError(e, source);
        }
    }

    private static void copy(Context context, Uri uri, File to) throws IOException {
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
