/*
 * Image engine for the picture selector that loads every image with Coil, despite the class name.
 * Each ImageEngine call builds one Coil request aimed at the given ImageView, with its own size,
 * rounding and placeholder options. Pause and resume do nothing, and a single lazily created
 * instance is shared.
 */
package com.rallerel.oa.media.engine

import android.content.Context
import android.widget.ImageView

import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation

import com.luck.picture.lib.engine.ImageEngine
import com.rallerel.oa.media.R

/**
 * 图片选择器的图片加载引擎（Coil）
 */
class GlideEngine private constructor() : ImageEngine {

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        load(imageView, url) {}
    }

    override fun loadImage(context: Context, imageView: ImageView, url: String, maxWidth: Int, maxHeight: Int) {
        load(imageView, url) {
            size(maxWidth, maxHeight)
        }
    }

    override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) {
        load(imageView, url) {
            size(180, 180)
            // Album covers are requested at 180 by 180 with corners rounded by 8 pixels.
            transformations(RoundedCornersTransformation(8f))
            placeholder(R.drawable.ps_image_placeholder)
        }
    }

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        load(imageView, url) {
            size(200, 200)
            placeholder(R.drawable.ps_image_placeholder)
            // The grid reuses the placeholder as its error image, so a failed load still fills the
            // cell.
            error(R.drawable.ps_image_placeholder)
        }
    }

    /**
     * Requests are never paused, so loads keep running while the list scrolls.
     */
    override fun pauseRequests(context: Context) {
    }

    override fun resumeRequests(context: Context) {
    }

    /**
     * The context comes from the view, not from the caller. The builder block runs after data and
     * target are set, so it can only add options to them.
     */
    private fun load(imageView: ImageView, url: String, builder: ImageRequest.Builder.() -> Unit) {
        val context = imageView.context
        Coil.imageLoader(context).enqueue(
            ImageRequest.Builder(context).data(url).target(imageView).apply(builder).build()
        )
    }

    companion object {
        /**
         * Kotlin's lazy is synchronized by default, so concurrent first calls get the same
         * instance.
         */
        private val instance by lazy { GlideEngine() }

        @JvmStatic
        fun createGlideEngine(): GlideEngine = instance
    }
}
