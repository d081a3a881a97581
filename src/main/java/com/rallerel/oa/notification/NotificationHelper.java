/*
 * Turns incoming chat messages into system notifications. After init registers this singleton with
 * ListenerManager, each message reaches notificationMessage, which maps its type to a summary
 * text, picks a title from the local friend record, attaches a PendingIntent that opens
 * NotificationTempActivity with the chat's id, name and group flag, and posts it. The
 * NotificationManager, the channel and one Builder are created lazily on the first shown message
 * and are then reused, so every post overwrites the title, text and intent left by the previous
 * one. Any exception is reported to Bugly and the message is dropped.
 */
package com.rallerel.oa.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.rallerel.oa.R;
import com.rallerel.oa.base.utils.AppUtils;
import com.rallerel.oa.imlib.bean.chat.Friend;
import com.rallerel.oa.imlib.bean.message.ChatMessage;
import com.rallerel.oa.imlib.db.dao.FriendDao;
import com.rallerel.oa.imlib.listener.NotificationListener;
import com.rallerel.oa.imlib.xmpp.ListenerManager;
import com.tencent.bugly.crashreport.CrashReport;

public class NotificationHelper implements NotificationListener {

    private NotificationCompat.Builder mBuilder;
    private NotificationManager mNotificationManager;
    /**
     * Fixed id shared by every post; the sender id passed as the tag tells notifications apart, so
     * a new message from the same sender replaces that sender's previous notification.
     */
    private int notifyId = 1003020303;
    private final String MESSAGE_CHANNEL_ID = "message";

    /**
     * Holder idiom: the instance is created on the first getInstance call, and class
     * initialization makes that happen once.
     */
    private static class LazyHolder {
        private static final NotificationHelper INSTANCE = new NotificationHelper();
    }

    private NotificationHelper() {
    }

    public static NotificationHelper getInstance() {
        return LazyHolder.INSTANCE;
    }

    public void init() {
        // Registers this singleton as the NotificationListener that ListenerManager holds.
        ListenerManager.getInstance().setNotificationListener(this);
    }

    @Override
    public void notificationMessage(ChatMessage msg, boolean isCurUserMsg) {
        try {
            String content = "";
            // 按消息类型生成通知内容，未知类型不通知
            switch (msg.getType()) {
                case 1:
                case 94:
                    // A read-and-delete message never shows its text; the notification shows a
                    // tap-to-read hint instead.
                    if (msg.getIsReadDel() == 1) {
                        content = AppUtils.INSTANCE.getContext().getString(R.string.tip_click_to_read);
                    } else {
                        content = msg.getContent();
                    }
                    break;
                case 2:
                    content = AppUtils.INSTANCE.getContext().getString(R.string.msg_picture);
                    break;
                case 3:
                    content = AppUtils.INSTANCE.getContext().getString(R.string.msg_voice);
                    break;
                case 6:
                    content = AppUtils.INSTANCE.getContext().getString(R.string.msg_video);
                    break;
                case 4:
                    content = AppUtils.INSTANCE.getContext().getString(R.string.msg_location);
                    break;
                case 9:
                    content = AppUtils.INSTANCE.getContext().getString(R.string.msg_file);
                    break;
                case 5:
                    content = AppUtils.INSTANCE.getContext().getString(R.string.msg_animation);
                    break;
                case 80:
                case 81:
                    content = AppUtils.INSTANCE.getContext().getString(R.string.msg_image_text);
                    break;
                case 10:
                    content = AppUtils.INSTANCE.getContext().getString(R.string.msg_system);
                    break;
                case 8:
                    content = AppUtils.INSTANCE.getContext().getString(R.string.msg_card);
                    break;
                case 82:
                    content = AppUtils.INSTANCE.getContext().getString(R.string.msg_link);
                    break;
                case 85:
                    content = AppUtils.INSTANCE.getContext().getString(R.string.msg_chat_history);
                    break;
                default:
                    return;
            }
            // Called only after the type filter, so no manager, channel or builder is made for
            // message types that are never shown.
            createNotificationBuilder();
            String userId = msg.getFromUserId();
            // With isCurUserMsg the friend lookup uses the recipient id, the text becomes
            // "<sender>：<summary>" and the group intent is used; otherwise the sender id and the
            // single-chat intent are used.
            if (isCurUserMsg) {
                userId = msg.getToUserId();
                content = msg.getFromUserName() + "：" + content;
            }
            // The title falls back to the sender name carried by the message; a friend record
            // found for userId overrides it with the remark name, or with the nickname when no
            // remark is set.
            String userName = msg.getFromUserName();
            Friend friend = FriendDao.getInstance().getFriend(userId);
            if (friend != null) {
                if (TextUtils.isEmpty(friend.getRemarkName())) {
                    userName = friend.getNickName();
                } else {
                    userName = friend.getRemarkName();
                }
            }
            PendingIntent piCall = null;

            // Both intent builders use FLAG_UPDATE_CURRENT. The single-chat builder keys its
            // request code on the friend's user id, so each sender keeps its own PendingIntent,
            // while the group builder uses request code 0 and shares one PendingIntent.
            if (isCurUserMsg) {
                piCall = pendingIntentForMuc(friend);
            } else {
                piCall = pendingIntentForSingle(friend);
            }
            if (piCall == null) return;

            mBuilder.setContentIntent(piCall);

            // These calls replace what the previous notification left on the shared builder.
            // PRIORITY_MAX overrides the PRIORITY_HIGH set at creation, and it matters only below
            // Android 8, where there is no channel importance.
            mBuilder.setContentTitle(userName).setContentText(content)
                    .setTicker(AppUtils.INSTANCE.getContext().getString(R.string.tip_new_message)).setWhen(System.currentTimeMillis())
                    .setAutoCancel(true)// 设置点击后取消Notification
                    .setOngoing(false).setPriority(Notification.PRIORITY_MAX)
                    .setDefaults(Notification.DEFAULT_SOUND)
                    .setDefaults(Notification.DEFAULT_VIBRATE)
                    .setDefaults(Notification.DEFAULT_LIGHTS)
                    .setSmallIcon(R.mipmap.oa_launcher);// 设置通知小ICON
            Notification notify = mBuilder.build();

            int msgunReadNum = FriendDao.getInstance().getMsgUnReadNumTotal();

            // 发送通知
            mNotificationManager.notify(msg.getFromUserId(), notifyId, notify);

        } catch (Exception e) {
            // Any failure is reported and swallowed, so the caller of the listener never sees it
            // and nothing is posted for that message.
            CrashReport.postCatchedException(e);
        }

    }

