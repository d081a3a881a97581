/*
 * Holds the string and integer constants shared between callers and the media screens: ARouter
 * paths, Bundle keys with their allowed values, result extras, request codes and capture formats.
 * Each group sits in a nested class's companion object, so callers read a value as
 * MediaRouterConfig.Group.NAME.
 */
package com.rallerel.oa.mediaapi

/**
 * - 媒体设置
 * - 配置常量
 */

class MediaRouterConfig {

    class Path {
        companion object {
            const val PATH_MEDIA_SELECT_ACTIVITY = "/media/MediaSelectorActivity"   // 图片和视频活动页面

            const val PATH_CAMERA_ACTIVITY = "/media/CameraActivity"                // 相机活动页面

            const val PATH_DOCUMENT_ACTIVITY = "/media/DocumentActivity"            // 文件选择器活动页面
        }
    }

    class ImageType {
        companion object {
            const val IMAGE_TYPE_KEY = "image_type"
            const val IMAGE_SELECT_SIZE_KEY = "size_key"
            const val IMAGE_HAS_GIF_KEY = "has_gif"

            /**
             * These are the allowed values for IMAGE_TYPE_KEY. MediaEntrance uses IMAGE_BOTH as
             * its default.
             */
            const val IMAGE_PIC = "image_pic"
            const val IMAGE_VIDEO = "image_video"
            const val IMAGE_BOTH = "image_both"
        }
    }

    class CameraType {
        companion object {
            const val CAMERA_TYPE_KEY = "camera_type"

            /**
             * These are the allowed values for CAMERA_TYPE_KEY.
             */
            const val CAMERA_CAPTURE_TYPE = "camera_capture"
            const val CAMERA_VIDEO_TYPE = "camera_video"
            const val CAMERA_BOTH = "camera_both"
        }
    }

    /**
     * These are the extra names used for returned results.
     */
    class ResultKey {
        companion object {
            const val EXTRA_RESULT_MEDIA = "extra_result_media"

            const val CAMERA_RESULT_PATH = "camera_result_path"

            const val DOCUMENT_RESULT_PATH = "document_result_path"
        }
    }

    class RequestCode {
        companion object {
            /**
             * The three codes are different so that one onActivityResult can tell which screen
             * each result came from.
             */
            const val REQUEST_IMAGE_CODE = 999

            const val REQUEST_CAMERA_CODE = 888

            const val REQUEST_DOCUMENT_CODE = 777
        }
    }

    class Format {
        companion object {
            const val IMAGE_TYPE = "image"
            const val IMAGE_FORMAT = "jpg"

            const val VIDEO_TYPE = "video"
            const val VIDEO_FORMAT = "mp4"
        }
    }

}
