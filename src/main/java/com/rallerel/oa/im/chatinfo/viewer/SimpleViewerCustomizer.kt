/*
 * Registers itself as the builder's view-holder customizer and keeps the activity-scoped viewer
 * action ViewModel. Each bound page then gets a click listener that asks that ViewModel to dismiss
 * the viewer. process has to run for taps to be wired up.
 */
package com.rallerel.oa.im.chatinfo.viewer

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.github.iielse.imageviewer.ImageViewerActionViewModel
import com.github.iielse.imageviewer.ImageViewerBuilder
import com.github.iielse.imageviewer.core.VHCustomizer
import com.github.iielse.imageviewer.core.ViewerDataInterface

/**
 * Hooks the chat's image/video viewer pages: a tap on a page closes the viewer.
 */
class SimpleViewerCustomizer : VHCustomizer {
    private var viewerActions: ImageViewerActionViewModel? = null

    fun process(activity: FragmentActivity, builder: ImageViewerBuilder) {
        // Scoped to the activity, so repeated calls with the same activity get the same instance.
        viewerActions = ViewModelProvider(activity).get(ImageViewerActionViewModel::class.java)
        builder.setVHCustomizer(this)
    }

    override fun bind(type: Int, data: ViewerDataInterface, viewHolder: RecyclerView.ViewHolder) {
        // Type and data are ignored, so every page type gets the same handler again on each
        // rebind.
        viewHolder.itemView.setOnClickListener { viewerActions?.dismiss() }
    }
}
