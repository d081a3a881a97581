/*
 * Opens the media module's picker, camera and document screens through ARouter paths and passes
 * their options in a Bundle. Each screen is started for a result with its own request code from
 * MediaRouterConfig, so the calling activity can tell the three results apart in onActivityResult.
 * The short overloads fill in defaults and hand off to the full ones.
 */
package com.rallerel.oa.mediaapi

import android.app.Activity
import android.os.Bundle

import com.alibaba.android.arouter.launcher.ARouter

class MediaEntrance {

    companion object {

        /**
         * 打开图片选择器（包括视频）
         */
        fun openMediaSelectActivity(activity: Activity) {
            // Defaults are images and videos, GIFs allowed and at most 9 items.
            openMediaSelectActivity(
                activity,
                MediaRouterConfig.ImageType.IMAGE_BOTH,
                true,
                9
            )
        }

        /**
         * 打开图片选择器（包括视频）
         * @param imageType 图片类型 MediaRouterConfig.ImageType
         * @param hasGif 是否包含 GIF
         * @param size 可选数量
         */
        fun openMediaSelectActivity(
            activity: Activity,
            imageType: String,
            hasGif: Boolean,
            size: Int
        ) {
            // The option keys are the shared constants in MediaRouterConfig.ImageType, so the
            // receiving screen can read them under the same names.
            Bundle().apply {
                putString(MediaRouterConfig.ImageType.IMAGE_TYPE_KEY, imageType)
                putBoolean(MediaRouterConfig.ImageType.IMAGE_HAS_GIF_KEY, hasGif)
                putInt(MediaRouterConfig.ImageType.IMAGE_SELECT_SIZE_KEY, size)
            }.let {
                // Passing the activity and a request code starts the route for a result instead of
                // only navigating to it.
                ARouter.getInstance()
                    .build(MediaRouterConfig.Path.PATH_MEDIA_SELECT_ACTIVITY)
                    .with(it)
                    .navigation(activity, MediaRouterConfig.RequestCode.REQUEST_IMAGE_CODE)
            }
        }

        /**
         * 打开相机（默认图片和视频）
         */
        fun openCameraActivity(activity: Activity) {
            // Without a type, the camera opens with both photo and video capture.
            openCameraActivity(activity, MediaRouterConfig.CameraType.CAMERA_BOTH)
        }

        /**
         * 打开相机
         * @param type by MediaRouterConfig.CameraType
         */
        fun openCameraActivity(activity: Activity, type: String) {
            Bundle().apply {
                putString(MediaRouterConfig.CameraType.CAMERA_TYPE_KEY, type)
            }.let {
                ARouter.getInstance()
                    .build(MediaRouterConfig.Path.PATH_CAMERA_ACTIVITY)
                    .with(it)
                    .navigation(activity, MediaRouterConfig.RequestCode.REQUEST_CAMERA_CODE)
            }
        }

        /**
         * 打开文件选择器
         */
        fun openDocumentActivity(activity: Activity) {
            // No options are sent, so the document screen gets an empty bundle.
            Bundle().let {
                ARouter.getInstance()
                    .build(MediaRouterConfig.Path.PATH_DOCUMENT_ACTIVITY)
                    .with(it)
                    .navigation(activity, MediaRouterConfig.RequestCode.REQUEST_DOCUMENT_CODE)
            }
        }

    }

}
