/*
 * Stand-in for the image selector (io.github.lijunguan.imgselector), which no registry serves:
 * the listener of its result.
 */
package io.github.lijunguan.imgselector;

import java.util.ArrayList;

public interface OnImageSelectorListener {
    void onImageSelect(ArrayList<String> imagesPath);

    void onSelectError();
}
