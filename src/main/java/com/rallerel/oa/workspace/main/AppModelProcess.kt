/*
 * Routes workbench app taps and uniapp events to native screens. gotoWhere checks a tapped entry's
 * flags and then opens a web view, hands off to gotoUniapp, starts a native activity or shows an
 * update toast. setUniAppCallBack registers one handler on the DCUniMPSDK singleton, and events
 * can only be routed after it has run. The handler turns each event's data into UniAppPamaras and
 * passes it to gotoNativePage, which opens a synergy screen through the SDK. The object keeps no
 * mutable state.
 */
package com.rallerel.oa.workspace.main

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.alibaba.fastjson.JSON
import com.rallerel.oa.R
import com.rallerel.oa.base.ThirdWebViewActivity
import com.rallerel.oa.base.utils.AppUtils
import com.rallerel.oa.base.utils.LogUtil
import com.rallerel.oa.base.utils.ToastUtil
import com.rallerel.oa.coordination.synergy.NewSynergyActivity
import com.rallerel.oa.coordination.synergy.SynergyDetailActivity
import com.rallerel.oa.model.DetailPamara
import com.rallerel.oa.scheme.ActionResultListener
import com.rallerel.oa.sign.SignActivity
import com.rallerel.oa.workspace.WorkbenchAppListBean
import com.rallerel.oa.workspace.announcement.activity.AnnouncementActivity
import com.rallerel.oa.workspace.crm.bean.UniAppPamaras
import com.rallerel.oa.workspace.crm.manager.CrmManager
import com.cyvenor.json.JsonUtil

import io.dcloud.feature.sdk.DCUniMPSDK

import java.lang.ref.WeakReference

object AppModelProcess {


    /**
     * Branches are tested in order, so is_third wins over is_uniapp and both win over
     * workbench_app_type. For example, is_third "1" with workbench_app_type "2" opens the web
     * view, not announcements.
     */
    fun gotoWhere(dataBean: WorkbenchAppListBean.DataBean.AppCateDataBean?, context: Context?) {
        LogUtil.e(TAG, "gotoWhere: " + JsonUtil.genericObjectToJsonString<Any>(dataBean))
        if (dataBean == null || context == null) {
            return
        }
        // Only entries whose is_enable is exactly "1" open; any other value, including null, does
        // nothing.
        if ("1" != dataBean.is_enable) {
            return
        }
        val intent = Intent()
        val bundle = Bundle()
        // The is_third branch and the type "4" and "5" branches put the same four extras and open
        // ThirdWebViewActivity on third_url.
        if ("1" == dataBean.is_third) {
            bundle.putString("url", dataBean.third_url)
            bundle.putBoolean("isVertical", true)
            bundle.putString("title", dataBean.title)
            bundle.putBoolean("isShowTitleBar", false)
            intent.putExtras(bundle)
            intent.setClass(context, ThirdWebViewActivity::class.java)
            context.startActivity(intent)
        } else if ("1" == dataBean.is_uniapp) {
            // No listener is passed, so the @JvmOverloads default of null applies, and secondPath
            // is the empty string.
            gotoUniapp(
                dataBean.uniapp_id,
                dataBean.uniapp_wgt_url,
                dataBean.uniapp_type,
                dataBean.uniapp_version,
                "",
                WeakReference(context)
            )
        } else if ("1" == dataBean.workbench_app_type) {
            intent.setClass(context, SignActivity::class.java)
            context.startActivity(intent)
        } else if ("2" == dataBean.workbench_app_type) {
            intent.setClass(context, AnnouncementActivity::class.java)
            context.startActivity(intent)
        } else if ("4" == dataBean.workbench_app_type) {
            bundle.putString("url", dataBean.third_url)
            bundle.putString("title", dataBean.title)
            bundle.putBoolean("isShowTitleBar", false)
            bundle.putBoolean("isVertical", true)
            intent.putExtras(bundle)
            intent.setClass(context, ThirdWebViewActivity::class.java)
            context.startActivity(intent)
        } else if ("5" == dataBean.workbench_app_type) {
            bundle.putString("url", dataBean.third_url)
            bundle.putBoolean("isVertical", true)
            bundle.putString("title", dataBean.title)
            bundle.putBoolean("isShowTitleBar", false)
            intent.putExtras(bundle)
            intent.setClass(context, ThirdWebViewActivity::class.java)
            context.startActivity(intent)
        } else {
            ToastUtil.showToastShort(R.string.workspace_tip_update_app)
        }
    }

