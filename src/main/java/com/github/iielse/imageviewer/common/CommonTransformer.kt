/*
 * Provides no source view for any key, since getView returns null for every id.
 */
package com.github.iielse.imageviewer.common

import android.widget.ImageView

import com.github.iielse.imageviewer.core.Transformer

class CommonTransformer: Transformer {
    override fun getView(key: Long): ImageView? {
        return null
    }
}
