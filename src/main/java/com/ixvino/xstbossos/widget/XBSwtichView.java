/*
 * Lets a vertical drag slide the lower child up over the middle icon, shrinking the icon, and back
 * down again. onMeasure picks up the three children (top, icon, bottom) and the top and icon
 * heights. dispatchTouchEvent sees every touch first, records each move's change, fixes a drag
 * direction once per gesture, and for vertical drags moves the lower view and icon directly with
 * layout(). Once a vertical direction is set, onInterceptTouchEvent takes the rest of the gesture
 * from the children. The lower view's top is kept between the top view's height and that height
 * plus the icon's height.
 */
package com.ixvino.xstbossos.widget;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * 支持上下滑动的翘板式自定义ViewGroup
 * 结构：顶部一个View,中间一个图标，下部一个View
 */
public class XBSwtichView extends LinearLayout{

    private View upSwitchView, downSwitchView, middleSwtichView;
    /**
     * Measured heights from the last onMeasure; both limits of the lower view's travel are built
     * from them.
     */
    private int upSwitchViewHeight, middleSwitchViewHeight;
    /**
     * Change in x and y since the previous move event, not since the touch start.
     */
    private int dx, dy;
    /**
     * downPoint is overwritten on every move with the latest position; startPoint stays at the
     * ACTION_DOWN position for the direction check.
     */
    private Point downPoint = new Point(), movePoint = new Point(), startPoint = new Point();
    private float middleSwitchViewscale;
    /**
     * mode -1 means no direction chosen yet; it is locked at the first move whose distance from
     * the touch start passes the touch slop, and cleared on ACTION_UP or ACTION_CANCEL.
     */
    private int mode = -1, MODE_UP = 0, MODE_DOWN = 1, MODE_HORIZONTAL = 2;
    private final float middleSwitchViewMinScale = 0.6f;

    public XBSwtichView(Context context) {
        super(context);
    }

    public XBSwtichView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XBSwtichView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //获取上中下图标
        if (getChildCount() == 3) {
            upSwitchView = getChildAt(0);
            middleSwtichView = getChildAt(1);
            downSwitchView = getChildAt(2);
        }
        //赋值上下翘板View
        if (upSwitchView != null) {
            //设定上翘板View的高度布局为getMeasuredHeight()
            upSwitchViewHeight = upSwitchView.getMeasuredHeight();
        }
        //设定中间View高度
        if (middleSwtichView != null) {
            middleSwitchViewHeight = middleSwtichView.getMeasuredHeight();
        }
        //下部View的高度交给系统处理，这里只输出剩余高度
        if (downSwitchView != null) {
            Log.d("XBSwtichView", "" + (getMeasuredHeight() - upSwitchViewHeight));
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downPoint.x = (int) ev.getX();
                downPoint.y = (int) ev.getY();
                startPoint.set(downPoint.x, downPoint.y);
                break;
            case MotionEvent.ACTION_MOVE:
                movePoint.x = (int) ev.getX();
                movePoint.y = (int) ev.getY();

                //初始化上次点中心坐标和本次点中心坐标 方便下次计算
                dx = movePoint.x - downPoint.x;
                dy = movePoint.y - downPoint.y;
                downPoint.x = movePoint.x;
                downPoint.y = movePoint.y;

                // The direction is judged before moving, so the move that first locks a vertical
                // mode already shifts the lower view by its dy.
                judgMode();
                controllChild();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = -1;
                break;
            default:
                break;
        }
        // Always passed on, so children keep receiving the gesture until onInterceptTouchEvent
        // takes it.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 区分移动模式 上下还是水平
     */
    private void judgMode() {
        if (mode == -1) {
            ViewConfiguration configuration = ViewConfiguration.get(getContext());
            int ts = configuration.getScaledTouchSlop();
            // The distance from the touch start decides, so a slow drag of small moves also locks
            // a mode. A direction wins only when it dominates the other axis and reaches the slop;
            // for example 3 across and 12 down with slop 8 gives MODE_DOWN.
            int dx = movePoint.x - startPoint.x, dy = movePoint.y - startPoint.y;
            if (Math.abs(dy) > Math.abs(dx) && Math.abs(dy) >= ts) {
                if (dy > 0) {//向下
                    mode = MODE_DOWN;
                } else {
                    mode = MODE_UP;
                }
            } else if (Math.abs(dx) > Math.abs(dy) && Math.abs(dx) >= ts) {
                //水平
                mode = MODE_HORIZONTAL;
            }
        }
    }

