/*
 * An HttpParams subclass that starts as a POST and sends every put and get without a Type argument
 * to the body, so callers need neither setMethod nor a Type. Reading back with get or getParams
 * sees only body entries.
 */
package com.rallerel.oa.network

import com.cyvenor.task.http.HttpParams

/**
 * POST请求，避免每次请求都加setMethod
 */
open class PostHttpParams : HttpParams() {
    init {
        setMethod("POST")
    }


    override fun put(key: String, value: String?): HttpParams {
        return super.put(key, value, Type.BODY)
    }
    override fun put(key: String, value: Number): HttpParams {
        return super.put(key, value, Type.BODY)
    }
    override fun putParams(params: Map<String, String>): HttpParams {
        return super.putParams(params, Type.BODY)
    }
    override fun get(key: String): String {
        return super.get(key, Type.BODY)
    }
    override fun getParams(): Map<String, String> {
        return super.getParams(Type.BODY)
    }
}
