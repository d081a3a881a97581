/*
 * Builds a component for a field type by finding its class in ComponentProvider and reflectively
 * calling its (Context, AttributeSet) constructor with a null attribute set.
 */
package com.rallerel.oa.coordination.synergy.component

import android.content.Context
import android.util.AttributeSet
import com.tencent.bugly.crashreport.CrashReport

class ComponentFactory {

    companion object {

        fun createComponent(context: Context, f_type: String?): BaseSynergyComponent? {

            try {

                val component =
                    ComponentProvider.single.getComponentClass(f_type) ?: return null

                // getConstructor matches only a public constructor with exactly these two
                // parameter types. Without one, or when construction fails, the result is null.
                return component.getConstructor(
                    Context::class.java,
                    AttributeSet::class.java
                ).newInstance(context, null) as BaseSynergyComponent

            } catch (e: Exception) {
                e.printStackTrace()
                CrashReport.postCatchedException(e)
            }

            return null
        }
    }


}
