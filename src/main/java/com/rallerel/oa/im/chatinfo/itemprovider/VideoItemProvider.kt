/*
 * Shows video message thumbnails and opens the viewer when the row is tapped. For an own-sent
 * message whose local file exists, a thumbnail is made from the file. Otherwise the server
 * thumbnail URL is loaded, or a frame is pulled from the content URL. Both fallbacks check
 * IMProxy's shared bitmap cache first. On a miss, they decode on ThreadManager's background
 * executor, post back with ThreadManager.post, and store the result in the cache. The message
 * stored in the ImageView tag lets posted callbacks drop results meant for a row that has since
 * been rebound.
 */
package com.rallerel.oa.im.chatinfo.itemprovider

import android.media.MediaMetadataRetriever
import android.media.ThumbnailUtils
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import coil.imageLoader
import coil.request.ImageRequest
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rallerel.oa.base.utils.LogUtil
import com.rallerel.oa.base.utils.MgSafeLoadHelper
import com.rallerel.oa.base.utils.ThreadManager
import com.rallerel.oa.im.R
import com.rallerel.oa.im.chatinfo.SingleChatAdapter.ChatHolderType
import com.rallerel.oa.im.chatinfo.viewer.ViewerTransitionHelper
import com.rallerel.oa.imlib.bean.message.ChatMessage
import com.rallerel.oa.imlib.proxy.IMProxy

open class VideoItemProvider(private val viewType: Int, private val layout: Int) : BaseChatItemProvider() {

    /**
     * 返回布局
     *
     * @return 当前自定义view的ItemView布局
     */
    override val layoutId: Int get() {
        return layout
    }

    /**
     * 获取当前类型
     *
     * @return 当前自定义view的ItemView布局类型
     */
    override val itemViewType: Int get() {
        return viewType
    }

    init {
        // Registration is required for onChildClick to receive taps on the wrapper view.
        addChildClickViewIds(R.id.fl_wrap_view)
    }

    override fun convert(helper: BaseViewHolder, item: ChatMessage) {
        super.convert(helper, item)
        helper.getViewOrNull<ImageView>(R.id.iv_chat_image)?.let {
            changeImageLayoutSize(item, it)
            // Clears the bitmap left by the previously bound message before any async load
            // finishes.
            it.setImageResource(R.color.color_e5e5e5)
            if (isExist(item.filePath) && item.isMySend) {
                displayVideoThumb(item, it)
            } else {
                displayPreviewBitmapOnline(it, item)
            }
            // The posted callbacks compare against this tag to detect that the view now shows a
            // different message.
            it.tag = item
        }
    }

    private fun displayPreviewBitmapOnline(imageView: ImageView, item: ChatMessage) {
        val thumbnail = item.thumbnail
        if (!thumbnail.isNullOrEmpty()) {
            LogUtil.d("testwxy", "VideoItem thumbnail")
            imageView.context.imageLoader
                .enqueue(ImageRequest.Builder(imageView.context).data(thumbnail).target(imageView).placeholder(R.color.color_e5e5e5).error(R.color.color_e5e5e5).memoryCacheKey(item.packetId).build())
        } else {
            asyncDisplayVideoThumb(item.content, imageView)
        }
    }

    private fun asyncDisplayVideoThumb(url: String, image: ImageView) {
        if (TextUtils.isEmpty(url)) {
            return
        }
        // The cache is keyed by the content URL. A recycled bitmap cannot be drawn, so it counts
        // as a miss.
        val frameAtTime = IMProxy.getInstance().getBitmapFromMemCache(url)
        if (frameAtTime != null && !frameAtTime.isRecycled) {
            image.context.imageLoader
                .enqueue(ImageRequest.Builder(image.context).data(frameAtTime).target(image).build())
        } else {
            ThreadManager.execute {
                MgSafeLoadHelper.safeLoad {
                    val retriever = MediaMetadataRetriever()
                    try {
                        val parse = Uri.parse(url)
                        // For file URIs the path is passed directly. Anything else goes through
                        // the URL overload with an empty header map.
                        if (TextUtils.equals(parse.scheme, "file")) {
                            retriever.setDataSource(parse.path)
                        } else {
                            retriever.setDataSource(url, HashMap())
                        }
                        // A null frame posts nothing, so the row keeps the grey placeholder.
                        retriever.frameAtTime?.let {
                            ThreadManager.post {
                                // Content is compared rather than packetId, so a rebound row with
                                // the same URL still accepts the frame.
                                if ((image.tag as? ChatMessage)?.content != url) return@post
                                image.context.imageLoader
                                    .enqueue(ImageRequest.Builder(image.context).data(it).target(image).build())
                            }
                            // The frame is cached from the background thread, and this can happen
                            // before the posted display runs.
                            IMProxy.getInstance().addBitmapToMemoryCache(url, it)
                        }
                    } finally {
                        // Releases the retriever even when setDataSource or frame extraction
                        // throws.
                        retriever.release()
                    }
                }
            }
        }
    }

    private fun displayVideoThumb(item: ChatMessage, image: ImageView) {
        val bitmapPath = item.filePath
        if (TextUtils.isEmpty(bitmapPath)) {
            return
        }
        val bitmap = IMProxy.getInstance().getBitmapFromMemCache(bitmapPath)
        if (bitmap != null && !bitmap.isRecycled) {
            image.context.imageLoader
                .enqueue(ImageRequest.Builder(image.context).data(bitmap).target(image).build())
        } else {
            ThreadManager.execute {
                // This can return null for unreadable files; that case is handled after posting
                // back.
                val videoThumbnail = ThumbnailUtils.createVideoThumbnail(
                    bitmapPath, MediaStore.Video.Thumbnails.MINI_KIND
                )
                ThreadManager.post {
                    // Drops the result if the view was rebound to a message with a different
                    // packetId while the thumbnail was decoding.
                    if ((image.tag as? ChatMessage)?.packetId != item.packetId) return@post
                    if (videoThumbnail == null || videoThumbnail.isRecycled) {
                        // A failed local thumbnail falls back to the thumbnail URL or the content
                        // frame path.
                        displayPreviewBitmapOnline(image, item)
                    } else {
                        image.context.imageLoader
                            .enqueue(ImageRequest.Builder(image.context).data(videoThumbnail).target(image).build())
                        // Only successfully decoded thumbnails are cached, keyed by the local file
                        // path.
                        IMProxy.getInstance().addBitmapToMemoryCache(bitmapPath, videoThumbnail)
                    }
                }
            }
        }
    }

    override fun onChildClick(helper: BaseViewHolder, view: View, data: ChatMessage, position: Int) {
        super.onChildClick(helper, view, data, position)
        if (view.id == R.id.fl_wrap_view) {
            // Only taps on the wrapper view open the viewer; other registered child clicks are
            // left to the base class.
            jumpImageViewer(data, position)
        }
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.getViewOrNull<ImageView>(R.id.iv_chat_image)?.let {
            // Keys the image view by the adapter position of its tagged message. The key is -1
            // when there is no adapter or the position lookup gives null.
            ViewerTransitionHelper.put(getAdapter()?.getItemPosition(it.tag as? ChatMessage)?.toLong() ?: -1L
                , it)
        }
    }

    class VideoSendItemProvider : VideoItemProvider(ChatHolderType.VIEW_SEND_VIDEO.ordinal, R.layout.item_chat_send_video)

    class VideoReceiveItemProvider : VideoItemProvider(ChatHolderType.VIEW_RECEIVE_VIDEO.ordinal, R.layout.item_chat_receive_video)

    class VideoHistoryItemProvider : VideoItemProvider(6, R.layout.item_chat_history_video)

}
