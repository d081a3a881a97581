package com.rallerel.oa.message

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.rallerel.oa.R
import com.rallerel.oa.app_api.AppEntrance
import com.rallerel.oa.base.BaseFragment
import com.rallerel.oa.base.utils.ThreadManager
import com.rallerel.oa.conatcts_api.ContactsEntrance
import com.rallerel.oa.conatcts_api.model.ContactsRequestParams
import com.rallerel.oa.conatcts_api.model.PersonList
import com.rallerel.oa.coordinationapi.CoordinationEntrance
import com.rallerel.oa.databinding.FragmentMessageLayoutBinding
import com.rallerel.oa.imlib.bean.chat.Friend
import com.rallerel.oa.imlib.broadcast.MsgBroadcast
import com.rallerel.oa.imlib.core.CoreManager
import com.rallerel.oa.imlib.helper.GroupChatDataHelper
import com.rallerel.oa.imlib.helper.IMNetCallBack
import com.rallerel.oa.imapi.ImEntrance
import com.rallerel.oa.message.adapter.MessageTabAdapter
import com.rallerel.oa.message.entity.MessageTabEntity
import com.rallerel.oa.message.util.NetWorkObserver
import com.rallerel.oa.message.viewmodel.MessageViewModel
import com.rallerel.oa.message.widget.MessageActionPopupWindow
import com.rallerel.oa.personal.ui.CaptureScanActivity
import com.rallerel.oa.sign.SignActivity

/**
 * 消息页：会话分类标签、搜索、"+" 菜单、网络提示，会话列表在 MessageListFragment 中
 */
class MessageFragment : BaseFragment<FragmentMessageLayoutBinding>() {

    companion object {
        const val TAB_ALL = 0
        const val TAB_AT_ME = 1
        const val TAB_UNREAD = 2
        const val TAB_SINGLE = 3
        const val TAB_GROUP = 4
        private const val REQUEST_CODE_CREATE_GROUP = 30
    }

    val mViewModel: MessageViewModel by lazy { ViewModelProvider(this).get(MessageViewModel::class.java) }
    private val mTabs = mutableListOf<MessageTabEntity>()
    private lateinit var mTabAdapter: MessageTabAdapter
    private val mListFragment = MessageListFragment()
    private var mSelectedTab = TAB_ALL
    private var mNetWorkObserver: NetWorkObserver? = null

