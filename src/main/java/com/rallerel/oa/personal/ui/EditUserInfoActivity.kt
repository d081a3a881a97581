/*
 * Lets the signed-in user edit their name, gender, company, email and avatar, then posts the
 * changes to the server and copies them into the stored login info. initData fills the form from
 * MMKV values. Each row click opens a choice dialog, a text-input screen under its own request
 * code, or the gallery or camera after a permission request. onActivityResult then writes the
 * returned text into the views and the chosen image path into mImagePath. The text views
 * themselves are the form state that requestSave reads, and saving uploads a new image first to
 * get mAvatarId before posting the profile update.
 */
package com.rallerel.oa.personal.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import coil.load
import com.google.gson.Gson
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.rallerel.oa.R
import com.rallerel.oa.base.BaseActivity
import com.rallerel.oa.base.utils.LogUtil
import com.rallerel.oa.base.utils.MMKVUtil
import com.rallerel.oa.base.utils.ToastUtil
import com.rallerel.oa.base.utils.Util
import com.rallerel.oa.base.utils.getString
import com.rallerel.oa.databinding.EditUserInfoLayoutBinding
import com.rallerel.oa.im.chatinfo.viewer.CameraPermissionSettingDialog
import com.rallerel.oa.im.chatinfo.viewer.StoragePermissionSettingDialog
import com.rallerel.oa.imlib.utils.HttpParamsHelper
import com.rallerel.oa.login.constant.LoginConstants
import com.rallerel.oa.login.sevice.LoginService
import com.rallerel.oa.login.util.LoginAccountHelper
import com.luck.picture.lib.entity.LocalMedia
import com.rallerel.oa.mediaapi.MediaEntrance
import com.rallerel.oa.mediaapi.MediaRouterConfig
import com.rallerel.oa.network.BaseResponseBean
import com.rallerel.oa.network.OaCommonResponseHelper
import com.rallerel.oa.network.PostHttpParams
import com.rallerel.oa.personal.widget.SimpleSelectDialog
import com.rallerel.oa.sign.entity.UploadFileEntity
import com.rallerel.oa.sign.util.SignUploadUtil
import com.rallerel.oa.ui.widget.dialog.DialogCallback
import com.rallerel.oa.ui.widget.dialog.LoadingDialog
import com.cyvenor.task.TaskStarter
import com.cyvenor.task.http.HttpCallBack
import java.io.File
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

// Ignores clicks that come within minClickTime ms of the last handled one.
private inline fun View.onThrottleClick(minClickTime: Long = 500L, crossinline onClick: (View) -> Unit) {
    // lastTime lives in this closure, so each view has its own throttle window, and starting at 0
    // lets the first click through.
    var lastTime = 0L
    setOnClickListener {
        // A zero or negative window turns throttling off and never touches lastTime.
        if (minClickTime <= 0L) {
            onClick(it)
            return@setOnClickListener
        }
        val currentTimeMillis = System.currentTimeMillis()
        // lastTime moves only on a handled click, so with the default 500 ms, clicks at 1000, 1400
        // and 1600 fire at 1000, drop 1400 (400 ms gap) and fire at 1600 (600 ms gap).
        if (currentTimeMillis - lastTime > minClickTime) {
            onClick(it)
            lastTime = currentTimeMillis
        } else {
            LogUtil.e("onClick", "\u70b9\u51fb\u8fc7\u5feb\uff0c\u53d6\u6d88\u89e6\u53d1")
        }
    }
}

class EditUserInfoActivity : BaseActivity<EditUserInfoLayoutBinding>() {

    /**
     * Local file path of the picked or captured avatar. While it is empty, save skips the upload,
     * and nothing here ever clears it once set.
     */
    private var mImagePath = ""
    /**
     * Server id returned by the avatar upload. requestSave sends it as avatar_id only when it is
     * non-empty.
     */
    private var mAvatarId = ""

    /**
     * Lazy, so the dialog and task starter are built on first use with the live activity as their
     * context.
     */
    private val mLoading: LoadingDialog by lazy { LoadingDialog(this) }
    private val mTaskStarter: TaskStarter by lazy { TaskStarter(this) }


