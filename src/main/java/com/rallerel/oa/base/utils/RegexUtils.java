package com.rallerel.oa.base.utils;

import java.util.regex.Pattern;

public class RegexUtils {

    /**
     * True for a scheme followed by "://" and no whitespace, e.g. "https://oa.example/api".
     */
    public static boolean isURL(CharSequence input) {
        return input != null && input.length() > 0 && Pattern.matches("[a-zA-Z]+://[^\\s]*", input);
    }
}
