/*
 * Lets a student sign on screen and uploads the signature for one course. SignView collects the
 * finger strokes in a single path and can render itself to a PNG encoded as base64. save() sends
 * that string with the user's token and the course id. On success it puts the same string into
 * Base64StrHolder, from which PicRotateActivity can show it. The request's Subscription is kept so
 * onDestroy can unsubscribe it.
 */
package com.ixvino.xstbossos.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixvino.xstbossos.R;
import com.ixvino.xstbossos.entity.CommonResponse;
import com.ixvino.xstbossos.retrofit.http.ObserverImpl;
import com.ixvino.xstbossos.retrofit.http.RetrofitExcutor;
import com.ixvino.xstbossos.retrofit.http.Retrofitter;
import com.ixvino.xstbossos.utils.AppHelper;
import com.ixvino.xstbossos.utils.Base64StrHolder;
import com.ixvino.xstbossos.utils.ToastUtil;

import java.io.ByteArrayOutputStream;

import rx.Subscription;

/**
 * 学生签名：在画板上用手指签名，确定后把签名（PNG的base64）保存到课程"key_courseid"，放进
 * Base64StrHolder并返回RESULT_OK。
 */
public class PaletteActivity extends FragmentActivity {
    /**
     * Intent extra with the course id; when it is missing, null is sent as the course id.
     */
    public static final String KEY_COURSEID = "key_courseid";

    private SignView signView;
    /**
     * The latest save request; unsubscribed in onDestroy so onSuccess cannot run on a finished
     * activity.
     */
    private Subscription save;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_palette);
        // The board is created in code and fills the palette_board frame.
        signView = new SignView(this);
        ((FrameLayout) findViewById(R.id.palette_board)).addView(signView,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        findViewById(R.id.palette_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signView.clear();
            }
        });
        findViewById(R.id.palette_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        // blank turns false on any move or up event, so even a single tap counts as a signature.
        if (signView.isBlank()) {
            ToastUtil.showMessage(R.string.palette_empty);
            return;
        }
        // Final so the observer stores exactly the string that was uploaded.
        final String signName = signView.toBase64Png();
        save = RetrofitExcutor.get().excute(Retrofitter.getIns().getProxy().saveSignName(AppHelper.getIUser().getToken(),
                getIntent().getStringExtra(KEY_COURSEID), signName), new ObserverImpl<CommonResponse>() {
            @Override
            protected void onSuccess(CommonResponse response) {
                // Stored before finishing so the caller can read the image from the holder; the
                // result carries no intent data, only RESULT_OK.
                Base64StrHolder.getIns().setBase64Str(signName);
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (save != null) {
            save.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * 画板：按下、移动、抬起的手指轨迹画成黑色线条。
     */
    static class SignView extends View {
        /**
         * One path holds every stroke; each ACTION_DOWN starts a new sub-path with moveTo, so
         * separate strokes are not joined.
         */
        private final Path path = new Path();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private boolean blank = true;

        SignView(Context context) {
            super(context);
            setBackgroundColor(Color.WHITE);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            // 6 dp in pixels, e.g. 18 px at density 3.
            paint.setStrokeWidth(6 * context.getResources().getDisplayMetrics().density);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Returning true for ACTION_DOWN is what makes the view receive the MOVE and UP events
            // that follow.
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    path.moveTo(event.getX(), event.getY());
                    return true;
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_UP:
                    path.lineTo(event.getX(), event.getY());
                    blank = false;
                    invalidate();
                    return true;
                // Other actions, such as CANCEL or a second finger, are not consumed and add
                // nothing to the path.
                default:
                    return false;
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The white background is drawn by draw() before onDraw, so the path lies on top of
            // it.
            super.onDraw(canvas);
            canvas.drawPath(path, paint);
        }

        boolean isBlank() {
            return blank;
        }

        void clear() {
            path.reset();
            blank = true;
            invalidate();
        }

        String toBase64Png() {
            // Math.max(1, …) keeps createBitmap from rejecting a zero size when the view has not
            // been laid out yet.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
            // draw() renders the background too, so the PNG is black on white rather than
            // transparent.
            draw(new Canvas(bitmap));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            // NO_WRAP gives one line without line breaks, as it is sent as a single request value.
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        }
    }
}
