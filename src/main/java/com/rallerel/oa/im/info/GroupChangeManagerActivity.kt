/*
 * Screen that starts member selection for the chat named by the "userId" extra. It passes that id
 * on with type 1 and then closes itself. The title bar's action only closes the screen.
 */
package com.rallerel.oa.im.info

import android.content.Intent
import android.os.Bundle

import com.rallerel.oa.base.BaseActivity
import com.rallerel.oa.im.databinding.ActivityGroupManageBinding
import com.rallerel.oa.imapi.ImEntrance

class GroupChangeManagerActivity : BaseActivity<ActivityGroupManageBinding>(){
      var userId : String? = null

    override fun onIntentAction(intent: Intent?, savedInstanceState: Bundle?) {
        super.onIntentAction(intent, savedInstanceState)
        userId = intent?.getStringExtra("userId")
    }



    override fun initListener() {
        super.initListener()
           binding.vTitle.setClickListener({ finish() })

          binding.vChange.setOnClickListener {
              var bundle =  Bundle()
              bundle.putString("userId", userId)
              bundle.putInt("type", 1)
            // userId is passed on even when the extra was missing and it is null.
            ImEntrance.openSelectMemActivity(this, bundle)
              // Because the screen closes right after starting selection, returning from the
              // selection screen does not come back here.
              finish()
          }
    }
}
