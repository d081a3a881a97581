/*
 * Shows the enterprise contacts tab: a header of shortcut entries above an alphabetised friend
 * list, with a letter side bar for jumping through it. Data setup registers observers for the
 * friend list, the red-dot count and friend change events, then requests the friends. Each friend
 * list delivery clears the shared friends list and index set, works out each friend's first
 * letter, sorts the list, and passes it to the adapter and side bar. Showing the tab again or
 * resuming refreshes the red-dot count.
 */
package com.rallerel.oa.contacts.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.rallerel.imgo.liveeventbus.core.LiveEventBus
import com.rallerel.oa.app_api.AppEntrance
import com.rallerel.oa.base.BaseFragment
import com.rallerel.oa.base.utils.ActivityUtil
import com.rallerel.oa.conatcts_api.ContactsEntrance
import com.rallerel.oa.conatcts_api.event.FriendChangeEvent
import com.rallerel.oa.conatcts_api.model.FriendList
import com.rallerel.oa.contacts.R
import com.rallerel.oa.contacts.adapter.EnterpriseSelectContactsAdapter
import com.rallerel.oa.contacts.databinding.FragmentEnterpriseContactsTabBinding
import com.rallerel.oa.contacts.util.ContactsSafeLoadHelper
import com.rallerel.oa.contacts.viewmodel.FriendViewModel
import com.rallerel.oa.contacts.viewmodel.RedDotViewModel
import com.rallerel.oa.contacts.widget.ContactsIconTextItemView
import com.rallerel.oa.ui.widget.wavesidebar.FirstLetterUtil
import java.util.Collections
import java.util.Locale
import java.util.TreeSet

class EnterpriseContactsTabFragment : BaseFragment<FragmentEnterpriseContactsTabBinding>(), View.OnClickListener {

    /**
     * Inside with, this is the host activity. An AppCompatActivity host scopes the view model to
     * the activity, so other fragments there share it; any other host, including none, scopes it
     * to this fragment.
     */
    private val friendViewModel by lazy {
        with(this.activity) {
            if (this is AppCompatActivity) {
                ViewModelProvider(this).get<FriendViewModel>(FriendViewModel::class.java)
            } else {
                ViewModelProvider(this@EnterpriseContactsTabFragment).get<FriendViewModel>(FriendViewModel::class.java)
            }

        }
    }

    /**
     * Unlike friendViewModel, this is always scoped to the fragment alone.
     */
    private val redDotViewModel by lazy {
        ViewModelProvider(this@EnterpriseContactsTabFragment).get<RedDotViewModel>(RedDotViewModel::class.java)
    }


    /**
     * Set once the header is inflated. Red-dot values that arrive while it is still null are
     * dropped by the safe call.
     */
    private var layoutNewAdd: ContactsIconTextItemView? = null

    private val mAdapter by lazy {
        EnterpriseSelectContactsAdapter()
    }

    /**
     * The same list is reused for every delivery: it is cleared, refilled, sorted in place and
     * handed to the adapter.
     */
    private val friends by lazy {
        ArrayList<FriendList>()
    }

    /**
     * A TreeSet keeps letters unique and in natural String order, so "#" (below 'A' in ASCII)
     * lists before the letters.
     */
    private val newIndexItems by lazy {
        TreeSet<String>()
    }

    override fun onInitializeUI(contentView: View, savedInstanceState: Bundle?) {
        super.onInitializeUI(contentView, savedInstanceState)
        ContactsSafeLoadHelper.safeLoad {
            binding.layoutTitle.ivSearch.setOnClickListener(this)
            binding.layoutTitle.ivAdd.setOnClickListener(this)
            binding.recyclerview.let {
                it.layoutManager = LinearLayoutManager(it.context)
                it.adapter = mAdapter
            }
            addHeadView()
        }

    }

    private fun addHeadView() {

        // Inflated with no parent; the adapter adds it as a header view above the friend rows.
        View.inflate(activity, R.layout.layout_enterprise_contacts_head, null).let { head ->
            layoutNewAdd = head.find<ContactsIconTextItemView>(R.id.new_add)?.apply { setOnClickListener(this@EnterpriseContactsTabFragment) }
            head.find<View>(R.id.enterprise_contacts).setOnClickListener(this)
            head.find<View>(R.id.my_group).setOnClickListener(this)
            head.find<View>(R.id.recent_contacts).setOnClickListener(this)
            mAdapter.addHeaderView(head)
        }

    }

    /**
     * Throws if the id is not present in this view.
     */
    fun <T : View> View.find(@IdRes resId: Int): T = this.findViewById<T>(resId)!!

    override fun initData() {
        super.initData()
        // Observers are registered before the first request, so the first result reaches them.
        ContactsSafeLoadHelper.safeLoad {
            handleObserver()
            selectAll()
        }
    }

    private fun selectAll() {
        // The same account type is requested again when a friend change event refreshes the list.
        friendViewModel.selectFriendByAccountType("2")
    }

