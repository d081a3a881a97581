package com.rallerel.oa.sign.util

import android.text.TextUtils
import com.rallerel.oa.base.utils.AppUtils
import com.rallerel.oa.base.utils.MMKVUtil
import com.rallerel.oa.base.utils.ServerHostUtil
import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

/**
 * 图片上传
 */
object SignUploadUtil {

    /**
     * One client is shared by all uploads, and connect, read and write each time out after 40
     * seconds.
     */
    private val client = OkHttpClient.Builder().readTimeout(40, TimeUnit.SECONDS)
        .writeTimeout(40, TimeUnit.SECONDS)
        .connectTimeout(40, TimeUnit.SECONDS).build()

    /**
     * This is shared across calls. Each file overwrites it, so after a call it holds the name
     * given to the last file processed.
     */
    var filename: String? = null
    /**
     * Each existing file becomes a form part named by its map key. The callback gets the response
     * asynchronously on an OkHttp worker thread, not the main thread. With no file to send, its
     * onFailure runs at once on the caller's thread.
     */
    fun uploadPicture(files: Map<String, File>?, callback: Callback) {
        val serverUrl = ServerHostUtil.host + "/api/oss/upload"
        val builder = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
        var hasPart = false
        if (!files.isNullOrEmpty()) {
            // This is the default name for files that are neither png nor jpg/jpeg. Names are
            // millisecond timestamps, so files added in the same millisecond get the same name.
            filename = System.currentTimeMillis().toString() + ".jpg"
            for ((key, value) in files) {
                val name = value.name
                if (!TextUtils.isEmpty(name)) {
                    val lowerCase = name.toLowerCase(Locale.getDefault())
                    // For other extensions this stays empty. "".toMediaTypeOrNull() gives null, so
                    // the part is sent without a content type.
                    var type = ""
                    if (lowerCase.endsWith(".png") || lowerCase.endsWith(".PNG")) {
                        filename = System.currentTimeMillis().toString() + ".png"
                        type = "image/png; charset=UTF-8"
                    }
                    if (lowerCase.endsWith(".jpg") || lowerCase.endsWith(".JPG") || lowerCase.endsWith(
                            ".jpeg"
                        ) || lowerCase.endsWith(".JPEG")
                    ) {
                        filename = System.currentTimeMillis().toString() + ".jpg"
                        type = "image/jpeg; charset=UTF-8"
                    }
                    // Missing files are skipped without any error.
                    if (value.exists()) {
                        val body = RequestBody.create(type.toMediaTypeOrNull(), value)
                        builder.addFormDataPart(key, filename, body)
                        hasPart = true
                    }
                }
            }
        }
        // If the map is null or empty, or none of its files exist, no part has been added, and
        // OkHttp's build() would throw.
        if (!hasPart) {
            callback.onFailure(client.newCall(Request.Builder().url(serverUrl).build()), IOException("No file to upload"))
            return
        }
        val requestBody = builder.build()
        val request = Request.Builder().url(serverUrl).addHeader("ostype", "1")
            .addHeader("version", AppUtils.getVersionName())
            .addHeader("oatoken", MMKVUtil.getString("oatoken", "")).post(requestBody).build()
        client.newCall(request).enqueue(callback)
    }
}
