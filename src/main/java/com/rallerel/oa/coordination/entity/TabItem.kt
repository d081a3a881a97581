/*
 * Holds a tab's id, type and name, given at construction.
 */
package com.rallerel.oa.coordination.entity

class TabItem(id:Int, type: String, name: String) {
    var tabId: Int? = id
    var tabType: String? = type
    var tabName: String? = name
}
