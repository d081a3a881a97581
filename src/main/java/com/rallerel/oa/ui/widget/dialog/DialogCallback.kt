/*
 * Two-method listener for a dialog's confirm and cancel actions.
 */
package com.rallerel.oa.ui.widget.dialog

interface DialogCallback {

    fun onConfirm()

    fun onCancel()

}
