/*
 * Hosts five tab pages in one content frame, switches them from a bottom navigation bar, and
 * routes incoming intents. The selected index lives in MainViewModel. Its LiveData drives showTab
 * at start, and each showTab writes the index back, so the tab survives recreation. Pages are
 * created by class name on first visit and afterwards hidden or shown. Each page is tagged with
 * its index, which onActivityResult uses to reach the current page. Bus events for an expired
 * login or an IM relogin end the session once, and a red-point event badges the workbench tab.
 */
package com.rallerel.oa.main

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.rallerel.imgo.liveeventbus.core.LiveEventBus
import com.rallerel.oa.R
import com.rallerel.oa.app_api.AppRouterConfig
import com.rallerel.oa.base.BaseActivity
import com.rallerel.oa.base.event.OaLoginExpiredEvent
import com.rallerel.oa.base.utils.AppUtils
import com.rallerel.oa.base.utils.LogUtils
import com.rallerel.oa.base.utils.MMKVUtil
import com.rallerel.oa.constant.MainConstant
import com.rallerel.oa.databinding.ActivityMainBinding
import com.rallerel.oa.imlib.bean.eventbus.EventIMLogin
import com.rallerel.oa.imlib.helper.IMLoginHelper
import com.rallerel.oa.login.util.LoginAccountHelper
import com.rallerel.oa.loginapi.LoginRouterConfig
import com.rallerel.oa.notification.NotificationTempActivity
import com.rallerel.oa.presentation.MGPushFacade
import com.rallerel.oa.update.UpdateViewModel
import com.rallerel.oa.workspace.crm.manager.CrmManager
import com.rallerel.oa.workspace.main.entity.RedPoint
import com.rallerel.oversea.scheme.core.SchemeManager


/**
 * 跳转到个人资料修改Activity
 */
const val EDIT_PROFILE_REQUEST_CODE = 111

/**
 * Main screen: five tabs (MainConstant.Main) over one content frame. Launched singleTask, so every
 * route to it reuses the one instance.
 */
class MainActivity : BaseActivity<ActivityMainBinding>() {

    companion object {
        /**
         * True from onInitializeUI until onDestroy; isLaunched reports it.
         */
        private var sLaunched = false

        fun isLaunched(): Boolean = sLaunched

        /**
         * Tab pages by class name, in tab order; contacts has a guest variant.
         */
        private val TAB_PAGES = arrayOf(
            "com.rallerel.oa.message.MessageFragment",
            "com.rallerel.oa.coordination.fragment.OATabFragment",
            "com.rallerel.oa.workspace.main.WorkPlaceFragment",
            "com.rallerel.oa.contacts.ui.ContactsTabFragment",
            "com.rallerel.oa.personal.ui.PersonCenterFragment"
        )
        private const val GUEST_CONTACTS_PAGE = "com.rallerel.oa.contacts.ui.EnterpriseContactsTabFragment"
        private val TAB_TITLES = intArrayOf(R.string.home_message, R.string.home_oa, R.string.home_workbench, R.string.home_contacts, R.string.home_me)
        private val TAB_ICONS = intArrayOf(R.drawable.main_tab_message, R.drawable.main_tab_oa, R.drawable.main_tab_workbench, R.drawable.main_tab_contacts, R.drawable.main_tab_me)
    }

    /**
     * The default factory supplies MainViewModel's SavedStateHandle, so the saved tab index
     * outlives process death.
     */
    private val mMainViewModel by lazy { ViewModelProvider(this).get(MainViewModel::class.java) }
    private val mUpdateViewModel by lazy { ViewModelProvider(this).get(UpdateViewModel::class.java) }
    /**
     * -1 means no page is shown yet, so the first showTab never returns early and finds no page to
     * hide.
     */
    private var mCurrentTab = -1
    /**
     * Set by logoutToLogin, which returns early once it is true.
     */
    private var mLoggingOut = false

    override fun onInitializeUI(savedInstanceState: Bundle?) {
        super.onInitializeUI(savedInstanceState)
        sLaunched = true
        val menu = binding.mBottomNavigationView.menu
        for (i in TAB_TITLES.indices) {
            // The item id equals the tab index, which showTab, MainViewModel and the badge calls
            // all rely on.
            menu.add(Menu.NONE, i, i, TAB_TITLES[i]).setIcon(TAB_ICONS[i])
        }
        binding.mBottomNavigationView.setOnNavigationItemSelectedListener {
            showTab(it.itemId)
            true
        }
        // Setting selectedItemId also fires the selection listener; showTab's early return on an
        // unchanged index keeps the page from being switched twice.
        mMainViewModel.getSelected().observe(this) {
            binding.mBottomNavigationView.selectedItemId = it
            showTab(it)
        }
    }