    /**
     * Lazily creates the NotificationManager and then the Builder, each checked for null again
     * inside a lock on this. On Android 8 and later the builder is bound to a high-importance
     * channel that has sound turned off, so the channel, not the builder's defaults, decides that
     * these notifications play no sound. Older versions take sound and priority from the builder.
     */
    private void createNotificationBuilder() {
        if (mNotificationManager == null) {
            synchronized (this) {
                if (mNotificationManager == null) {
                    mNotificationManager = (NotificationManager)
                            AppUtils.INSTANCE.getContext()
                                    .getSystemService(Context.NOTIFICATION_SERVICE);
                }
            }
        }
        if (mBuilder == null) {
            synchronized (this) {
                if (mBuilder == null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationChannel messageChannel =
                                new NotificationChannel(MESSAGE_CHANNEL_ID, AppUtils.INSTANCE.getContext().getString(R.string.message_channel_name), NotificationManager.IMPORTANCE_HIGH);
                        // 关闭渠道声音，开启呼吸灯
                        messageChannel.setSound(null, null);
                        messageChannel.enableLights(true);
                        // On Android 8 and later the channel must exist before the first notify,
                        // or the post is not shown.
                        mNotificationManager.createNotificationChannel(messageChannel);
                        mBuilder = new NotificationCompat.Builder(AppUtils.INSTANCE.getContext(), messageChannel.getId());
                        mBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
                    } else {
                        mBuilder = new NotificationCompat.Builder(AppUtils.INSTANCE.getContext());
                        mBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
                    }
                }
            }
        }
    }

    /**
     * Opens NotificationTempActivity with no extras, so openChat there finds no userId and opens
     * no chat; when the main screen is not running, the tap only starts the app.
     */
    public PendingIntent pendingIntentForSpecial() {
        Intent intentTo = new Intent(AppUtils.INSTANCE.getContext(), NotificationTempActivity.class);
        PendingIntent pi = PendingIntent.getActivity(AppUtils.INSTANCE.getContext(), 0,
                intentTo, PendingIntent.FLAG_UPDATE_CURRENT);
        return pi;
    }

    //通知栏定向跳转单聊
    public PendingIntent pendingIntentForSingle(Friend friend) {
        // A null friend (no local record for the id) gives null extras and request code 0, so the
        // tap starts or resumes the app without opening a chat.
        Intent intentTo = new Intent(AppUtils.INSTANCE.getContext(), NotificationTempActivity.class);
        intentTo.putExtra("is_notification_bar_coming", true);
        // The chat to open on tap.
        intentTo.putExtra("userId", friend == null ? null : friend.getUserId());
        intentTo.putExtra("nickName", friend == null ? null : friend.getNickName());
        intentTo.putExtra("isGroup", false);
        // Two ids whose strings have equal hashCode values share one PendingIntent, and the later
        // one's extras replace the earlier one's.
        PendingIntent pi = PendingIntent.getActivity(AppUtils.INSTANCE.getContext(),
            friend == null ? 0 : String.valueOf(friend.getUserId()).hashCode(),
            intentTo, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        return pi;
    }

    //通知栏定向跳转群聊
    public PendingIntent pendingIntentForMuc(Friend friend) {
        // Same extras as the single-chat intent, but isGroup is true, which makes openChat open
        // the group chat screen.
        Intent intentTo = new Intent(AppUtils.INSTANCE.getContext(), NotificationTempActivity.class);
        intentTo.putExtra("is_notification_bar_coming", true);
        // The chat to open on tap.
        intentTo.putExtra("userId", friend == null ? null : friend.getUserId());
        intentTo.putExtra("nickName", friend == null ? null : friend.getNickName());
        intentTo.putExtra("isGroup", true);

        // FLAG_IMMUTABLE fixes the extras when the PendingIntent is created, so whoever fires it
        // cannot fill in others.
        PendingIntent pi = PendingIntent.getActivity(AppUtils.INSTANCE.getContext(), 0,
            intentTo, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        return pi;
    }

    /**
     * Carries only the notification-bar flag and no chat extras, so NotificationTempActivity opens
     * no chat from it.
     */
    public PendingIntent pendingIntentForOA(Friend friend) {
        Intent intentTo = new Intent(AppUtils.INSTANCE.getContext(), NotificationTempActivity.class);
        intentTo.putExtra("is_notification_bar_coming", true);
        PendingIntent pi = PendingIntent.getActivity(AppUtils.INSTANCE.getContext(), 0,
            intentTo, PendingIntent.FLAG_UPDATE_CURRENT);


        return pi;

    }

}
