/*
 * Maps fixed text keys to Chinese display strings for system notices, time labels and call text.
 * The static initializer fills the table once, and after that it is only read through getString,
 * which never returns null.
 */
package com.rallerel.oa.imlib.db.dao;

import java.util.HashMap;
import java.util.Map;

/**
 * 提示文字表（键 -> 中文）
 */
public class InternationalizationDao {
    /**
     * It is filled only in the static block. The JVM finishes class initialization before any
     * thread can call getString, so these reads of the plain HashMap need no lock.
     */
    private static final Map<String, String> STRINGS = new HashMap<>();

    static {
        STRINGS.put("JXMessageObject_UpdateNickName", "修改昵称为");
        STRINGS.put("JXMessageObject_UpdateRoomName", "修改群名为");
        STRINGS.put("QUIT_GROUP", "已退出群聊");
        STRINGS.put("KICKED_OUT_GROUP", "已被移出群聊");
        STRINGS.put("JXMessageObject_AddNewAdv", "发布了新公告：");
        STRINGS.put("JXMessageObject_GroupChat", "邀请你加入群聊");
        STRINGS.put("JXMessageObject_InterFriend", "邀请了");
        STRINGS.put("JXSettingVC_Set", "设置");
        STRINGS.put("JXMessage_admin", "为管理员");
        STRINGS.put("JXSip_Canceled", "取消了");
        STRINGS.put("NEW_FRIEND_CHAT", "你创建了群聊");
        STRINGS.put("JX_AlreadyWithdraw", "已撤回一条消息");
        STRINGS.put("JX_Draft", "[草稿]");
        STRINGS.put("JXSip_invite", "邀请你");
        STRINGS.put("JX_VoiceChat", "语音通话");
        STRINGS.put("JX_VideoChat", "视频通话");
        STRINGS.put("JXChatVC_TimeLess", "录音时间太短");
        STRINGS.put("TimeUtil_Utill", "刚刚");
        STRINGS.put("SECONDS_AGO", "秒前");
        STRINGS.put("MINUTES_AGO", "分钟前");
        STRINGS.put("YESTERDAY", "昨天");
        STRINGS.put("BEFORE_YESTERDAY", "前天");
    }

    /**
     * An unknown key or a null key gives an empty string rather than null, so callers can append
     * the result directly.
     */
    public static String getString(String key) {
        String value = STRINGS.get(key);
        return value == null ? "" : value;
    }
}
