/*
 * Stand-in for android.support.v7.widget.RecyclerView (support library, not served by any
 * registry). A plain list without recycling: after every data change it binds each item, at its
 * next layout as RecyclerView does, into a LinearLayout inside a scroll view (rows of spans for a
 * GridLayoutManager) and tells its scroll listeners when the content scrolls or is laid out again.
 */
package android.support.v7.widget;

import android.content.Context;
import android.database.Observable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Nothing is recycled here: every rebuild creates and binds a holder for each position, however
 * many there are. The library creates only the visible holders and reuses them.
 */
public class RecyclerView extends FrameLayout {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int NO_POSITION = -1;
    public static final int SCROLL_STATE_IDLE = 0;

    private Adapter mAdapter;
    private LayoutManager mLayout;
    private FrameLayout mScroller;
    private LinearLayout mContent;
    private final List<ViewHolder> mHolders = new ArrayList<>();
    private final List<OnScrollListener> mScrollListeners = new ArrayList<>();
    private int mLastScrollX;
    private int mLastScrollY;
    private boolean mBindPending;

    private final AdapterDataObserver mObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            bindOnNextLayout();
        }
    };

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * A null layout manager is not handled here, unlike the library, where null detaches the
     * current one.
     */
    public void setLayoutManager(LayoutManager layout) {
        mLayout = layout;
        layout.mRecyclerView = this;
        boolean horizontal = layout instanceof LinearLayoutManager
                && ((LinearLayoutManager) layout).getOrientation() == HORIZONTAL;
        removeAllViews();
        mContent = new LinearLayout(getContext());
        mContent.setOrientation(horizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        if (horizontal) {
            mScroller = new HorizontalScrollView(getContext()) {
                @Override
                public boolean onInterceptTouchEvent(MotionEvent ev) {
                    return mLayout.canScrollHorizontally() && super.onInterceptTouchEvent(ev);
                }

                @Override
                public boolean onTouchEvent(MotionEvent ev) {
                    return mLayout.canScrollHorizontally() && super.onTouchEvent(ev);
                }

                @Override
                protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                    super.onScrollChanged(l, t, oldl, oldt);
                    dispatchScrolled();
                }
            };
            mScroller.addView(mContent, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        } else {
            mScroller = new ScrollView(getContext()) {
                @Override
                public boolean onInterceptTouchEvent(MotionEvent ev) {
                    return mLayout.canScrollVertically() && super.onInterceptTouchEvent(ev);
                }

                @Override
                public boolean onTouchEvent(MotionEvent ev) {
                    return mLayout.canScrollVertically() && super.onTouchEvent(ev);
                }

                @Override
                protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                    super.onScrollChanged(l, t, oldl, oldt);
                    dispatchScrolled();
                }
            };
            mScroller.addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        mScroller.setVerticalScrollBarEnabled(false);
        mScroller.setHorizontalScrollBarEnabled(false);
        addView(mScroller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        bindOnNextLayout();
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
        }
        // Without a layout manager, a vertical LinearLayoutManager is installed here. The library
        // leaves the list empty until one is set.
        if (mLayout == null) {
            setLayoutManager(new LinearLayoutManager(getContext()));
        } else {
            bindOnNextLayout();
        }
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void addOnScrollListener(OnScrollListener listener) {
        mScrollListeners.add(listener);
    }

    public void removeOnScrollListener(OnScrollListener listener) {
        mScrollListeners.remove(listener);
    }

    public void scrollToPosition(int position) {
        if (mLayout != null) {
            mLayout.scrollToPosition(position);
        }
    }

    /**
     * Jumps at once with no animation, unlike the library.
     */
    public void smoothScrollToPosition(int position) {
        scrollToPosition(position);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return mScroller != null ? mScroller.canScrollVertically(direction) : super.canScrollVertically(direction);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return mScroller != null ? mScroller.canScrollHorizontally(direction) : super.canScrollHorizontally(direction);
    }

    /** The adapter position of the item whose view is, or holds, the given view. */
    public int getChildAdapterPosition(View child) {
        for (ViewHolder holder : mHolders) {
            if (holder.itemView == child) {
                return holder.mPosition;
            }
        }
        return NO_POSITION;
    }

    private void bindOnNextLayout() {
        mBindPending = true;
        requestLayout();
    }

    /** Binds the items changed since the last layout before they are measured. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mBindPending) {
            mBindPending = false;
            rebuild();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @SuppressWarnings("unchecked")
    private void rebuild() {
        if (mContent == null) {
            return;
        }
        mContent.removeAllViews();
        mHolders.clear();
        if (mAdapter == null) {
            return;
        }
        int spans = mLayout instanceof GridLayoutManager ? ((GridLayoutManager) mLayout).getSpanCount() : 1;
        GridLayoutManager.SpanSizeLookup lookup = spans > 1 ? ((GridLayoutManager) mLayout).getSpanSizeLookup() : null;
        LinearLayout row = null;
        int used = 0;
        for (int position = 0; position < mAdapter.getItemCount(); position++) {
            int type = mAdapter.getItemViewType(position);
            ViewHolder holder = mAdapter.onCreateViewHolder(mContent, type);
            holder.mPosition = position;
            holder.mItemViewType = type;
            holder.mOwner = this;
            mAdapter.onBindViewHolder(holder, position);
            mHolders.add(holder);
            if (holder.itemView.getParent() instanceof ViewGroup) {
                ((ViewGroup) holder.itemView.getParent()).removeView(holder.itemView);
            }
            if (lookup == null) {
                mContent.addView(holder.itemView);
                continue;
            }
            int span = Math.min(spans, Math.max(1, lookup.getSpanSize(position)));
            if (row == null || used + span > spans) {
                row = new LinearLayout(getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setWeightSum(spans);
                mContent.addView(row, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                used = 0;
            }
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            int height = lp != null ? lp.height : LinearLayout.LayoutParams.WRAP_CONTENT;
            row.addView(holder.itemView, new LinearLayout.LayoutParams(0, height, span));
            used += span;
        }
        post(new Runnable() {
            @Override
            public void run() {
                dispatchScrolled();
            }
        });
    }

    private void dispatchScrolled() {
        if (mScroller == null) {
            return;
        }
        int dx = mScroller.getScrollX() - mLastScrollX;
        int dy = mScroller.getScrollY() - mLastScrollY;
        mLastScrollX = mScroller.getScrollX();
        mLastScrollY = mScroller.getScrollY();
        for (OnScrollListener l : new ArrayList<>(mScrollListeners)) {
            l.onScrolled(this, dx, dy);
        }
    }

    /** Item views in adapter order, as laid out in the content. */
    List<ViewHolder> holders() {
        return mHolders;
    }

    FrameLayout scroller() {
        return mScroller;
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final AdapterDataObservable mObservable = new AdapterDataObservable();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return NO_POSITION;
        }

        public final void notifyDataSetChanged() {
            mObservable.notifyChanged();
        }

        /**
         * Every notify method here, whatever its position or range, rebuilds the whole list at the
         * next layout. The library updates just the given items and animates the change.
         */
        public final void notifyItemChanged(int position) {
            mObservable.notifyChanged();
        }

        public final void notifyItemInserted(int position) {
            mObservable.notifyChanged();
        }

        public final void notifyItemRemoved(int position) {
            mObservable.notifyChanged();
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            mObservable.notifyChanged();
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            mObservable.notifyChanged();
        }

        public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
            mObservable.notifyChanged();
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            mObservable.registerObserver(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            mObservable.unregisterObserver(observer);
        }
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }
    }

    static class AdapterDataObservable extends Observable<AdapterDataObserver> {
        void notifyChanged() {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onChanged();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int mPosition = NO_POSITION;
        int mItemViewType;
        RecyclerView mOwner;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        /**
         * Always equals getLayoutPosition here. The library can return a different value, or
         * NO_POSITION, while adapter updates are pending.
         */
        public final int getAdapterPosition() {
            return mPosition;
        }

        public final int getLayoutPosition() {
            return mPosition;
        }

        public final int getItemViewType() {
            return mItemViewType;
        }
    }

    public abstract static class OnScrollListener {
        /**
         * Never called here, since this class keeps no scroll state. The library reports dragging,
         * settling and idle.
         */
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public abstract static class LayoutManager {
        RecyclerView mRecyclerView;

        public boolean canScrollVertically() {
            return false;
        }

        public boolean canScrollHorizontally() {
            return false;
        }

        public int getItemCount() {
            Adapter a = mRecyclerView != null ? mRecyclerView.getAdapter() : null;
            return a != null ? a.getItemCount() : 0;
        }

        public void scrollToPosition(int position) {
        }
    }
}
