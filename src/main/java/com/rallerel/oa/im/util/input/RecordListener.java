package com.rallerel.oa.im.util.input;

/**
 * Events of a voice recording driven by {@link IMRecordController}.
 */
public interface RecordListener {

    void onRecordStart();

    /**
     * @param timeLen recorded length in seconds
     */
    void onRecordSuccess(String filePath, int timeLen);

    void onRecordCancel();

    void onNotPermission();
}
