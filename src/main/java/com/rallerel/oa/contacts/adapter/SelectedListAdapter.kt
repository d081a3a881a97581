/*
 * Lists already-chosen departments and members in two row layouts, for view types 1 and 2. The
 * isSelect flag, fixed at construction, puts every row in one of two modes. In check mode, a
 * selected or unselected icon from mSelectedChecker shows and the delete icon is hidden. In the
 * other mode, the delete icon shows and the check icon is hidden. Member rows also queue an avatar
 * load and show the member's positions joined by semicolons. An item whose class does not match
 * its row type returns before anything is bound.
 */
package com.rallerel.oa.contacts.adapter

import android.text.TextUtils
import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.rallerel.oa.base.adapter.MgBaseMultiItemQuickAdapter
import com.rallerel.oa.base.adapter.MgBaseViewHolder
import com.rallerel.oa.base.entity.BaseContacts
import com.rallerel.oa.base.utils.getDimension
import com.rallerel.oa.base.utils.Util
import com.rallerel.oa.conatcts_api.model.DepartmentList
import com.rallerel.oa.conatcts_api.model.ExtraBean
import com.rallerel.oa.conatcts_api.model.PersonList
import com.rallerel.oa.contacts.R
import com.rallerel.oa.contacts.viewmodel.select.ContactSelectedChecker
import com.cyvenor.json.JsonUtil

class SelectedListAdapter(private val isSelect: Boolean = false) :
    MgBaseMultiItemQuickAdapter<BaseContacts, MgBaseViewHolder>(null) {

    /**
     * When null, rows in check mode always draw the unselected icon.
     */
    var mSelectedChecker: ContactSelectedChecker? = null

    init {
        // convert branches on these same two numbers, so a new row kind needs both a layout here
        // and a branch there.
        addItemType(1, R.layout.layout_contacts_selected_list_department)
        addItemType(2, R.layout.layout_contacts_selected_list_item)
    }

    override fun convert(holder: MgBaseViewHolder, item: BaseContacts) {
        when (holder.itemViewType) {
            // department rows
            1 -> {
                // Returning early leaves the recycled row's views as they were last bound.
                if (item !is DepartmentList) {
                    return
                }
                holder.setText(R.id.tv_department, item.name)
                holder.setGone(R.id.ivSelected, !isSelect)
                holder.setGone(R.id.ivDelete, isSelect)
                if (isSelect) {
                    holder.setImageResource(R.id.ivSelected,
                            if (mSelectedChecker?.isSelected(item) == true)
                                R.mipmap.contacts_icon_selected else R.mipmap.contacts_icon_unselected)
                }

            }
            // member rows
            2 -> {
                if (item !is PersonList) {
                    return
                }
                holder.setGone(R.id.ivSelected, !isSelect)
                holder.setGone(R.id.ivDelete, isSelect)
                holder.setText(R.id.tv_name, item.name)
                holder.setText(R.id.tv_position, item.getUserPosition())
                // The avatar is keyed by the member's id, with the default head icon as both
                // placeholder and error image.
                val iconUrl = Util.getAvatarUrl(item.id)
                val photo = holder.getView<ImageView>(R.id.iv_photo)

                val imageLoader = Coil.imageLoader(photo.context)
                val request = ImageRequest.Builder(photo.context)
                    .data(iconUrl)
                    .target(photo)
                    .error(R.drawable.default_head_icon)
                    .placeholder(R.drawable.default_head_icon)
                    .transformations(RoundedCornersTransformation(getDimension(R.dimen.dp_10)))
                    .build()
                imageLoader.enqueue(request)
                if (isSelect) {
                    holder.setImageResource(R.id.ivSelected,
                            if (mSelectedChecker?.isSelected(item) == true)
                                R.mipmap.contacts_icon_selected else R.mipmap.contacts_icon_unselected)
                }
            }
        }
    }

    /**
     * In check mode, the extra list is rebuilt from the extraInfo JSON string on every bind and
     * replaces what the item held, so binding changes the item itself. Otherwise the existing
     * extra list is used as is, and a null list gives "".
     */
    private fun PersonList.getUserPosition(): String {
        if (isSelect) {
            this.extra = JsonUtil.jsonArrayToGenericList(
                        JsonUtil.stringToJsonArray(extraInfo),
                        ExtraBean::class.java
                    )
        }
        var str = ""
        // Empty positions do not add a separator at the start. For example, positions "", "B" give
        // "B", while "A", "" give "A;", which is trimmed below.
        this.extra?.forEach {
            str = if (TextUtils.isEmpty(str)) {
                it.position
            } else {
                "$str;${it.position}"
            }
        }
        // Only one trailing separator is removed. For example, "A", "", "" builds "A;;",
        // lastIndexOf gives 2, and the result is "A;".
        if (!TextUtils.isEmpty(str) && str.endsWith(";")) {
            val index = str.lastIndexOf(";")
            str = str.substring(0, index)
        }
        return str
    }
}
