/*
 * Binds each ClockMonthEntry.SignListBean row: the sign name, time and device name as text, plus
 * three optional parts shown only when their field is non-empty. The sign image URL is rewritten
 * by FileUriUtils.replaceUrl and loaded into the row's ImageView through Coil's shared image
 * loader.
 */
package com.rallerel.oa.sign

import android.text.TextUtils
import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest
import com.rallerel.oa.R
import com.rallerel.oa.base.adapter.MgBaseRecyclerViewAdapter
import com.rallerel.oa.base.adapter.MgBaseViewHolder
import com.rallerel.oa.base.utils.FileUriUtils
import com.rallerel.oa.sign.entity.ClockMonthEntry

class SignDetailAdapter(layoutId: Int, list: MutableList<ClockMonthEntry.SignListBean>) :
    MgBaseRecyclerViewAdapter<ClockMonthEntry.SignListBean, MgBaseViewHolder>(layoutId, list) {

    override fun convert(holder: MgBaseViewHolder, item: ClockMonthEntry.SignListBean) {
        holder.setText(R.id.arrive_sign_title, item.sign_name)
        holder.setText(R.id.arrive_time, item.sign_time)
        holder.setText(R.id.arrive_location, item.device_name)
        // Each branch sets visibility both ways because RecyclerView reuses row views. The image
        // uses setGone, while the status and exception fields below use setVisible.
        if(TextUtils.isEmpty(item.sign_img)) {
            holder.setGone(R.id.sign_img, true)
        }else{
            holder.setGone(R.id.sign_img, false)
            val url = FileUriUtils.replaceUrl(item.sign_img)
            val imageView = holder.getView<ImageView>(R.id.sign_img)
            val request = ImageRequest.Builder(imageView.context).data(url).target(imageView).build()
            Coil.imageLoader(imageView.context).enqueue(request)
        }

        // A null or empty sign_type hides the status view; otherwise its text is shown unchanged.
        if (TextUtils.isEmpty(item.sign_type)) {
            holder.setVisible(R.id.arrive_status, false)
        } else {
            holder.setVisible(R.id.arrive_status, true)
            holder.setText(R.id.arrive_status, item.sign_type)
        }

        if (TextUtils.isEmpty(item.sign_fail_reason)) {
            holder.setVisible(R.id.exception_tv, false)
        } else {
            holder.setVisible(R.id.exception_tv, true)
            holder.setText(R.id.exception_tv, item.sign_fail_reason)
        }
    }

}