    override fun onInitializeUI(savedInstanceState: Bundle?) {
        super.onInitializeUI(savedInstanceState)

        // Gallery is the first choice and camera the second, and both come back through
        // onActivityResult.
        binding.headViewCl.onThrottleClick {
            SimpleSelectDialog(this@EditUserInfoActivity,
                getString(R.string.user_info_from_gallery), getString(R.string.user_info_camera), object : SimpleSelectDialog.SelectCallback {
                override fun onSelectFirst() {
                    openGallery()
                }

                override fun onSelectSecond() {
                    openCamera()
                }
            }).show()
        }

        binding.nameCl.onThrottleClick {
            // Request codes 222, 333 and 444 tie the InputUserInfoActivity launches to the name,
            // company and email rows, and onActivityResult matches the same numbers to pick the
            // view to fill.
            InputUserInfoActivity.startActivityForResult(this@EditUserInfoActivity, Intent(this@EditUserInfoActivity, InputUserInfoActivity::class.java), 222)
        }
        // The choice only changes genderTv, and requestSave maps the shown text back to a number
        // when sending.
        binding.genderCl.onThrottleClick {
            SimpleSelectDialog(this@EditUserInfoActivity,
                getString(R.string.user_info_man), getString(R.string.user_info_woman), object : SimpleSelectDialog.SelectCallback {
                override fun onSelectFirst() {
                    binding.genderTv.text = getString(R.string.user_info_man)
                }

                override fun onSelectSecond() {
                    binding.genderTv.text = getString(R.string.user_info_woman)
                }
            }).show()
        }
        binding.companyCl.onThrottleClick {
            InputUserInfoActivity.startActivityForResult(this@EditUserInfoActivity, Intent(this@EditUserInfoActivity, InputUserInfoActivity::class.java), 333)
        }
        binding.emailCl.onThrottleClick {
            InputUserInfoActivity.startActivityForResult(this@EditUserInfoActivity, Intent(this@EditUserInfoActivity, InputUserInfoActivity::class.java), 444)
        }
        binding.save.onThrottleClick {
            save()
        }
        binding.back.onThrottleClick {
            onBackPressed()
        }
    }

    override fun initData() {
        super.initData()

        // The form starts from values cached in MMKV, and a missing key leaves its field empty.
        binding.nameTv.text = MMKVUtil.getString("username", "")
        val gender = MMKVUtil.getString("gender", "")
        // Stored "1" shows the man string and "2" the woman string. Any other value leaves the
        // field blank, which makes requestSave omit gender.
        binding.genderTv.text = if (TextUtils.equals(gender, "1")) {
            getString(R.string.user_info_man)
        } else if (TextUtils.equals(gender, "2")) {
            getString(R.string.user_info_woman)
        } else {
            ""
        }
        binding.companyTv.text = MMKVUtil.getString("company_name", "")
        binding.emailTv.text = MMKVUtil.getString("email", "")
        // The avatar URL is built from the stored user id, with the default head icon shown while
        // loading and on error.
        binding.avatarIv.load(Util.getAvatarUrl(MMKVUtil.getString("useruid", ""))) {
            placeholder(R.drawable.default_head_icon)
            error(R.drawable.default_head_icon)
        }

    }

