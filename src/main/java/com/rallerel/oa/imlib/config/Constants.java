/*
 * Shared constant strings and codes for the IM library. Several are storage keys: CoreManager
 * reads KEY_USER_ID, KEY_USER_PASSWORD, KEY_USER_NICK_NAME, KEY_TELEPHONE and KEY_ACCESS_TOKEN
 * through MMKVUtil.getString to rebuild the current user and access token. Other strings are
 * action names, and the ints are attachment type codes. isForceUpdate and
 * OFFLINE_TIME_IS_FROM_SERVICE are mutable static flags, so every reader sees the last value any
 * code assigned.
 */
package com.rallerel.oa.imlib.config;

public class Constants {
    public static final String KEY_CONFIG_BEAN = "configBean";
    public static final String APP_SERVICE_CONFIG = "APP_SERVICE_CONFIG";
    //app版本更新 是否从关于中手动比啊更新
    public static boolean isForceUpdate = false;
    /**
     * 错误重连监听广播
     */
    public static final String CLOSED_ON_ERROR_NORMAL = "com.imgotv.oaclosed_on_error_normal";

    /**
     * 心跳没有ack
     */
    public static final String PING_FAILED = "com.imgotv.oaping_failed";
    //bugly channel
    public static final String BUGLYAPPCHANNEL = "client";
    public static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";

    /**
     * 更新UI通知
     */
    public static final String UPDATE_ROOM = "com.imgotv.oaupdate_room";
    /**
     * 更新新消息红点
     */
    public static final String NOTIFY_MSG_SUBSCRIPT = "com.imgotv.oanotify_msg_subscript";
    //更新
    public static final String KEY_UPDATE = "update";

    //区号的key
    public static final String AREA_CODE_KEY = "areCode";

    //遮盖消息
    public static final String SHIELD_GROUP_MSG = "shield_group_msg";

    //用于判断消息来源是远程还是本地
    public static final String FROMPUSH = "frompush";

    /**
     * 存放聊天界面显示的字体大小，是个int类型的值
     * 0代表小，1代表标准，2代表大，3代表超大
     */
    public static final String FONT_SIZE = "font_size";

    /**
     * 分享到微信朋友圈的文字内容
     */
    public static final String BROWSER_SHARE_MOMENTS_CONTENT = "browser_share_moments_content";
    /**
     * getSelfStatus reads this key with a default of "", so a missing token gives an empty token
     * instead of null.
     */
    public static final String KEY_ACCESS_TOKEN = "access_token";
    /**
     * This key and the three below fill the User that getSelf caches; any key that is absent
     * becomes an empty string.
     */
    public static final String KEY_TELEPHONE = "telephone";
    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_USER_PASSWORD = "user_password";
    public static final String KEY_USER_NICK_NAME = "user_nick_name";

    /**
     * access_token的过期时间
     */
    public static final String KEY_EXPIRES_IN = "expires_in";

    /**
     * 离线时间
     */
    public static final String OFFLINE_TIME = "offline_time";
    /**
     * 离线时间是否是来自服务器提供的，
     * true：客户端重连时向服务器请求的离线消息是用服务器返回的离线时间
     * false：客户端重连时向服务器请求的离线消息须在用原先的离线时间上再提早一天，防止客户端最后登录时间与服务器校准有时间偏差
     */
    public static boolean OFFLINE_TIME_IS_FROM_SERVICE = false;
    //第一次登陆
    public static final String FIRST_LOGIN = "first_login";

    /**
     * 从消息列表点进来的是单聊还是群聊
     */
    public static final String KEY_IS_SINGLE_CHAT = "isSearchSingle";




    public static final String EXTRA_CLUSTER_AREA = "cluster_area";


    public static final String FILEPROVIDER = "com.imgotv.oa.provider";

    /**
     * Uses the same prefixed value form as the other action names in this class.
     */
    public static final String NOT_AUTHORIZED = "com.imgotv.oanot_authorized";

    //判断是否来自通知栏
    public static final String IS_NOTIFICATION_BAR_COMING = "is_notification_bar_coming";

    /**
     * 收藏
     */
    public static String COLLECT = "collect";
    /**
     * Held as a String rather than an int, and not final, so callers get text and any code may
     * reassign it.
     */
    public static String MUC_MEMBER_PAGE_SIZE = "50";

    /**
     * The attachment codes run from 0 to 9 with no repeats. GIF images take 9 instead of a value
     * next to plain images at 0, and the document variants take 3 through 8.
     */
    public static final int ATTACHEMENT_TYPE_IMAGE = 0;

    public static final int ATTACHMENT_TYPE_AUDIO = 1;

    public static final int ATTACHMENT_TYPE_VIDEO = 2;

    public static final int ATTACHMENT_TYPE_DOCUMENT = 3;
    public static final int ATTACHMENT_TYPE_DOCUMENT_WORD = 4;
    public static final int ATTACHMENT_TYPE_DOCUMENT_PDE = 5;
    public static final int ATTACHMENT_TYPE_DOCUMENT_EXCEL = 6;
    public static final int ATTACHMENT_TYPE_DOCUMENT_PPT = 7;
    public static final int ATTACHMENT_TYPE_DOCUMENT_TXT = 8;
    public static final int ATTACHEMENT_TYPE_IMAGE_GIF = 9;
}
