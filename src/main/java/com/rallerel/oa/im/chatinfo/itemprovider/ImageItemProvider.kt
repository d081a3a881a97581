/*
 * Binds image messages in the chat list, picking one image source per message and tracking the
 * image view for the viewer transition. convert calls loadImage, which checks branches in order:
 * no view, then a usable thumbnail, then a local file that falls back to content on error, then
 * the content address. The bound message is stored in the view's tag, and onChildClick and
 * onViewAttachedToWindow read it back to find its adapter position. That position is registered
 * with ViewerTransitionHelper, and on a tap jumpImageViewer is then called.
 */
package com.rallerel.oa.im.chatinfo.itemprovider

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import coil.imageLoader
import coil.request.Disposable
import coil.request.ImageRequest
import coil.request.ImageResult
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rallerel.oa.im.R
import com.rallerel.oa.im.chatinfo.SingleChatAdapter
import com.rallerel.oa.im.chatinfo.viewer.ViewerTransitionHelper
import com.rallerel.oa.imlib.bean.message.ChatMessage
import java.io.File

/**
 * 显示图片消息
 */
open class ImageItemProvider(override val itemViewType: Int, override val layoutId: Int) :
    BaseChatItemProvider() {
    /**
     * Registering the image for clicks makes taps on it reach onChildClick below; it is also
     * registered for long clicks.
     */
    init {
        addChildClickViewIds(R.id.iv_chat_image)
        addChildLongClickViewIds(R.id.iv_chat_image)
    }

    /** @suppress */
    override fun convert(helper: BaseViewHolder, item: ChatMessage) {
        super.convert(helper, item)

        val chatImage = helper.getViewOrNull<ImageView>(R.id.iv_chat_image)
        // 调整图片布局尺寸
        changeImageLayoutSize(item, chatImage)

        // 加载图片
        loadImage(item, chatImage)

        // The tag is set on every bind, so a recycled view always carries the current message; the
        // position lookups below depend on it.
        chatImage?.tag = item

    }

    /**
     *
     * 加载图片
     * @param item 消息体
     * @param imageView 显示图片的ImageView
     * @return Disposable
     */
    private fun loadImage(
        item: ChatMessage,
        imageView: ImageView?
    ): Disposable? {
        // Branch order matters: a non-GIF thumbnail wins over an existing local file, and the
        // content address is used only when neither applies.
        return when {
            // 界面引用为空, 不加载图片
            imageView == null -> {
                null
            }
            // 有缩略图可用时
            item.thumbnail != null && item.thumbnail?.isNotEmpty() == true && !isGifFile(item) -> {
                // 优先使用缩略图加载
                val url = item.thumbnail
                val imageRequest = ImageRequest.Builder(imageView.context)
                    .data(url)
                    .target(imageView)
                // 占位图片
                imageRequest.placeholder(R.color.color_e5e5e5)
                // 错误时使用的显示图片
                imageRequest.error(R.color.color_e5e5e5)
                // 缓存键使用packetId
                imageRequest.memoryCacheKey(item.packetId)
                // Every branch uses packetId as the memory cache key, so a later request for the
                // same message can be served from whatever bitmap an earlier branch cached under
                // it.
                imageView.context.imageLoader.enqueue(imageRequest.build())
            }
            // 加载本地文件
            isExist(item.filePath) -> {
                val filePath = item.filePath
                // Reached only when isExist accepts filePath, so the File is built from a path
                // that check allowed.
                val file = File(filePath)
                val imageRequest = ImageRequest.Builder(imageView.context)
                    .data(file)
                    .target(imageView)
                imageRequest.placeholder(R.color.color_e5e5e5)
                imageRequest.memoryCacheKey(item.packetId)
                // Only onError does anything; start, success and cancel are left empty.
                imageRequest.listener(object : ImageRequest.Listener {
                    override fun onStart(request: ImageRequest) {
                    }

                    override fun onSuccess(
                        request: ImageRequest,
                        metadata: ImageResult.Metadata
                    ) {
                    }

                    override fun onCancel(request: ImageRequest) {
                    }

                    override fun onError(request: ImageRequest, throwable: Throwable) {
                        // 本地文件加载失败, 尝试从网络地址加载
                        val imageView = imageView
                        // The retry loads content into the same view with the same packetId key;
                        // it sets the error colour but no placeholder.
                        val message = item
                        val url = message.content
                        val imageRequest =
                            ImageRequest.Builder(imageView.context)
                                .data(url)
                                .target(imageView)
                        imageRequest.error(R.color.color_e5e5e5)
                        imageRequest.memoryCacheKey(message.packetId)
                        imageView.context.imageLoader.enqueue(imageRequest.build())
                    }
                })
                imageView.context.imageLoader.enqueue(imageRequest.build())
            }
            else -> {
                // Fallback for messages with no usable thumbnail and no accepted local file,
                // including GIFs whose file is missing.
                val url = item.content
                val imageRequest =
                    ImageRequest.Builder(imageView.context)
                        .data(url)

                        .target(imageView)
                // 占位图片
                imageRequest.placeholder(R.color.color_e5e5e5)
                // 错误时使用的显示图片
                imageRequest.error(R.color.color_e5e5e5)
                // 缓存键使用packetId
                imageRequest.memoryCacheKey(item.packetId)
                imageView.context.imageLoader.enqueue(imageRequest.build())
            }

        }
    }

    /**
     * 判断消息是否为GIF图片
     */
    fun isGifFile(item: ChatMessage): Boolean {
        // `&&` binds tighter than `||`, so either test alone is enough; for example, content
        // "a.GIF" with no local file gives true, because the suffix check ignores case.
        return item.content.isNotEmpty() && item.content.endsWith(
            ".gif",
            true
        ) || isExist(item.filePath) && item.filePath.endsWith(
            ".gif",
            true
        )
    }


    override fun onChildClick(
        helper: BaseViewHolder,
        view: View,
        data: ChatMessage,
        position: Int
    ) {
        super.onChildClick(helper, view, data, position)

        if (view.id == R.id.iv_chat_image) {
            // The position comes from the tag rather than the position parameter; a tag that is
            // not a ChatMessage or a missing adapter gives NO_POSITION, which is -1L.
            val selectPosition =
                (getAdapter()?.getItemPosition(view.tag as? ChatMessage?) ?: RecyclerView.NO_POSITION).toLong()
            val imageView = view as ImageView
            // The tapped view is stored under its position before jumpImageViewer runs.
            ViewerTransitionHelper.put(selectPosition, imageView)
            jumpImageViewer(data, position)
        }
    }


    class ImageSendItemProvider : ImageItemProvider(
        SingleChatAdapter.ChatHolderType.VIEW_SEND_IMAGE.ordinal,
        R.layout.item_chat_send_image
    )


    class ImageReceiveItemProvider : ImageItemProvider(
        SingleChatAdapter.ChatHolderType.VIEW_RECEIVE_IMAGE.ordinal,
        R.layout.item_chat_receive_image
    )


    class HistoryImageItemProvider :
        ImageItemProvider(2, R.layout.item_chat_history_image)

    /** @suppress */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        /**
         * Re-registering on attach keeps ViewerTransitionHelper pointing at the view that
         * currently shows each position as rows scroll back in.
         */
        holder.getViewOrNull<ImageView>(R.id.iv_chat_image)?.let { chatImage ->
            val selectPosition =
                (getAdapter()?.getItemPosition(chatImage.tag as? ChatMessage) ?: RecyclerView.NO_POSITION).toLong()
            ViewerTransitionHelper.put(selectPosition, chatImage)
        }
    }
}
