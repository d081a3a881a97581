// Stands for iielse/imageviewer 2.x: the activity-scoped model pages use to close the viewer.
package com.github.iielse.imageviewer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ImageViewerActionViewModel : ViewModel() {
    val actionEvent = MutableLiveData<String>()

    fun dismiss() {
        actionEvent.value = "dismiss"
    }
}
