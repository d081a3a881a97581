/*
 * Settings screen for a one-to-one chat. onCreate reads the peer's id from the intent and loads
 * the stored Friend before initView binds the UI, so both must be set first. The top and
 * no-disturb switches start from the Friend record and write changes through
 * SingleSettingViewModel. The add button opens a contact picker; its result builds a member list
 * and a name, then starts a group chat. An EventIMCreateGroup observer closes this screen when the
 * group-creation action arrives, and onDestroy removes that observer.
 */
package com.rallerel.oa.im.chatinfo

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation

import com.rallerel.imgo.liveeventbus.core.LiveEventBus
import com.rallerel.oa.app_api.AppEntrance
import com.rallerel.oa.base.BaseActivity
import com.rallerel.oa.base.entity.BaseContacts
import com.rallerel.oa.base.utils.AppUtils
import com.rallerel.oa.base.utils.LogUtils
import com.rallerel.oa.base.utils.Util
import com.rallerel.oa.base.utils.VibrateUtil
import com.rallerel.oa.conatcts_api.ContactsEntrance
import com.rallerel.oa.conatcts_api.model.ContactsRequestParams
import com.rallerel.oa.conatcts_api.model.PersonList
import com.rallerel.oa.im.R
import com.rallerel.oa.im.chatinfo.viewmodel.SingleSettingViewModel
import com.rallerel.oa.im.databinding.ActivitySingleChatSettingBinding
import com.rallerel.oa.imapi.ImEntrance
import com.rallerel.oa.imlib.bean.chat.Friend
import com.rallerel.oa.imlib.bean.eventbus.EventIMCreateGroup
import com.rallerel.oa.imlib.core.CoreManager
import com.rallerel.oa.imlib.db.dao.FriendDao
import com.rallerel.oa.imlib.helper.GroupChatDataHelper

class SingleChatSetActivity : BaseActivity<ActivitySingleChatSettingBinding>() {
    /**
     * Null when no stored friend matches the id. In that case both switches start unchecked and
     * the friend is left out of a new group's member list.
     */
    private var mFriend: Friend? = null
    private var mFriendId: String? = null
    private var TAG = "SingleChatSetActivity"
    /**
     * Built on first access, which happens the first time a switch is toggled.
     */
    private val mSingleSettingViewModel by lazy {
        ViewModelProvider(this)[SingleSettingViewModel::class.java]
    }

    companion object {
        /**
         * Matches the picker result in onActivityResult; results with any other request code are
         * ignored.
         */
        private const val REQUEST_CODE_SELECT_MEMBER = 20
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mFriendId = intent.getStringExtra("userId")
        mFriend = FriendDao.getInstance().getFriend(mFriendId)
        initView()
    }

    override fun initData() {
        super.initData()
        // The same observer instance is removed in onDestroy, so it must stay in a field rather
        // than be created inline.
        LiveEventBus.get(EventIMCreateGroup::class.java).observe(this, mObserver)
    }

