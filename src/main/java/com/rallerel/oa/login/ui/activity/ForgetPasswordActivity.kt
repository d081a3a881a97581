/*
 * Screen for resetting a forgotten password. On start it requests an image verification code and
 * shows the decoded picture. That response's code key, the typed image text and the account are
 * sent to request an SMS code. Text watchers enable the SMS and submit buttons only when their
 * required fields are filled. Submitting sends the account, both new-password fields and the SMS
 * code; a true result logs the user out and reopens the login screen on a fresh task.
 */
package com.rallerel.oa.login.ui.activity

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Editable
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.rallerel.oa.base.BaseActivity
import com.rallerel.oa.base.utils.Base64
import com.rallerel.oa.base.utils.LogUtil
import com.rallerel.oa.base.utils.MMKVUtil
import com.rallerel.oa.base.utils.ToastUtil
import com.rallerel.oa.login.R
import com.rallerel.oa.login.databinding.ActivityForgetPasswordBinding
import com.rallerel.oa.login.ui.inter.LoginTextWatcher
import com.rallerel.oa.login.util.LoginAccountHelper
import com.rallerel.oa.login.util.LoginSafeLoadHelper
import com.rallerel.oa.login.util.isEmpty
import com.rallerel.oa.login.util.string
import com.rallerel.oa.login.viewmodel.ImageTextVerifyViewModel
import com.rallerel.oa.login.viewmodel.PasswordViewModel
import com.rallerel.oa.login.viewmodel.SmsViewModel
import com.rallerel.oa.loginapi.model.ImageTextVerifyEntity

/**
 * 重置密码界面
 */
class ForgetPasswordActivity : BaseActivity<ActivityForgetPasswordBinding>(), LoginTextWatcher{

    /**
     * Lazy, so each view model is created from this activity's ViewModelProvider on first use.
     */
    private val passwordViewModel by lazy {
        ViewModelProvider(this).get(PasswordViewModel::class.java)
    }
    private val smsViewModel by lazy {
        ViewModelProvider(this).get(SmsViewModel::class.java)
    }
    /*解决快速点击获取图片验证码问题*/
    internal var mRequesting = false
    /**
     * Latest image verification response. Its data.code_key goes with the SMS request, so it stays
     * null until the first image loads and a null key is sent before then.
     */
    private var mImageTextVerifyEntity: ImageTextVerifyEntity? = null
    private val mImageTextVerifyViewModel by lazy {
        ViewModelProvider(this).get(ImageTextVerifyViewModel::class.java)
    }

    override fun onInitializeUI(savedInstanceState: Bundle?) {
        super.onInitializeUI(savedInstanceState)
        binding.layoutTitle.tvTitle.text = com.rallerel.oa.login.util.getString(R.string.login_forget_password1)
    }

