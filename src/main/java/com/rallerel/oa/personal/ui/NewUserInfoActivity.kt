/*
 * Profile screen for the user id given in the intent. It loads the user through
 * ContactsInfoViewModel and, as data arrives, fills the header, picks the detail fragment by
 * account type and decides which add-friend button to show. Comparing the id with the stored
 * "useruid" decides whether the profile is one's own: that case shows edit, and other users get
 * settings and chat. An OK result from edit reloads the data, and an OK result from settings
 * closes the screen.
 */
package com.rallerel.oa.personal.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import coil.load
import com.alibaba.android.arouter.launcher.ARouter
import com.rallerel.oa.R
import com.rallerel.oa.app_api.AppEntrance
import com.rallerel.oa.base.BaseActivity
import com.rallerel.oa.base.utils.MMKVUtil
import com.rallerel.oa.base.utils.Util
import com.rallerel.oa.conatcts_api.IContractsProvider
import com.rallerel.oa.contacts.db.dao.FriendListDaoImpl
import com.rallerel.oa.databinding.ActivityNewUserInfoBinding
import com.rallerel.oa.imapi.ImEntrance
import com.rallerel.oa.imlib.bean.chat.Friend
import com.rallerel.oa.imlib.db.dao.FriendDao
import com.rallerel.oa.loginapi.model.ContractBean
import com.rallerel.oa.main.EDIT_PROFILE_REQUEST_CODE
import com.rallerel.oa.personal.viewmodel.ContactsInfoViewModel

/**
 * Profile screen (/app/UserInfoActivity, extra USER_ID): a colleague's details, an external
 * contact's, or one's own with the edit button.
 */
class NewUserInfoActivity : BaseActivity<ActivityNewUserInfoBinding>() {

    private val mViewModel by lazy { ViewModelProvider(this).get(ContactsInfoViewModel::class.java) }
    /**
     * A missing extra gives an empty id, which is still requested and compared.
     */
    private val mUserId by lazy { intent.getStringExtra(AppEntrance.USER_INFO_USER_ID) ?: "" }
    /**
     * An empty id matches when no "useruid" is stored, so mIsSelf is then true.
     */
    private val mIsSelf by lazy { mUserId == MMKVUtil.getString("useruid", "") }
    /**
     * Stays null until the first bindUser, so settings or chat taps before then pass a null name
     * and phone.
     */
    private var mUser: ContractBean? = null

    override fun initData() {
        super.initData()
        binding.ivEdit.visibility = if (mIsSelf) View.VISIBLE else View.GONE
        binding.ivSetting.visibility = if (mIsSelf) View.GONE else View.VISIBLE
        binding.chatActionLl.visibility = if (mIsSelf) View.GONE else View.VISIBLE
        binding.msgChatButton.visibility = if (mIsSelf) View.GONE else View.VISIBLE
        // Media chat stays hidden, and both add-friend buttons stay hidden until bindUser decides.
        binding.mediaChatButton.visibility = View.GONE
        binding.internalAddFriend.visibility = View.GONE
        binding.externalAddFriend.visibility = View.GONE
        // Null values are skipped. Each later value, such as the reload after editing, runs
        // bindUser again and rebuilds the page.
        mViewModel.userInfo.observe(this) { it?.let { bindUser(it) } }
        mViewModel.getUserData(mUserId)
    }

    override fun initListener() {
        super.initListener()
        binding.ivBack.setOnClickListener { finish() }
        binding.ivEdit.setOnClickListener {
            startActivityForResult(Intent(this, EditUserInfoActivity::class.java), EDIT_PROFILE_REQUEST_CODE)
        }
        binding.ivSetting.setOnClickListener {
            val intent = Intent(this, ContactsSettingActivity::class.java)
            intent.putExtra("phone", mUser?.mobile)
            intent.putExtra("user_name", mUser?.name)
            intent.putExtra("user_id", mUserId)
            // A friend is one on the contacts' friends list (the IM's conversation list holds colleagues too).
            intent.putExtra("is_friend", FriendListDaoImpl().selectFriendById(mUserId) != null)
            startActivityForResult(intent, SETTING_REQUEST_CODE)
        }
        binding.msgChatButton.setOnClickListener {
            // The chat screen opens only on a conversation record, so one is made for a colleague never written to.
            if (FriendDao.getInstance().getFriend(mUserId) == null) {
                val friend = Friend()
                friend.userId = mUserId
                friend.nickName = mUser?.name
                friend.status = 2
                // The account type falls back to 1 when the profile has not loaded yet.
                friend.accountType = mUser?.accountType ?: 1
                FriendDao.getInstance().createOrUpdateFriend(friend)
            }
            val bundle = Bundle()
            bundle.putString("userId", mUserId)
            bundle.putString("nickName", mUser?.name)
            ImEntrance.openSingleChatActivity(this, bundle)
        }
        // One listener serves both buttons. The contacts module is reached through the ARouter
        // path, and the non-null cast throws if navigation returns null or another type.
        val addFriend = View.OnClickListener {
            (ARouter.getInstance().build("/contracts/provider").navigation() as IContractsProvider)
                .openAddFriendActivity(mUser?.mobile, mUserId)
        }
        binding.internalAddFriend.setOnClickListener(addFriend)
        binding.externalAddFriend.setOnClickListener(addFriend)
    }

    private fun bindUser(bean: ContractBean) {
        mUser = bean
        binding.tvUsername.text = bean.name
        // Gender arrives as the strings "1" or "2"; any other value, including null, hides the
        // icon.
        when (bean.gender) {
            "1" -> binding.ivSex.apply { setImageResource(R.drawable.icon_man); visibility = View.VISIBLE }
            "2" -> binding.ivSex.apply { setImageResource(R.drawable.icon_woman); visibility = View.VISIBLE }
            else -> binding.ivSex.visibility = View.GONE
        }
        // When uid is null, the avatar URL is built from the intent's user id instead.
        binding.userAvatar.load(Util.getAvatarUrl(bean.uid ?: mUserId)) {
            placeholder(R.drawable.default_head_icon)
            error(R.drawable.default_head_icon)
        }
        // accountType 2 is an external contact; everyone else is a colleague.
        val page = if (bean.accountType == 2) ContactsInfoFragment() else UserInfoFragment()
        page.arguments = Bundle().apply { putSerializable("user_info", bean) }
        // commitAllowingStateLoss keeps a reply arriving after onSaveInstanceState from throwing,
        // at the cost of possibly losing that fragment change on restore.
        supportFragmentManager.beginTransaction().replace(R.id.content, page).commitAllowingStateLoss()
        // Someone not yet on the friends list can be asked: a colleague as a friend, an external contact as one.
        val canAdd = !mIsSelf && FriendListDaoImpl().selectFriendById(mUserId) == null
        // Example: a colleague with accountType 1 who is not on the friends list gets only the
        // internal button, and an external contact gets only the external one.
        binding.internalAddFriend.visibility = if (canAdd && bean.accountType != 2) View.VISIBLE else View.GONE
        binding.externalAddFriend.visibility = if (canAdd && bean.accountType == 2) View.VISIBLE else View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Canceled results are ignored for both request codes.
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == EDIT_PROFILE_REQUEST_CODE) {
            mViewModel.getUserData(mUserId)
        } else if (requestCode == SETTING_REQUEST_CODE) {
            // The friend was deleted.
            finish()
        }
    }

    companion object {
        /**
         * Request code used only to recognise the settings screen's result in onActivityResult.
         */
        private const val SETTING_REQUEST_CODE = 112
    }
}
