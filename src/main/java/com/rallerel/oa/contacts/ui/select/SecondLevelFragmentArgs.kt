/*
 * Carries the three navigation arguments for the second-level selection screen and turns them into
 * and out of a Bundle. toBundle writes them under the keys parentId, name and key_select_mode, and
 * fromBundle reads the same keys back. If any key is missing, or a string value is null,
 * fromBundle throws IllegalArgumentException, so the key names in both methods must match.
 */
package com.rallerel.oa.contacts.ui.select

import android.os.Bundle
import androidx.navigation.NavArgs

data class SecondLevelFragmentArgs(
val parentId: String,
val name: String,
val keySelectMode: Int)
: NavArgs {
@Suppress("CAST_NEVER_SUCCEEDS")
fun toBundle(): Bundle {
val result = Bundle()
result.putString("parentId", this.parentId)
result.putString("name", this.name)
result.putInt("key_select_mode", this.keySelectMode)
return result
}

companion object {
@JvmStatic
fun fromBundle(bundle: Bundle): SecondLevelFragmentArgs {
// The class loader is set before any read so that values in the bundle are unparcelled with this
// module's classes.
bundle.classLoader = SecondLevelFragmentArgs::class.java.classLoader
val __parentId : String?
if (bundle.containsKey("parentId")) {
__parentId = bundle.getString("parentId")
if (__parentId == null) {
throw IllegalArgumentException("Argument \"parentId\" is marked as non-null but was passed a null value.")
}
} else {
throw IllegalArgumentException("Required argument \"parentId\" is missing and does not have an android:defaultValue")
}
val __name : String?
if (bundle.containsKey("name")) {
__name = bundle.getString("name")
if (__name == null) {
throw IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.")
}
} else {
throw IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue")
}
// The int needs no null check because getInt returns a primitive, so the containsKey test is the
// only guard against a missing value.
val __keySelectMode : Int
if (bundle.containsKey("key_select_mode")) {
__keySelectMode = bundle.getInt("key_select_mode")
} else {
throw IllegalArgumentException("Required argument \"key_select_mode\" is missing and does not have an android:defaultValue")
}
return SecondLevelFragmentArgs(__parentId, __name, __keySelectMode)
}
}
}
