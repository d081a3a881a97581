/*
 * Plays the app's bundled message-tip sound through one shared instance that is created on first
 * use; start and stop drive the same Ringtone, which is loaded once in the constructor.
 */
package com.rallerel.oa.notification;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;

import com.rallerel.oa.R;
import com.rallerel.oa.base.utils.AppUtils;

public class NoticeVoicePlayer {
    private Vibrator vibrator;
    private Ringtone ringtone;

    private static NoticeVoicePlayer instance;

    public NoticeVoicePlayer() {
        // Reads the context from AppUtils, so the app context must be set before the first
        // getInstance call.
        ringtone = initRingtone(AppUtils.INSTANCE.getContext());
        vibrator = (Vibrator) AppUtils.INSTANCE.getContext().getSystemService(Context.VIBRATOR_SERVICE);
    }

    public static NoticeVoicePlayer getInstance() {
        if (instance == null) {
            instance = new NoticeVoicePlayer();
        }
        return instance;
    }

    private Ringtone initRingtone(final Context context) {
        return RingtoneManager.getRingtone(context, Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.kf_message_tip_music));
    }

    public void start() {
        ringtone.play();
    }

    public void stop() {
        ringtone.stop();
    }
}
