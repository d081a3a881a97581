/*
 * Builds a SpannableString copy of the text with a ForegroundColorSpan over each case-insensitive
 * match of the keyword. A null text becomes an empty string, and a null or empty keyword returns
 * the text with no colouring.
 */
package com.rallerel.oa.coordination.constants

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

object KeyWordUtil {

    /**
     * Colours every occurrence of keyword in text (ignoring case).
     */
    @JvmStatic
    fun matcherSearchTitle(color: Int, text: String?, keyword: String?): CharSequence {
        val content = text ?: ""
        val spannable = SpannableString(content)
        if (keyword.isNullOrEmpty()) return spannable
        var start = content.indexOf(keyword, ignoreCase = true)
        while (start >= 0) {
            spannable.setSpan(ForegroundColorSpan(color), start, start + keyword.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The next search starts after the whole match, so matches never overlap: the keyword
            // "aa" in "aaaa" colours positions 0 and 2, never 1.
            start = content.indexOf(keyword, start + keyword.length, ignoreCase = true)
        }
        return spannable
    }
}
