/*
 * Shows one synergy record and lets the user act on it. Intent extras pick the endpoint and
 * request parameters, SynergyMainViewModel loads the record, and the synergyDetail observer fills
 * the header, form items and suggestion list, then shows one bottom action bar chosen by the
 * approval type. Actions open ProcessNodeActivity, forwarding, signing or contact selection, and
 * onActivityResult then finishes the screen, reloads, or hands the result to the form item
 * container. The fields mid, mNid, mAType, mInfoModel and mApprovalType start from the intent and
 * are replaced by each response, so actions use the last loaded values. Until the first response
 * arrives, mInfoModel is null and flag checks against "1" fail.
 */
package com.rallerel.oa.coordination.synergy

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.rallerel.oa.base.utils.ActivityUtil
import com.rallerel.oa.base.utils.MgSafeLoadHelper
import com.rallerel.oa.base.utils.ToastUtil
import com.rallerel.oa.conatcts_api.ContactsEntrance
import com.rallerel.oa.conatcts_api.model.ContactsRequestParams
import com.rallerel.oa.coordination.R
import com.rallerel.oa.coordination.SignatureActivity
import com.rallerel.oa.coordination.constants.OAConstants
import com.rallerel.oa.coordination.databinding.ActivitySynergyDetailBinding
import com.rallerel.oa.coordination.synergy.adapter.SynergyDetailSuggestionAdapter
import com.rallerel.oa.coordination.synergy.component.SynergyItemContainer
import com.rallerel.oa.coordination.synergy.dialog.SynergyPermissionDialog
import com.rallerel.oa.coordination.synergy.dialog.SynergyPostScriptDialog
import com.rallerel.oa.coordination.synergy.model.create.SynergyTemplateItemModel
import com.rallerel.oa.coordination.synergy.model.detail.SynergyDetailDataModel
import com.rallerel.oa.coordination.synergy.model.detail.SynergyDetailInfoModel
import com.rallerel.oa.coordination.synergy.model.detail.SynergyDetailLogModel
import com.rallerel.oa.coordination.synergy.model.detail.SynergyDetailUserModel
import com.rallerel.oa.coordination.view.OnChildClickListener
import com.rallerel.oa.coordination.view.SynergyBottomDealView
import com.rallerel.oa.coordination.view.SynergyBottomForwardPostView
import com.rallerel.oa.coordination.view.SynergyEmptyView
import com.rallerel.oa.coordination.viewmodel.SynergyMainViewModel
import com.rallerel.oa.imlib.db.dao.FriendDao
import com.rallerel.oa.network.PostHttpParams
import com.rallerel.oa.ui.widget.wheel.ConvertUtil
import com.cyvenor.task.http.HttpParams
import com.tencent.bugly.crashreport.CrashReport
import java.util.Date
import com.rallerel.oa.coordinationapi.CoordinationEntrance

/**
 * Detail screen for one record. It reacts to its own clicks, to clicks inside the bottom bar
 * children, and to clicks on adapter child views.
 */
class SynergyDetailActivity : BaseSynergyActivity<ActivitySynergyDetailBinding>(), View.OnClickListener {

    /**
     * Inflated once with no parent and reused on every reload as the adapter header that holds the
     * form item container.
     */
    private val mHeadView by lazy { layoutInflater.inflate(R.layout.layout_synergy_detail_container, null) }
    /**
     * Six bottom bars follow. showBottomViews toggles them, and the nullable casts make listener
     * setup skip any bar the layout lacks.
     */
    private val processNotify by lazy { view(R.id.process_notify) as SynergyBottomDealView? }
    private val processTodo by lazy { view(R.id.process_todo) as SynergyBottomDealView? }
    private val processDoneRetrieval by lazy { view(R.id.process_done_retrieval) as SynergyBottomForwardPostView? }
    private val processSendToDo by lazy { view(R.id.process_send_todo) as SynergyBottomForwardPostView? }
    private val processToSend by lazy { view(R.id.process_to_send) as SynergyBottomForwardPostView? }
    private val processDoneFinish by lazy { view(R.id.process_done_finish) as SynergyBottomForwardPostView? }
    /**
     * Scoped to this activity through ViewModelProvider, so every observer and request below
     * shares one instance.
     */
    private val mViewModel: SynergyMainViewModel by lazy { ViewModelProvider(this).get(SynergyMainViewModel::class.java) }

