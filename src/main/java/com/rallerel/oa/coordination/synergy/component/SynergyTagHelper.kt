package com.rallerel.oa.coordination.synergy.component

import android.view.View
import java.lang.ref.WeakReference

/**
 * Remembers which form component was tapped last, so an activity result or an upload reaches
 * only that component (it compares its tag with getClickTag()).
 */
object SynergyTagHelper {

    private var clickTag: WeakReference<Any>? = null

    @JvmStatic
    fun setClickTag(view: View, tag: Any) {
        view.tag = tag
        clickTag = WeakReference(tag)
    }

    @JvmStatic
    fun getClickTag(): Any? = clickTag?.get()
}
