/*
 * Pairs a code_key string with an img string; both are non-null and mutable.
 */
package com.rallerel.oa.loginapi.model

data class VerifyEntity(
    var code_key: String,
    var img: String
)
