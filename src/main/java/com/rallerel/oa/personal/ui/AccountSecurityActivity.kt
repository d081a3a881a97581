/*
 * Account security screen that links to the forgot-password and change-password flows and toggles
 * gesture sign-in. The gesture flag lives in MMKV under a key built from the stored login account
 * plus the IS_SIGN_OPEN suffix. Turning the switch on only opens the draw-password screen, and
 * onResume re-reads the stored flag, so the switch shows whatever that screen saved.
 */
package com.rallerel.oa.personal.ui

import android.os.Bundle
import com.rallerel.oa.base.BaseActivity
import com.rallerel.oa.base.utils.MMKVUtil
import com.rallerel.oa.base.utils.VibrateUtil
import com.rallerel.oa.databinding.ActivityAccountSecurityLayoutBinding
import com.rallerel.oa.login.constant.LoginConstants
import com.rallerel.oa.loginapi.LoginEntrance

class AccountSecurityActivity : BaseActivity<ActivityAccountSecurityLayoutBinding>() {
    /**
     * Read once when the activity is constructed, so the key follows the account saved at that
     * moment.
     */
    private val mKeyAccount = MMKVUtil.getString(LoginConstants.GesturesPassword.LOGIN_ACCOUNT, "")
    private val mPassword = MMKVUtil.getString("loginpassward", "")

    override fun onInitializeUI(savedInstanceState: Bundle?) {
        super.onInitializeUI(savedInstanceState)
        binding.run {
            back.setOnClickListener { onBackPressed() }
        }
    }

    override fun initListener() {
        super.initListener()
        binding.run {
            forgetPasswordRl.setOnClickListener {
                LoginEntrance.openForgetPasswordActivity(this@AccountSecurityActivity)
            }
            modifyPasswordRl.setOnClickListener {
                LoginEntrance.openUpdatePasswordActivity(this@AccountSecurityActivity)
            }

            gestureSwitch.setOnClickListener {
                VibrateUtil.vibrate(this@AccountSecurityActivity, 50L)
                // isChecked already holds the new state here, because a compound button toggles
                // before its click listener runs.
                if (gestureSwitch.isChecked) {
                    LoginEntrance.openDrawPasswordActivity(this@AccountSecurityActivity)
                } else {
                    // Turning off clears the flag right away, while turning on stores nothing in
                    // this screen.
                    MMKVUtil.putBoolean(mKeyAccount + LoginConstants.GesturesPassword.IS_SIGN_OPEN, false)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Also runs on return from the draw-password screen, so if nothing was saved there the
        // switch falls back to off.
        binding.gestureSwitch.isChecked = MMKVUtil.getBoolean(mKeyAccount + LoginConstants.GesturesPassword.IS_SIGN_OPEN, false)
    }
}
