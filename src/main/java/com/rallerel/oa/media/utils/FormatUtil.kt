/*
 * Formats a size counted in kilobytes as KB, MB or G text, e.g. 1572864 is 1536 MB and shows as
 * "1.5G".
 */
package com.rallerel.oa.media.utils

import java.math.BigDecimal

object FormatUtil {

    fun getSizeStr(size: Long): String =
        if (size < 0) "0KB" else if (size < 1024) "${size}KB" else (size / 1024).let {
            if (it < 1024) "${it}MB" else "${round(it)}G"
        }

    private fun round(v: Long): String = BigDecimal(v.toDouble() / 1024).setScale(1, BigDecimal.ROUND_HALF_UP).toString()

}
