/*
 * Sets up a gesture unlock pattern by having the user draw it twice. The first finished gesture is
 * stored as a digit string in firstPassword, and the next one is compared against it. On a match,
 * the pattern is saved in MMKV under a key built from the stored account name, PassWordHelp marks
 * gesture password as enabled, and the screen leaves through jumpMain. Lock9View callbacks run
 * inside LoginSafeLoadHelper.safeLoad. firstPassword is the only state shared between the draws,
 * and the restart button clears it.
 */
package com.rallerel.oa.login.ui.activity

import android.text.TextUtils
import android.view.View
import coil.load
import com.alibaba.android.arouter.launcher.ARouter
import com.rallerel.oa.base.BaseActivity
import com.rallerel.oa.base.utils.LogUtil
import com.rallerel.oa.base.utils.MMKVUtil
import com.rallerel.oa.base.utils.ToastUtil
import com.rallerel.oa.base.utils.Util
import com.rallerel.oa.login.R
import com.rallerel.oa.login.constant.LoginConstants
import com.rallerel.oa.login.databinding.ActivityGesturesPasswordBinding
import com.rallerel.oa.login.util.LoginAccountHelper
import com.rallerel.oa.login.util.LoginSafeLoadHelper
import com.rallerel.oa.login.util.PassWordHelp
import com.rallerel.oa.login.util.getString as getLoginString
import com.takwolf.android.lock9.Lock9View

class GesturePasswordActivity : BaseActivity<ActivityGesturesPasswordBinding>(), Lock9View.GestureCallback {

    /**
     * Holds the first accepted pattern as concatenated node numbers. While it is null or empty,
     * the next finished gesture counts as the first draw; otherwise it counts as the confirmation.
     */
    private var firstPassword: String? = null


    override fun initData() {
        super.initData()
        LoginAccountHelper.getHelper().loginInfo?.let {
            // The avatar is loaded only when login info exists; both the placeholder and the error
            // image are the default head icon.
            binding.ivPhoto.load(Util.getAvatarUrl(it.uid)) {
                placeholder(R.drawable.default_head_icon)
                error(R.drawable.default_head_icon)
            }
        }
    }

    override fun initListener() {
        super.initListener()
        binding.layoutTitle.tvRight.text = getLoginString(R.string.login_gestures_password_skip)
        binding.layoutTitle.tvRight.visibility = View.VISIBLE
        // Ignore clicks within 500 ms of the last accepted one
        var lastSkipClickTime = 0L
        // Skipping sets "is_skip_gestures" and leaves without saving any pattern. The timestamp
        // lives in the closure and starts at 0, so the first click always passes.
        binding.layoutTitle.tvRight.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastSkipClickTime > 500L) {
                MMKVUtil.putBoolean("is_skip_gestures", true)
                jumpMain()
                lastSkipClickTime = currentTimeMillis
            } else {
                LogUtil.e("onClick", "点击过快，取消触发")
            }
        }
        binding.layoutTitle.ivLoginBack.setOnClickListener { finish() }
        binding.lock9View.setGestureCallback(this)
        // This timestamp is separate from the skip one, so a skip click does not debounce a
        // restart click or the other way round.
        var lastRestartClickTime = 0L
        binding.tvRestartDraw.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastRestartClickTime > 500L) {
                // Clearing firstPassword makes the next finished gesture count as a first draw
                // again.
                firstPassword = null
                binding.tvErrorHint.text = ""
                binding.tvRestartDraw.visibility = View.GONE
                lastRestartClickTime = currentTimeMillis
            } else {
                LogUtil.e("onClick", "点击过快，取消触发")
            }
        }
    }


    /**
     * Gives a live hint while drawing. With 2 nodes connected, the hint asks for 4 - 2 = 2 more;
     * at 4 or more, the hint is cleared.
     */
    override fun onNodeConnected(numbers: IntArray) {
        LoginSafeLoadHelper.safeLoad {
            val size = numbers.size
            if (size < 4) {
                binding.tvErrorHint.text = getString(R.string.login_new_connect_dot, 4 - size)
            } else {
                binding.tvErrorHint.text = ""
            }
        }
    }

    override fun onGestureFinished(numbers: IntArray) {
        LoginSafeLoadHelper.safeLoad {
            // TextUtils.isEmpty treats null and "" alike, so both route to firstDraw.
            if (TextUtils.isEmpty(firstPassword)) {
                firstDraw(numbers)
            } else {
                secondDraw(numbers)
            }
        }
    }

    private fun secondDraw(numbers: IntArray) {
        val builder = StringBuilder()
        for (index in numbers) {
            builder.append(index)
        }
        // The minimum is checked on the built string's length, not on numbers.size. For example,
        // nodes [1,2,3,6] give "1236", with length 4.
        if (builder.length < 4) {//如果没有完成4位
            ToastUtil.showToastShort(getLoginString(R.string.login_new_connect_4_dot))
            binding.tvErrorHint.text = getLoginString(R.string.login_draw_unlock_pattern)
            return
        }
        // The match is an exact string comparison. On a mismatch, firstPassword is kept, so the
        // user can redraw the confirmation or tap restart to begin again.
        if (TextUtils.equals(builder.toString(), firstPassword.toString())) {
            val userName = MMKVUtil.getString(LoginConstants.GesturesPassword.LOGIN_ACCOUNT, "")
            // The pattern is stored per account: the key is the saved login account name followed
            // by the SIGN_PASSWORD suffix.
            MMKVUtil.putString(userName + LoginConstants.GesturesPassword.SIGN_PASSWORD, builder.toString())
            PassWordHelp.saveGesturePassword(true)
            jumpMain()
        } else {
            binding.tvErrorHint.text = getLoginString(R.string.login_password_error)
        }
    }

    /**
     * After login the main screen follows; opened from settings it returns there. Finishing keeps
     * this screen out of the back stack.
     */
    private fun jumpMain() {
        if (intent.getBooleanExtra("isfromlogin", false)) ARouter.getInstance().build("/app/MainActivity").navigation()
        finish()
    }

    private fun firstDraw(numbers: IntArray) {
        val builder = StringBuilder()
        for (index in numbers) {
            builder.append(index)
        }
        if (builder.length < 4) {//如果没有完成4位
            ToastUtil.showToastShort(getLoginString(R.string.login_new_connect_4_dot))
            binding.tvErrorHint.text = getLoginString(R.string.login_draw_unlock_pattern)
            return
        }
        // The first draw is accepted only after the length check, and the restart button is shown
        // so the user can discard it.
        firstPassword = builder.toString()
        binding.tvErrorHint.text = getLoginString(R.string.login_draw_two)
        binding.tvRestartDraw.visibility = View.VISIBLE
    }
}
