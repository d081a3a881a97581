/*
 * Provides navigation actions without arguments from the selection home page to the recent and
 * outside selection screens. The class cannot be instantiated; only its companion functions are
 * used.
 */
package com.rallerel.oa.contacts.ui.select

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.rallerel.oa.contacts.R

class SelectContactsHomeFragmentDirections private constructor() {
companion object {
fun actionToRecentSelect(): NavDirections = ActionOnlyNavDirections(R.id.action_to_recent_select)

fun actionToOutsideSelect(): NavDirections = ActionOnlyNavDirections(R.id.action_to_outside_select)

}
}
