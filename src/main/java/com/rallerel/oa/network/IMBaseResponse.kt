/*
 * Base class for response models: isSuccess is true only when resultCode equals SUCCESS_CODE (1),
 * and a null code counts as failure.
 */
package com.rallerel.oa.network

/**
 * 网络接口model基类
 */
open class IMBaseResponse {
    var resultCode: Long? = null
    var resultMsg: String? = null
    var currentTime: Long? = null


    fun isSuccess(): Boolean {
        return resultCode != null && resultCode == SUCCESS_CODE
    }

    companion object {
        /**
         * 成功的状态码
         */
        const val SUCCESS_CODE: Long = 1
    }
}
