package com.rallerel.oa.main

/**
 * 跳转到个人资料修改Activity
 */
const val EDIT_PROFILE_REQUEST_CODE = 111
