/*
 * Shows one approval step and turns the user's choice into a ViewModel request. onIntentAction
 * copies the intent extras into lateinit fields, which must happen before onInitializeUI reads
 * them. renderUIbyType then shows the transfer list, the two tracking switches and the
 * pass/read/fail group according to those extras. A throttled send tap is routed by mResultType
 * and the contentType mode, with deal results possibly detouring through an executor picker.
 * Child-screen results go to the ViewModel, whose LiveData drives the toasts, list refreshes and
 * finishing.
 */
package com.rallerel.oa.coordination.synergy

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.rallerel.oa.base.BaseActivity
import com.rallerel.oa.base.utils.ActivityUtil
import com.rallerel.oa.base.utils.LogUtil
import com.rallerel.oa.base.utils.ToastUtil
import com.rallerel.oa.conatcts_api.ContactsEntrance
import com.rallerel.oa.conatcts_api.model.ContactsRequestParams
import com.rallerel.oa.coordination.R
import com.rallerel.oa.coordination.databinding.ActivityProcessNodeBinding
import com.rallerel.oa.coordination.synergy.adapter.ForwardingOaAdapter
import com.rallerel.oa.coordination.synergy.dialog.SynergyPermissionDialog
import com.rallerel.oa.coordination.synergy.model.ForwardingUserBean
import com.rallerel.oa.coordination.synergy.model.detail.NextStepInfo
import com.rallerel.oa.coordination.viewmodel.ProcessNodeViewModel
import java.io.Serializable

class ProcessNodeActivity : BaseActivity<ActivityProcessNodeBinding>() {
    private lateinit var mType: String
    private lateinit var mId: String
    private lateinit var mUids: String
    private lateinit var mRetrievalId: String
    private lateinit var mAType: String
    private lateinit var mNid: String
    private lateinit var isTackState: String
    private lateinit var isTack: String
    private lateinit var isUrgentState: String
    private lateinit var isUrgent: String
    /**
     * Set only when mType is DEAL. While it stays null, onSendClick falls through to the mode
     * branches and submitProcess sends mType instead.
     */
    private var mResultType: String? = null
    private lateinit var viewModel: ProcessNodeViewModel
    /**
     * Candidate executors for the next step. It is empty when the "people" extra is missing, and
     * then a deal submit never opens the executor picker.
     */
    private lateinit var nextStepInfoBeans: java.util.ArrayList<NextStepInfo>

    companion object {
        const val REQUEST_CODE_PEOPLE = 10088
        const val PRESS = "press"
        const val END = "end"
        const val TRANSFER = "transfer"
        const val RETURN = "return"
        const val CLOSE = "close"
        const val WAIT = "wait"
        const val DEAL = "deal"
        const val READ = "read"
        const val RESULT_PASS = "pass"
        const val RESULT_READ = "read"
        const val RESULT_FAIL = "fail"
    }

    /**
     * Filled from the "contentType" extra. The default of -1 matches none of onSendClick's mode
     * branches, so a tap with no result type does nothing.
     */
    private var mMode: Int = -1

    private var mAdapter: ForwardingOaAdapter? = null
    override fun onIntentAction(intent: Intent?, savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this)[ProcessNodeViewModel::class.java]

