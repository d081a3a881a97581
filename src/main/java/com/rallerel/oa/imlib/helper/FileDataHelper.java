/*
 * Reads the pixel size of a local image or video before it is sent, without loading the picture
 * into memory.
 */
package com.rallerel.oa.imlib.helper;

import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

/**
 * 读取待发送图片/视频的宽高
 */
public class FileDataHelper {

    /**
     * 图片宽高；读不出时返回 null
     */
    public static int[] getImageParamByIntsFile(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is decoded, so no bitmap is allocated, yet outWidth and outHeight are
        // filled. They stay non-positive for a missing or undecodable file.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        return new int[]{options.outWidth, options.outHeight};
    }

    /**
     * 视频宽高（字符串）；读不出时为 "0"
     */
    public static String[] getVideoParamByStrFile(String filePath) {
        String[] result = {"0", "0"};
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            // Both values must be present; otherwise the pair keeps its "0", "0" defaults.
            if (width != null && height != null) {
                result[0] = width;
                result[1] = height;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Release runs on every path and its own failure is ignored, so the default or read
            // result is still returned.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return result;
    }
}
