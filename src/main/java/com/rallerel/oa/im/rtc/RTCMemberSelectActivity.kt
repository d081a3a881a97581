/*
 * Lets the user pick members to invite to a call. The userId extra is passed to RoomMemberDao, and
 * the members it returns, minus the current user, fill a vertical list. Tapping a row toggles its
 * checked flag and posts that member to a view-model LiveData. The observer of that LiveData adds
 * the member to, or removes it from, a horizontal list of picks, and copies the flag back into the
 * full list. Confirming sends the invite and opens the call screen, and typing in the search box
 * filters the list by name.
 */
package com.rallerel.oa.im.rtc

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rallerel.oa.base.BaseActivity
import com.rallerel.oa.base.utils.ToastUtil
import com.rallerel.oa.base.utils.Util
import com.rallerel.oa.im.R
import com.rallerel.oa.im.databinding.ActivityRtcMemBinding
import com.rallerel.oa.im.rtc.adapter.RTCSelectMemAdapter
import com.rallerel.oa.im.rtc.adapter.SelectMemAdapter
import com.rallerel.oa.im.rtc.viewmodel.RTCMemberViewModel
import com.rallerel.oa.imlib.bean.room.RTCMemBean
import com.rallerel.oa.imlib.bean.room.RoomMember
import com.rallerel.oa.imlib.core.CoreManager
import com.rallerel.oa.imlib.db.dao.RoomMemberDao

class RTCMemberSelectActivity : BaseActivity<ActivityRtcMemBinding>() {

    /**
     * Cap on picks. It is checked only when a row is being checked, so unchecking still works when
     * the cap is reached.
     */
    val maxSelectCount = 8

    var userId: String? = null
    var type: String? = null
    var meetUrl: String? = null

    /**
     * Every member loaded for the userId extra except the current user. The search filter always
     * rebuilds from this list, so it has to stay unfiltered.
     */
    var members: MutableList<RoomMember> = ArrayList()
    /**
     * Current picks in the order they were made. It is also handed to SelectMemAdapter as its
     * data, so the notifyItem calls in the observer use positions in this list.
     */
    var selectMembers: MutableList<RoomMember> = ArrayList()

    var rtcMems:List<String>? = null

    val mViewModel by lazy { ViewModelProvider(this)[RTCMemberViewModel::class.java] }
    /**
     * Starts with an empty list. Rows reach it through setList in onIntentAction and in the search
     * watcher.
     */
    val mMemberAdapter by lazy {
                    if (members == null) {
                        null
                    } else {
                        RTCSelectMemAdapter(R.layout.item_rtc_select, ArrayList())
                    }
    }
    val mSelectMemberAdapter by lazy {
        if (selectMembers == null) {
            null
        } else {
            SelectMemAdapter(R.layout.item_rtc_selected, selectMembers)
        }
    }

    override fun onIntentAction(intent: Intent?, savedInstanceState: Bundle?) {
        super.onIntentAction(intent, savedInstanceState)
        // When userId is null, nothing is loaded and the member list stays empty.
        userId = intent?.getStringExtra("userId")
        type = intent?.getStringExtra("rtcType")
        meetUrl = intent?.getStringExtra("meetUrl")
        if (userId != null) {
            val roomMember = RoomMemberDao.getInstance().getRoomMember(userId)
            members.addAll(removeSelf(roomMember))
            mMemberAdapter?.setList(members)
        }
    }

    override fun initData() {
        super.initData()
    }

