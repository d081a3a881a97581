/*
 * Keeps the text and file fields of a multipart form in the order they were put, and copies them
 * into an OkHttp multipart builder as form-data parts.
 */
package com.cyvenor.task.http;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Parts of a multipart/form-data body: text fields and files, in the order they were put.
 */
public class MultiParts {

    /**
     * A random UUID, different for each instance.
     */
    private final String mBoundary = UUID.randomUUID().toString();
    /**
     * Each entry is {key, value}, where the value is a String or a File.
     */
    private final List<Object[]> mParts = new ArrayList<>();

    public MultiParts put(String key, String value) {
        mParts.add(new Object[]{key, value});
        return this;
    }

    public MultiParts put(String key, File file) {
        mParts.add(new Object[]{key, file});
        return this;
    }

    public String getBoundary() {
        return mBoundary;
    }

    public void writeTo(MultipartBody.Builder builder) {
        builder.setType(MultipartBody.FORM);
        for (Object[] part : mParts) {
            String key = (String) part[0];
            if (part[1] instanceof File) {
                File file = (File) part[1];
                // The part carries the file's name and the generic binary type. OkHttp reads the
                // file when the body is written, not here.
                builder.addFormDataPart(key, file.getName(), RequestBody.create(file, MediaType.parse("application/octet-stream")));
            } else {
                // A null text value is sent as an empty field instead of being skipped.
                builder.addFormDataPart(key, part[1] != null ? (String) part[1] : "");
            }
        }
    }
}
