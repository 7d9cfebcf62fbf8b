/*
 * Built only through Builder, whose setters write straight into one PickerConfig and whose build
 * returns that same object. It is Serializable so it can travel as an intent extra, and both list
 * fields are ArrayList, which is Serializable too. Defaults are up to 9 items, no video cap, no
 * camera, no videos, no original option and empty lists.
 */
package com.nd.android.sdp.common.photopicker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * How the picker opens: how many items may be chosen, the ones already chosen, whether it offers
 * the camera, videos (or only videos) and the original-size option, and the "done" text.
 */
public class PickerConfig implements Serializable {
    private int maxCount = 9;
    private ArrayList<String> selectImages = new ArrayList<>();
    private boolean needOriginal;
    private boolean showCamera;
    private boolean video;
    private boolean onlyVideo;
    /**
     * 0 means no custom text, and PhotoPickerActivity then uses its default done string.
     */
    private int doneTextRes;
    /**
     * Integer.MAX_VALUE means there is no separate cap on videos unless setVideoMaxCount is
     * called.
     */
    private int videoMaxCount = Integer.MAX_VALUE;
    private ArrayList<String> cannotSelectImages = new ArrayList<>();
    private boolean selectImagesOriginal;

    public int getMaxCount() {
        return maxCount;
    }

    public ArrayList<String> getSelectImages() {
        return selectImages;
    }

    public boolean isNeedOriginal() {
        return needOriginal;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public boolean isVideo() {
        return video;
    }

    public boolean isOnlyVideo() {
        return onlyVideo;
    }

    public int getDoneTextRes() {
        return doneTextRes;
    }

    public int getVideoMaxCount() {
        return videoMaxCount;
    }

    /**
     * Returns the stored list itself, so changes made through it alter the config.
     */
    public List<String> getCannotSelectImages() {
        return cannotSelectImages;
    }

    public boolean isSelectImagesOriginal() {
        return selectImagesOriginal;
    }

    public static class Builder {
        private final PickerConfig config = new PickerConfig();

        public Builder setMaxCount(int maxCount) {
            config.maxCount = maxCount;
            return this;
        }

        public Builder setChooseImages(List<String> images) {
            // A null list becomes empty and a given list is copied, so later changes to the
            // caller's list do not reach the config.
            config.selectImages = images == null ? new ArrayList<String>() : new ArrayList<>(images);
            return this;
        }

        public Builder setNeedOriginal(boolean needOriginal) {
            config.needOriginal = needOriginal;
            return this;
        }

        public Builder setShowCamera(boolean showCamera) {
            config.showCamera = showCamera;
            return this;
        }

        public Builder setVideo(boolean video) {
            config.video = video;
            return this;
        }

        public Builder setOnlyVideo(boolean onlyVideo) {
            config.onlyVideo = onlyVideo;
            return this;
        }

        public Builder setDoneTextRes(int doneTextRes) {
            config.doneTextRes = doneTextRes;
            return this;
        }

        public Builder setVideoMaxCount(int videoMaxCount) {
            config.videoMaxCount = videoMaxCount;
            return this;
        }

        public Builder setCannotSelectImages(List<String> images) {
            // The same null-to-empty and copy rule as setChooseImages.
            config.cannotSelectImages = images == null ? new ArrayList<String>() : new ArrayList<>(images);
            return this;
        }

        public Builder setSelectImagesOriginal(boolean original) {
            config.selectImagesOriginal = original;
            return this;
        }

        /**
         * Returns the builder's own instance rather than a copy, so setter calls on this builder
         * after build still change it.
         */
        public PickerConfig build() {
            return config;
        }
    }
}