    override fun initData() {
        super.initData()
        observeEvents()
        MGPushFacade.initPushSDK(this)
        // A uniapp_list in the boot info is handed to CrmManager for download; a null response or
        // list is ignored.
        mUpdateViewModel.liveData.observe(this) {
            val list = it?.data?.uniapp_list
            if (list != null) CrmManager.getInstance().startDownLoad(list)
        }
        mUpdateViewModel.checkBootInfo()
        // The flag defaults to true, so the permission screen opens until false is stored under
        // this key.
        if (MMKVUtil.getBoolean(AppRouterConfig.APP_FIRST_OPEN, true)) {
            ARouter.getInstance().build(AppRouterConfig.PATH_MAIN_PERMISSION_ACTIVITY).navigation(this)
        }
        // The launch intent is handled here; later intents arrive through onNewIntent.
        forwardShare(intent)
        openLinkOrChat(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent current, since the existing instance receives the new intent
        // here.
        setIntent(intent)
        forwardShare(intent)
        openLinkOrChat(intent)
    }

    /**
     * A link the app was opened with (ACTION_VIEW) goes to the scheme jumper of its host; the chat of
     * a tapped notification that had to start the app (NotificationTempActivity's extras) opens.
     */
    private fun openLinkOrChat(intent: Intent?) {
        intent ?: return
        if (intent.action == Intent.ACTION_VIEW && intent.data != null) {
            SchemeManager.jump(this, intent.data, intent.extras, null)
        } else {
            // Every other intent, including a launcher or ACTION_SEND one, also reaches openChat.
            NotificationTempActivity.openChat(this, intent)
        }
    }

    /**
     * A shared item (ACTION_SEND) goes on to the forward screen with the original intent.
     */
    private fun forwardShare(intent: Intent?) {
        if (intent?.action != Intent.ACTION_SEND) return
        // The copy keeps the action, type and extras of the share; only the target class changes.
        val forward = Intent(intent)
        forward.setClassName(this, "com.rallerel.oa.im.widget.chatmenu.activity.ForwardChatActivity")
        startActivity(forward)
    }

    /**
     * Results of screens a tab page started through this activity (the message tab's group picker)
     * go on to the page shown.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Tags are tab indices, so only the current page receives the result; while mCurrentTab is
        // -1 none does.
        supportFragmentManager.findFragmentByTag(mCurrentTab.toString())?.onActivityResult(requestCode, resultCode, data)
    }

    private fun showTab(index: Int) {
        // Reselecting the shown tab or passing an out-of-range id does nothing; for example, index
        // 5 falls outside 0..4.
        if (index == mCurrentTab || index !in TAB_PAGES.indices) return
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        fm.findFragmentByTag(mCurrentTab.toString())?.let { transaction.hide(it) }
        val tag = index.toString()
        val page = fm.findFragmentByTag(tag)
        if (page != null) {
            transaction.show(page)
        } else {
            // A page that cannot be created leaves the frame empty, yet its index still becomes
            // current.
            createPage(index)?.let { transaction.add(R.id.mContentFL, it, tag) }
        }
        // commitAllowingStateLoss lets a switch made after onSaveInstanceState go through instead
        // of throwing, though that change may not be restored.
        transaction.commitAllowingStateLoss()
        mCurrentTab = index
        mMainViewModel.saveSelect(index)
    }

    private fun createPage(index: Int): Fragment? {
        // In a guest build, the index equal to MainConstant.Main.TAB_CONTACTS loads the enterprise
        // contacts page instead.
        val name = if (index == MainConstant.Main.TAB_CONTACTS && AppUtils.isGuestVersion) GUEST_CONTACTS_PAGE else TAB_PAGES[index]
        return try {
            // instantiate throws when the class is absent from the build; the catch turns that
            // into a logged null.
            supportFragmentManager.fragmentFactory.instantiate(classLoader, name)
        } catch (e: Exception) {
            LogUtils.e("MainActivity", "tab page missing: $name")
            null
        }
    }

    private fun observeEvents() {
        LiveEventBus.get(OaLoginExpiredEvent::class.java).observe(this) { logoutToLogin() }
        LiveEventBus.get(EventIMLogin::class.java).observe(this) {
            if (it?.action == EventIMLogin.Action.RELOGIN_IM) logoutToLogin()
        }
        LiveEventBus.get(RedPoint::class.java).observe(this) {
            if (it?.showPoint == true) {
                // A badge with no number shows as a plain dot; TAB_WORKBENCH must match the item
                // id added in onInitializeUI.
                binding.mBottomNavigationView.getOrCreateBadge(MainConstant.Main.TAB_WORKBENCH)
            } else {
                binding.mBottomNavigationView.removeBadge(MainConstant.Main.TAB_WORKBENCH)
            }
        }
    }

    /**
     * The OA token expired or the IM server asked for a new login: clear the session and go to the
     * login screen.
     */
    private fun logoutToLogin() {
        // Both events can arrive close together. The flag lets only the first log out, and it is
        // never reset because the activity finishes.
        if (mLoggingOut) return
        mLoggingOut = true
        IMLoginHelper.logout()
        LoginAccountHelper.getHelper().logout()
        // Without a context, ARouter starts the login screen from its application context.
        ARouter.getInstance().build(LoginRouterConfig.PATH_LOGIN_ACTIVITY).navigation()
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        sLaunched = false
    }
}
