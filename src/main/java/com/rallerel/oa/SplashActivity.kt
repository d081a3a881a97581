/*
 * Decides where a launch goes and shows an optional splash panel on the way. initData first seeds
 * a one-entry server list into MMKV on the first run, then checks the stored login state. That
 * check either opens the login route, opens the gesture-password screen, or goes to MainActivity,
 * directly or after a panel that counts days since joining. The panel moves on after 2500 ms
 * through a main-looper handler, or earlier on a tap. jumpMainActivity clears that handler's queue
 * first, so the timer and the tap cannot both launch MainActivity.
 */
package com.rallerel.oa

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.rallerel.oa.base.BaseActivity
import com.rallerel.oa.base.utils.AppUtils
import com.rallerel.oa.base.utils.LogUtils
import com.rallerel.oa.base.utils.MMKVUtil
import com.rallerel.oa.base.utils.ServerHostUtil
import com.rallerel.oa.base.utils.TimeUtils
import com.rallerel.oa.databinding.ActivitySplashBinding
import com.rallerel.oa.login.model.ServerEntity
import com.rallerel.oa.login.ui.activity.SignLoginActivity
import com.rallerel.oa.login.util.LoginAccountHelper
import com.rallerel.oa.login.util.PassWordHelp
import com.rallerel.oa.loginapi.model.ContractBean
import com.rallerel.oa.main.MainActivity
import java.util.Date

class SplashActivity : BaseActivity<ActivitySplashBinding>() {

    /**
     * Message codes understood by mHandler.
     */
    companion object MsgConstants {
        const val MSG_JUMP_OUT = 1
    }

