/*
 * Lists the file messages exchanged with one peer, newest first, and opens a download screen for
 * the tapped file. onCreate reads the peer id and must run initData before initView: initView
 * checks the list size once to choose between the list and the empty view. Any exception from
 * either step is reported through Bugly's CrashReport.postCatchedException instead of crashing,
 * which can leave the screen partly set up. The adapter binds directly to mChatMessage, which is
 * filled and sorted only once.
 */
package com.rallerel.oa.im.chatinfo

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import coil.load
import coil.transform.RoundedCornersTransformation

import com.rallerel.oa.base.BaseActivity
import com.rallerel.oa.base.utils.TimeUtils
import com.rallerel.oa.base.utils.Util
import com.rallerel.oa.base.utils.getDimension
import com.rallerel.oa.im.R
import com.rallerel.oa.im.databinding.ActivitySearchFileBinding
import com.rallerel.oa.im.util.input.IMFileUtil
import com.rallerel.oa.im.widget.commons.CommonAdapter
import com.rallerel.oa.im.widget.commons.CommonViewHolder
import com.rallerel.oa.imapi.ImEntrance
import com.rallerel.oa.imlib.bean.message.ChatMessage
import com.rallerel.oa.imlib.core.CoreManager
import com.rallerel.oa.imlib.db.dao.ChatMessageDao
import com.rallerel.oa.imlib.db.dao.FriendDao
import com.rallerel.oa.imlib.db.utils.XFileUtils
import com.tencent.bugly.crashreport.CrashReport

import java.util.Collections
import java.util.Comparator
import java.util.Locale

class SearchFileActivity : BaseActivity<ActivitySearchFileBinding>() {

    private val mChatMessage: MutableList<ChatMessage> = mutableListOf()

    /**
     * Null when the intent has no "userId" extra; it is passed unchanged to the query and to the
     * download screen.
     */
    var mSearchUserId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mSearchUserId = intent.getStringExtra("userId")
        try {
            initData()
            initView()
        } catch (e: Exception) {
            CrashReport.postCatchedException(e)
        }
    }

    fun initView() {
        // The empty state is decided only here, so it reflects the list as initData left it.
        if (mChatMessage.size == 0) {
            binding.searchFileListview.visibility = View.GONE
            binding.empty.visibility = View.VISIBLE
        } else {
            binding.searchFileListview.visibility = View.VISIBLE
            binding.empty.visibility = View.GONE
        }

        binding.layoutTitle.tvTitle.text = getString(R.string.chat_setting_search_file)
        binding.layoutTitle.ivLoginBack.setOnClickListener {
            finish()
        }
        binding.searchFileListview.adapter = object : CommonAdapter<ChatMessage>(
            this@SearchFileActivity, R.layout.item_list_search_file, mChatMessage
        ) {
            override fun fillItemData(viewHolder: CommonViewHolder?, position: Int, item: ChatMessage?) {
                // The sender label is the friend's remark name when a record exists and the remark
                // is non-empty. Otherwise it is the message's fromUserName.
                val friend = FriendDao.getInstance().getFriend(item?.fromUserId)
                var believerName: String? = item?.fromUserName
                if (friend != null && !TextUtils.isEmpty(friend.remarkName)) {
                    believerName = friend.remarkName
                }
                viewHolder?.setTextForTextView(R.id.name_tv, believerName)
                viewHolder?.setTextForTextView(R.id.date_tv, item?.let {
                    TimeUtils.getFriendlyTimeDesc(
                        this@SearchFileActivity, it.timeSend
                    )
                })

                // An empty filePath falls back to the message content as the path, so both the
                // suffix and the name come from whichever one is used.
                val path: String? = if (TextUtils.isEmpty(item?.filePath)) item?.content
                else item?.filePath

                // lastIndexOf returns -1 when there is no match, so substring(0) keeps the whole
                // path. For example, "/a/Report.PDF" gives suffix "pdf", lowercased, and file
                // name "Report.PDF".
                val suffix = path?.lastIndexOf(".")?.let {
                    path.substring(it + 1)?.lowercase(Locale.getDefault())
                }
                val fileName = path?.lastIndexOf("/")?.let {
                    path.substring(it + 1)
                }

                //文件图标
                (viewHolder?.contentView?.findViewById<View>(R.id.abstract_left_iv) as ImageView).load(
                    XFileUtils.getFileResBySuffix(suffix)
                )

                (viewHolder?.contentView?.findViewById<View>(R.id.avatar_iv) as ImageView).load(
                    Util.getAvatarUrl(item?.fromUserId)
                ) {
                    error(R.drawable.default_head_icon)
                    transformations(
                        RoundedCornersTransformation(R.dimen.dp_6.getDimension())
                    )
                }
                viewHolder?.setTextForTextView(R.id.abstract_top_tv, fileName)
                viewHolder?.setTextForTextView(
                    R.id.abstract_bottom_tv,
                    item?.let { IMFileUtil.fromatSize(it.fileSize) })

                //item_view
                viewHolder?.setOnClickListener(R.id.item_view) {
                    val bundle = Bundle()
                    bundle.putString("msgId", item?.packetId)
                    bundle.putString("userId", mSearchUserId)
                    ImEntrance.openFileDownActivity(this@SearchFileActivity, bundle)
                }

            }
        }

    }

    override fun initData() {
        // Only messages of type 9 between the signed-in user and mSearchUserId are loaded.
        val chatHistory = ChatMessageDao.getInstance().queryChatMessageByType(
            CoreManager.getSelf().userId, mSearchUserId, 9 // 文件类型消息
        )
        mChatMessage.addAll(chatHistory)
        //时间进行段排序,降序排
        val comparator: Comparator<ChatMessage> = Comparator { o, t1 ->
            (t1.timeSend - o.timeSend).toInt()
        }
        Collections.sort(mChatMessage, comparator)
    }

}
