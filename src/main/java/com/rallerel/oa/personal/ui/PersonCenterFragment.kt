/*
 * Shows the signed-in user's profile summary with links to about, account-security and settings
 * screens, and handles logout. onInitializeUI wires the click handlers once. onResume refreshes
 * the header each time the fragment becomes visible: name and gender come from MMKV, while
 * position, department, avatar and join days come from the login account. On confirmed logout the
 * server request is queued first, then IM and account logout run, the login route opens and the
 * host activity finishes. The join-day count is drawn as one digit image per character.
 */
package com.rallerel.oa.personal.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import coil.load

import com.alibaba.android.arouter.launcher.ARouter
import com.rallerel.oa.R
import com.rallerel.oa.app_api.AppEntrance
import com.rallerel.oa.base.BaseFragment
import com.rallerel.oa.base.utils.AppUtils
import com.rallerel.oa.base.utils.LogUtil
import com.rallerel.oa.base.utils.MMKVUtil
import com.rallerel.oa.base.utils.ScreenUtil
import com.rallerel.oa.base.utils.ServerHostUtil
import com.rallerel.oa.base.utils.Util
import com.rallerel.oa.databinding.FragmentPersonCenterLayoutBinding
import com.rallerel.oa.imlib.helper.IMLoginHelper
import com.rallerel.oa.login.util.LoginAccountHelper
import com.rallerel.oa.network.PostHttpParams
import com.rallerel.oa.personal.widget.AskLogoutDialog
import com.rallerel.oa.ui.widget.dialog.DialogCallback
import com.cyvenor.task.TaskStarter
import com.cyvenor.task.http.HttpCallBackNoResult

class PersonCenterFragment : BaseFragment<FragmentPersonCenterLayoutBinding>() {

    /**
     * Built on first use, which is the first logout, with the application context so it does not
     * hold the fragment.
     */
    private val mTaskStarter: TaskStarter by lazy { TaskStarter(AppUtils.getApplication()) }

    companion object {
        /**
         * Minimum gap in milliseconds between accepted taps on the detail row or the avatar.
         */
        private const val MIN_CLICK_DELAY_TIME:Long = 500
    }

    override fun onInitializeUI(contentView: View, savedInstanceState: Bundle?) {
        super.onInitializeUI(contentView, savedInstanceState)
        binding.aboutUs.setOnClickListener { context?.startActivity(Intent(activity, AboutUsActivity::class.java)) }
        binding.accountSecurity.setOnClickListener { context?.startActivity(Intent(activity, AccountSecurityActivity::class.java)) }
        binding.settings.setOnClickListener { context?.startActivity(Intent(activity, SettingsActivity::class.java)) }
        binding.logout.setOnClickListener { AskLogoutDialog(requireContext(), object:DialogCallback {
            override fun onConfirm() {
                // This runs before the account logout below, so the stored token is still readable
                // when the request parameters are built.
                logout()
                // IM 退出登录
                IMLoginHelper.logout()
                // 退出登录
                LoginAccountHelper.helper.logout()
                ARouter.getInstance()
                        .build("/login/LoginActivity")
                        .navigation()
                activity?.finish()
            }

            override fun onCancel() {

            }
        }).show()}

        // Each view keeps its own timestamp, held by its listener closure. The timestamp moves
        // only on accepted taps, so with taps at 1000, 1400 and 1600 ms the second is dropped (400
        // ≤ 500) and the third opens (600 > 500).
        var detailLastClickTime: Long = 0
        binding.detailLl.setOnClickListener {
            // A value of zero or less turns off throttling and accepts every tap.
            if (MIN_CLICK_DELAY_TIME <= 0) {
                jumpPersonalInfo()
            } else {
                val curClickTime = System.currentTimeMillis()
                if (curClickTime - detailLastClickTime > MIN_CLICK_DELAY_TIME) {
                    jumpPersonalInfo()
                    detailLastClickTime = curClickTime
                } else {
                    LogUtil.e("onClick","点击过快，取消触发")
                }
            }
        }
        var avatarLastClickTime: Long = 0
        binding.userAvatar.setOnClickListener {
            if (MIN_CLICK_DELAY_TIME <= 0) {
                jumpPersonalInfo()
            } else {
                val curClickTime = System.currentTimeMillis()
                if (curClickTime - avatarLastClickTime > MIN_CLICK_DELAY_TIME) {
                    jumpPersonalInfo()
                    avatarLastClickTime = curClickTime
                } else {
                    LogUtil.e("onClick","点击过快，取消触发")
                }
            }
        }

        // Guest builds hide the bottom text row and its divider line.
        binding.bottomTextLl.visibility = if (AppUtils.isGuestVersion()) View.GONE else View.VISIBLE
        binding.lineImage.visibility = if (AppUtils.isGuestVersion()) View.GONE else View.VISIBLE
    }

