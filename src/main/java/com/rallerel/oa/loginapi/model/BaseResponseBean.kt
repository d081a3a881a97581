package com.rallerel.oa.loginapi.model

/**
 * Common response wrapper: code and msg of every OA server reply.
 */
open class BaseResponseBean : JsonInterface {
    var code: Int = 0
    var msg: String? = null
}
