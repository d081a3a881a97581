/*
 * Chat text helpers: copying to the clipboard, undoing escaped entities and highlighting every
 * occurrence of a search keyword.
 */
package com.rallerel.oa.imlib.xmpp.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/**
 * 聊天文本处理
 */
public class StringUtils {

    public static void copyText(Context context, String text) {
        // When no clipboard service is returned, the copy is skipped without error; "text" is only
        // the clip's label.
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    /**
     * 还原消息体中转义过的字符
     */
    public static String replaceSpecialChar(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        // &amp; is replaced last, so "&amp;lt;" becomes "&lt;" rather than "<".
        return text.replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
    }

    /**
     * 把 text 中出现的 keyword 标成 color
     */
    public static CharSequence matcherSearchTitle(int color, String text, String keyword) {
        // Null text gives an empty string, and an empty keyword returns the text with no
        // highlight.
        if (text == null) {
            return "";
        }
        SpannableString s = new SpannableString(text);
        if (TextUtils.isEmpty(keyword)) {
            return s;
        }
        int index = text.indexOf(keyword);
        while (index >= 0) {
            s.setSpan(new ForegroundColorSpan(color), index, index + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Searching resumes after each match, so matches never overlap: "aaa" with keyword
            // "aa" highlights only the first two characters.
            index = text.indexOf(keyword, index + keyword.length());
        }
        return s;
    }
}
