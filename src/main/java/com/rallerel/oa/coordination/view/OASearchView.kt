/*
 * Wires up the search box on the search screen. Pressing search or Enter hides the keyboard and
 * reports the box text as a keyword. Clearing the text reports an empty keyword, and the delete
 * icon shows only while there is text. initSearch attaches all of these listeners, so nothing
 * reacts until it has been called.
 */
package com.rallerel.oa.coordination.view

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import com.rallerel.oa.coordination.OASearchActivity
import com.rallerel.oa.coordination.databinding.ActivityOaSearchBinding

class OASearchView(activity: OASearchActivity, listener: OnKeywordListener) {

    private var mActivity: OASearchActivity = activity
    private var mBinding: ActivityOaSearchBinding = activity.getBinding()
    private var mListener: OnKeywordListener = listener

    fun initSearch() {
        val mSearchEdt = mBinding.searchContainer.searchEdit
        val mDeleteIcon = mBinding.searchContainer.ivDelete

        mDeleteIcon.setOnClickListener {
            // Clearing the text goes through afterTextChanged, which reports the empty keyword and
            // hides this icon.
            mSearchEdt.setText("")
        }

        //获取焦点
        mSearchEdt.requestFocus()
        mSearchEdt.isFocusableInTouchMode = true

        mSearchEdt.setOnEditorActionListener { _, actionId, event ->
            val parent: String?
            if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                parent = mSearchEdt.text?.toString()
            } else if (event == null || event.keyCode != KeyEvent.KEYCODE_ENTER) {
                return@setOnEditorActionListener false
            } else {
                parent = mSearchEdt.text?.toString()
            }
            // A key press comes as down and up; only the down runs the search.
            if (event != null && event.action != KeyEvent.ACTION_DOWN) {
                return@setOnEditorActionListener true
            }
            //隐藏键盘
            hideInputMethod()
            // Null text is reported as an empty keyword.
            mListener.onKeyword(parent ?: "")
            true
        }
        mSearchEdt.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Empty text resets the search with an empty keyword and hides the icon. INVISIBLE
                // keeps the icon's space in the layout, so the box does not shift.
                if (TextUtils.isEmpty(s?.toString())) {
                    mListener.onKeyword("")
                    mDeleteIcon.visibility = View.INVISIBLE
                } else {
                    mDeleteIcon.visibility = View.VISIBLE
                }
            }
        })
    }

    private fun hideInputMethod() {
        val imm = mActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is hidden only while the activity is not destroyed.
        if (!mActivity.isDestroyed) {
            imm.hideSoftInputFromWindow(mBinding.searchContainer.searchEdit.windowToken, 0)
        }
    }

    interface OnKeywordListener {
        fun onKeyword(keyword: String)
    }
}
