/*
 * Shows the conversation list that the parent MessageFragment passes in through setData, and turns
 * user actions into DAO writes or server calls followed by a host refresh. Pull-to-refresh asks
 * the server for recent chat history when IM is logged in; its callback only stops the spinner.
 * The unread and delete swipe actions run on a background thread and post the refresh back.
 * Pinning calls the server and refreshes only on success.
 */
package com.rallerel.oa.message

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.rallerel.oa.R
import com.rallerel.oa.base.BaseFragment
import com.rallerel.oa.base.utils.ThreadManager
import com.rallerel.oa.databinding.FragmentMessageSubLayoutBinding
import com.rallerel.oa.imlib.bean.chat.Friend
import com.rallerel.oa.imlib.core.CoreManager
import com.rallerel.oa.imlib.db.dao.FriendDao
import com.rallerel.oa.imlib.helper.IMNetCallBack
import com.rallerel.oa.imlib.net.ChatNetManager
import com.rallerel.oa.message.adapter.MessageAdapter

/**
 * 会话列表：下拉同步最近会话，左滑菜单标记已读/未读、置顶、删除，点击进入聊天
 */
class MessageListFragment : BaseFragment<FragmentMessageSubLayoutBinding>() {

    /**
     * The adapter exists as long as the fragment, so setData can fill it whenever the view is
     * present.
     */
    private val mAdapter = MessageAdapter(R.layout.message_item_layout, mutableListOf())

    /**
     * This is null when the parent is not a MessageFragment; taps and refreshes then do nothing.
     */
    private val host: MessageFragment?
        get() = parentFragment as? MessageFragment

    override fun onInitializeUI(contentView: View, savedInstanceState: Bundle?) {
        binding.messageRecycler.layoutManager = LinearLayoutManager(context)
        binding.messageRecycler.adapter = mAdapter
        // The child-click listener fires only for these three menu views.
        mAdapter.addChildClickViewIds(R.id.top_menu, R.id.unread_menu, R.id.delete_menu)
        showEmpty()
    }

    override fun initListener() {
        binding.refreshLayout.setOnRefreshListener {
            // When IM is not logged in, the spinner stops at once with no request.
            if (!CoreManager.isIMLogin) {
                binding.refreshLayout.finishRefresh()
                return@setOnRefreshListener
            }
            ChatNetManager.getLastChatHistory(object : IMNetCallBack<Void> {
                override fun onSuccess(result: Void?) {
                    binding.refreshLayout.finishRefresh()
                }

                override fun onFail() {
                    binding.refreshLayout.finishRefresh()
                }
            })
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            host?.openChat(mAdapter.data[position])
        }
        mAdapter.setOnItemChildClickListener { _, view, position ->
            val friend = mAdapter.data[position]
            // The swipe menu is closed before acting, so the row is restored before the list
            // changes.
            binding.messageRecycler.closeMenu()
            when (view.id) {
                R.id.unread_menu -> ThreadManager.execute {
                    // Acts as a toggle: a conversation with no unread messages gets one added, and
                    // any other conversation is marked fully read.
                    if (friend.unReadNum == 0) {
                        FriendDao.getInstance().addUnReadNum(friend.userId)
                    } else {
                        FriendDao.getInstance().markUserMessageRead(friend.userId)
                    }
                    ThreadManager.post { host?.refresh() }
                }
                R.id.top_menu -> togglePin(friend)
                R.id.delete_menu -> ThreadManager.execute {
                    FriendDao.getInstance().deleteFriend(friend.userId)
                    ThreadManager.post { host?.refresh() }
                }
            }
        }
    }

    private fun togglePin(friend: Friend) {
        val callBack = object : IMNetCallBack<Void> {
            override fun onSuccess(result: Void?) {
                host?.refresh()
            }

            override fun onFail() {}
        }
        // isTop 0 pins through updateChatState, and any other value unpins through
        // deleteChatState. A failure leaves the list as it was.
        if (friend.isTop == 0) {
            ChatNetManager.updateChatState(friend.userId, 1, callBack)
        } else {
            ChatNetManager.deleteChatState(friend.userId, 1, callBack)
        }
    }

    fun setData(list: List<Friend>) {
        // Data arriving with no view, before creation or after destruction, is dropped, because
        // binding needs the view.
        if (view == null) return
        mAdapter.setList(list)
        showEmpty()
    }

    private fun showEmpty() {
        binding.emptyRl.visibility = if (mAdapter.data.isEmpty()) View.VISIBLE else View.GONE
    }
}
