/*
 * Incoming-call panel that inflates view_rtc_call into itself and shows the inviter's avatar and
 * name plus a horizontal list of the other invited users. Taps on scale, answer and hang-up become
 * calls on controlListener. Callers drive it through properties: setting mInviterUid loads an
 * avatar and mInviterName sets the name text. mOtherUids is stripped of the current user before it
 * reaches RTCWaitMemAdapter, and that same step toggles the group_other_tip group. Each
 * constructor looks up every view, so a missing id leaves that field null and its setup is
 * skipped.
 */
package com.rallerel.oa.im.rtc.inter

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.imageLoader
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.rallerel.oa.base.utils.Util
import com.rallerel.oa.im.R
import com.rallerel.oa.im.rtc.adapter.RTCWaitMemAdapter
import com.rallerel.oa.imlib.core.CoreManager
import com.rallerel.oa.ui.widget.MgConstraintLayout
import android.widget.ImageView
import android.widget.TextView

class RTCCall : MgConstraintLayout {

    var mScale: View? = null
    var mAnswer: View? = null //接听
    var mHangup: View? = null //挂断
    var mMembers: RecyclerView? = null
    var mInviterAvatar: ImageView? = null //邀请人
    var mNickName: TextView? = null
    var mMeetGroup: Group? = null

    /**
     * Receives every button action; while it is null, taps do nothing.
     */
    var controlListener: IRTCBaseControl? = null

    var mInviterUid: String? = null
        set(value) {
            field = value
            if (!value.isNullOrEmpty()) {
                val auth = Util.getAvatarUrl(value)
                loadInviterImg(auth)
            }
        }

    var mInviterName: String? = null
        set(value) {
            field = value
            mNickName?.text = value
        }

    /**
     * First read in the constructor, after mOtherUids has been initialized, so the adapter starts
     * with that empty list; later lists arrive only through setList in the setter below.
     */
    val mOtherAdapter: RTCWaitMemAdapter by lazy {
        RTCWaitMemAdapter(R.layout.item_rtc_wait_mem, mOtherUids)
    }

    var mOtherUids: MutableList<String> = arrayListOf()
        set(value) {
            field = handleList(value)
            mOtherAdapter.setList(field)
        }

    /**
     * All three constructors repeat this setup; inflating must come first because every
     * findViewById searches the views it adds to this layout.
     */
    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.view_rtc_call, this)
        mScale = findViewById(R.id.iv_scale)
        mAnswer = findViewById(R.id.iv_rtc_answer)
        mHangup = findViewById(R.id.iv_rtc_hangup)
        mMembers = findViewById(R.id.v_other_mem)
        mInviterAvatar = findViewById(R.id.iv_inviter_avatar)
        mNickName = findViewById(R.id.tv_inviter_name)
        mMeetGroup = findViewById(R.id.group_other_tip)
        mMembers?.apply {
            this.layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
            this.adapter = mOtherAdapter
        }
        initListener()
    }


    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        View.inflate(context, R.layout.view_rtc_call, this)
        mScale = findViewById(R.id.iv_scale)
        mAnswer = findViewById(R.id.iv_rtc_answer)
        mHangup = findViewById(R.id.iv_rtc_hangup)
        mMembers = findViewById(R.id.v_other_mem)
        mInviterAvatar = findViewById(R.id.iv_inviter_avatar)
        mNickName = findViewById(R.id.tv_inviter_name)
        mMeetGroup = findViewById(R.id.group_other_tip)
        mMembers?.apply {
            this.layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
            this.adapter = mOtherAdapter
        }
        initListener()
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        View.inflate(context, R.layout.view_rtc_call, this)
        mScale = findViewById(R.id.iv_scale)
        mAnswer = findViewById(R.id.iv_rtc_answer)
        mHangup = findViewById(R.id.iv_rtc_hangup)
        mMembers = findViewById(R.id.v_other_mem)
        mInviterAvatar = findViewById(R.id.iv_inviter_avatar)
        mNickName = findViewById(R.id.tv_inviter_name)
        mMeetGroup = findViewById(R.id.group_other_tip)
        mMembers?.apply {
            this.layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
            this.adapter = mOtherAdapter
        }
        initListener()
    }

    fun initListener() {
        mScale?.setOnClickListener {
            controlListener?.scale()
        }
        mHangup?.setOnClickListener {
            // The hang-up button always passes 0 as overType.
            controlListener?.hangUp(0)
        }
        mAnswer?.setOnClickListener {
            controlListener?.answer()
        }
    }

    private fun loadInviterImg(url: String) {
        mInviterAvatar?.let {
            // Corners are rounded by 15 pixels, more than the 10 used in the list adapters, with
            // the same placeholder and error icon.
            it.context.imageLoader.enqueue(
                ImageRequest.Builder(it.context)
                    .data(url)
                    .placeholder(R.drawable.default_head_icon)
                    .error(R.drawable.default_head_icon)
                    .transformations(RoundedCornersTransformation(15F))
                    .target(it).build()
            )
        }
    }

    /**
     * Keeps the uids in their order except those equal to the current user's id. For example, [a,
     * me, b] with self me gives [a, b] and shows the group, while an empty result hides it.
     * Duplicates are kept.
     */
    private fun handleList(otherUids: MutableList<String>): MutableList<String> {
        val others = mutableListOf<String>()
        for (uid: String in otherUids) {
            // TextUtils.equals treats two nulls as equal and a null against text as different.
            if (!TextUtils.equals(uid, CoreManager.getSelf().userId)) {
                others.add(uid)
            }
        }
        mMeetGroup?.visibility = if (others.size > 0) View.VISIBLE else View.GONE
        return others
    }

}
