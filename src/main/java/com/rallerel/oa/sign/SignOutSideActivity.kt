/*
 * Runs the out-of-office attendance sign-in screen: the caller passes an optional in-range place
 * and coordinates, the user takes a photo, and submitting uploads the photo and then posts the
 * sign record. With no place, the screen shows a free-text location field; with one, it shows the
 * place name and detail plus a remark field. The captured path (mPath), the uploaded photo id
 * (mPhotoId) and the layout mode (mHasTargetLocation) are shared between the click handlers and
 * the network callbacks. onIntentAction must run before submit(), because only onIntentAction
 * assigns mPosition and mTaskStart.
 */
package com.rallerel.oa.sign

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import coil.load

import com.amap.api.services.core.PoiItem
import com.google.gson.Gson
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.rallerel.oa.R
import com.rallerel.oa.base.BaseActivity
import com.rallerel.oa.base.utils.ServerHostUtil
import com.rallerel.oa.base.utils.ToastUtil
import com.rallerel.oa.databinding.ActivitySignOutSideLayoutBinding
import com.rallerel.oa.im.chatinfo.viewer.CameraPermissionSettingDialog
import com.rallerel.oa.mediaapi.MediaEntrance
import com.rallerel.oa.mediaapi.MediaRouterConfig
import com.rallerel.oa.network.PostHttpParams
import com.rallerel.oa.sign.entity.UploadFileEntity
import com.rallerel.oa.sign.util.SignUploadUtil
import com.rallerel.oa.ui.widget.dialog.DialogCallback
import com.cyvenor.json.JsonVoid
import com.cyvenor.task.TaskStarter
import com.cyvenor.task.http.HttpCallBackNoResult
import com.cyvenor.task.http.HttpParams

import java.io.File
import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * 外勤签到打卡界面
 */
class SignOutSideActivity : BaseActivity<ActivitySignOutSideLayoutBinding>() {

    /**
     * Null means the caller gave no in-range place, which switches the layout and decides which
     * text field becomes the remark.
     */
    private var mTargetPoi: PoiItem? = null
    /**
     * Assigned only in onIntentAction; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mPosition: String
    /**
     * If either coordinate is null or empty, uploadPhoto refuses to send anything.
     */
    private var mLat: String? = null
    private var mLng: String? = null
    /**
     * Filled from the upload response and sent as oss_object_id.
     */
    private var mPhotoId: String? = null
    private var mHasTargetLocation: Boolean = false
    /**
     * If this is still null, the ?. call in submit() sends nothing and shows no toast.
     */
    private var mTaskStart: TaskStarter? = null
    /**
     * Local path of the captured photo; null means there is no photo yet.
     */
    private var mPath: String? = null

    override fun onIntentAction(intent: Intent?, savedInstanceState: Bundle?) {
        super.onIntentAction(intent, savedInstanceState)
        // When intent is null, the place and both coordinates all stay null.
        mTargetPoi = intent?.getParcelableExtra(LOCATION_KEY)
        mLat = intent?.getStringExtra(LAT_KEY)
        mLng = intent?.getStringExtra(LNG_KEY)
        mPosition = mTargetPoi?.title ?: resources.getString(R.string.sign_location_unknown)
        mTaskStart = TaskStarter(this)
    }

    override fun onInitializeUI(savedInstanceState: Bundle?) {
        super.onInitializeUI(savedInstanceState)
        binding.back.setOnClickListener {
            finish()
        }
        //mTargetPoi = null表示无法定位或者不能在考勤范围内， 需要自主输入签到地点；否则就是考勤范围内
        if (mTargetPoi == null) {
            mHasTargetLocation = false
            // In this mode position keeps the unknown-location string, and what the user types
            // here is sent as the remark.
            binding.editLocation.visibility = View.VISIBLE
            binding.locationRl.visibility = View.GONE
            binding.editRemarkLl.visibility = View.GONE
        } else {
            mHasTargetLocation = true
            binding.editLocation.visibility = View.GONE
            binding.locationRl.visibility = View.VISIBLE
            binding.editRemarkLl.visibility = View.VISIBLE
            binding.locationName.text = mTargetPoi?.title
            binding.locationDetail.text = mTargetPoi?.snippet
        }
        binding.remove.setOnClickListener {
            // With mPath cleared, submitting shows sign_no_capture until a new photo is taken.
            mPath = null
            binding.captureRl.visibility = View.GONE
        }
        binding.submitButton.setOnClickListener {
            // 提交考勤
            uploadPhoto()
        }
        binding.captureEntryIv.setOnClickListener {
            openCamera()
        }
    }

