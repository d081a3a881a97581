/*
 * Helpers for chat attachments: a readable size string, a type code chosen from the file suffix,
 * and a list icon.
 */
package com.rallerel.oa.imlib.db.utils;

import com.rallerel.oa.imlib.R;
import com.rallerel.oa.imlib.config.Constants;

import java.util.Locale;

/**
 * 文件大小、类型与图标
 */
public class XFileUtils {

    /**
     * Uses binary units with one decimal, formatted with Locale.US so the separator is always a
     * dot. For example, 1023 gives "1023B", 1536 gives "1.5KB" and 1048576 gives "1.0MB". Negative
     * sizes fall into the first branch.
     */
    public static String fromatSize(long size) {
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.1fKB", size / 1024f);
        } else if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.1fMB", size / 1024f / 1024f);
        }
        return String.format(Locale.US, "%.1fGB", size / 1024f / 1024f / 1024f);
    }

    /**
     * 按后缀归类（Constants.ATTACHMENT_TYPE_*）
     */
    public static int getFileType(String suffix) {
        // Matching ignores case and expects the bare suffix: "JPG" is an image, while ".jpg", null
        // or an unknown suffix falls to the generic document type.
        String s = suffix == null ? "" : suffix.toLowerCase(Locale.US);
        switch (s) {
            case "jpg":
            case "jpeg":
            case "png":
            case "bmp":
            case "webp":
                return Constants.ATTACHEMENT_TYPE_IMAGE;
            case "gif":
                return Constants.ATTACHEMENT_TYPE_IMAGE_GIF;
            case "mp3":
            case "amr":
            case "wav":
            case "aac":
                return Constants.ATTACHMENT_TYPE_AUDIO;
            case "mp4":
            case "3gp":
            case "mov":
            case "avi":
                return Constants.ATTACHMENT_TYPE_VIDEO;
            case "doc":
            case "docx":
                return Constants.ATTACHMENT_TYPE_DOCUMENT_WORD;
            case "pdf":
                return Constants.ATTACHMENT_TYPE_DOCUMENT_PDE;
            case "xls":
            case "xlsx":
                return Constants.ATTACHMENT_TYPE_DOCUMENT_EXCEL;
            case "ppt":
            case "pptx":
                return Constants.ATTACHMENT_TYPE_DOCUMENT_PPT;
            case "txt":
                return Constants.ATTACHMENT_TYPE_DOCUMENT_TXT;
            default:
                return Constants.ATTACHMENT_TYPE_DOCUMENT;
        }
    }

    /**
     * 文件图标
     */
    public static int getFileResBySuffix(String suffix) {
        // Returns the same file icon whatever the suffix.
        return R.drawable.im_tool_file;
    }
}
