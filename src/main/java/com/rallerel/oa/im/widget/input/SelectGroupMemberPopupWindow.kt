/*
 * A searchable popup lists room members so the user can pick one to mention, with an "all people"
 * header row, a letter side bar and a text filter. The init block inflates the layout, tags and
 * sorts the members in dealData, sizes the window and then wires the views in initView. Tapping
 * the header calls sendEveryOne and tapping a member calls sendAtContent, and both then dismiss
 * the popup. The adapter, side bar and search filter all read mRoomMemberList, which is the
 * caller's own list sorted in place.
 */
package com.rallerel.oa.im.widget.input

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.rallerel.oa.base.adapter.MgBaseRecyclerViewAdapter
import com.rallerel.oa.base.adapter.MgBaseViewHolder
import com.rallerel.oa.base.utils.ScreenUtil
import com.rallerel.oa.base.utils.Util
import com.rallerel.oa.im.R
import com.rallerel.oa.im.util.LetterComparator
import com.rallerel.oa.imlib.bean.room.RoomMember
import com.rallerel.oa.ui.widget.MgImageView
import com.rallerel.oa.ui.widget.wavesidebar.FirstLetterUtil
import com.rallerel.oa.ui.widget.wavesidebar.WaveSideBarView
import com.tencent.bugly.crashreport.CrashReport
import java.util.ArrayList
import java.util.Collections

class SelectGroupMemberPopupWindow(context: FragmentActivity, sendMemberCallBack: SendMemberCallBack?, roomMember: MutableList<RoomMember>) : PopupWindow() {
    private var mRootView: View? = null
    private var mAtPupAdapter: AtPupAdapter? = null
    private var mRecyclerView: RecyclerView? = null
    private var mWaveSideBarView: WaveSideBarView? = null
    private var mEditText: EditText? = null
    private var mRoomMemberList: MutableList<RoomMember> = ArrayList()
    private var mSendMemberCallBack: SendMemberCallBack? = null

    /**
     * Sets each member's index to the first letter of its userName, then sorts the list with
     * LetterComparator. The letter labels in convert and the side-bar lookup both read the index
     * values set here.
     */
    private fun dealData() {
        for (i in mRoomMemberList.indices) {
            val member = mRoomMemberList[i]
            val firstLetter = FirstLetterUtil.getFirstLetter(member.userName)
            member.index = firstLetter
        }
        Collections.sort(mRoomMemberList, LetterComparator())
    }

