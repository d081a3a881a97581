/*
 * The two tables are parallel: letter i owns the half-open range from SEC_POS_VALUES[i] up to
 * SEC_POS_VALUES[i + 1], which is why that array holds one entry more.
 */
package com.rallerel.oa.ui.widget.wavesidebar;

import java.nio.charset.Charset;

/**
 * 取字符串首字的拼音首字母（大写）。汉字按 GB2312 一级汉字的区位码分段查表，
 * 英文字母直接转大写，其余（含空串、数字、二级汉字）返回 "#"
 */
public class FirstLetterUtil {

    private static final int[] SEC_POS_VALUES = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594,
            2787, 3106, 3212, 3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final String[] FIRST_LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "W", "X", "Y", "Z"};

    public static String getFirstLetter(String text) {
        if (text == null || text.trim().isEmpty()) {
            return "#";
        }
        // Trimming first means leading spaces are skipped.
        char c = text.trim().charAt(0);
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            return String.valueOf(Character.toUpperCase(c));
        }
        byte[] bytes = String.valueOf(c).getBytes(Charset.forName("GB2312"));
        if (bytes.length == 2) {
            // Each byte minus 160 becomes one two-digit half: bytes 0xB0 and 0xA1 give 16 * 100 +
            // 1 = 1601, which lies in the first range, so the result is "A".
            int value = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
            for (int i = 0; i < FIRST_LETTERS.length; i++) {
                if (value >= SEC_POS_VALUES[i] && value < SEC_POS_VALUES[i + 1]) {
                    return FIRST_LETTERS[i];
                }
            }
        }
        return "#";
    }
}
