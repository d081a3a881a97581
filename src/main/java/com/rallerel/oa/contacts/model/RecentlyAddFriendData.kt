/*
 * Holds one nullable num field, kept as a String and defaulting to null.
 */
package com.rallerel.oa.contacts.model

data class RecentlyAddFriendData(var num:String?= null)
