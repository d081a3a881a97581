/*
 * Base fragment for person-info pages. It holds a Serializable user record taken from "user_info"
 * and offers a phone call guarded by a permission check. Subclasses override bindUI, which runs
 * after the record is set, both in initData and in setData, so views refresh whenever new data
 * arrives. requestCallPermission asks for CALL_PHONE through XXPermissions, and on a full grant a
 * confirm dialog places the call. A permanent denial instead shows a guide dialog that opens the
 * system permission page.
 */
package com.rallerel.oa.personal.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.rallerel.oa.base.BaseFragment
import com.rallerel.oa.personal.widget.AskCallDialog
import com.rallerel.oa.personal.widget.PermissionCallGuideDialog
import com.rallerel.oa.ui.widget.dialog.DialogCallback
import java.io.Serializable

open class BasePersonInfoFragment<VB : ViewBinding> : BaseFragment<VB>() {
    /**
     * Null when the arguments or the bundle lack "user_info", so bindUI overrides must handle
     * null.
     */
    protected var mUserInfo: Serializable? = null
    override fun initData() {
        super.initData()
        mUserInfo = arguments?.getSerializable("user_info")
        bindUI()
    }

    /**
     * 打电话
     */
    fun requestCallPermission(phone: String?) {
        XXPermissions.with(this)
            .permission("android.permission.CALL_PHONE")
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    // Goes on only when every requested permission was granted, and a partial
                    // grant does nothing.
                    if (all) {
                        confirmCallDialog(phone)
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    // never marks a permanent denial; an ordinary denial shows nothing, so the
                    // user can simply tap again.
                    if (never && activity != null) {
                        PermissionCallGuideDialog(activity!!, object : DialogCallback {
                            override fun onConfirm() {
                                XXPermissions.startPermissionActivity(activity!!, permissions)
                            }

                            override fun onCancel() {
                            }
                        }).show()
                    }
                }
            })
    }

    private fun confirmCallDialog(phone: String?) {
        activity?.run {
            AskCallDialog(this, phone ?: "", object : DialogCallback {
                override fun onConfirm() {
                    // ACTION_CALL dials directly without opening the dialer, which is why the
                    // CALL_PHONE grant must come first.
                    val intent = Intent(Intent.ACTION_CALL)
                    val data = Uri.parse("tel:$phone")
                    intent.data = data
                    startActivity(intent)
                }

                override fun onCancel() {}
            }).show()
        }
    }

    open fun bindUI() {}
    /**
     * Replaces the record and rebinds, so an already created fragment can show a different user.
     */
    fun setData(bundle: Bundle) {
        mUserInfo = bundle.getSerializable("user_info")
        bindUI()
    }
}
