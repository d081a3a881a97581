/*
 * Shows a settings screen for one contact, from which the user can save the contact's name and
 * phone number to the device address book or delete the friend. The phone, name, id and friend
 * flag come from intent extras. On delete, a friend is first removed through FriendApplyViewModel,
 * whose non-null result then triggers FriendViewModel's delete by id; a non-friend goes straight
 * to that second call. FriendViewModel's friendDelete result finishes the screen, and saving
 * happens only after both contact permissions are granted.
 */
package com.rallerel.oa.personal.ui

import android.Manifest
import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.rallerel.oa.R
import com.rallerel.oa.base.BaseActivity
import com.rallerel.oa.base.utils.MMKVUtil
import com.rallerel.oa.base.utils.MgSafeLoadHelper
import com.rallerel.oa.base.utils.ToastUtil
import com.rallerel.oa.contacts.viewmodel.FriendApplyViewModel
import com.rallerel.oa.contacts.viewmodel.FriendViewModel
import com.rallerel.oa.databinding.ActivityContactsSettingBinding
import com.rallerel.oa.personal.dialog.ContactsDeleteDialog
import com.rallerel.oa.personal.util.ContactSaveHelper
import com.rallerel.oa.personal.widget.PermissionSettingGuideDialog
import com.rallerel.oa.ui.widget.dialog.DialogCallback

class ContactsSettingActivity : BaseActivity<ActivityContactsSettingBinding>() {
    private val phoneNumber by lazy { intent.getStringExtra("phone") }
    private val userName by lazy { intent.getStringExtra("user_name") }
    private val userId by lazy { intent.getStringExtra("user_id") }
    private val deleteDialog: ContactsDeleteDialog by lazy { ContactsDeleteDialog(this) }
    private val viewModel: FriendViewModel by lazy { ViewModelProvider(this).get(FriendViewModel::class.java) }
    private val friendHandleViewModel: FriendApplyViewModel by lazy { ViewModelProvider(this).get(FriendApplyViewModel::class.java) }
    /**
     * Nullable because of the safe call on intent, which is why the checks use == true and !=
     * true, so a null flag counts as not a friend.
     */
    private val isFriend by lazy { intent?.getBooleanExtra("is_friend", false) }
    /**
     * Read once when the activity is constructed and turned into a string, with a default of 1
     * when nothing is stored.
     */
    private var selfAccountType = MMKVUtil.getInt("is_guest", 1).toString()

    override fun onInitializeUI(savedInstanceState: Bundle?) {
        super.onInitializeUI(savedInstanceState)

        binding.layoutTitle.let {
            it.ivLoginBack.setOnClickListener { finish() }
            it.tvTitle.text = getString(R.string.contacts_info_setting)
        }

        // The save button is hidden only when the user is not a friend and the account type is not
        // "1". For example, isFriend false with type 0 gives GONE, while type 1 shows the button
        // whatever the friend flag is.
        binding.saveContacts.visibility =
            if (isFriend != true && selfAccountType != "1") View.GONE else View.VISIBLE
    }

    override fun initData() {
        super.initData()
        viewModel.friendResult.observe(this) {
            // 当前用户是好友才显示删除好友控件
            binding.tvDelete.visibility = if (it == true) View.VISIBLE else View.GONE
        }
        // userId may be null here, and the answer arrives through the friendResult observer
        // registered just above.
        viewModel.selectFriendById(userId)
    }

    override fun initListener() {
        super.initListener()
        binding.saveContacts.setOnClickListener {
            MgSafeLoadHelper.safeLoad {
                requestContactPermission()
            }
        }

        val friendDelete = viewModel.friendDelete
        // A true value means the delete has finished, so RESULT_OK is returned to the launching
        // activity and the screen closes; false is ignored.
        friendDelete.observe(this) {
            if (it) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }

        friendHandleViewModel.deleteFriend.observe(this) {
            // This is the second step of deleting a friend: any non-null emission from the
            // apply-side delete goes on to delete by id through the other view model.
            if (it != null) userId?.let { userId -> viewModel.deleteFriendById(userId) }
        }

        binding.tvDelete.setOnClickListener {
            // The listener is reassigned on every click of the lazily created dialog. If userId is
            // null, confirming does nothing.
            deleteDialog.onDialogCLickListener = (object :
                ContactsDeleteDialog.OnDialogCLickListener {
                override fun onClick(view: View) {
                    userId?.let {
                        if (isFriend == true) {
                            friendHandleViewModel.deleteFriend(it)
                        } else {
                            userId?.let { userId -> viewModel.deleteFriendById(userId) }
                        }
                    }
                }
            })
            deleteDialog.show()
            deleteDialog.setUserName(userName)
        }
    }

    private fun requestContactPermission() {
        XXPermissions.with(this)
            .permission(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    // Nothing happens unless every requested permission was granted. The name is
                    // checked before the phone, so when both are empty only the name toast
                    // appears.
                    if (all) {
                        when {
                            TextUtils.isEmpty(userName) -> ToastUtil.showToastShort(R.string.user_save_name_empty)
                            TextUtils.isEmpty(phoneNumber) -> ToastUtil.showToastShort(R.string.user_save_number_empty)
                            else -> ContactSaveHelper.save(userName!!, phoneNumber!!)
                        }
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    // Only a denial the library reports as never-ask-again leads anywhere.
                    // Confirming the guide dialog opens the system permission page for the denied
                    // permissions, and cancelling does nothing.
                    if (never) {
                        if (XXPermissions.isPermanentDenied(
                                this@ContactsSettingActivity,
                                Manifest.permission.READ_CONTACTS
                            )
                            ||
                            XXPermissions.isPermanentDenied(
                                this@ContactsSettingActivity,
                                Manifest.permission.WRITE_CONTACTS
                            )
                        ) {
                            val permissionSettingGuideDialog = PermissionSettingGuideDialog(
                                this@ContactsSettingActivity,
                                object : DialogCallback {
                                    override fun onConfirm() {
                                        XXPermissions.startPermissionActivity(
                                            this@ContactsSettingActivity,
                                            permissions
                                        )
                                    }

                                    override fun onCancel() {
                                    }
                                })
                            permissionSettingGuideDialog.show()
                        }
                    }
                }
            })
    }
}
