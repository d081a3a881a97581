/*
 * Hosts the contact selection screen. It uses the key from the intent to fetch cached request
 * data, passes that data and the select mode to SelectContactViewModel, and copies the view
 * model's selected state into the floating selection view. The detail button slides in
 * SelectedListFragment, and the confirm button returns the final selection as the activity result
 * and closes the screen. Both buttons hide the soft keyboard first.
 */
package com.rallerel.oa.contacts.ui.select

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModelProvider
import com.rallerel.oa.base.BaseActivity
import com.rallerel.oa.base.entity.BaseContacts
import com.rallerel.oa.base.utils.LogUtil
import com.rallerel.oa.conatcts_api.ContactsEntrance
import com.rallerel.oa.contacts.R
import com.rallerel.oa.contacts.databinding.ContactsActivitySelectMemberBinding
import com.rallerel.oa.contacts.util.ContactsSafeLoadHelper
import com.rallerel.oa.contacts.viewmodel.select.SelectContactViewModel

class SelectContactsActivity : BaseActivity<ContactsActivitySelectMemberBinding>() {

    /**
     * Resolved lazily, so it is first created in initData, and ViewModelProvider(this) keeps the
     * same instance across configuration changes of this activity.
     */
    internal val mViewModel: SelectContactViewModel by lazy {
        ViewModelProvider(this).get(SelectContactViewModel::class.java)
    }

    override fun initData() {
        super.initData()
        val key = intent.getStringExtra("param_selected_contacts_key")
        val requestData =
            ContactsEntrance.getCachedRequestData(key)

        // The select mode defaults to 0 when the extra is absent, and init runs before the
        // observer below is registered.
        mViewModel.init(intent.getIntExtra("param_select_mode",0) ,requestData)

        // Each emission replaces what the floating view shows, so it follows the latest selection
        // state.
        mViewModel.selectedLiveData.observe(this){
            binding.viewSelectedFloat.updateSelectedContacts(it)
        }
    }

    override fun initListener() {
        super.initListener()
        findViewById<View>(R.id.enter_detail_bt)!!.setOnClickListener {
            //强制隐藏键盘
            hideInputMethod()

            // commitAllowingStateLoss lets the replacement run even after state has been saved,
            // but then the transaction may be lost if the activity is restored.
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.base_slide_in_right, R.anim.base_slide_out_right)
                .replace(R.id.flSelectedListContainer,  SelectedListFragment())
                .commitAllowingStateLoss()
        }

        findViewById<View>(R.id.tvConfirm)!!.setOnClickListener(object : View.OnClickListener {


            // Throttle window in milliseconds. Because lastTime starts at 0, the first click
            // passes. A second click 300 ms after a handled one is only logged, while a click 600
            // ms later is handled.
            private val minClickTime: Long = 500
            private var lastTime: Long = 0
            override fun onClick(v: View) {
                if (minClickTime <= 0) {
                    //强制隐藏键盘
                    hideInputMethod()
                    //直接点击就返回业务选中结果
                    if (!mViewModel.selectedLiveData.value?.finalSelectedResult.isNullOrEmpty()) {
                        val intent = ContactsEntrance.generateResultIntentV2(
                            ArrayList(mViewModel.selectedLiveData.value?.finalSelectedResult ?: arrayListOf()),
                            Intent())
                        setResult(Activity.RESULT_OK, intent)
                    }
                    finish()
                } else {
                    val currentTime = System.currentTimeMillis()
                    // A result intent is set only when the final selection is non-empty; otherwise
                    // the activity finishes without calling setResult.
                    if (currentTime - lastTime > minClickTime) {
                        //强制隐藏键盘
                        hideInputMethod()

                        //直接点击就返回业务选中结果
                        if (!mViewModel.selectedLiveData.value?.finalSelectedResult.isNullOrEmpty()) {
                            // The selection is copied into a new ArrayList and packed by
                            // generateResultIntentV2 into a fresh Intent.
                            val intent = ContactsEntrance.generateResultIntentV2(
                                ArrayList(mViewModel.selectedLiveData.value?.finalSelectedResult ?: arrayListOf<BaseContacts>()),
                                Intent())
                            setResult(Activity.RESULT_OK, intent)
                        }
                        finish()
                        // lastTime moves forward only on a handled click, so clicks that are
                        // ignored do not extend the window.
                        lastTime = currentTime
                    } else {
                        LogUtil.e("onClick", "点击过快，取消触发")
                    }
                }
            }
        })
    }

    private fun hideInputMethod() {
        ContactsSafeLoadHelper.safeLoad {
            val imm =
                application.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Checked inside the block, so a destroyed activity never reaches the binding's window
            // token.
            if (isDestroyed) {
                return@safeLoad
            }
            imm.hideSoftInputFromWindow(binding.viewSelectedFloat.windowToken, 0)
        }

    }
}
