/*
 * Binds contact rows of three kinds, chosen by view type: a company row with its name and a
 * rounded logo, a department row with only its name, and a person row with name, joined positions
 * and a rounded avatar. Images load asynchronously through Coil's shared image loader into the
 * row's ImageView. The generic T lets one adapter hold mixed BaseContacts items. convert checks
 * each item's concrete class before it reads any fields.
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
import com.rallerel.oa.base.utils.Util
import com.rallerel.oa.base.utils.getDimension
import com.rallerel.oa.conatcts_api.model.DepartmentList
import com.rallerel.oa.conatcts_api.model.ExtraBean
import com.rallerel.oa.conatcts_api.model.PersonList
import com.rallerel.oa.contacts.R

/**
 * @description 通信录adapter
 */
open class ContactsAdapter<T : BaseContacts> : MgBaseMultiItemQuickAdapter<T, MgBaseViewHolder>() {

    /**
     * These view type numbers must match each item's itemType; PersonList reports 2.
     */
    init {
        // 0：公司 1：部门 2：人员
        addItemType(0, R.layout.layout_contacts_company_item)
        addItemType(1, R.layout.layout_contacts_department_item)
        addItemType(2, R.layout.layout_contacts_user_item)
    }

    override fun convert(holder: MgBaseViewHolder, item: T) {
        // View types 0 and 1 both expect a DepartmentList, and type 2 expects a PersonList. For an
        // item of any other class, nothing is set on the row.
        when (holder.itemViewType) {
            0 -> {
                if (item is DepartmentList) {
                    holder.setText(R.id.tv_organization, item.name)
                    val ivPhoto = holder.getView<ImageView>(R.id.iv_photo)
                    val iconUrl = item.icon
                    val imageLoader = Coil.imageLoader(ivPhoto.context)
                    val request = ImageRequest.Builder(ivPhoto.context)
                        .data(iconUrl)
                        .target(ivPhoto)
                        .error(R.mipmap.icon_company_placeholder)
                        .transformations(RoundedCornersTransformation(getDimension(R.dimen.dp_10)))
                        .build()
                    // The company placeholder appears only when loading fails. The corner radius
                    // comes from the dp_10 dimension.
                    imageLoader.enqueue(request)
                }
            }
            1 -> {
                if (item is DepartmentList) {
                    holder.setText(R.id.tv_department, item.name)
                }
            }
            2 -> {
                if (item is PersonList) {
                    holder.setText(R.id.tv_name, item.name)
                    holder.setText(R.id.tv_position, getUserPosition(item))
                    val ivPhoto = holder.getView<ImageView>(R.id.iv_photo)
                    val userId = item.uid
                    // The avatar URL is derived from uid, not from id.
                    val url = Util.getAvatarUrl(userId)
                    val imageLoader = Coil.imageLoader(ivPhoto.context)
                    val request = ImageRequest.Builder(ivPhoto.context)
                        .data(url)
                        .target(ivPhoto)
                        .placeholder(R.drawable.default_head_icon)
                        .error(R.drawable.default_head_icon)
                        .transformations(RoundedCornersTransformation(getDimension(R.dimen.dp_10)))
                        .build()
                    imageLoader.enqueue(request)
                }
            }
        }
    }

    /**
     * 获取成员职位名称
     */
    private fun getUserPosition(userInfo: PersonList): String {
        // Joins every position in extra with ';'. For example, positions A and B give "A;B". With
        // a null list the result is empty.
        var str = ""
        val extra: List<ExtraBean>? = userInfo.extra
        if (extra != null) {
            for (temp in extra) {
                if (TextUtils.isEmpty(str)) {
                    str = temp.position
                } else {
                    str = str + ";" + temp.position
                }
            }
        }
        // Removes one trailing separator, which appears when the last position is empty. For
        // example, A followed by an empty position builds "A;", which is returned as "A".
        if (!TextUtils.isEmpty(str) && str.endsWith(";")) {
            val i: Int = str.lastIndexOf(";")
            str = str.substring(0, i)
        }
        return str
    }
}
