/*
 * Static file name and directory helpers used by the download code. getFileInfo splits a name into
 * base and suffix. isFileExists and hasSameNameFile check what is already on disk. hasSameNameFile
 * lists one directory level through listFilesInDirWithFilter and compares names exactly.
 */
package com.rallerel.oa.coordination.sign;

import android.text.TextUtils;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

public class SignatureFileUtil {

    public static boolean isImage(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }

        boolean isImage = false;
        // Upper-casing first makes the suffix check case-insensitive, so "x.Png" counts as an
        // image.
        String uppername = fileName.toUpperCase();
        if (uppername.endsWith(".PNG") || uppername.endsWith(".JPG") || uppername.endsWith(".JPEG")
                || uppername.endsWith(".BMP") || uppername.endsWith(".GIF") || uppername.endsWith(".WEBP")) {
            isImage = true;
        }

        return isImage;
    }

    /**
     * 获取名称与后缀名
     *
     * @param fileName 文件名
     * @return 第一个元素：名称，第二个元素：后缀名
     */
    public static String[] getFileInfo(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }

        // Splits at the last dot. For example, "report.v2.pdf" gives "report.v2" and ".pdf", and
        // ".gitignore" gives "" and ".gitignore".
        int index = fileName.lastIndexOf(".");
        String name;
        String endName;
        if (index == -1) { // 没有后缀名
            name = fileName;
            endName = "";
        } else {
            name = fileName.substring(0, index);
            endName = fileName.substring(index, fileName.length());
        }

        return new String[]{name, endName};
    }

    public static boolean isFileExists(String filePath) {
        // An empty path counts as not existing, with no File created.
        File file = TextUtils.isEmpty(filePath) ? null : new File(filePath);
        return file != null && file.exists();
    }

    /**
     * 是否有相同名字的文件
     *
     * @param path     文件目录
     * @param fileName 文件名称
     * @return true / false
     */
    public static boolean hasSameNameFile(String path, String fileName) {
        // Returns false for an empty path or name, or for a directory that is missing or empty.
        // The match is exact and case-sensitive, and subdirectory names count as well.
        boolean isSame = false;
        if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(fileName)) {
            List<File> files = listFilesInDir(path);
            if (files != null && files.size() > 0) {
                for (File file : files) {
                    if (file.getName().equals(fileName)) {
                        isSame = true;
                        break;
                    }
                }
            }
        }
        return isSame;
    }

    /**
     * 获取文件列表.
     *
     * @param path 文件绝对路径
     * @return {@link File}
     */

    private static List<File> listFilesInDir(String path) {
        // Uses an accept-all filter and no recursion, so only the direct children of path are
        // returned.
        return listFilesInDirWithFilter(TextUtils.isEmpty(path) ? null : new File(path), file -> true, false);
    }

    /**
     * 获取文件列表
     *
     * @param dir       文件
     * @param recursive 是否包含子目录
     * @return {@link File}
     */
    private static List<File> listFilesInDirWithFilter(File dir, FileFilter fileFilter, boolean recursive) {
        // Returns null when dir is null, missing or not a directory. A real directory with no
        // children gives an empty list instead, and callers check for both.
        if (!isDir(dir)) {
            return null;
        }
        List<File> result = new ArrayList<>();
        File[] children = dir.listFiles();
        if (children == null || children.length == 0) {
            return result;
        }

        for (File child : children) {
            if (fileFilter.accept(child)) {
                result.add(child);
            }

            if (recursive && child.isDirectory()) {
                // Each subdirectory adds its own filtered children, whether or not the
                // subdirectory itself passed the filter.
                result.addAll(listFilesInDirWithFilter(child, fileFilter, true));
            }
        }

        return result;
    }

    private static boolean isDir(File path) {
        return path != null && path.exists() && path.isDirectory();
    }

}