    private fun handleObserver() {
        friendViewModel.friendList.observe(this) {
            ContactsSafeLoadHelper.safeLoad {
                newIndexItems.clear()
                friends.clear()
                // On a null or empty result the side bar is hidden. setList still runs with the
                // cleared list, so earlier rows are removed.
                if (it.isNullOrEmpty()) {
                    binding.mainSideBar.visibility = View.GONE
                } else {
                    friends.addAll(it)
                    dealData()
                }
                mAdapter.setList(friends)
            }

        }
        redDotViewModel.liveData.observe(this) {
            layoutNewAdd?.setRedDot(it)
        }

        LiveEventBus.get(FriendChangeEvent::class.java).observe(this) {
            if (it.isSuccess) {
                // Only successful change events trigger a reload. The extra true argument is
                // passed through to the view model.
                friendViewModel.selectFriendByAccountType("2", true)
            }
        }
    }

    @SuppressLint("DefaultLocale")
    internal fun dealData() {
        // "#" is added on every pass, so the side bar always offers it even if no friend has that
        // index.
        newIndexItems.add("#")
        for (i in 0 until friends.size) {
            friends[i].apply {
                // The first character of short_pinyin wins, then pinyin, then the nickname's first
                // letter from FirstLetterUtil, else "". For example, short_pinyin "zs" gives "Z".
                this.index = when {
                    !TextUtils.isEmpty(this.short_pinyin) ->
                        this.short_pinyin?.substring(0, 1)?.uppercase(Locale.ROOT)
                    !TextUtils.isEmpty(this.pinyin) ->
                        this.pinyin?.substring(0, 1)?.uppercase(Locale.ROOT)
                    !TextUtils.isEmpty(nickname) -> {
                        FirstLetterUtil.getFirstLetter(nickname)
                    }
                    else ->
                        ""
                }
                this.index?.let {
                    newIndexItems.add(it)
                }
            }
        }
        // Any entry with a null or empty index sorts ahead of every entry that has one.
        Collections.sort(friends) { lhs: FriendList?, rhs: FriendList? ->
            (lhs?.index ?: "").uppercase(Locale.ROOT).compareTo((rhs?.index ?: "").uppercase(Locale.ROOT))
        }

        // The set is spread in its sorted order to form the side bar entries.
        binding.mainSideBar.setIndexItems(*newIndexItems.toTypedArray())
        binding.mainSideBar.visibility = View.VISIBLE

    }

    override fun initListener() {
        super.initListener()
        // Opens the tapped friend's profile, passing their userId under the "USER_ID" key.
        mAdapter.setOnItemClickListener { _, _, position ->
            val friend = mAdapter.getItem(position)
            val bundle = Bundle().apply {
                this.putString("USER_ID", friend.userId)
            }
            AppEntrance.openUserInfoActivity(bundle)
        }
        // Scans for the first row whose index equals the chosen letter. The header count is added
        // because header rows come before data rows: with one header and the first "B" friend at
        // data index 3, it scrolls to position 4. If no row matches, nothing scrolls.
        binding.mainSideBar.setOnSelectIndexItemListener {
            for (i in 0 until mAdapter.data.size) {
                if (mAdapter.data[i].index == it) {
                    binding.recyclerview.layoutManager.let {
                        if (it is LinearLayoutManager) {
                            it.scrollToPositionWithOffset(i + mAdapter.headerLayoutCount, 0)
                            return@setOnSelectIndexItemListener
                        }
                    }

                }
            }
        }
    }

    /**
     * Every branch needs a non-null activity, so a click after the fragment detaches does nothing.
     * new_add and enterprise_contacts start their screens through
     * ActivityUtil.startActivitySafely; my_group and recent_contacts call startActivity directly.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_search -> {
                activity?.let {
                    AppEntrance.openSearchActivity(it)
                }
            }
            R.id.iv_add -> {
                activity?.let {
                    ContactsEntrance.openSearchFriendActivity(it)
                }
            }
            R.id.new_add -> {
                activity?.let {
                    val intent = Intent(it, FriendApplyActivity::class.java)
                    ActivityUtil.startActivitySafely(it, intent)
                }
            }
            R.id.enterprise_contacts -> {
                activity?.let {
                    val intent = Intent(it, ExternalContactsActivity::class.java)
                    ActivityUtil.startActivitySafely(it, intent)
                }
            }
            R.id.my_group -> {
                activity?.let {
                    var intent = Intent(it, GroupSecondActivity::class.java)
                    startActivity(intent)
                }
            }
            R.id.recent_contacts -> {
                activity?.let {
                    var intent = Intent(activity, RecentContactsActivity::class.java)
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * When the tab becomes visible again, the red dot is refreshed and the list is reloaded if no
     * rows are present.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            getRecentlyFriendsNum()
            if (mAdapter.data.isNullOrEmpty()) {
                selectAll()
            }
        }
    }

    /**
     * This and onHiddenChanged both refresh the new-friend red dot, covering returns from other
     * screens and tab switches.
     */
    override fun onResume() {
        super.onResume()
        getRecentlyFriendsNum()
    }

    private fun getRecentlyFriendsNum() {
        redDotViewModel.getRecentlyFriendsNum()
    }

}
