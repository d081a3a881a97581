package com.cyvenor.task.http;

/**
 * Callback of TaskStarter.startBinaryTask: success gets the body bytes.
 */
public abstract class HttpBinaryCallBack extends HttpCallBack<byte[]> {
}
