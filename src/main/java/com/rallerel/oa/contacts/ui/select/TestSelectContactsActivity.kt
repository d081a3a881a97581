/*
 * Test screen that opens the contact picker in one of five modes and reports how many entries came
 * back. Each button sets mode and launches the picker through ContactsEntrance with request code
 * 136 and the preselected uids. onActivityResult handles only that code. selectedContacts links
 * the two calls: in mode 5 it is refilled with the uids of returned PersonList entries and sent
 * back as the preselection on the next mode-5 launch. Every other mode clears it before launching.
 */
package com.rallerel.oa.contacts.ui.select

import android.content.Intent
import android.view.View
import com.rallerel.oa.base.BaseActivity
import com.rallerel.oa.base.utils.getString
import com.rallerel.oa.base.utils.ToastUtil
import com.rallerel.oa.conatcts_api.ContactsEntrance
import com.rallerel.oa.conatcts_api.model.ContactsRequestParams
import com.rallerel.oa.conatcts_api.model.PersonList
import com.rallerel.oa.contacts.R
import com.rallerel.oa.contacts.databinding.ActivityTestSelectContactsBinding

/**
 * 选人测试页面
 */
class TestSelectContactsActivity : BaseActivity<ActivityTestSelectContactsBinding>(),
    View.OnClickListener {

    /**
     * Mode of the last launch; onActivityResult reads it to decide whether to keep the returned
     * uids.
     */
    private var mode = 0
    /**
     * Uids passed to the picker as already selected; being a set, a uid returned twice is stored
     * once.
     */
    private val selectedContacts = hashSetOf<String>()

    override fun initData() {
        super.initData()
        binding.layoutTitle.apply {
            tvTitle.text = getString(R.string.contacts_select_test)
            ivRight.visibility = View.INVISIBLE
            line.visibility=View.VISIBLE
        }
        binding.tvMultiSelectDepart.setOnClickListener(this)
        binding.tvMultiSelectUser.setOnClickListener(this)
        binding.tvSelectUserAndDepart.setOnClickListener(this)
        binding.tvSingleSelectDepart.setOnClickListener(this)
        binding.tvSingleSelectUser.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Unknown view ids map to mode 0.
        mode = when (v!!.id) {
            R.id.tvMultiSelectDepart -> 2
            R.id.tvMultiSelectUser -> 1
            R.id.tvSingleSelectDepart -> 4
            R.id.tvSingleSelectUser -> 3
            R.id.tvSelectUserAndDepart -> 5
            else -> 0
        }
        // 模式 5（选人和部门）保留已选成员
        if (mode != 5) {
            selectedContacts.clear()
        }
        val params =
            ContactsRequestParams(this, 136, mode, selectedContacts)
        ContactsEntrance.openSelectContactsActivity(params)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 136) {
            if (resultCode == RESULT_OK) {
                // Cleared on every OK result, so outside mode 5 the set ends empty, and in mode 5
                // it holds only the latest selection.
                selectedContacts.clear()
                val list = ContactsEntrance.parseSelectResultFromIntent(data)
                if (list != null) {
                    if (mode == 5 && list.isNotEmpty()) {
                        for (contacts in list) {
                            // Only PersonList entries with a non-empty uid are kept.
                            if (contacts is PersonList) {
                                val personId = contacts.uid
                                if (!personId.isNullOrEmpty()) {
                                    selectedContacts.add(contacts.uid!!)
                                }
                            }
                        }
                    }
                }
                // Counts every returned entry, including ones not stored above; for example, 3
                // persons plus 2 other entries show 5, and a null list shows 0.
                val size = list?.size ?: 0
                ToastUtil.showToastShort("选择了${size}个成员")
            }
        }
    }
}