    /**
     * Checks that there is a photo and coordinates, uploads the file, and calls submit() only when
     * the response yields a non-empty id. For example, no capture shows a toast and sends nothing.
     */
    private fun uploadPhoto() {
        if (TextUtils.isEmpty(mPath)) {
            ToastUtil.showToastShort(R.string.sign_no_capture)
            return
        }
        if (TextUtils.isEmpty(mLat) || TextUtils.isEmpty(mLng)) {
            ToastUtil.showToastShort(R.string.sign_location_fail)
            return
        }
        // The isEmpty check above rules out null here.
        val file = File(mPath!!)
        val params: MutableMap<String, File> = HashMap()
        params["file"] = file
        SignUploadUtil.uploadPicture(params, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // runOnUiThread puts the toast on the main thread, whichever thread delivers the
                // callback.
                runOnUiThread {
                    ToastUtil.showToastShort(R.string.sign_upload_pic_fail)
                }
            }

            override fun onResponse(call: Call, response: Response) {
                val body = response.body
                // The body is read once, before switching threads, and the result is captured for
                // the UI-thread block.
                val result = body?.string()
                runOnUiThread {
                    // Only status 200 counts; any other code, including other 2xx codes, shows the
                    // failure toast.
                    if (response.code == 200) {
                        try {
                            // A malformed body or a missing data object ends in the catch below
                            // with the same failure toast.
                            val entity: UploadFileEntity = Gson().fromJson(result, UploadFileEntity::class.java)
                            mPhotoId = entity.data.id
                            if (!TextUtils.isEmpty(mPhotoId)) {
                                submit()
                            } else {
                                ToastUtil.showToastShort(R.string.sign_upload_pic_fail)
                            }
                        } catch (e: Exception) {
                            ToastUtil.showToastShort(R.string.sign_upload_pic_fail)
                        }
                    } else {
                        ToastUtil.showToastShort(R.string.sign_upload_pic_fail)
                    }
                }
            }
        })
    }

    private fun submit() {
        val url = ServerHostUtil.getHost() + "/Hr/OutSign/addSign"
        val params: HttpParams = PostHttpParams()
        params.put("position", mPosition)
        params.put("lng", mLng)
        params.put("lat", mLat)
        params.put("oss_object_id", mPhotoId)
        // A typed location takes the remark slot when there is no place, because position then
        // holds only the fallback string.
        params.put("remark", if (mHasTargetLocation) binding.editRemark.text.toString() else binding.editLocation.text.toString())
        mTaskStart?.startTask(url, params, object : HttpCallBackNoResult() {
            override fun success(resultData: JsonVoid?) {
                super.success(resultData)
                ToastUtil.showToastShort(R.string.sign_success)
                // RESULT_OK tells the caller that the sign record was accepted.
                setResult(Activity.RESULT_OK)
                finish()
            }

            override fun failed(
                resultData: JsonVoid?,
                httpStatusCode: Int,
                retCode: Int, retInfo: String?, throwable: Throwable?
            ) {
                super.failed(resultData, httpStatusCode, retCode, retInfo, throwable)
                ToastUtil.showToastShort(R.string.sign_fail)
            }
        })
    }

    private fun openCamera() {
        XXPermissions.with(this).permission(Permission.CAMERA)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                    // A partial grant does nothing.
                    if (allGranted) {
                        // The captured path comes back through onActivityResult.
                        MediaEntrance.openCameraActivity(this@SignOutSideActivity, "camera_capture")
                    }
                }

                override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                    // Only a permanent denial opens the settings dialog; an ordinary denial is
                    // silent.
                    if (doNotAskAgain && XXPermissions.isPermanentDenied(
                            this@SignOutSideActivity,
                            Permission.CAMERA
                        )
                    ) {
                        CameraPermissionSettingDialog(
                            this@SignOutSideActivity,
                            object : DialogCallback {
                                override fun onConfirm() {
                                    // Opens the permission settings page for the denied
                                    // permissions.
                                    XXPermissions.startPermissionActivity(
                                        this@SignOutSideActivity,
                                        permissions
                                    )
                                }

                                override fun onCancel() {

                                }
                            }).show()
                    }
                }
            })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 888: request code of the camera page
        if (requestCode == MediaRouterConfig.RequestCode.REQUEST_CAMERA_CODE && resultCode == Activity.RESULT_OK) {
            val path = data?.getStringExtra("camera_result_path")
            // A missing path extra keeps the previous mPath and preview.
            if (path != null) {
                mPath = path
                binding.captureRl.visibility = View.VISIBLE
                binding.captureIv.load(File(path))
            }
        }
    }

}
