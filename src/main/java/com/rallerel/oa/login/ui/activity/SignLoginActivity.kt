/*
 * Serves as a gesture-pattern unlock screen. It shows the stored user's avatar and checks each
 * drawn pattern against a pattern saved in MMKV. A match opens the main screen. Lock9View reports
 * progress and completion through the two GestureCallback methods, which only update the hint or
 * navigate. Because the callback is registered in initListener, drawing does nothing before that
 * runs. The right-side title action abandons the pattern: it logs out, clears the saved pattern
 * and returns to login.
 */
package com.rallerel.oa.login.ui.activity

import android.text.TextUtils
import android.view.View
import coil.load
import coil.transform.RoundedCornersTransformation
import com.alibaba.android.arouter.launcher.ARouter
import com.rallerel.oa.base.BaseActivity
import com.rallerel.oa.base.utils.LogUtil
import com.rallerel.oa.base.utils.MMKVUtil
import com.rallerel.oa.base.utils.ToastUtil
import com.rallerel.oa.base.utils.Util
import com.rallerel.oa.imlib.helper.IMLoginHelper
import com.rallerel.oa.login.R
import com.rallerel.oa.login.constant.LoginConstants
import com.rallerel.oa.login.databinding.ActivityGesturesPasswordBinding
import com.rallerel.oa.login.util.LoginAccountHelper
import com.rallerel.oa.login.util.LoginSafeLoadHelper
import com.rallerel.oa.login.util.PassWordHelp
import com.rallerel.oa.login.util.getString
import com.takwolf.android.lock9.Lock9View

class SignLoginActivity :BaseActivity<ActivityGesturesPasswordBinding>() , Lock9View.GestureCallback {

    override fun initData() {
        super.initData()
        // The avatar is requested only when loginInfo is non-null; the placeholder covers loading
        // and the error drawable covers a failed request.
        LoginAccountHelper.helper.loginInfo?.let {
            binding.ivPhoto.load(Util.getAvatarUrl(it.uid)) {
                placeholder(R.drawable.default_head_icon)
                error(R.drawable.default_head_icon)
                transformations(RoundedCornersTransformation(this@SignLoginActivity.resources.getDimension(R.dimen.dp_15)))
            }
        }
    }

    override fun initListener() {
        super.initListener()

        LoginSafeLoadHelper.safeLoad {
            binding.layoutTitle.ivLoginBack.visibility = View.GONE

            binding.layoutTitle.tvRight.text = getString(R.string.login_forget_gestures_password)
            binding.layoutTitle.tvRight.visibility = View.VISIBLE

            // Ignore clicks that come within 500 ms of the last accepted one
            var lastTime = 0L
            binding.layoutTitle.tvRight.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastTime > 500L) {
                    IMLoginHelper.logout()

                    ARouter.getInstance().build("/login/LoginActivity").navigation()

                    PassWordHelp.clearGesturePassword()
                    LoginAccountHelper.getHelper().logout()

                    // lastTime is updated only after an accepted click, so rejected clicks never
                    // push the 500 ms window forward.
                    finish()
                    lastTime = currentTimeMillis
                } else {
                    LogUtil.e("onClick", "点击过快，取消触发")
                }
            }

            binding.layoutTitle.ivLoginBack.setOnClickListener {
                finish()
            }
            binding.lock9View.setGestureCallback(this)

        }

    }

    override fun onNodeConnected(numbers: IntArray) {
        LoginSafeLoadHelper.safeLoad {
            val length = numbers.size
            // With fewer than 4 nodes the hint says how many more are needed, e.g. 2 connected
            // nodes give 4 - 2 = 2.
            if (length < 4) {
                binding.tvErrorHint.text = getString(R.string.login_new_connect_dot, 4 - length)
            } else {
                binding.tvErrorHint.text = ""
            }
        }
    }

    override fun onGestureFinished(numbers: IntArray) {
        LoginSafeLoadHelper.safeLoad {
            // Node numbers are joined in drawing order, e.g. 1, 5, 9, 6 becomes "1596", the form
            // compared with the stored value.
            val stringBuilder = StringBuilder()
            for (number in numbers) {
                stringBuilder.append(number)
            }
            if (stringBuilder.length < 4) {
                ToastUtil.showToastShort(getString(R.string.login_new_connect_4_dot))
                binding.tvErrorHint.text=getString(R.string.login_draw_unlock_pattern)
            } else if (TextUtils.equals(MMKVUtil.getString(MMKVUtil.getString(LoginConstants.GesturesPassword.LOGIN_ACCOUNT, "") + LoginConstants.GesturesPassword.SIGN_PASSWORD, ""), stringBuilder.toString())) {
                // Clears the firststartapp flag before opening the main screen, and finish() keeps
                // Back from returning here.
                MMKVUtil.putBoolean("firststartapp", false)
                ARouter.getInstance().build("/app/MainActivity").navigation()
                finish()
            } else
                binding.tvErrorHint.text = getString(R.string.login_password_error)
        }
    }


}
