/*
 * Shows and edits a group chat's settings and lets the user leave or dissolve the group. The room
 * id comes from the intent's "userId" extra; the matching local Friend record is read from
 * FriendDao and supplies the room id for navigation and the starting states of the pin and
 * do-not-disturb switches. Every onResume asks GroupChatSetViewModel to reload the room, and the
 * mRoomInfo observer renders it. Clicks either open other screens with Bundles or call the view
 * model. Success LiveData then either reloads the room after an invite, or runs removeGroup, opens
 * the main screen and finishes after leaving or dissolving.
 */
package com.rallerel.oa.im.info

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.alibaba.fastjson.JSON
import com.rallerel.oa.app_api.AppEntrance
import com.rallerel.oa.base.BaseActivity
import com.rallerel.oa.base.utils.ToastUtil
import com.rallerel.oa.base.utils.Util
import com.rallerel.oa.base.utils.VibrateUtil
import com.rallerel.oa.conatcts_api.ContactsEntrance
import com.rallerel.oa.conatcts_api.model.ContactsRequestParams
import com.rallerel.oa.conatcts_api.model.PersonList
import com.rallerel.oa.im.R
import com.rallerel.oa.im.databinding.ActivityGroupChatSettingBinding
import com.rallerel.oa.im.info.adapter.MemberAdapter
import com.rallerel.oa.im.info.view.GroupMemDialog
import com.rallerel.oa.im.info.viewmodel.GroupChatSetViewModel
import com.rallerel.oa.im.util.ShowTimeUtil
import com.rallerel.oa.imapi.ImEntrance
import com.rallerel.oa.imlib.bean.chat.Friend
import com.rallerel.oa.imlib.bean.room.MucRoomMember
import com.rallerel.oa.imlib.broadcast.MsgBroadcast
import com.rallerel.oa.imlib.core.CoreManager
import com.rallerel.oa.imlib.db.dao.ChatMessageDao
import com.rallerel.oa.imlib.db.dao.FriendDao
import com.rallerel.oa.imlib.db.dao.RoomMemberDao
import com.rallerel.oa.ui.widget.dialog.DialogCallback

class GroupChatSetActivity : BaseActivity<ActivityGroupChatSettingBinding>() {
    /**
     * Local record for this room, looked up once from mUserId; it is nullable and every use goes
     * through a safe call, so a missing record leaves room ids in Bundles, switch calls and
     * removeGroup null or skipped.
     */
    private var mFriend: Friend? = null
    var mUserId: String? = null
    /**
     * Request code for the contact picker opened by the add tile; onActivityResult only acts on
     * results carrying this code.
     */
    val requestCodeAdd = 0x01

    /**
     * Created on first access and scoped to this activity through ViewModelProvider, so it
     * outlives configuration changes.
     */
    val mViewModel by lazy {
        ViewModelProvider(this).get(GroupChatSetViewModel::class.java)
    }

    override fun onIntentAction(intent: Intent?, savedInstanceState: Bundle?) {
        super.onIntentAction(intent, savedInstanceState)
        mUserId = intent?.getStringExtra("userId")
        mFriend = FriendDao.getInstance().getFriend(mUserId)
    }

    override fun initData() {
        super.initData()
    }

