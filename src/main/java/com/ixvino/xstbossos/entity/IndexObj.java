/*
 * A boxed int, so screens holding the same object see each other's changes.
 */
package com.ixvino.xstbossos.entity;

/**
 * 可变的下标，让几个页面共用当前选中的位置，默认0。
 */
public class IndexObj {
    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
