/*
 * Returns a view's ViewBinding of the requested class, creating it once through that class's
 * static bind(View) method and then reusing it from the view's tag.
 */
package com.rallerel.extensions.viewbindingktx.ktx

import android.view.View
import androidx.viewbinding.ViewBinding

inline fun <reified VB : ViewBinding> View.getBinding(): VB {
    return getBinding(VB::class.java)
}
@Suppress("UNCHECKED_CAST")
fun <VB : ViewBinding> View.getBinding(clazz: Class<VB>): VB {
    var binding: VB? = getBindingCache(this) as? VB
    if (null == binding) {
        // invoke gets null because bind is static; reflection failures propagate to the caller.
        binding = clazz.getMethod("bind", View::class.java)
            .invoke(null, this) as VB
        setBindingCache(this, binding)
    }
    return binding
}
private fun getBindingCache(view: View): Any? {
    return view.getTag(Int.MIN_VALUE)
}
private fun setBindingCache(view: View, value: Any?) {
    view.setTag(Int.MIN_VALUE, value)
}