    override fun initListener() {
        super.initListener()
        binding.layoutTitle.ivLoginBack.setOnClickListener {
            finish()
        }
        // 点击间隔不足 500ms 时忽略
        var submitLastTime = 0L
        // submitLastTime is captured by this listener alone, so each button throttles on its own.
        // With clicks at 1000 and 1400 ms, the 400 ms gap is ≤ 500, so the second click is ignored
        // and the stamp stays at 1000. A third click at 1600 then passes.
        binding.buttonSubmit.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - submitLastTime > 500L) {
                LoginSafeLoadHelper.safeLoad {
                    submit()
                }
                submitLastTime = currentTimeMillis
            } else {
                LogUtil.e("onClick", "\u70b9\u51fb\u8fc7\u5feb\uff0c\u53d6\u6d88\u89e6\u53d1")
            }
        }
        var smsCodeLastTime = 0L
        binding.tvGetSmsCode.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - smsCodeLastTime > 500L) {
                LoginSafeLoadHelper.safeLoad {
                    getSmsCode()
                }
                smsCodeLastTime = currentTimeMillis
            } else {
                LogUtil.e("onClick", "\u70b9\u51fb\u8fc7\u5feb\uff0c\u53d6\u6d88\u89e6\u53d1")
            }
        }
        var imageVerifyLastTime = 0L
        binding.imageVerify.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - imageVerifyLastTime > 500L) {
                // Skips a new image request while one is still pending. getImageTextVerify sets
                // the flag, and the observer below clears it.
                if (!mRequesting) {
                    getImageTextVerify()
                }
                imageVerifyLastTime = currentTimeMillis
            } else {
                LogUtil.e("onClick", "\u70b9\u51fb\u8fc7\u5feb\uff0c\u53d6\u6d88\u89e6\u53d1")
            }
        }
        // mRequesting is cleared even when the value is null, so a failed load still lets the user
        // tap the image to retry. A non-null value must carry non-null data.
        mImageTextVerifyViewModel.mVerifyLiveData.observe(this) {
            if (it != null) {
                mImageTextVerifyEntity = it
                rendImageForBase64(it.data!!.img)
            }
            mRequesting = false
        }
        // Any emission starts the countdown and toast; the emitted value itself is not read.
        smsViewModel.smsLiveData.observe(this) {
            binding.tvGetSmsCode.startCountDownTimer()
            ToastUtil.showToastShort(R.string.login_verify_send_tip)
        }
        binding.etInputAccount.addTextChangedListener(this)
        binding.edImageVerify.addTextChangedListener(this)
        binding.etSmsCode.addTextChangedListener(this)
        binding.etInputNewPassword.addTextChangedListener(this)
        binding.etSureNewPassword.addTextChangedListener(this)
    }

    override fun initData() {
        super.initData()
        // Fetches the first image code without the click throttle or the mRequesting check.
        getImageTextVerify()
        passwordViewModel.passwordLiveData.observe(this){
            if(it){
              LoginSafeLoadHelper.safeLoad {
                  //清除相关登录数据
                  LoginAccountHelper.getHelper().logout()
                  // CLEAR_TASK together with NEW_TASK drops the existing activities, so back
                  // cannot return to screens from the old session.
                  ARouter.getInstance().build("/login/LoginActivity").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK).navigation()
                  // 设置登录成功的状态 为false
                  MMKVUtil.putBoolean("loginsucucess", false)
                  finish()
              }

            }
        }
    }

    internal fun getSmsCode(){
        // Reads the code key from whichever image response arrived last; a refreshed image
        // replaces it.
        smsViewModel.sendAccountSms(binding.etInputAccount.string(),binding.edImageVerify.string(),mImageTextVerifyEntity?.data?.code_key)
    }

    internal fun getImageTextVerify() {
        mRequesting = true
        mImageTextVerifyViewModel.getImageTextVerify()
    }

    internal fun submit(){
        // Both password fields are passed exactly as typed, and this method does not compare them.
        passwordViewModel.resetPassword(binding.etInputAccount.string(),binding.etInputNewPassword.string(),binding.etSureNewPassword.string(),binding.etSmsCode.string())
    }


    /**
     * Runs after an edit in any of the five watched fields and recomputes both buttons from all of
     * them.
     */
    override fun afterTextChanged(s: Editable?) {
        if(binding.etInputAccount.isEmpty() || binding.edImageVerify.isEmpty() || binding.etSmsCode.isEmpty() || binding.etInputNewPassword.isEmpty() || binding.etSureNewPassword.isEmpty()){
            binding.buttonSubmit.setButtonEnable(false)
        }else{
            binding.buttonSubmit.setButtonEnable(true)
        }
        // The SMS button needs only the account and the image text, since those are what
        // getSmsCode sends.
        if(binding.etInputAccount.isEmpty() || binding.edImageVerify.isEmpty()){
            binding.tvGetSmsCode.setButtonEnable(false)
        }else{
            binding.tvGetSmsCode.setButtonEnable(true)
        }
    }

    /**
     * 渲染imageview
     */
    private fun rendImageForBase64(dataUrl: String) {
        //通过base64获取bitmap
        val startIndex = dataUrl.indexOf(",") + 1
        // Keeps only the text after the first comma. For "prefix,ABC" the comma is at 6, so
        // decoding starts at 7 with "ABC". With no comma, indexOf gives -1, so the whole string is
        // decoded.
        val base64 = dataUrl.substring(startIndex)
        val decode = Base64.decode(base64)
        // decodeByteArray returns null for bytes that are not an image, and the ImageView is then
        // cleared.
        val bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.size)
        binding.imageVerify.setImageBitmap(bitmap)
    }
}