    /**
     * Sent as "ptype" for content types 0 and 3, falling back to "0" when the extra is missing.
     */
    private val pType by lazy { intent?.getStringExtra("ptype") }
    /**
     * Drives the title, the URL and the request parameters. getIntExtra falls back to 0, which
     * takes the approval path.
     */
    private val contentType by lazy { intent?.getIntExtra("contentType", 0) }
    /**
     * True when the "frompush" extra equals "0", ignoring case. The message endpoint is then used
     * and the response id replaces mid.
     */
    private val mIsMessage by lazy { "0".equals(intent?.getStringExtra("frompush"), true) }
    /**
     * Read from the intent first, then overwritten by each response's a_type.
     */
    private var mAType: String? = null
    private var mid: String? = null
    private var mNid: String? = null
    /**
     * The last loaded info, or null before any response. Action handlers compare its string flags
     * with "1", so null blocks those actions.
     */
    private var mInfoModel: SynergyDetailInfoModel? = null
    /**
     * Parsed from info.approval_type. It chooses the bottom bar, and the values 4 and 6 change
     * back-button handling.
     */
    private var mApprovalType: Int? = null

    /**
     * Seeded from the response, then replaced by the states that ProcessNodeActivity returns when
     * it does not finish with RESULT_OK. Both are passed on the next launch.
     */
    private var isFollow: String? = null
    private var isUrgent: String? = null
    /**
     * collectionState is the confirmed state. currentCollectionState holds the requested state
     * until dealCollect reports code 0.
     */
    private var collectionState: String? = null
    private var currentCollectionState: String? = null
    /**
     * Key 0 holds the notify_log users and key 1 the details_log users. The "look" rows read them
     * to open the full list.
     */
    private var mUserMap: HashMap<Int, ArrayList<SynergyDetailUserModel>> = HashMap()
    /**
     * Flattened rows for the adapter: a type 0 notify summary, a type 1 log summary, then, for
     * each log, a type 2 header followed by its entries.
     */
    private val suggestions = ArrayList<SynergyDetailUserModel>()
    private val mAdapter = SynergyDetailSuggestionAdapter()
    private val tvAttachmentNum by lazy { view(R.id.tv_attachment_num) as TextView? }
    /**
     * Each dialog is created lazily once and reused, so its listener is reset every time it is
     * shown.
     */
    private val bottomSortDialog by lazy { SynergyPermissionDialog(this@SynergyDetailActivity) }
    private val postScriptDialog by lazy { SynergyPostScriptDialog(this@SynergyDetailActivity) }
    private val mEmptyView by lazy { view(R.id.empty_view) as SynergyEmptyView? }
    private val synergyLayoutHead by lazy { view(R.id.layout_synergy_head) as View? }

    /**
     * Sets the title bar and attaches the shared adapter to the list with a vertical layout.
     */
    override fun onInitializeUI(savedInstanceState: Bundle?) {
        super.onInitializeUI(savedInstanceState)
        binding.layoutTitle.tvTitle.text = getString(R.string.process_detail)
        binding.layoutTitle.ivRight.setImageResource(R.mipmap.icon_process)
        binding.layoutTitle.ivRight.visibility = View.VISIBLE

        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(this@SynergyDetailActivity)
        recyclerView.adapter = mAdapter
    }

    /**
     * Reads the ids from the intent, clears the unread count for the synergy message type, then
     * runs title, observer setup and the first request inside safeLoad. Observers are registered
     * before the request is sent.
     */
    override fun initData() {
        super.initData()
        mid = intent?.getStringExtra("id")
        mTmpApprovalId = mid
        mAType = intent?.getStringExtra("a_type")
        mNid = intent?.getStringExtra("nid")

        FriendDao.getInstance().clearMsgNum(FriendDao.XT_MESSAGE_TYPE)

        MgSafeLoadHelper.safeLoad {
            initTitle()
            handleObservers()
            loadingDialog.showLoading()
            getApprovalInfo()
        }
    }

