/*
 * Runs the SMS-code phone login screen. initData subscribes to the SMS LiveData, and initListener
 * attaches time-throttled click handlers plus text watchers, so both are expected to run before
 * the user interacts. A code request goes out through SmsViewModel, and the countdown starts only
 * when its LiveData emits. Login checks the network, calls the base login, passes checkLogin, and
 * then hands the account and code to mLoginViewModel.
 */
package com.rallerel.oa.login.ui.fragment

import android.text.Editable
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.rallerel.oa.base.utils.LogUtil
import com.rallerel.oa.base.utils.NetworkUtil
import com.rallerel.oa.base.utils.ToastUtil
import com.rallerel.oa.login.R
import com.rallerel.oa.login.databinding.FragmentPhoneLoginBinding
import com.rallerel.oa.login.ui.activity.PrivacyPolicyActivity
import com.rallerel.oa.login.ui.inter.LoginTextWatcher
import com.rallerel.oa.login.util.LoginSafeLoadHelper
import com.rallerel.oa.login.util.isEmpty
import com.rallerel.oa.login.util.string
import com.rallerel.oa.login.viewmodel.SmsViewModel

/**
 * 描述：手机号登录（短信验证码）
 */
class PhoneLoginFragment: LoginBaseFragment<FragmentPhoneLoginBinding>(), LoginTextWatcher {

    /**
     * Scoped to this fragment and created on first access, which happens in initData when the
     * observer is registered.
     */
    private val smsViewModel: SmsViewModel by lazy {
        ViewModelProvider(this).get(SmsViewModel::class.java)
    }
    override fun initData() {
        super.initData()
        // Uses the fragment as lifecycle owner. Each emitted value restarts the countdown, so a
        // click alone does not start it.
        smsViewModel.smsLiveData.observe(this) {
            binding.tvGetSmsCode.startCountDownTimer()
        }
    }

    override fun initListener() {
        super.initListener()
        // These locals are captured by the listener below and persist between clicks. A click is
        // accepted only if more than 500 ms have passed since the last accepted one. For example,
        // an accepted click at 1000 followed by one at 1400 is rejected, while one at 1501 passes.
        // Because the last time starts at 0, the first click always passes.
        var privacyLong = 500L // 默认间隔时长
        var privacyLastTime = 0L // 保存上次触发的时间
        binding.tvPrivacy.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (privacyLong <= 0) {
                    activity?.let { PrivacyPolicyActivity.startPrivacyPolicyActivity(it) }
                    return
                }
                val currentTime = System.currentTimeMillis() // 记录本次触发时间
                // 判断两次点击的间隔，如果小于，则认为是多次无效点击
                if (currentTime - privacyLastTime > privacyLong) {
                    activity?.let { PrivacyPolicyActivity.startPrivacyPolicyActivity(it) }
                    // Updated only on accepted clicks, so rejected clicks do not extend the
                    // window.
                    privacyLastTime = currentTime
                } else {
                    LogUtil.e("onClick", "点击过快，取消触发")
                }
            }
        })
        // Same throttle as the privacy link, with its own separate timestamp, so each button is
        // throttled independently.
        var loginLong = 500L // 默认间隔时长
        var loginLastTime = 0L // 保存上次触发的时间
        binding.buttonLogin.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (loginLong <= 0) {
                    LoginSafeLoadHelper.safeLoad({login()},{
                        if (loadingDialog?.isShowing == true) {
                            loadingDialog?.dismissLoading()
                        }
                    })
                    return
                }
                val currentTime = System.currentTimeMillis() // 记录本次触发时间
                // 判断两次点击的间隔，如果小于，则认为是多次无效点击
                if (currentTime - loginLastTime > loginLong) {
                    // The second block dismisses the loading dialog, but only when it is currently
                    // showing.
                    LoginSafeLoadHelper.safeLoad({login()},{
                        if (loadingDialog?.isShowing == true) {
                            loadingDialog?.dismissLoading()
                        }
                    })
                    loginLastTime = currentTime
                } else {
                    LogUtil.e("onClick", "点击过快，取消触发")
                }
            }
        })
        // Same throttle for requesting a code. Rejected clicks are only logged.
        var smsLong = 500L // 默认间隔时长
        var smsLastTime = 0L // 保存上次触发的时间
        binding.tvGetSmsCode.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (smsLong <= 0) {
                    LoginSafeLoadHelper.safeLoad({
                        binding.etPassword.requestFocus()
                        getSmsCode()
                    })
                    return
                }
                val currentTime = System.currentTimeMillis() // 记录本次触发时间
                // 判断两次点击的间隔，如果小于，则认为是多次无效点击
                if (currentTime - smsLastTime > smsLong) {
                    LoginSafeLoadHelper.safeLoad({
                        // Focus moves to the code field before the request is sent.
                        binding.etPassword.requestFocus()
                        getSmsCode()
                    })
                    smsLastTime = currentTime
                } else {
                    LogUtil.e("onClick", "点击过快，取消触发")
                }
            }
        })
        // Same 500 ms throttle, applied to opening registration.
        var registerLong = 500L // 默认间隔时长
        var registerLastTime = 0L // 保存上次触发的时间
        binding.registerText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (registerLong <= 0) {
                    jumpRegister()
                    return
                }
                val currentTime = System.currentTimeMillis() // 记录本次触发时间
                // 判断两次点击的间隔，如果小于，则认为是多次无效点击
                if (currentTime - registerLastTime > registerLong) {
                    jumpRegister()
                    registerLastTime = currentTime
                } else {
                    LogUtil.e("onClick", "点击过快，取消触发")
                }
            }
        })
        // The fragment watches both fields, so any edit in either one re-evaluates both buttons.
        binding.etAccount.addTextChangedListener(this)
        binding.etPassword.addTextChangedListener(this)
    }

    fun getSmsCode() {
        // Sends the account text as the number. The result comes back through smsLiveData.
        smsViewModel.getSmsCode(binding.etAccount.string())
    }

    override fun login() {
        // When offline, shows a toast and returns before the base login or checkLogin run.
        if (!NetworkUtil.isNetworkAvailable()){
            ToastUtil.showToastShort(resources.getString(R.string.login_no_network))
            return
        }
        super.login()
        // Runs after the base login; if it returns false, no request is made.
        if (!checkLogin()) return
        mLoginViewModel.phoneLogin(binding.etAccount.string(), binding.etPassword.string())
    }

    override fun afterTextChanged(s: Editable?) {
        // Login is enabled only when both fields are non-empty, while the code button needs only
        // the account field.
        if (!binding.etAccount.isEmpty() && !binding.etPassword.isEmpty()) {
            binding.buttonLogin.setButtonEnable(true)
        } else {
            binding.buttonLogin.setButtonEnable(false)
        }
        binding.tvGetSmsCode.setButtonEnable(!binding.etAccount.isEmpty())
    }
}