    override fun initListener() {
        // A null room is ignored, so the screen keeps whatever it last showed until a non-null
        // room arrives.
        mViewModel.mRoomInfo.observe(this) { room ->
            if (room != null) {
                binding.infoLineName.mDes = room.name
                if (room.notice != null && !TextUtils.isEmpty(room.notice?.text)) {
                    binding.infoLineNotice.mDes = room.notice?.text
                } else {
                    binding.infoLineNotice.mDes = baseContext.resources.getString(R.string.string_none_notice)
                }
                //是否显示群管理
                room.member?.let {
                    // Only role 1 shows the group-management line; if room.member is null the
                    // visibility is left as it was.
                    if (it.role == 1) {
                        binding.infoLineManage.visibility = View.VISIBLE
                    } else {
                        binding.infoLineManage.visibility = View.GONE
                    }
                }

                // The room owner is the member whose id equals room.userId; the exit button uses
                // the same comparison to choose between dissolving and leaving.
                if (room.userId == CoreManager.getSelf().userId) {
                    binding.exitRoom.text = baseContext.resources.getString(R.string.string_group_clear)
                } else {
                    binding.exitRoom.text = baseContext.resources.getString(R.string.string_group_exit)
                }

                binding.vGroupMember.members = room.members as ArrayList<MucRoomMember>
                binding.vGroupMember.userSize = room.userSize
            }
        }
        // Only a true value acts: it clears local data for the room, returns to the main screen
        // and closes this one; false is ignored.
        mViewModel.removeMemStateLiveData.observe(this) { remove ->
            if (remove) {
                ToastUtil.showToastShort(R.string.group_del_room)
                removeGroup()
                AppEntrance.openMainActivity(this, Bundle())
                finish()
            }
        }
        // Like removeMemStateLiveData, only a successful dissolve closes the screen.
        mViewModel.delRoomStateLiveData.observe(this) { delete ->
            if (delete) {
                ToastUtil.showToastShort(R.string.group_remove_room)
                removeGroup()
                AppEntrance.openMainActivity(this, Bundle())
                finish()
            }
        }

        // A successful invite reloads the room so the new members appear; a failure only shows a
        // toast.
        mViewModel.inviteStateLiveData.observe(this) {
            if (it) {
                mViewModel.getGroupChatInfo(mUserId)
            } else {
                ToastUtil.showToastShort(R.string.string_group_invite_fail)
            }
        }
        binding.vGroupMember.mItemClick = object : MemberAdapter.ClickItem {
            override fun click(item: MucRoomMember) {
                // nativeType picks the tile kind: 0 opens the member's profile, 1 opens the
                // contact picker with the current member ids, and 2 opens the member selector with
                // type 2; any other value does nothing.
                when (item.nativeType) {
                    0 -> {
                        val bundle = Bundle()
                        bundle.putString("USER_ID", item.userId)
                        AppEntrance.openUserInfoActivity(bundle)
                    }
                    1 -> {
                        ContactsEntrance.openSelectContactsActivity(
                            ContactsRequestParams(
                                this@GroupChatSetActivity,
                                requestCodeAdd,
                                5,
                                mViewModel.memberIdSet
                            )
                        )
                    }
                    2 -> {
                        ImEntrance.openSelectMemActivity(this@GroupChatSetActivity, Bundle().also {
                            it.putString("userId", mFriend?.userId)
                            it.putInt("type", 2)
                        })
                    }
                }
            }

            // Opens the same member selector as tile type 2, but with type 0.
            override fun clickMore() {
                ImEntrance.openSelectMemActivity(this@GroupChatSetActivity, Bundle().also {
                    it.putString("userId", mFriend?.userId)
                    it.putInt("type", 0)
                })
            }
        }
        binding.infoLineName.setOnClickListener {
            // Renaming is allowed for role 1 or 2, and other roles get a warning toast; before
            // room info has loaded, or with no member entry, a click does nothing.
            mViewModel.mRoomInfo.value?.member?.let { self ->
                if (self.role == 1 || self.role == 2) {
                    //管理员可以修改
                    val bundle = Bundle()
                    bundle.putString("userId", mUserId)
                    bundle.putString("roomName", mViewModel.mRoomInfo.value?.name)
                    bundle.putString("roomAvatar", Util.getRoomAvatarUrl(mFriend?.userId))
                    ImEntrance.openGroupChangeNameActivity(applicationContext, bundle)
                } else {
                    ToastUtil.showToastShort(R.string.string_group_change_warn)
                }
            }
        }
        binding.infoLineNotice.setOnClickListener {
            mViewModel.mRoomInfo.value?.let {
                val noticeIdArr = ArrayList<String>()
                val noticeUserIdArr = ArrayList<String>()
                val noticeNickNameArr = ArrayList<String>()
                val noticeTimeArr = ArrayList<String>()
                val noticeTextArr = ArrayList<String>()
                // A null field is added as an empty string, so the five lists always have the
                // same length and stay aligned by index.
                if (!it.notices.isNullOrEmpty()) {
                    for (notice in it.notices!!) {
                        noticeIdArr.add(notice.id ?: "")
                        noticeUserIdArr.add(notice.userId ?: "")
                        noticeNickNameArr.add(notice.nickname ?: "")
                        // Times are sent already formatted as friendly text, not as raw values.
                        noticeTimeArr.add(ShowTimeUtil.getFriendlyTimeDesc(applicationContext, notice.time))
                        noticeTextArr.add(notice.text ?: "")
                    }
                    val bundle = Bundle()
                    bundle.putString("roomJid", it.jid)
                    // The role is only added when the room has a member entry, so the notice
                    // screen can receive a Bundle without it.
                    it.member?.let { member -> bundle.putInt("role", member.role) }
                    bundle.putStringArrayList("noticeIdList", noticeIdArr)
                    bundle.putStringArrayList("noticeUserIdList", noticeUserIdArr)
                    bundle.putStringArrayList("noticeNicknameList", noticeNickNameArr)
                    bundle.putStringArrayList("noticeTimeList", noticeTimeArr)
                    bundle.putStringArrayList("noticeTextList", noticeTextArr)
                    ImEntrance.openGroupNoticeActivity(bundle)
                } else {
                    // With no notices, only the room jid and role are sent.
                    val bundle = Bundle()
                    bundle.putString("roomJid", it.jid)
                    it.member?.let { member -> bundle.putInt("role", member.role) }
                    ImEntrance.openGroupNoticeActivity(bundle)
                }
            }
        }
        binding.infoLineHistory.setOnClickListener {
            //查找聊天记录
            val bundle = Bundle()
            bundle.putString("userId", mUserId)
            // false marks this as a group search rather than a one-to-one search.
            bundle.putBoolean("isSearchSingle", false)
            ImEntrance.openSearchChatHistoryActivity(this, bundle)
        }
        // The back action closes the screen; the second action is a no-op.
        binding.vTitle.setClickListener({ finish() }, {})
        // Set before the listener is attached, so the initial state does not call
        // setSingleTopState. It is checked only when mFriend exists and isTop != 0; a null
        // mFriend shows as not pinned.
        binding.infoLineTop.mSwitchBtn?.isChecked = !(mFriend == null || mFriend?.isTop == 0)
        // The server call needs both mUserId and the room's userId. The vibration only needs
        // mUserId, so it still fires when mFriend is null. The switch is not reverted if the call
        // fails.
        binding.infoLineTop.mSwitchBtn?.setOnCheckedChangeListener { buttonView, isChecked ->
            //设置群置顶
            mUserId?.let { myID ->
                mFriend?.userId?.let { roomID ->
                    mViewModel.setSingleTopState(roomID, myID, isChecked)
                }
                VibrateUtil.vibrate(this@GroupChatSetActivity, 50)
            }

        }
        // Checked only when offlineNoPushMsg equals 1; a null mFriend or any other value, such as
        // 0, shows it off.
        binding.infoLineSilence.mSwitchBtn?.isChecked = !(mFriend == null || mFriend?.offlineNoPushMsg != 1)
        binding.infoLineSilence.mSwitchBtn?.setOnCheckedChangeListener { buttonView, isChecked ->
            //设置消息免打扰
            mUserId?.let { myID ->
                mFriend?.userId?.let { roomID ->
                    mViewModel.setSingleDisturbState(roomID, myID, isChecked)
                }
                VibrateUtil.vibrate(this@GroupChatSetActivity, 50)
            }

        }
        binding.infoLineManage.setOnClickListener {
            ImEntrance.openChangeManagerActivity(this, Bundle().also {
                // The room's userId is passed both as roomJid and as userId.
                it.putString("roomJid", mFriend?.userId)
                it.putString("userId", mFriend?.userId)
            })
        }
        binding.exitRoom.setOnClickListener {
            //判斷是否是群主
            mViewModel.mRoomInfo.value?.let {
                // The dialog gets type 4 for the owner and 3 for other members. On confirm the
                // owner calls removeMem to dissolve the group, and others call deleteMem with
                // their own id to leave. A null jid makes confirm do nothing.
                val dialog = GroupMemDialog(this, if (it.userId == CoreManager.getSelf().userId) 4 else 3, "", object : DialogCallback {
                    override fun onConfirm() {
                        if (it.userId == CoreManager.getSelf().userId) {
                            //删除群聊
                            it.jid?.let { jid ->
                                mViewModel.removeMem(jid)
                            }

                        } else {
                            //退群功能
                            it.jid?.let { jid ->
                                mViewModel.deleteMem(jid, CoreManager.getSelf().userId)
                            }

                        }
                    }

                    override fun onCancel() {

                    }
                })
                dialog.show()
            }
        }
    }