    private fun initView(context: Context) {
        initTitle()

        mWaveSideBarView = mRootView?.findViewById<View>(R.id.main_side_bar) as WaveSideBarView
        mRecyclerView = mRootView?.findViewById<View>(R.id.recyclerview) as RecyclerView
        mRecyclerView?.layoutManager = LinearLayoutManager(context)
        mAtPupAdapter = AtPupAdapter(R.layout.at_pup_item, mRoomMemberList)
        mRecyclerView?.adapter = mAtPupAdapter

        val headView = View.inflate(context, R.layout.view_at_group_all, null)
        headView.setOnClickListener {
            mSendMemberCallBack?.sendEveryOne(context.getString(R.string.string_all_people))
            dismiss()
        }
        // The header takes adapter position 0, so every member row sits one position below its
        // index in mRoomMemberList.
        mAtPupAdapter?.addHeaderView(headView)
        mAtPupAdapter?.notifyDataSetChanged()

        // The position is used on the adapter's current data, which is the filtered list while a
        // search is active.
        mAtPupAdapter?.setOnItemClickListener { _, _, position ->
            mSendMemberCallBack?.sendAtContent(mAtPupAdapter?.data?.get(position))
            dismiss()
        }

        mWaveSideBarView?.setOnSelectIndexItemListener(object : WaveSideBarView.OnSelectIndexItemListener {
            override fun onSelectIndexItem(letter: String?) {
                for (i in mRoomMemberList.indices) {
                    if (mRoomMemberList[i].index == letter) { //移动到选中的位置
                        (mRecyclerView?.layoutManager as LinearLayoutManager?)?.scrollToPositionWithOffset(i + 1, 0)
                        return
                    }
                }
            }

        })
        mEditText = mRootView?.findViewById<View>(R.id.main_search) as EditText
        mEditText?.clearFocus()
        mEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            // Empty text restores the full list. Otherwise the filter keeps members whose userName
            // contains the text, matching case-sensitively, so "an" matches "Zhang" but not
            // "ANNA". Members with a null name never match.
            override fun afterTextChanged(editable: Editable) {
                val edit = mEditText?.text.toString()
                if (TextUtils.isEmpty(edit)) {
                    mAtPupAdapter?.setNewInstance(mRoomMemberList)
                    return
                }
                val searchData: MutableList<RoomMember> = ArrayList()
                for (i in mRoomMemberList.indices) {
                    val item = mRoomMemberList[i]
                    if (item.userName?.contains(edit) == true) {
                        searchData.add(item)
                    }
                }
                mAtPupAdapter?.setNewInstance(searchData)
            }
        })
    }

    /**
     * The back button dismisses the popup, and the title and icon are set here.
     */
    private fun initTitle() {
        mRootView?.findViewById<View>(R.id.iv_login_back)?.setOnClickListener { dismiss() }
        (mRootView?.findViewById<View>(R.id.tv_title) as TextView).text = "@群成员"
        (mRootView?.findViewById<View>(R.id.iv_login_back) as MgImageView).setImageResource(R.drawable.iv_back_down)
    }

    /**
     * Implemented by the caller. sendEveryOne receives the localized string_all_people text, and
     * sendAtContent receives the tapped member, which may be null.
     */
    interface SendMemberCallBack {
        fun sendAtContent(member: RoomMember?)
        fun sendEveryOne(everyOne: String?)

    }

    class AtPupAdapter(layoutId: Int, list: MutableList<RoomMember>) : MgBaseRecyclerViewAdapter<RoomMember, MgBaseViewHolder>(layoutId, list) {

        override fun convert(holder: MgBaseViewHolder, item: RoomMember) {
            // The letter is shown only on the first member of each letter group
            val dataPosition = data.indexOf(item)
            // The check compares against the adapter's current data, so in filtered results the
            // letter shows on the first match of each group. For example, with data [A, B, B], the
            // row at index 2 hides its letter while the row at index 1 shows "B". Index 0 always
            // shows its letter.
            if (dataPosition > 0 && data[dataPosition - 1].index == item.index) {
                holder.itemView.findViewById<View>(R.id.tv_index).visibility = View.GONE
            } else {
                holder.setText(R.id.tv_index, item.index)
                holder.setVisible(R.id.tv_index, true)
            }

            holder.setText(R.id.set_manager_tv, item.userName)
            holder.setText(R.id.set_manager_pos,item.position)
            val view = holder.itemView.findViewById<ImageView>(R.id.set_manager_iv)
            // This local shadows the adapter's data property and holds the avatar URL built from
            // userId.
            val data = Util.getAvatarUrl(item.userId)
            Coil.imageLoader(view.context).enqueue(ImageRequest.Builder(view.context).data(data)
                    .target(view)
                    .transformations(RoundedCornersTransformation(10f))
                    .build())
        }
    }


    /**
     * All setup runs inside one try block. Any exception is reported through CrashReport, and the
     * popup is left partly built.
     */
    init {
        try {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            mRootView = inflater.inflate(R.layout.pop_at_room_member, null)
            mSendMemberCallBack = sendMemberCallBack
            // The list is kept by reference, so the sort in dealData also reorders the caller's
            // list.
            mRoomMemberList = roomMember
            dealData()
            setContentView(mRootView)
            width = WindowManager.LayoutParams.MATCH_PARENT
            // The height is the screen height minus 500 pixels.
            height = ScreenUtil.getScreenHeight(context) - 500
            // Focus is needed so the search field can take keyboard input.
            isFocusable = true
            animationStyle = R.style.Buttom_Popwindow
            // initView needs mRootView inflated and the list already sorted, because the adapter
            // takes the sorted list.
            initView(context)
        } catch (e: Exception) {
            CrashReport.postCatchedException(e)
        }
    }
}
