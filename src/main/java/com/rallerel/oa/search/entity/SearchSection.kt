/*
 * Describes a section header: which kind of results it titles, and whether its see-more area and
 * split line show.
 */
package com.rallerel.oa.search.entity

data class SearchSection(
    val sectionType : Int,
    val showMore: Boolean
) {
    companion object {
        //Section Type
        const val SECTION_MESSAGE = 1
        const val SECTION_CONTACT = 2
        const val SECTION_GROUP   = 3
        const val SECTION_RECENT_GROUP = 4
    }
}