    /**
     * The picker opens only when both storage permissions are granted, so a partial grant does
     * nothing. Any denial shows a dialog whose confirm opens the settings page for the denied
     * permissions.
     */
    fun openGallery() {
        XXPermissions.with(this)
            .permission(Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    if (all) {
                        MediaEntrance.openMediaSelectActivity(this@EditUserInfoActivity, "image_pic", false, 1)
                    }
                }

                override fun onDenied(permissions: List<String>, never: Boolean) {
                    super.onDenied(permissions, never)

                    StoragePermissionSettingDialog(this@EditUserInfoActivity, object : DialogCallback {
                        override fun onConfirm() {
                            XXPermissions.startPermissionActivity(this@EditUserInfoActivity, permissions)
                        }

                        override fun onCancel() {
                        }
                    }).show()
                }
            })
    }

    /**
     * Unlike the gallery flow, a dialog appears only when the denial is marked as never and the
     * camera is permanently denied. An ordinary denial shows nothing.
     */
    fun openCamera() {
        XXPermissions.with(this)
            .permission(Permission.CAMERA)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    if (all) {
                        MediaEntrance.openCameraActivity(this@EditUserInfoActivity, "camera_capture")
                    }
                }

                override fun onDenied(permissions: List<String>, never: Boolean) {
                    super.onDenied(permissions, never)

                    if (never) {
                        if (XXPermissions.isPermanentDenied(this@EditUserInfoActivity, Permission.CAMERA)) {
                            CameraPermissionSettingDialog(this@EditUserInfoActivity, object : DialogCallback {
                                override fun onConfirm() {
                                    XXPermissions.startPermissionActivity(this@EditUserInfoActivity, permissions)
                                }

                                override fun onCancel() {
                                }
                            }).show()
                            return
                        }
                    }
                }
            })
    }

    /**
     * Only RESULT_OK results are handled. The text-row check and the two media checks are
     * independent tests on requestCode, so whichever matches applies.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // result_key carries the text typed in InputUserInfoActivity, and a null value leaves
            // all three rows as they were.
            val resultInfo = data?.getStringExtra("result_key")

            if (resultInfo != null) {
                when (requestCode) {
                    222 -> {
                        binding.nameTv.text = resultInfo
                    }
                    333 -> {
                        binding.companyTv.text = resultInfo
                    }
                    444 -> {
                        binding.emailTv.text = resultInfo
                    }
                }
            }

            if (requestCode == MediaRouterConfig.RequestCode.REQUEST_IMAGE_CODE) {
                val mediaList = data?.getParcelableArrayListExtra<LocalMedia>("extra_result_media")
                // Only the first selected item is used, and a missing or empty list ends the
                // handling.
                if (mediaList == null || mediaList.size == 0) return
                val localMedia = mediaList[0]
                // Both a path and a mime type are needed to tell file paths from content paths
                // below.
                if (TextUtils.isEmpty(localMedia.path) || TextUtils.isEmpty(localMedia.mimeType)) return

                // A file URI gives its path. A content path is accepted only for an image mime
                // type, and then realPath is used. Any other form keeps the previous mImagePath.
                if (localMedia.path.startsWith("file")) {
                    mImagePath = localMedia.path.removePrefix("file://")
                } else if (localMedia.path.startsWith("content") && localMedia.mimeType.startsWith("image")) {
                    mImagePath = localMedia.realPath
                }

                // The preview reloads from whatever path mImagePath now holds, including one kept
                // from an earlier pick.
                if (!TextUtils.isEmpty(mImagePath)) {
                    binding.avatarIv.load(File(mImagePath)) {
                        placeholder(R.drawable.default_head_icon)
                        error(R.drawable.default_head_icon)
                    }
                }
            }
            if (requestCode == MediaRouterConfig.RequestCode.REQUEST_CAMERA_CODE) {
                val imagePath = data?.getStringExtra("camera_result_path")
                // The suffix check ignores case, so "IMG.JPG" is accepted. A null or ".png" result
                // is ignored and mImagePath keeps its earlier value.
                if (imagePath?.endsWith("jpg", true) == true) {
                    mImagePath = imagePath
                    binding.avatarIv.load(File(imagePath)) {
                        placeholder(R.drawable.default_head_icon)
                        error(R.drawable.default_head_icon)
                    }
                }
            }
        }
    }

    /**
     * With no new image, the update is posted directly. Otherwise the upload runs first and posts
     * the update only once it yields an avatar id.
     */
    fun save() {
        if (TextUtils.isEmpty(mImagePath)) {
            requestSave()
        } else {
            uploadHeadView()
        }
    }


    /**
     * OkHttp runs both callbacks off the main thread, so each one hops to runOnUiThread before
     * touching the dialog, toasts or views.
     */
    private fun uploadHeadView() {
        mLoading.showLoading()

        val file = File(mImagePath)
        val parmas: MutableMap<String, File> = java.util.HashMap()
        parmas["file"] = file
        SignUploadUtil.uploadPicture(parmas, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread {
                    mLoading.dismissLoading()
                    ToastUtil.showToastShort(R.string.sign_upload_pic_fail)
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is read here, before the hop, because string() does blocking reads on
                // the response stream.
                val responseStr = response.body?.string()

                runOnUiThread {
                    // Any status other than 200 ends with the failure toast, and the body is never
                    // parsed.
                    if (response.code != 200) {
                        ToastUtil.showToastShort(R.string.sign_upload_pic_fail)

                        mLoading.dismissLoading()
                        return@runOnUiThread
                    }
                    try {
                        // A parse error or a missing data field throws into the catch below and
                        // shows the same failure toast as an empty id.
                        val uploadFileEntity = Gson().fromJson(responseStr, UploadFileEntity::class.java)
                        mAvatarId = uploadFileEntity.data.id

                        if (!TextUtils.isEmpty(mAvatarId)) {
                            // The loading dialog stays up into requestSave, which dismisses it on
                            // its own outcomes.
                            requestSave()
                        } else {
                            mLoading.dismissLoading()
                            ToastUtil.showToastShort(R.string.sign_upload_pic_fail)
                        }
                    } catch (e: Exception) {
                        mLoading.dismissLoading()
                        ToastUtil.showToastShort(R.string.sign_upload_pic_fail)
                    }

                }
            }
        })
    }

    private fun requestSave() {
        // An empty name stops the save even after a successful upload. mAvatarId stays set, so the
        // next save sends it without uploading again.
        if (TextUtils.isEmpty(binding.nameTv.text)) {
            mLoading.dismissLoading()
            ToastUtil.showToastShort(R.string.user_info_disallow_empty_name)
            return
        }

        val postHttpParams = PostHttpParams()
        // Common params go in first, then the fields. An empty email, company or gender is left
        // out rather than sent blank, so this screen cannot clear those values.
        postHttpParams.putParams(HttpParamsHelper.getCommonParams())
        postHttpParams.put("name", binding.nameTv.text.toString())
        if (!TextUtils.isEmpty(mAvatarId)) postHttpParams.put("avatar_id", mAvatarId)
        if (!TextUtils.isEmpty(binding.emailTv.text.toString())) postHttpParams.put("email", binding.emailTv.text.toString())
        if (!TextUtils.isEmpty(binding.companyTv.text.toString())) postHttpParams.put("companyName", binding.companyTv.text.toString())
        // Any non-empty text other than the man string sends 2. For example, the woman string
        // gives 2, and so does any other text.
        if (!TextUtils.isEmpty(binding.genderTv.text.toString())) postHttpParams.put("gender", if (binding.genderTv.text.toString() == getString(R.string.user_info_man)) 1 else 2)

        mTaskStarter.setHttpWholeResponse(true)
            .startTask(LoginService.UPDATE_USER_INFO, postHttpParams, object : HttpCallBack<BaseResponseBean>() {
                override fun success(resultData: BaseResponseBean?) {
                    mLoading.dismissLoading()

                    // If checkResponse rejects the code, the method returns here after the dialog
                    // is dismissed. The login info is not updated and the screen stays open.
                    if (!OaCommonResponseHelper.checkResponse(resultData?.code)) return

                    // The login info gets the same non-empty values, with gender stored as "1" or
                    // "2". It is then saved under the account key read from MMKV, and a null
                    // loginInfo skips the field updates but is still passed to saveAccountInfo.
                    val loginInfo = LoginAccountHelper.helper.loginInfo
                    if (!TextUtils.isEmpty(binding.nameTv.text.toString()) && loginInfo != null) loginInfo.name = binding.nameTv.text.toString()
                    if (!TextUtils.isEmpty(binding.companyTv.text.toString()) && loginInfo != null) loginInfo.companyName = binding.companyTv.text.toString()
                    if (!TextUtils.isEmpty(binding.genderTv.text.toString()) && loginInfo != null) loginInfo.gender = if (binding.genderTv.text.toString() == getString(R.string.user_info_man)) "1" else "2"
                    if (!TextUtils.isEmpty(binding.emailTv.text.toString()) && loginInfo != null) loginInfo.email = binding.emailTv.text.toString()
                    LoginAccountHelper.helper.saveAccountInfo(MMKVUtil.getString(LoginConstants.GesturesPassword.LOGIN_ACCOUNT, ""), null, loginInfo)

                    ToastUtil.showToastShort(R.string.complete_user_info_success_tip)

                    // RESULT_OK tells the caller the profile was saved before this screen closes.
                    setResult(RESULT_OK)
                    finish()
                }

                override fun failed(resultData: BaseResponseBean?, httpStatus: Int, code: Int, info: String?, e: Throwable?) {
                    if (!OaCommonResponseHelper.checkResponse(resultData?.code)) return

                    super.failed(resultData, httpStatus, code, info, e)

                    mLoading.dismissLoading()

                    // The server's info text is shown if present, and otherwise the generic
                    // failure message.
                    info?.let {
                        ToastUtil.showToastShort(it)
                    } ?: ToastUtil.showToastShort(R.string.complete_user_info_failed_tip)
                }

                // Nothing is shown from a cached response.
                override fun previewCache(resultData: BaseResponseBean?) {
                }
            })
    }
}
