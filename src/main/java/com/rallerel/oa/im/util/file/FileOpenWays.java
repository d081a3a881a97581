/*
 * Derives the extension from the text after the last dot and hands the path and extension to
 * DocumentIntentUtils to launch a viewer. If no app accepts the file, or the helper rejects the
 * arguments, the user sees a short toast instead of a crash. Empty or null paths do nothing.
 */
package com.rallerel.oa.im.util.file;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.text.TextUtils;

import com.rallerel.oa.base.utils.ToastUtil;
import com.rallerel.oa.imlib.utils.DocumentIntentUtils;

/**
 * Opens a downloaded file in another app that can show its type.
 */
public class FileOpenWays {
    private final Context mContext;

    public FileOpenWays(Context context) {
        mContext = context;
    }

    public void openFiles(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        int dot = filePath.lastIndexOf('.');
        // "/a/b.pdf" gives "pdf". A dot only in a folder name, as in "/a.b/c", gives "b/c", and a
        // trailing dot gives "".
        String ext = dot >= 0 ? filePath.substring(dot + 1) : "";
        try {
            DocumentIntentUtils.startDocumentIntent(mContext, filePath, ext);
        } catch (ActivityNotFoundException | IllegalArgumentException e) {
            ToastUtil.showToastShort("没有可以打开该文件的应用");
        }
    }
}
