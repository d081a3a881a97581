/*
 * Drives an account-and-password login screen. Clicks are throttled, the login button is enabled
 * only while both fields hold text, and saved credentials are restored when data is initialised. A
 * login tap checks the network and the base fragment's checkLogin, then hands both field strings
 * to the view model's accountLogin. On success, the entered credentials and the remember checkbox
 * state are passed to LoginAccountHelper.
 */
package com.rallerel.oa.login.ui.fragment

import android.content.Intent
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.view.View
import com.rallerel.oa.base.encrypt.DES302Util
import com.rallerel.oa.base.utils.ActivityUtil
import com.rallerel.oa.base.utils.LogUtil
import com.rallerel.oa.base.utils.MMKVUtil
import com.rallerel.oa.base.utils.NetworkUtil
import com.rallerel.oa.base.utils.ToastUtil
import com.rallerel.oa.login.R
import com.rallerel.oa.login.databinding.FragmentAccountLoginBinding
import com.rallerel.oa.login.ui.activity.ForgetPasswordActivity
import com.rallerel.oa.login.ui.activity.PrivacyPolicyActivity
import com.rallerel.oa.login.ui.inter.LoginTextWatcher
import com.rallerel.oa.login.util.LoginAccountHelper
import com.rallerel.oa.login.util.LoginSafeLoadHelper
import com.rallerel.oa.login.util.PassWordHelp
import com.rallerel.oa.login.util.isEmpty
import com.rallerel.oa.login.util.string

class AccountLoginFragment : LoginBaseFragment<FragmentAccountLoginBinding>(), LoginTextWatcher {
    /**
     * Flipped before switchPasswordVisibility reads it, so starting at false means the first eye
     * tap reveals the password.
     */
    var passwordIsVisible = false

    override fun initData() {
        super.initData()
        LoginSafeLoadHelper.safeLoad({ setLastCheckedPassword() })
    }

    /**
     * Runs [onClick] only if more than [minClickTime] ms passed since the last accepted click.
     */
    private inline fun View.onThrottleClick(minClickTime: Long = 500L, crossinline onClick: (View) -> Unit) {
        // Captured once per call, so each view keeps its own throttle time. Starting at 0 lets the
        // first click through; with clicks at 1000 and 1400 ms the second is dropped (400 is not
        // over 500), and one at 1600 ms runs.
        var lastTime = 0L
        setOnClickListener {
            // A zero or negative interval turns throttling off entirely.
            if (minClickTime <= 0L) {
                onClick(it)
                return@setOnClickListener
            }
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastTime > minClickTime) {
                onClick(it)
                lastTime = currentTimeMillis
            } else {
                // A rejected click is logged and leaves lastTime unchanged, so the window is
                // measured from the last accepted click.
                LogUtil.e("onClick", "\u70b9\u51fb\u8fc7\u5feb\uff0c\u53d6\u6d88\u89e6\u53d1")
            }
        }
    }

    override fun initListener() {
        super.initListener()
        binding.tvForgetPassword.onThrottleClick {
            activity?.let {
                ActivityUtil.startActivitySafely(it, Intent(it, ForgetPasswordActivity::class.java))
            }
        }
        binding.tvPrivacy.onThrottleClick {
            activity?.let { PrivacyPolicyActivity.startPrivacyPolicyActivity(it) }
        }
        binding.buttonLogin.onThrottleClick {
            // The second block dismisses the loading dialog if it is showing.
            LoginSafeLoadHelper.safeLoad({ login() }, {
                if (loadingDialog != null && loadingDialog?.isShowing == true) loadingDialog?.dismissLoading()
            })
        }
        binding.ivLoginEye.onThrottleClick {
            passwordIsVisible = !passwordIsVisible
            LoginSafeLoadHelper.safeLoad({ switchPasswordVisibility() })
        }
        binding.registerText.onThrottleClick {
            jumpRegister()
        }
        // Both fields share this fragment as their watcher, so any edit to either one re-checks
        // the button state.
        binding.etAccount.addTextChangedListener(this)
        binding.etPassword.addTextChangedListener(this)
    }

    override fun login() {
        // Runs before super.login(), so nothing in the base login step happens while offline.
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.showToastShort(resources.getString(R.string.login_no_network))
            return
        }
        super.login()
        // Only input that passes checkLogin reaches the view model, as the raw field strings.
        if (!checkLogin()) return
        mLoginViewModel.accountLogin(binding.etAccount.string(), binding.etPassword.string())
    }

    fun switchPasswordVisibility() {
        LoginSafeLoadHelper.safeLoad({
            if (passwordIsVisible) {
                binding.ivLoginEye.setImageResource(R.mipmap.icon_show_login_password)
                binding.etPassword.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            } else {
                binding.ivLoginEye.setImageResource(R.mipmap.icon_login_hide_password)
                binding.etPassword.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            // Puts the cursor at the end of the text after the input type change; null text gives
            // position 0.
            binding.etPassword.setSelection(binding.etPassword.text?.toString()?.length ?:0)

        })
    }

    override fun afterTextChanged(s: Editable?) {
        // The button is enabled only when neither field is empty.
        if (binding.etAccount.isEmpty() || binding.etPassword.isEmpty()) {
            binding.buttonLogin.setButtonEnable(false)
        } else {
            binding.buttonLogin.setButtonEnable(true)
        }
    }

    private fun setLastCheckedPassword() {
        // Defaults to false, so nothing is restored unless saving was recorded.
        val save: Boolean = MMKVUtil.getBoolean(PassWordHelp.getSaveKey(), false)
        if (!save) return
        // The checkbox is ticked even when the stored name or password turns out empty.
        binding.cbPassword.isChecked = true
        val userName: String = MMKVUtil.getString(PassWordHelp.getUserNameKey(), "")
        val password: String = MMKVUtil.getString(PassWordHelp.getPassWordKey(), "")
        // Both fields are filled only if both stored values are non-empty; otherwise they stay as
        // they are.
        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password)) {

            // The stored password is encrypted twice
            val decodeValue = DES302Util.decodeValue("REPLACE_WITH_DES3_KEY_24",
                DES302Util.decodeValue("REPLACE_WITH_DES3_KEY_24", password))
            // The stored password is decoded with the same key applied twice, so it must have been
            // encoded twice.
            binding.etAccount.setText(userName)
            binding.etAccount.setSelection(binding.etAccount.text?.length?:0)
            binding.etPassword.setText(decodeValue)
            binding.etPassword.setSelection(binding.etPassword.text?.length?:0)
            binding.buttonLogin.setButtonEnable(true)
        }
    }

    override fun loginSuccess() {
        // Uses the current field text and checkbox state, so the helper receives false if the box
        // was unticked before login; this runs before the base success handling.
        LoginAccountHelper.getHelper().savePassword(binding.etAccount.string(), binding.etPassword.string(), binding.cbPassword.isChecked)
        super.loginSuccess()
    }

}
