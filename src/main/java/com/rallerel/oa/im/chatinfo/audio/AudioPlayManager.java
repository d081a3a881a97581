/*
 * A process-wide singleton that owns at most one MediaPlayer, plus the listener and uri of the
 * clip it is playing. startPlay always stops the current clip first, so the old listener gets
 * onStop before the new one gets onStart. Natural completion reports onComplete; errors, failed
 * setup and stopPlay report onStop. reset clears the fields before any callback runs, so a
 * listener may start another clip from inside its callback.
 */
package com.rallerel.oa.im.chatinfo.audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;

/**
 * Plays one voice message at a time; starting another stops the one playing.
 */
public class AudioPlayManager {
    private static final AudioPlayManager INSTANCE = new AudioPlayManager();
    private MediaPlayer mMediaPlayer;
    private IAudioPlayListener mPlayListener;
    private Uri mUriPlaying;

    public static AudioPlayManager getInstance() {
        return INSTANCE;
    }

    public void startPlay(Context context, Uri audioUri, IAudioPlayListener playListener) {
        stopPlay();
        mPlayListener = playListener;
        mUriPlaying = audioUri;
        try {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .setUsage(AudioAttributes.USAGE_MEDIA).build());
            // The listener and uri are copied before reset clears them, so the callback still
            // receives the finished clip.
            mMediaPlayer.setOnCompletionListener(mp -> {
                IAudioPlayListener listener = mPlayListener;
                Uri uri = mUriPlaying;
                reset();
                if (listener != null) {
                    listener.onComplete(uri);
                }
            });
            mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
                stopPlay();
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            });
            mMediaPlayer.setDataSource(context, audioUri);
            // The synchronous prepare blocks the calling thread until the source is ready to play.
            mMediaPlayer.prepare();
            mMediaPlayer.start();
            if (mPlayListener != null) {
                mPlayListener.onStart(audioUri);
            }
        } catch (Exception e) {
            stopPlay();
        }
    }

    public void stopPlay() {
        IAudioPlayListener listener = mPlayListener;
        Uri uri = mUriPlaying;
        if (mMediaPlayer != null) {
            try {
                // stop throws in states that cannot stop, for example after a failed
                // setDataSource; the exception is ignored so that release still runs.
                mMediaPlayer.stop();
            } catch (IllegalStateException ignored) {
            }
        }
        reset();
        // The uri check keeps the first call, which finds nothing playing, from reporting a stop.
        if (listener != null && uri != null) {
            listener.onStop(uri);
        }
    }

    private void reset() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mPlayListener = null;
        mUriPlaying = null;
    }
}