    override fun initListener() {
        super.initListener()
        // Registers which child view ids the adapter reports to the child-click listener below.
        // Views left off this list do not reach onSuggestionItemChildClick.
        mAdapter.addChildClickViewIds(R.id.layout_look, R.id.iv_user, R.id.tv_user)

        mAdapter.setOnItemChildClickListener { _, view, position ->
            MgSafeLoadHelper.safeLoad {
                onSuggestionItemChildClick(view, position)
            }
        }

        (view(R.id.iv_login_back) as View?)?.setOnClickListener(this)
        (view(R.id.edit_postscript) as View?)?.setOnClickListener(this)
        (view(R.id.layout_attachment) as View?)?.setOnClickListener(this)

        // To-do bar: the main button opens ProcessNodeActivity as "deal", and the more icon opens
        // the permission dialog.
        processTodo?.setOnChildClickListener(object : OnChildClickListener {
            override fun onChildClick(v: View) {
                when (v.id) {
                    R.id.bt_text -> {
                        processSynergy("deal")
                    }
                    R.id.iv_more -> {
                        onBottomChildClick(v)
                    }
                }
            }
        })

        // Notify bar: only the main button is handled, as "known".
        processNotify?.setOnChildClickListener(object : OnChildClickListener {
            override fun onChildClick(v: View) {
                when (v.id) {
                    R.id.bt_text -> {
                        processSynergy("known")
                    }
                }
            }
        })

        // Retrieval bar: send proceeds only while the loaded info allows retrieval, otherwise it
        // shows a toast. Other children go to forward or more.
        processDoneRetrieval?.setOnChildClickListener(object : OnChildClickListener {
            override fun onChildClick(v: View) {
                if (v.id == R.id.tv_send) {
                    if ("1" == mInfoModel?.is_retrieval) {
                        processSynergy("retrieval")
                    } else {
                        ToastUtil.showToastShort(getString(R.string.synergy_no_retrieval))
                    }
                } else {
                    onBottomChildClick(v)
                }
            }
        })

        // Sent bar that is still pending: send asks the view model to remind the handler, and
        // other children go to forward or more.
        processSendToDo?.setOnChildClickListener(object : OnChildClickListener {
            override fun onChildClick(v: View) {
                if (v.id == R.id.tv_send) {
                    mViewModel.reminderToDeal(mid)
                } else {
                    onBottomChildClick(v)
                }
            }
        })

        // Outbox bar: required items must pass before the attachments are handed to the base class
        // and submit runs. The second argument is true when mMoreDepartmentId is empty.
        processToSend?.setOnChildClickListener(object : OnChildClickListener {
            override fun onChildClick(v: View) {
                if (v.id == R.id.tv_send) {
                    if (!checkItemRequired()) {
                        return
                    }
                    handleAttachmentList(mAttachmentList)
                    submit(false, TextUtils.isEmpty(mMoreDepartmentId))
                }
            }
        })

        processDoneFinish?.setOnChildClickListener(object : OnChildClickListener {
            override fun onChildClick(v: View) {
                onBottomChildClick(v)
            }
        })

        // The empty view doubles as a retry button that shows loading and repeats the detail
        // request.
        mEmptyView?.onEmptyViewClick {
            loadingDialog.showLoading()
            getApprovalInfo()
        }
    }

    /**
     * contentType 1, 2 and 4 each get their own title. Types 0 and 3, and any other value, use the
     * generic detail title.
     */
    private fun initTitle() {
        val view = view(R.id.tv_title) as TextView?
        when (contentType) {
            1 -> {
                view?.text = getString(R.string.synergy_opposite_manage)
            }
            2 -> {
                view?.text = getString(R.string.synergy_contract_detail)
            }
            4 -> {
                view?.text = getString(R.string.synergy_actor_detail)
            }
            else -> {
                view?.text = getString(R.string.synergy_detail)
            }
        }
    }

    /**
     * Maps the approval type to one bar: 1 shows to-do; 2 shows retrieval or finish by
     * is_retrieval; 3 shows finish or pending-send by is_finish; 4 and 6 show outbox; 5 shows
     * notify. For example, type 3 with is_finish "0" shows process_send_todo. Any other value, or
     * null, leaves the bars as they were.
     */
    private fun initBottomButton() {
        when (mApprovalType) {
            1 -> {
                showBottomViews(arrayOf(R.id.process_todo))
            }
            2 -> {
                if ("1" == mInfoModel?.is_retrieval) {
                    showBottomViews(arrayOf(R.id.process_done_retrieval))
                } else {
                    showBottomViews(arrayOf(R.id.process_done_finish))
                }
            }
            3 -> {
                if ("1" == mInfoModel?.is_finish) {
                    showBottomViews(arrayOf(R.id.process_done_finish))
                } else {
                    showBottomViews(arrayOf(R.id.process_send_todo))
                }
            }
            4, 6 -> {
                showBottomViews(arrayOf(R.id.process_to_send))
            }
            5 -> {
                showBottomViews(arrayOf(R.id.process_notify))
            }
        }
    }