        // Each read has a fallback ("" or "0" for nid), so every lateinit field is set even when
        // the intent or its extras are null.
        mMode = intent?.extras?.getInt("contentType", -1) ?: -1
        mType = intent?.extras?.getString("type", "")  ?: ""
        mId = intent?.extras?.getString("id", "") ?: ""
        mUids = intent?.extras?.getString("uids", "") ?: ""
        mRetrievalId = intent?.extras?.getString("retrievalid", "") ?: ""
        mAType = intent?.extras?.getString("a_type", "") ?: ""
        mNid = intent?.extras?.getString("nid", "0") ?: "0"
        isTackState = intent?.extras?.getString("is_tack_state", "") ?: ""
        isTack = intent?.extras?.getString("is_tack", "") ?: ""
        isUrgentState = intent?.extras?.getString("is_urgent_state", "") ?: ""
        isUrgent = intent?.extras?.getString("is_urgent", "") ?: ""
        nextStepInfoBeans = intent?.getParcelableArrayListExtra<NextStepInfo>("people") ?: arrayListOf()
    }

    override fun onInitializeUI(savedInstanceState: Bundle?) {
        // Gives the label an initial count. The attachmentList observer below keeps it updated
        // after uploads.
        binding.attachment.text = "附件(${viewModel.getAttachmentList()?.size})"
        binding.titleBar.apply {
            setTitle(viewModel.getTitle(mType))
            setClickListener({ this@ProcessNodeActivity.onBackPressed() })
        }
        renderUIbyType()
        viewModel.submitProcess.observe(this) {
            if (it) {
                ToastUtil.showToastShort(getString(R.string.string_handle_succeed))
                setResult(RESULT_OK)
                finish()
            }
        }
        viewModel.operate.observe(this) { if (it) finish() }
        viewModel.attachmentList.observe(this) { binding.attachment.text = "附件(${it.size})" }
        viewModel.choosePeopleId.observe(this) { onPeopleSelected() }

        binding.commonWords.setOnClickListener { showPickCommonWordDialog() }
        binding.attachment.setOnClickListener { pickAttachment() }
        // Ignore clicks on send that come within one second of the last accepted one
        var lastTime = 0L
        // Example: a tap at 10,000 ms is accepted, one at 10,600 ms is dropped (600 is not over
        // 1000), and one at 11,001 ms is accepted. A gap of exactly 1000 ms is also dropped.
        binding.send.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastTime > 1000L) {
                onSendClick()
                lastTime = currentTimeMillis
            } else {
                LogUtil.e("onClick", "点击过快，取消触发")
            }
        }
    }


    override fun initData() {
        viewModel.requestCommonWords(mId, mAType)
    }

    /**
     * Each block checks its own condition, so one screen can show several sections. For example,
     * DEAL with isTack "1" shows both the follow switch and the result group.
     */
    private fun renderUIbyType() {
        if (TRANSFER == mType) {
            binding.llParentPeople.visibility = View.VISIBLE
            mAdapter = ForwardingOaAdapter()
            mAdapter?.apply {
                val list = java.util.ArrayList<ForwardingUserBean>()
                // The adapter starts with one item built from 0, so it has a row before any
                // contacts come back.
                list.add(ForwardingUserBean(0))
                data = list
            }
            mAdapter?.setOnAddClick {
                // Uses ForwardingOaActivity's request code. The reply arrives in onActivityResult
                // and is passed to the ViewModel, whose avatarList feeds the observer below.
                ContactsEntrance.openSelectContactsActivity(
                    ContactsRequestParams(
                        this, ForwardingOaActivity.FORWARDING_REQUEST_CODE,1)
                )
            }
            binding.recyclerView.apply {
                layoutManager = LinearLayoutManager(this@ProcessNodeActivity, RecyclerView.HORIZONTAL, false)
                adapter = mAdapter
            }
            viewModel.avatarList.observe(this){
                mAdapter?.data = it
                mAdapter?.notifyDataSetChanged()
                // Moves to the last item so the newest entry is in view. With one item this is
                // position 0.
                binding.recyclerView.scrollToPosition(it.size - 1)
            }
        }
        if ("1".equals(isTack, true))
        {
            binding.llZhuizong.visibility= View.VISIBLE
            // Only the exact string "1" starts the switch checked. Any other value, including "",
            // leaves it off.
            binding.swAdvice.isChecked = "1" == isTackState
            binding.swAdvice.setOnClickListener {
                // The click listener runs after the switch has toggled, so isChecked already holds
                // the new state that is sent.
                val trackState =
                    if (binding.swAdvice.isChecked) "1" else "0"
                viewModel.setFlowTack(trackState, mAType, mId)
            }
            viewModel.flowTrack.observe(this) {
                // Resets the switch to whatever the ViewModel reports, so the shown state follows
                // that value rather than the tap.
                binding.swAdvice.isChecked = it
                ToastUtil.showToastShort(
                    if (it) resources.getString(
                        R.string.oa_follow_success
                    ) else resources.getString(
                        R.string.oa_cancel_follow_success
                    )
                )
            }
        }
        //紧急跟踪
        if ("1".equals(isUrgent, true)) {
            binding.llUrgent.visibility = View.VISIBLE
            binding.swUrgent.isChecked = "1" == isUrgentState
            binding.swUrgent.setOnClickListener {
                val tackState = if (binding.swUrgent.isChecked) "1" else "0"
                viewModel.setUrgentTack(tackState, mId)
            }
            viewModel.urgentTrack.observe(this, Observer{
                binding.swUrgent.isChecked = it
            })
        }
        if (DEAL == mType) {
            binding.rgParent.visibility = View.VISIBLE
            // Defaults to pass to match the Agree button checked on the next line, so sending
            // without touching the group approves.
            mResultType = RESULT_PASS
            binding.rbAgree.isChecked = true
            binding.rbRead.setOnClickListener { mResultType = RESULT_READ }
            binding.rbAgree.setOnClickListener { mResultType = RESULT_PASS }
            binding.rbNotAgree.setOnClickListener { mResultType = RESULT_FAIL }
        }
    }

    internal fun onSendClick() {
        // Only DEAL sets mResultType, so this branch runs for DEAL alone. Other types rely on
        // mMode.
        if (RESULT_READ.equals(mResultType, true)
            || RESULT_PASS.equals(mResultType, true)
            || RESULT_FAIL.equals(mResultType, true)
        ) {
            onDealClick()
        } else if (mMode == 1 || mMode == 2) {
            // Example: mMode 1 with mType "end" sends "5". An mType of "transfer" leaves type
            // empty, and the tap sends nothing.
            var type = ""
            if (CLOSE.equals(mType, true)) {
                type = "4"
            } else if (END.equals(mType, true)) {
                type = "5"
            } else if (PRESS.equals(mType, true)) {
                type = "6"
            }
            if (!TextUtils.isEmpty(type)) {
                val opinion = binding.opinions.text.toString().trim()
                viewModel.send(type, mId, opinion)
            }
        } else if (mMode == 0 || mMode == 3) {
            submitProcess()
        }
    }

    private fun onDealClick() {
        // The picker opens only when no executor is chosen yet and candidates exist. Otherwise the
        // step is submitted at once.
        if (TextUtils.isEmpty(viewModel.getChoosePerson()) && nextStepInfoBeans.isNotEmpty()) {
            getManualBranchPeople()
        } else {
            submitProcess()
        }
    }

    private fun onPeopleSelected() {
        // Runs from the choosePeopleId observer after the picker returns. If there is still no
        // choice, a toast asks for an executor and nothing is submitted.
        if (TextUtils.isEmpty(viewModel.getChoosePerson()) && nextStepInfoBeans.isNotEmpty()) {
            ToastUtil.showToastShort("请选择审批执行人")
        } else {
            submitProcess()
        }
    }

    private fun getManualBranchPeople() {
        val intent = Intent()
        intent.setClass(this, SelectExecutorActivity::class.java)
        intent.putParcelableArrayListExtra("people", nextStepInfoBeans)
        ActivityUtil.startActivityForResultSafely(this, intent, REQUEST_CODE_PEOPLE)
    }

    private fun submitProcess() {
        val opinion = binding.opinions.text.toString().trim()
        // Fail needs an opinion. The text is trimmed, so an opinion of only spaces counts as
        // empty.
        if (RESULT_FAIL.equals(mResultType, true) && opinion.isEmpty()) {
            ToastUtil.showToastShort(getString(R.string.string_need_edit_opinions))
            return
        }
        // For non-deal types the type string itself, such as "transfer", is the result sent.
        val resultType = mResultType ?: mType
        viewModel.submitProcess(resultType, mRetrievalId, mNid, mId, opinion, mAType)
    }

    private fun pickAttachment() {
        val bundle = Bundle()
        bundle.putSerializable("imgo.ov.attachmentlist", viewModel.getAttachmentList() as Serializable)
        // Each upload is linked to this approval (approval/updateInfo item=attachment).
        bundle.putString("id", mId)
        bundle.putString("a_type", mAType)
        // The result comes back under REQUEST_CODE_UPLOAD_ATTACHMENT through onActivityResult.
        ARouter.getInstance().build("/coordination/UploadAttachmentActivity")
            .with(bundle)
            .navigation(this, UploadAttachmentActivity.REQUEST_CODE_UPLOAD_ATTACHMENT)
    }

    private fun showPickCommonWordDialog() {
        val dialog = SynergyPermissionDialog(this)
        dialog.setPopItemClickListener { synergPermissionBean -> binding.opinions.setText(synergPermissionBean.name) }
        dialog.show()
        // The words are supplied after show(), taken from what requestCommonWords in initData
        // loaded.
        dialog.setData(viewModel.getCommonWords())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every request code is passed on unfiltered, including REQUEST_CODE_PEOPLE and the
        // forwarding and upload codes.
        viewModel.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra(
            "is_tack_state",
            if (binding.swAdvice.isChecked) "1" else "0"
        )
        intent.putExtra(
            "is_urgent_state",
            if (binding.swUrgent.isChecked) "1" else "0"
        )
        // Result code 0 is RESULT_CANCELED. Both switch states are always included, even when
        // their sections stayed hidden.
        setResult(0, intent)
        super.onBackPressed()
    }
}
