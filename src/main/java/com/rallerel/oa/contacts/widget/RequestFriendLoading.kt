package com.rallerel.oa.contacts.widget

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import com.rallerel.oa.contacts.R
import com.rallerel.oa.contacts.databinding.RequestFriendLoadingLayoutBinding

/**
 * Loading view of a friend request: shown while the request runs, then shows its outcome for a
 * moment before closing.
 */
class RequestFriendLoading(context: Context) : Dialog(context) {

    private val binding = RequestFriendLoadingLayoutBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        setCancelable(false)
    }

    override fun show() {
        binding.status.setText(R.string.contacts_sending)
        super.show()
    }

    fun dismiss(success: Boolean) {
        binding.status.setText(
            if (success) R.string.contacts_send_request_friend_success
            else R.string.contacts_send_request_friend_failed
        )
        binding.root.postDelayed({ if (isShowing) dismiss() }, 500L)
    }
}
