/*
 * Lets the user edit a group's name. It shows the current name and avatar taken from the intent
 * extras. The title bar's second action sends the typed text through
 * GroupChangeNameViewModel.changeName, passing mUserId as both of its first two arguments. The
 * result arrives on changeNameStateLiveData: false shows a failure toast and leaves the screen
 * open for another try, and true closes the screen.
 */
package com.rallerel.oa.im.info

import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import coil.load
import coil.transform.RoundedCornersTransformation

import com.rallerel.oa.base.BaseActivity
import com.rallerel.oa.base.utils.ToastUtil
import com.rallerel.oa.im.R
import com.rallerel.oa.im.databinding.ActivityGroupChangeNameBinding
import com.rallerel.oa.im.info.viewmodel.GroupChangeNameViewModel

/**
 * 群聊设置修改群聊名称Activity
 **/
class GroupChangeNameActivity : BaseActivity<ActivityGroupChangeNameBinding>(){

    var mUserId: String? = null
    var roomName: String? = null
    var roomAvatar: String? = null
    val mViewModel by lazy { ViewModelProvider(this).get(GroupChangeNameViewModel::class.java) }
    override fun onIntentAction(intent: Intent?, savedInstanceState: Bundle?) {
        super.onIntentAction(intent, savedInstanceState)
        mUserId = intent?.getStringExtra("userId")
        roomName = intent?.getStringExtra("roomName")
        roomAvatar = intent?.getStringExtra("roomAvatar")
    }

    override fun onInitializeUI(savedInstanceState: Bundle?) {
        super.onInitializeUI(savedInstanceState)
        binding.name.setText(roomName)
        // When there is no avatar extra, no load is started. Otherwise Coil shows the default head
        // icon while loading and on error, and rounds the image corners by a 10-pixel radius.
        if(roomAvatar != null){
            binding.ivGroupAvatar.load(roomAvatar) {
                placeholder(R.drawable.default_head_icon)
                error(R.drawable.default_head_icon)
                transformations(RoundedCornersTransformation(10f))
            }
        }

    }




    override fun initListener() {
        super.initListener()
        binding.name.requestFocus()
        // The observer is tied to this activity's lifecycle and is registered before any click can
        // send a request, so every result reaches it.
        mViewModel.changeNameStateLiveData.observe(this, Observer {
             if(!it){
                 ToastUtil.showToastShort(R.string.string_group_change_fail)
             }else{
                 finish()
             }
        })
        binding.titleBar.setClickListener({   finish() }, {
            // When the extra was missing, tapping does nothing and no request is sent. The text is
            // sent exactly as typed, including an empty name.
            mUserId?.let {
                mUserId?.let { it1 ->
                    mViewModel.changeName(it,
                       it1,
                        binding.name.text.toString()
                    )
                }
            }
        })
    }


}
