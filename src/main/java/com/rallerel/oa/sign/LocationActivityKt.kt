/*
 * Request code LocationActivity uses when starting SignOutSideActivity.
 */
package com.rallerel.oa.sign

const val SIGN_REQUEST_CODE = 111
