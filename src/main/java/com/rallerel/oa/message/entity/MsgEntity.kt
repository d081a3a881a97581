/*
 * Mutable holder for one message's id, image, title and content, all stored as strings.
 */
package com.rallerel.oa.message.entity

data class MsgEntity(
    var msgId:String,
    var image:String,
    var title:String,
    var content:String
) {
    /**
     * The no-argument constructor sets all four fields to empty strings, so an instance can be
     * created before its values are assigned.
     */
    constructor():this("","","","")
}
