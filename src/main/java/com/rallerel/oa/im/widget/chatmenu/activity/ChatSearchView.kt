/*
 * Connects the forward-chat activity's search box to an OnKeywordListener. The listener hears
 * about the keyword in two ways: after every text change, and when the user submits from the
 * keyboard, which also hides the soft keyboard. This means a submit usually repeats a keyword the
 * listener has already received. The delete icon clears the text, and the text watcher then
 * reports "" and hides the icon. initSearch must run once before any of this takes effect.
 */
package com.rallerel.oa.im.widget.chatmenu.activity

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.rallerel.oa.im.R
import com.rallerel.oa.im.databinding.ActivityChatForwardBinding

class ChatSearchView(private val mActivity: ForwardChatActivity, private val mListener: OnKeywordListener) {
    /**
     * Uses the activity's own binding, so the views changed here are the ones the activity shows.
     */
    private val mBinding: ActivityChatForwardBinding = mActivity.getBinding()

    fun initSearch() {
        // Setting "" goes through afterTextChanged below, which reports an empty keyword and hides
        // this icon.
        mBinding.search.ivDelete.setOnClickListener { mBinding.search.searchEdit.setText("") }
        mBinding.search.searchEdit.hint = mActivity.getString(R.string.hint_please_input_username)
        // The search action, a null action or an Enter key event counts as a submit; returning
        // false for other actions leaves them to the default handling.
        mBinding.search.searchEdit.setOnEditorActionListener { _: TextView?, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH ||
                    event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                val keyword = mBinding.search.searchEdit.text?.toString()
                hideInputMethod()
                // A null text becomes "", so the listener never receives null.
                mListener.onKeyword(keyword ?: "")
                return@setOnEditorActionListener true
            }
            false
        }
        mBinding.search.searchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val key = s?.toString()
                // Null and zero-length text both land here; INVISIBLE keeps the icon's layout
                // space, so the row does not shift.
                if (TextUtils.isEmpty(key)) {
                    mListener.onKeyword("")
                    mBinding.search.ivDelete.visibility = View.INVISIBLE
                } else {
                    key?.let { mListener.onKeyword(it) }
                    mBinding.search.ivDelete.visibility = View.VISIBLE
                }
            }

        })
    }

    /**
     * 隐藏输入法键盘
     */
    private fun hideInputMethod() {
        val inputManager = mActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val activity = mActivity
        // Skips the call once the activity is destroyed.
        if (!activity.isDestroyed) {
            inputManager.hideSoftInputFromWindow(mBinding.search.searchEdit.windowToken, 0)
        }
    }

    /**
     * 回调接口 -- 关键字变化及点击搜索 回调
     */
    interface OnKeywordListener {
        fun onKeyword(keyword: String)
    }
}
