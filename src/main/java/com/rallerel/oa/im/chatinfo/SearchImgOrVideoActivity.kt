/*
 * Lists, in a grid, the image or video messages exchanged with one user, and opens a full-screen
 * viewer when a cell is tapped. onCreate reads the search type and user id from the intent. It
 * then calls initData before initView, because initView binds the adapter to mChatMessageSource,
 * which initData loads from ChatMessageDao and sorts newest first. Tapping a cell records its
 * thumbnail view under its position. jumpImageViewer then builds a viewer over the loaded messages
 * of the two media type codes, starting at that position.
 */
package com.rallerel.oa.im.chatinfo

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import coil.load
import com.github.iielse.imageviewer.ImageViewerBuilder
import com.github.iielse.imageviewer.core.SimpleDataProvider
import com.github.iielse.imageviewer.core.ViewerDataInterface
import com.rallerel.oa.base.BaseActivity
import com.rallerel.oa.base.utils.LogUtils
import com.rallerel.oa.im.R
import com.rallerel.oa.im.chatinfo.viewer.SimpleImageLoader
import com.rallerel.oa.im.chatinfo.viewer.SimpleTransformer
import com.rallerel.oa.im.chatinfo.viewer.SimpleViewerCustomizer
import com.rallerel.oa.im.chatinfo.viewer.SimpleViewerData
import com.rallerel.oa.im.chatinfo.viewer.ViewerTransitionHelper
import com.rallerel.oa.im.databinding.ActivitySearchImgBinding
import com.rallerel.oa.im.widget.commons.CommonAdapter
import com.rallerel.oa.im.widget.commons.CommonViewHolder
import com.rallerel.oa.imlib.bean.message.ChatMessage
import com.rallerel.oa.imlib.core.CoreManager
import com.rallerel.oa.imlib.db.dao.ChatMessageDao
import com.rallerel.oa.ui.widget.MgImageView
import java.util.Collections

/**
 * 查找图片/视频 界面
 */
class SearchImgOrVideoActivity : BaseActivity<ActivitySearchImgBinding>() {
    /**
     * Any search type other than TYPE_IMAGE, not only TYPE_VIDEO, takes the video branches in
     * initData and initView.
     */
    var TYPE_IMAGE = 0
    var TYPE_VIDEO = 1
    var mSearchType //搜索的类型
            = 0
    private var mChatMessageSource //搜索的图片信息
            : MutableList<ChatMessage>? = null
    private var mSearchUserId: String? = null

