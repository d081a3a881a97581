/*
 * Shows each chosen contact as a square image whose size depends on its kind. Members get a 45dp
 * avatar loaded from their id with rounded corners. Departments get a 30dp bundled department
 * icon. Any other type gets a 1dp box and no image request. The size is written into the view's
 * existing layout params after any image request is queued.
 */
package com.rallerel.oa.contacts.adapter

import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.rallerel.oa.base.adapter.MgBaseRecyclerViewAdapter
import com.rallerel.oa.base.adapter.MgBaseViewHolder
import com.rallerel.oa.base.entity.BaseContacts
import com.rallerel.oa.base.utils.getDimension
import com.rallerel.oa.base.utils.Util
import com.rallerel.oa.conatcts_api.model.DepartmentList
import com.rallerel.oa.conatcts_api.model.PersonList
import com.rallerel.oa.contacts.R
import com.rallerel.oa.ui.widget.MgImageView
import kotlin.math.roundToInt

class SelectedViewAdapter :
    MgBaseRecyclerViewAdapter<BaseContacts, MgBaseViewHolder>(R.layout.contacts_layout_seleted_item) {

    override fun convert(holder: MgBaseViewHolder, item: BaseContacts) {
        val ivContactImg = holder.getView<MgImageView>(R.id.ivContactImg)
        // Every branch of the when assigns this exactly once, which is what lets it be a val.
        val dp: Float
        when (item) {
            is PersonList -> {
                dp = getDimension(R.dimen.dp_45)
                val iconUrl = Util.getAvatarUrl(item.id)

                val imageLoader = Coil.imageLoader(ivContactImg.context)
                val request = ImageRequest.Builder(ivContactImg.context)
                    .data(iconUrl)
                    .target(ivContactImg)
                    .error(R.drawable.default_head_icon)
                    .placeholder(R.drawable.default_head_icon)
                    .transformations(RoundedCornersTransformation(getDimension(R.dimen.dp_10)))
                    .build()
                imageLoader.enqueue(request)
            }
            is DepartmentList -> {
                dp = getDimension(R.dimen.dp_30)
                val imageId = R.mipmap.icon_department

                val imageLoader = Coil.imageLoader(ivContactImg.context)
                // The department icon is a mipmap resource loaded through the same loader, with no
                // rounding and no placeholder or error image.
                val request = ImageRequest.Builder(ivContactImg.context)
                    .data(imageId)
                    .target(ivContactImg)
                    .build()
                imageLoader.enqueue(request)
            }
            else -> {
                // No request is made here, so the view's image is left as it was and only its size
                // changes.
                dp = getDimension(R.dimen.dp_1)
            }
        }
        // The params object is changed in place, and the float size is rounded to whole pixels;
        // for example, 67.5 becomes 68.
        ivContactImg.layoutParams.width = dp.roundToInt()
        ivContactImg.layoutParams.height = dp.roundToInt()
    }
}
