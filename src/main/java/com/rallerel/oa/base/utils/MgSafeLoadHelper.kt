/*
 * Runs a caller's block and swallows any Exception it throws, printing the stack trace and
 * reporting it to Bugly's CrashReport. The overloads differ in whether they also log through
 * LogUtil, run an error callback, or return the block's value.
 */
package com.rallerel.oa.base.utils

import com.tencent.bugly.crashreport.CrashReport

class MgSafeLoadHelper private constructor() {

    companion object {
        private const val TAG = "MgSafeLoadHelper"

        fun safeLoad(call: () -> Unit) {
            try {
                call()
            } catch (e: Exception) {
                e.printStackTrace()
                CrashReport.postCatchedException(e)
            }
        }

        fun safeLoad(call: () -> Unit, errorCall: ((Exception) -> Unit)? = null) {
            try {
                call()
            } catch (e: Exception) {
                e.printStackTrace()
                errorCall?.invoke(e)
                LogUtil.e(TAG, e.message ?: "")
                CrashReport.postCatchedException(e)
            }
        }

        /**
         * Returns null when the block throws, so a null result can also mean the block itself
         * returned null.
         */
        fun <T> safeLoad(call: () -> T, errorCall: ((Exception) -> Unit)? = null): T? {
            try {
                return call()
            } catch (e: Exception) {
                e.printStackTrace()
                errorCall?.invoke(e)
                LogUtil.e(TAG, e.message ?: "")
                CrashReport.postCatchedException(e)
            }
            return null
        }
    }
}