    // Hides every bottom action bar, then shows only the requested ones.
    private fun showBottomViews(showIds: Array<Int>? = null) {
        // Must list every bar id. A bar missing here would stay visible next to the requested one.
        // A null showIds leaves all bars hidden.
        val integers = arrayOf(
                R.id.process_todo,
                R.id.process_done_retrieval,
                R.id.process_send_todo,
                R.id.process_to_send,
                R.id.process_notify,
                R.id.process_done_finish
        )

        integers.forEach {
            gone(it)
        }
        showIds?.forEach {
            visible(it)
        }
    }

    /**
     * Fire-and-forget. The result comes back through the synergyDetail observer, which also
     * dismisses the loading dialog.
     */
    private fun getApprovalInfo() {
        mViewModel.getApprovalInfo(getUrl(), getHttpParams())
    }

    /**
     * Always posts id. Types 0 and 3 add ptype, nid and a_type, with "0" for a missing ptype or
     * a_type. Type 1 adds type=1 and type 4 adds type=2. For example, contentType 4 posts id plus
     * type=2 to the opposite endpoint, while type 2 posts only id.
     */
    private fun getHttpParams(): HttpParams {
        val params = PostHttpParams().apply {
            put("id", mid)
            if (contentType == 0 || contentType == 3) {
                put("ptype", if (pType == null) "0" else pType)
                put("nid", mNid)
                put("a_type", if (mAType == null) "0" else mAType)
            } else if (contentType == 1) {
                put("type", 1)
            } else if (contentType == 4) {
                put("type", 2)
            }
        }
        return params
    }

    /**
     * Types 0 and 3 use the message or approval endpoint depending on the push flag. Types 1 and 4
     * share the opposite endpoint, type 2 uses the contract endpoint, and anything else falls back
     * to approval.
     */
    private fun getUrl(): String {
        return when (contentType) {
            0, 3 -> {
                if (mIsMessage) OAConstants.messageInfo else OAConstants.approvalInfo
            }
            4, 1 -> {
                OAConstants.oppositeInfo
            }
            2 -> {
                OAConstants.contractInfo
            }
            else -> {
                OAConstants.approvalInfo
            }
        }
    }

    /**
     * Every detail response rebuilds the screen. setSynergyDetailInfo must run first because it
     * sets mApprovalType and mInfoModel, which the bottom bar and actions read. Any exception
     * while binding is printed and reported to Bugly, not rethrown.
     */
    override fun handleObservers() {
        super.handleObservers()
        val synergyDetail = mViewModel.synergyDetail
        synergyDetail.observe(this, {
            val data = it?.data
            if (data != null) {
                try {
                    setSynergyDetailInfo(data)
                    // Cleared so that a reload without notify or detail logs does not keep the
                    // previous users behind the "look" rows.
                    mUserMap.clear()
                    // Must come before the other two row builders because it clears suggestions.
                    // The two that follow only append.
                    handleUserData(data.notify_log)
                    handleLogData(data.details_log?.user_info)
                    handleSuggestionData(data.log)
                    mAdapter.setList(suggestions)
                } catch (e: Exception) {
                    e.printStackTrace()
                    CrashReport.postCatchedException(e)
                }
            }
            // The empty state depends only on whether data exists, so a binding exception still
            // shows the content views.
            if (it?.data == null) {
                showEmptyView()
            } else {
                hideEmptyView()
            }
        })

        // On code 0 the requested state becomes confirmed and is written back into mInfoModel,
        // which showSortDialog reads next time. Any other result changes nothing and shows no
        // toast.
        mViewModel.dealCollect.observe(this, Observer {
            if (it != null && it.code == 0) {
                collectionState = currentCollectionState
                mInfoModel?.is_collect_state = collectionState
                if (TextUtils.equals(collectionState, "1")) {
                    ToastUtil.showToastShort(getString(R.string.oa_collect_success))
                } else {
                    ToastUtil.showToastShort(getString(R.string.oa_cancel_collect_success))
                }
            }
        })

        // Any postscript update result, whatever its content, triggers a full reload of the
        // detail.
        mViewModel.updatePostscript.observe(this, {
            getApprovalInfo()
        })
    }

    /**
     * Both empty-state helpers also dismiss the loading dialog, so every response ends the
     * spinner.
     */
    private fun showEmptyView() {
        mEmptyView?.showEmptyView(true)
        binding.ivType.visibility = View.GONE
        synergyLayoutHead?.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
        loadingDialog.dismissLoading()
    }

