/*
 * Handles the tap on a notification as a screen that sets no content view of its own. On creation,
 * and again for each new intent, it clears this app's notifications, colors the status bar, stores
 * any message sent as JSON in the push_json extra into the local chat database on a background
 * thread, and then either starts SplashActivity with the same extras when MainActivity has not
 * been launched, or opens the chat at once through openChat. It finishes itself after dispatching,
 * so each tap passes through it briefly.
 */
package com.rallerel.oa.notification;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.rallerel.oa.R;
import com.rallerel.oa.SplashActivity;
import com.rallerel.oa.base.utils.LogUtils;
import com.rallerel.oa.base.utils.ThreadManager;
import com.rallerel.oa.imapi.ImEntrance;
import com.rallerel.oa.imlib.bean.message.ChatMessage;
import com.rallerel.oa.imlib.core.CoreManager;
import com.rallerel.oa.imlib.db.dao.ChatMessageDao;
import com.rallerel.oa.main.MainActivity;
import com.cyvenor.support.MgtvSupport;
import com.cyvenor.support.statusbar.StatusBarSupport;
import com.tencent.bugly.crashreport.CrashReport;

public class NotificationTempActivity extends AppCompatActivity {

    public static final String TAG = "NotificationPushTemp";
    private StatusBarSupport statusBarSupport;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // cancelAll removes every notification this app has posted, not only the one that was
            // tapped.
            NotificationManager nm = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            // 关闭所有通知
            nm.cancelAll();
            statusBarSupport = (StatusBarSupport) MgtvSupport.getSupporter(this, 2);
            statusBarSupport.changeStatusBarColor(this, R.color.color_white);
            statusBarSupport.changeStatusBarTextColor(this, false);
            parseIntentAndDispatch(getIntent());
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }

    }

    private void parseIntentAndDispatch(Intent intent) {
        LogUtils.e(TAG, "parseIntentAndDispatch");
        try {
            getPushOpenData(intent);
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }

    }

    public void getPushOpenData(Intent data) {
        String pushJson = data.getStringExtra("push_json");
        // The save runs on a ThreadManager worker, and the navigation below does not wait for it,
        // so the chat screen may open before the message is stored.
        ThreadManager.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    saveMessage(pushJson);
                } catch (Exception e) {
                    CrashReport.postCatchedException(e);
                }
            }
        });
        // When the main screen is already running, the chat of the notification opens over it.
        if (!MainActivity.Companion.isLaunched()) {
            // 拉起应用; the main screen opens the chat of these extras once it is up.
            Intent intent = new Intent();
            intent.setClass(this, SplashActivity.class);
            // Copies every extra, including userId, nickName and isGroup, onto the splash intent.
            intent.putExtras(data);
            startActivity(intent);
        } else {
            openChat(this, data);
        }
        // Finishing right after dispatch keeps this screen out of the back stack.
        finish();
    }

    /**
     * Opens the chat a notification's extras name (userId, nickName, isGroup); the main screen calls
     * it too when a notification had to start the app.
     */
    public static void openChat(Context context, Intent data) {
        // Nothing opens when userId is absent or empty, as with intents built without a friend
        // record.
        if (!TextUtils.isEmpty(data.getStringExtra("userId"))) {
            Bundle bundle = new Bundle();
            bundle.putString("userId", data.getStringExtra("userId"));
            bundle.putString("nickName", data.getStringExtra("nickName"));
            if (data.getBooleanExtra("isGroup", false)) {
                ImEntrance.Companion.openGroupChatActivity(context, bundle);
            } else {
                ImEntrance.Companion.openSingleChatActivity(context, bundle);
            }
        }
    }

    /**
     * Rebuilds a ChatMessage from the push JSON keys to, from, isGroup, text, name, toName, type
     * and seq and saves it for the current user under the conversation id. Missing numeric keys
     * come back as 0, so an absent "to" or "from" becomes the id "0".
     */
    private void saveMessage(String pushJson) {
        if (TextUtils.isEmpty(pushJson)) {
            return;
        }

        LogUtils.e(TAG, pushJson);
        com.alibaba.fastjson.JSONObject sourceObj = JSON.parseObject(pushJson);
        if (sourceObj == null) {
            return;
        }

        ChatMessage chatMessage = new ChatMessage();

        String toUserId = String.valueOf(getIntValueFromJSONObject(sourceObj, "to"));
        String fromUserId = String.valueOf(getIntValueFromJSONObject(sourceObj, "from"));
        boolean isGroup = sourceObj.getBooleanValue("isGroup");
        String content = getStringValueFromJSONObject(sourceObj, "text");
        String userName = getStringValueFromJSONObject(sourceObj, "name");
        String chatRoomName = getStringValueFromJSONObject(sourceObj, "toName");
        int type = getIntValueFromJSONObject(sourceObj, "type");
        // seq is -1 when the key is absent, which tells it apart from a seq of 0 that is actually
        // present.
        int seq = sourceObj.containsKey("seq") ? getIntValueFromJSONObject(sourceObj, "seq") : -1;
        // A group message is keyed by the group id. Otherwise the conversation is keyed by the
        // other party: if this user sent the message, the recipient id is used instead.
        String chatJid = isGroup ? toUserId : fromUserId;
        // Example: with self id "100", a single-chat push from 100 to 200 first gives "100",
        // matches self and becomes "200"; a push from 200 to 100 stays "200".
        if (chatJid.equals(CoreManager.getSelf().getUserId())) {
            chatJid = toUserId;
        }

        chatMessage.setToUserId(toUserId);
        chatMessage.setFromUserId(fromUserId);
        chatMessage.setSeq(seq);
        chatMessage.setType(type);
        chatMessage.setContent(content);
        chatMessage.setIsGroup(isGroup);
        chatMessage.setFromUserName(userName);
        chatMessage.setToUserName(chatRoomName);

        // 保存聊天消息
        ChatMessageDao.getInstance().saveNewSingleChatMessage(CoreManager.getSelf().getUserId()
                , chatJid, chatMessage);
    }

    /**
     * Returns "" for a null object, an empty key, a missing key or any read failure, so callers
     * never get null.
     */
    protected String getStringValueFromJSONObject(com.alibaba.fastjson.JSONObject jsonObject, String key) {
        if (jsonObject == null || TextUtils.isEmpty(key)) {
            return "";
        }
        try {
            String value = jsonObject.getString(key);
            return null == value ? "" : value;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } catch (Throwable t) {
            return "";
        }
    }

    /**
     * Reads key as an int, giving 0 when it is missing. If the value cannot be read as an int, the
     * fallback gives 1 for the string "true" and 0 for anything else, so "abc" gives 0.
     */
    protected int getIntValueFromJSONObject(com.alibaba.fastjson.JSONObject jsonObject, String key) {
        if (jsonObject == null || TextUtils.isEmpty(key)) {
            return 0;
        }
        try {
            try {
                return jsonObject.getIntValue(key);
            } catch (Exception e) {
                e.printStackTrace();

                if ("true".equals(jsonObject.getString(key))) {
                    return 1;
                } else {
                    return 0;
                }
            }
        } catch (Throwable t) {
            return 0;
        }
    }

    /**
     * Returns 0 for a null object, or when the value cannot be read as a long.
     */
    protected long getLongValueFromJSONObject(com.alibaba.fastjson.JSONObject jsonObject, String key) {
        if (jsonObject == null) {
            return 0;
        }
        try {
            return jsonObject.getLongValue(key);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Same contract as the long reader, with 0.0 as the fallback.
     */
    protected double getDoubleFromJSONObject(com.alibaba.fastjson.JSONObject jsonObject, String key) {
        if (jsonObject == null) {
            return 0.0;
        }
        try {
            return jsonObject.getDoubleValue(key);
        } catch (Exception e) {
            e.printStackTrace();
            return 0.0;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // 保存新的intent，使后续 getIntent() 取到最新数据
        super.onNewIntent(intent);
        setIntent(intent);
        // When Android delivers a later tap here instead of creating a new instance, dispatch runs
        // again for the new extras.
        parseIntentAndDispatch(intent);

    }
}
