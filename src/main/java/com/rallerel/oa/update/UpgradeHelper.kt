/*
 * Asks the server whether a newer app version exists and shows a dialog offering it. A single
 * TaskStarter, built once when the object is first used, sends every checkUpdate request. Device,
 * user, push-client and version details travel as request headers, and the parsed UpgradeEntity is
 * routed to the caller's success or failed lambda. showDialog takes the UpgradeBean from that
 * success callback and, when the user confirms, hands its url to an external browser through a
 * chooser.
 */
package com.rallerel.oa.update

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.rallerel.oa.OaApplication
import com.rallerel.oa.R
import com.rallerel.oa.base.utils.AppUtils
import com.rallerel.oa.base.utils.DeviceInfoUtil
import com.rallerel.oa.base.utils.MMKVUtil
import com.rallerel.oa.base.utils.ServerHostUtil
import com.rallerel.oa.base.utils.ThreadManager
import com.rallerel.oa.base.utils.ToastUtil
import com.rallerel.oa.network.OaCommonResponseHelper
import com.rallerel.oa.update.entity.UpgradeEntity
import com.igexin.sdk.PushManager
import com.cyvenor.task.TaskManager
import com.cyvenor.task.TaskStarter
import com.cyvenor.task.http.HttpCallBack
import com.cyvenor.task.http.HttpParams

object UpgradeHelper {

    const val KEY_FIRST_START_APP_UPDATE = "firststartapp_update"

    private var mTaskStarter: TaskStarter? = null

    /**
     * Runs once, on first access to the object, so every checkUpdate call shares this starter and
     * its network executor.
     */
    init {
        val taskManager = TaskManager(ThreadManager.getNetWorkExecutorService(),false)
        mTaskStarter = TaskStarter(OaApplication.context, taskManager, null)
    }

    fun checkUpdate(success: (UpgradeEntity.UpgradeBean) -> Unit, failed: () -> Unit) {
        // 检查升级，参数通过请求头传递
        val url = ServerHostUtil.getHost() + "/api/system/checkUpgrade"
        val mParams = HttpParams()
        mParams.put("brand", DeviceInfoUtil.getModel(), HttpParams.Type.HEADER)
        mParams.put("oatoken", MMKVUtil.getString("oatoken", ""), HttpParams.Type.HEADER)
        mParams.put("cid", PushManager.getInstance().getClientid(OaApplication.context), HttpParams.Type.HEADER)
        mParams.put("uid", MMKVUtil.getString("useruid", ""), HttpParams.Type.HEADER)
        mParams.put("deviceid", DeviceInfoUtil.getDeviceId(AppUtils.getContext()), HttpParams.Type.HEADER)
        mParams.put("ostype", "1", HttpParams.Type.HEADER)//1安卓
        mParams.put("version", AppUtils.getVersionName(), HttpParams.Type.HEADER)

        // The whole-response flag is set again on the shared starter before each request.
        mTaskStarter?.setHttpWholeResponse(true)?.startTask(url, mParams, object : HttpCallBack<UpgradeEntity>() {
            override fun success(resultData: UpgradeEntity?) {
                // When checkResponse rejects the code, neither lambda runs, so the caller gets no
                // callback at all.
                if (!OaCommonResponseHelper.checkResponse(resultData?.code)) {
                   return
                }

                if (resultData == null) {
                    failed.invoke()
                    return
                }


                // A non-null response with null data also ends without calling either lambda.
                resultData.data?.let {
                    success.invoke(it)
                }
            }
            override fun previewCache(resultData: UpgradeEntity?) {}

            override fun failed(resultData: UpgradeEntity?, httpStatus: Int, code: Int, info: String?, e: Throwable?) {
                if (!OaCommonResponseHelper.checkResponse(resultData?.code)) {
                    return
                }
                // The base handling runs before the caller's failed lambda, and both are skipped
                // when checkResponse rejects the code.
                super.failed(resultData, httpStatus, code, info, e)
                failed.invoke()
            }
        })
    }

    fun showDialog(upgradeBean: UpgradeEntity.UpgradeBean, activity: Activity): UpgradeDialog? {
        // Returns null instead of showing a window on an Activity that is closing or already gone.
        if (activity.isFinishing || activity.isDestroyed) {
            return null
        }

        val dialog = UpgradeDialog(activity, upgradeBean)

        dialog.setItemClickListener(object : UpgradeDialog.OnItemClickListener {
            override fun onItemEnsure() {
                // 使用系统浏览器下载，需要判断是否有安装浏览器
                try {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.data = Uri.parse(upgradeBean.url)
                    // resolveActivity returns null when no installed app can view the URL, which
                    // leads to the toast instead of a start that would throw.
                    if (intent.resolveActivity(AppUtils.getContext().packageManager) != null) {
                        val chooserIntent = Intent.createChooser(intent, AppUtils.getContext().getString(R.string.app_update_title_choose_browser))
                        // NEW_TASK lets the chooser start from the context AppUtils returns even
                        // if that context is not an Activity.
                        chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        AppUtils.getContext().startActivity(chooserIntent)
                    } else {
                        ToastUtil.showToastShort(R.string.app_update_title_download_browser)
                    }
                } catch (throwable: Throwable) {
                    // Any failure while building or starting the intent is only logged and is not
                    // reported to the user.
                    throwable.printStackTrace()
                }
            }

            override fun onItemCancel() {}
            override fun onItemDelay() {}
        })

        dialog.show()

        return dialog
    }


}