    private fun hideEmptyView() {
        mEmptyView?.showEmptyView(false)
        binding.ivType.visibility = View.VISIBLE
        synergyLayoutHead?.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.VISIBLE
        loadingDialog.dismissLoading()
    }

    /**
     * Copies the info into the fields shared with the base class and rebuilds the views. For push
     * entries, mid is replaced by the response id, or "" when that id is null. approval_type is
     * parsed only when it is non-empty and digits only, so "12" becomes 12 while "-1" leaves the
     * previous value in place.
     */
    private fun setSynergyDetailInfo(model: SynergyDetailDataModel?) {
        model?.let {
            val info = it.info
            if (info != null) {
                if (mIsMessage) {
                    mid = info.id ?: ""
                    mTmpApprovalId = mid
                    mAType = info.a_type
                }
                mApprovalId = info.id ?: ""
                mInfoModel = info
                mNid = info.nid
                mAType = info.a_type
                mTemplateId = info.template_id
                mTitle = info.title
                mFlowPathUrl = info.flow_path_url
                if (!TextUtils.isEmpty(info.approval_type) && TextUtils.isDigitsOnly(info.approval_type)) {
                    mApprovalType = if (info.approval_type == null) 0 else Integer.parseInt(info.approval_type!!)
                }
                // The base list is refilled, not replaced. When the base list is null, no
                // attachments are stored and the attachment screen reports none.
                mAttachmentList?.clear()
                val attachmentList = info.attachment_list
                attachmentList?.let { itList ->
                    mAttachmentList?.addAll(itList)
                }
                isFollow = info.is_tack_state
                isUrgent = info.is_urgent_state

                handleHeadInfo(info)
                // Runs after mApprovalType and mInfoModel are set, because the bar choice reads
                // both.
                initBottomButton()
                handleApprovalStatus(info)
                handlePostScript(info)

                val item = info.item
                // Form items are rebuilt only when the nested item list exists. Otherwise the
                // previous items stay in place.
                item?.let { itItem ->
                    val ite = itItem.item
                    ite?.let { itIte ->
                        mSynergyItems = itIte.toMutableList()
                        createItems(itIte)
                    }
                }
            }
        }
    }

    /**
     * The attachment count falls back to 0. create_time is read as seconds and multiplied by 1000,
     * so "90" becomes 90000 ms, and an empty value shows time 0. A non-numeric value throws, and
     * the observer's catch handles it.
     */
    private fun handleHeadInfo(info: SynergyDetailInfoModel) {
        if (tvAttachmentNum != null) {
            val attachmentCount = info.attachment_list?.size ?: 0
            tvAttachmentNum?.text = getString(R.string.synergy_attachment, attachmentCount.toString())
        }

        val layoutSynergyHead = binding.layoutSynergyHead

        layoutSynergyHead.tvTitle.text = info.title
        val createTime = info.create_time
        // create_time is in seconds
        val sTime: Long = if (TextUtils.isEmpty(createTime)) 0L else (createTime!!.toLong() * 1000)
        val time = ConvertUtil.dateToStringYMDHm(Date(sTime))
        layoutSynergyHead.tvTime.text = time
        layoutSynergyHead.tvId.text = "ID:" + info.id
    }

    /**
     * A badge appears only for finished records: state "1" shows the access image, state "-7"
     * shows the end image, and any other state hides it.
     */
    private fun handleApprovalStatus(model: SynergyDetailInfoModel) {
        if ("1" == model.is_finish) {
            if ("1" == model.state) {
                binding.ivType.visibility = View.VISIBLE
                binding.ivType.setImageResource(R.mipmap.approval_access)
            } else if ("-7" == model.state) {
                binding.ivType.visibility = View.VISIBLE
                binding.ivType.setImageResource(R.mipmap.approval_end)
            } else {
                binding.ivType.visibility = View.GONE
            }
        } else {
            binding.ivType.visibility = View.GONE
        }
    }

    /**
     * The edit row shows only when is_new_note is "1". showPostscriptDialog checks the same flag
     * before it opens.
     */
    private fun handlePostScript(model: SynergyDetailInfoModel) {
        val layoutPostscript = binding.layoutBottom.layoutPostscript
        if ("1" == model.is_new_note) {
            layoutPostscript.postscriptLine.visibility = View.VISIBLE
            layoutPostscript.editPostscript.visibility = View.VISIBLE
            layoutPostscript.tvPostscript.text = getString(R.string.synergy_edit_postscript)
        } else {
            layoutPostscript.postscriptLine.visibility = View.GONE
            layoutPostscript.editPostscript.visibility = View.GONE
        }
    }

