/*
 * Records which attached ImageView currently shows a given photo id, so that provide can find that
 * view later. Each recorded view removes its own entry, and its listener, when it is detached from
 * the window.
 */
package com.rallerel.oa.im.chatinfo.viewer

import android.view.View
import android.widget.ImageView

object ViewerTransitionHelper {

    private val transition: HashMap<ImageView, Long> by lazy {
        HashMap()
    }

    fun put(photoId: Long, imageView: ImageView) {
        // Views that are not attached are never recorded, because only a detach event would remove
        // their entry.
        if (!imageView.isAttachedToWindow) {
            return
        }

        // Drop the mapping once the view leaves the window
        imageView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
            }

            override fun onViewDetachedFromWindow(v: View) {
                transition.remove(imageView)
                imageView.removeOnAttachStateChangeListener(this)
            }
        })
        transition[imageView] = photoId
    }

    fun provide(photoId: Long): ImageView? {
        // This is a linear scan of the map. If several views hold the same id, the first one in
        // HashMap order is returned.
        for (imageView in transition.keys) {
            if (transition[imageView] == photoId) {
                return imageView
            }
        }
        return null
    }
}
