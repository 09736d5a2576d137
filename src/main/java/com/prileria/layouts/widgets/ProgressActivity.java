/*
 * Builds one centred panel of spinner, image, title and text, attached lazily over the XML
 * children, and reuses it for every state; showPanel records the state code and picks which parts
 * show, while showContent only hides the panel and records CONTENT. The is* methods compare that
 * single state code, so exactly one of them is true at any time.
 */
package com.prileria.layouts.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 状态切换布局：在内容之上显示加载中、提交中、空数据、错误或无权限的状态。
 * The content (the children from XML) stays as it is; a state is a panel over it: opaque for
 * loading, empty, error and permission, see-through for loading2 and submit, which wait in place.
 * showContent removes the panel. For the empty state, the views whose ids are skipped are kept
 * above the panel.
 */
public class ProgressActivity extends RelativeLayout {
    /**
     * Plain codes for the current state, only compared for equality by the is* methods.
     */
    private static final int CONTENT = 0;
    private static final int LOADING = 1;
    private static final int LOADING2 = 2;
    private static final int SUBMIT = 3;
    private static final int EMPTY = 4;
    private static final int ERROR = 5;
    private static final int PERMISSION = 6;

    private int state = CONTENT;
    private final LinearLayout panel;
    private final ProgressBar progressBar;
    private final ImageView imageView;
    private final TextView titleView;
    private final TextView contentView;

    public ProgressActivity(Context context) {
        this(context, null);
    }

    public ProgressActivity(Context context, AttributeSet attrs) {
        super(context, attrs);
        panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        // A clickable panel consumes taps, so the content underneath cannot be touched while a
        // state shows.
        panel.setClickable(true);
        progressBar = new ProgressBar(context);
        imageView = new ImageView(context);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setTextColor(Color.DKGRAY);
        titleView.setGravity(Gravity.CENTER);
        contentView = new TextView(context);
        contentView.setTextColor(Color.GRAY);
        contentView.setGravity(Gravity.CENTER);
        panel.addView(progressBar);
        panel.addView(imageView);
        panel.addView(titleView);
        panel.addView(contentView);
        panel.setVisibility(GONE);
    }

    private void showPanel(int newState, boolean opaque, boolean progress, Drawable image, String title,
                           String content, View.OnClickListener onClickListener) {
        state = newState;
        // Added on first use and then kept; adding it again while it has a parent would throw.
        if (panel.getParent() == null) {
            addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Raises the panel above the XML children and above any views lifted by an earlier
        // showEmpty.
        panel.bringToFront();
        // White hides the content; the other value is a translucent dark tint, used by LOADING2
        // and SUBMIT.
        panel.setBackgroundColor(opaque ? Color.WHITE : 0x33000000);
        progressBar.setVisibility(progress ? VISIBLE : GONE);
        imageView.setImageDrawable(image);
        // A null image, title or content hides that part, e.g. showLoading(null) shows only the
        // spinner.
        imageView.setVisibility(image != null ? VISIBLE : GONE);
        titleView.setText(title);
        titleView.setVisibility(title != null ? VISIBLE : GONE);
        contentView.setText(content);
        contentView.setVisibility(content != null ? VISIBLE : GONE);
        panel.setOnClickListener(onClickListener);
        // Keeps the panel clickable whatever listener was passed, so taps on it stay off the
        // content below even with a null listener.
        panel.setClickable(true);
        panel.setVisibility(VISIBLE);
    }

    public void showContent() {
        state = CONTENT;
        // The panel stays attached, ready for the next state.
        panel.setVisibility(GONE);
    }

    public void showLoading(String text) {
        showPanel(LOADING, true, true, null, text, null, null);
    }

    public void showLoading2(String text) {
        // The same spinner as showLoading, but over a see-through panel, so the content stays in
        // sight.
        showPanel(LOADING2, false, true, null, text, null, null);
    }

    public void showSubmit(String text) {
        showPanel(SUBMIT, false, true, null, text, null, null);
    }

    public void showPermission(String text) {
        showPanel(PERMISSION, true, false, null, text, null, null);
    }

    public void showEmpty(Drawable image, String title, String content, View.OnClickListener onClickListener,
                          List<Integer> skipIds) {
        showPanel(EMPTY, true, false, image, title, content, onClickListener);
        // skipIds must not be null; an id with no view in this layout is ignored.
        for (Integer id : skipIds) {
            View skipped = findViewById(id);
            if (skipped != null) {
                // Each skipped view is raised after the panel, so it draws above it and stays
                // usable in the empty state.
                skipped.bringToFront();
            }
        }
    }

    public void showError(Drawable image, String title, String content, View.OnClickListener onClickListener) {
        showPanel(ERROR, true, false, image, title, content, onClickListener);
    }

    public boolean isContent() {
        return state == CONTENT;
    }

    public boolean isLoading() {
        return state == LOADING;
    }

    public boolean isLoading2() {
        return state == LOADING2;
    }

    public boolean isSubmit() {
        return state == SUBMIT;
    }

    public boolean isEmpty() {
        return state == EMPTY;
    }

    public boolean isError() {
        return state == ERROR;
    }

    public boolean isPermission() {
        return state == PERMISSION;
    }
}
