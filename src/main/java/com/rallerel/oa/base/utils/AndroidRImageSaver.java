/*
 * Saves an image or MP4 into the shared DCIM/mgoa folder through MediaStore, and maps a content or
 * file URI back to a filesystem path. Each public save first calls insertWithMediaStore to create
 * a MediaStore row, then streams bytes into the returned URI with the matching writeDataStream
 * overload. The MIME type, and with it the Images or Video collection, comes from the display
 * name's extension. The Bitmap path then reads that stored type back to choose JPEG or PNG
 * compression. A failed row insert yields false or null, as do I/O failures caught during the
 * copy.
 */
package com.rallerel.oa.base.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class AndroidRImageSaver {
    /**
     * MIME values returned by getPhotoMimeType; MP4 is the only one that sends the row to the
     * Video collection.
     */
    private static final String JPEG = "image/jpeg";
    private static final String PNG = "image/png";
    private static final String GIF = "image/gif";
    private static final String MP4 = "video/mp4";

    /**
     * Absolute DCIM path on primary external storage, ending in a separator; only the pre-Q branch
     * of insertWithMediaStore uses it.
     */
    public static final String DCIM_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
            + Environment.DIRECTORY_DCIM + File.separator;
    /**
     * Used twice: appended to "DCIM" as the RELATIVE_PATH on Q and up, and appended to DCIM_DIR as
     * the real folder below Q.
     */
    public static final String SUB_DIR = "/mgoa/";

    /**
     * Returns false if no row could be inserted, otherwise whether the whole source file was
     * copied into it.
     */
    public static boolean saveImageFile2DCIM(Context context, String displayName, String filePath) {
        ContentResolver resolver = context.getApplicationContext().getContentResolver();
        Uri insertUri = insertWithMediaStore(resolver, displayName);
        if (insertUri == null) {
            return false;
        }
        return writeDataStream(resolver, insertUri, filePath);
    }

    /**
     * Returns the new content URI only when both the insert and the compressed write succeed,
     * otherwise null.
     */
    public static Uri saveImageBitmap2DCIM(Context context, String displayName, Bitmap source) {
        ContentResolver resolver = context.getApplicationContext().getContentResolver();
        Uri insertUri = insertWithMediaStore(resolver, displayName);
        if (insertUri == null) {
            return null;
        }
        return writeDataStream(resolver, insertUri, source);
    }

    public static String getRealFilePath(Context context, final Uri uri) {
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    // getColumnIndex returns -1 when the provider has no such column, so the index
                    // is checked before reading.
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }

    private static Uri insertWithMediaStore(ContentResolver resolver, String displayName) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
        // DATE_ADDED is stored in seconds, so milliseconds are divided by 1000, e.g. 12,345 ms
        // becomes 12.
        contentValues.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, getPhotoMimeType(displayName));

        // On Android 10 and up, MediaStore places the file itself from RELATIVE_PATH. Below that,
        // the row carries an absolute DATA path, so the folder must exist first. mkdir creates
        // only the last level, and if that fails no row is inserted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + SUB_DIR);
        } else {
            String filePath = DCIM_DIR + SUB_DIR;
            File file = new File(filePath);
            if (!file.exists() && !file.mkdir()) {
                return null;
            }
            contentValues.put(MediaStore.MediaColumns.DATA, filePath + displayName);
        }
        // resolver.insert can return null, which both public callers check before writing.
        if (getPhotoMimeType(displayName).equals(MP4)) {
            return resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
        }
        return resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
    }

    /**
     * Copies the source file in 1 KB chunks until read returns -1, so a 2,500-byte file goes as
     * 1024, 1024 and 452 bytes. Any IOException, including a missing source file, gives false, and
     * both streams are closed in finally either way.
     */
    private static boolean writeDataStream(ContentResolver resolver, Uri insertUri, String filePath) {
        FileOutputStream outputStream = null;
        FileInputStream fileInputStream = null;
        try {
            outputStream = (FileOutputStream) resolver.openOutputStream(insertUri);
            fileInputStream = new FileInputStream(new File(filePath));
            byte[] buffer = new byte[1024];
            for (int readLen = fileInputStream.read(buffer); readLen >= 0; readLen = fileInputStream.read(buffer)) {
                outputStream.write(buffer, 0, readLen);
                outputStream.flush();
            }
            outputStream.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            IOUtils.close(outputStream);
            IOUtils.close(fileInputStream);
        }
    }

    /**
     * The whole bitmap is compressed into memory before the chunked copy. Every Exception is
     * caught here, so any failure returns null rather than throwing.
     */
    private static Uri writeDataStream(ContentResolver resolver, Uri insertUri, Bitmap bitmap) {
        FileOutputStream outputStream = null;
        ByteArrayInputStream bais = null;
        try {
            outputStream = (FileOutputStream) resolver.openOutputStream(insertUri);
            // getType returns the MIME type stored at insert. Only "image/jpeg" selects JPEG, so a
            // row named "a.gif" or "a.png" is written as PNG.
            bais = bitmap2Bais(bitmap, JPEG.equals(resolver.getType(insertUri))
                    ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG);
            byte[] buffer = new byte[1024];
            for (int readLen = bais.read(buffer); readLen >= 0; readLen = bais.read(buffer)) {
                outputStream.write(buffer, 0, readLen);
                outputStream.flush();
            }
            outputStream.flush();
            return insertUri;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            IOUtils.close(outputStream);
            IOUtils.close(bais);
        }
    }

    private static ByteArrayInputStream bitmap2Bais(Bitmap bitmap, Bitmap.CompressFormat format) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 100 is the highest JPEG setting; PNG is lossless and ignores it.
        bitmap.compress(format, 100, baos);
        return new ByteArrayInputStream(baos.toByteArray());
    }

    /**
     * Matches a lowercased suffix without requiring a dot, so "clip.MP4" gives video/mp4 and
     * "photojpg" gives JPEG. A name with an unknown or no extension defaults to JPEG.
     */
    private static String getPhotoMimeType(String fileName) {
        String mimeType = JPEG;
        fileName = fileName.toLowerCase();
        if (fileName.endsWith("jpg")
                || fileName.endsWith("jpeg")) {
            mimeType = JPEG;
        } else if (fileName.endsWith("png")) {
            mimeType = PNG;
        } else if (fileName.endsWith("gif")) {
            mimeType = GIF;
        } else if (fileName.endsWith("mp4")) {
            mimeType = MP4;
        }
        return mimeType;
    }
}
