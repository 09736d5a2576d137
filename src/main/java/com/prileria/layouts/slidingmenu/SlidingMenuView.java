/*
 * A ViewGroup that lays its first child out as full-width content with a black mask over it and
 * places menu views just past its right edge. The first menu opens by scrolling the whole group
 * left by MENUWITH; further menus slide in over it with translationX. viewStack holds the shown
 * menus: with one entry the group scroll moves the menu, with more the top menu's translation
 * does. dispatchTouchEvent and onInterceptTouchEvent sort each gesture into horizontal or
 * vertical; horizontal ones go to a GestureDetectorCompat that drags, and on release the drag
 * settles open or closed at the halfway point. The listener is told of opens and closes so a
 * manager can resume or stop the page behind each menu.
 */
package com.prileria.layouts.slidingmenu;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.support.v4.view.GestureDetectorCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.prileria.layouts.standard.AnimatorListenerImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * 侧滑布局【结合SlidingMenuManager使用】
 *
 */
public class SlidingMenuView extends ViewGroup {

     /**
      * Menu width in pixels, set on the first measure to two thirds of the measured width and kept
      * afterwards; a width of 1080 gives 720.
      */
     private  int MENUWITH;
     /**
      * Left bound of the right edge strip that can start an open swipe: width minus 30dp, so 1080
      * px at density 3 gives 1080 - 90 = 990.
      */
     private int SCREENEDGEWIDTH;
     private final int SCROLLTIME=100;
    /**
     * autoScrollSelf uses half of this, so a released drag settles in 50 ms.
     */
    private final int SECONDORYSCROLLTIME = 100;


    /**
     * The bottom entry is the menu revealed by scrolling the group; entries above it are slid in
     * by translation and popped by hideMenu or by a drag that settles closed.
     */
    private Stack<View> viewStack;
    /**
     * Every menu view ever added as a child, in add order; views are hidden with GONE but not
     * removed, so showing one again reuses it.
     */
    private List<View> menuViews;
    private boolean isSupportSwipe=true;
    private Scroller scroller;
    /**
     * Snapshot taken at touch-down of whether the top menu counted as open, so the settle after
     * release notifies only when the state changes.
     */
    private OpenStatus openStatus  = OpenStatus.close;
    private View contentView;
    /**
     * Black view over the content whose alpha runs from 0 when closed to 0.5 when open.
     */
    private View contentMask;

    /**
     * Last pointer position; each move overwrites it, so dx and dy hold the step since the
     * previous event, not the whole drag.
     */
    private PointF downPoint = new PointF();
    private PointF movePoint = new PointF();

    private float dx;
    private float dy;

    private final int MODEHORIZONTAL = 1;
    private final int MODEVERTICAL = 2;
    /**
     * Set by the detector on a single tap or long press and cleared at release, where it chooses
     * tap handling over settling.
     */
    private boolean isTap = false;

    /**
     * 0 until a gesture is classified, then MODEHORIZONTAL or MODEVERTICAL for the rest of that
     * gesture.
     */
    private int mode;
    private Animator showAnimator;
    private Animator hideAnimator;
    /**
     * Top menu being dragged, shared by scrollChild and autoScrollChild.
     */
    private View peek;
    private OnSlidingMenuCloseListener onSlidingMenuCloseListener;

