/*
 * Holds the file provider authority and the integer codes that tag attachment kinds.
 */
package com.rallerel.oa.coordinationapi

object Constants {
    /**
     * fileProvider
     */
    const val FILEPROVIDER = "com.rallerel.oa.provider"

    /**
     * 附件类型
     */
    const val ATTACHEMENT_TYPE_IMAGE = 0
    /**
     * GIF images use 9 rather than a value next to plain images, after the document subtypes 4 to
     * 8.
     */
    const val ATTACHEMENT_TYPE_IMAGE_GIF = 9
    const val ATTACHMENT_TYPE_AUDIO = 1
    const val ATTACHMENT_TYPE_VIDEO = 2
    const val ATTACHMENT_TYPE_DOCUMENT  = 3

    const val ATTACHMENT_TYPE_DOCUMENT_WORD = 4 // word文档
    const val ATTACHMENT_TYPE_DOCUMENT_PDE = 5 // pdf文档
    const val ATTACHMENT_TYPE_DOCUMENT_EXCEL = 6 // excel文档
    const val ATTACHMENT_TYPE_DOCUMENT_PPT = 7 // ppt文档
    const val ATTACHMENT_TYPE_DOCUMENT_TXT = 8 // TXT文档
}
