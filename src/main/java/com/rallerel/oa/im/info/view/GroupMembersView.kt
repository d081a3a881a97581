/*
 * Shows a group's member avatars in a six-column grid, with a member count and a "more" icon and
 * label. Setting members rebuilds mShowAvatars from the list and passes it to MemberAdapter.
 * Setting userSize rewrites the count text and shows or hides the more views. Setting mItemClick
 * passes the click handler to the adapter, and the two more views use the same handler. These
 * setters do not touch each other, so the count and the grid change separately.
 */
package com.rallerel.oa.im.info.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rallerel.oa.base.utils.AppUtils
import com.rallerel.oa.im.R
import com.rallerel.oa.im.info.ScrollGridLayoutManager
import com.rallerel.oa.im.info.adapter.MemberAdapter
import com.rallerel.oa.imlib.bean.room.MucRoomMember
import com.rallerel.oa.imlib.core.CoreManager
import com.rallerel.oa.ui.widget.MgLinearLayout

/**
 * 群成员列表
 */
class GroupMembersView : MgLinearLayout {

    var mMembers: RecyclerView? = null
    var mCount: TextView? = null

    val mMemberAdapter by lazy {
        MemberAdapter(R.layout.item_info_member, null)
    }

    //群成员头像列表，只用来显示头像
    var mShowAvatars: ArrayList<MucRoomMember>? = arrayListOf()

    var mIvMore: ImageView? = null
    var mTvMore: TextView? = null

    constructor(context: Context) : super(context) {
        View.inflate(getContext(), R.layout.view_group_member, this)
        getControlView()
        // Each constructor repeats the same inflate, view lookup, six-column layout manager and
        // adapter setup. The lazy adapter is first created here.
        mMembers?.layoutManager = ScrollGridLayoutManager(mMembers?.context, 6, LinearLayoutManager.VERTICAL, false)
        mMembers?.adapter = mMemberAdapter
        initListener()
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        View.inflate(getContext(), R.layout.view_group_member, this)
        getControlView()
        mMembers?.layoutManager = ScrollGridLayoutManager(mMembers?.context, 6, LinearLayoutManager.VERTICAL, false)
        mMembers?.adapter = mMemberAdapter
        initListener()
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        View.inflate(getContext(), R.layout.view_group_member, this)
        getControlView()
        mMembers?.layoutManager = ScrollGridLayoutManager(mMembers?.context, 6, LinearLayoutManager.VERTICAL, false)
        mMembers?.adapter = mMemberAdapter
        initListener()
    }

    private fun getControlView() {
        mMembers = findViewById(R.id.v_members)
        mCount = findViewById(R.id.tv_count)
        mIvMore = findViewById(R.id.iv_enter)
        mTvMore = findViewById(R.id.tv_more)
    }

    /**
     * A null value is stored but leaves the count and the more views as they were.
     */
    var userSize: Int? = 0
        set(value) {
            field = value
            if (value != null) {
                updateUI(value)
            }
        }

    /**
     * The handler is stored here and copied into the adapter's mClick. The more views read it at
     * click time, so setting it after construction still works.
     */
    var mItemClick: MemberAdapter.ClickItem? = null
        set(value) {
            field = value
            mMemberAdapter.mClick = field
        }


    /**
     * 设置头像列表
     */
    var members: ArrayList<MucRoomMember>? = null
        set(value) {
            field = value
            mShowAvatars?.clear()
            // This reads the property after field is assigned, so it sees the new value. setList
            // runs even for null, which shows an empty grid.
            if (members != null) {
                handleMembers(members!!)
            }
            mMemberAdapter.setList(mShowAvatars)
        }

    private fun updateUI(v: Int) {

        mCount?.text = context?.resources?.getString(R.string.string_group_count, v.toString())

        // The more views appear only above 16. For example, 17 shows them and 16 hides them.
        if (v > 16) {
            mIvMore?.visibility = View.VISIBLE
            mTvMore?.visibility = View.VISIBLE
        } else {
            mIvMore?.visibility = View.GONE
            mTvMore?.visibility = View.GONE
        }
    }

    private fun handleMembers(list: ArrayList<MucRoomMember>) {

        // An empty list adds nothing, so the adapter gets an empty list.
        if (list.isNotEmpty()) {
            mShowAvatars?.clear()
            // iw is true when the current user's entry has role 1 or 2. If the user is not in the
            // list, it stays false.
            var iw = false
            for (mem in list) {
                if (mem.userId == CoreManager.getSelf().userId) {
                    iw = mem.role == 1 || mem.role == 2
                    break
                }
            }

            // The avatar cap is 17, or 16 when iw is true, or 18 in the guest version whatever iw
            // is. With the entries appended below, each case fills at most 18 cells, which is
            // three rows of six: 17+1, 16+2, or 18 alone.
            var size = 17
            if (iw) {
                size = 16
            }

            if (AppUtils.isGuestVersion()) {
                size = 18
            }
            if (list.size > size) {
                mShowAvatars?.addAll(list.subList(0, size))
            } else {
                mShowAvatars?.addAll(list)
            }

            // Outside the guest version, one default-constructed entry with nativeType 1 is always
            // appended. A second one with nativeType 2 is appended only when iw is true.
            if (!AppUtils.isGuestVersion()) {
                val e1 = MucRoomMember()
                val e2 = MucRoomMember()

                e1.nativeType = 1
                e2.nativeType = 2
                mShowAvatars?.add(e1)
                if (iw) {
                    mShowAvatars?.add(e2)
                }
            }
        }
    }

    private fun initListener() {
        mIvMore?.setOnClickListener {
            mItemClick?.clickMore()
        }
        mTvMore?.setOnClickListener {
            mItemClick?.clickMore()
        }
    }

}
