package com.ixvino.xstbossos.widget;

import android.view.View;
import android.widget.TextView;

import com.ixvino.xstbossos.R;

/**
 * 信息行：标题、值、提醒小红点和右侧箭头（item_info_layout_*）。
 *
 * @param <T> the type of the value view
 */
public class InfoItemDelegate<T extends View> extends DelegateMenuItemBase {
    private final T valueView;
    private final View noticePoint;

    /**
     * A row with its arrow, for rows that open something.
     */
    public InfoItemDelegate(View rootView) {
        this(rootView, View.VISIBLE);
    }

    /**
     * @param arrowVisibility the visibility of the arrow: View.INVISIBLE or View.GONE for rows that
     *                        only show a value
     */
    @SuppressWarnings("unchecked")
    public InfoItemDelegate(View rootView, int arrowVisibility) {
        super(rootView);
        // The cast to T is unchecked. A wrong T fails with ClassCastException where the caller
        // uses the view, not here.
        valueView = (T) rootView.findViewById(R.id.menu_item_value);
        noticePoint = rootView.findViewById(R.id.menu_item_point);
        // The layout must contain menu_item_arrow, otherwise this line throws
        // NullPointerException.
        rootView.findViewById(R.id.menu_item_arrow).setVisibility(arrowVisibility);
    }

    public T valueView() {
        return valueView;
    }

    /**
     * Requires the value view to be a TextView, whatever T is.
     */
    public InfoItemDelegate<T> value(String value) {
        ((TextView) valueView).setText(value);
        return this;
    }

    public void setNoticePointVisiBility(int visibility) {
        noticePoint.setVisibility(visibility);
    }
}
