/*
 * Holds mutable values for one message tab: its id, name, unread count and whether it is selected.
 */
package com.rallerel.oa.message.entity

data class MessageTabEntity(
    var id:Int,
    var name:String,
    var unreadNum:Int,
    var isSelect:Boolean
)
