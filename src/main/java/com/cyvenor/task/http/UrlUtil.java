/*
 * Appends a map of parameters to a URL's query as key=value pairs in the map's iteration order,
 * without encoding.
 */
package com.cyvenor.task.http;

import java.util.Map;

public class UrlUtil {

    /**
     * Appends already encoded parameters to the query of url; a null value gives "key=".
     */
    public static String addParams(String url, Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        // Example: "h/p" gives "h/p?a=1", "h/p?x=1" gives "h/p?x=1&a=1", and "h/p?" or "h/p?x=1&"
        // gets no extra separator.
        if (url.indexOf('?') < 0) {
            sb.append('?');
        } else if (!url.endsWith("?") && !url.endsWith("&")) {
            sb.append('&');
        }
        boolean first = true;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (!first) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue() != null ? entry.getValue() : "");
            first = false;
        }
        return sb.toString();
    }
}
