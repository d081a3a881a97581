/*
 * Gives every TextWatcher callback an empty default body, so an implementing class overrides only
 * the callbacks it needs.
 */
package com.rallerel.oa.login.ui.inter

import android.text.Editable
import android.text.TextWatcher

interface LoginTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
