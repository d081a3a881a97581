/*
 * A call-waiting view that shows the other party's avatar and name and, for video calls, a live
 * camera preview on a texture view. Setting type to "rtc_video" shows the preview and switch
 * controls and installs a surface listener. When the surface becomes available, a Surface is
 * wrapped around it and a camera is opened. A capture session with a repeating preview request
 * then runs on that Surface. The device, Surface and session are kept in fields shared by these
 * callbacks. Button taps go to controlListener, and releaseCamera detaches the listener and closes
 * the device.
 */
package com.rallerel.oa.im.rtc.inter

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.core.app.ActivityCompat

import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation

import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.rallerel.oa.base.utils.Util
import com.rallerel.oa.im.R
import com.rallerel.oa.ui.widget.MgConstraintLayout

/**
 * Each of the three constructors inflates the same layout and binds the same child views before
 * wiring clicks, so any view added to the layout must be looked up in all three.
 */
class RTCWait : MgConstraintLayout {
    /**
     * Receives hang-up and scale taps; while it is null those taps do nothing.
     */
    var controlListener: IRTCBaseControl? = null
    var otherUid: String? = null
        set(value) {
            field = value
            // The avatar is loaded only if the image view was found. The URL comes from
            // Util.getAvatarUrl for this uid.
            avatar?.apply {
                val loader = Coil.imageLoader(context)
                val request = ImageRequest.Builder(context)
                    .data(Util.getAvatarUrl(value))
                    .target(this)
                    .apply {
                        // The default head icon shows while the image loads and replaces it if the
                        // load fails.
                        error(R.drawable.default_head_icon)
                        placeholder(R.drawable.default_head_icon)
                        // The corner radius is the dp_15 dimension resolved to pixels for the
                        // current display.
                        transformations(RoundedCornersTransformation(this@RTCWait.resources.getDimension(R.dimen.dp_15)))
                    }.build()
                // The load is queued and finishes asynchronously, so the image appears after the
                // setter returns.
                loader.enqueue(request)
            }
        }
    var name: String? = null
        set(value) {
            field = value
            nickName?.text = value
        }
    var type: String? = null
        set(value) {
            field = value
            // Only the exact string "rtc_video" counts as video. Any other value, including null,
            // hides the preview and the switch group.
            if (TextUtils.equals(value, "rtc_video")) {
                // 显示视频相关数据
                mGroupChange?.visibility = View.VISIBLE
                mPreview?.visibility = View.VISIBLE

                // Each video setup restarts on the front choice, which handleCamera maps to camera
                // id "1".
                isFront = true

                // This only installs the listener. The camera opens later, inside
                // onSurfaceTextureAvailable.
                handlePreview()

            } else {
                mGroupChange?.visibility = View.GONE
                mPreview?.visibility = View.GONE
            }
        }

    /**
     * Picks the camera id in handleCamera: true opens "1" and false opens "0".
     */
    var isFront = true
    var mCameraDevice: CameraDevice? = null
    var mPreviewSurface: Surface? = null
    var mCameraCaptureSession: CameraCaptureSession? = null

