/*
 * Sets up ARouter at most once per process and performs field injection, initialising lazily from
 * a weakly held Application when injection comes first. init chooses between debug logging and
 * pre-filling ARouter's SharedPreferences route cache, then calls ARouter.init. The hasInit flag
 * is shared by both methods and is set only after that call succeeds.
 */
package com.rallerel.oa.router

import android.app.Application
import android.content.Context

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.utils.Consts

import java.lang.ref.WeakReference

class Router {

    companion object {
        private var mWeakReferenceContext: WeakReference<Application>? = null
        private var hasInit = false

        fun init(application: Application, debug: Boolean) {
            try {
                if (!hasInit) {
                    // Stored before anything can throw, so after a failed attempt inject still has
                    // the Application to retry with.
                    mWeakReferenceContext = WeakReference(application)
                    if (debug) {
                        ARouter.openLog()     // 打印日志
                        //打开调试模式
                        ARouter.openDebug()
                        ARouter.printStackTrace()
                    } else {
                        // Runs before ARouter.init so the cache is already written when the
                        // library reads it.
                        fillRouteCache(application)
                    }
                    ARouter.init(application)
                    hasInit = true
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Any exception, such as from getPackageInfo or ARouter.init, leaves hasInit
                // false, so the next inject call retries with debug off.
                hasInit = false
            }
        }

        /**
         * ARouter finds the route tables by scanning the app's dex files, which a JVM host has
         * none of. Outside debug it reads their names from its cache instead, so the cache is
         * given every table of this version, the library's own included.
         */
        private fun fillRouteCache(application: Application) {
            val info = application.packageManager.getPackageInfo(application.packageName, 0)
            val roots = listOf("app", "contacts", "coordination", "im", "login", "media", "arouterapi")
            val providers = listOf("contacts", "coordination", "im", "arouterapi")
            // Seven Root names and four Providers names, each given the same library prefix, give
            // a set of eleven entries.
            val tables = (roots.map { "Root" + Consts.SEPARATOR + it } + providers.map { "Providers" + Consts.SEPARATOR + it })
                .map { Consts.ROUTE_ROOT_PAKCAGE + Consts.DOT + Consts.SDK_NAME + Consts.SEPARATOR + it }.toSet()
            application.getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, Context.MODE_PRIVATE).edit()
                .putStringSet(Consts.AROUTER_SP_KEY_MAP, tables)
                .putString(Consts.LAST_VERSION_NAME, info.versionName)
                .putInt(Consts.LAST_VERSION_CODE, info.versionCode)
                .apply()
        }

        fun inject(thiz: Any) {
            if (!hasInit) {
                mWeakReferenceContext?.let {
                    // If the Application has been collected, this return leaves inject entirely,
                    // so no injection is done.
                    val context = it.get() ?: return
                    init(context, false)
                }
            }
            ARouter.getInstance().inject(thiz)
        }

    }
}
