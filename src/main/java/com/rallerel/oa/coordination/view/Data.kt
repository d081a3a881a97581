/*
 * Holds a list of RelationSelectListModel entries.
 */
package com.rallerel.oa.coordination.view

data class Data(val list: List<RelationSelectListModel>)