    private val mUiUpdateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            refresh()
        }
    }

    override fun onInitializeUI(contentView: View, savedInstanceState: Bundle?) {
        binding.messageType.setText(R.string.home_message)
        val names = intArrayOf(R.string.message_tab_all, R.string.message_tab_at_me, R.string.message_tab_unread,
            R.string.message_tab_single, R.string.message_tab_group)
        for (i in names.indices) {
            mTabs.add(MessageTabEntity(i, getString(names[i]), 0, i == mSelectedTab))
        }
        mTabAdapter = MessageTabAdapter(R.layout.tab_view_layout, mTabs)
        binding.tabRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.tabRecycler.adapter = mTabAdapter
        childFragmentManager.beginTransaction().replace(R.id.fragment_container, mListFragment).commitNow()
    }

    override fun initData() {
        mViewModel.mAllMsgLiveData.observe(viewLifecycleOwner) { updateTab(TAB_ALL, it, it.sumOf { f -> unread(f) }) }
        mViewModel.mAtMeLiveData.observe(viewLifecycleOwner) { updateTab(TAB_AT_ME, it, it.size) }
        mViewModel.mUnreadLiveData.observe(viewLifecycleOwner) { updateTab(TAB_UNREAD, it, it.size) }
        mViewModel.mSingleLiveData.observe(viewLifecycleOwner) { updateTab(TAB_SINGLE, it, it.sumOf { f -> unread(f) }) }
        mViewModel.mGroupLiveData.observe(viewLifecycleOwner) { updateTab(TAB_GROUP, it, it.sumOf { f -> unread(f) }) }
        mViewModel.mChatTopLiveData.observe(viewLifecycleOwner) { refresh() }
        val filter = IntentFilter(MsgBroadcast.ACTION_MSG_UI_UPDATE)
        filter.addAction(MsgBroadcast.ACTION_MSG_NUM_RESET)
        requireContext().registerReceiver(mUiUpdateReceiver, filter)
        mNetWorkObserver = NetWorkObserver(requireContext()).also {
            it.setOnNetworkChangeListener { type ->
                binding.noNetwork.visibility =
                    if (type == NetWorkObserver.OnNetworkChangeListener.TYPE_NO_NETWORK) View.VISIBLE else View.GONE
            }
            it.registerObserver()
        }
        binding.noNetwork.visibility =
            if (NetWorkObserver.getCurrentNetworkType() == NetWorkObserver.OnNetworkChangeListener.TYPE_NO_NETWORK) View.VISIBLE else View.GONE
    }

    override fun initListener() {
        mTabAdapter.setOnItemClickListener { _, _, position -> selectTab(position) }
        binding.messageSearch.setOnClickListener { AppEntrance.openSearchActivity(requireContext()) }
        binding.messageActionStart.setOnClickListener {
            MessageActionPopupWindow(requireContext(), mActionCallback).showAsDropDown(binding.messageActionStart)
        }
    }

    override fun onResume() {
        super.onResume()
        refresh()
    }

    override fun onDestroyView() {
        requireContext().unregisterReceiver(mUiUpdateReceiver)
        mNetWorkObserver?.unregisterObserver()
        super.onDestroyView()
    }

    /**
     * 重新读取所有分类的会话
     */
    fun refresh() {
        if (view == null) return
        binding.messageStatus.text = if (CoreManager.getInstance().isLogin) "" else getString(R.string.message_status_unconnected)
        ThreadManager.execute {
            mViewModel.getNearlyFriendMsg()
            mViewModel.getAtMeFriendMsg()
            mViewModel.getUnreadFriendMsg()
            mViewModel.getSingleFriendMsg()
            mViewModel.getGroupFriendMsg()
        }
    }

    private fun unread(friend: Friend): Int = if (friend.offlineNoPushMsg == 1) 0 else friend.unReadNum

    private fun updateTab(tab: Int, list: List<Friend>, num: Int) {
        mTabs[tab].unreadNum = num
        mTabAdapter.notifyItemChanged(tab)
        if (tab == mSelectedTab) {
            mListFragment.setData(list)
        }
    }

    private fun selectTab(tab: Int) {
        mSelectedTab = tab
        for (t in mTabs) t.isSelect = t.id == tab
        mTabAdapter.notifyDataSetChanged()
        val data = when (tab) {
            TAB_AT_ME -> mViewModel.mAtMeLiveData.value
            TAB_UNREAD -> mViewModel.mUnreadLiveData.value
            TAB_SINGLE -> mViewModel.mSingleLiveData.value
            TAB_GROUP -> mViewModel.mGroupLiveData.value
            else -> mViewModel.mAllMsgLiveData.value
        }
        mListFragment.setData(data ?: emptyList())
    }

    /**
     * 打开会话
     */
    fun openChat(friend: Friend) {
        val bundle = Bundle()
        bundle.putString("userId", friend.userId)
        when {
            friend.userId in listOf("10000015", "10000017", "10000018", "10000024", "10000046") ->
                AppEntrance.openMsgNoticeActivity(bundle)
            friend.roomFlag != 0 -> {
                bundle.putString("nickName", friend.nickName)
                ImEntrance.openGroupChatActivity(requireContext(), bundle)
            }
            else -> ImEntrance.openSingleChatActivity(requireContext(), bundle)
        }
    }

    private val mActionCallback = object : MessageActionPopupWindow.ActionCallback {
        override fun onActionProcess() {
            CoordinationEntrance.openMakeProcessActivity(Bundle())
        }

        override fun onActionGroupChat() {
            ContactsEntrance.openSelectContactsActivity(ContactsRequestParams(requireActivity(), REQUEST_CODE_CREATE_GROUP, 5))
        }

        override fun onActionSign() {
            startActivity(Intent(requireContext(), SignActivity::class.java))
        }

        override fun onActionScan() {
            startActivity(Intent(requireContext(), CaptureScanActivity::class.java))
        }

        override fun onActionAddFriend() {
            ContactsEntrance.openSearchFriendActivity(activity)
        }
    }

    /**
     * 选人建群的结果（宿主 Activity 需把结果转给本页）
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_CODE_CREATE_GROUP || resultCode != Activity.RESULT_OK) return
        val selected = ContactsEntrance.parseSelectResultFromIntent(data) ?: return
        var groupName = CoreManager.getSelf().nickName ?: ""
        for (person in selected) {
            if (person is PersonList && person.uid != CoreManager.getSelf().userId) {
                groupName += "、" + person.name
            }
        }
        GroupChatDataHelper.createGroupChat(groupName, selected, object : IMNetCallBack<String> {
            override fun onSuccess(roomId: String?) {
                val bundle = Bundle()
                bundle.putString("userId", roomId)
                bundle.putString("nickName", groupName)
                ImEntrance.openGroupChatActivity(requireContext(), bundle)
            }

            override fun onFail() {}
        })
    }
}
