/*
 * Builds the navigation action from the first department level to the second. A private data class
 * bundles parentId, name and the select mode under fixed argument keys. Callers can get it only
 * through the companion factory, because the class constructor is private.
 */
package com.rallerel.oa.contacts.ui.select

import android.os.Bundle
import androidx.navigation.NavDirections
import com.rallerel.oa.contacts.R

class FirstLevelFragmentDirections private constructor() {
  private data class ActionToSecondLevelFragment(
    val parentId: String,
    val name: String,
    val keySelectMode: Int
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_to_second_level_fragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("parentId", this.parentId)
      result.putString("name", this.name)
      // The select mode is stored under "key_select_mode", the same key RecentSelectFragment uses
      // for its child's arguments.
      result.putInt("key_select_mode", this.keySelectMode)
      return result
    }
  }

  companion object {
    fun actionToSecondLevelFragment(
      parentId: String,
      name: String,
      keySelectMode: Int
    ): NavDirections = ActionToSecondLevelFragment(parentId, name, keySelectMode)
  }
}
