package com.rallerel.oa.base.event

/**
 * 触发H5显示数据
 */
data class WebViewDataEvent(val json: String?)
