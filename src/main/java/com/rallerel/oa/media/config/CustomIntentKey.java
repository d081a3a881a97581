/*
 * Defines the string keys under which intent extras carry an output path, an aspect ratio, image
 * width and height, x and y offsets, and custom extra data.
 */
package com.rallerel.oa.media.config;

public class CustomIntentKey {
    public static final String EXTRA_OUT_PUT_PATH = "outPutPath";
    public static final String EXTRA_ASPECT_RATIO = "aspectRatio";
    public static final String EXTRA_IMAGE_WIDTH = "imageWidth";
    public static final String EXTRA_IMAGE_HEIGHT = "imageHeight";
    public static final String EXTRA_OFFSET_X = "offsetX";
    public static final String EXTRA_OFFSET_Y = "offsetY";
    public static final String EXTRA_CUSTOM_EXTRA_DATA = "customExtraData";
}
