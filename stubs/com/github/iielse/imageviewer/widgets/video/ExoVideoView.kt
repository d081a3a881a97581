// Stands for iielse/imageviewer 2.x video views: plays the given path or url with the platform's
// MediaPlayer on a TextureView and tells when the first frame is on screen.
package com.github.iielse.imageviewer.widgets.video

import android.content.Context
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView

/**
 * Plays through the platform MediaPlayer where the library's view drives ExoPlayer, so the formats
 * and streams that play are the ones MediaPlayer supports on the device.
 */
open class ExoVideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : TextureView(context, attrs), TextureView.SurfaceTextureListener {

    interface VideoRenderedListener {
        fun onRendered(view: ExoVideoView)
    }

    private var player: MediaPlayer? = null
    private var surface: Surface? = null
    private var source: String? = null
    private var renderedListener: VideoRenderedListener? = null

    init {
        surfaceTextureListener = this
    }

    fun setVideoRenderedCallback(listener: VideoRenderedListener?) {
        renderedListener = listener
    }

    fun prepare(url: String) {
        source = url
        if (surface != null) start()
    }

    private fun start() {
        val url = source ?: return
        release()
        player = MediaPlayer().apply {
            try {
                setDataSource(url)
                setSurface(surface)
                setOnPreparedListener { it.start() }
                setOnInfoListener { _, what, _ ->
                    if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                        renderedListener?.onRendered(this@ExoVideoView)
                    }
                    false
                }
                prepareAsync()
            } catch (e: Exception) {
                release()
            }
        }
    }

    fun release() {
        player?.release()
        player = null
    }

    override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
        surface = Surface(texture)
        if (source != null) start()
    }

    override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {}

    override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
        release()
        surface?.release()
        surface = null
        return true
    }

    override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {}

    override fun onDetachedFromWindow() {
        release()
        super.onDetachedFromWindow()
    }
}

open class ExoVideoView2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ExoVideoView(context, attrs)
