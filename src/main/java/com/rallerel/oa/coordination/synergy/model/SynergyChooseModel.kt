/*
 * Holds a titled option with a checked flag, unchecked by default, and an optional id.
 */
package com.rallerel.oa.coordination.synergy.model

data class SynergyChooseModel(
    var title:String,
    var  isChecked:Boolean = false,
    var id:String? = null

)
