/*
 * Callback base for a request: only onFailure must be overridden, the other hooks default to doing
 * nothing, and the URL is stored for callers to read back.
 */
package com.rallerel.oa.entity;

public abstract class BaseRequestListener {

    private String mUrl;

    public void onStart() {

    }

    public void onSuccess(final String json) {

    }

    /**
     * Drops extra and forwards to the two-argument onError, so a subclass that overrides only that
     * one still receives these errors.
     */
    public void onError(int httpCode, String hintMsg, String extra) {
        onError(httpCode, hintMsg);
    }

    public void onError(int httpCode, String hintMsg) {
        // do nothing
    }

    public abstract void onFailure(int httpCode, int errorCode, String hintMsg, Throwable throwable);

    public void onFinish() {
        // do nothing
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }

    /**
     * Returns true unless a subclass overrides it.
     */
    public boolean isValid() {
        return true;
    }

}
