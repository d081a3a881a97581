/*
 * Acts on a scan result by parsing its pamaras JSON into a DetailPamara and opening a target
 * chosen by its type: SynergyDetailActivity, an attachment preview or ThirdWebViewActivity. The
 * optional ActionResultListener hears startOpen once parsing succeeds, then openSuccess or
 * openFailed depending on the branch. The scan message is toasted for links and for unknown types.
 */
package com.rallerel.oa.scheme

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.alibaba.fastjson.JSON
import com.rallerel.oa.base.ThirdWebViewActivity
import com.rallerel.oa.base.utils.ToastUtil
import com.rallerel.oa.coordination.synergy.SynergyDetailActivity
import com.rallerel.oa.coordination.viewmodel.AttachmentListViewModel
import com.rallerel.oa.coordination.viewmodel.OpenAttachmentListener
import com.rallerel.oa.coordinationapi.entity.AttachmentListBean
import com.rallerel.oa.model.DetailPamara
import com.rallerel.oa.model.RoutType
import com.rallerel.oa.model.ScanResultBean

/**
 * 应用路由跳转
 */
class RouteHelper {
    companion object {

        fun jumpByType(
            context: Context,
            scanResultBean: ScanResultBean?,
            actionResultListener: ActionResultListener?,
            attachmentListViewModel: AttachmentListViewModel?
        ) {
            // A null bean or data, empty pamaras or a null parse result returns silently, before
            // startOpen, so the listener hears nothing.
            if (scanResultBean!=null){
                val data = scanResultBean.data
                if (data!=null){
                    if (data.pamaras.isNullOrEmpty()){
                        return
                    }
                    val detailPamara = JSON.parseObject(data.pamaras, DetailPamara::class.java) ?: return

                    // Sent once parsing succeeds; the else branch, and a null
                    // attachmentListViewModel, then end without openSuccess or openFailed.
                    actionResultListener?.startOpen()

                    when(data.type){
                        RoutType.APPROVAL_DETAIL-> {  //协同详情
                            val intent = Intent()
                            val bundle = Bundle()
                            bundle.putString("id",detailPamara.id)
                            intent.putExtras(bundle)
                            intent.setClass(context, SynergyDetailActivity::class.java)
                            context.startActivity(intent)
                            // Reported right after startActivity, without waiting for the detail
                            // screen.
                            actionResultListener?.openSuccess()
                        }
                        RoutType.OA_FILE ->{ //文件路由
                            // The attachment bean is built from the parsed fields, with show_url
                            // stored as object.
                            val it = AttachmentListBean()
                            it.id = detailPamara.id
                            it.ext = detailPamara.ext
                            it.name = detailPamara.name
                            it.`object` = detailPamara.show_url
                            // Here the outcome comes from preview's callbacks; the file path,
                            // download start and download success callbacks do nothing.
                            attachmentListViewModel?.preview(context,it,object : OpenAttachmentListener {
                                override fun getFilePath(localPath: String?) {
                                }
                                override fun onDownloadSuccess(file: AttachmentListBean?) {
                                }
                                override fun startDownLoad() {
                                }

                                override fun openSuccess(attachmentListBean: AttachmentListBean?) {
                                    actionResultListener?.openSuccess()
                                }

                                override fun onDownloadFailed(e: Exception?) {
                                    actionResultListener?.openFailed()
                                }
                            })
                        }
                        RoutType.LINK ->{ //链接路由
                            val intent = Intent()
                            val bundle = Bundle()
                            bundle.putString("url",detailPamara.url)
                            bundle.putBoolean("isVertical",true)
                            intent.putExtras(bundle)
                            intent.setClass(context, ThirdWebViewActivity::class.java)
                            context.startActivity(intent)
                            actionResultListener?.openSuccess()
                            // For links the success callback fires first, then the scan message is
                            // toasted as well.
                            ToastUtil.showToastShort(scanResultBean.msg)

                        }
                        else ->{
                            // An unrecognised type only toasts the message.
                            ToastUtil.showToastShort(scanResultBean.msg)
                        }
                    }
                }
            }
        }
    }
}
