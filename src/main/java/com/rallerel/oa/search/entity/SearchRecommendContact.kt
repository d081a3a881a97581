/*
 * Bundles a list of PersonList entries into one value.
 */
package com.rallerel.oa.search.entity

import com.rallerel.oa.conatcts_api.model.PersonList

data class SearchRecommendContact(
    val personList: List<PersonList>
)
