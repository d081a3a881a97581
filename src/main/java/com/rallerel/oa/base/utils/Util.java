/*
 * Builds avatar URLs from the current server host and encrypts user ids with DES302Util. Each URL
 * builder passes a folder name to avatar, which returns an empty string instead of a URL when the
 * id is empty.
 */
package com.rallerel.oa.base.utils;

import android.text.TextUtils;

import com.rallerel.oa.base.encrypt.DES302Util;

/**
 * 头像地址与用户 id 加密。头像在当前服务器下：
 * {host}/avatar/t/{uid}.jpg（小图）、{host}/avatar/o/{uid}.jpg（大图）、{host}/avatar/room/{roomId}.jpg（群）
 */
public class Util {

    /**
     * Key passed to DES302Util.encode by getEncryptedUserId.
     */
    private static final String USER_ID_KEY = "PLACEHOLDER_DES_KEY_24CH";

    public static String getAvatarUrl(String userId) {
        return avatar("t", userId);
    }

    public static String getBigAvatarUrl(String userId) {
        return avatar("o", userId);
    }

    public static String getRoomAvatarUrl(String roomId) {
        return avatar("room", roomId);
    }

    /**
     * The user id in 3DES (DES302Util) under the key PassWordHelp also uses; the plain id when
     * encryption fails.
     */
    public static String getEncryptedUserId(String userId) {
        if (TextUtils.isEmpty(userId)) {
            // A null or empty id gives an empty string and is not encrypted.
            return "";
        }
        try {
            return DES302Util.encode(USER_ID_KEY, userId);
        } catch (Exception e) {
            e.printStackTrace();
            return userId;
        }
    }

    private static String avatar(String kind, String id) {
        if (TextUtils.isEmpty(id)) {
            return "";
        }
        // E.g. kind "t" and id "42" give the host followed by /avatar/t/42.jpg; the host is read
        // again on every call.
        return ServerHostUtil.INSTANCE.getHost() + "/avatar/" + kind + "/" + id + ".jpg";
    }
}
