// Stands for iielse/imageviewer 2.x (com.github.iielse.imageviewer, not served): a full-screen dialog
// paging through the provider's items from initKey; photos (type 1) fill an ImageView with id
// photoView, videos (type 3) an ExoVideoView2 over a cover ImageView with id imageView; the loader
// fills them, the customizer binds each page, ImageViewerActionViewModel.dismiss() closes it.
package com.github.iielse.imageviewer

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.github.iielse.imageviewer.core.DataProvider
import com.github.iielse.imageviewer.core.ImageLoader
import com.github.iielse.imageviewer.core.Transformer
import com.github.iielse.imageviewer.core.VHCustomizer
import com.github.iielse.imageviewer.core.ViewerDataInterface
import com.github.iielse.imageviewer.widgets.video.ExoVideoView2

/**
 * The transformer is kept but never asked for a view, so the viewer opens and closes with no
 * transition from a thumbnail, unlike the library, which animates from the ImageView that getView
 * returns for the shown key.
 */
class ImageViewerBuilder(
    private val context: Context,
    private val imageLoader: ImageLoader,
    private val dataProvider: DataProvider,
    private val transformer: Transformer,
    private val initKey: Long
) {
    private var vhCustomizer: VHCustomizer? = null

    fun setVHCustomizer(customizer: VHCustomizer?): ImageViewerBuilder {
        vhCustomizer = customizer
        return this
    }

    fun show() {
        val items = dataProvider.loadInitial().toMutableList()
        val pager = ViewPager2(context)
        val adapter = PageAdapter(items)
        pager.adapter = adapter
        pager.setBackgroundColor(Color.BLACK)
        pager.setCurrentItem(items.indexOfFirst { it.id() == initKey }.coerceAtLeast(0), false)
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (items.isEmpty()) return
                if (position == items.size - 1) {
                    dataProvider.loadAfter(items.last().id()) { more ->
                        val start = items.size
                        items.addAll(more.filter { m -> items.none { it.id() == m.id() } })
                        adapter.notifyItemRangeInserted(start, items.size - start)
                    }
                }
                if (position == 0) {
                    dataProvider.loadBefore(items.first().id()) { more ->
                        val added = more.filter { m -> items.none { it.id() == m.id() } }
                        items.addAll(0, added)
                        adapter.notifyItemRangeInserted(0, added.size)
                    }
                }
            }
        })
        val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        dialog.setContentView(pager)
        (context as? FragmentActivity)?.let { activity ->
            val model = ViewModelProvider(activity).get(ImageViewerActionViewModel::class.java)
            val observer = Observer<String> { if (it == "dismiss") dialog.dismiss() }
            model.actionEvent.value = null
            model.actionEvent.observe(activity, observer)
            dialog.setOnDismissListener { model.actionEvent.removeObserver(observer) }
        }
        dialog.show()
    }

    private inner class PageAdapter(val items: List<ViewerDataInterface>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount() = items.size

        override fun getItemViewType(position: Int) = items[position].itemType()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val page = FrameLayout(parent.context)
            page.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            val image = ImageView(parent.context)
            image.scaleType = ImageView.ScaleType.FIT_CENTER
            if (viewType == VIDEO) {
                val video = ExoVideoView2(parent.context)
                video.id = R.id.videoView
                page.addView(video, FrameLayout.LayoutParams(-1, -1))
                image.id = R.id.imageView
            } else {
                image.id = R.id.photoView
            }
            page.addView(image, FrameLayout.LayoutParams(-1, -1))
            return object : RecyclerView.ViewHolder(page) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val data = items[position]
            if (data.itemType() == VIDEO) {
                imageLoader.load(holder.itemView.findViewById<ExoVideoView2>(R.id.videoView)!!, data, holder)
            } else {
                imageLoader.load(holder.itemView.findViewById<ImageView>(R.id.photoView)!!, data, holder)
            }
            vhCustomizer?.bind(data.itemType(), data, holder)
        }
    }

    private companion object {
        const val VIDEO = 3
    }
}
