package com.cyvenor.task.http;

import android.graphics.BitmapFactory;

/**
 * Receives a reply body and decodes it as a Bitmap.
 */
public class HttpBitmapChannel extends HttpBinaryChannel {

    @Override
    public Object getResult() {
        byte[] bytes = (byte[]) super.getResult();
        return bytes != null ? BitmapFactory.decodeByteArray(bytes, 0, bytes.length) : null;
    }
}
