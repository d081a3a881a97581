/*
 * Shows a room's members in a letter-indexed list, reading them from RoomMemberDao by the id in
 * the "userId" extra; the "type" extra sets how the screen behaves. Loaded members get a
 * first-letter index, are sorted with LetterComparator and are fed to SelectMemAdapter. The search
 * box filters that full list by name, and the side bar scrolls to the first row whose index
 * matches a tapped letter. Tapping a row opens the user profile for type 0. For other types it
 * asks for confirmation in GroupMemDialog, then calls the view model to change the owner or remove
 * the member. Either successful action, reported by its LiveData, shows a toast and closes the
 * screen.
 */
package com.rallerel.oa.im.info

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.rallerel.oa.app_api.AppEntrance
import com.rallerel.oa.base.BaseActivity
import com.rallerel.oa.base.utils.ToastUtil
import com.rallerel.oa.im.R
import com.rallerel.oa.im.databinding.ActivityGroupSelectBinding
import com.rallerel.oa.im.info.adapter.SelectMemAdapter
import com.rallerel.oa.im.info.view.GroupMemDialog
import com.rallerel.oa.im.info.viewmodel.GroupSelectMemViewModel
import com.rallerel.oa.im.util.LetterComparator
import com.rallerel.oa.imlib.bean.room.RoomMember
import com.rallerel.oa.imlib.core.CoreManager
import com.rallerel.oa.imlib.db.dao.RoomMemberDao
import com.rallerel.oa.ui.widget.dialog.DialogCallback
import com.rallerel.oa.ui.widget.wavesidebar.FirstLetterUtil
import java.util.ArrayList
import java.util.Collections

class GroupSelectMemActivity : BaseActivity<ActivityGroupSelectBinding>() {

    /**
     * Holds the room id passed in the intent under "userId". It is the room key for loading
     * members and for both view model calls.
     */
    var userId: String? = null

    /**
     * Selects the screen mode described above changeShowType. getIntExtra falls back to 0, but a
     * null intent leaves it null, which initData treats like a non-zero mode.
     */
    var type: Int? = 0

    private var mAdapter: SelectMemAdapter? = null
    /**
     * The full, sorted member list that the search filter rebuilds from. The adapter may be
     * showing a filtered copy instead.
     */
    var roomMemberAll: MutableList<RoomMember>? = ArrayList()

    private val mViewModel: GroupSelectMemViewModel by lazy {
        ViewModelProvider(this).get(GroupSelectMemViewModel::class.java)
    }

    protected val mLoginUserId: String by lazy { CoreManager.getSelf().userId }

    override fun onIntentAction(intent: Intent?, savedInstanceState: Bundle?) {
        super.onIntentAction(intent, savedInstanceState)
        userId = intent?.getStringExtra("userId")
        type = intent?.getIntExtra("type", 0)
    }

    override fun onInitializeUI(savedInstanceState: Bundle?) {
        super.onInitializeUI(savedInstanceState)
        changeShowType()
    }

    override fun initData() {
        super.initData()
        val data = RoomMemberDao.getInstance().getRoomMember(userId)
        // Only the plain member list includes the logged-in user
        if (data.size > 0 && (type == null || type != 0)) {
            // This compares each userId, so a null type also ends up here and drops the logged-in
            // member.
            for (i in data.indices) {
                if (!data[i].userId.equals(mLoginUserId)) {
                    roomMemberAll?.add(data[i])
                }
            }
        } else if (data.size > 0 && type == 0) {
            roomMemberAll?.addAll(data)
        }
        dealData()

        // The adapter starts empty and then receives roomMemberAll, so an empty room shows an
        // empty list rather than failing.
        mAdapter = SelectMemAdapter(R.layout.at_pup_item, ArrayList())
        mAdapter!!.setList(roomMemberAll)
        binding?.recyclerview?.let {
            val layoutManager = LinearLayoutManager(it.context)
            it.layoutManager = layoutManager
            it.adapter = mAdapter
        }
    }

