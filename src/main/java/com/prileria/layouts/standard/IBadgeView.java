package com.prileria.layouts.standard;

/**
 * Contract for a view that shows a badge, placed by one of the corner constants (powers of two)
 * and styled through int setters.
 */
public interface IBadgeView {
    int POSITION_TOPLEFT = 1;
    int POSITION_TOPRIGHT = 2;
    int POSITION_BOTTOMLEFT = 4;
    int POSITION_BOTTOMRIGHT = 8;

    void setBadgePostion(int i);

    void setBadgeMargin(int i);

    void setBadgeRadius(int i);

    void setBadgeColor(int i);

    void setBadgePadding(int i);

    void setBadgeResource(int i);

    void hideBadge();

    void showBadge();
}
