/*
 * Hosts the account-login and phone-login fragments in R.id.layout_login and shows one at a time
 * by hiding the other. Both fragments are looked up by tag before being created, so instances
 * restored by the FragmentManager are reused instead of duplicated. currentShowFragment records
 * the visible one; initData shows the account tab first and clears the launcher badge. A settings
 * icon opens the server address screen.
 */
package com.rallerel.oa.login.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.rallerel.oa.base.BaseActivity
import com.rallerel.oa.base.utils.ActivityUtil
import com.rallerel.oa.base.utils.LogUtils
import com.rallerel.oa.login.R
import com.rallerel.oa.login.databinding.ActivityLoginBinding
import com.rallerel.oa.login.ui.fragment.AccountLoginFragment
import com.rallerel.oa.login.ui.fragment.PhoneLoginFragment
import com.rallerel.oa.login.util.LoginSafeLoadHelper
import com.tencent.bugly.crashreport.CrashReport
import me.leolin.shortcutbadger.ShortcutBadger

class LoginActivity : BaseActivity<ActivityLoginBinding>(), View.OnClickListener{

    private var currentShowFragment: Fragment? = null

    /**
     * Lazy lookup by tag reuses a fragment the FragmentManager restored after recreation; a new
     * instance is made only when none is found.
     */
    private val accountLoginFragment: AccountLoginFragment by lazy {
        supportFragmentManager.findFragmentByTag(ACCOUNT_LOGIN_TAG) as? AccountLoginFragment
            ?: AccountLoginFragment()
    }
    private val phoneLoginFragment: PhoneLoginFragment by lazy {
        supportFragmentManager.findFragmentByTag(PHONE_LOGIN_TAG) as? PhoneLoginFragment
            ?: PhoneLoginFragment()
    }

    override fun initData() {
        super.initData()

        LogUtils.e("LoginActivity", "initData")

        setTranslucentStatusBar()

        //默认显示账号登录Tab
        switchFragment(accountLoginFragment, ACCOUNT_LOGIN_TAG)
        selectAccountTab(true)

        removeBadge()
    }

    override fun initListener() {
        super.initListener()
        binding.tabLoginAccount.setOnClickListener(this)
        binding.tabLoginPhone.setOnClickListener(this)
        binding.ivLoginSetting.setOnClickListener(this)
    }

    /**
     * A null view gives a null id, which matches no branch, so nothing happens.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        when {
            id == R.id.tab_login_account -> {
                selectAccountTab(true)
                switchFragment(accountLoginFragment, ACCOUNT_LOGIN_TAG)
            }
            id == R.id.tab_login_phone -> {
                selectAccountTab(false)
                switchFragment(phoneLoginFragment, PHONE_LOGIN_TAG)
            }
            id == R.id.iv_login_setting -> {
                ActivityUtil.startActivitySafely(this, Intent(this,
                    SelectServerAddressActivity::class.java))
            }
        }
    }
    /**
     * 移除角标
     */
    private fun removeBadge(){
        // A failure to clear the badge is reported to Bugly instead of propagating, so initData
        // still completes.
        try {
            ShortcutBadger.removeCount(this)
        } catch (e: Exception) {
            CrashReport.postCatchedException(e)
        }
    }

    private fun selectAccountTab(isSelect: Boolean) {
        binding.tabLoginAccount.isSelected = isSelect
        binding.tabLoginPhone.isSelected = !isSelect
    }

    private fun switchFragment(fragment: Fragment, tag: String){
        // Tapping the tab that is already shown returns here without building a transaction.
        if (currentShowFragment == fragment) {
            return
        }
        LoginSafeLoadHelper.safeLoad {
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            if (!fragment.isAdded) {
                // The fragment is added with its tag so that later findFragmentByTag calls,
                // including the lazy initializers, can find it.
                fragmentTransaction.add(R.id.layout_login, fragment, tag)
            } else {
                fragmentTransaction.show(fragment)
            }
            currentShowFragment?.apply {
                if (isAdded) fragmentTransaction.hide(this)
            }
            // When nothing has been shown yet in this instance, as after recreation, restored
            // tagged fragments other than the target may still be visible; they are all hidden
            // here.
            if (currentShowFragment == null) {
                listOf(ACCOUNT_LOGIN_TAG, PHONE_LOGIN_TAG)
                    .mapNotNull { supportFragmentManager.findFragmentByTag(it) }
                    .filter { it != fragment }
                    .forEach { fragmentTransaction.hide(it) }
            }
            // commitAllowingStateLoss lets the switch go through even after the state has been
            // saved, at the risk that this change is not restored.
            fragmentTransaction.commitAllowingStateLoss()
            currentShowFragment = fragment
        }
    }

    companion object {

        const val ACCOUNT_LOGIN_TAG = "accountLogin"
        const val PHONE_LOGIN_TAG = "phoneLogin"

        /**
         * The bundle is attached under "loginData" only when it is non-null.
         */
        fun startLoginActivity(context: Context, bundle: Bundle? = null) {
            val intent = Intent(context, LoginActivity::class.java)
            bundle?.apply {
                intent.putExtra("loginData", this)
            }
            ActivityUtil.startActivitySafely(context, intent)
        }
    }
}