    override fun onInitializeUI(savedInstanceState: Bundle?) {
        super.onInitializeUI(savedInstanceState)
        binding.vMemberList.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = mMemberAdapter
        }
        binding.vSelectMembers.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = mSelectMemberAdapter
        }
    }

    /**
     * Removes at most the first entry whose userId matches the current user, and returns the same
     * list changed in place. The break right after remove ends the loop before the iterator
     * advances, so the in-place removal does not cause a concurrent-modification error.
     */
    private fun removeSelf(uids: MutableList<RoomMember>): MutableList<RoomMember> {
        for (uid in uids) {
            val line = uid.userId == CoreManager.getSelf().userId
            if (line) {
                uids.remove(uid)
                break
            }
        }
        return uids
    }

    override fun initListener() {
        super.initListener()
        // This is the single path for selection changes. The click handler posts the toggled
        // member here, and this block brings selectMembers and members in line with its
        // isNativeChecked flag.
        mViewModel.changeSelectMem.observe(this) {
            if (it.isNativeChecked) {
                // The contains check stops a member from being listed twice if the same value
                // arrives again.
                if (!selectMembers.contains(it)) {
                    selectMembers.add(it)
                    mSelectMemberAdapter?.notifyItemInserted(selectMembers.size - 1)
                    binding.vSelectMembers.scrollToPosition(selectMembers.size - 1)
                }
            } else {
                if (selectMembers.contains(it)) {
                    // The position is read before removal so the adapter is told the old slot. For
                    // example, with picks [A, B, C], removing B notifies index 1.
                    val index = selectMembers.indexOf(it)
                    selectMembers.remove(it)
                    mSelectMemberAdapter?.let { adapter ->
                        adapter.notifyItemRemoved(index)
                    }
                }
            }
            // keep the full member list in sync with the changed selection
            if (members != null && !members.isEmpty()) {
                // Matches by userId and stops at the first hit, so only one entry in the full list
                // takes the new flag.
                for (member in members) {
                    if (member.userId == it.userId) {
                        member.isNativeChecked = it.isNativeChecked
                        break
                    }
                }
            }
        }
        mMemberAdapter?.setOnItemClickListener { adapter, view, position ->
            if (mMemberAdapter!!.data.size > position) {
                if (!mMemberAdapter!!.data[position].isNativeChecked) {
                    // At the cap, tapping an unchecked row shows a toast and returns before
                    // anything is posted. With eight picked, tapping a checked row still unchecks
                    // it.
                    if (selectMembers.size == maxSelectCount) {
                        ToastUtil.showToastShort(R.string.select_most)
                        return@setOnItemClickListener
                    }
                }
                mMemberAdapter!!.data[position].isNativeChecked = !mMemberAdapter!!.data[position].isNativeChecked
                mMemberAdapter!!.notifyItemChanged(position)
            }
            // postValue delivers the member on the main thread later, so the list of picks updates
            // after this handler has returned.
            mViewModel.changeSelectMem.postValue(mMemberAdapter!!.data[position])
        }
        binding.tvCancel.setOnClickListener {
            finish()
        }
        binding.tvSure.setOnClickListener {
            if (selectMembers.isEmpty()) {
                ToastUtil.showToastShort(R.string.select_least)
            } else {
                // A missing type or userId falls back to an empty string. The invitees are built
                // by getInviteUids.
                RTCManager.sendInviteMsg(true, type ?: "", meetUrl, userId ?: "", getInviteUids())
                // Opens the call screen in the CALLING state with the chosen ids from
                // getInviteList, then this screen finishes.
                RTCActivity.startActivity(
                        userId ?: "",
                        meetUrl ?: "",
                        userId ?: "",
                        "",
                        type ?: "",
                        getInviteList(),
                        true,
                        RTCActivity.State.CALLING,
                        userId
                )
                finish()
            }

        }
        binding.vSearch.addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // The filter is a case-sensitive substring match on userName, and an empty query
                // restores the full list. The matches are the same RoomMember objects as in
                // members, so their check marks carry over.
                val charSequence =  binding.vSearch.text.toString()
                if (TextUtils.isEmpty(charSequence)) {
                    mMemberAdapter?.setList(members)
                    return
                }
                val chatContents: MutableList<RoomMember> = ArrayList()
                for (i in members.indices) {
                    if (members[i]?.userName?.contains(charSequence) == true) {
                        chatContents.add(members[i]!!)
                    }
                }
                if (mMemberAdapter != null) {
                    mMemberAdapter!!.setList(chatContents)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
    }

    /**
     * Builds one RTCMemBean per pick, in the order picked, or returns null when nothing is picked.
     * Each userId must parse as an Int, and a null id becomes 0.
     */
    private fun getInviteUids(): MutableList<RTCMemBean>? {
        if (!selectMembers.isNullOrEmpty()) {
            val rtcMemBeans: MutableList<RTCMemBean> = ArrayList()
            for (i in selectMembers.indices) {
                val bean = RTCMemBean()
                bean.avatar = Util.getAvatarUrl(selectMembers.get(i).userId)
                bean.userId = selectMembers.get(i).userId?.toInt() ?: 0
                bean.position = selectMembers.get(i).position
                bean.nickname = selectMembers.get(i).userName
                bean.role = selectMembers.get(i).role
                rtcMemBeans.add(bean)
            }
            return rtcMemBeans
        } else {
            return null
        }
    }

    /**
     * Uses the same order as getInviteUids. A null userId becomes an empty string.
     */
    private fun getInviteList(): ArrayList<String>? {
        if (!selectMembers.isNullOrEmpty()) {
            val userIds = ArrayList<String>()
            for (member in selectMembers) {
                userIds.add(member.userId ?: "")
            }
            return userIds
        } else {
            return null
        }
    }
}
