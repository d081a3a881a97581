package com.rallerel.oa.base.utils;

import android.text.TextUtils;

/**
 * 文件地址处理：服务器返回的相对路径补全为当前服务器下的完整地址
 */
public class FileUriUtils {

    /**
     * "" for null or empty; an address with a scheme ("https://...") unchanged; a path such as
     * "/upload/a.jpg" or "upload/a.jpg" prefixed with the current host.
     */
    public static String replaceUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (url.contains("://")) {
            return url;
        }
        return ServerHostUtil.INSTANCE.getHost() + (url.startsWith("/") ? "" : "/") + url;
    }
}
