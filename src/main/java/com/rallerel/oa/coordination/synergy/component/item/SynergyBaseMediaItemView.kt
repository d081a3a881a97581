/*
 * Gives attachment-style synergy items a shared base that turns picker and camera results into an
 * upload request on the hosting BaseSynergyActivity, and that listens on LiveEventBus for
 * SynergyItemPhotoAndFileEvent. The observer is registered in init only when the context is an
 * AppCompatActivity, and it is removed in onDetachedFromWindow. Events reach handleObserverUpdate
 * only in the instance that SynergyTagHelper currently reports as the click tag. Subclasses
 * override handleObserverUpdate to consume the attachment model. They can use deleteFileId to drop
 * one id from a comma-joined id string.
 */
package com.rallerel.oa.coordination.synergy.component.item

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer

import com.rallerel.imgo.liveeventbus.core.LiveEventBus
import com.rallerel.oa.base.utils.MgSafeLoadHelper
import com.rallerel.oa.coordination.synergy.BaseSynergyActivity
import com.rallerel.oa.coordination.synergy.SynergyFileHelper
import com.rallerel.oa.coordination.synergy.SynergyItemHelper
import com.rallerel.oa.coordination.synergy.component.BaseSynergyComponent
import com.rallerel.oa.coordination.synergy.component.SynergyTagHelper
import com.rallerel.oa.coordination.synergy.event.SynergyItemPhotoAndFileEvent
import com.rallerel.oa.coordination.synergy.model.SynergyAttachmentListModel
import com.rallerel.oa.coordination.synergy.model.UpLoadFileBean
import com.tencent.bugly.crashreport.CrashReport

open class SynergyBaseMediaItemView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?,
    defaultStyle: Int = 0) : BaseSynergyComponent(context, attributeSet, defaultStyle) {


    var files: ArrayList<UpLoadFileBean>? = null

    /**
     * Every attached item view receives each event, so the click-tag check limits handling to the
     * one view the user last acted on.
     */
    val observer = Observer<SynergyItemPhotoAndFileEvent> { event ->
        if (SynergyTagHelper.getClickTag() == this) {
            MgSafeLoadHelper.safeLoad { handleObserverUpdate(event.model) }
        }
    }

    /**
     * Observing with the activity ties the subscription to its lifecycle, and any other context
     * type leaves the view unsubscribed.
     */
    init {

        if (context is AppCompatActivity) {
            LiveEventBus.get(SynergyItemPhotoAndFileEvent::class.java)
                .observe(context, observer)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        handleMediaResult(requestCode, resultCode, data)
    }

    /**
     * 处理进行相关资源选择操作
     */
    private fun handleMediaResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The request code alone picks the helper, since resultCode is not consulted, and any
        // other code sets files to null.
        files = when (requestCode) {
            777 -> SynergyFileHelper.handleFileSelect(data)
            888 -> SynergyFileHelper.handleCameraPhoto(data)
            999 -> SynergyFileHelper.handlePhotoSelect(data)
            else -> null
        }
        // The result is passed to uploadFile even when it is null.
        if (context != null && context is BaseSynergyActivity<*>) {
            (context as BaseSynergyActivity<*>).uploadFile(files)
        }
    }

    /**
     * This is empty here, so a subclass that does not override it ignores matched events.
     */
    open fun handleObserverUpdate(model: SynergyAttachmentListModel?) {


    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        LiveEventBus.get(SynergyItemPhotoAndFileEvent::class.java).removeObserver(observer)
    }

    /**
     * 从逗号分隔的值中移除指定的文件 id
     */
    fun deleteFileId(oldVal: String?, fileId: String?): String {
        try {
            // A null or empty input returns an empty string without calling splitValues.
            if (TextUtils.isEmpty(oldVal)) {
                return oldVal ?: ""
            }
            val array = SynergyItemHelper.splitValues(oldVal)
            val list = ArrayList<String>()
            if (array != null) {
                for (item in array) {
                    list.add(item)
                }
            }
            // Only the first matching entry is removed. The break right after remove is needed
            // because continuing to iterate a list that was just modified would throw
            // ConcurrentModificationException. For example, if splitValues yields a,b,a and fileId
            // is a, the result is "b,a".
            for (item in list) {
                if (TextUtils.equals(item, fileId)) {
                    list.remove(item)
                    break
                }
            }
            val stringBuffer = StringBuffer()
            for (item in list) {
                if (stringBuffer.isEmpty()) {
                    stringBuffer.append(item)
                } else {
                    stringBuffer.append(",")
                    stringBuffer.append(item)
                }
            }
            return stringBuffer.toString()
        } catch (ex: Exception) {
            ex.printStackTrace()
            CrashReport.postCatchedException(ex)
        }
        return ""
    }
}
