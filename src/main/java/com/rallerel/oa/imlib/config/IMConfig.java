/*
 * Builds and caches the list of IM server endpoint addresses. getConfig reads the ConfigBean that
 * saveConfigBean stored as JSON through MMKV, or an empty bean when none is stored, and the
 * private constructor turns it into endpoint strings by appending fixed paths to apiUrl. The
 * single cached instance lives in sConfig; saveConfigBean clears it, so the next getConfig
 * rebuilds the addresses from the new bean. readConfigUrl separately gives the address the
 * settings are fetched from.
 */
package com.rallerel.oa.imlib.config;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.rallerel.oa.base.utils.MMKVUtil;
import com.rallerel.oa.base.utils.ServerHostUtil;

/**
 * IM 各接口地址，由保存的 ConfigBean 生成
 */
public class IMConfig {
    /**
     * Shared cached instance; getConfig and saveConfigBean both lock on the class when touching
     * it.
     */
    private static IMConfig sConfig;

    /**
     * Public and mutable; changes made by any caller are seen by every later getConfig user until
     * the cache is cleared.
     */
    public String apiUrl;
    public String XMPPHost;
    public String XMPPDomain;
    public int XMPPPort;
    public String JitsiServer;

    public String USER_LOGIN;
    public String USER_LOGOUT;
    public String USER_OUTTIME;
    public String getUserInfo;
    public String USER_GET_PRIVACY_SETTING;
    public String GET_LAST_CHAT_LIST;
    public String GET_CHAT_MSG;
    public String GET_CHAT_MSG_MUC;
    public String GET_CHAT_MSG_BY_SEQ;
    public String USER_DEL_CHATMESSAGE;
    public String UPDATE_CHAT_STATE;
    public String DELETE_CHAT_STATE;
    public String GET_CHAT_STATE;
    public String FRIENDS_NOPULL_MSG;
    public String ROOM_DISTURB;
    public String ROOM_ADD;
    public String ROOM_GET;
    public String ROOM_GET_ROOM;
    public String ROOM_LIST_HIS;
    public String ROOM_MEMBER_ADD;
    public String ROOM_MEMBER_DELETE;
    public String ROOM_MEMBER_LIST;
    public String ROOM_TRANSFER;
    public String ROOM_UPDATE;
    public String ROOM_DELETE;
    public String Collection_ADD;
    public String Collection_LIST;
    public String Collection_REMOVE;
    public String UPLOADSERVLET;
    public String OPEN_MEET;
    public String postInviteFriend;
    public String searchFriend;
    public String friendApplyList;
    public String friendApplyDispose;
    public String deleteFriend;
    public String getFriendsList;
    public String getRecentlyFriends;