    override fun initListener() {
        super.initListener()

        mViewModel.changeLordStateLiveData.observe(this) {
            if (it) {
                ToastUtil.showToastShort(R.string.group_change_lord_succ)
                finish()
            }
        }

        mViewModel.removeMemStateLiveData.observe(this) {
            if (it) {
                ToastUtil.showToastShort(R.string.group_remove_mem_succ)
                finish()
            }
        }

        // This uses the mAdapter safe call, so the listener is attached only if initData has
        // already built the adapter. Positions index mAdapter.data, which is the filtered list
        // while a search is active.
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            val data = mAdapter?.data
            data?.let {
                val member = it[position]
                member?.let {
                    val userId = member.userId
                    userId?.let {
                        type?.let { type ->
                            if (type == 0) {
                                val bundle = Bundle()
                                bundle.putString("USER_ID", userId)
                                AppEntrance.openUserInfoActivity(bundle)
                            } else {
                                // Members without a userName get no dialog, so tapping them does
                                // nothing in modes 1 and 2.
                                member.userName?.let { name ->
                                    GroupMemDialog(
                                        this,
                                        type,
                                        name,
                                        object : DialogCallback {
                                            override fun onConfirm() {
                                                if (type == 1) {
                                                    // Mode 1 passes the room id as both of the first two
                                                    // arguments of changeLord, followed by the tapped
                                                    // member's id.
                                                    this@GroupSelectMemActivity.userId?.let { jid ->
                                                        this@GroupSelectMemActivity.userId?.let { roomId ->
                                                            mViewModel.changeLord(jid, roomId, userId)
                                                        }
                                                    }
                                                } else {
                                                    // Any non-zero mode other than 1 removes the tapped
                                                    // member from the room.
                                                    this@GroupSelectMemActivity.userId?.let { jid ->
                                                        mViewModel.deleteMem(jid, member.userId!!)
                                                    }
                                                }
                                            }

                                            override fun onCancel() {
                                            }
                                        }).show()
                                }
                            }
                        }
                    }
                }
            }
        }

        binding?.titleBar?.setClickListener({
            finish()
        })


        binding?.mainSearch?.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val key = binding?.mainSearch?.text.toString()
                // An empty query restores the full list. Otherwise matching is a case-sensitive
                // substring test on userName, so members with a null name never match.
                if (TextUtils.isEmpty(key)) {
                    mAdapter?.setList(roomMemberAll)
                } else {
                    val data = java.util.ArrayList<RoomMember>()
                    roomMemberAll?.let {
                        for (i in 0 until it.size) {
                            if (it[i]?.userName?.contains(key) == true) {
                                data.add(it[i])
                            }
                        }
                    }
                    mAdapter?.setList(data)
                }
            }
        })
        // This searches the rows currently shown, so it also works on a filtered list. Because
        // rows are sorted by letter, the first match is the top of that letter's group, and it is
        // scrolled to the top with no offset. A letter with no rows leaves the scroll position
        // unchanged.
        binding?.mainSideBar?.setOnSelectIndexItemListener { text ->
            if (mAdapter != null && mAdapter!!.data != null) {
                for (i in 0 until mAdapter!!.data.size) {
                    val bean = mAdapter!!.data[i]
                    if (bean.index == text) {
                        val layoutmanager = binding?.recyclerview?.layoutManager ?: return@setOnSelectIndexItemListener
                        (layoutmanager as LinearLayoutManager?)!!.scrollToPositionWithOffset(i, 0)
                        return@setOnSelectIndexItemListener
                    }
                }
            }
        }
    }

    /**
     * Assigns each member the first letter of userName as its index, then sorts the list in place.
     * The side bar lookup relies on both the index and this order.
     */
    private fun dealData() {
        for (i in roomMemberAll!!.indices) {
            val FirstPinyin = FirstLetterUtil.getFirstLetter(roomMemberAll!![i].userName)
            roomMemberAll!![i].index = FirstPinyin
        }
        Collections.sort(roomMemberAll, LetterComparator())
    }

    // type 0: member list, 1: change group owner, 2: remove members
    private fun changeShowType() {
        if (type == 0) {
            binding?.titleBar?.setTitle(baseContext.resources.getString(R.string.string_group_mems))
        } else if (type == 1) {
            binding?.titleBar?.setTitle(baseContext.resources.getString(R.string.string_group_change_lord))
        } else if (type == 2) {
            binding?.titleBar?.setTitle(baseContext.resources.getString(R.string.string_group_remove))
        }
    }
}
