/*
 * Lets a logged-in user change the password. Three input fields feed
 * PasswordViewModel.updatePassword, and the submit button is enabled only while all three hold
 * text. The outcome comes back through passwordLiveData. On success the account is logged out and
 * the login screen opens on a fresh task, forcing a sign-in with the new password. A false result
 * is ignored here.
 */
package com.rallerel.oa.login.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.rallerel.oa.base.BaseActivity
import com.rallerel.oa.base.utils.LogUtil
import com.rallerel.oa.base.utils.MMKVUtil
import com.rallerel.oa.login.R
import com.rallerel.oa.login.databinding.ActivityUpdatePasswordBinding
import com.rallerel.oa.login.ui.inter.LoginTextWatcher
import com.rallerel.oa.login.util.LoginAccountHelper
import com.rallerel.oa.login.util.LoginSafeLoadHelper
import com.rallerel.oa.login.util.getString
import com.rallerel.oa.login.util.isEmpty
import com.rallerel.oa.login.util.string
import com.rallerel.oa.login.viewmodel.PasswordViewModel

/**
 * 修改密码
 */
class UpdatePasswordActivity : BaseActivity<ActivityUpdatePasswordBinding>(), LoginTextWatcher {
    /**
     * Created lazily on first use, the observe call in initData; ViewModelProvider(this) scopes it
     * to this activity so it survives configuration changes.
     */
    private val passwordViewModel: PasswordViewModel by lazy {
        ViewModelProvider(this).get(PasswordViewModel::class.java)
    }

    override fun onInitializeUI(savedInstanceState: Bundle?) {
        super.onInitializeUI(savedInstanceState)
        binding.layoutTitle.tvTitle.text = getString(R.string.login_update_password)
    }

    override fun initData() {
        super.initData()
        // Observed with this activity as lifecycle owner, so updates stop after it is destroyed;
        // only true triggers the logout path.
        passwordViewModel.passwordLiveData.observe(this) { success ->
            if (success) {
                LoginSafeLoadHelper.safeLoad {
                    LoginAccountHelper.helper.logout()

                    // NEW_TASK together with CLEAR_TASK removes every activity in the task, so
                    // Back cannot reach screens from the old session.
                    ARouter.getInstance().build("/login/LoginActivity").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation()

                    MMKVUtil.putBoolean("loginsucucess",false)
                    finish()
                }
            }
        }
    }

    override fun initListener() {
        super.initListener()
        binding.layoutTitle.ivLoginBack.setOnClickListener {
            this.finish()
        }
        // Ignore clicks that come within 500 ms of the last accepted one
        var lastTime = 0L
        binding.buttonSubmit.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastTime > 500L) {
                LoginSafeLoadHelper.safeLoad {
                    // submit passes the raw field text; this screen does not itself compare the
                    // new and confirmation fields.
                    submit()
                }
                lastTime = currentTimeMillis
            } else {
                LogUtil.e("onClick", "点击过快，取消触发")
            }

        }
        binding.etInputOldPassword.addTextChangedListener(this)
        binding.etInputNewPassword.addTextChangedListener(this)
        binding.etSureNewPassword.addTextChangedListener(this)
    }

    fun submit() {
        passwordViewModel.updatePassword(
            binding.etInputOldPassword.string(),
            binding.etInputNewPassword.string(),
            binding.etSureNewPassword.string()
        )
    }

    /**
     * One watcher serves all three fields, so any edit rechecks every field. For example, clearing
     * the old password disables the button even while both new fields are filled.
     */
    override fun afterTextChanged(s: Editable?) {
        if (!binding.etInputOldPassword.isEmpty() &&
            !binding.etInputNewPassword.isEmpty() &&
            !binding.etSureNewPassword.isEmpty()
        ) {
            binding.buttonSubmit.setButtonEnable(true)
        } else {
            binding.buttonSubmit.setButtonEnable(false)
        }
    }
}
