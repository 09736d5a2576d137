/*
 * Shows one picture full screen, either loaded from a URL extra with Glide or decoded from the
 * base64 string in Base64StrHolder when no URL is given. A button turns the view by a quarter turn
 * each time, and tapping the picture closes the screen.
 */
package com.ixvino.xstbossos.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.prileria.android.utils.StringUtils;
import com.ixvino.xstbossos.R;
import com.ixvino.xstbossos.utils.Base64StrHolder;

/**
 * 查看大图：显示"key_picurl"的图片，没有地址时显示Base64StrHolder里的base64图片（背景色为
 * "key_backgroundcolor"）；旋转按钮每次转90度，点击图片关闭。
 */
public class PicRotateActivity extends FragmentActivity {
    public static final String KEY_PICURL = "key_picurl";
    public static final String KEY_BACKGROUNDCOLOR = "key_backgroundcolor";
    /**
     * Prefix of a data URI; it is removed before decoding because it is not base64.
     */
    private static final String BASE64_PNG_HEADER = "data:image/png;base64,";

    private ImageView image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_pic_rotate);
        image = (ImageView) findViewById(R.id.pic_rotate_image);
        if (getIntent().hasExtra(KEY_BACKGROUNDCOLOR)) {
            findViewById(R.id.pic_rotate_root).setBackgroundColor(getIntent().getIntExtra(KEY_BACKGROUNDCOLOR, 0));
        }
        String url = getIntent().getStringExtra(KEY_PICURL);
        // A null or empty URL falls back to the holder, which PaletteActivity fills after saving a
        // signature.
        if (!StringUtils.isEmpty(url)) {
            Glide.with(this).load(url).error(R.drawable.ic_avator_default).into(image);
        } else {
            showBase64(Base64StrHolder.getIns().getBase64Str());
        }
        findViewById(R.id.pic_rotate_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds 90 per tap and wraps, e.g. 270 becomes 0.
                image.setRotation((image.getRotation() + 90) % 360);
            }
        });
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void showBase64(String base64) {
        if (StringUtils.isEmpty(base64)) {
            return;
        }
        if (base64.startsWith(BASE64_PNG_HEADER)) {
            base64 = base64.substring(BASE64_PNG_HEADER.length());
        }
        // Base64.DEFAULT also decodes the single-line strings produced with NO_WRAP.
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        // decodeByteArray returns null for bytes that are not an image, which leaves the view
        // empty.
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        image.setImageBitmap(bitmap);
    }
}
