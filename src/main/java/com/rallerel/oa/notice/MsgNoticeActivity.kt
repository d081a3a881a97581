/*
 * Shows one user's notice list with pull-to-refresh and paging, opens the matching screen when a
 * row is tapped, and deletes a row after a confirm dialog on long press. The user id goes from the
 * intent into the view model, and initData marks that user's messages read, registers observers,
 * then starts a refresh. Both paging listeners set isRefresh and pageIndex before asking the view
 * model for a page. The noticeEntity observer reads isRefresh to decide whether to close the
 * header or the footer and whether to replace or append rows. Deletion goes through the view
 * model, and the adapter drops the row only when deletePosition emits.
 */
package com.rallerel.oa.notice

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.rallerel.imgo.liveeventbus.core.LiveEventBus
import com.rallerel.oa.R
import com.rallerel.oa.app_api.AppEntrance
import com.rallerel.oa.base.BaseActivity
import com.rallerel.oa.base.utils.CollectionUtil
import com.rallerel.oa.coordination.synergy.SynergyDetailActivity
import com.rallerel.oa.databinding.ActivityMsgNoticeBinding
import com.rallerel.oa.im.widget.chatmenu.widget.ChatTipsDialog
import com.rallerel.oa.imlib.bean.eventbus.EventMsgRead
import com.rallerel.oa.imlib.db.dao.FriendDao
import com.rallerel.oa.ui.widget.DefaultHeader
import com.rallerel.oa.workspace.crm.manager.CrmManager
import com.scwang.smart.refresh.footer.ClassicsFooter
import java.lang.ref.WeakReference

class MsgNoticeActivity : BaseActivity<ActivityMsgNoticeBinding>() {

    private val mViewModel by lazy {
        ViewModelProvider(this)[MsgNoticeViewModel::class.java]
    }

    private val mAdapter by lazy {
        MsgNoticeAdapter()
    }

    /**
     * Set by each listener before a request and read by the observer to tell a refresh result from
     * a load-more result, so it must match the latest request.
     */
    private var isRefresh = true

    override fun onInitializeUI(savedInstanceState: Bundle?) {
        super.onInitializeUI(savedInstanceState)

		// 初始化刷新
        binding.refreshLayout.apply {
			setRefreshHeader(DefaultHeader(context))
            setRefreshFooter(ClassicsFooter(context))
            setOnRefreshListener {
                // A refresh restarts paging at page 0, and its result replaces the list.
                mViewModel.pageIndex = 0
                isRefresh = true
                mViewModel.requestMsgNotices()
            }
            setOnLoadMoreListener {
                isRefresh = false
                // Load more asks for the next page, and its rows are appended.
                mViewModel.pageIndex++
                mViewModel.requestMsgNotices()
            }
		}

        binding.recycler.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
        }

        mAdapter.setOnItemClickListener { adapter, _, position ->
            val entity = adapter.data[position] as MsgNoticeEntity.NoticeItem
            when (entity.message_type) {
                1 -> {// 公告消息
                    val bundle = Bundle().apply {
                        putString("imgo.ov.announcement.id", entity.id)

                        putBoolean("imgo.ov.announcement.frompush", true)
                    }
                    AppEntrance.openAnnouncementDetailActivity(this, bundle)
                }

                2 -> {// 协同消息
                    val bundle = Bundle().apply {
                        putString("id", entity.id)
                        putString("a_type", entity.a_type ?: "0")
                        putString("nid", entity.nid ?: "0")
                        putString("frompush", "0")
                    }
                    SynergyDetailActivity.startSynergyDetailActivity(
                        this@MsgNoticeActivity,
                        bundle
                    )
                }

                9 -> {// 应用消息
                    // Application notices pass the uniapp id, package URL and redirect path, and
                    // the activity is held only through a WeakReference.
                    CrmManager.getInstance().openOrDownLoad(
                        entity.uniapp_id,
                        entity.uniapp_wgt_url,
                        "",
                        "",
                        entity.uniapp_redirectPath,
                        WeakReference(this),
                        null
                    )
                }

				// 系统消息
            }
        }

