/*
 * Optional activity-result hook whose default ignores every result.
 */
package com.rallerel.oa.coordination.synergy.component

import android.content.Intent

interface ComponentActivityResult {

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

}