    /**
     * 进入个人资料
     */
    private fun jumpPersonalInfo() {
        val bundle = Bundle()
        val account = LoginAccountHelper.helper.getLoginInfo()
        // With no login info the uid is null, and a null USER_ID is passed on.
        bundle.putString("USER_ID", account?.uid)
        AppEntrance.openUserInfoActivity(bundle)
    }

    override fun onResume() {
        super.onResume()

        // 上面 个人基本信息
        val account = LoginAccountHelper.helper.getLoginInfo()

        val name = MMKVUtil.getString("username", "")
        val sex = MMKVUtil.getString("gender", "")

        // Gender code "1" shows the male icon and "2" the female icon. Any other value, including
        // the empty default, hides the icon.
        if (TextUtils.equals(sex, "1")) {
            binding.genderIv.visibility = View.VISIBLE
            binding.genderIv.setImageResource(R.drawable.icon_man)
        } else if (TextUtils.equals(sex, "2")) {
            binding.genderIv.visibility = View.VISIBLE
            binding.genderIv.setImageResource(R.drawable.icon_woman)
        } else {
            binding.genderIv.visibility = View.GONE
        }

        binding.userName.text = name

        // 用户信息列表
        val userInfoEntityList = account?.extra
        // Only the first entry is used. When the list is null or empty, the station and department
        // fields keep whatever text they already had.
        if (userInfoEntityList != null && userInfoEntityList.isNotEmpty()) {
            val userInfoEntity = userInfoEntityList[0]

            binding.station.text = userInfoEntity.position

            binding.apartment.text = userInfoEntity.department
        }
        val defaultHead = com.rallerel.oa.R.drawable.default_head_icon
        // The URL is derived from the uid. The default head icon is shown while loading and when
        // the load fails.
        binding.userAvatar.load(Util.getAvatarUrl(account?.uid)) {
            placeholder(defaultHead)
            error(defaultHead)
        }
        // A missing join_days gives an empty string, which leaves the container empty.
        val dayText = account?.join_days ?: ""
        renderNumWithImage(binding.joinDayLl, dayText)
    }

    private fun logout() {

        // 第一步 ：调用退出登录接口

        val params = PostHttpParams()
        // sent with the request: the account logout below clears the stored token before it goes out
        params.put("oatoken", MMKVUtil.getString("oatoken", ""))
        val url = "${ServerHostUtil.getHost()}/api/login/logOut"

        // The callback overrides nothing, so the response does not affect the rest of the logout
        // sequence.
        mTaskStarter.startTask(url, params, object :
            HttpCallBackNoResult() {

        })

    }

    private fun renderNumWithImage(container: LinearLayout, str: String) {
        // Clearing first stops repeated onResume calls from appending duplicate digits.
        container.removeAllViews()
        for (n in str.toCharArray()) {
            // For "123" this adds num_1, num_2 and num_3. A character that is not a decimal digit
            // makes toInt throw.
            val id: Int = getImageId(n.toString().toInt())
            val imageView = ImageView(context)
            // Every digit gets the same fixed 8×18 dp box, and FIT_XY below stretches the drawable
            // to fill it.
            imageView.layoutParams = ViewGroup.LayoutParams(
                ScreenUtil.dip2px(
                    8f
                ), ScreenUtil.dip2px(18f)
            )
            imageView.setImageResource(id)
            imageView.scaleType = ImageView.ScaleType.FIT_XY
            container.addView(imageView)
        }
    }

    /**
     * Digits 0 to 9 map to their drawables, and any other number gives 0.
     */
    private fun getImageId(num: Int): Int {
        return when (num) {
            0 -> R.drawable.num_0
            1 -> R.drawable.num_1
            2 -> R.drawable.num_2
            3 -> R.drawable.num_3
            4 -> R.drawable.num_4
            5 -> R.drawable.num_5
            6 -> R.drawable.num_6
            7 -> R.drawable.num_7
            8 -> R.drawable.num_8
            9 -> R.drawable.num_9
            else -> 0
        }
    }
}
