/*
 * Shows a forwarded chat history whose intent message carries, as its content, a JSON array of
 * strings. Each string is turned into a ChatMessage, and the resulting list is shown in a
 * RecyclerView through ChatHistoryAdapter. initView and initData both read mChatMessage, which
 * only onIntentAction sets. The MessageViewModel is put into group and history mode, its update
 * LiveData drives single-item refreshes, and audio playback is stopped whenever the screen pauses.
 */
package com.rallerel.oa.im.chatinfo

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.rallerel.oa.base.BaseActivity
import com.rallerel.oa.base.utils.MMKVUtil
import com.rallerel.oa.base.utils.ToastUtil
import com.rallerel.oa.im.chatinfo.viewmodel.MessageViewModel
import com.rallerel.oa.im.databinding.ActivityChatHistoryBinding
import com.rallerel.oa.imlib.bean.message.ChatMessage
import com.rallerel.oa.ui.widget.watermark.WaterMarkUtil

class ChatHistoryActivity: BaseActivity<ActivityChatHistoryBinding>() {

    private val mAdapter: ChatHistoryAdapter by lazy {
        ChatHistoryAdapter(this)
    }
    private val mMessageViewModel by lazy {
        ViewModelProvider(this).get(MessageViewModel::class.java)
    }
    private var mChatMessage: ChatMessage? = null

    override fun onInitializeUI(savedInstanceState: Bundle?) {
        super.onInitializeUI(savedInstanceState)
        // Watermarks the background with the stored user name and employee number, each defaulting
        // to an empty string.
        WaterMarkUtil.markBackground(binding.parent, MMKVUtil.getString("username", ""), MMKVUtil.getString("emp_no", ""))
        initView()
    }

    override fun onIntentAction(intent: Intent?, savedInstanceState: Bundle?) {
        super.onIntentAction(intent, savedInstanceState)
        mChatMessage = intent?.getParcelableExtra("message_chat_history")
    }

    fun initView() {
        // Missing intent data closes the screen before any view is wired up.
        if (mChatMessage == null) {
            finish()
            return
        }

        binding.layoutTitle.tvTitle.run {
            text = mChatMessage?.objectId
        }
        binding.layoutTitle.ivLoginBack.setOnClickListener {
            finish()
        }

        binding.rvChatHistory.run {
            layoutManager = LinearLayoutManager(this@ChatHistoryActivity)
            adapter = mAdapter
        }
    }

    override fun onPause() {
        super.onPause()
        mMessageViewModel.stopPlayAudio()
    }

    override fun initData() {
        super.initData()
        mMessageViewModel.isGroup = true
        mMessageViewModel.isChatHistory = true

        val content = mChatMessage!!.content
        val datas = mutableListOf<ChatMessage>()
        try {
            // A parse error, a null or empty array, or an exception from any element's constructor
            // all show the same toast and close the screen, so a partial list is never shown.
            val strList: List<String>? = JSON.parseArray(content, String::class.java)
            if (strList == null || strList.isEmpty()) {
                ToastUtil.showToastShort("数据有误！")
                finish()
                return
            }
            for (i in 0..(strList.size - 1)) {
                val chatMessage = ChatMessage(strList[i])
                // Every entry is marked as not sent by the current user.
                chatMessage.mySend = false
                datas.add(chatMessage)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtil.showToastShort("数据有误！")
            finish()
            return
        }

        // The data is set before observing, so updateMessage always searches the full list.
        mAdapter.data = datas
        mMessageViewModel.messageUpdateLiveData.observe(this, Observer { chatMessage ->
            chatMessage?.let {
                updateMessage(it)
            }
        })
    }

    private fun updateMessage(message: ChatMessage) {
        // Scans from the end and refreshes only the last item with a matching packetId. For
        // example, with five items where positions 1 and 3 match, only position 3 is notified.
        for (i in (mAdapter.data.size - 1) downTo 0) {
            val innerMessage = mAdapter.data[i]
            if (message.packetId.equals(innerMessage.packetId)) {
                mAdapter.notifyItemChanged(i)
                break
            }
        }
    }

}