    /**
     * Created lazily on the main looper, so the delayed jump runs on the UI thread and only the
     * MSG_JUMP_OUT code acts.
     */
    private val mHandler by lazy {
        object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    MSG_JUMP_OUT -> {
                        jumpMainActivity()
                    }

                    else -> {

                    }
                }
            }
        }
    }

    override fun onInitializeUI(savedInstanceState: Bundle?) {
        super.onInitializeUI(savedInstanceState)
        setTranslucentStatusBar()
        changeFullScreen()
    }

    /**
     * ORs the immersive flags into the current visibility bits, so bits already set stay set; any
     * exception is printed and the screen stays as it was.
     */
    private fun changeFullScreen() {
        try {
            val decorView: View = window.decorView
            var flag = decorView.systemUiVisibility
            flag = flag or View.SYSTEM_UI_FLAG_FULLSCREEN
            flag = flag or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            flag = flag or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            flag = flag or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            flag = flag or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            decorView.systemUiVisibility = flag
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * initDefaultUrl must run before the login check so a server address is stored before any
     * screen opens. A false result means isGoToLoginActivity has already navigated or scheduled
     * navigation itself.
     */
    override fun initData() {
        initDefaultUrl()
        if (!isGoToLoginActivity()) return
        LogUtils.e("SplashActivity", " go  to login activity")
        ARouter.getInstance().build("/login/LoginActivity").navigation()
        finish()
    }

    private fun initDefaultUrl() {
        // Defaults to true, so only a launch that has never written the key seeds the list.
        val isJustFirst = MMKVUtil.getBoolean("defaulturijustfirst", true)
        if (!isJustFirst) {
            return
        }
        // Builds one server entry on port 443, marked checked and chosen at position 0, and stores
        // it as JSON.
        val serverEntity = ServerEntity()
        val serverbeans = ArrayList<ServerEntity.Serverbean>()
        val serverbean = ServerEntity.Serverbean()
        serverbean.port = ("443")
        serverbean.serverAddress = ServerHostUtil.getDefaultServerAddress()
        serverbean.isChecked = true
        serverbeans.add(serverbean)
        serverEntity.serverbeans = (serverbeans)
        serverEntity.choosedPosition = (0)
        val userinfoStr = Gson().toJson(serverEntity)
        MMKVUtil.putString("serveraddress", userinfoStr)
        // Cleared after writing, so later launches never overwrite the stored list.
        MMKVUtil.putBoolean("defaulturijustfirst", false)
        ServerHostUtil.saveServerUrl(ServerHostUtil.getHost())
    }

    /**
     * 判断是否跳转到登录页面
     */
    private fun isGoToLoginActivity(): Boolean {
        // If the token, the username or the success flag is missing, the login screen is needed
        // and the method returns true.
        val token = MMKVUtil.getString("oatoken", "")
        val name = MMKVUtil.getString("username", "")
        val hasLogin = MMKVUtil.getBoolean("loginsucucess", false)
        if (TextUtils.isEmpty(token) || !hasLogin || TextUtils.isEmpty(name)) {
            return true
        }
        // Defaults to 1 (not guest); any value other than 1 or 2 leaves the guest setting
        // unchanged.
        val is_guest = MMKVUtil.getInt("is_guest", 1)
        when (is_guest) {
            1 -> {
                AppUtils.setGuestVersion(false)
            }

            2 -> {
                AppUtils.setGuestVersion(true)
            }
        }
        MMKVUtil.putBoolean("islogined", true)
        val isfirststart = MMKVUtil.getBoolean("firststartapp", true)
        //启动手势密码
        if (isfirststart && PassWordHelp.getGesturePassword()) {
            // This path leaves firststartapp true, so the flag is cleared only on a launch where
            // the gesture screen is skipped.
            val intent = Intent()
            intent.setClass(this@SplashActivity, SignLoginActivity::class.java)
            startActivity(intent)
            finish()
            return false
        } else {
            MMKVUtil.putBoolean("firststartapp", false)
        }
        // Shared content skips the splash panel.
        if (getIntent() != null && intent.action == Intent.ACTION_SEND) {
            jumpMainActivity()
            return false
        }
        val contractBean = LoginAccountHelper.getHelper().loginInfo
        if (contractBean != null) {
            showSplashInfoView(contractBean)
        } else {
            jumpMainActivity()
        }
        // Every path below the login checks returns false because navigation has already started
        // or been scheduled.
        return false
    }

    private fun showSplashInfoView(it: ContractBean) {
        // Both instants are in seconds and are multiplied by 1000, formatted with TimeUtils and
        // parsed back with s_format, and only then subtracted.
        val oatime = TimeUtils.sk_time_current_time_double()
        val oaformat1 = TimeUtils.s_long_2_str((oatime * 1000).toLong())
        var useTimeLong: Long
        var entryTimeStamp: Long
        // request_time is used when it is non-zero; otherwise time is used.
        if (it.request_time != 0L) {
            useTimeLong = (it.request_time).toLong()
            val oaformat2: String = TimeUtils.s_long_2_str(useTimeLong * 1000)
            val useTime: Date =
                TimeUtils.s_format.parse(oaformat1)
            val entryTime: Date =
                TimeUtils.s_format.parse(oaformat2)
            // Integer division by one day's milliseconds drops partial days: a gap of 3 days 5
            // hours gives 3. A start in the future would give a negative value, which is raised to
            // 0.
            entryTimeStamp = (useTime.time - entryTime.time) / (1000 * 60 * 60 * 24)
            if (entryTimeStamp < 0) {
                entryTimeStamp = 0
            }
        } else {
            useTimeLong = (it.time).toLong()
            val oaformat2: String = TimeUtils.s_long_2_str(useTimeLong * 1000)
            val useTime: Date =
                TimeUtils.s_format.parse(oaformat1)
            val entryTime: Date =
                TimeUtils.s_format.parse(oaformat2)
            entryTimeStamp =
                (useTime.time - entryTime.time) / (1000 * 60 * 60 * 24)
            if (entryTimeStamp < 0) {
                entryTimeStamp = 0
            }
        }

        val day = TimeUtils.isDaytime(this)

        try {
            val joinDays = it.join_days
            // A numeric join_days gets the elapsed days added, so "10" plus 3 shows "13". Text
            // that is not a number lands in the catch and is shown as stored.
            binding.tvJoinDay.text = "" + (joinDays.toInt() + entryTimeStamp)
        } catch (e: Exception) {
            binding.tvJoinDay.text = it.join_days
        }

        if (day) {
            binding.ivSplash.setImageResource(R.drawable.bg_splash_day)
        } else {
            binding.ivSplash.setImageResource(R.drawable.bg_splash_night)

        }
        binding.groupSplashInfo.visibility = View.VISIBLE

        // Auto-advances after 2500 ms unless the skip text is tapped first; both paths end in
        // jumpMainActivity.
        mHandler.sendEmptyMessageDelayed(MSG_JUMP_OUT, 2500)
        binding.tvJumpOut.setOnClickListener {
            jumpMainActivity()
        }

        // Guest accounts hide the join-day count and both tip texts.
        binding.tvTipOne.visibility = if (AppUtils.isGuestVersion()) View.GONE else View.VISIBLE
        binding.tvJoinDay.visibility = if (AppUtils.isGuestVersion()) View.GONE else View.VISIBLE
        binding.tvTipTwo.visibility = if (AppUtils.isGuestVersion()) View.GONE else View.VISIBLE
    }


    /**
     * 跳转到主页面
     */

    fun jumpMainActivity() {
        // Drops any pending MSG_JUMP_OUT, so a tap before the timer fires launches MainActivity
        // only once.
        mHandler.removeCallbacksAndMessages(null)
        val action = intent?.action
        // The original share or link intent is reused so its extras and link reach MainActivity.
        if (action != null && (action == Intent.ACTION_SEND || action == Intent.ACTION_VIEW)) {
            intent.setClass(this@SplashActivity, MainActivity::class.java)
            startActivity(intent)
            finish()
        } else {
            // Other launches get a fresh intent, so no other action reaches MainActivity.
            val intent = Intent()
            intent.setClass(this@SplashActivity, MainActivity::class.java)
            // The chat of a tapped notification (NotificationTempActivity) rides along.
            getIntent()?.extras?.let { intent.putExtras(it) }
            startActivity(intent)
            finish()
        }
    }
    /**
     * Clears the delayed jump so the handler cannot start MainActivity after this activity is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        mHandler.removeCallbacksAndMessages(null)
    }

}