    fun initView() {
        binding.run {
            layoutTitle.tvTitle.text = getString(R.string.chat_setting)
            layoutTitle.ivLoginBack.setOnClickListener {
                finish()
            }
            addContacts.visibility = if (AppUtils.isGuestVersion()) View.GONE else View.VISIBLE
            addContacts.setOnClickListener {
                // Collects the current user's id and the friend's id, skipping empty ones, and
                // passes them to the picker. Because it is a HashSet, an id added twice is kept
                // once.
                val selectId = HashSet<String>()
                if (!CoreManager.getSelf().userId.isNullOrEmpty()) {
                    selectId.add(CoreManager.getSelf().userId)
                }
                if (!mFriendId.isNullOrEmpty()) {
                    selectId.add(mFriendId!!)
                }
                ContactsEntrance.openSelectContactsActivity(ContactsRequestParams(this@SingleChatSetActivity,
                    REQUEST_CODE_SELECT_MEMBER, 5, selectId))
            }

            // 聊天记录搜索
            this.chatHistorySearch.setOnClickListener {
                val bundle = Bundle().apply {
                    putString("userId", mFriendId)
                    putBoolean("isSearchSingle", true)
                }
                ImEntrance.openSearchChatHistoryActivity(this@SingleChatSetActivity, bundle)
            }

            // 设置会话是否置顶
            sbTopChat.isChecked = (mFriend?.isTop ?: 0) != 0
            // The initial isChecked is assigned before this listener is attached, so loading the
            // stored state does not trigger a save.
            sbTopChat.setOnCheckedChangeListener { _, isChecked ->
                mFriendId?.let {
                    mSingleSettingViewModel.setSingleTopState(it, isChecked)
                    VibrateUtil.vibrate(this@SingleChatSetActivity, 50)
                }
            }

            // 设置会话是否免打扰
            sbNoDisturb.isChecked = mFriend?.offlineNoPushMsg == 1
            sbNoDisturb.setOnCheckedChangeListener { _, isChecked ->
                mFriendId?.let {
                    mSingleSettingViewModel.setSingleDisturbState(it, isChecked)
                    VibrateUtil.vibrate(this@SingleChatSetActivity, 50)
                }
            }


            val avatarUrl = mFriendId?.let { Util.getAvatarUrl(it) }
            val imageLoader = Coil.imageLoader(avatar.context)
            // Loads into the avatar view with rounded corners of 10 and shows default_head_icon if
            // loading fails.
            val request = ImageRequest.Builder(avatar.context)
                .data(avatarUrl)
                .target(avatar)
                .error(R.drawable.default_head_icon)
                .transformations(RoundedCornersTransformation(10F))
                .build()
            imageLoader.enqueue(request)

            avatar.setOnClickListener {
                val bundle = Bundle()
                // The key here is the upper-case USER_ID, unlike the lower-case userId this screen
                // reads and passes to search.
                bundle.putString("USER_ID", mFriendId)
                AppEntrance.openUserInfoActivity(bundle)
            }
        }
    }

    /**
     * Ignores null events and any other action; only action_create_group_im closes the screen.
     */
    private val mObserver = Observer<EventIMCreateGroup?> { event: EventIMCreateGroup? ->
        if (event == null) {
            return@Observer
        }
        if (event.action == "action_create_group_im") {
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_SELECT_MEMBER && resultCode == RESULT_OK) {
            val selectedPersonList = ContactsEntrance.parseSelectResultFromIntent(data)
            if (selectedPersonList != null) {
                LogUtils.e("onActivityResult",
                    "requestCode  " + requestCode + "  resultCode  " + resultCode)
                // Starts with the friend so that the friend is the first member, when a Friend
                // record exists.
                val mSelectPositions: MutableList<BaseContacts> = ArrayList()
                mFriend?.let { mSelectPositions.add(it) }
                var groupName = ""
                for (person in selectedPersonList) {
                    if (person is PersonList) {
                        val id = person.uid
                        // Skips entries that are not PersonList, have no uid, or are the current
                        // user or the friend, since the friend is already in the list.
                        if (id != null && id != CoreManager.getSelf().userId && id != mFriendId) {
                            mSelectPositions.add(person)
                            groupName += "、${person.name}"
                        }
                    }
                }
                // For example, own nickname A, friend B, and picks C and D give "A、B、C、D".
                groupName = "${CoreManager.getSelf().nickName}、${mFriend?.nickName}$groupName"
                LogUtils.e(TAG, "groupName   $groupName  mSelectPositions  $mSelectPositions")

                GroupChatDataHelper.createGroupChat(groupName, mSelectPositions, null)
            }
        }
    }


    override fun onDestroy() {
        // Removes the observer before super.onDestroy so that no event can reach a finishing
        // activity.
        LiveEventBus.get(EventIMCreateGroup::class.java).removeObserver(mObserver)
        super.onDestroy()
    }
}