    /**
     * Empties the container before rebuilding so reloads do not duplicate fields, and marks the
     * build as detail mode with the current nid. The header is removed while it still has a parent
     * and then added again, so repeated loads leave one header.
     */
    private fun createItems(items: List<SynergyTemplateItemModel>) {
        if (mHeadView != null) {
            mSynergyItemContainer = mHeadView!!.findViewById<SynergyItemContainer>(R.id.container)
        }
        if (mSynergyItemContainer != null) {
            if (mSynergyItemContainer!!.childCount > 0) {
                mSynergyItemContainer!!.removeAllViews()
            }
            val intent = Intent()
            intent.putExtra("is_detail", true)
            intent.putExtra("nid", mNid)
            mSynergyItemContainer!!.createItems(items.toMutableList(), intent)
        }
        if (mHeadView!!.parent != null) {
            mAdapter.removeHeaderView(mHeadView)
        }
        if (mHeadView != null) {
            mAdapter.addHeaderView(mHeadView!!)
        }
    }

    /**
     * Starts the row list, then joins the names with ";" and trims the last separator. For
     * example, users A and B become "A;B" in one type 0 row. A null or empty list adds no row.
     */
    private fun handleUserData(users: ArrayList<SynergyDetailUserModel>?) {
        suggestions.clear()

        if (users.isNullOrEmpty()) {
            return
        }

        var namesGroup = ""

        users.forEach {
            namesGroup = "$namesGroup${it.name};"
        }

        mUserMap[0] = users

        if (!TextUtils.isEmpty(namesGroup)) namesGroup = namesGroup.substring(0, namesGroup.length - 1)

        val model = SynergyDetailUserModel().apply {
            type = 0
            content = namesGroup
        }
        suggestions.add(model)
    }

    /**
     * Adds one type 1 row whose text carries the user count. For example, three users format
     * synergy_suggest_logs with 3. A null or empty list adds nothing.
     */
    private fun handleLogData(users: ArrayList<SynergyDetailUserModel>?) {
        if (users.isNullOrEmpty()) {
            return
        }

        mUserMap[1] = users

        val model = SynergyDetailUserModel().apply {
            type = 1
            content = resources.getString(R.string.synergy_suggest_logs, users.size)
        }
        suggestions.add(model)
    }

    /**
     * Each log adds a type 2 header row with its name and an entry count, or "" when it has no
     * entries, followed by its entries as given. For example, a log with two entries adds three
     * rows.
     */
    private fun handleSuggestionData(log: List<SynergyDetailLogModel>?) {
        log?.forEach {
            val model = SynergyDetailUserModel().apply {
                type = 2
                name = it.name
                val itList = it.list
                content = if ((itList?.size ?: 0) <= 0) "" else getString(R.string.synergy_suggest_records, itList?.size ?: 0)
            }
            suggestions.add(model)
            suggestions.addAll(it.list ?: ArrayList())
        }
    }

    /**
     * Back goes through onBackPressed so the outbox check applies. The attachment row refuses an
     * empty list and otherwise passes the list to the attachment screen through ARouter.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_login_back -> {
                onBackPressed()
            }
            R.id.edit_postscript -> {
                MgSafeLoadHelper.safeLoad {
                    showPostscriptDialog()
                }
            }
            R.id.layout_attachment -> {
                if (mAttachmentList.isNullOrEmpty()) {
                    ToastUtil.showToastShort(R.string.synergy_no_attachment)
                    return
                }
                ARouter.getInstance().build("/app/AttachmentListActivity")
                        .with(Bundle().apply {
                            putSerializable("imgo.ov.attachmentlist", mAttachmentList)
                        })
                        .navigation()
            }
        }
    }

    /**
     * Adding a signer needs is_add "1". The chosen contacts come back under SELECT_PEOPLE.
     */
    private fun selectPeople() {
        if ("1" == mInfoModel?.is_add) {
            ContactsRequestParams(this, SELECT_PEOPLE, 1).apply {
                ContactsEntrance.openSelectContactsActivity(this)
            }
        } else {
            ToastUtil.showToastShort(getString(R.string.synergy_not_add_sign))
        }
    }


    /**
     * Shared by several bars: forward runs inside safeLoad, and more opens the permission dialog.
     */
    private fun onBottomChildClick(v: View) {
        when (v.id) {
            R.id.tv_forward -> {
                MgSafeLoadHelper.safeLoad {
                    toSynergyForwardActivity()
                }
            }
            R.id.iv_more -> {
                showSortDialog()
            }
        }
    }

