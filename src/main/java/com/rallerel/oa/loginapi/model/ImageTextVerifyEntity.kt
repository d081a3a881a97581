/*
 * Wraps a VerifyEntity as the data field of a BaseResponseBean response.
 */
package com.rallerel.oa.loginapi.model

data class ImageTextVerifyEntity(
    var data: VerifyEntity
) : BaseResponseBean()