    val TAG = "SearchImgActivity"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to TYPE_IMAGE when the extra is missing; it must be read before initData
        // because it selects the query.
        mSearchType = intent.getIntExtra("history_searchType", TYPE_IMAGE) //type 0为图片 1为视频
        mSearchUserId = intent.getStringExtra("userId")
        LogUtils.e(TAG, "mSearchUserId  $mSearchUserId")
        initData()
        initView()
    }

    /**
     * Replaces mChatMessageSource with messages between the current user and mSearchUserId. It
     * queries type code 2 in image mode and 6 otherwise.
     */
    override fun initData() {
        if (mSearchType == TYPE_IMAGE) {
            //图片
            mChatMessageSource = ChatMessageDao.getInstance()
                .queryChatMessageByType(CoreManager.getSelf().getUserId(), mSearchUserId, 2)
            // Sorts descending by send time. Sends at 100, 300 and 200 come out as 300, 200, 100,
            // so the newest media fills the first grid cell.
            val comparator = Comparator { o1: ChatMessage, o2: ChatMessage -> o2.getTimeSend().compareTo(o1.getTimeSend()) }
            Collections.sort(mChatMessageSource, comparator) //根据时间排序
        } else {
            //视频
            mChatMessageSource = ChatMessageDao.getInstance()
                .queryChatMessageByType(CoreManager.getSelf().getUserId(), mSearchUserId, 6)
            val comparator = Comparator { o1: ChatMessage, o2: ChatMessage -> o2.getTimeSend().compareTo(o1.getTimeSend()) }
            Collections.sort(mChatMessageSource, comparator) //根据时间排序
        }
    }

    fun initView() {
        // A null source fails this check, so the grid stays visible and the empty view stays
        // hidden.
        if (mChatMessageSource?.isEmpty() == true) {
            binding.searchImgGridView.setVisibility(View.GONE)
            binding.empty.setVisibility(View.VISIBLE)
        } else {
            binding.searchImgGridView.setVisibility(View.VISIBLE)
            binding.empty.setVisibility(View.GONE)
        }
        if (mSearchType == TYPE_IMAGE) {
            binding.layoutTitle.tvTitle.text = getString(R.string.chat_setting_search_pic)
        } else {
            binding.layoutTitle.tvTitle.text = getString(R.string.chat_setting_search_video)
        }
        binding.layoutTitle.ivLoginBack.setOnClickListener { finish() }
        // The adapter uses the same mChatMessageSource list, so grid positions equal the list
        // indices used by the click handler and the viewer data.
        binding.searchImgGridView.adapter = object :
            CommonAdapter<ChatMessage?>(this@SearchImgOrVideoActivity, R.layout.item_gridview_iv, mChatMessageSource) {
            override fun fillItemData(viewHolder: CommonViewHolder?, position: Int, item: ChatMessage?) {
                val contentView = viewHolder?.getContentView()
                val mgImageView = contentView?.findViewById<MgImageView>(R.id.iv_grid_item)
                val iv_video_bnt = contentView?.findViewById<ImageView>(R.id.iv_video_bnt)
                LogUtils.e(TAG, "iv   path   ${item?.getFilePath()}")
                LogUtils.e(TAG, "iv   getContentpath   ${item?.getContent()}")
                LogUtils.e(TAG, "iv   getthumbnail   ${item?.getThumbnail()}")
                mgImageView?.let {
                    // Uses the message content as the image source when the thumbnail is null or
                    // empty.
                    val thumb = if(TextUtils.isEmpty(item?.getThumbnail())) {
                        item?.getContent()
                    } else item?.getThumbnail()
                    it.load(thumb) {
                        // Keys the in-memory image cache by the message's packet id.
                        this.memoryCacheKey(item?.getPacketId())
                    }
                }
                // The play overlay is only ever made visible here, never hidden, and only in video
                // mode.
                if (mSearchType == TYPE_VIDEO) {
                    if (iv_video_bnt != null) {
                        iv_video_bnt.visibility = View.VISIBLE
                    }
                }
            }
        }
        if (binding.searchImgGridView != null) {
            binding.searchImgGridView.setOnItemClickListener { parent: AdapterView<*>?, view: View?, position: Int, id: Long ->
                val message = mChatMessageSource?.get(position)
                message?.let {
                    // Stores the tapped cell's image view under its position as a Long, the same
                    // value that ImageViewerBuilder receives as its starting id.
                    view?.findViewById<ImageView>(R.id.iv_grid_item)?.let { view ->
                        ViewerTransitionHelper.put(position.toLong(), view)
                    }
                    jumpImageViewer(message, position)
                }
            }
        }
    }

    private fun jumpImageViewer(item: ChatMessage, pos: Int) {
        // Rebuilds the viewer data from the current list on every tap.
        val provider = SimpleDataProvider(createPhotoData())
        val loader = SimpleImageLoader()
        val transformer = SimpleTransformer()
        val builder = ImageViewerBuilder(this, loader, provider, transformer, pos.toLong())
        // Applies the customizer to the builder before show is called.
        SimpleViewerCustomizer().process(this, builder)
        builder.show()
    }

    private fun createPhotoData(): List<ViewerDataInterface> {
        val list: MutableList<ViewerDataInterface> = ArrayList()
        mChatMessageSource?.let {
            it.forEach { item ->
                if (item.getType() == 6 || item.getType() == 2) {
                    list.add(SimpleViewerData(item, it.indexOf(item)))
                }
            }
        }
        return list
    }
}