    /**
     * Every endpoint is plain concatenation with no separator added, so apiUrl must already end
     * with one: an apiUrl of "A/" gives a USER_LOGIN of "A/user/login", while "A" would give
     * "Auser/login".
     */
    private IMConfig(ConfigBean bean) {
        // A null apiUrl becomes an empty string, so the endpoints come out as bare relative paths
        // such as "user/login" instead of containing the text "null".
        apiUrl = bean.apiUrl == null ? "" : bean.apiUrl;
        // An empty or null uploadUrl falls back to apiUrl, so UPLOADSERVLET becomes apiUrl +
        // "upload" in that case.
        String uploadUrl = TextUtils.isEmpty(bean.uploadUrl) ? apiUrl : bean.uploadUrl;
        XMPPHost = bean.XMPPHost;
        XMPPDomain = bean.XMPPDomain;
        XMPPPort = bean.xmppPort;
        JitsiServer = bean.jitsiServer;

        USER_LOGIN = apiUrl + "user/login";
        USER_LOGOUT = apiUrl + "user/logout";
        USER_OUTTIME = apiUrl + "user/outtime";
        getUserInfo = apiUrl + "user/get";
        USER_GET_PRIVACY_SETTING = apiUrl + "user/privacy";
        GET_LAST_CHAT_LIST = apiUrl + "chat/last";
        GET_CHAT_MSG = apiUrl + "chat/msgs";
        GET_CHAT_MSG_MUC = apiUrl + "chat/mucMsgs";
        GET_CHAT_MSG_BY_SEQ = apiUrl + "chat/bySeq";
        USER_DEL_CHATMESSAGE = apiUrl + "chat/delete";
        UPDATE_CHAT_STATE = apiUrl + "chat/state/update";
        DELETE_CHAT_STATE = apiUrl + "chat/state/delete";
        GET_CHAT_STATE = apiUrl + "chat/state/list";
        FRIENDS_NOPULL_MSG = apiUrl + "friend/noPush";
        ROOM_DISTURB = apiUrl + "room/noPush";
        ROOM_ADD = apiUrl + "room/add";
        ROOM_GET = apiUrl + "room/get";
        ROOM_GET_ROOM = apiUrl + "room/getRoom";
        ROOM_LIST_HIS = apiUrl + "room/list";
        ROOM_MEMBER_ADD = apiUrl + "room/member/add";
        ROOM_MEMBER_DELETE = apiUrl + "room/member/delete";
        ROOM_MEMBER_LIST = apiUrl + "room/member/list";
        ROOM_TRANSFER = apiUrl + "room/transfer";
        ROOM_UPDATE = apiUrl + "room/update";
        ROOM_DELETE = apiUrl + "room/delete";
        Collection_ADD = apiUrl + "emoji/add";
        Collection_LIST = apiUrl + "emoji/list";
        Collection_REMOVE = apiUrl + "emoji/delete";
        UPLOADSERVLET = uploadUrl + "upload";
        OPEN_MEET = apiUrl + "meet/url";
        postInviteFriend = apiUrl + "friend/apply";
        searchFriend = apiUrl + "friend/search";
        friendApplyList = apiUrl + "friend/applyList";
        friendApplyDispose = apiUrl + "friend/applyDispose";
        deleteFriend = apiUrl + "friend/delete";
        getFriendsList = apiUrl + "friend/list";
        getRecentlyFriends = apiUrl + "friend/recentCount";
    }

    /**
     * 当前配置：保存的，没有时为默认配置
     */
    public static synchronized IMConfig getConfig() {
        // Built lazily on first call; with nothing stored, the empty bean makes every endpoint a
        // bare path until a config is saved.
        if (sConfig == null) {
            ConfigBean bean = readConfigBean();
            sConfig = new IMConfig(bean == null ? new ConfigBean() : bean);
        }
        return sConfig;
    }

    /**
     * 获取 IM 配置的地址（选择服务器地址时保存；未保存时随所选服务器地址，如首次启动的预置地址）
     */
    public static String readConfigUrl() {
        // The MMKV key APP_SERVICE_CONFIG overrides the default; an empty stored string counts as
        // absent.
        String url = MMKVUtil.getString(Constants.APP_SERVICE_CONFIG, "");
        // Default address is the current server host followed by "/api/login/imConfig", so it
        // follows whatever host ServerHostUtil reports at call time.
        return TextUtils.isEmpty(url) ? ServerHostUtil.INSTANCE.getHost() + "/api/login/imConfig" : url;
    }

    /**
     * Persists the bean and drops the cache, which forces the next getConfig to rebuild the
     * endpoints from the saved values.
     */
    public static synchronized void saveConfigBean(ConfigBean bean) {
        MMKVUtil.putString(Constants.KEY_CONFIG_BEAN, JSON.toJSONString(bean));
        sConfig = null;
    }

    /**
     * Returns null both when nothing is stored and when the stored JSON fails to parse, so callers
     * cannot tell the two cases apart.
     */
    public static ConfigBean readConfigBean() {
        String json = MMKVUtil.getString(Constants.KEY_CONFIG_BEAN, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parseObject(json, ConfigBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 没有任何配置时使用：地址全部为空，等下次获取
     */
    public static ConfigBean getDefaultConfig(Context context) {
        // Returns a new empty bean each call; the context argument is not used.
        return new ConfigBean();
    }
}
