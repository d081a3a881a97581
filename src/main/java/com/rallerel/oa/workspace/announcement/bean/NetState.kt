/*
 * Carries a request's outcome: success, and whether no more data came.
 */
package com.rallerel.oa.workspace.announcement.bean

class NetState(val success: Boolean, val noMoreData: Boolean)
