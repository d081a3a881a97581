/*
 * Searches the local chat history of one conversation and links to per-type media and file
 * searches. onCreate reads the peer id and the isSearchSingle flag, then resolves a display name
 * from the friend record before initView wires the screen. Each change to the search box clears
 * mSearchChatMessageList, refills it from ChatMessageDao by content, and notifies SearchAdapter.
 * SearchAdapter is built over that same list instance, so it needs no copy or reassignment.
 * SearchAdapter uses isSearchSingle to pick sender names and the chat screen a tapped row opens.
 */
package com.rallerel.oa.im.chatinfo

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.rallerel.oa.base.BaseActivity
import com.rallerel.oa.base.adapter.MgBaseRecyclerViewAdapter
import com.rallerel.oa.base.adapter.MgBaseViewHolder
import com.rallerel.oa.base.utils.TimeUtils
import com.rallerel.oa.im.R
import com.rallerel.oa.im.databinding.ActivitySearchChatHistoryBinding
import com.rallerel.oa.imapi.ImEntrance
import com.rallerel.oa.imlib.bean.message.ChatMessage
import com.rallerel.oa.imlib.core.CoreManager
import com.rallerel.oa.imlib.db.dao.ChatMessageDao
import com.rallerel.oa.imlib.db.dao.FriendDao
import com.rallerel.oa.imlib.utils.ToastUtil
import com.rallerel.oa.imlib.xmpp.util.StringUtils

class SearchChatHistoryActivity : BaseActivity<ActivitySearchChatHistoryBinding>() {

    /**
     * Stays null until initView builds it, so the watcher reaches it through safe calls.
     */
    private var mSearchAdapter: SearchAdapter? = null
    /**
     * This single list is shared with SearchAdapter; it is only ever cleared and refilled, never
     * replaced.
     */
    private val mSearchChatMessageList: MutableList<ChatMessage> = mutableListOf()
    private var mFriendId: String = ""
    private var mFriendName: String = ""
    private var TAG = "SearchChatHistoryActivity"

    private var isSearchSingle: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no "userId" extra, the null becomes the text "null" through Kotlin's nullable
        // toString, and that text is used as the friend id.
        mFriendId = intent.getStringExtra("userId").toString()
        isSearchSingle = intent.getBooleanExtra("isSearchSingle", false)
        //用户昵称
        val friend = FriendDao.getInstance().getFriend(mFriendId)
        // Without a friend record the activity finishes and returns before initView, so the screen
        // never gets click listeners, a search watcher or an adapter.
        if (null == friend) {
            ToastUtil.showErrorData(this)
            finish()
            return
        } else {
            // A non-empty remark name takes priority over the nickname; for example, remark "Boss"
            // and nickname "Li" give "Boss".
            mFriendName = (if (TextUtils.isEmpty(friend.remarkName)) {
                friend.nickName
            } else {
                friend.remarkName
            }).toString()
        }
        initView()
    }

    fun initView() {
        binding.layoutTitle.tvTitle.text = getString(R.string.chat_history_search_title)
        binding.layoutTitle.ivLoginBack.setOnClickListener {
            finish()
        }
        // The picture and video shortcuts open the same image/video search screen and differ only
        // by history_searchType, 0 here and 1 below.
        binding.tvPic.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("userId", mFriendId)
            bundle.putInt("history_searchType", 0)
            ImEntrance.openSearchChatImgOrVideoActivity(this@SearchChatHistoryActivity, bundle)
        }
        binding.tvVideo.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("userId", mFriendId)
            bundle.putInt("history_searchType", 1)
            ImEntrance.openSearchChatImgOrVideoActivity(this@SearchChatHistoryActivity, bundle)
        }
        // The file search gets only the peer id and no search type.
        binding.tvFile.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("userId", mFriendId)
            ImEntrance.openSearchChatFileActivity(this@SearchChatHistoryActivity, bundle)
        }
        binding.editSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Clearing comes first on every change, including when the box becomes empty; in
                // that case the results panel is hidden instead of being re-notified.
                mSearchChatMessageList?.clear()//清除之前的显示
                val searchKey = s.toString()
                if (!TextUtils.isEmpty(searchKey)) {
                    // The keyword is set before notifyDataSetChanged, so every rebound row
                    // highlights the current term.
                    mSearchAdapter?.keyWord = searchKey
                    binding.llQuickSearch.visibility = View.GONE
                    binding.searchFl.visibility = View.VISIBLE
                    // 查询本地聊天记录
                    val messageList = ChatMessageDao.getInstance()
                        .queryChatMessageByContent(CoreManager.getSelf().userId, mFriendId, searchKey)
                    mSearchChatMessageList?.addAll(messageList)
                    mSearchAdapter?.notifyDataSetChanged()
                } else {
                    binding.llQuickSearch.visibility = View.VISIBLE
                    binding.searchFl.visibility = View.GONE
                }
            }
        })
        //--------------RV列表
        binding.chatHistoryRl.layoutManager = LinearLayoutManager(this)
        // isSearchSingle, the resolved name and the peer id are fixed here at construction and
        // drive row naming and click targets.
        mSearchAdapter = SearchAdapter(
            R.layout.item_search_chat_history,
            mSearchChatMessageList,
            isSearchSingle,
            mFriendName,
            mFriendId
        )
        binding.chatHistoryRl?.adapter = mSearchAdapter
    }

    /**
     * Renders one matched message per row, with the sender name, a friendly time, and the content
     * with the keyword highlighted.
     */
    class SearchAdapter(
        layoutResId: Int,
        data: MutableList<ChatMessage>,
        var isSingleChat: Boolean,
        var friendName: String,
        var mFriendId: String,
    ) :
        MgBaseRecyclerViewAdapter<ChatMessage, MgBaseViewHolder>(layoutResId, data) {

        /**
         * The keyword is empty until the first non-empty search, and it is shared by all rows
         * during binding.
         */
        var keyWord = ""

        override fun convert(holder: MgBaseViewHolder, item: ChatMessage) {
            //获取昵称
            if (isSingleChat) {
                //单聊
                if (item.fromUserId == CoreManager.getSelf().userId) {
                    holder.setText(R.id.nick_name_tv, CoreManager.getSelf().nickName)
                } else {
                    holder.setText(R.id.nick_name_tv, friendName)
                }
            } else {
                holder.setText(R.id.nick_name_tv, item.fromUserName)
            }
            //time_tv
            holder.setText(R.id.time_tv, TimeUtils.getFriendlyTimeDesc(context, item.timeSend))
            //聊天记录内容
            val contentStr = item.content
            // The highlight colour, the content and the current keyword go to
            // StringUtils.matcherSearchTitle, and its result becomes the row text.
            val matchHightLightString = StringUtils.matcherSearchTitle(
                Color.parseColor("#2C96FF"), contentStr, keyWord
            )
            holder.setText(R.id.content_tv, matchHightLightString)
            //点击事件
            holder.itemView?.setOnClickListener {
                // Both branches pass the peer id and the message's seq. The group branch also
                // passes friendName as nickName.
                if (isSingleChat) {
                    val bundle = Bundle()
                    bundle.putString("userId", mFriendId)
                    bundle.putInt("seq", item.seq)
                    ImEntrance.openSingleChatActivity(context, bundle)
                } else {
                    val bundle = Bundle()
                    bundle.putString("userId", mFriendId)
                    bundle.putString("nickName", friendName)
                    bundle.putInt("seq", item.seq)
                    ImEntrance.openGroupChatActivity(context, bundle)
                }
            }
        }
    }
}
