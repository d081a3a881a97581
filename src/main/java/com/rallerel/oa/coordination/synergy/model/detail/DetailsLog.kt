/*
 * Holds an optional list of user models that may be null.
 */
package com.rallerel.oa.coordination.synergy.model.detail

data class DetailsLog(
    val user_info: ArrayList<SynergyDetailUserModel>?
)
