package com.rallerel.oa.base.event

/**
 * 登录失效
 */
data class OaLoginExpiredEvent(var code: Int?)
