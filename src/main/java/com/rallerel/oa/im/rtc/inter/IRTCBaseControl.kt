/*
 * Actions a call view forwards from its answer, hang-up and scale buttons.
 */
package com.rallerel.oa.im.rtc.inter

interface IRTCBaseControl {

    fun answer()

    fun hangUp(overType: Int)

    fun scale()
}