    constructor(context: Context): super(context) {
        inflate(context, R.layout.view_rtc_waiting, this)
        mGroupChange = findViewById(R.id.group_change)
        avatar = findViewById(R.id.iv_inviter_avatar)
        nickName = findViewById(R.id.tv_inviter_name)
        mPreview = findViewById(R.id.v_preview)
        mChangeView = findViewById(R.id.iv_rtc_change)
        mHangUp = findViewById(R.id.iv_rtc_hangup)
        mScale = findViewById(R.id.iv_scale)
        initListener()
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        inflate(context, R.layout.view_rtc_waiting, this)
        mGroupChange = findViewById(R.id.group_change)
        avatar = findViewById(R.id.iv_inviter_avatar)
        nickName = findViewById(R.id.tv_inviter_name)
        mPreview = findViewById(R.id.v_preview)
        mChangeView = findViewById(R.id.iv_rtc_change)
        mHangUp = findViewById(R.id.iv_rtc_hangup)
        mScale = findViewById(R.id.iv_scale)
        initListener()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.view_rtc_waiting, this)
        mGroupChange = findViewById(R.id.group_change)
        avatar = findViewById(R.id.iv_inviter_avatar)
        nickName = findViewById(R.id.tv_inviter_name)
        mPreview = findViewById(R.id.v_preview)
        mChangeView = findViewById(R.id.iv_rtc_change)
        mHangUp = findViewById(R.id.iv_rtc_hangup)
        mScale = findViewById(R.id.iv_scale)
        initListener()

    }

    /**
     * Child views bound in every constructor. All are nullable and reached through ?., so a layout
     * missing one of these ids just skips that part.
     */
    var mGroupChange: Group? = null
    var avatar: ImageView? = null
    var nickName: TextView? = null
    var mPreview: RTCTextureView? = null
    var mChangeView: ImageView? = null
    var mHangUp: ImageView? = null
    var mScale: View? = null

    private fun handlePreview() {
        mPreview?.apply {
            surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                override fun onSurfaceTextureSizeChanged(
                    surface: SurfaceTexture,
                    width: Int,
                    height: Int
                ) {

                }

                override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {

                }

                // Returning true lets the TextureView release the SurfaceTexture itself.
                override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                    // Closes the camera before releasing the Surface its session targets. Clearing
                    // both fields means a later open starts from nothing.
                    mCameraDevice?.close()
                    mCameraDevice = null
                    mPreviewSurface?.release()
                    mPreviewSurface = null
                    return true
                }

                override fun onSurfaceTextureAvailable(
                    surface: SurfaceTexture,
                    width: Int,
                    height: Int
                ) {
                    try {
                        // The camera writes into this Surface, which wraps the texture view's
                        // SurfaceTexture. handleCamera reads it through the field.
                        mPreviewSurface = Surface(surface)
                        handleCamera(isFront = isFront)
                    } catch (e: Exception) {}
                }
            }
        }
    }

    private fun handleCamera(isFront: Boolean) {
        try {
            // Closing any open device first lets a camera switch replace the old one instead of
            // holding two.
            mCameraDevice?.close()
            val manager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager

            // The second check repeats the first with the platform API. If either finds camera
            // permission missing, nothing opens and no error surfaces.
            if (XXPermissions.isGranted(context, Permission.CAMERA)) {

                if (ActivityCompat.checkSelfPermission(context,
                        Manifest.permission.CAMERA
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return
                }
                // Passing a null handler runs the callbacks on the calling thread's Looper.
                manager.openCamera(
                    if (!isFront) "0" else "1",
                    object : CameraDevice.StateCallback() {
                        override fun onOpened(camera: CameraDevice) {
                            try {
                                mCameraDevice = camera
                                mCameraDevice?.apply {
                                    // The session has a single output, the current preview
                                    // Surface.
                                    createCaptureSession(
                                        listOf(mPreviewSurface),
                                        object : CameraCaptureSession.StateCallback() {
                                            override fun onConfigured(session: CameraCaptureSession) {
                                                try {
                                                    mCameraCaptureSession = session

                                                    mCameraDevice?.apply {
                                                        val captureRequestBuilder =
                                                            createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)

                                                        // The Surface is the request's only target, so
                                                        // frames go only to the texture view.
                                                        mPreviewSurface?.also {
                                                            captureRequestBuilder.addTarget(
                                                                it
                                                            )
                                                        }

                                                        // A repeating request keeps preview frames flowing
                                                        // until the session or device closes. No per-frame
                                                        // callback is set.
                                                        mCameraCaptureSession?.setRepeatingRequest(
                                                            captureRequestBuilder.build(),
                                                            null,
                                                            null
                                                        )
                                                    }
                                                } catch (e: Exception) {}
                                            }

                                            override fun onConfigureFailed(session: CameraCaptureSession) {


                                            }
                                        },
                                        null
                                    )
                                }
                            } catch (e: Throwable) {
                                // Any error while building the session is rethrown to the caller
                                // of onOpened.
                                throw e
                            }
                        }

                        override fun onDisconnected(camera: CameraDevice) {
                            // On disconnect or error the device is closed, which also ends its
                            // session and repeating request.
                            camera.close()
                        }

                        override fun onError(camera: CameraDevice, error: Int) {
                            camera.close()
                        }
                    },
                    null
                )
            }
        } catch (e: Exception) {}
    }

    /**
     * With the listener detached, onSurfaceTextureDestroyed will not run its cleanup. Only the
     * device is closed here.
     */
    fun releaseCamera() {
        mPreview?.surfaceTextureListener = null
        mCameraDevice?.close()
    }

    private fun initListener() {
        mChangeView?.setOnClickListener {

            // Each tap flips the camera and reopens it at once; handleCamera closes the previous
            // device first.
            isFront = !isFront

            handleCamera(isFront)
        }
        mHangUp?.setOnClickListener {
            controlListener?.hangUp(1)
        }
        mScale?.setOnClickListener {
            controlListener?.scale()
        }
    }
}
