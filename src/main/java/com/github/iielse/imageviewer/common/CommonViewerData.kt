/*
 * Viewer item holding an image url and an id. Its item type is always 1, and CommonImageLoader
 * writes its hasLoad flag.
 */
package com.github.iielse.imageviewer.common

import com.github.iielse.imageviewer.core.ViewerDataInterface

class CommonViewerData( val url: String, val id: Long = 0L) :
    ViewerDataInterface {
    var hasLoad = false
    override fun id(): Long = id

    override fun itemType(): Int {
        return 1
    }
}
