package com.rallerel.oa.login.util

import java.util.regex.Pattern

/**
 * @Package:        com.rallerel.oa.login.util
 * @Description:    简单的URL 验证
 */
object RegexUtils {

    /**
     * Validate URL.
     *
     * @param input The input.
     * @return `true`: yes<br></br>`false`: no
     */
    fun isURL(input: CharSequence?): Boolean {
        val regex = "[a-zA-Z]+://[^\\s]*"
        return isMatch(regex, input)
    }


    private fun isMatch(regex: String, input: CharSequence?): Boolean {
        return input != null && input.isNotEmpty() && Pattern.matches(regex, input)
    }

}
