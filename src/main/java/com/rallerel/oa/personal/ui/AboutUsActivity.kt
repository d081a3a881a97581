/*
 * Shows the about screen: the app version name, a contact email and a marker for a pending
 * upgrade, plus rows for the privacy policy and an upgrade check. On setup it starts an update
 * check. The check's success callback stores the returned bean and sets the new-version flag, then
 * fills in the email and the marker. The check-version row reads that shared state. Until the
 * callback has run, or when is_upgrade isn't 1, the row only shows a no-new-version toast.
 */
package com.rallerel.oa.personal.ui

import android.os.Bundle
import android.view.View
import com.rallerel.oa.R
import com.rallerel.oa.base.BaseActivity
import com.rallerel.oa.base.utils.AppUtils
import com.rallerel.oa.base.utils.ToastUtil
import com.rallerel.oa.databinding.ActivityAboutUsLayoutBinding
import com.rallerel.oa.loginapi.LoginEntrance
import com.rallerel.oa.update.UpgradeDialog
import com.rallerel.oa.update.UpgradeHelper
import com.rallerel.oa.update.entity.UpgradeEntity.UpgradeBean
import com.cyvenor.task.TaskStarter

class AboutUsActivity : BaseActivity<ActivityAboutUsLayoutBinding>() {
    private var mUpgradeDialog: UpgradeDialog? = null
    private var mTaskStarter: TaskStarter? = null
    private var mHasNewVersion = false
    private var mUpgradeBean: UpgradeBean? = null
    override fun onInitializeUI(savedInstanceState: Bundle?) {
        super.onInitializeUI(savedInstanceState)
        mTaskStarter = TaskStarter(this)
        requestData()
        binding.versionName.text = AppUtils.getVersionName()
        binding.run {
            back.setOnClickListener { onBackPressed() }
            privacyPolicyRl.setOnClickListener {
                LoginEntrance.openPrivacyPolicyActivity(this@AboutUsActivity)
            }
            checkVersionRl.setOnClickListener {
                if (mHasNewVersion) {
                    // Inside run, this is the bean, which is passed to showDialog together with
                    // the activity.
                    mUpgradeBean?.run {
                        // Closes any dialog still on screen before the reference is replaced, so
                        // repeated taps don't leave an old dialog open.
                        if (mUpgradeDialog != null && mUpgradeDialog!!.isShowing) {
                            mUpgradeDialog!!.dismiss()
                        }
                        mUpgradeDialog =
                            UpgradeHelper.showDialog(
                                this,
                                this@AboutUsActivity
                            )
                    }
                } else {
                    ToastUtil.showToastShort(R.string.no_new_version)
                }
            }
        }
    }

    /**
     * 获取版本更新信息
     */
    private fun requestData() {
        // The failure callback is empty, so on error the flag stays false and the email and marker
        // keep their layout values.
        UpgradeHelper.checkUpdate({
            mUpgradeBean = it
            // Only is_upgrade == 1 counts as a new version; any other value, e.g. 0, hides the
            // marker and makes the row show the toast.
            mHasNewVersion = it.is_upgrade == 1
            updateUI(it)
        }, { })
    }

    private fun updateUI(t: UpgradeBean) {
        binding.contactEmail.text = t.it_email
        binding.hasNewVersion.visibility = if (mHasNewVersion) View.VISIBLE else View.GONE
    }
}
