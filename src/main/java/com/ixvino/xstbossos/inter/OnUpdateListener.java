/*
 * Single callback for refreshing an update notice point in the UI.
 */
package com.ixvino.xstbossos.inter;

/**
 * Comments:设置UI提醒
 */
public interface  OnUpdateListener {
    void setUpdateNoticePoint();
}
