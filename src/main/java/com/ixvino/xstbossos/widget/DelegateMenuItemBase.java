/*
 * Wraps a menu row view and its title TextView so callers can set text, size, color, visibility
 * and click handling in a chained style; these setters return this. The border setters act only
 * when the row is a BorderRelativeLayout or BorderLinearLayout and do nothing for other views.
 * setTitleDrawable places one icon on a chosen side of the title.
 */
package com.ixvino.xstbossos.widget;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prileria.layouts.borderview.BorderLinearLayout;
import com.prileria.layouts.borderview.BorderRelativeLayout;
import com.ixvino.xstbossos.R;

public class DelegateMenuItemBase{
	protected View parentView;
	private TextView tvTitle;
	
	public DelegateMenuItemBase(View rootView) {
		parentView = rootView;
		// The root must contain a TextView with id menu_item_txt, since every title setter uses
		// tvTitle.
		tvTitle = (TextView) parentView.findViewById(R.id.menu_item_txt);
	}
	
	public DelegateMenuItemBase setVisibility(int visibility) {
		parentView.setVisibility(visibility);
		
		return this;
	}
	
	public DelegateMenuItemBase title(int resid) {
		tvTitle.setText(resid);
		
		return this;
	}
	
	public DelegateMenuItemBase title(String title) {
		tvTitle.setText(title);
		
		return this;
	}
	
	/**
	 * TextView.setTextSize(float) reads size as scaled pixels.
	 */
	public DelegateMenuItemBase titleSizeColor(float size, int color) {
		tvTitle.setTextSize(size);
		tvTitle.setTextColor(color);
		
		return this;
	}
	
	public DelegateMenuItemBase color(int color) {
		tvTitle.setTextColor(color);
		return this;
	}
	
	public DelegateMenuItemBase setOnClickListener(View.OnClickListener listener) {
		parentView.setOnClickListener(listener);
		
		return this;
	}
	
	public void setBackgroundResource(int backgroundResid) {
		parentView.setBackgroundResource(backgroundResid);
	}
	
	public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
		parentView.setLayoutParams(layoutParams);
	}
	
	public void setBorderBottomPaddingLeft(int resid) {
		if (parentView instanceof BorderRelativeLayout) {
			((BorderRelativeLayout)parentView).setBorderBottomPaddingLeft(resid);
		}else if(parentView instanceof BorderLinearLayout) {
			((BorderLinearLayout)parentView).setBorderBottomPaddingLeft(resid);
		}
	}
	
	public void setBorders(int borders, int borderWidth, int borderColor) {
		if (parentView instanceof BorderRelativeLayout) {
			((BorderRelativeLayout)parentView).setBorders(borders);
			((BorderRelativeLayout)parentView).setBorderWidth(borderWidth);
			((BorderRelativeLayout)parentView).setBorderColor(borderColor);
		}else if(parentView instanceof BorderLinearLayout) {
			((BorderLinearLayout)parentView).setBorders(borders);
			((BorderLinearLayout)parentView).setBorderWidth(borderWidth);
			((BorderLinearLayout)parentView).setBorderColor(borderColor);
		}
	}
	
	public void setTitleDrawable(int resId, int orientation) {

		// Bounds are set to the drawable's minimum size because setCompoundDrawables, unlike the
		// WithIntrinsicBounds variant, uses the bounds already set on the drawable.
		Drawable drawable = tvTitle.getResources().getDrawable(resId);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		// Any orientation other than the four listed leaves the title's drawables unchanged.
		switch (orientation) {
		case 8: // top
			tvTitle.setCompoundDrawables(null, drawable, null, null);
			break;
		case 2: // left
			tvTitle.setCompoundDrawables(drawable, null, null, null);
			break;
		case 4: // bottom
			tvTitle.setCompoundDrawables(null, null, null, drawable);
			break;
		case 22: // right
			tvTitle.setCompoundDrawables(null, null, drawable, null);
			break;
		default:
			break;
		}
		
	}
}
