/*
 * Serves a fixed list of viewer items as pages: the whole list up front, and the slices after or
 * before an item found by id. Paged results reach the callback on the main thread.
 */
package com.github.iielse.imageviewer.common

import android.os.Handler
import android.os.Looper

import com.github.iielse.imageviewer.core.DataProvider
import com.github.iielse.imageviewer.core.ViewerDataInterface

import kotlin.math.min

class CommonDataProvider(val list: List<ViewerDataInterface>): DataProvider {

    override fun loadInitial(): List<ViewerDataInterface> {
        return list
    }

    override fun loadAfter(key: Long, callback: (result: List<ViewerDataInterface>) -> Unit) {

        // Finds the first item with this id. An unknown id gives an empty result, not an error.
        // With ids 0..4 and key 2, the result is items 3 and 4.
        val index = list.indexOfFirst { it.id() == key }
        val result = if (index < 0) {
            emptyList()
        } else {
            list.subList(index + 1, list.size)
        }

        // Posting to the main looper means the callback runs later on the main thread, even though
        // the result is already computed.
        Handler(Looper.getMainLooper()).post {
            callback(result)
        }
    }

    override fun loadBefore(key: Long, callback: (result: List<ViewerDataInterface>) -> Unit) {
        val index = list.indexOfFirst { it.id() == key }
        val result = if (index < 0) {
            emptyList()
        } else {
            // Takes the items before the key: key 2 in ids 0..4 gives 0 and 1, and key 0 gives an
            // empty list.
            list.subList(0, min(index, list.size))
        }

        Handler(Looper.getMainLooper()).post {
            callback(result)
        }
    }
}
