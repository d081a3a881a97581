/*
 * Opens the image viewer for a list of url strings. Each url becomes a CommonViewerData, and the
 * list is wrapped in the common provider, loader and transformer passed to ImageViewerBuilder. A
 * customizer is set before show so that a tap on the photo calls dismiss on the viewer's action
 * view model.
 */
package com.github.iielse.imageviewer.common

import android.content.Context
import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.github.iielse.imageviewer.ImageViewerActionViewModel
import com.github.iielse.imageviewer.ImageViewerBuilder
import com.github.iielse.imageviewer.R
import com.github.iielse.imageviewer.core.VHCustomizer
import com.github.iielse.imageviewer.core.ViewerDataInterface

class CommonViewerEntrance {

    companion object {

        fun openImageViewer(
            urls: List<String>,
            context: Context,
            initKey: Long = 0L,
            cachePolicyEnable: Boolean = true
        ) {
            val dataList = mutableListOf<ViewerDataInterface>()
            // Ids are the list positions, so initKey selects the starting url by index. With three
            // urls, initKey 1 starts on the second one.
            urls.forEachIndexed { index, url ->
                dataList.add(CommonViewerData(url, index.toLong()))
            }
            val dp = CommonDataProvider(dataList)
            val il = CommonImageLoader(cachePolicyEnable)
            val ts = CommonTransformer()

            ImageViewerBuilder(
                context, il, dp, ts,
                initKey
            ).also {
                it.setVHCustomizer(object : VHCustomizer {
                    override fun bind(
                        type: Int, data: ViewerDataInterface, viewHolder: RecyclerView.ViewHolder
                    ) {
                        // Type 1 is the type every CommonViewerData reports, so this branch
                        // matches each item built above.
                        if (type == 1) {
                            when (context) {
                                is FragmentActivity -> {
                                    // Tapping the photo closes the viewer
                                    viewHolder.itemView.findViewById<View>(R.id.photoView)
                                        ?.setOnClickListener {
                                            // The view model is looked up from the hosting
                                            // FragmentActivity at tap time, which is why the
                                            // handler is attached only for that context type.
                                            val model = ViewModelProvider(context)
                                                .get(ImageViewerActionViewModel::class.java)
                                            model?.dismiss()
                                        }
                                }

                                else -> {
                                    // For any other context, this customizer attaches no click
                                    // handler to the photo.
                                    return@bind
                                }
                            }
                        }
                    }

                })
            }.show()
        }

    }
}
