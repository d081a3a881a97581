/*
 * Builds a SpannableString of the text with a foreground colour span on each @ mention; null text
 * gives "". With isAll, a regex marks every "@" plus the non-whitespace that follows it, so "hi
 * @Tom ok" colours "@Tom". Otherwise only exact "@" plus userName matches for the listed members
 * are coloured, and members with empty names are skipped.
 */
package com.rallerel.oa.im.util.input;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.rallerel.oa.imlib.bean.room.RoomMember;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Marks the @ parts of a chat text.
 */
public class InputStringUtils {

    /**
     * Colours "@name" of each member of atList; with isAll, every "@word" of the text.
     */
    public static CharSequence matcherSearchTitle(int color, String text, List<RoomMember> atList, boolean isAll) {
        if (text == null) {
            return "";
        }
        SpannableString s = new SpannableString(text);
        if (isAll) {
            Matcher m = Pattern.compile("@\\S+").matcher(text);
            while (m.find()) {
                s.setSpan(new ForegroundColorSpan(color), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return s;
        }
        if (atList == null) {
            return s;
        }
        for (RoomMember member : atList) {
            if (TextUtils.isEmpty(member.getUserName())) {
                continue;
            }
            String key = "@" + member.getUserName();
            // The search restarts after each match, so "@Tom @Tom" gets two spans; "@Tommy" also
            // contains "@Tom", so its first four characters get a span.
            int index = text.indexOf(key);
            while (index >= 0) {
                s.setSpan(new ForegroundColorSpan(color), index, index + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                index = text.indexOf(key, index + key.length());
            }
        }
        return s;
    }
}
