/*
 * Holds the process-wide Application and derives app facts from it: version name, an HTTP
 * User-Agent, manifest metadata and whether this is the main process. setApplication must run
 * before context, mVersionName or the User-Agent is first read, because the notNull delegate
 * throws until it is set. The lazy values form a chain: the User-Agent needs mVersionName, which
 * reads the package info through context.
 */
package com.rallerel.oa.base.utils

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Process
import android.text.TextUtils
import android.util.Log
import kotlin.properties.Delegates

/**
 * desc: 获取Application级基础信息
 */
object AppUtils {

    const val TAG = "AppBaseInfoUtil"

    /**
     * The getter and setter are renamed for the JVM so they do not clash with the explicit
     * getApplication and setApplication below. isGuestVersion and httpUa are renamed for the same
     * reason.
     */
    @get:JvmName("application") @set:JvmName("application")
    var application: Application by Delegates.notNull()

    @get:JvmName("guestVersion") @set:JvmName("guestVersion")
    var isGuestVersion = false

    @get:JvmName("httpUa")
    private val httpUa : String by lazy { getUA() }

    val mVersionName : String by lazy { getVersionName() }

    /**
     * Captured on first read, so assigning application later does not change it.
     */
    @get:JvmName("context")
    val context : Context by lazy { application }

    // Java-style accessors, called as functions from Kotlin and Java alike.
    fun getContext(): Context = context
    fun getApplication(): Application = application
    fun setApplication(app: Application) { application = app }
    fun isGuestVersion(): Boolean = isGuestVersion
    fun setGuestVersion(guest: Boolean) { isGuestVersion = guest }
    fun getHttpUa(): String = httpUa

    fun getUA() : String {
        val originUA = System.getProperty("http.agent")
        if (!TextUtils.isEmpty(originUA)) {
            val sb = StringBuilder()
            val length = originUA?.length ?: 0
            for (i in 0 until length) {
                val c = originUA!![i]
                if (c.toInt() > 0x1f && c.toInt() < 0x7f) {
                    sb.append(c)
                } else {
                    sb.append(String.format("\\u%04x", c.toInt()))
                }
            }
            // The app suffix is appended after a space, or stands alone when the system agent is
            // empty.
            return "$sb imgoa-aphone-$mVersionName"
        }
        return "imgoa-aphone-$mVersionName"
    }

    fun getVersionName() : String {
        return try {
            val pm = context.packageManager
            val pi = pm.getPackageInfo(context.packageName, PackageManager.GET_CONFIGURATIONS)
            // Falls back to "1.0" when versionName is null or the lookup throws.
            pi.versionName ?: "1.0"
        } catch (e: Throwable) {
            Log.e(TAG, e.message, e)
            "1.0"
        }
    }

    fun getAppMetaData(context: Context, key: String?): String? {
        // Starts as "", which is returned when the manifest has no metadata or the lookup throws.
        // A missing key gives null from getString.
        var resultData: String? = ""
        try {
            val packageManager = context.applicationContext.packageManager
            val applicationInfo = packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            if (applicationInfo.metaData != null) {
                resultData = applicationInfo.metaData.getString(key)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        return resultData
    }

    /**
     * 获取当前进程名
     * @param context (context)
     * @return (进程名)
     */
    fun getCurProcessName(context: Context): String? {
        try {
            val pid = Process.myPid()
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
            val appProcessList = activityManager?.runningAppProcesses
            // Returns null when no process list is available, but "" when no entry matches the pid
            // or an exception is caught.
            if (appProcessList == null || appProcessList.isEmpty()) {
                return null
            }
            for (appProcess in appProcessList) {
                if (appProcess != null) {
                    if (appProcess.pid == pid) {
                        return appProcess.processName
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }

        return ""
    }

    /**
     * 判断是否处于主进程
     */
    fun isInMainProcess(ctx: Context?): Boolean {
        return ctx?.let {
            // A null ctx gives false, as does a lookup that yields null or "". Without
            // android:process the main process is named after the package.
            TextUtils.equals(getCurProcessName(it), it.applicationInfo.processName ?: it.packageName)
        } ?: false
    }

}
