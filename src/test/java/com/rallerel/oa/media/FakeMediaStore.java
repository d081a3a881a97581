/*
 * Serves a fixed list of files as the device's media store so the picture picker has rows under
 * Robolectric. holding() fills the shared list and registers the provider under the "media"
 * authority; each query filters that list by the media types and the GIF rule in the query bundle,
 * then makes a cursor row, with the columns asked for, from every remaining file from the offset
 * on. The list is static, so each holding() call replaces what an earlier test left.
 */
package com.rallerel.oa.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;

/**
 * The device's media store ("content://media", which Robolectric leaves empty) holding the files
 * a test adds: answers the picker library's queries with one row per file of the media types asked
 * for (1 image, 3 video), leaving out GIFs when asked to, from the page offset asked for.
 */
public class FakeMediaStore extends ContentProvider {

    /**
     * Each entry is a {File, mime String} pair in the order given to holding(); an entry's index
     * plus one is its _id.
     */
    private static final List<Object[]> files = new ArrayList<>();

    /** Registers the store with the given files and their mime types (file, mime, file, mime, ...). */
    public static void holding(Object... fileAndMime) {
        files.clear();
        // Reads the flat arguments two at a time; registration comes after filling, so queries see
        // the new files.
        for (int i = 0; i < fileAndMime.length; i += 2) files.add(new Object[]{fileAndMime[i], fileAndMime[i + 1]});
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");
    }

    @Override
    public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
        // The limit is a SQL limit string; only the text after "offset " counts, so "40 offset 20"
        // gives offset 20, and a limit without an offset gives 0.
        String limit = args == null ? null : args.getString("android:query-arg-sql-limit");
        int offset = limit == null || !limit.contains("offset") ? 0 : Integer.parseInt(limit.replaceAll(".*offset ", ""));
        String selection = args == null ? "" : args.getString("android:query-arg-sql-selection", "");
        // The selection args are the media type codes asked for; with no bundle, types 1 and 3 are
        // both served.
        List<String> types = args == null ? List.of("1", "3") : List.of(args.getStringArray("android:query-arg-sql-selection-args"));
        List<Object[]> rows = new ArrayList<>();
        for (Object[] f : files) {
            String mime = (String) f[1];
            // A GIF is dropped only when the selection text excludes image/gif.
            boolean gifLeftOut = mime.equals("image/gif") && selection.contains("mime_type!='image/gif'");
            // Any mime starting with "video" counts as type 3, anything else as type 1.
            if (types.contains(mime.startsWith("video") ? "3" : "1") && !gifLeftOut) rows.add(f);
        }
        MatrixCursor cursor = new MatrixCursor(projection);
        // Rows before the offset are skipped; an offset past the end leaves the cursor empty.
        for (int i = offset; i < rows.size(); i++) {
            File file = (File) rows.get(i)[0];
            String mime = (String) rows.get(i)[1];
            MatrixCursor.RowBuilder row = cursor.newRow();
            for (String column : projection) {
                row.add(switch (column) {
                    // indexOf looks the entry up in the full list, so a file's _id stays the same
                    // whatever the filter let through.
                    case "_id" -> files.indexOf(rows.get(i)) + 1;
                    case "_data" -> file.getAbsolutePath();
                    case "mime_type" -> mime;
                    case "width", "height" -> 100;
                    case "duration" -> mime.startsWith("video") ? 3000 : 0;
                    case "_size" -> file.length();
                    case "bucket_display_name" -> file.getParentFile().getName();
                    case "_display_name" -> file.getName();
                    // Files in one folder share a bucket_id, the hash of the parent path, which
                    // groups them into one album.
                    case "bucket_id" -> file.getParent().hashCode();
                    // date_added is in seconds, and lastModified gives milliseconds.
                    case "date_added" -> file.lastModified() / 1000;
                    // Columns not named above read 0.
                    default -> 0;
                });
            }
        }
        return cursor;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // This query form ignores its selection and serves every file of both types from offset 0.
        return query(uri, projection, (Bundle) null, null);
    }

    @Override public boolean onCreate() { return true; }
    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }
    @Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }
}
