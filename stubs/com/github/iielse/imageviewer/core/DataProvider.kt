// Stands for iielse/imageviewer 2.x: the items the viewer pages through; more are asked for at the ends.
package com.github.iielse.imageviewer.core

interface DataProvider {
    fun loadInitial(): List<ViewerDataInterface>
    fun loadAfter(key: Long, callback: (result: List<ViewerDataInterface>) -> Unit) {}
    fun loadBefore(key: Long, callback: (result: List<ViewerDataInterface>) -> Unit) {}
}

open class SimpleDataProvider(private val list: List<ViewerDataInterface>) : DataProvider {
    override fun loadInitial(): List<ViewerDataInterface> = list
}
