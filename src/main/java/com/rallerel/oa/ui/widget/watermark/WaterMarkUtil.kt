/*
 * Sets a watermark background, built from the account and user name, on a view group; nothing
 * changes if the group is null or either string is empty.
 */
package com.rallerel.oa.ui.widget.watermark

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.rallerel.oa.ui.widget.R

object WaterMarkUtil {

    fun markBackground(waterMark: ViewGroup?, account: String, userName: String) {
        waterMark ?: return
        val labels: MutableList<String> = ArrayList()
        if (account.isNotEmpty() && userName.isNotEmpty()) {
            labels.add("$account $userName")
            val background =
                ContextCompat.getDrawable(waterMark.context, R.drawable.bg_water_mask)
            val shadow =
                ContextCompat.getDrawable(waterMark.context, R.drawable.shadow_water_mask)

            // Rotated -20 degrees with 12sp text, over a single label joining account and name.
            val watermark =
                WaterMarkBg(waterMark.context, labels, -20, 12)
                        as Drawable
            // LayerDrawable draws in array order, so the shadow sits on top of the watermark,
            // which sits on the background.
            val layerDrawable = LayerDrawable(
                arrayOf(
                    background,
                    watermark,
                    shadow
                )
            )
            waterMark.background = layerDrawable
        }
    }
}
