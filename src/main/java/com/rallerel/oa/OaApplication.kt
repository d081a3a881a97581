/*
 * Sets up the app process at startup. attachBaseContext stores the instance in the companion so
 * static code can reach it, then onCreate runs each SDK setup in a fixed order. Most steps are
 * wrapped in try/catch, so a failing SDK mostly just prints a stack trace and startup continues;
 * initRTC and initUnitApp are not wrapped. The X5 web kernel is set up only in the main process,
 * and its outcome drives mInitX5 and reInitCount, which bound the extra download requests in
 * reInitX5. Foreground and background changes reach CoreManager through a listener registered
 * during IM setup.
 */
package com.rallerel.oa

import android.app.Application
import android.content.Context
import com.rallerel.oa.base.GlobalBuildConfig
import com.rallerel.oa.base.utils.AppFrontBackHelper
import com.rallerel.oa.base.utils.AppUtils
import com.rallerel.oa.base.utils.LogUtil
import com.rallerel.oa.base.utils.LogUtils
import com.rallerel.oa.base.utils.MMKVUtil
import com.rallerel.oa.base.utils.ThreadManager
import com.rallerel.oa.database.IMDBUpgradeImp
import com.rallerel.oa.im.rtc.RTCManager
import com.rallerel.oa.imageloader.OaImageLoader
import com.rallerel.oa.imlib.config.ImDataLoadService
import com.rallerel.oa.imlib.core.CoreManager
import com.rallerel.oa.im.scheme.ImSchemeJumper
import com.rallerel.oa.imlib.proxy.IMProxy
import com.rallerel.oa.network.OaNetworkManager
import com.rallerel.oa.notification.NotificationHelper
import com.rallerel.oa.router.Router
import com.rallerel.oa.scheme.AppSchemeJumper
import com.rallerel.oa.workspace.main.AppModelProcess
import com.rallerel.oversea.scheme.core.SchemeManager
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.TbsDownloader
import com.tencent.smtt.sdk.TbsListener
import com.tencent.smtt.utils.TbsLogClient
import io.dcloud.feature.sdk.DCSDKInitConfig
import io.dcloud.feature.sdk.DCUniMPSDK
import io.dcloud.feature.sdk.MenuActionSheetItem
import java.util.ArrayList
import kotlin.properties.Delegates

class OaApplication : Application() {

    var mActivityCount = 0
    var mInitX5  = false  //X5内核是否安装完成
    var reInitCount  = 0   //如果X5安装失败，已重试的次数

    companion object {
        /**
         * Delegates.notNull throws IllegalStateException if this is read before attachBaseContext
         * assigns it.
         */
        var application: OaApplication by Delegates.notNull()
        /**
         * Reads go through application, so this also fails if used before attachBaseContext has
         * run.
         */
        val context: Context by lazy {
            OaApplication.application
        }
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)

