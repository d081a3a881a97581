/*
 * Stores reply texts as files under the app's cache directory, one file per request, named by the
 * MD5 of a key built from the URL and each parameter type's entries, leaving out the excluded
 * keys. put writes the text as UTF-8. get reads it back, either wrapped as the data of a new
 * HttpResponseObject for a whole response or parsed into a HttpResponseObject. Read and write
 * failures are swallowed, so callers see an error the same way as a miss.
 */
package com.cyvenor.task.http;

import android.content.Context;

import com.cyvenor.json.JsonUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;

/**
 * Disk cache of reply texts in the app's cache directory, keyed by URL and parameters (less the
 * excluded form keys).
 */
public class HttpCache {

    private final File mDir;
    /**
     * Form keys left out of the file key, so requests that differ only in these values share one
     * cache file.
     */
    private final Collection<String> mExcludedFormKeys = new HashSet<>();

    public HttpCache(Context context) {
        mDir = new File(context.getCacheDir(), "http_cache");
    }

    public void addExcludedFormKeys(Collection<String> keys) {
        if (keys != null) {
            mExcludedFormKeys.addAll(keys);
        }
    }

    private File getFile(HttpRequestObject request) {
        StringBuilder key = new StringBuilder(request.url);
        if (request.params != null) {
            for (HttpParams.Type type : HttpParams.Type.values()) {
                // The separator is added for every type, even an empty one, so the same entry
                // under different types gives different keys, such as url||a=1|| and url||||a=1.
                key.append("||");
                for (Map.Entry<String, String> entry : request.params.getParams(type).entrySet()) {
                    if (!mExcludedFormKeys.contains(entry.getKey())) {
                        key.append(entry.getKey()).append("=").append(entry.getValue());
                    }
                }
            }
        }
        return new File(mDir, Utility.MD5Encode(key.toString()));
    }

    /**
     * The cached reply, read the way HttpWorker reads a fresh one, or null.
     */
    HttpResponseObject get(HttpRequestObject request) {
        File file = getFile(request);
        if (!file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // The buffer is sized from the file length; the loop stops early at end of stream, and
            // only the bytes actually read are decoded.
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            String content = new String(bytes, 0, read, Charset.forName("UTF-8"));
            if (request.wholeResponse) {
                HttpResponseObject entity = new HttpResponseObject();
                entity.data = JsonUtil.stringToJson(content);
                return entity;
            }
            return JsonUtil.jsonStringToObject(content, HttpResponseObject.class);
        } catch (Exception e) {
            return null;
        } finally {
            Utility.close(in);
        }
    }

    void put(HttpRequestObject request, String content) {
        if (content == null) {
            return;
        }
        OutputStream out = null;
        try {
            // The directory is created before each write, so put works even after the cache
            // directory has been cleared.
            mDir.mkdirs();
            out = new FileOutputStream(getFile(request));
            out.write(content.getBytes(Charset.forName("UTF-8")));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Utility.close(out);
        }
    }
}
