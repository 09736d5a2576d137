/*
 * Stand-in for android.support.v7.widget.LinearLayoutManager (support library, not served by any
 * registry): the orientation of a RecyclerView, and the visible positions read from where its
 * item views are laid out in the scrolled content.
 */
package android.support.v7.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = OrientationHelper.HORIZONTAL;
    public static final int VERTICAL = OrientationHelper.VERTICAL;

    private int mOrientation;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    /**
     * reverseLayout is ignored, so items are always laid out from the start. The library reverses
     * them when it is true.
     */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        mOrientation = orientation;
    }

    public int getOrientation() {
        return mOrientation;
    }

    public void setOrientation(int orientation) {
        mOrientation = orientation;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == VERTICAL;
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == HORIZONTAL;
    }

    /** Start of an item view along the orientation, in content coordinates. */
    private int start(View item) {
        int offset = 0;
        View v = item;
        while (v != null && v.getParent() != mRecyclerView.scroller() && v.getParent() instanceof View) {
            offset += mOrientation == VERTICAL ? v.getTop() : v.getLeft();
            v = (View) v.getParent();
        }
        return offset;
    }

    private int size(View item) {
        return mOrientation == VERTICAL ? item.getHeight() : item.getWidth();
    }

    private int viewportStart() {
        FrameLayout s = mRecyclerView.scroller();
        return mOrientation == VERTICAL ? s.getScrollY() : s.getScrollX();
    }

    private int viewportEnd() {
        FrameLayout s = mRecyclerView.scroller();
        return viewportStart() + (mOrientation == VERTICAL ? s.getHeight() : s.getWidth());
    }

    private int find(boolean first, boolean completely) {
        if (mRecyclerView == null || mRecyclerView.scroller() == null) {
            return RecyclerView.NO_POSITION;
        }
        List<RecyclerView.ViewHolder> holders = mRecyclerView.holders();
        int from = viewportStart();
        int to = viewportEnd();
        int found = RecyclerView.NO_POSITION;
        for (RecyclerView.ViewHolder holder : holders) {
            int s = start(holder.itemView);
            int e = s + size(holder.itemView);
            boolean visible = completely ? s >= from && e <= to : e > from && s < to;
            if (visible) {
                if (first) {
                    return holder.mPosition;
                }
                found = holder.mPosition;
            }
        }
        return found;
    }

    public int findFirstVisibleItemPosition() {
        return find(true, false);
    }

    public int findFirstCompletelyVisibleItemPosition() {
        return find(true, true);
    }

    public int findLastVisibleItemPosition() {
        return find(false, false);
    }

    public int findLastCompletelyVisibleItemPosition() {
        return find(false, true);
    }

    @Override
    public void scrollToPosition(int position) {
        scrollToPositionWithOffset(position, 0);
    }

    /**
     * Only a position whose view is already bound can be reached, so before the first layout after
     * a data change nothing happens. The library keeps the position and scrolls to it at the next
     * layout.
     */
    public void scrollToPositionWithOffset(int position, int offset) {
        if (mRecyclerView == null || mRecyclerView.scroller() == null) {
            return;
        }
        for (RecyclerView.ViewHolder holder : mRecyclerView.holders()) {
            if (holder.mPosition == position) {
                int target = start(holder.itemView) - offset;
                if (mOrientation == VERTICAL) {
                    mRecyclerView.scroller().scrollTo(0, target);
                } else {
                    mRecyclerView.scroller().scrollTo(target, 0);
                }
                return;
            }
        }
    }
}
