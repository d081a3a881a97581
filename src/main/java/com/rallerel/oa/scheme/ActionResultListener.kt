/*
 * Declares callbacks for the start, success and failure of an open action.
 */
package com.rallerel.oa.scheme

interface ActionResultListener {
    fun startOpen()
    fun openSuccess()
    fun openFailed()
}
