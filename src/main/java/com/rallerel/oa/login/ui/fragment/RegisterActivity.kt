/*
 * Drives a registration screen that gathers phone number, SMS code, password, repeated password
 * and invite code, then submits them through view models. Every field shares one text watcher,
 * which turns the SMS and register buttons on or off after each edit. A tap on register checks
 * privacy consent and that both passwords match, shows a loading dialog, then calls the register
 * view model; its live data hides the dialog and either opens the login screen or shows an error
 * toast. Clicks pass through a throttle so taps close together run only once.
 */
package com.rallerel.oa.login.ui.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.rallerel.oa.base.BaseActivity
import com.rallerel.oa.base.utils.LogUtil
import com.rallerel.oa.base.utils.ToastUtil
import com.rallerel.oa.login.R
import com.rallerel.oa.login.databinding.ActivityRegisterLayoutBinding
import com.rallerel.oa.login.dialog.PrivacyTipsDialog
import com.rallerel.oa.login.ui.activity.LoginActivity
import com.rallerel.oa.login.ui.inter.LoginTextWatcher
import com.rallerel.oa.login.viewmodel.RegisterViewModel
import com.rallerel.oa.login.viewmodel.SmsViewModel
import com.rallerel.oa.ui.widget.dialog.LoadingDialog

/**
 * Click listener that ignores clicks arriving within [minClickTime] ms of the last handled one.
 */
private inline fun View.onThrottleClick(minClickTime: Long = 500L, crossinline block: (View) -> Unit) {
    // Each call keeps its own lastTime, so every view is throttled separately; starting at 0 means
    // the first click always gets through.
    var lastTime = 0L
    setOnClickListener {
        // A zero or negative interval turns throttling off and every click runs.
        if (minClickTime <= 0L) {
            block(it)
            return@setOnClickListener
        }
        val currentTimeMillis = System.currentTimeMillis()
        // Strict comparison: with the default 500, clicks at 1000 and 1400 ms run only the first,
        // a click at 1600 runs again, and one exactly 500 ms after the last is dropped.
        if (currentTimeMillis - lastTime > minClickTime) {
            block(it)
            lastTime = currentTimeMillis
        } else {
            LogUtil.e("onClick", "\u70b9\u51fb\u8fc7\u5feb\uff0c\u53d6\u6d88\u89e6\u53d1")
        }
    }
}

class RegisterActivity: BaseActivity<ActivityRegisterLayoutBinding>(), LoginTextWatcher {
    /**
     * Created on first use and reused for every submission.
     */
    private val mLoadingDialog: LoadingDialog by lazy {
        LoadingDialog(this)
    }


    /**
     * Made on first need and kept for later prompts.
     */
    private var privacyTipsDialog: PrivacyTipsDialog? = null

    /**
     * Provided by ViewModelProvider scoped to this activity, so the same instance survives
     * configuration changes.
     */
    private val mSmsViewModel: SmsViewModel by lazy {
        ViewModelProvider(this).get(SmsViewModel::class.java)
    }

    private val mRegisterViewModel: RegisterViewModel by lazy {
        ViewModelProvider(this).get(RegisterViewModel::class.java)
    }

    override fun onInitializeUI(savedInstanceState: Bundle?) {
        super.onInitializeUI(savedInstanceState)
        // All five inputs share this watcher, so any edit re-evaluates both buttons in
        // afterTextChanged.
        getBinding().phoneNumEt.addTextChangedListener(this)
        getBinding().inviteNumEt.addTextChangedListener(this)
        getBinding().verifyNumEt.addTextChangedListener(this)
        getBinding().passwordNumEt.addTextChangedListener(this)
        getBinding().passwordNumAgainEt.addTextChangedListener(this)

        getBinding().back.onThrottleClick {
            onBackPressed()
        }

        getBinding().tvGetSmsCode.onThrottleClick {
            getBinding().verifyNumEt.requestFocus()
            getSmsCode()
        }
        getBinding().buttonRegister.onThrottleClick {
            register()
        }

        getBinding().loginButton.onThrottleClick {
            onBackPressed()
        }
    }

