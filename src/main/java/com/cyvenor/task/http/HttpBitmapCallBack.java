package com.cyvenor.task.http;

import android.graphics.Bitmap;

/**
 * Callback of TaskStarter.startBitmapTask: success gets the decoded Bitmap.
 */
public abstract class HttpBitmapCallBack extends HttpCallBack<Bitmap> {
}
