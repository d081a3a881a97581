package com.rallerel.oa.router

import android.app.Application

import com.alibaba.android.arouter.launcher.ARouter

import java.lang.ref.WeakReference

class Router {

    companion object {
        /**
         * Only a weak reference is held, so this holder does not keep the Application alive.
         * inject can retry init only while it is still reachable.
         */
        private var mWeakReferenceContext: WeakReference<Application>? = null
        private var hasInit = false

        fun init(application: Application, debug: Boolean) {
            try {
                if (!hasInit) {
                    mWeakReferenceContext = WeakReference(application)
                    if (debug) {
                        ARouter.openLog()     // 打印日志
                        //打开调试模式
                        ARouter.openDebug()
                        ARouter.printStackTrace()
                    }
                    ARouter.init(application)
                    // Set only after ARouter.init returns. An exception leaves it false, so a
                    // later init or inject tries again.
                    hasInit = true
                }
            } catch (e: Exception) {
                e.printStackTrace()
                hasInit = false
            }
        }

        /**
         * Retries init once, with debug off. If init was never called, injection runs anyway. If
         * the Application was collected, the return leaves inject without injecting.
         */
        fun inject(thiz: Any) {
            if (!hasInit) {
                mWeakReferenceContext?.let {
                    val context = it.get() ?: return
                    init(context, false)
                }
            }
            ARouter.getInstance().inject(thiz)
        }

    }
}
