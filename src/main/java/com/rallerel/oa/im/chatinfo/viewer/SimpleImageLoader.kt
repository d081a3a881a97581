/*
 * Loads chat media into the image viewer's pages from SimpleViewerData. Images go through Coil.
 * For a message the user sent, the local file is read first, and if that fails the remote content
 * is requested instead. Other messages load the content directly. Each request's listener sets
 * hasLoad on the item to true once it starts and to false after a cancel or final error, which
 * lets GIFs skip a repeated load. Videos play the local file when it exists and storage write
 * permission is granted, otherwise the content. The page's cover image stays visible until the
 * first frame renders.
 */
package com.rallerel.oa.im.chatinfo.viewer

import android.Manifest
import android.view.View
import android.widget.ImageView
import androidx.core.content.PermissionChecker
import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.ImageRequest

import com.github.iielse.imageviewer.core.ImageLoader
import com.github.iielse.imageviewer.core.ViewerDataInterface
import com.github.iielse.imageviewer.widgets.video.ExoVideoView
import com.github.iielse.imageviewer.widgets.video.ExoVideoView2
import com.rallerel.oa.base.utils.AppUtils
import com.rallerel.oa.base.utils.FileUtils
import com.rallerel.oa.im.R
import com.rallerel.oa.im.util.input.IMFileUtil
import com.rallerel.oa.imlib.bean.message.ChatMessage

import java.io.File

class SimpleImageLoader : ImageLoader {
    override fun load(view: ImageView, data: ViewerDataInterface, viewHolder: RecyclerView.ViewHolder) {
        // Data of any other type leaves the view untouched.
        val item = (data as? SimpleViewerData) ?: return
        item.message?.let { message ->
            if (isGifFile(message) && item.hasLoad) {
                return
            }
            if (message.isMySend && IMFileUtil.isExist(message.filePath)) {
                val file = File(message.filePath)
                Coil.imageLoader(view.context).enqueue(ImageRequest.Builder(view.context)
                        .data(file)
                        .target(view)
                        .apply {
                            // While the file decodes, the view shows whatever the memory cache
                            // holds under the message's packetId.
                            placeholderMemoryCacheKey(message.packetId)
                            listener(object : ImageRequest.Listener {
                                override fun onStart(request: ImageRequest) {
                                    super.onStart(request)
                                    item.hasLoad = true
                                }

                                override fun onCancel(request: ImageRequest) {
                                    super.onCancel(request)
                                    item.hasLoad = false
                                }

                                // Local file failed to load: fall back to the remote content
                                override fun onError(request: ImageRequest, throwable: Throwable) {
                                    super.onError(request, throwable)
                                    // The fallback request carries the shared listener, so its own
                                    // start and failure set hasLoad again. This listener's error
                                    // path leaves hasLoad unchanged before that happens.
                                    Coil.imageLoader(view.context).enqueue(ImageRequest.Builder(view.context)
                                            .data(message.content)
                                            .target(view)
                                            .apply {
                                                error(R.color.color_e5e5e5)
                                                placeholder(R.color.color_000000_80)
                                                placeholderMemoryCacheKey(message.packetId)
                                                listener(item)
                                            }
                                            .build())
                                }
                            })
                        }
                        .build())
            } else {
                Coil.imageLoader(view.context).enqueue(ImageRequest.Builder(view.context)
                        .data(message.content)
                        .target(view)
                        .apply {
                            error(R.color.color_e5e5e5)
                            placeholder(R.color.color_000000_80)
                            placeholderMemoryCacheKey(message.packetId)
                            listener(item)
                        }
                        .build())
            }
        }
    }

    /**
     * && binds tighter than ||, so either test is enough: a content string ending in .gif in any
     * case, or an existing local file ending in .gif. Content "a.GIF" alone gives true.
     */
    fun isGifFile(item: ChatMessage) = item.content.isNotEmpty() && item.content.endsWith(".gif", true)
            || IMFileUtil.isExist(item.filePath) && item.filePath.endsWith(".gif", true)

    override fun load(exoVideoView: ExoVideoView2, data: ViewerDataInterface, viewHolder: RecyclerView.ViewHolder) {
        (data as? SimpleViewerData)?.message?.run {
            // Both checks must pass for the local file to play. A file that is present without the
            // permission still streams the content.
            val source = if (FileUtils.exist(filePath)
                            && PermissionChecker.checkSelfPermission(AppUtils.context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PermissionChecker.PERMISSION_GRANTED) {
                filePath
            } else {
                content
            }

            val cover = viewHolder.itemView.findViewById<ImageView>(R.id.imageView)
            // The cover is shown again on every load and is hidden only by the rendered callback,
            // so it hides the player until a frame is drawn.
            cover.visibility = View.VISIBLE
            exoVideoView.setVideoRenderedCallback(object : ExoVideoView.VideoRenderedListener {
                override fun onRendered(view: ExoVideoView) {
                    cover.visibility = View.GONE
                }
            })
            exoVideoView.prepare(source)
        }
    }

    /**
     * This member extension overloads Builder.listener by argument type, and the inner call
     * resolves to Coil's own listener(Listener).
     */
    fun ImageRequest.Builder.listener(item: SimpleViewerData) {
        listener(object : ImageRequest.Listener {
            override fun onStart(request: ImageRequest) {
                super.onStart(request)
                item.hasLoad = true
            }

            override fun onError(request: ImageRequest, throwable: Throwable) {
                super.onError(request, throwable)
                item.hasLoad = false
            }

            override fun onCancel(request: ImageRequest) {
                super.onCancel(request)
                item.hasLoad = false
            }
        })
    }
}
