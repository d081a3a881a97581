/*
 * Opens a local file in an outside viewer app through a FileProvider content URI.
 */
package com.rallerel.oa.imlib.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.rallerel.oa.imlib.config.Constants;

import java.io.File;

/**
 * 用系统中能打开该类型的应用打开本地文档
 */
public class DocumentIntentUtils {

    public static void startDocumentIntent(Context context, String path, String ext) {
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext == null ? "" : ext.toLowerCase());
        Uri uri = FileProvider.getUriForFile(context, Constants.FILEPROVIDER, new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mimeType == null ? "*/*" : mimeType);
        // The read grant lets the viewer open the content URI, and NEW_TASK allows starting from a
        // non-activity context.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
