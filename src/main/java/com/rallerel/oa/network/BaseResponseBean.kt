package com.rallerel.oa.network

/**
 * The OA reply wrapper {code, msg}: the same class as loginapi.model.BaseResponseBean.
 */
typealias BaseResponseBean = com.rallerel.oa.loginapi.model.BaseResponseBean
