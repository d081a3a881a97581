/*
 * Declares a TextWatcher whose three callbacks default to doing nothing, so implementers override
 * only what they need.
 */
package com.rallerel.oa.contacts.widget

import android.text.Editable
import android.text.TextWatcher

interface EditTextWatcher : TextWatcher {

    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }


}
