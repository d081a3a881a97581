/*
 * Builds a search screen for finding a contact by the typed text. A watcher on the input field
 * shows a one-tap search row, and that row and the invite button are throttled to one accepted tap
 * per 500 ms. Each tap shows a loading dialog and calls the view model. The two LiveData observers
 * hide the dialog and then react to the reply: a search result opens the first matching user's
 * info screen, and an invite reply shows a toast. The keyboard is raised shortly after start and
 * lowered on a touch or a search.
 */
package com.rallerel.oa.contacts.ui.select

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModelProvider
import com.rallerel.oa.app_api.AppEntrance
import com.rallerel.oa.base.BaseActivity
import com.rallerel.oa.base.utils.LogUtil
import com.rallerel.oa.base.utils.ToastUtil
import com.rallerel.oa.contacts.R
import com.rallerel.oa.contacts.databinding.ActivitySearchFriendLayoutBinding
import com.rallerel.oa.contacts.viewmodel.ContactsViewModel
import com.rallerel.oa.contacts.widget.EditTextWatcher
import com.rallerel.oa.ui.widget.dialog.LoadingDialog

class SearchFriendActivity : BaseActivity<ActivitySearchFriendLayoutBinding>(), EditTextWatcher {

    private val mViewModel by lazy { ViewModelProvider(this)[ContactsViewModel::class.java] }

    private val mLoading by lazy { LoadingDialog(this) }

    /**
     * Registers the listeners and observers once when the UI is set up, so every later reply goes
     * through the two observers below.
     */
    override fun onInitializeUI(savedInstanceState: Bundle?) {
        super.onInitializeUI(savedInstanceState)
        showSoftInput()
        // Returning false leaves the touch unconsumed, so hiding the keyboard does not block other
        // touch handling.
        binding.root.setOnTouchListener { _, _ ->
            hideSoftInput()
            false
        }
        binding.cancelButton.setOnClickListener(object : View.OnClickListener {
            private val minClickTime = 500L
            private var lastTime: Long = 0L
            override fun onClick(v: View?) {
                if (minClickTime <= 0L) {
                    finish()
                    return
                }
                val nowTime = System.currentTimeMillis()

                // lastTime starts at 0, so the first tap always passes. A second tap within 500 ms
                // of the last accepted one is logged and dropped.
                if (nowTime - lastTime > minClickTime) {
                    finish()
                    lastTime = nowTime
                } else LogUtil.e("onClick", "点击过快，取消触发")
            }
        })
        binding.edit.addTextChangedListener(this)
        binding.searchHelpLl.visibility = View.GONE
        binding.searchHelpLl.setOnClickListener(object : View.OnClickListener {
            private val minClickTime = 500L
            private var lastTime: Long = 0L
            override fun onClick(v: View?) {
                if (minClickTime <= 0L) {
                    if (TextUtils.isEmpty(binding.edit.text.toString())) return
                    hideSoftInput()
                    mLoading.showLoading()
                    search()
                    return
                }
                val nowTime = System.currentTimeMillis()

                // lastTime is updated even when the field is empty, so an empty tap still starts a
                // new 500 ms window.
                if (nowTime - lastTime > minClickTime) {
                    if (!TextUtils.isEmpty(binding.edit.text.toString())) {
                        hideSoftInput()
                        mLoading.showLoading()
                        search()
                    }
                    lastTime = nowTime
                } else LogUtil.e("onClick", "点击过快，取消触发")
            }
        })
        binding.sendMsg.setOnClickListener(object : View.OnClickListener {
            private val minClickTime = 500L
            private var lastTime: Long = 0L
            override fun onClick(v: View?) {
                if (minClickTime <= 0L) {
                    mLoading.showLoading()
                    invite()
                    return
                }
                val nowTime = System.currentTimeMillis()

                // Unlike the search row, this sends whatever is in the field, even when it is
                // empty.
                if (nowTime - lastTime > minClickTime) {
                    mLoading.showLoading()
                    invite()
                    lastTime = nowTime
                } else LogUtil.e("onClick", "点击过快，取消触发")
            }
        })
        // Any reply closes the loading dialog first. A null reply shows no toast. A code of 0
        // counts as success. Otherwise the server message is shown, or a generic failure text when
        // that message is empty.
        mViewModel.mSendInviteMsgLiveData.observe(this) { bean ->
            mLoading.dismissLoading()
            bean?.apply {
                if (bean.code == 0) {
                    ToastUtil.showToastShort(R.string.contacts_send_invite_success)
                } else {
                    if (TextUtils.isEmpty(bean.msg)) ToastUtil.showToastShort(R.string.contacts_send_invite_failed)
                    else ToastUtil.showToastShort(bean.msg)
                }
            }
        }
        // A null result or an empty data list shows the empty view. Otherwise only the first entry
        // is used, and its userId and the typed text are passed to the user info screen as
        // strings.
        mViewModel.mSearchResultLiveData.observe(this) { result ->
            mLoading.dismissLoading()
            if (null == result) showEmpty()
            else {
                val list = result.data
                if (!list.isNullOrEmpty()) {
                    val json = list[0]
                    Bundle().apply {
                        putString("USER_ID", json.userId.toString())
                        putString("input_Phone", binding.edit.text.toString())
                    }.let { AppEntrance.openUserInfoActivity(it) }
                } else showEmpty()
            }

        }
    }

    private fun invite() {
        mViewModel.sendInviteMsg(binding.edit.text.toString())
    }

    private fun search() {
        mViewModel.searchContact(binding.edit.text.toString())
    }

    private fun showEmpty() {
        binding.searchHelpLl.visibility = View.GONE
        binding.emptyCl.visibility = View.VISIBLE
    }

    /**
     * Runs on every edit. It echoes the text into the search row, shows that row only while the
     * text is non-empty, and always hides the empty view left by an earlier search.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        super.onTextChanged(s, start, before, count)
        if (TextUtils.isEmpty(binding.edit.text.toString())) {
            binding.searchHelpLl.visibility = View.GONE
        } else {
            binding.phone.text = binding.edit.text.toString()
            binding.searchHelpLl.visibility = View.VISIBLE
        }
        binding.emptyCl.visibility = View.GONE
    }

    fun hideSoftInput() {
        val imm: InputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The hide request is made only while the input method is active.
        if (imm.isActive) {
            imm.hideSoftInputFromWindow(
                binding.edit.applicationWindowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }

    private fun showSoftInput() {
        // The request is posted 200 ms later instead of being run at once, so focus and the
        // keyboard request happen after the layout has been posted.
        binding.edit.postDelayed({
            binding.edit.requestFocus()
            val imm: InputMethodManager =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(binding.edit, 0)
        }, 200)
    }
}
