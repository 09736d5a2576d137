/*
 * Shows a confirmation dialog 80% of the screen wide, with caller-supplied text for its message
 * and its two buttons. The back button only closes the dialog. The submit button calls the
 * listener, when there is one, and then closes the dialog either way. Touching outside also closes
 * it.
 */
package com.ixvino.xstbossos.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prileria.android.net.os.JoyeEnvironment;
import com.ixvino.xstbossos.R;

public class XBCommonModalDialog extends Dialog {

    private String contentStr;
    private String backStr;
    private String submitStr;
    private TextView content,back,submit;

    private ILogoutListener selectStudentListener;

    /**
     * Sets no texts and no listener, so the three labels receive null strings.
     */
    public XBCommonModalDialog(Context context) {
        super(context, R.style.dialog);
    }

    public XBCommonModalDialog(Context context, String contentStr,String backStr,String submitStr,ILogoutListener selectStudentListener) {
        super(context, R.style.dialog);
        this.contentStr = contentStr;
        this.backStr = backStr;
        this.submitStr = submitStr;
        this.selectStudentListener = selectStudentListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.d_logout, null);
        setContentView(view);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        int screenWidth = JoyeEnvironment.Instance.getScreenWidth();
        // The width is truncated to an int; a 1080-pixel screen gives 864.
        layoutParams.width = (int) (screenWidth * 0.8);
        view.setLayoutParams(layoutParams);
        setCanceledOnTouchOutside(true);
        content = (TextView) view.findViewById(R.id.content);
        back = (TextView) view.findViewById(R.id.back);
        submit = (TextView) view.findViewById(R.id.submit);
        content.setText(contentStr);
        back.setText(backStr);
        submit.setText(submitStr);
        // This finds the same view held in back, since the content view is the inflated layout.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the single-argument constructor leaves no listener
                if (selectStudentListener != null) {
                    selectStudentListener.onLogoutClickListener();
                }
                dismiss();
            }
        });
    }

    public interface ILogoutListener {
        void onLogoutClickListener();
    }
}