    /**
     * Reloading on every resume refreshes the name, notice and members after returning from the
     * rename, notice, manager or selector screens.
     */
    override fun onResume() {
        super.onResume()
        mViewModel.getGroupChatInfo(mUserId)
    }


    /**
     * Any result code with requestCodeAdd is processed; a null selection from the picker is
     * ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == requestCodeAdd) {
            val selectList = ContactsEntrance.parseSelectResultFromIntent(data)
            if (selectList != null) {
                // The list starts with the current user's id when it is non-empty. PersonList uids
                // follow and other item types are skipped. For example, picking A and B gives
                // ["self","A","B"], which fastjson sends as one JSON array string.
                val newMemberIdList = ArrayList<String>().also { it ->
                    if (!TextUtils.isEmpty(CoreManager.getSelf().userId)) {
                        it.add(CoreManager.getSelf().userId)
                    }
                }
                var nickNames = ""
                for (item in selectList) {
                    if (item is PersonList) {
                        item.uid?.let { newMemberIdList.add(it) }
                        nickNames += "、" + item.name
                    }
                }
                // The room id falls back to mUserId when mFriend or its userId is null.
                mViewModel.inviteFriends(JSON.toJSONString(newMemberIdList), (mFriend?.userId ?: mUserId).toString())
            }
        }
    }

    /**
     * Deletes the local friend entry, the message table keyed by self and room, and the room
     * member table keyed by jid. It then broadcasts an unread-count reset and a UI update and
     * leaves the multi-user chat. The jid comes from mRoomInfo, so it is null if the room never
     * loaded.
     */
    fun removeGroup() {
        FriendDao.getInstance().deleteFriend(mFriend?.userId)
        ChatMessageDao.getInstance().deleteMessageTable(CoreManager.getSelf().userId, mFriend?.userId)
        RoomMemberDao.getInstance().deleteRoomMemberTable(mViewModel.mRoomInfo.value?.jid)
        MsgBroadcast.broadcastMsgNumReset(this)
        MsgBroadcast.broadcastMsgUiUpdate(this)
        CoreManager.getInstance().exitMucChat(mFriend?.userId)
    }
}
