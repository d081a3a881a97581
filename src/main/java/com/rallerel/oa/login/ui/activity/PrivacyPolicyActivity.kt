/*
 * Opens the privacy protocol page in the base web view activity. The companion passes the page
 * address in the "url" extra. onCreate sets this screen's own layout, then sets the title and
 * shows the right icon.
 */
package com.rallerel.oa.login.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.rallerel.oa.base.ThirdWebViewActivity
import com.rallerel.oa.base.utils.ActivityUtil
import com.rallerel.oa.login.R
import com.rallerel.oa.login.util.getString as getLoginString

class PrivacyPolicyActivity : ThirdWebViewActivity() {

    companion object {
        fun startPrivacyPolicyActivity(context: Context) {
            val intent = Intent(context, PrivacyPolicyActivity::class.java)
            intent.putExtra("url", "https://oa-portal.example/Home/Index/protocol")
            ActivityUtil.startActivitySafely(context, intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The content view is set before super.onCreate, so activity_privacy_policy's views are
        // already in place when the base onCreate runs.
        setContentView(R.layout.activity_privacy_policy)
        super.onCreate(savedInstanceState)
        // The !! means onCreate throws if the layout lacks tv_title or iv_right.
        val tvTitle = findViewById<TextView>(R.id.tv_title)!!
        val ivRight = findViewById<ImageView>(R.id.iv_right)!!
        tvTitle.text = getLoginString(R.string.login_privacy_policy)
        ivRight.visibility = View.VISIBLE
    }
}
