/*
 * Holds per-category counts and display colors, all as strings. Every property has a private
 * setter, so code outside these classes can only read the values.
 */
package com.rallerel.oa.coordination.entity

class ApprovalTypeCount {
    var data: DataBean? = null
        private set
    /**
     * Open for subclassing; each of five categories (need, dealt, create, outbox, ready_commit)
     * pairs a count with a color.
     */
    open class DataBean {
        var need_count: String? = null
            private set
        var need_color: String? = null
            private set
        var dealt_count: String? = null
            private set
        var dealt_color: String? = null
            private set
        var create_count: String? = null
            private set
        var create_color: String? = null
            private set
        var outbox_count: String? = null
            private set
        var outbox_color: String? = null
            private set
        var ready_commit_count: String? = null
            private set
        var ready_commit_color: String? = null
            private set
    }

}