    /**
     * Every event is routed the same way: the event name is only logged, and data is round-tripped
     * through fastjson to get a UniAppPamaras. Any exception from parsing or from gotoNativePage
     * is caught and printed inside the handler.
     */
    fun setUniAppCallBack() {
        DCUniMPSDK.getInstance()
            .setOnUniMPEventCallBack { appId, event, data, invokeCallback ->
                try {
                    LogUtil.d(TAG, "onUniMPEventReceive:appId=$appId,event=$event")
                    val json = JSON.toJSONString(data)
                    val uniAppModel =
                        JSON.parseObject(json, UniAppPamaras::class.java)
                    gotoNativePage(appId, uniAppModel)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
    }

    /**
     * pamaras is itself a JSON string, so it is parsed a second time into DetailPamara, and a null
     * result skips both branches. Types other than SyDetail and NewSy do nothing.
     */
    private fun gotoNativePage(appId: String, uniAppParams: UniAppPamaras) {
        val detailPamara =
            JSON.parseObject(uniAppParams.pamaras, DetailPamara::class.java)

        when (uniAppParams.type) {
            SyDetail -> {
                if (detailPamara != null) {
                    // The intent is built on AppUtils.getContext() and launched through the SDK
                    // with appId rather than started directly.
                    val intent = Intent(AppUtils.getContext(), SynergyDetailActivity::class.java)
                    val bundle = Bundle()
                    intent.putExtra("id", detailPamara.id)
                    intent.putExtra("a_type", detailPamara.a_type)
                    intent.putExtras(bundle)
                    DCUniMPSDK.getInstance().startActivityForUniMPTask(appId, intent)
                }
            }
            NewSy -> {
                if (detailPamara != null) {
                    val intent = Intent(AppUtils.getContext(), NewSynergyActivity::class.java)
                    // The DetailPamara id is passed under the extra key mTplid.
                    intent.putExtra("mTplid", detailPamara.id)
                    DCUniMPSDK.getInstance().startActivityForUniMPTask(appId, intent)
                }
            }
        }
    }

    @JvmOverloads
    fun gotoUniapp(
        uniapp_id: String?,
        uniapp_wgt_url: String?,
        uniapp_type: String?,
        uniapp_version: String?,
        secondPath: String?,
        contextWeakReference: WeakReference<Context?>?,
        actionResultListener: ActionResultListener? = null
    ) {
        CrmManager.getInstance()
            .openOrDownLoad(
                uniapp_id,
                uniapp_wgt_url,
                uniapp_type,
                uniapp_version,
                secondPath,
                contextWeakReference,
                actionResultListener
            )
    }

    private const val TAG = "crmAppModelProcess"

    /**
     * Values of UniAppPamaras.type handled by gotoNativePage.
     */
    const val SyDetail = 1
    const val NewSy = 2

    /**
     * workbench_app_type codes; gotoWhere compares against the same literal strings for 1, 2, 4
     * and 5.
     */
    const val SIGN = "1"
    const val ANNOUNCEMENT = "2"
    const val MEETINGROOM = "3"
    const val MANGOVEDIO = "4"
    const val JINDIE = "5"
    const val ARTRIPS = "6"
    const val WORKORDER = "7"
    const val COPYRIGHT = "8"//开源版权
    const val SALARY = "9"// 薪酬查询
    const val AGREEMENT = "10" // 协议管理
    const val FILMEVALUATION = "11"// 影片评审
}
