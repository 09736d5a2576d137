package com.prileria.layouts.standard;

/**
 * Contract for a badge-like hint view that adds text, text size and width setters and a centre
 * position alongside the four corners.
 */
public interface IHintView {
    int POSITION_TOPLEFT = 1;
    int POSITION_TOPRIGHT = 2;
    int POSITION_BOTTOMLEFT = 4;
    int POSITION_BOTTOMRIGHT = 8;
    int POSITION_CENTER = 22;

    void setHintPostion(int i);

    void setHintMargin(int i);

    void setHintRadius(int i);

    void setHintColor(int i);

    void setHintPadding(int i);

    void setHintResource(int i);

    void hideHint();

    void showHint();

    void setHintText(String hint);

    void setHintTextSize(float textSize);

    void setHintWidth(int hintWidth);
}
