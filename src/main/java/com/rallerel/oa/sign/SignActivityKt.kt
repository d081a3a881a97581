package com.rallerel.oa.sign

/**
 * The message id of SignActivity's one-second clock tick. It has the same value as
 * SIGN_REQUEST_CODE but is a separate constant.
 */
internal const val CLOCK_ACTION = 111
