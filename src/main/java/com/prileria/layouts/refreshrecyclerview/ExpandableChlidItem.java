package com.prileria.layouts.refreshrecyclerview;

/**
 * 可展开子节点按钮封装
 */
public abstract class ExpandableChlidItem extends ExpandableItem {
}
