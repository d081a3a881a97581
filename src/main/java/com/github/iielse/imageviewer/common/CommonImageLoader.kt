/*
 * Loads a CommonViewerData url into an ImageView through Coil's shared image loader. The item's
 * hasLoad flag records whether a request has started, and the guard below reads it when caching is
 * off. Video items load nothing here.
 */
package com.github.iielse.imageviewer.common

import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.request.ImageResult

import com.github.iielse.imageviewer.R
import com.github.iielse.imageviewer.core.ImageLoader
import com.github.iielse.imageviewer.core.ViewerDataInterface
import com.github.iielse.imageviewer.widgets.video.ExoVideoView2

class CommonImageLoader(var cachePolicyEnable: Boolean = true) : ImageLoader {
    override fun load(
        view: ImageView,
        data: ViewerDataInterface,
        viewHolder: RecyclerView.ViewHolder,
    ) {
        // Data of any other type is ignored, and the view is left unchanged.
        if (data !is CommonViewerData) return
        val url = data.url
        // Without caching, an image that has already started loading is not requested again
        if (cachePolicyEnable || data.hasLoad.not()) {
            val context = view.context
            val loader = Coil.imageLoader(context)
            val request = ImageRequest.Builder(context)
                .data(url)
                .target(view)
                .apply {
                    // With caching off, results are still written to the disk and memory caches
                    // but never read from them, so each new request fetches the url again.
                    if(!cachePolicyEnable) {
                        diskCachePolicy(CachePolicy.WRITE_ONLY)
                        memoryCachePolicy(CachePolicy.WRITE_ONLY)
                    }
                    error(R.color.color_e5e5e5)
                    placeholder(R.color.color_000000_80)
                    allowHardware(false)
                    // The listener keeps hasLoad in step with the request. It is set on start and
                    // cleared on error or cancel, so the guard above lets a later bind retry after
                    // a failure. Success leaves it set.
                    listener(object :ImageRequest.Listener{
                        override fun onStart(request: ImageRequest) {
                            data.hasLoad=true
                        }

                        override fun onError(request: ImageRequest, throwable: Throwable) {
                            data.hasLoad=false
                        }

                        override fun onCancel(request: ImageRequest) {
                            data.hasLoad=false
                        }

                        override fun onSuccess(request: ImageRequest, metadata: ImageResult.Metadata) {
                        }
                    })
                }
                .build()
            loader.enqueue(request)

        }
    }

    /**
     * Video content is not loaded by this loader; the method does nothing.
     */
    override fun load(
        exoVideoView: ExoVideoView2,
        data: ViewerDataInterface,
        viewHolder: RecyclerView.ViewHolder
    ) {
    }
}
