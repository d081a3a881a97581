/*
 * Binds file messages in the chat list. It picks a thumbnail or a type icon from the file's
 * suffix, shows the file name and formatted size, and passes taps on the wrapper view to
 * fileClick. convert writes back into the message: it stores the detected type in timeLen and the
 * display name in objectId, so an image detected once loads directly on later binds. The three
 * nested subclasses only fix the view type and layout.
 */
package com.rallerel.oa.im.chatinfo.itemprovider

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import coil.imageLoader
import coil.load
import coil.request.Disposable
import coil.request.ImageRequest
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rallerel.oa.base.utils.ScreenUtil
import com.rallerel.oa.im.R
import com.rallerel.oa.im.chatinfo.SingleChatAdapter
import com.rallerel.oa.imlib.bean.message.ChatMessage
import com.rallerel.oa.imlib.db.utils.XFileUtils
import java.io.File

/**
 * viewType and layout are returned unchanged as itemViewType and layoutId, which lets the adapter
 * route each holder type to the matching subclass.
 */
open class FileItemProvider(private val viewType: Int, private val layout: Int) :
    BaseChatItemProvider() {
    init {
        addChildClickViewIds(R.id.fl_wrap_view)
    }

    override val itemViewType: Int get() {
        return viewType
    }

    override val layoutId: Int get() {
        return layout
    }

    override fun convert(helper: BaseViewHolder, item: ChatMessage) {
        super.convert(helper, item)
        // The local path is used for the suffix only when isExist accepts it. Otherwise content is
        // used, which loadImage also treats as a remote address.
        var path = ""
        path = if (isExist(item.filePath)) {
            item.filePath
        } else {
            item.content
        }
        helper.getViewOrNull<ImageView>(R.id.iv_file_icon)?.apply {
            // The grey placeholder is set first, so a recycled view does not keep the previous
            // row's icon while the new one loads.
            setImageResource(R.color.color_e5e5e5)
            // timeLen 为 1 表示图片文件
            if (item.timeLen == 1) {
                loadImage(item, this)
            } else {
                val index = path.lastIndexOf(".")
                if (index != -1) {
                    // Lower-casing turns "photo.JPG" into "jpg", so upper-case image names still
                    // load as thumbnails.
                    val fileSuffix = path.substring(index + 1).toLowerCase()
                    if ("gif" == fileSuffix || "jpg" == fileSuffix || "png" == fileSuffix) {
                        loadImage(item, this)
                        // Storing 1 here sends later binds of this message straight to loadImage
                        // without checking the suffix again.
                        item.timeLen = 1
                    } else {
                        val fileImgResId = XFileUtils.getFileResBySuffix(fileSuffix)
                        //用coil加载文件类型图标
                        this.load(fileImgResId)
                        // Any other suffix gets its icon resource and type code from XFileUtils,
                        // and the code is stored in timeLen.
                        item.timeLen = XFileUtils.getFileType(fileSuffix)
                    }
                } else { //未知文件类型
                    this.load(R.drawable.ic_muc_flie_type_what)
                    // When the path has no dot at all, a generic icon is shown and timeLen is set
                    // to 9.
                    item.timeLen = 9
                }
            }
        }
        var filePath: String
        // Unlike the icon branch, the name uses filePath whenever it is non-empty, even if that
        // file no longer exists.
        filePath = if (TextUtils.isEmpty(item.filePath)) {
            item.content
        } else {
            item.filePath
        }
        // lastIndexOf gives -1 when there is no slash, so pos is 0 and the whole string is kept;
        // "/sdcard/A.TXT" becomes "A.TXT".
        val pos = filePath.lastIndexOf("/") + 1
        filePath = filePath.substring(pos)

        //文件名
        helper.getViewOrNull<TextView>(R.id.tv_file_name)?.apply {
            text = filePath
        }
        // objectId is overwritten on every bind with the display name.
        item.objectId = filePath
        //文件大小
        helper.getViewOrNull<TextView>(R.id.tv_file_size)?.apply {
            text = XFileUtils.fromatSize(item.fileSize)
        }
    }

    /**
     * Loads a 32dp-square thumbnail from the local file when it exists, and otherwise from content
     * as a URL. Both requests share the same placeholder, error colour and cache key. Callers
     * ignore the returned Disposable.
     */
    private fun loadImage(item: ChatMessage, imageView: ImageView): Disposable {
        if (isExist(item.filePath)) {
            val path = item.filePath
            val imageFile = File(path)
            return imageView.context.imageLoader.enqueue(
                ImageRequest.Builder(imageView.context)
                    .data(imageFile)
                    .target(imageView)
                    .apply {
                        size(ScreenUtil.dip2px(32f), ScreenUtil.dip2px(32f))
                        placeholder(R.color.color_e5e5e5)
                        error(R.color.color_e5e5e5)
                        // Keying the memory cache by packetId lets each message reuse its own
                        // decoded thumbnail across rebinds, whichever data source was used.
                        memoryCacheKey(item.packetId)
                    }
                    .build()
            )
        } else {
            val url = item.content
            return imageView.context.imageLoader.enqueue(
                ImageRequest.Builder(imageView.context)
                    .data(url)
                    .target(imageView)
                    .apply {
                        size(ScreenUtil.dip2px(32f), ScreenUtil.dip2px(32f))
                        placeholder(R.color.color_e5e5e5)
                        error(R.color.color_e5e5e5)
                        memoryCacheKey(item.packetId)
                    }
                    .build()
            )
        }
    }

    override fun onChildClick(
        helper: BaseViewHolder,
        view: View,
        data: ChatMessage,
        position: Int
    ) {
        super.onChildClick(helper, view, data, position)
        // Only fl_wrap_view, registered in init, reacts here, and it passes the message and row
        // position to fileClick.
        when (view.id) {
            R.id.fl_wrap_view ->
                fileClick(data, position)
        }
    }

    class FileSendItemProvider :
        FileItemProvider(
            SingleChatAdapter.ChatHolderType.VIEW_SEND_FILE.ordinal,
            R.layout.item_chat_send_file
        )

    class FileReceiveItemProvider :
        FileItemProvider(
            SingleChatAdapter.ChatHolderType.VIEW_RECEIVE_FILE.ordinal,
            R.layout.item_chat_receive_file
        )

    class FileHistoryItemProvider :
        FileItemProvider(
            9,
            R.layout.item_chat_history_file
        )

}
