/*
 * Shows one chat message's text on a full screen. onIntentAction stores the chatText extra, then
 * initData renders it with emoji patching and makes a tap anywhere on the root view close the
 * screen.
 */
package com.rallerel.oa.im.chatinfo

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.rallerel.oa.base.BaseActivity
import com.rallerel.oa.base.utils.LogUtil
import com.rallerel.oa.im.databinding.ActivityTextPreviewBinding
import com.rallerel.oa.im.util.input.patch.EmojiPatch

class TextPreviewActivity : BaseActivity<ActivityTextPreviewBinding>() {
    private var content: String? = null
    override fun onIntentAction(intent: Intent?, savedInstanceState: Bundle?) {
        super.onIntentAction(intent, savedInstanceState)
        content = intent?.getStringExtra("chatText")

    }

    override fun initData() {
        super.initData()

        binding.viewRoot.setOnClickListener(object : View.OnClickListener {
            // The first tap always passes, because lastTime starts at 0. Later taps within 500 ms
            // of the last accepted tap are logged and dropped.
            private var lastTime = 0L
            private var minClickTime = 500L
            override fun onClick(view: View) {
                // A minClickTime of zero or less turns off the debounce, so every tap closes the
                // screen.
                if (minClickTime > 0) {
                    val current = System.currentTimeMillis()
                    if (current - lastTime > minClickTime) {
                        finish()
                        lastTime = current
                    } else {
                        LogUtil.e("onClick", "点击过快，取消触发")
                    }
                } else {
                    finish()
                }
            }
        })

        // For null or empty content, the text view is left as laid out.
        if (!content.isNullOrEmpty()) {
            binding.tvPreviewText.setUrlText(EmojiPatch.emojiPatch(content))
        }
    }
}
