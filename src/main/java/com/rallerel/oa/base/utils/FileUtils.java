/*
 * Checks that a non-empty path names an existing file or directory.
 */
package com.rallerel.oa.base.utils;

import android.text.TextUtils;

import java.io.File;

public class FileUtils {

    public static boolean exist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }
}
