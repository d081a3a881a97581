/*
 * Returns ViewerTransitionHelper.provide(key) as the viewer's ImageView for a key, passing null
 * through.
 */
package com.rallerel.oa.im.chatinfo.viewer

import android.widget.ImageView

import com.github.iielse.imageviewer.core.Transformer

class SimpleTransformer : Transformer {
    override fun getView(key: Long): ImageView? {
        return ViewerTransitionHelper.provide(key)
    }
}
