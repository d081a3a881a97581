/*
 * Hosts a JCameraView that takes a photo or records a video, then hands the resulting file path
 * back to the calling activity under the extra camera_result_path. The launch extra camera_type,
 * read in onIntentAction, decides which capture buttons onInitializeUI enables on the view. A
 * captured bitmap goes through saveBitmap to a JPEG in the app's OA_image folder. A recording's
 * path comes from the view, which is given OA_video as its save path. Both callbacks finish the
 * activity and set RESULT_OK only when a path exists, while onResume and onPause forward the
 * lifecycle to the view.
 */
package com.rallerel.oa.media

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle

import com.cjt2325.cameralibrary.JCameraView
import com.cjt2325.cameralibrary.listener.JCameraListener
import com.rallerel.oa.base.BaseActivity
import com.rallerel.oa.base.utils.AppUtils
import com.rallerel.oa.media.databinding.PsCameraActivityLayoutBinding
import com.luck.picture.lib.utils.ToastUtils

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class CameraActivity : BaseActivity<PsCameraActivityLayoutBinding>() {

    /**
     * Resolved on first use, because getExternalFilesDir needs the activity's context;
     * onInitializeUI hands this path to the view.
     */
    private val mVideoPath: String by lazy {
        "${getExternalFilesDir(null)?.absolutePath}${File.separator}OA_video"
    }

    private val mImagePath: String by lazy {
        "${getExternalFilesDir(null)?.absolutePath}${File.separator}OA_image"
    }

    /**
     * Stays camera_both when the launch intent carries no camera_type; a value other than the
     * three handled in onInitializeUI leaves setFeatures uncalled.
     */
    private var mType:String = "camera_both"

    /**
     * Assigned at the end of onInitializeUI and read by onResume and onPause, so it must be set
     * before onResume or the lateinit access throws.
     */
    private lateinit var mJCameraView: JCameraView

    override fun onIntentAction(intent: Intent?, savedInstanceState: Bundle?) {
        super.onIntentAction(intent, savedInstanceState)
        mType = intent?.getStringExtra("camera_type") ?: "camera_both"
    }

    override fun onInitializeUI(savedInstanceState: Bundle?) {
        super.onInitializeUI(savedInstanceState)

        changeStatusBarColor(Color.BLACK)
        changeStatusBarTextColor(true)

        with(binding.cameraView) {
            setSaveVideoPath(mVideoPath)
            // Button feature flags: 258 record only, 257 capture only, 259 both
            when(mType) {
                "camera_video" -> this@with.setFeatures(258)
                "camera_capture" -> this@with.setFeatures(257)
                "camera_both" -> this@with.setFeatures(259)
            }
            setMediaQuality(1600000)
            // Both callbacks end with finish(); when no result was set, the caller receives the
            // default RESULT_CANCELED and the user sees the error toast instead.
            setJCameraLisenter(object : JCameraListener {
                override fun captureSuccess(bitmap: Bitmap?) {
                    var result: String? = null
                    if (bitmap != null) {
                        result = saveBitmap(bitmap)
                        if (result != null) {
                            Intent().apply {
                                putExtra("camera_result_path", result)
                            }.run {
                                setResult(Activity.RESULT_OK, this)
                            }
                        } else {
                            ToastUtils.showToast(this@CameraActivity, AppUtils.context.resources.getString(R.string.image_capture_error))
                        }
                    } else {
                        ToastUtils.showToast(this@CameraActivity, AppUtils.context.resources.getString(R.string.image_capture_error))
                    }
                    finish()
                }

                override fun recordSuccess(url: String?, firstFrame: Bitmap?) {
                    if (url != null) {
                        Intent().apply {
                            putExtra("camera_result_path", url)
                        }.run {
                            setResult(Activity.RESULT_OK, this)
                        }
                    } else {
                        ToastUtils.showToast(this@CameraActivity, AppUtils.context.resources.getString(R.string.image_video_error))
                    }
                    finish()
                }

            })

            setLeftClickListener {
                finish()
            }
            mJCameraView = this
        }
    }

    override fun onResume() {
        super.onResume()
        mJCameraView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mJCameraView.onPause()
    }

    /**
     * Writes the bitmap as a JPEG named after the current time in milliseconds inside OA_image and
     * returns its absolute path, or null when opening or writing the file throws, which makes
     * captureSuccess show the error toast.
     */
    private fun saveBitmap(bitmap: Bitmap): String? {
        var result: String? = null
        val file = File(mImagePath)
        // Creates the OA_image folder on the first capture.
        if (!file.exists()) {
            file.mkdir()
        }
        var avatarFile = File(file,"${System.currentTimeMillis()}.jpg")
        // Removes any file with the same millisecond name so that the new image replaces it.
        if (avatarFile.exists()) {
            avatarFile.delete()
        }
        try {
            val out = FileOutputStream(avatarFile)
            // Quality 100 is the highest JPEG setting, so the image loses as little detail as the
            // format allows.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
            out.flush()
            out.close()
            result = avatarFile.absolutePath
        } catch (ex: FileNotFoundException) {
            ex.printStackTrace()
        } catch (ex: IOException) {
            ex.printStackTrace()
        }
        return result
    }
}
