/*
 * Stand-in for ImageSelector's ImageConfig: the picker's settings, built with ImageConfig.Builder
 * and handed to ImageSelectorActivity as a Serializable extra. Camera and crop are accepted but
 * not offered by the stand-in picker.
 */
package com.yancy.imageselector;

import java.io.Serializable;
import java.util.ArrayList;

public class ImageConfig implements Serializable {

    private static final long serialVersionUID = 1L;

    final ImageLoader loader;
    final int steepToolBarColor;
    final int titleBgColor;
    final int titleSubmitTextColor;
    final int titleTextColor;
    final boolean mutiSelect;
    final int maxSize;
    final boolean showCamera;
    final boolean crop;
    /** Paths already chosen, shown as selected when the picker opens. */
    final ArrayList<String> pathList;
    /** Folder for new pictures, also searched for images; absolute or under external storage. */
    final String filePath;
    private final int requestCode;

    private ImageConfig(Builder builder) {
        loader = builder.loader;
        steepToolBarColor = builder.steepToolBarColor;
        titleBgColor = builder.titleBgColor;
        titleSubmitTextColor = builder.titleSubmitTextColor;
        titleTextColor = builder.titleTextColor;
        mutiSelect = builder.mutiSelect;
        maxSize = builder.maxSize;
        showCamera = builder.showCamera;
        crop = builder.crop;
        pathList = new ArrayList<String>(builder.pathList);
        filePath = builder.filePath;
        requestCode = builder.requestCode;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public static class Builder {

        private final ImageLoader loader;
        private int steepToolBarColor;
        private int titleBgColor;
        private int titleSubmitTextColor;
        private int titleTextColor;
        private boolean mutiSelect;
        private int maxSize;
        private boolean showCamera;
        private boolean crop;
        private ArrayList<String> pathList = new ArrayList<String>();
        private String filePath;
        private int requestCode = ImageSelector.IMAGE_REQUEST_CODE;

        public Builder(ImageLoader loader) {
            this.loader = loader;
        }

        public Builder steepToolBarColor(int color) {
            steepToolBarColor = color;
            return this;
        }

        public Builder titleBgColor(int color) {
            titleBgColor = color;
            return this;
        }

        public Builder titleSubmitTextColor(int color) {
            titleSubmitTextColor = color;
            return this;
        }

        public Builder titleTextColor(int color) {
            titleTextColor = color;
            return this;
        }

        public Builder mutiSelect() {
            mutiSelect = true;
            return this;
        }

        public Builder singleSelect() {
            mutiSelect = false;
            return this;
        }

        public Builder mutiSelectMaxSize(int size) {
            maxSize = size;
            return this;
        }

        /**
         * The stub picker only stores this flag and never reads it, unlike ImageSelector, where
         * the grid then begins with a cell that opens the camera.
         */
        public Builder showCamera() {
            showCamera = true;
            return this;
        }

        public Builder crop() {
            crop = true;
            return this;
        }

        public Builder pathList(ArrayList<String> paths) {
            pathList = paths != null ? paths : new ArrayList<String>();
            return this;
        }

        public Builder filePath(String path) {
            filePath = path;
            return this;
        }

        public Builder requestCode(int code) {
            requestCode = code;
            return this;
        }

        public ImageConfig build() {
            return new ImageConfig(this);
        }
    }
}
