/*
 * Base for login screens that checks a privacy checkbox and the host before login, and routes the
 * user once login succeeds. Subclasses call checkLogin before login, and login only shows the
 * loading dialog. Results arrive through the view model's LiveData, which initData starts
 * observing. Both outcomes dismiss the loading dialog: success calls loginSuccess, and an error
 * shows a toast. loginSuccess reads stored values to choose the gesture password screen or the
 * main activity route, then finishes the activity.
 */
package com.rallerel.oa.login.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.rallerel.oa.base.BaseFragment
import com.rallerel.oa.base.utils.ActivityUtil
import com.rallerel.oa.base.utils.MMKVUtil
import com.rallerel.oa.base.utils.MgSafeLoadHelper
import com.rallerel.oa.base.utils.ToastUtil
import com.rallerel.oa.login.R
import com.rallerel.oa.login.constant.LoginConstants
import com.rallerel.oa.login.dialog.PrivacyTipsDialog
import com.rallerel.oa.login.ui.activity.GesturePasswordActivity
import com.rallerel.oa.login.util.LoginCheckHelper
import com.rallerel.oa.login.viewmodel.LoginViewModel
import com.rallerel.oa.loginapi.model.UserInfo
import com.rallerel.oa.ui.widget.dialog.LoadingDialog

open class LoginBaseFragment<VB : ViewBinding> : BaseFragment<VB>() {

    /**
     * Scoped to this fragment and created on first access.
     */
    val mLoginViewModel: LoginViewModel by lazy {
        ViewModelProvider(this).get(LoginViewModel::class.java)
    }

    private var privacyTipsDialog: PrivacyTipsDialog? = null

    /**
     * Looked up from the current view; layouts without this id give null.
     */
    private val cbAgreePrivacy: CheckBox?
        get() = view?.findViewById(R.id.cb_agree_privacy)

    /**
     * Null if there is no activity on first access, and it stays null because lazy caches that
     * result.
     */
    val loadingDialog: LoadingDialog? by lazy { if (activity != null) LoadingDialog(activity!!) else null }

    override fun initData() {
        super.initData()
        handleLoginObserver()
    }

    open fun login() {
        loadingDialog?.showLoading()
    }

    /**
     * Returns false and dismisses loading if the checkbox exists and is unchecked (the tips dialog
     * is then shown) or if the host check fails; layouts without the checkbox skip the privacy
     * check.
     */
    open fun checkLogin(): Boolean {
        if (cbAgreePrivacy != null && !cbAgreePrivacy!!.isChecked) {
            loadingDialog?.dismissLoading()
            showPrivacyTipsDialog()
            return false
        }
        if (!LoginCheckHelper.getHelper().checkHost()) {
            loadingDialog?.dismissLoading()
            return false
        }
        return true
    }

    private fun showPrivacyTipsDialog() {
        // The dialog is created once and reused, but its listener is replaced on every call.
        if (privacyTipsDialog == null && activity != null) {
            privacyTipsDialog = PrivacyTipsDialog(activity!!)
        }
        privacyTipsDialog?.onDialogCLickListener = (object :
            PrivacyTipsDialog.OnDialogCLickListener {
            override fun onClick(v: View) {
                // Agreeing in the dialog ticks the checkbox and continues the login
                cbAgreePrivacy?.isChecked = true
                MgSafeLoadHelper.safeLoad { login() }
            }
        })
        // A dialog that is already visible is dismissed and then shown again.
        if (privacyTipsDialog?.isShowing == true) {
            privacyTipsDialog?.dismiss()
        }
        privacyTipsDialog?.show()
    }

    protected fun jumpRegister() {
        activity?.let {
            val intent = Intent(it, RegisterActivity::class.java)
            ActivityUtil.startActivitySafely(it, intent)
        }

    }

    private fun handleLoginObserver() {
        // Uses viewLifecycleOwner, so initData must run after the view exists; the observers go
        // away with the view.
        mLoginViewModel.loginLiveData.observe(viewLifecycleOwner) {
            loadingDialog?.dismissLoading()
            MgSafeLoadHelper.safeLoad {
                loginSuccess()
            }
        }
        mLoginViewModel.errorLiveData.observe(viewLifecycleOwner) {
            loadingDialog?.dismissLoading()
            // A null error falls back to the localized login-failure string.
            val msg = it?.toString() ?: com.rallerel.oa.login.util.getString(R.string.login_login_fail)
            ToastUtil.showToastShort(msg)
        }
    }

    open fun loginSuccess() {
        if (activity == null) return

        val intent = Intent()
        val temp = MMKVUtil.getString(LoginConstants.GesturesPassword.LOGIN_ACCOUNT, "");
        // The flag key is the stored account followed by the IS_SIGN_OPEN constant, so each
        // account has its own flag.
        val isSignOpen = MMKVUtil.getBoolean(temp + LoginConstants.GesturesPassword.IS_SIGN_OPEN, false);
        // Without a gesture password set up yet, go to the gesture screen first
        if (!MMKVUtil.getBoolean("is_skip_gestures", false)
            && !isSignOpen && !TextUtils.isEmpty(temp)
        ) {
            val bundle = Bundle()
            // The gesture screen is opened with isfromlogin set to true.
            bundle.putBoolean("isfromlogin", true)
            intent.putExtras(bundle)
            intent.setClass(activity!!, GesturePasswordActivity::class.java)
            ActivityUtil.startActivitySafely(activity!!, intent)
        } else {
            // Taken when skipping is set, the gesture flag is on, or no account is stored.
            ARouter.getInstance().build("/app/MainActivity").navigation()
        }
        // Runs in both branches, so the login screen closes either way.
        activity?.finish()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissed here so the dialog is not left showing after the view is gone.
        privacyTipsDialog?.dismiss()
    }

}
