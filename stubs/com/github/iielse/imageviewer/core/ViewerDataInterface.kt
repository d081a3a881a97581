// Stands for iielse/imageviewer 2.x (com.github.iielse.imageviewer, not served): one viewer item, its
// key and its type (1 photo, 3 video).
package com.github.iielse.imageviewer.core

interface ViewerDataInterface {
    fun id(): Long
    fun itemType(): Int
}