    /**
     * close, end, wait and transfer skip the required-item check, while the other types, such as
     * deal, known, retrieval and read, must pass it. Nothing opens while mInfoModel is null.
     * Tracking extras go only with deal, retrievalid only with retrieval, and people only when
     * manual branching is on and next_step_info is non-empty.
     */
    private fun processSynergy(type: String) {
        try {
            val isPostDeal = "close".equals(type, true)
                    || "end".equals(type, true) || "wait".equals(type, true)
                    || "transfer".equals(type, true)
            if (!isPostDeal) {
                if (!checkItemRequired()) {
                    return
                }
            }
            if (mInfoModel != null) {
                val intent = Intent()
                intent.putExtra("type", type)
                intent.putExtra("id", mid)
                intent.putExtra("nid", mNid)
                if ("deal".equals(type, true)) {
                    intent.putExtra("is_tack_state", isFollow)
                    intent.putExtra("is_tack", mInfoModel!!.is_tack)
                }
                intent.putExtra("is_urgent", mInfoModel!!.is_urgent)
                intent.putExtra("is_urgent_state", isUrgent)
                intent.putExtra("a_type", mAType)
                if (type == "retrieval") {
                    intent.putExtra("retrievalid", mInfoModel!!.retrieval_lid)
                }
                intent.putExtra("contentType", contentType)

                if ("1" == mInfoModel!!.is_manual_branch) {
                    val nextStepInfo = mInfoModel!!.next_step_info
                    if ((nextStepInfo?.size ?: 0) > 0) {
                        intent.putParcelableArrayListExtra("people", mInfoModel!!.next_step_info)
                    }
                }
                intent.setClass(this@SynergyDetailActivity, ProcessNodeActivity::class.java)
                // The result returns under ALL_PROCESS_CODE, where RESULT_OK finishes this screen
                // too.
                ActivityUtil.startActivityForResultSafely(this@SynergyDetailActivity, intent, ALL_PROCESS_CODE)
            }

        } catch (e: Exception) {
            e.printStackTrace()
            CrashReport.postCatchedException(e)
        }
    }

    /**
     * Forwarding needs is_relay "1" and valid required items. Its result shares ALL_PROCESS_CODE
     * with processing.
     */
    private fun toSynergyForwardActivity() {
        if ("1" != mInfoModel?.is_relay) {
            ToastUtil.showToastShort(getString(R.string.synergy_no_can_forward))
            return
        }
        if (!checkItemRequired()) {
            return
        }
        val tmpBundle = Bundle().apply {
            putString("a_type", mAType)
            putString("id", mid)
        }
        CoordinationEntrance.openForwardingOaActivity(this@SynergyDetailActivity, tmpBundle, ALL_PROCESS_CODE)
    }

    /**
     * Shows nothing when the helper returns no permissions. The collection state is re-read from
     * the model before showing, so the type 7 toggle starts from the last confirmed value. Types 2
     * to 6 map to process actions, 8 to 14 open signing with that type, and 15 adds signers.
     */
    private fun showSortDialog() {
        val permissionBean = SynergyDetailHelper.getPermissionBean(mInfoModel)
        if (permissionBean == null || permissionBean.isEmpty()) {
            return
        }

        collectionState = mInfoModel?.is_collect_state
        bottomSortDialog.apply {
            setPopItemClickListener { bean ->
                when (bean.type) {
                    2 -> {
                        processSynergy("end")
                    }
                    3 -> {
                        processSynergy("transfer")
                    }
                    4 -> {
                        processSynergy("read")
                    }
                    5 -> {
                        processSynergy("close")
                    }
                    6 -> {
                        processSynergy("wait")
                    }
                    7 -> {
                        // Requests the opposite of the confirmed state: "1" asks for "0", and
                        // anything else, including null, asks for "1".
                        dealCollection(if (TextUtils.equals(collectionState, "1")) "0" else "1")
                    }
                    8, 9, 10, 11, 12, 13, 14 -> {
                        gotoElectronic(bean.type)
                    }
                    15 -> {
                        selectPeople()
                    }
                }
            }
            show()
            // The listener is set before show and the data after it, each time the dialog opens.
            setData(permissionBean)
        }
    }

    /**
     * Stores the requested state as pending. The dealCollect observer commits it only on success.
     */
    private fun dealCollection(newCollectState: String) {
        val option = if ("1" == newCollectState) "collect" else "cancel_collect"
        currentCollectionState = newCollectState
        mViewModel.dealCollection(mid, option)
    }

