/*
 * Shows a friend request passed in the intent under "friend_apply" and lets the user submit it
 * with an edited remark. initData fills the avatar, name and remark from the Data model, wires the
 * buttons and observes the view model's applyFriendDispose result. The dispose button shows a
 * loading dialog and posts the request. A non-null result adds the returned friend through
 * FriendViewModel, opens the user info screen and finishes with RESULT_OK. Tapping the avatar
 * opens the large avatar in an image viewer.
 */
package com.rallerel.oa.contacts.ui

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import coil.load
import com.github.iielse.imageviewer.common.CommonViewerEntrance
import com.rallerel.oa.app_api.AppEntrance
import com.rallerel.oa.base.BaseActivity
import com.rallerel.oa.base.utils.Util
import com.rallerel.oa.contacts.R
import com.rallerel.oa.contacts.databinding.ActivityFriendApplyDisposeBinding
import com.rallerel.oa.contacts.model.Data
import com.rallerel.oa.contacts.util.ContactsSafeLoadHelper
import com.rallerel.oa.contacts.viewmodel.FriendApplyViewModel
import com.rallerel.oa.contacts.viewmodel.FriendViewModel
import com.rallerel.oa.imlib.utils.HttpParamsHelper
import com.rallerel.oa.network.PostHttpParams
import com.rallerel.oa.ui.widget.dialog.LoadingDialog
import java.io.Serializable

class FriendApplyDisposeActivity : BaseActivity<ActivityFriendApplyDisposeBinding>() {

    /**
     * Read lazily from the intent; callers check it is Data before casting it.
     */
    private val friendModel: Serializable? by lazy {
        intent.getSerializableExtra("friend_apply")
    }

    private val viewModel: FriendApplyViewModel by lazy {
        ViewModelProvider(this).get(FriendApplyViewModel::class.java)
    }

    private val friendViewModel: FriendViewModel by lazy {
        ViewModelProvider(this).get(FriendViewModel::class.java)
    }

    private val loadingDialog by lazy {
        LoadingDialog(this)
    }

    override fun onInitializeUI(savedInstanceState: Bundle?) {
        super.onInitializeUI(savedInstanceState)
        setTranslucentStatusBar()
    }

    override fun initListener() {
        super.initListener()
        binding.ivUser.setOnClickListener {
            friendModel?.let {
                if (it is Data) {
                    ContactsSafeLoadHelper.safeLoad {
                        openImage()
                    }
                }
            }
        }
    }

    /**
     * The cast relies on the click listener having checked for Data; a null userId becomes an
     * empty string before the big avatar URL is built.
     */
    private   fun openImage(){
        val data = friendModel as Data
        val bigAvatarUrl = Util.getBigAvatarUrl(data.userId?: "")
        val list = mutableListOf<String>()
        list.add(bigAvatarUrl)
        CommonViewerEntrance.openImageViewer(urls = list, context = this)
    }

    override fun initData() {
        super.initData()

        if (friendModel !is Data) finish()
        ContactsSafeLoadHelper.safeLoad{
            val data = friendModel as Data
            // The default head icon is shown both while loading and when the load fails.
            binding.ivUser.load(Util.getAvatarUrl(data.userId)) {
                placeholder(R.drawable.default_head_icon)
                error(R.drawable.default_head_icon)
            }
            binding.tvUsername.text = data.nickname
            binding.etRemark.setText(data.remark)

            binding.ivBack.setOnClickListener {
                finish()
            }

            binding.buttonDispose.setOnClickListener {
                handleFriendDisposed()
            }

            // The observer is tied to this activity's lifecycle. Every emission dismisses the
            // loading dialog, including null, but only a non-null result navigates away.
            viewModel.applyFriendDispose.observe(this) {

                loadingDialog.dismissLoading()

                it?.let { model ->
                    model.data?.let { friend ->
                        friendViewModel.addFriend(friend)
                    }
                    val bundle = Bundle()
                    bundle.putString("USER_ID", data.userId)
                    AppEntrance.openUserInfoActivity(bundle)
                    setResult(RESULT_OK)
                    finish()
                }
            }
        }
    }

    /**
     * The remark is read from the edit text at click time, so the user's edits replace the
     * prefilled remark.
     */
    private fun handleFriendDisposed() {
        val friendModel = friendModel as Data
        loadingDialog.showLoading()
        val params = PostHttpParams().apply {
            put("userId", friendModel.userId)
            // This screen always sends a state of 2.
            put("state", 2)
            put("remark", binding.etRemark.text?.toString())
            putParams(HttpParamsHelper.getCommonParams())
        }
        viewModel.friendApplyDispose(params)
    }


}
