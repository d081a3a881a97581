/*
 * Shows one search screen, chosen by an Int "type" extra, and feeds the text typed in a shared
 * search box to it. starCoordinationSearchPage puts the type into the launch intent. initData
 * reads it back, shows or adds the matching fragment under the type as its tag, and stores it in
 * mCurrentFragment. initListener sends IME search actions, Enter presses and an emptied box
 * through doSearch. doSearch only reaches a fragment that implements SearchApi, and does nothing
 * while mCurrentFragment is null.
 */
package com.rallerel.oa.coordination

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.fragment.app.Fragment

import com.rallerel.oa.base.BaseActivity
import com.rallerel.oa.base.utils.ActivityUtil
import com.rallerel.oa.coordination.databinding.ActivityTemplateSearchBinding
import com.rallerel.oa.coordination.fragment.AnnouncementSearchFragment
import com.rallerel.oa.coordination.fragment.SearchTemplateFragment

class CoordinationSearchActivity : BaseActivity<ActivityTemplateSearchBinding>() {
    /**
     * Assigned in initData and read by doSearch to find the receiver of each query.
     */
    private var mCurrentFragment: Fragment? = null

    companion object {

        /**
         * 打开搜索页面，type 决定显示哪个搜索界面
         */
        fun starCoordinationSearchPage(context: Context, type: Int) {
            val intent = Intent()
            val bundle = Bundle()
            // The "type" key must match the one initData reads; any value other than 2 ends up
            // showing SearchTemplateFragment.
            bundle.putInt("type", type)
            intent.putExtras(bundle)
            intent.setClass(context, CoordinationSearchActivity::class.java)
            ActivityUtil.startActivitySafely(context, intent)
        }
    }

    override fun onInitializeUI(savedInstanceState: Bundle?) {
        binding.searchContainer.tvCancel.setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        // A missing extra gives 0, which is the template search.
        val type = intent.getIntExtra("type", 0)
        val transaction = supportFragmentManager.beginTransaction()
        // Looking up the tag first means a fragment the FragmentManager already holds, for example
        // after the activity is recreated, is shown again instead of a second copy being added.
        val fragment: Fragment = supportFragmentManager.findFragmentByTag(type.toString())
            ?: getFragmentByType(type)
        if (fragment.isAdded) {
            transaction.show(fragment)
        } else {
            transaction.add(R.id.fragment_container, fragment, type.toString())
        }
        mCurrentFragment = fragment
        // The commit still runs after state has been saved, but the transaction can then be lost
        // on restore.
        transaction.commitAllowingStateLoss()
    }

    override fun initListener() {
        val ivDelete = binding.searchContainer.ivDelete
        val searchEdit = binding.searchContainer.searchEdit
        ivDelete.setOnClickListener {
            searchEdit.setText("")
        }
        searchEdit.isFocusableInTouchMode = true
        searchEdit.requestFocus()
        // Handles the keyboard's search or unspecified action and a hardware Enter key.
        searchEdit.setOnEditorActionListener { _, i, keyEvent ->
            if (i == EditorInfo.IME_ACTION_UNSPECIFIED
                || i == EditorInfo.IME_ACTION_SEARCH
                || keyEvent != null && keyEvent.keyCode == KeyEvent.KEYCODE_ENTER
            ) {
                // Enter sends both a down and an up event, so acting only on ACTION_DOWN, or when
                // there is no event, searches once per press. Returning true still consumes the up
                // event.
                if (keyEvent == null || keyEvent.action == KeyEvent.ACTION_DOWN) {
                    val s = searchEdit.text
                    doSearch(s?.trim().toString())
                }
                return@setOnEditorActionListener true
            }
            false
        }
        searchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                // When the box is emptied, by typing or by the delete icon, "" is sent so the
                // fragment can reset. INVISIBLE hides the icon but keeps its layout space.
                if (TextUtils.isEmpty(charSequence.toString())) {
                    doSearch("")
                    ivDelete.visibility = View.INVISIBLE
                } else {
                    ivDelete.visibility = View.VISIBLE
                }
            }

            override fun afterTextChanged(editable: Editable) {}
        })
    }

    private fun doSearch(userInput: String) {
        // Fragments that do not implement SearchApi ignore the input.
        if (mCurrentFragment is SearchApi) {
            (mCurrentFragment as SearchApi).doSearch(userInput)
        }
    }

    private fun getFragmentByType(type: Int): Fragment {
        // Only 2 selects announcements; 0 and every other value give the template search.
        return when (type) {
            0 -> {
                SearchTemplateFragment()
            }
            2 -> {
                AnnouncementSearchFragment()
            }
            else -> {
                SearchTemplateFragment()
            }
        }
    }
}
