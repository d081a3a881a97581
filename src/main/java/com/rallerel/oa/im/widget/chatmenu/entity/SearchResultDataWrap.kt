/*
 * Bundles a contact search result list with its keyword and data type.
 */
package com.rallerel.oa.im.widget.chatmenu.entity

import com.rallerel.oa.base.entity.BaseContacts

data class SearchResultDataWrap(val dataList: MutableList<BaseContacts>, var keyword: String,var dataType:Int)
