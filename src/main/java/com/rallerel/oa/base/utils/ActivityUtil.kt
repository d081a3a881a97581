/*
 * Wrappers that launch activities from a Context, Activity or Fragment and report the outcome as a
 * Boolean. Each plain method returns false on a null argument instead of launching. Each Safely
 * variant calls its plain twin and also turns any thrown Exception into false, so false covers
 * both cases.
 */
package com.rallerel.oa.base.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment

object ActivityUtil {

    fun startActivity(context: Context?, intent: Intent?): Boolean {
        if (context == null || intent == null) {
            return false
        }

        // Starting an activity from outside an Activity context requires a new task, and the flag
        // is added to the caller's own Intent object.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
        return true
    }

    fun startActivityForResult(activity: Activity?, intent: Intent?, requestCode: Int): Boolean {
        if (activity == null || intent == null) {
            return false
        }
        activity.startActivityForResult(intent, requestCode)
        return true
    }

    fun startActivityForResult(fragment: Fragment?, intent: Intent?, requestCode: Int): Boolean {
        if (fragment == null || intent == null) {
            return false
        }
        // Launching through the fragment sends the result to that fragment's onActivityResult.
        fragment.startActivityForResult(intent, requestCode)
        return true
    }

    fun startActivitySafely(context: Context?, intent: Intent?): Boolean {
        try {
            return startActivity(context, intent)
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    fun startActivityForResultSafely(activity: Activity?, intent: Intent?, requestCode: Int): Boolean {
        try {
            return startActivityForResult(activity, intent, requestCode)
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    fun startActivityForResultSafely(fragment: Fragment?, intent: Intent?, requestCode: Int): Boolean {
        try {
            return startActivityForResult(fragment, intent, requestCode)
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

}
