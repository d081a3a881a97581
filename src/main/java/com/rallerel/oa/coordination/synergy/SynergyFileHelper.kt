/*
 * Turns the results of camera, photo picker and document picker intents into upload beans, and
 * derives upload names and content types from file extensions. Each handle method reads its own
 * extra and passes every path through getUploadFile. getUploadFile checks that the file exists and
 * names it with createFileName, and the handle method collects the non-null beans. Images get a
 * fresh random name, while other files keep their own. getFileInfo builds a separate "name;content
 * type" string that gives images a time-based name.
 */
package com.rallerel.oa.coordination.synergy

import android.content.Intent
import android.text.TextUtils
import com.rallerel.oa.base.utils.ToastUtil
import com.rallerel.oa.coordination.synergy.model.UpLoadFileBean
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.bugly.crashreport.CrashReport
import java.io.File
import java.util.Date
import java.util.Locale
import java.util.UUID

object SynergyFileHelper {


    class FileType{
        companion object {

            const val png = ".png"
            const val PNG = ".PNG"
            const val jpg = ".jpg"
            const val JPG = ".JPG"
            const val jpeg = ".jpeg"
            const val JPEG = ".JPEG"
            const val pdf = ".pdf"
            const val docx = ".docx"
            const val doc = ".doc"
            const val word = ".word"
            const val rtf = ".rtf"
            const val xls = ".xls"
            const val xlsx = ".xlsx"

            const val png_content_type = "image/png; charset=UTF-8"
            const val jpg_content_type = "image/jpeg; charset=UTF-8"
            const val pdf_content_type = "application/pdf; charset=UTF-8"
            const val word_content_type = "application/msword; charset=UTF-8"
            const val excel_content_type = "application/vnd.ms-excel; charset=UTF-8"

        }

    }



     /**
      * Returns "name;content type". For example, a PNG handled at 1234567890123 ms gives
      * "1234567890.png;image/png; charset=UTF-8". An empty file name returns "", and an extension
      * that matches no branch gives ";". An exception is reported to Bugly and yields "", because
      * result is assigned last.
      */
     fun getFileInfo(file: File): String {
        var result: String = ""
        var fileName: String = ""
        var content_type: String = ""
        try {
            fileName = file.name
            if(TextUtils.isEmpty(fileName)) return result

            var name = fileName.lowercase(Locale.getDefault())
            fileName = ""

            if (name.endsWith(FileType.png) || name.endsWith(FileType.PNG)) {
                content_type = FileType.png_content_type
                // Image names use whole seconds, so two images handled within the same second get
                // the same name.
                fileName = "${getNowDate().time / 1000}${FileType.png}"
            }

            if (name.endsWith(FileType.jpg) || name.endsWith(FileType.JPG)
                || name.endsWith(FileType.jpeg) || name.endsWith(FileType.JPEG)
            ) {
                content_type = FileType.jpg_content_type
                fileName = "${getNowDate().time / 1000}${FileType.jpg}"
            }

            // Documents keep their original file name rather than a generated one.
            if(name.endsWith(FileType.pdf)){
                fileName = file.name
                content_type = FileType.pdf_content_type
            }

            if(name.endsWith(FileType.docx) || name.endsWith(FileType.doc) ||
                name.endsWith(FileType.word) || name.endsWith(FileType.rtf)){
                fileName = file.name
                content_type = FileType.word_content_type
            }

            if(name.endsWith(FileType.xls) || name.endsWith(FileType.xlsx)){
                fileName = file.name
                content_type = FileType.excel_content_type
            }

            result = "$fileName;$content_type"
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            CrashReport.postCatchedException(e)
        }
        return result
    }

    private fun getNowDate(): Date {
        return Date()
    }



    //根据文件路径创建fileName
     fun createFileName(path: String?): String {
        // Returns "" for a null path or a missing file. A PNG gets a 32-character random name
        // ending in .png, and a JPG or JPEG gets one ending in .jpg. Every other file, such as an
        // mp4 from the camera, keeps its own name.
        var fileName: String = ""
        try {
            val file = File(path?:"")
            if(!file.exists()) return fileName
            val name = file.name.lowercase(Locale.getDefault())
            var isPng = false
            var isJpg = false

            if (name.endsWith(FileType.png) || name.endsWith(FileType.PNG)) {
                isPng = true
            }

            if (name.endsWith(FileType.jpg) || name.endsWith(FileType.JPG)
                || name.endsWith(FileType.jpeg) || name.endsWith(FileType.JPEG)
            ) {
                isJpg = true
            }
            fileName = when {
                isPng -> { "${getUUID()}${FileType.png}" }
                isJpg -> { "${getUUID()}${FileType.jpg}" }
                else -> { file.name }
            }

        } catch (e: Exception) {
            e.printStackTrace()
            CrashReport.postCatchedException(e)
        }

        return fileName
    }

     /**
      * Removes the four hyphens from the 36-character UUID string, leaving 32 hex characters.
      */
     fun getUUID(): String {
        return UUID.randomUUID().toString().replace("-".toRegex(), "")
    }


    fun handleCameraPhoto(data: Intent?): ArrayList<UpLoadFileBean> {
        val list = ArrayList<UpLoadFileBean>()
        val resultPath = data?.getStringExtra("camera_result_path")
        // A photo ("jpg") or a recorded video ("mp4"), in any case, is kept. Otherwise the list is
        // empty.
        if(resultPath?.endsWith("jpg", true) == true || resultPath?.endsWith("mp4", true) == true){
            val bean = getUploadFile(resultPath)
            bean?.let { list.add(it) }
        }

        return list
    }


    //处理相册选择图片
    fun handlePhotoSelect(data: Intent?): ArrayList<UpLoadFileBean> {

        // A missing extra or an empty selection gives an empty list.
        val list = ArrayList<UpLoadFileBean>()
        val localMedias =
            data?.getParcelableArrayListExtra<LocalMedia>("extra_result_media")
                ?: return list

        if(localMedias.size == 0) return list

        localMedias.forEach {

            // Entries with an empty path or MIME type are skipped, and so are non-image entries;
            // the bean is built from realPath, not path.
            if(TextUtils.isEmpty(it.path) || TextUtils.isEmpty(it.mimeType)){
                return@forEach
            }

            if(it.mimeType.startsWith("image")){
                val bean = getUploadFile(it.realPath)
                bean?.let { it1 -> list.add(it1) }
            }
        }

        return list
    }

    //处理文件系统选择的文件
    fun handleFileSelect(data: Intent?): ArrayList<UpLoadFileBean> {
        val list = ArrayList<UpLoadFileBean>()
        // A missing extra gives an empty list, and each path is kept only if its file exists.
        val paths = data?.getStringArrayListExtra("document_result_path")
        paths?.forEach {

            val bean = getUploadFile(it)
            bean?.let { it1 -> list.add(it1) }
        }

        return list
    }



    //获取上传bean
    private fun getUploadFile(path: String?): UpLoadFileBean? {

        // Shows a toast and returns null when the file is missing, so callers drop it and one
        // toast appears for each missing file. localPath keeps the path as given, while name holds
        // the derived upload name.
        val file = File(path?:"")

        if (!file.exists()) {
            ToastUtil.showToastShort("上传失败")
            return null
        }

        val uploadFileBean = UpLoadFileBean()
        uploadFileBean.localPath = path
        uploadFileBean.name = (createFileName(path))

        return uploadFileBean
    }


}