    /**
     * Moves the lower view by dy and clamps it. With top height 200 and icon height 100, a new top
     * of 200 or less snaps to collapsed (icon top 150, scale 0.6), above 300 snaps to expanded
     * (icon top 200, scale 1), and in between, for example 280, the icon sits at 190 with scale
     * 0.8. downSwitchView and middleSwtichView must be non-null once a vertical mode is set.
     */
    private void controllChild() {
        // Both vertical modes are handled alike; only the sign of dy decides which way the view
        // travels.
        if (mode == MODE_DOWN || mode == MODE_UP) {
            //计算dySwtich后检测是否到达顶部
            if (downSwitchView.getTop() + dy <= upSwitchViewHeight) {
                downSwitchView.layout(0, upSwitchViewHeight, downSwitchView.getWidth(), upSwitchViewHeight + downSwitchView.getHeight());
                // Collapsed: the icon is centred on the top view's bottom edge, so half of it
                // overlaps the top view.
                middleSwtichView.layout(0, upSwitchViewHeight - middleSwitchViewHeight / 2, middleSwtichView.getWidth(), upSwitchViewHeight - middleSwitchViewHeight / 2 + middleSwtichView.getHeight());
                //设置小图标大小 middleSwitchViewscale为固定最小的--
                middleSwtichView.setScaleX(middleSwitchViewMinScale);
                middleSwtichView.setScaleY(middleSwitchViewMinScale);
            } else if (downSwitchView.getTop() + dy > upSwitchViewHeight + middleSwitchViewHeight) {
                //到达正常位置
                downSwitchView.layout(0, upSwitchViewHeight + middleSwitchViewHeight, downSwitchView.getWidth(), upSwitchViewHeight + middleSwitchViewHeight + downSwitchView.getHeight());
                middleSwtichView.layout(0, upSwitchViewHeight, middleSwtichView.getWidth(), upSwitchViewHeight + middleSwtichView.getHeight());
                middleSwtichView.setScaleX(1);
                middleSwtichView.setScaleY(1);
            } else {
                downSwitchView.layout(0, downSwitchView.getTop() + dy, downSwitchView.getWidth(), downSwitchView.getTop() + dy + downSwitchView.getHeight());
                // The icon moves half as far as the lower panel, so it ends up half-covered when
                // the panel is fully collapsed; its place follows from the panel's, so one-pixel
                // moves are not lost to rounding.
                int middleTop = upSwitchViewHeight + (downSwitchView.getTop() - upSwitchViewHeight - middleSwitchViewHeight) / 2;
                middleSwtichView.layout(0, middleTop, middleSwtichView.getWidth(), middleTop + middleSwtichView.getHeight());
                //设置小图标大小 middleSwitchViewscale变化
                middleSwitchViewscale = (float) ((float) (downSwitchView.getTop() - upSwitchViewHeight)) / (float) middleSwitchViewHeight;
                // 修改scale大小，不小于最小值0.6
                middleSwitchViewscale = Math.max(middleSwitchViewscale, middleSwitchViewMinScale);
                middleSwtichView.setScaleX(middleSwitchViewscale);
                middleSwtichView.setScaleY(middleSwitchViewscale);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Until a vertical mode is set, taps and horizontal drags reach the children; once
                // this returns true they get ACTION_CANCEL, while dispatchTouchEvent keeps moving
                // the views.
                if (mode == MODE_DOWN || mode == MODE_UP) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Views set here are replaced on the next measure whenever the layout has exactly three
     * children.
     */
    public void setUpSwitchView(View upSwitchView) {
        this.upSwitchView = upSwitchView;
    }

    public void setDownSwitchView(View downSwitchView) {
        this.downSwitchView = downSwitchView;
    }

    public void setMiddleSwtichView(View middleSwtichView) {
        this.middleSwtichView = middleSwtichView;
    }
}