        mAdapter.setOnItemLongClickListener(object : OnItemLongClickListener {
            override fun onItemLongClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ): Boolean {
                val entity = adapter.data[position] as MsgNoticeEntity.NoticeItem
                // Rows without an id show no dialog, but returning true still consumes the long
                // press.
                entity.id?.let {
                    showDeleteConfirmDialog(it, position)
                }
                return true
            }
        })

        binding.layoutTitle.setClickListener({
            finish()
        })
    }

    override fun onIntentAction(intent: Intent?, savedInstanceState: Bundle?) {
        super.onIntentAction(intent, savedInstanceState)
        // A missing extra becomes the text "null", because toString is called on a nullable value.
        mViewModel.userId = intent?.getStringExtra("userId").toString()
        mViewModel.type = mViewModel.getTypeByUserId(mViewModel.userId)
    }

    override fun initData() {
        // Relies on userId already being set; marks that user's messages read in FriendDao and
        // posts EventMsgRead carrying the same id.
        FriendDao.getInstance().markUserMessageRead(mViewModel.userId)
        LiveEventBus.get(EventMsgRead::class.java).post(EventMsgRead(mViewModel.userId))
        // Registered before autoRefresh below, so the first page also arrives through this
        // observer.
        mViewModel.noticeEntity.observe(this) {
            if (isRefresh) {
                binding.refreshLayout.finishRefresh()
            } else {
                binding.refreshLayout.finishLoadMore()
            }

            it?.let {
                setData(it)
            }
        }
        mViewModel.deletePosition.observe(this) {
            if (it != null) {
                // The position is the one captured at long press and passed through deleteMsg.
                mAdapter.removeAt(it)
            }
        }
        // autoRefresh fires the refresh listener, which loads page 0.
        binding.refreshLayout.autoRefresh()
    }

    private fun setData(entity: MsgNoticeEntity) {
        // A missing or empty page shows the empty view only when the list has no rows yet; if rows
        // already exist it falls through to the normal path.
        if (isInvalid(entity)) {
            if (mAdapter.data.isNullOrEmpty()) {
                updateEmptyView(true)
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
                return
            }
        }

        updateEmptyView(false)

        entity.data?.let {
            if (isRefresh) {
                mAdapter.setNewInstance(it as MutableList<MsgNoticeEntity.NoticeItem>)
            } else {
                mAdapter.addData(it)
            }
        }
        // With total_page 2, once pageIndex reaches 2 the footer switches to no more data and load
        // more stops.
        if (mViewModel.pageIndex >= entity.total_page) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    private fun isInvalid(noticeEntity: MsgNoticeEntity?): Boolean {
        return noticeEntity == null || CollectionUtil.isEmpty(noticeEntity.data)
    }

    private fun updateEmptyView(isShow: Boolean) {
        if (isShow) {
            binding.empty.visibility = View.VISIBLE
            binding.recycler.visibility = View.GONE
        } else {
            binding.empty.visibility = View.GONE
            binding.recycler.visibility = View.VISIBLE
        }
    }

    /**
     * 显示确认删除弹框
     */
    private fun showDeleteConfirmDialog(messageId: String, adapterPosition: Int) {
        // The dialog cannot be closed by touching outside it; confirming dismisses it and asks the
        // view model to delete, and the row stays until deletePosition emits.
        ChatTipsDialog(this).apply {
            setMessage(getString(R.string.chat_delete_tips_cancel_sure))
                .isCanceledOnTouchOutside(false)
                .setOnClickBottomListener(object : ChatTipsDialog.OnClickBottomListener {
                    override fun onPositiveClick() {
                        dismiss()
                        // 删除消息
                        mViewModel.deleteMsg(messageId, adapterPosition)
                    }

                    override fun onNegativeClick() {
                        dismiss()
                    }
                }).show()
        }
    }
}
