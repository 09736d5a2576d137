package com.prileria.layouts.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Scroller;

/**
 * Draws a sliding indicator for a row of equal tabs. The screen width divided by the tab count
 * gives each segment's length, and fromX is the left edge of the current segment. The bar is drawn
 * from fromX across one segment, inset by xOffset at both ends, and page-scroll callbacks or a
 * Scroller move fromX. Until setTabCount is called the segment length stays zero.
 */
public class TopNaviBar extends View {
    private Paint mPaint, backGroudPaint;
    private float fromX;
    private float xOffset;
    private int TOPBARLENGTH;
    private int TABCOUNT;
    private int screenWidth;

    private boolean seconderybackgroud;
    private Scroller scroller;

    public TopNaviBar(Context context) {
        super(context);
    }

    public TopNaviBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabCount(int count) {
        this.TABCOUNT = count;

        int currentPosition = 0;
        if (TOPBARLENGTH != 0) {
            // This keeps the current tab when the count changes. With an old segment of 360 and
            // fromX 720 the index is 2, and fromX becomes 2 times the new segment.
            currentPosition = (int) (fromX / TOPBARLENGTH);
        }

        screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        // Integer division: 1080 pixels over three tabs gives 360. A count of zero throws
        // ArithmeticException.
        TOPBARLENGTH = screenWidth / TABCOUNT;

        fromX = TOPBARLENGTH * currentPosition;
        invalidate();
    }

    public void setColor(int color) {
        if (mPaint == null) {
            init();
        }
        mPaint.setColor(color);
        invalidate();
    }

    public void setXOffset(int xOffset) {
        this.xOffset = xOffset;
        invalidate();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setColor(0xff63caff);
        // The stroke width uses the view height, which onDraw sets again once it is known.
        mPaint.setStrokeWidth(getHeight());
        mPaint.setAntiAlias(true);

        backGroudPaint = new Paint();
        backGroudPaint.setColor(0xffeaeaea);
        backGroudPaint.setStrokeWidth(getHeight());
        backGroudPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mPaint == null) {
            init();
        }
        // The stroke is as thick as the view is tall and is centred on y = height, so only its
        // upper half lies inside the view.
        mPaint.setStrokeWidth(getHeight());
        backGroudPaint.setStrokeWidth(getHeight());

        if (seconderybackgroud) {
            canvas.drawLine(0, getHeight(), screenWidth, getHeight(), backGroudPaint);
        }

        // With fromX 360, a segment of 360 and xOffset 20, the bar spans from 380 to 700.
        canvas.drawLine(fromX + xOffset, getHeight(), fromX + TOPBARLENGTH - xOffset, getHeight(), mPaint);
    }

    public void setseconderyBackgroud(boolean seconderybackgroud) {
        // The change shows at the next redraw, because no invalidate is requested here.
        this.seconderybackgroud = seconderybackgroud;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Position 1 with offset 0.5 and a segment of 360 gives fromX 540, halfway between tabs 1
        // and 2.
        fromX = TOPBARLENGTH * position + TOPBARLENGTH * positionOffset;
        invalidate();
    }

    public int dip2px(int value) {
        float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 1.5 gives 15.
        return (int) (value * scale + 0.5f);
    }

    public void startScroll(int moveTo, int currentPosition) {
        if (scroller == null) {
            scroller = new Scroller(getContext());
        }

        // The scroll starts at the current fromX and moves by the tab difference times the segment
        // length. Going from tab 1 to tab 3 with a segment of 360 moves it 720.
        scroller.startScroll((int) fromX, 0, (moveTo - currentPosition) * TOPBARLENGTH, 0);
        invalidate();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scroller != null && scroller.computeScrollOffset()) {
            // Each invalidate leads to another draw pass, which calls computeScroll again until
            // the scroller reports it has finished.
            fromX = scroller.getCurrX();
            invalidate();
        }
    }
}
