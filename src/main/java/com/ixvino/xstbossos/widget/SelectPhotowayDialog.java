/*
 * Shows a dialog 80% of the screen wide that offers two choices: taking a picture from photos or
 * using the camera. Each choice calls the matching listener method and then closes the dialog.
 */
package com.ixvino.xstbossos.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prileria.android.net.os.JoyeEnvironment;
import com.ixvino.xstbossos.R;

/**
 * 选择使用哪种方式拍照的Dialog
 */
public class SelectPhotowayDialog extends Dialog {

    private ISelectPhotowayListener selectPhotowayListener;

    public SelectPhotowayDialog(Context ctx, ISelectPhotowayListener selectPhotowayListener) {
        super(ctx, R.style.dialog);
        this.selectPhotowayListener = selectPhotowayListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.d_select_photoway, null);
        setContentView(view);
        // The layout params are read after setContentView, because a view inflated with a null
        // parent has none until it is added. For example, a 1080-pixel screen gives a width of
        // 864.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        int screenWidth = JoyeEnvironment.Instance.getScreenWidth();
        layoutParams.width = (int) (screenWidth * 0.8);
        view.setLayoutParams(layoutParams);

        view.findViewById(R.id.dialog_use_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener a tap does nothing and the dialog stays open, since dismiss
                // sits inside the check.
                if (selectPhotowayListener != null) {
                    selectPhotowayListener.onSelectUsePhotoClickListener();
                    dismiss();
                }
            }
        });

        view.findViewById(R.id.dialog_use_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectPhotowayListener != null) {
                    selectPhotowayListener.onSelectUseCameraClickListener();
                    dismiss();
                }
            }
        });
    }

    public interface ISelectPhotowayListener{
        void onSelectUsePhotoClickListener();
        void onSelectUseCameraClickListener();
    }
}
