/*
 * Shows the contacts picked for forwarding as a horizontal strip and keeps it in step with the
 * shared ChatForwardViewModel. Selections toggled in the search or recent lists arrive through two
 * LiveData values and are added or removed by matching user id. Removals made in the detail list
 * arrive through a third value. The detail button hands the strip's list to a
 * SelectedDetailListFragment, which ForwardChatActivity then shows.
 */
package com.rallerel.oa.im.widget.chatmenu.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.rallerel.oa.base.BaseFragment
import com.rallerel.oa.base.entity.BaseContacts
import com.rallerel.oa.conatcts_api.model.PersonList
import com.rallerel.oa.im.R
import com.rallerel.oa.im.databinding.FragmentSelectedBinding
import com.rallerel.oa.im.widget.chatmenu.ChatForwardViewModel
import com.rallerel.oa.im.widget.chatmenu.adapter.SelectedAdapter
import com.rallerel.oa.imlib.bean.chat.Friend
import java.util.ArrayList
import java.util.Objects

class SelectedBottomFragment : BaseFragment<FragmentSelectedBinding>() {
    /**
     * Scoped to ForwardChatActivity, so every fragment of that activity shares one instance; first
     * access throws if the fragment is detached or hosted by another activity.
     */
    private val mSelectedViewModel: ChatForwardViewModel by lazy {
        Objects.requireNonNull(
            activity,
            "null cannot be cast to non-null type com.rallerel.oa.im.widget.chatmenu.activity.ForwardChatActivity"
        ) .let {
            (it as ForwardChatActivity).run {
                ViewModelProvider(this)[ChatForwardViewModel::class.java]
            }
        }
    }
    private val mSelectedAdapter by lazy {
        SelectedAdapter(R.layout.layout_selected_item, null)
    }

    override fun initData() {

        // Search and recent lists post the same kind of toggle, so both go through the same
        // add-or-remove rule.
        mSelectedViewModel.mSelectedPersonSearch.observe(this, Observer { person ->
            person?.let {
                addOrRemove(it)
            }
        })

        mSelectedViewModel.mSelectedPersonRecent.observe(this, Observer { person ->
            person?.let {
                addOrRemove(it)
            }
        })
        // Items deleted in the detail list arrive here and are removed by object equality rather
        // than by user id.
        mSelectedViewModel.mSelectDetail.observe(this, Observer {
            it?.let {
                mSelectedAdapter.data.remove(it)
                mSelectedAdapter.notifyDataSetChanged()
            }
        })
    }

    override fun onInitializeUI(contentView: View, savedInstanceState: Bundle?) {
        binding.recycler.apply {
            layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = mSelectedAdapter
        }
        // setList runs before the fragment is shown, because the detail adapter reads its list
        // when first used in initData.
        binding.enterDetailBt.setOnClickListener {
            val listFragment =
                SelectedDetailListFragment().apply {
                    setList(mSelectedAdapter.data as ArrayList<BaseContacts>)
                }
            Objects.requireNonNull(
                context,
                "null cannot be cast to non-null type com.rallerel.oa.im.widget.chatmenu.activity.ForwardChatActivity"
            )
                .let {
                    (it as ForwardChatActivity).gotoSelectDetailFragment(listFragment)
                }

        }

    }

    /**
     * 添加或删除 联系人
     *
     * 添加操作 增加被点击的联系人
     * 删除操作 删除在选中区域被再次点击的联系人 或 从选中区域删除联系人
     */
    private fun addOrRemove(item: BaseContacts) {
        val userId = getUserId(item)
        // With nothing selected, only a selected item can be added; a deselect is ignored.
        if (mSelectedAdapter.data.isEmpty()) {
            // 第一个元素直接添加
            if (item.isMoreSelected) {
                mSelectedAdapter.addData(item)
            }
            return
        }

        // 查询是否包含此联系人
        var i = 0
        // Example: strip [A, B], selected C, so max is 1. At i=1, A does not match and 1 is not
        // the size. At i=2, B does not match, i equals the size 2 and C is selected, so C is
        // added, and since 2 > 1 the loop ends.
        val max = mSelectedAdapter.data.size - 1
        if (max >= 0)
            while (true) {
                i++
                if (userId == getUserId(mSelectedAdapter.data[i - 1] as BaseContacts)) {
                    // 已取消选择时 从选中区域移除
                    if (!item.isMoreSelected) {
                        // Removes the incoming item object, which must equal the stored one for
                        // the removal to take effect.
                        mSelectedAdapter.remove(item)
                    }
                    return
                } else {
                    // 遍历完仍未找到且为选中状态时 添加
                    if (i == mSelectedAdapter.data.size && item.isMoreSelected) {
                        mSelectedAdapter.addData(item)
                    }
                }
                if (i > max)
                    break
            }
    }

    /**
     * Friend and PersonList keep their ids in different fields, so this gives one key to compare
     * both.
     */
    private fun getUserId(it: BaseContacts) = when (it) {
        is Friend -> {
            it.userId
        }
        is PersonList -> {
            it.uid
        }
        else -> ""
    }

    /**
     * Replaces the strip's data through the adapter without posting to the view model, so other
     * screens are not told.
     */
    fun clearData() {
        mSelectedAdapter.setNewInstance(null)
    }

}
