/*
 * Lists a group's notices in a RecyclerView. The list is built from parallel string lists passed
 * as intent extras. A role of 1 or 2 puts a placeholder Notice with nativeType 1 at index 0. The
 * adapter's clickAdd answers taps on it by opening the send-notice screen with request code 1, and
 * answers other roles with a permission toast. When that screen returns, onActivityResult builds a
 * Notice from the returned text and id, the current user's id and nickname, and a friendly form of
 * the current time. It then inserts that Notice at index 1.
 */
package com.rallerel.oa.im.info

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.rallerel.oa.base.BaseActivity
import com.rallerel.oa.base.utils.TimeUtils
import com.rallerel.oa.im.R
import com.rallerel.oa.im.databinding.ActivityNoticeBinding
import com.rallerel.oa.im.info.adapter.GroupNoticeAdapter
import com.rallerel.oa.im.util.ShowTimeUtil
import com.rallerel.oa.imlib.bean.room.MucRoom
import com.rallerel.oa.imlib.core.CoreManager
import com.rallerel.oa.base.utils.ToastUtil
import com.rallerel.oa.imapi.ImEntrance

class GroupNoticeActivity : BaseActivity<ActivityNoticeBinding>() {
      var notices  : ArrayList<MucRoom.Notice>? = null
      var roomJid : String? = null
      /**
       * Any value other than 1 or 2 means an ordinary member who cannot add notices. 3 is also the
       * fallback when the extra is absent.
       */
      var role : Int? = 3

    val mAdapter by lazy { GroupNoticeAdapter(notices, object :GroupNoticeAdapter.IClickAddNotice{
        override fun clickAdd() {
               if(role == 1 || role==2){
                   var bundle = Bundle()
                   bundle.putString("roomJid", roomJid)
                   ImEntrance.openSendNoticeActivity(this@GroupNoticeActivity,
                       bundle,
                       1)
               }else{
                   ToastUtil.showToastShort(R.string.string_send_notice_per)
               }

        }
    },

    )}
    override fun onIntentAction(intent: Intent?, savedInstanceState: Bundle?) {
        super.onIntentAction(intent, savedInstanceState)
         // These lists run in parallel: index i in each describes the same notice. The others are
         // read with noticeIdList's indices; an index past a shorter or missing list leaves that
         // field null.
         var  noticeIdList = intent?.getStringArrayListExtra("noticeIdList")
         var  noticeUserIdList = intent?.getStringArrayListExtra("noticeUserIdList")
         var  noticeNicknameList = intent?.getStringArrayListExtra("noticeNicknameList")
         var  noticeTimeList = intent?.getStringArrayListExtra("noticeTimeList")
         var  noticeTextList = intent?.getStringArrayListExtra("noticeTextList")
         roomJid  = intent?.getStringExtra("roomJid")
         // getIntExtra gives 3 when "role" is missing, so the safe call only yields null when the
         // intent itself is null.
         role = intent?.getIntExtra("role", 3)
        notices  = ArrayList<MucRoom.Notice>()
        // This is the first access to the lazy mAdapter, so the adapter is built here and receives
        // the list assigned just above. Reading mAdapter before that assignment would pass the
        // constructor a null notices.
        mAdapter.roomJid = roomJid
        // 群主和管理员在列表首位显示新增公告入口
        if(role == 1 || role==2){
            var notice = MucRoom.Notice()
            notice.nativeType = 1
            notices?.add(notice)
        }
        if(!noticeIdList.isNullOrEmpty()){
            for (index in noticeIdList.indices){
                var notice = MucRoom.Notice()
                // Only the id list fixes how many notices are built. For example, 3 ids with 2
                // texts give 3 notices, and the third one has a null text.
                notice.id = noticeIdList[index]
                notice.userId = noticeUserIdList?.getOrNull(index)
                notice.nickname = noticeNicknameList?.getOrNull(index)
                notice.showTime = noticeTimeList?.getOrNull(index)
                notice.text = noticeTextList?.getOrNull(index)
                notices?.add(notice)
            }
        }
        // For roles 1 and 2 the placeholder keeps the list non-empty, so the empty view only
        // appears for other members when the group has no notices.
        if(!notices.isNullOrEmpty()){
            binding.emptyRl.visibility = View.GONE
            binding.vNotices.visibility = View.VISIBLE
        }else{
            binding.emptyRl.visibility = View.VISIBLE
            binding.vNotices.visibility = View.GONE
        }
        mAdapter.notifyDataSetChanged()
    }

    override fun onInitializeUI(savedInstanceState: Bundle?) {
        super.onInitializeUI(savedInstanceState)
        binding.vNotices?.layoutManager = LinearLayoutManager(binding.vNotices?.context,RecyclerView.VERTICAL,
            false)
        binding.vNotices?.adapter = mAdapter
    }

    override fun initListener() {
        super.initListener()
        binding.titleBar.setClickListener({  finish() })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code matches the 1 passed to openSendNoticeActivity in clickAdd. Any
        // non-null data for this request is added, whatever the result code.
        if(requestCode == 1){
            if(data != null){
                var notice = MucRoom.Notice()
                notice.text = data.getStringExtra("text")
                notice.id = data.getStringExtra("id")
                notice.userId = CoreManager.getSelf().userId
                notice.nickname = CoreManager.getSelf().nickName
                // The shown time comes from the device clock at the moment of return, not from the
                // server.
                notice.showTime = ShowTimeUtil.getFriendlyTimeDesc(this@GroupNoticeActivity.getApplicationContext(),
                    TimeUtils.sk_time_current_time())
                // Index 1 places the new notice after the add placeholder. For example, [add, A,
                // B] becomes [add, new, A, B]. Only roles 1 and 2 can reach the send screen, so
                // the placeholder is there and the index is always valid.
                notices?.add(1, notice)
                mAdapter.notifyDataSetChanged()
            }
        }
    }


}