        // Set before onCreate so every init step below can read application and context.
        application = this
        AppUtils.setApplication(this)

    }

    override fun onCreate() {
        super.onCreate()

        // Crash reporting starts first so the catch in initXWeb can post exceptions through
        // CrashReport.
        initBugly()
        initMMKV()
        initNetwork()
        initGlobalConfig()
        initRouter()
        initScheme()
        initImageLoader()
        initIM()
        initPush()
        initUnitApp()
        initRTC()
        // Other processes of the same app also run onCreate; this check limits X5 setup to the
        // main one, as initMMKV does for its first-start flag.
        if (AppUtils.isInMainProcess(application)) {
            initXWeb()
        }
    }


    //请求启动
    private fun reInitX5() {

        //如果X5内核安装失败，请求重新安装，受reInitCount限制
        if (reInitCount <= 3 && !mInitX5) {
            // The guard passes while the counter is 0 through 3, so at most four download requests
            // are made; a true mInitX5 stops any further ones.
            reInitCount ++
            LogUtil.d("testwxy", "reInitX5() reInitCount = " + reInitCount)
            // Set through the same setter as initXWeb's listener; its onDownloadFinish calls
            // reInitX5 again, and the reInitCount and mInitX5 guard bounds that recursion.
            QbSdk.setTbsListener(object : TbsListener {

                override fun onDownloadFinish(progress: Int) {

                    LogUtil.d("testwxy", "reInitX5,onDownloadFinish："+progress)

                    //X5内核安装完成：
                    if (progress == 100) {
                        // Only progress 100 is treated as success, and once set the guard in
                        // reInitX5 blocks further requests.
                        mInitX5 = true
                    }

                    //安装失败，重试
                    if (progress != 0 || progress != 100) {
                        reInitX5()
                    }
                }

                override fun onInstallFinish(progress: Int) {

                    LogUtil.d("testwxy", "reInitX5,onInstallFinish："+progress)
                }

                override fun onDownloadProgress(progress: Int) {

                    LogUtil.d("testwxy1", "reInitX5, onDownloadProgress："+progress)
                }
            })

            // Starts the kernel download with the application context; outcomes arrive on the
            // listener above.
            TbsDownloader.startDownload(application)
        }
    }


    private fun initXWeb() {
        try {
            QbSdk.setDownloadWithoutWifi(true)
            QbSdk.setTbsLogClient(TbsLogClient(application))
            // The callback reports whether the X5 core is in use: false clears mInitX5 and starts
            // the retry path in reInitX5, true marks the kernel ready.
            QbSdk.initX5Environment(application, object : QbSdk.PreInitCallback {
                override fun onViewInitFinished(isX5Core: Boolean) {
                    LogUtil.d("testwxy", "isX5:" + isX5Core)
                    if (!isX5Core) {
                        //X5内核安装失败：
                        mInitX5 = false
                        //请求重新安装：
                        reInitX5()

                    } else {

                        //X5内核安装成功：
                        mInitX5 = true
                    }
                }

                override fun onCoreInitFinished() {
                    LogUtil.d("testwxy", "onCoreInitFinished")
                }
            })

            // Only logs download and install events for the first attempt; it changes no state.
            QbSdk.setTbsListener(object : TbsListener {

                override fun onDownloadFinish(stateCode: Int) {
                    LogUtil.d("testwxy", "onDownloadFinish："+stateCode)
                }

                override fun onInstallFinish(stateCode: Int) {
                    LogUtil.d("testwxy", "onInstallFinish："+stateCode)
                }

                override fun onDownloadProgress(progress: Int) {
                    LogUtil.d("testwxy", "onDownloadProgress："+progress)
                }
            });

        } catch (e: Throwable) {
            e.printStackTrace()
            // Unlike the other init steps, failures here are also sent to crash reporting, which
            // initBugly has already started.
            CrashReport.postCatchedException(e)
        }

    }

    private fun initBugly() {

        try {
            // The app id comes from the manifest meta-data key BUGLY_APPID; the false passed next
            // is the SDK's debug flag.
            val buglyId = AppUtils.getAppMetaData(context, "BUGLY_APPID")
            CrashReport.initCrashReport(context, buglyId, false)

        } catch (e: Throwable) {
            e.printStackTrace()
        }

    }

    private fun initRouter() {
        try {
            Router.init(application, false)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun initGlobalConfig() {
        try {
            // isDebug is fixed to false, so the global debug flag and both log switches are turned
            // off.
            var isDebug: Boolean = false
            GlobalBuildConfig.DEBUG = isDebug
            LogUtil.setSwitch(isDebug)
            LogUtils.setEnable(isDebug)

            // Runs after the log switches are set, so any logging it does already follows them.
            ImDataLoadService.startLoadConfig(AppUtils.getContext(), null)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun initMMKV() {
        try {
            MMKVUtil.init(application)
            if (AppUtils.isInMainProcess(application)) {
                // Other processes of the app also reach this, so the check keeps the first-start
                // write to the main process.
                MMKVUtil.putBoolean("firststartapp", true)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * The jumpers that open screens for the app's links (SchemeManager picks one by the link's host).
     */
    private fun initScheme() {
        try {
            SchemeManager.register(AppSchemeJumper())
            SchemeManager.register(ImSchemeJumper())
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun initImageLoader() {
        try {
            OaImageLoader.init(application)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun initNetwork() {
        try {
            // Runs after MMKV and before initGlobalConfig, so the network module is ready when
            // config loading starts.
            OaNetworkManager.initNetworkModule(application, AppUtils.getHttpUa(), false, ThreadManager.getNetWorkExecutorService())
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun initIM() {
        try {
            // The IM database upgrade hook is initialised before IMProxy starts.
            IMDBUpgradeImp.getInstance().init()
            IMProxy.getInstance().init(application)

            // Inside the same try, so if either IM init call throws, the foreground/background
            // listener is never registered.
            registerAppBackground()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun initPush() {
        try {
            NotificationHelper.getInstance().init()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun initRTC() {
        // Not wrapped in try/catch, so an exception here aborts the rest of onCreate, including
        // initUnitApp's successor initXWeb.
        RTCManager.regist()
    }

    private fun initUnitApp() {
        // An empty list, so no custom items are passed to the mini-program menu action sheet.
        val menuActionSheetItemlist: MutableList<MenuActionSheetItem> = ArrayList()
        val mdc = DCSDKInitConfig.Builder()
            .setCapsule(true)
            .setMenuDefFontSize("16px")
            .setMenuDefFontColor("#ff00ff")
            .setMenuDefFontWeight("normal")
            .setMenuActionSheetItems(menuActionSheetItemlist)
            .setEnableBackground(false)
            .build()

        // Also unwrapped; the callback calls setUniAppCallBack whatever success reports, so it is
        // installed even when initialization fails.
        DCUniMPSDK.getInstance().initialize(this, mdc) { success ->
            LogUtil.e("crmUnimp", "onInitFinished-----------$success")

            AppModelProcess.setUniAppCallBack()
        }
    }

    private fun registerAppBackground() {
        AppFrontBackHelper.getInstance()
            .register(
                this,
                object : AppFrontBackHelper.OnAppStatusListener {
                    // Coming to the foreground resumes CoreManager, while going to the background
                    // sets its backstage flag to true.
                    override fun onFront() {
                        LogUtils.e("oaApplication", "onFront")
                        CoreManager.getInstance().onResume()
                    }

                    override fun onBack() {
                        LogUtils.e("oaApplication", "onBack")
                        CoreManager.appBackstage(true);
                    }
                })
    }
}
