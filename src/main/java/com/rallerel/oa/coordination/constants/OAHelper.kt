/*
 * Builds the ordered tab lists for the approval and search screens, pairing each OATab status code
 * with a position number and a label read from the module's string resources through the given
 * Context.
 */
package com.rallerel.oa.coordination.constants

import android.content.Context
import com.rallerel.oa.coordination.R
import com.rallerel.oa.coordination.entity.TabItem

class OAHelper {
    companion object {
        /**
         * 审批tab
         */
        fun createTabList(context: Context): ArrayList<TabItem> {
            // Each call returns a new list, so a caller can change its copy without affecting the
            // others. Labels are looked up at call time from the Context's resources.
            val tabList = ArrayList<TabItem>()
            // The numbers 1 to 7 follow display order and are positions, not codes: FOLLOW is 5 in
            // this list.
            tabList.add(TabItem(1, OAConstants.OATab.TO_DO, context.resources.getString(R.string.oa_to_do)))
            tabList.add(TabItem(2, OAConstants.OATab.DONE, context.resources.getString(R.string.oa_done)))
            tabList.add(TabItem(3, OAConstants.OATab.DONE_SEND, context.resources.getString(R.string.oa_send_done)))
            tabList.add(TabItem(4, OAConstants.OATab.TO_SEND, context.resources.getString(R.string.oa_to_send)))
            tabList.add(TabItem(5, OAConstants.OATab.FOLLOW, context.resources.getString(R.string.oa_follow)))
            tabList.add(TabItem(6, OAConstants.OATab.COLLECT, context.resources.getString(R.string.oa_collect)))
            tabList.add(TabItem(7, OAConstants.OATab.CANCEL, context.resources.getString(R.string.oa_cancel)))
            return tabList
        }
        /**
         * 搜索tab
         */
        fun createSearchTabList(context: Context): ArrayList<TabItem> {
            val tabList = ArrayList<TabItem>()
            // Leaves out TO_SEND and CANCEL and numbers the rest 1 to 5, so FOLLOW is 4 here but 5
            // in createTabList. Match on the OATab code, not the number, to find the same tab in
            // both lists.
            tabList.add(TabItem(1, OAConstants.OATab.TO_DO, context.resources.getString(R.string.oa_to_do)))
            tabList.add(TabItem(2, OAConstants.OATab.DONE, context.resources.getString(R.string.oa_done)))
            tabList.add(TabItem(3, OAConstants.OATab.DONE_SEND, context.resources.getString(R.string.oa_send_done)))
            tabList.add(TabItem(4, OAConstants.OATab.FOLLOW, context.resources.getString(R.string.oa_follow)))
            tabList.add(TabItem(5, OAConstants.OATab.COLLECT, context.resources.getString(R.string.oa_collect)))
            return tabList
        }
    }
}
