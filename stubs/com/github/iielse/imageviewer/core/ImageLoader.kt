// Stands for iielse/imageviewer 2.x: the app's loader fills a page's photo or video view.
package com.github.iielse.imageviewer.core

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.github.iielse.imageviewer.widgets.video.ExoVideoView2

interface ImageLoader {
    fun load(view: ImageView, data: ViewerDataInterface, viewHolder: RecyclerView.ViewHolder) {}
    fun load(exoVideoView: ExoVideoView2, data: ViewerDataInterface, viewHolder: RecyclerView.ViewHolder) {}
}

interface Transformer {
    fun getView(key: Long): ImageView?
}

interface VHCustomizer {
    fun bind(type: Int, data: ViewerDataInterface, viewHolder: RecyclerView.ViewHolder)
}
