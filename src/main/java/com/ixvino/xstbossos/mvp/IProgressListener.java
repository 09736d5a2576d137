/*
 * Thin wrapper over a ProgressActivity widget that switches it between loading, content, submit,
 * empty, permission and error states. Each switch first asks the widget whether it is already in
 * that state and skips the call if so, so a repeated request does not re-show the same state. The
 * shorter overloads fill in text and images from app resources through the widget's context, then
 * delegate to the fuller overloads.
 */
package com.ixvino.xstbossos.mvp;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.prileria.layouts.widgets.ProgressActivity;
import com.ixvino.xstbossos.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * IProgressActivity View状态切换监听类
 */
public class IProgressListener {
    /**
     * Every method dereferences this widget, so a null widget makes any call throw
     * NullPointerException.
     */
    private ProgressActivity mProgressActivity;

    public IProgressListener(ProgressActivity activity) {
        this.mProgressActivity = activity;
    }

    public ProgressActivity getProgressActivity() {
        return mProgressActivity;
    }

    /**
     * 加载中界面
     */
    public void showLoading() {
        showLoading(mProgressActivity.getContext().getString(R.string.progress_loading));
    }

    /**
     * 加载中界面
     */
    public void showLoading(String loadingTxt) {
        // The isLoading check stops a second request made while already loading from calling
        // showLoading again.
        if (!mProgressActivity.isLoading())
            mProgressActivity.showLoading(loadingTxt);
    }

    /**
     * 加载中界面
     */
    public void showLoading2() {
        showLoading2(mProgressActivity.getContext().getString(R.string.progress_loading));
    }

    /**
     * 加载中界面
     */
    public void showLoading2(String loadingTxt) {
        // showLoading2 is guarded by its own state check, isLoading2, separate from the one used
        // by showLoading.
        if (!mProgressActivity.isLoading2())
            mProgressActivity.showLoading2(loadingTxt);
    }

    /**
     * 加载页内容界面（成功）
     * 普通状态下
     */
    public void showContent() {
        if (!mProgressActivity.isContent())
            mProgressActivity.showContent();
    }

    /**
     * 提交中界面
     */
    public void showSubmit(String text) {
        if (!mProgressActivity.isSubmit())
            mProgressActivity.showSubmit(text);
    }

    /**
     * 提交中界面
     */
    public void showSubmit() {
        showSubmit(mProgressActivity.getContext().getString(R.string.progress_submit));
    }

    /**
     * 空数据界面
     */
    public void showEmpty(Drawable emptyImageDrawable, String emptyTextTitle,
                          String emptyTextContent, View.OnClickListener onClickListener, List<Integer> skipIds) {
        // A null skip list is replaced by an empty one, so the widget always receives a list.
        if (skipIds == null)
            skipIds = new ArrayList<>();
        if (!mProgressActivity.isEmpty())
            mProgressActivity.showEmpty(emptyImageDrawable, emptyTextTitle, emptyTextContent, onClickListener, skipIds);
    }

    /**
     * 空数据界面
     */
    public void showEmpty(View.OnClickListener onClickListener) {
        Context ctx = mProgressActivity.getContext();
        // Fills in the no-data image, title and retry text from resources. The listener and an
        // immutable empty skip list are forwarded to the full overload.
        showEmpty(ctx.getResources().getDrawable(R.drawable.progress_loading_null),
                ctx.getString(R.string.data_null),
                ctx.getString(R.string.load_retry),
                onClickListener, Collections.<Integer>emptyList());
    }

    /**
     * 无权限界面
     */
    public void showPermission() {
        showPermission(mProgressActivity.getContext().getString(R.string.progress_permission));
    }

    /**
     * 无权限界面
     */
    public void showPermission(String text) {
        if (!mProgressActivity.isPermission())
            mProgressActivity.showPermission(text);
    }

    /**
     * 错误界面
     */
    public void showError(Drawable emptyImageDrawable, String emptyTextTitle,
                          String emptyTextContent, View.OnClickListener onClickListener) {
        // Unlike the empty state, the error state takes no list of skip ids.
        if (!mProgressActivity.isError())
            mProgressActivity.showError(emptyImageDrawable, emptyTextTitle, emptyTextContent, onClickListener);
    }

    /**
     * 错误界面
     */
    public void showError(View.OnClickListener onClickListener) {
        Context ctx = mProgressActivity.getContext();
        // Uses the retry image, the error title and the retry text; only the click listener comes
        // from the caller.
        showError(ctx.getResources().getDrawable(R.drawable.progress_loading_retry),
                ctx.getString(R.string.error_happened),
                ctx.getString(R.string.load_retry), onClickListener);
    }
}