    /**
     * The permission type is passed on as contentType, so the signing screen receives a value from
     * 8 to 14. A successful result reloads the detail.
     */
    private fun gotoElectronic(type: Int) {
        val intent = Intent(this@SynergyDetailActivity, SignatureActivity::class.java)
        intent.putExtra("uid", mid)
        intent.putExtra("contentType", type)
        ActivityUtil.startActivityForResultSafely(this@SynergyDetailActivity, intent, ELECTRONIC_SIGN_CODE)
    }

    /**
     * The clicked row is taken from the adapter data at the given position. Type 0 rows open the
     * notify users, and all other rows open the log users from mUserMap. The user views open the
     * profile by uid, or "" when uid is null.
     */
    fun onSuggestionItemChildClick(view: View?, position: Int) {
        val model = mAdapter.data[position] as SynergyDetailUserModel
        when (view?.id) {
            R.id.layout_look -> {
                val intent = Intent()
                intent.putExtra("title", if (model.type == 0) getString(R.string.synergy_suggest_user) else getString(R.string.synergy_suggest_log))
                intent.putParcelableArrayListExtra("listbean", if (model.type == 0) mUserMap[0] else mUserMap[1])
                intent.setClass(this@SynergyDetailActivity, OperationLogbookActivity::class.java)
                ActivityUtil.startActivitySafely(this@SynergyDetailActivity, intent)
            }
            R.id.iv_user,
            R.id.tv_user -> {
                ARouter.getInstance().build(PATH_USER_INFO_ACTIVITY)
                        .with(Bundle().apply {
                            putString(USER_INFO_USER_ID, model.uid ?: "")
                        }).navigation()
            }
        }
    }

    /**
     * Does nothing unless editing is allowed. On confirm, the dialog text is updated and sent to
     * the view model, whose result triggers a reload.
     */
    private fun showPostscriptDialog() {
        if ("1" != mInfoModel?.is_new_note) return

        postScriptDialog.apply {
            setTypeEnum(SynergyPostScriptDialog.TypeEnum.EDIT)
            setItemClickListener {
                setContent(it)
                mViewModel.updatePostscriptInfo(it, mid, mAType)
            }
            show()
        }
    }

    /**
     * RESULT_OK from processing or forwarding passes OK up and closes this screen. Otherwise any
     * returned data replaces the follow and urgent states, becoming null when those extras are
     * absent. Signing reloads only on success, and contact selection passes data whatever the
     * result code. Failures are reported and do not crash.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            when (requestCode) {
                ALL_PROCESS_CODE -> {
                    if (resultCode == Activity.RESULT_OK) {
                        setResult(Activity.RESULT_OK)
                        finish()
                    } else if (data != null) {
                        isFollow = data.getStringExtra("is_tack_state")
                        isUrgent = data.getStringExtra("is_urgent_state")
                    }
                }
                ELECTRONIC_SIGN_CODE -> {
                    if (resultCode == Activity.RESULT_OK) {
                        loadingDialog.showLoading()
                        getApprovalInfo()
                    }
                }
                SELECT_PEOPLE -> {
                    mViewModel.dealAddSignature(data, mid, mAType)
                }
                else -> {
                    // Any other request code belongs to the form item container, so its codes must
                    // avoid 1, 2 and 3.
                    mSynergyItemContainer?.onActivityResult(requestCode, resultCode, data)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReport.postCatchedException(e)
        }
    }

    /**
     * Outbox types 4 and 6 show the base class's outbox dialog instead of closing. A null type
     * closes normally.
     */
    override fun onBackPressed() {
        if (mApprovalType == 4 || mApprovalType == 6) {
            showOutboxDialog()
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        const val ALL_PROCESS_CODE = 1
        const val ELECTRONIC_SIGN_CODE = 2
        const val SELECT_PEOPLE = 3
        const val PATH_USER_INFO_ACTIVITY = "/app/UserInfoActivity"
        const val USER_INFO_USER_ID = "USER_ID"

        /**
         * Copies the whole bundle into the intent. The screen reads id, nid, a_type, ptype,
         * contentType and frompush from it.
         */
        fun startSynergyDetailActivity(context: Context, bundle: Bundle) {
            val starter = Intent(context, SynergyDetailActivity::class.java).apply {
                putExtras(bundle)
            }
            ActivityUtil.startActivitySafely(context, starter)
        }
    }
}
