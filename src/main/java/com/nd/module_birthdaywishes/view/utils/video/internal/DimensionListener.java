/*
 * Single callback that receives a new width and height together.
 */
package com.nd.module_birthdaywishes.view.utils.video.internal;

public interface DimensionListener {
    void onSizeChanged(int width, int height);
}
