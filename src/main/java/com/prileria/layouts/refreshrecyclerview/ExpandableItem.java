package com.prileria.layouts.refreshrecyclerview;

/**
 * 可展开按钮封装
 */
public abstract class ExpandableItem {
}
