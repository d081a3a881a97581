/*
 * Binds the rows for selected contacts, which can be PersonList or Friend items. Every row gets an
 * avatar. The name, job line and delete button are filled only when dataType is 1, so the caller
 * must set dataType to match the layout it passes in. The job text comes from a Friend's
 * description or from a PersonList's joined positions.
 */
package com.rallerel.oa.im.widget.chatmenu.adapter

import android.text.TextUtils
import android.widget.ImageView
import coil.load
import coil.transform.RoundedCornersTransformation
import com.rallerel.oa.base.adapter.MgBaseRecyclerViewAdapter
import com.rallerel.oa.base.adapter.MgBaseViewHolder
import com.rallerel.oa.base.entity.BaseContacts
import com.rallerel.oa.base.utils.getDimension
import com.rallerel.oa.base.utils.Util
import com.rallerel.oa.conatcts_api.model.PersonList
import com.rallerel.oa.im.R
import com.rallerel.oa.imlib.bean.chat.Friend
import java.util.ArrayList

/**
 * @Description: 选择联系人公共适配器
 */
class SelectedAdapter(layoutId: Int, list: ArrayList<BaseContacts>?) :
    MgBaseRecyclerViewAdapter<BaseContacts, MgBaseViewHolder>(layoutId, list) {

    /**
     * Only the value 1 enables name, job and delete rendering; any other value leaves the row with
     * just its avatar.
     */
    var dataType: Int = 0

    override fun convert(holder: MgBaseViewHolder, item: BaseContacts) {
        setAvatar(holder.getView(R.id.avatar), item)
        if (dataType == 1) {
            holder.setText(R.id.tv_name, getName(item))
            val job = getJob(item)
            holder.setText(R.id.tv_job, job)
            // The job line is hidden when empty, so rows without a job do not reserve space for
            // it.
            if (TextUtils.isEmpty(job)) {
                holder.setGone(R.id.tv_job, true)
            } else {
                holder.setVisible(R.id.tv_job, true)
            }
            // The delete button is only ever made visible here and is never hidden.
            holder.setVisible(R.id.ivDelete, true)

        }

    }

    /**
     * Friends with roomFlag 1 load the room avatar URL. Other contact types leave the image view
     * untouched.
     */
    private fun setAvatar(imageView: ImageView, item: BaseContacts) {
        if (item is PersonList) {
            imageView.load(Util.getAvatarUrl(item.uid)) {
                error(R.drawable.default_head_icon)
                placeholder(R.drawable.default_head_icon)
                transformations(RoundedCornersTransformation(getDimension(R.dimen.dp_10)))
            }
        } else if (item is Friend) {
            if (item.roomFlag == 1) {
                imageView.load(Util.getRoomAvatarUrl(item.userId)) {
                    error(R.drawable.default_head_icon)
                    placeholder(R.drawable.default_head_icon)
                    transformations(RoundedCornersTransformation(getDimension(R.dimen.dp_10)))
                }
            } else
                imageView.load(Util.getAvatarUrl(item.userId)) {
                    error(R.drawable.default_head_icon)
                    placeholder(R.drawable.default_head_icon)
                    transformations(RoundedCornersTransformation(getDimension(R.dimen.dp_10)))
                }
        }
    }

    /**
     * Joins the position of each extra entry with ";". For example, positions "Dev" and "Ops" give
     * "Dev;Ops". While the running result is empty, the next position replaces it, so a leading
     * empty position adds no separator.
     */
    private fun getUserPosition(item: PersonList): String {
        var position = ""
        item.extra?.forEach {
            position = if (TextUtils.isEmpty(position)) {
                it.position
            } else
                "$position;${it.position}"
        }

        // Strips one trailing separator left by an empty last position. For example, "Dev" then ""
        // builds "Dev;", which becomes "Dev".
        if (!TextUtils.isEmpty(position) && position.endsWith(";")) {
            val lastIndexOf = position.lastIndexOf(";")
            position = position.substring(0, lastIndexOf)
        }
        return position
    }

    /**
     * Uses nickName only, without the remark-name preference that ChatForwardAdapter applies.
     */
    private fun getName(item: BaseContacts): String {
        return if (item is Friend) {
            item.nickName
        } else if (item is PersonList) {
            item.name ?: ""
        } else {
            ""
        }
    }

    private fun  getJob(item: BaseContacts): String {
        return if (item is Friend) {
            item.description
        } else if (item is PersonList) {
            getUserPosition(item)
        } else {
            ""
        }
    }

}
