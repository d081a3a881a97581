package com.cyvenor.task.http;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

/**
 * Receives a reply body as bytes instead of JSON.
 */
public class HttpBinaryChannel {

    private ByteArrayOutputStream mOutput;

    public OutputStream createOutputStream() {
        mOutput = new ByteArrayOutputStream();
        return mOutput;
    }

    /**
     * What the callback receives: the bytes read.
     */
    public Object getResult() {
        return mOutput != null ? mOutput.toByteArray() : null;
    }
}
