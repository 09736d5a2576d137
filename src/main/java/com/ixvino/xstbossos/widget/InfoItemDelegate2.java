/*
 * A row delegate that finds the row's ImageView once, at construction, and hands it out through
 * getImg() so callers can load a picture into it.
 */
package com.ixvino.xstbossos.widget;

import android.view.View;
import android.widget.ImageView;

import com.ixvino.xstbossos.R;

/**
 * 头像行：头像、标题（姓名），布局见item_info_layout_head。
 */
public class InfoItemDelegate2 extends DelegateMenuItemBase {
    private final ImageView img;

    public InfoItemDelegate2(View rootView) {
        super(rootView);
        img = (ImageView) rootView.findViewById(R.id.menu_item_img);
    }

    public ImageView getImg() {
        return img;
    }
}