    override fun initData() {
        super.initData()
        // Every emission restarts the countdown on the SMS button, whatever the payload.
        mSmsViewModel.smsLiveData.observe(this) {
            getBinding().tvGetSmsCode.startCountDownTimer()
        }
        mRegisterViewModel.mRegisterLiveData.observe(this) { registerBean ->
            mLoadingDialog.dismissLoading()
            registerBean?.let {
                // Only code 0 counts as success; it opens login with an empty bundle and closes
                // this screen.
                if (it.code == 0) {
                    ToastUtil.showToastShort(R.string.login_register_success)
                    val bundle = Bundle()
                    LoginActivity.startLoginActivity(this, bundle)
                    finish()
                } else {
                    // Falls back to a generic failure message when the server message is empty.
                    if (TextUtils.isEmpty(it.msg)) {
                        ToastUtil.showToastShort(R.string.login_register_failed)
                    } else {
                        ToastUtil.showToastShort(it.msg)
                    }

                }
            }
        }
    }

    fun register() {
        // Validation runs before the loading dialog appears, so a failed check never leaves it
        // showing.
        if (!checkRegister()) {
            return
        }
        mLoadingDialog.showLoading()
        doRegister()
    }

    private fun doRegister() {
        // Arguments go in the order phone, SMS code, password, invite code.
        mRegisterViewModel.register(
            getBinding().phoneNumEt.text.toString(),
            getBinding().verifyNumEt.text.toString(),
            getBinding().passwordNumEt.text.toString(),
            getBinding().inviteNumEt.text.toString()
        )
    }

    private fun checkRegister(): Boolean {
        // Consent is checked before the passwords, so a user without consent sees only the privacy
        // prompt.
        if (!getBinding().cbAgreePrivacy.isChecked) {
            showPrivacyTipsDialog()
            return false
        }
        val password = getBinding().passwordNumEt.text.toString()
        val passwordAgain = getBinding().passwordNumAgainEt.text.toString()
        if (!TextUtils.equals(password, passwordAgain)) {
            ToastUtil.showToastShort(R.string.login_password_is_not_same)
            return false
        }
        return true
    }

    private fun showPrivacyTipsDialog(){
        if (privacyTipsDialog == null) {
            privacyTipsDialog = PrivacyTipsDialog(this)
        }
        // The listener is set again on every show; confirming ticks the box and calls register
        // again, which now gets past the consent check.
        privacyTipsDialog?.onDialogCLickListener = (object : PrivacyTipsDialog.OnDialogCLickListener {
            override fun onClick(v: View) {
                getBinding().cbAgreePrivacy.isChecked = true
                register()
            }
        })
        // An already visible dialog is dismissed and shown again rather than stacked.
        if (privacyTipsDialog?.isShowing == true) {
            privacyTipsDialog?.dismiss()
        }
        privacyTipsDialog?.show()
    }

    fun getSmsCode() {
        mSmsViewModel.getSmsCode(getBinding().phoneNumEt.text.toString(), getBinding().inviteNumEt.text.toString())
    }

    override fun afterTextChanged(s: Editable?) {
        super.afterTextChanged(s)
        // The SMS button is enabled only when the phone field holds exactly 11 characters.
        if (checkInput(getBinding().phoneNumEt.text.toString(), 11)) {
            getBinding().tvGetSmsCode.setButtonEnable(true)
        } else {
            getBinding().tvGetSmsCode.setButtonEnable(false)
        }
        // Register is enabled only if the phone has 11 characters, the code has 6, both passwords
        // have at least 8 and the invite code is non-empty; a 10-character phone disables it.
        if (checkInput(getBinding().phoneNumEt.text.toString(),
                11) && checkInput(getBinding().verifyNumEt.text.toString(), 6) && checkPasswordLength(getBinding().passwordNumEt.text.toString())
            && checkPasswordLength(getBinding().passwordNumAgainEt.text.toString()) && !TextUtils.isEmpty(getBinding().inviteNumEt.text.toString())) {
            getBinding().buttonRegister.setButtonEnable(true)
        } else {
            getBinding().buttonRegister.setButtonEnable(false)
        }
    }

    private fun checkInput(s: String?, length: Int): Boolean {
        if (s == null) {
            return false
        }
        val inputLength = s.length
        // Exact match only: a 12-character input fails just as a 10-character one does.
        return inputLength == length;
    }

    private fun checkPasswordLength(s: String?): Boolean {
        if (s == null) {
            return false
        }
        // Minimum only, with no upper limit: a 7-character password returns false and an
        // 8-character one returns true.
        return s.length >= 8;
    }
}