    public SlidingMenuView(Context context) {
        super(context);

        // Each constructor builds the same detector: taps and long presses only set isTap, scrolls
        // drag, and the other callbacks only log.
        detector=new GestureDetectorCompat(getContext(), new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                Log.d("GestureDetectorCompat","onDown");
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {
                Log.d("GestureDetectorCompat","onShowPress");

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Log.d("GestureDetectorCompat","onSingleTapUp");
                isTap=true;

                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                Log.d("GestureDetectorCompat","onScroll");
                // The detector's distances are ignored; the step comes from dx set in
                // dispatchTouchEvent. More than one menu drags the top menu, otherwise the whole
                // group moves.
                if (viewStack.size() > 1) {
                    scrollChild();
                }else {
                    scrollSelf();
                }

                return false;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                Log.d("GestureDetectorCompat","onFling");
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                Log.d("GestureDetectorCompat","onLongPress");
                isTap=true;

            }
        });
        init(context);
    }

    public SlidingMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Same detector as in the one-argument constructor.
        detector=new GestureDetectorCompat(getContext(), new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                Log.d("GestureDetectorCompat","onDown");
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {
                Log.d("GestureDetectorCompat","onShowPress");

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Log.d("GestureDetectorCompat","onSingleTapUp");
                isTap=true;

                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                Log.d("GestureDetectorCompat","onScroll");
                if (viewStack.size() > 1) {
                    scrollChild();
                }else {
                    scrollSelf();
                }

                return false;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                Log.d("GestureDetectorCompat","onFling");
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                Log.d("GestureDetectorCompat","onLongPress");
                isTap=true;

            }
        });
        init(context);
    }

    public SlidingMenuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Same detector as in the one-argument constructor.
        detector=new GestureDetectorCompat(getContext(), new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                Log.d("GestureDetectorCompat","onDown");
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {
                Log.d("GestureDetectorCompat","onShowPress");

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Log.d("GestureDetectorCompat","onSingleTapUp");
                isTap=true;

                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                Log.d("GestureDetectorCompat","onScroll");
                if (viewStack.size() > 1) {
                    scrollChild();
                }else {
                    scrollSelf();
                }

                return false;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                Log.d("GestureDetectorCompat","onFling");
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                Log.d("GestureDetectorCompat","onLongPress");
                isTap=true;

            }
        });
        init(context);
    }
    /**
     * Fed only while mode is MODEHORIZONTAL.
     */
    GestureDetectorCompat detector;

    private void init(Context context) {
        menuViews = new ArrayList<>();
        scroller = new Scroller(getContext());
        viewStack=new Stack<>();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        Log.d("slidingmune","t=="+t+"=="+"b=="+b);
        // Children are placed in this view's own coordinates, whatever its offset in the parent.
        if (contentView!=null){
            contentView.layout(0,0,r-l,b-t);
        }
        if (contentMask!=null){
            contentMask.layout(0,0,r-l,b-t);
        }
        if (menuViews!=null&&menuViews.size()>0){
            for (View v:menuViews){
                // Menus sit just past the right edge, from the group's width to width plus
                // MENUWITH, so width 1080 and MENUWITH 720 give left 1080 and right 1800; they
                // stay off screen until the group scrolls by MENUWITH.
                v.layout(r-l,0,MENUWITH+r-l,b-t);
            }
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Computed only while still 0, so later measures at other widths keep the first value.
        if (MENUWITH == 0) {
            MENUWITH=(int)((MeasureSpec.getSize(widthMeasureSpec)/3f)*2);

        }
        // Skipped on a zero width so an early pass cannot fix the strip at minus 30dp.
        if (MeasureSpec.getSize(widthMeasureSpec)!=0&&SCREENEDGEWIDTH==0) {
            SCREENEDGEWIDTH = MeasureSpec.getSize(widthMeasureSpec) - (int)(getContext().getResources().getDisplayMetrics().density * 30);
        }


        // The first child present at the first measure becomes the content; menus and the mask are
        // added later by showMenu.
        if (contentView==null&&getChildCount()>0){
            contentView=getChildAt(0);
        }
        if (contentView!=null){
            contentView.measure(widthMeasureSpec,heightMeasureSpec);
        }

        if (contentMask!=null){
            contentMask.measure(widthMeasureSpec,heightMeasureSpec);
        }
        if (menuViews!=null&&menuViews.size()>0){
            // Menus are measured exactly MENUWITH wide, at the group's own height spec.
            int myWithMeasureSpec = MeasureSpec.makeMeasureSpec(MENUWITH,MeasureSpec.EXACTLY);
            for (View v:menuViews){
                v.measure(myWithMeasureSpec,heightMeasureSpec);
            }
        }


    }

    /**
     * 显示侧滑
     * @param menuView 当前侧滑需要显示的控件
     */
    public void showMenu(View menuView){

        if(!menuViews.contains(menuView)){
            menuViews.add(menuView);
            addView(menuView);
            invalidate();
        }
        // A view already on the stack is not pushed again.
        if (!viewStack.contains(menuView)) {
            // A different menu shown while the layout is closed (or closing) takes the place of
            // the one left on the stack, so it slides in as the bottom menu.
            if (scroller.getFinalX() == 0 && !viewStack.isEmpty()) {
                viewStack.pop().setVisibility(GONE);
                menuView.setVisibility(VISIBLE);
            }
            viewStack.push(menuView);
        }
        // The mask is created on the first show, after content and the first menu are children.
        if (contentMask == null) {
            contentMask = new View(getContext());
            contentMask.setBackgroundColor(Color.parseColor("#000000"));
            contentMask.setAlpha(0f);
            addView(contentMask);
        }

        // One menu scrolls the group from 0 to MENUWITH, for example 0 to 720 over 100 ms, while
        // the mask fades to 0.5.
        if(viewStack.size()==1){
            // 已经完全展开时不再滚动，也不回调
            if (getScrollX()==MENUWITH) {
                return;
            }

            scroller.startScroll(0, 0, MENUWITH, 0, SCROLLTIME);

            contentMask.animate().setDuration(SCROLLTIME).alpha(0.5f).start();
            invalidate();
        }else {
            // Further menus start at translationX MENUWITH, just past the open area, and slide to
            // 0 over the menu below.
            menuView.setVisibility(VISIBLE);
            showAnimator = ObjectAnimator.ofFloat(menuView, "translationX", MENUWITH, 0).setDuration(SCROLLTIME);
            showAnimator.start();
        }
        // Reported as soon as the animation starts, not when it ends.
        if (onSlidingMenuCloseListener!=null) {
            onSlidingMenuCloseListener.onSlidingMenuOpen(viewStack.peek());
        }
    }

    /**
     * @return　显示的view
     */
    public View hideMenu(){
        View view = null;
        // An empty stack returns null without animating.
        if (viewStack.size()>0) {
            // One menu scrolls the group back to 0 but stays on the stack, so a later showMenu of
            // another view can replace it.
            if(viewStack.size()==1){
                contentMask.animate().setDuration(SCROLLTIME).alpha(0f).start();
                scroller.startScroll(MENUWITH,0,-MENUWITH,0,SCROLLTIME);
                invalidate();
                if (onSlidingMenuCloseListener!=null) {
                    onSlidingMenuCloseListener.onSlidingMenuClose(viewStack.peek());
                }
            }else {
                // An upper menu is popped at once but hidden with GONE and reported closed only
                // when its slide-out ends.
                final View pop = viewStack.pop();
                hideAnimator = ObjectAnimator.ofFloat(pop, "translationX", 0, MENUWITH).setDuration(SCROLLTIME);
                hideAnimator.addListener(new AnimatorListenerImpl() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        pop.setVisibility(GONE);
                        if (onSlidingMenuCloseListener!=null) {
                            onSlidingMenuCloseListener.onSlidingMenuClose(pop);
                        }
                    }
                });
                hideAnimator.start();

            }
            // Returns the menu now on top: the one below after a pop, or the same single menu
            // after closing.
            view = viewStack.peek();
        }
        return  view;
    }

    /**
     * 侧滑是否正在显示
     * @return
     */
    public boolean isShowingMenu() {
        // True only when fully open; it is false while a scroll animation is still running.
        return getScrollX()==MENUWITH;
    }

    public void setSupportSwipe(boolean isSupportSwipe) {
        this.isSupportSwipe = isSupportSwipe;
    }



    /**
     * Runs before interception, so downPoint, dx and dy are current when onInterceptTouchEvent and
     * the detector read them.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()){
            case MotionEvent.ACTION_UP:
                // Only a vertical mode is cleared here; onInterceptTouchEvent or onTouchEvent
                // clear the rest.
                if(mode == MODEVERTICAL){
                    mode = 0;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                downPoint.y=ev.getY();
                downPoint.x= ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                movePoint.y = ev.getY();
                movePoint.x = ev.getX();
                // Per-event step, after which the base moves to this point: moves of 5 px then 7
                // px give dx 7, not 12.
                dy = movePoint.y - downPoint.y;
                dx = movePoint.x - downPoint.x;
                downPoint.y = movePoint.y;
                downPoint.x= movePoint.x;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Log.d("scroll2","dy=="+dy+"==dx=="+dx+"==mode=="+mode+"=="+"event=="+ev.getAction());
        // Nothing is taken with no menus, or when not fully open and swiping is off, so an open
        // menu can still be dragged closed with swiping off.
        if ((!isShowingMenu()&&!isSupportSwipe) || menuViews.isEmpty()) {
            return false;
        }
        switch (ev.getAction()){

            case MotionEvent.ACTION_DOWN:

                // Records whether the top menu counts as open: a stacked menu while less than half
                // slid out, the base menu while the group is scrolled past half; with MENUWITH
                // 720, a scroll of 400 exceeds 360 and counts as open.
                if (viewStack.size()>1) {
                    if (viewStack.peek().getTranslationX()>MENUWITH/2)
                        openStatus = OpenStatus.close;
                    else
                        openStatus = OpenStatus.open;
                }else {
                    if (getScrollX()>MENUWITH/2)
                        openStatus = OpenStatus.open;
                    else
                        openStatus = OpenStatus.close;

                }

                // With the menu fully open, a touch on the uncovered content strip left of the
                // menu is taken at once, for example x below 1080 - 720 = 360, so a tap there can
                // close it.
                if(getScrollX() == MENUWITH && downPoint.x < getWidth()-MENUWITH){
                    mode = MODEHORIZONTAL;
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if(mode == MODEHORIZONTAL){
                    return true;
                }else if(mode == MODEVERTICAL){
                    return false;
                }

                // A move becomes vertical once it exceeds 10 px and is steeper than horizontal;
                // the rest of the gesture then goes to the children.
                if (Math.abs(dy)>10&&Math.abs(dy)>Math.abs(dx)) {
                    mode = MODEVERTICAL;
                    return false;
                }

                // A rightward move over 10 px is taken only when fully open, to drag closed; a
                // leftward move over 10 px is taken only when closed with the pointer at or beyond
                // SCREENEDGEWIDTH, to drag open.
                if(dx>10&&Math.abs(dx)>dy){
                    if(getScrollX() == MENUWITH){
                        mode = MODEHORIZONTAL;
                        return true;
                    }
                }else if((downPoint.x>=SCREENEDGEWIDTH&&dx<-10)&&Math.abs(dx)>dy){
                    if(getScrollX() == 0){
                        mode = MODEHORIZONTAL;
                        return true;
                    }
                }

                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = 0;
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only horizontal gestures are handled here; others fall to the default ViewGroup
        // handling.
        if(mode == MODEHORIZONTAL){
            detector.onTouchEvent(event);
            switch (event.getAction()){

                case MotionEvent.ACTION_UP:
                    // After a drag the stack size picks what settles; a tap closes the menu only
                    // when it lands on the content strip left of the open menu.
                    if (!isTap) {
                        if (viewStack.size() > 1) {
                            autoScrollChild();
                        }else {
                            autoScrollSelf();
                        }
                    }else {
                        if(getScrollX() == MENUWITH&&downPoint.x<getWidth()-MENUWITH){
                            hideMenu();
                        }
                    }
                    mode = 0;
                    isTap=false;
                    return true;
            }

        }else {
            return super.onTouchEvent(event);
        }

        // Returning true for every horizontal event keeps the rest of the gesture coming here.
        return true;
    }

    private void scrollChild() {

        peek = viewStack.peek();

        // Stops at the ends, no further left than 0 or right than MENUWITH; a large step is
        // clamped below, so 700 + 50 becomes 720.
        if ((dx<0&&peek.getTranslationX()==0)||(dx>0&&peek.getTranslationX()==MENUWITH)) {
            return;
        }

        peek.setTranslationX(peek.getTranslationX()+dx);


        if(peek.getTranslationX()> MENUWITH) {
            peek.setTranslationX(MENUWITH);
        }else if (peek.getTranslationX()<0){
            peek.setTranslationX(0);
        }


    }

    private void autoScrollChild() {
        peek = viewStack.peek();
        // Past half slid out the top menu leaves and is popped, otherwise it slides back to 0;
        // with MENUWITH 720, a translation of 400 exceeds 360 and closes.
        if(peek.getTranslationX() > MENUWITH/2){
            // The popped menu is kept in its own variable, since a new drag may set peek before
            // the animation ends.
            final View pop = viewStack.pop();
            hideAnimator = ObjectAnimator.ofFloat(pop, "translationX", pop.getTranslationX(), MENUWITH).setDuration(SCROLLTIME);
            hideAnimator.addListener(new AnimatorListenerImpl() {
                @Override
                public void onAnimationEnd(Animator animation) {

                    pop.setVisibility(GONE);
                    // Close is reported only if the menu counted as open at touch-down.
                    if (onSlidingMenuCloseListener!=null&&openStatus == OpenStatus.open) {
                        onSlidingMenuCloseListener.onSlidingMenuClose(pop);
                    }
                }
            });
            hideAnimator.start();

        }else {
            hideAnimator = ObjectAnimator.ofFloat(peek, "translationX", peek.getTranslationX(), 0).setDuration(SCROLLTIME);
            hideAnimator.start();
            // Open is reported only if the menu counted as closed at touch-down, and right away
            // rather than when the slide ends.
            if (onSlidingMenuCloseListener!=null&&openStatus == OpenStatus.close) {
                onSlidingMenuCloseListener.onSlidingMenuOpen(peek);
            }
        }
    }
    private void scrollSelf() {
        if((dx<0&&getScrollX()==MENUWITH)||(dx>0&&getScrollX()==0)){
            return;
        }

        // The group scrolls opposite to the finger: a rightward dx lowers scrollX and moves the
        // menu back off screen.
        scrollBy((int)-dx,0);

        if (getScrollX()> MENUWITH) {
            scrollTo(MENUWITH,0);
        }else if(getScrollX()<0){
            scrollTo(0,0);
        }

        if (contentMask!=null) {

            // Maps scroll to an alpha of 0 to 0.5 in whole-percent steps: a scroll of 360 out of
            // 720 gives 50 / 200 = 0.25.
            contentMask.setAlpha((getScrollX() * 100 / MENUWITH) / 200f);
        }

    }
    private void autoScrollSelf() {
        // Settles over 50 ms to fully open when past half, else to 0, and reports only a change
        // from the touch-down state.
        if (getScrollX()>MENUWITH/2){
            scroller.startScroll(getScrollX(),0,MENUWITH-getScrollX(),0,SECONDORYSCROLLTIME/2);
            if (contentMask!=null) {
                contentMask.animate().alpha(0.5f).setDuration(SECONDORYSCROLLTIME / 2).start();
            }
            invalidate();

            if (onSlidingMenuCloseListener!=null&&openStatus == OpenStatus.close) {
                onSlidingMenuCloseListener.onSlidingMenuOpen(viewStack.peek());
            }
        }else{
            scroller.startScroll(getScrollX(),0,-getScrollX(),0,SECONDORYSCROLLTIME/2);
            if (contentMask!=null) {
                contentMask.animate().alpha(0f).setDuration(SECONDORYSCROLLTIME / 2).start();
            }
            invalidate();


            if (onSlidingMenuCloseListener!=null&&openStatus == OpenStatus.open) {
                onSlidingMenuCloseListener.onSlidingMenuClose(viewStack.peek());
            }
        }

    }
    @Override
    public void computeScroll() {
        // Advances the scroller each frame and redraws until it finishes; every group scroll
        // started with startScroll moves through here.
        if(scroller.computeScrollOffset()){
            scrollTo(scroller.getCurrX(), 0);
            invalidate();
        }
    }

    public void setOnSlidingMenuCloseListener(OnSlidingMenuCloseListener onSlidingMenuCloseListener) {
        this.onSlidingMenuCloseListener = onSlidingMenuCloseListener;
    }

    /**
     * Receives both open and close events, each with the affected menu view.
     */
    public interface OnSlidingMenuCloseListener{
        void onSlidingMenuClose(View menuView);
        void onSlidingMenuOpen(View menuView);
    }

    /**
     * Touch-down snapshot used to skip duplicate open or close callbacks after a drag settles.
     */
    private enum OpenStatus {
        open,close,
    }

}
