package com.rallerel.oa.sign

/**
 * Private to this file. It has the same value as SIGN_REQUEST_CODE but is a separate constant.
 */
private const val CLOCK_ACTION = 111
