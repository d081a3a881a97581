/*
 * Keeps one session cookie per allowed host for the network layer. Responses hand their host and
 * headers to saveCookie, which keeps only the name=value part of the first Set-Cookie value, and
 * requests read it back with getCookie. Both methods ignore hosts outside a set that starts with
 * four built-in hosts and grows through addCookieHost. Cookies from the live-room and chat-room
 * hosts are filed under the comment host.
 */
package com.rallerel.oa.network;

import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Headers;

/**
 *  cookie管理
 *
 */
public class CookieManager{

    /**
     * Built eagerly at class load, so the four default hosts are registered before any caller can
     * reach the instance.
     */
    private static CookieManager mCookieManager = new CookieManager();

    public static final String COOKIE_HOST_FANTUAN = "fans.service.example";
    public static final String COOKIE_HOST_FANTUAN_COMMENT = "remarks.service.example";
    public static final String COOKIE_HOST_LIVE_ROOM = "live.service.example";
    public static final String COOKIE_HOST_CHAT_ROOM = "chatroom.service.example";

    // cookie的保存key前缀
    public static final String COOKIE_SP_KEY = "cookie_";

    /**
     * Maps a host key to the bare name=value string; a later save for the same key replaces the
     * earlier one.
     */
    private ConcurrentHashMap<String, String> cookieMap;

    private HashSet<String> cookieHost;

    private CookieManager(){
        cookieMap = new ConcurrentHashMap<>();
        cookieHost = new HashSet<>();

        addCookieHost(COOKIE_HOST_FANTUAN);
        addCookieHost(COOKIE_HOST_FANTUAN_COMMENT);
        addCookieHost(COOKIE_HOST_LIVE_ROOM);
        addCookieHost(COOKIE_HOST_CHAT_ROOM);
    }

    public static CookieManager getCookieManager(){
        return mCookieManager;
    }

    /**
     * 添加cookie的host配置
     *
     * @param host
     *          域名
     */
    public void addCookieHost(String host){
        cookieHost.add(host);
    }

    /**
     * 保存cookie集合
     * @param host
     *      域名
     *
     * @param headers
     *          数据对象
     */
    public void saveCookie(String host, Headers headers){

        if(cookieHost.contains(host) && headers != null){
            // Only the first Set-Cookie value is used; any further values in the same response are
            // ignored.
            List<String> cookies = headers.values("set-cookie");
            if(cookies != null && cookies.size() != 0){

                // Attributes after the first ';' are dropped, so "sid=abc; Path=/" keeps
                // "sid=abc". A value that starts with ';' leaves an empty string, which the next
                // check skips.
                String splitStr[] = cookies.get(0).split(";");
                String cookie = splitStr[0];
                if(cookie.length() != 0){
                    // Because of this routing, a cookie from the live-room or chat-room host is
                    // read back through getCookie with the comment host, not its own.
                    if(COOKIE_HOST_LIVE_ROOM.equals(host)){
                        cookieMap.put(COOKIE_HOST_FANTUAN_COMMENT, cookie);
                    } else if (COOKIE_HOST_CHAT_ROOM.equals(host)) {
                        cookieMap.put(COOKIE_HOST_FANTUAN_COMMENT, cookie);
                    }else {
                        cookieMap.put(host, cookie);
                    }
                }
            }
        }

    }

    /**
     * 根据域名获取相应的cookie
     *
     * @param host
     *      域名
     *
     * @return
     *  对应的cookie, 如果没有为null
     */
    public String getCookie(String host){
        if(cookieHost.contains(host)){
            return cookieMap.get(host);
        }
        return null;
    }
}
