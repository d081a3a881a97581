/*
 * A touch listener that drives one MediaRecorder per press. ACTION_DOWN checks RECORD_AUDIO and
 * starts an AMR file in app storage. ACTION_UP stops it and either passes the file and its length
 * to RecordListener or deletes it; ACTION_CANCEL always discards it. isRecording links these
 * steps, so an up after a refused or failed start does nothing. Every event is consumed, so the
 * button itself never sees clicks or long clicks.
 */
package com.rallerel.oa.im.util.input;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.io.File;

/**
 * Press-and-hold voice recording for the record button: press starts, release sends, sliding
 * the finger up out of the button and releasing cancels.
 */
public class IMRecordController implements View.OnTouchListener {
    private final Context mContext;
    private RecordListener mRecordListener;
    private MediaRecorder mRecorder;
    private String mFilePath;
    private long mStartTime;
    /**
     * True only between a successful start and the matching stop.
     */
    private boolean isRecording;

    public IMRecordController(Context context) {
        mContext = context;
    }

    public void setRecordListener(RecordListener listener) {
        mRecordListener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO)
                        != PackageManager.PERMISSION_GRANTED) {
                    if (mRecordListener != null) {
                        mRecordListener.onNotPermission();
                    }
                    // The event is still consumed; the rest of the gesture finds isRecording false
                    // and does nothing.
                    return true;
                }
                startRecord();
                return true;
            case MotionEvent.ACTION_UP:
                if (isRecording) {
                    // Y is relative to the button's top, so a negative Y means the finger was
                    // lifted above the button, which cancels; lifting anywhere else sends.
                    stopRecord(event.getY() < 0);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (isRecording) {
                    stopRecord(true);
                }
                return true;
            // Moves are consumed but change nothing; only where the finger is lifted matters.
            default:
                return true;
        }
    }

    private void startRecord() {
        // getExternalFilesDir returns null when shared storage is unavailable, in which case
        // internal storage is used.
        File dir = mContext.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        if (dir == null) {
            dir = mContext.getFilesDir();
        }
        dir.mkdirs();
        // The millisecond timestamp gives each press its own file.
        mFilePath = new File(dir, "voice_" + System.currentTimeMillis() + ".amr").getAbsolutePath();
        try {
            mRecorder = new MediaRecorder();
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mRecorder.setOutputFile(mFilePath);
            mRecorder.prepare();
            // MediaRecorder requires this order: source, format, encoder and output file before
            // prepare, and prepare before start.
            mRecorder.start();
        } catch (Exception e) {
            releaseRecorder();
            if (mRecordListener != null) {
                mRecordListener.onRecordCancel();
            }
            return;
        }
        isRecording = true;
        mStartTime = System.currentTimeMillis();
        if (mRecordListener != null) {
            mRecordListener.onRecordStart();
        }
    }

    private void stopRecord(boolean cancel) {
        isRecording = false;
        try {
            mRecorder.stop();
        } catch (Exception e) {
            // stop throws when no valid audio was captured, typically after a very short press, so
            // that recording is discarded like a cancel.
            cancel = true;
        }
        releaseRecorder();
        // Truncated to whole seconds: a 2.9 s hold reports 2, and a hold under one second reports
        // 0.
        int timeLen = (int) ((System.currentTimeMillis() - mStartTime) / 1000);
        if (cancel) {
            new File(mFilePath).delete();
            if (mRecordListener != null) {
                mRecordListener.onRecordCancel();
            }
        } else if (mRecordListener != null) {
            mRecordListener.onRecordSuccess(mFilePath, timeLen);
        }
    }

    private void releaseRecorder() {
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
        }
    }
}
