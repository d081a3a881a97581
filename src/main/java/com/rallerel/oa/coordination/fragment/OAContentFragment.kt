/*
 * Shows a paged list of approval items that OAViewModel loads for this fragment's type and
 * subType. Pull-to-refresh and load-more both go through request, which records the page and mode;
 * each response arrives through the synergyEntity observer and is handled by setApprovalList.
 * Tapping an item opens the detail screen for a result, and long-pressing opens batch processing;
 * both record the position to scroll back to after the next refresh. onResume refreshes unless the
 * detail screen was just left, and an OK result reloads page one and notifies the parent's count
 * model.
 */
package com.rallerel.oa.coordination.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.rallerel.oa.base.BaseFragment
import com.rallerel.oa.base.utils.ActivityUtil
import com.rallerel.oa.base.utils.CollectionUtil
import com.rallerel.oa.coordination.R
import com.rallerel.oa.coordination.adapter.ApprovalAdapter
import com.rallerel.oa.coordination.databinding.FragmentOaContentLayoutBinding
import com.rallerel.oa.coordination.entity.SynergyEntity
import com.rallerel.oa.coordination.listener.NoRepeatItemClickListener
import com.rallerel.oa.coordination.synergy.BatchProcessActivity
import com.rallerel.oa.coordination.synergy.SynergyDetailActivity
import com.rallerel.oa.coordination.viewmodel.OATypeCountViewModel
import com.rallerel.oa.coordination.viewmodel.OAViewModel
import com.rallerel.oa.ui.widget.DefaultHeader
import com.rallerel.oa.ui.widget.dialog.LoadingDialog
import com.scwang.smart.refresh.footer.ClassicsFooter

class OAContentFragment : BaseFragment<FragmentOaContentLayoutBinding>() {


    /**
     * Set before opening the detail screen so the next onResume skips its auto-refresh once,
     * keeping the loaded pages and scroll position.
     */
    var isInterceptRefresh = false
    private val requestCode = 200
    /**
     * Last page requested. request sets it, load-more raises it by one first, and a failed
     * load-more lowers it again.
     */
    private var currentPage = 1
    /**
     * Tells setApprovalList whether the pending response replaces the list or appends to it. There
     * is one flag, so the mode of the latest request is used.
     */
    private var isRefresh = true
    /**
     * Adapter position of the last tapped or long-pressed item, or -1 for none. It is used once,
     * after the next refresh result, then reset.
     */
    var onEnterPosition: Int = -1


    /**
     * Filled from the arguments in initData and sent as filters with every request.
     */
    var type: String = ""
    var subType: String = ""
    /**
     * Lazy, so it is built once, and null if the fragment has no activity at first use.
     */
    private val loadingDialog by lazy {
        activity?.let { LoadingDialog(it) }
    }
    /**
     * Read from the fragment each time: a pager adds this same instance again after removing it,
     * and the model of its earlier stay is cleared by then.
     */
    private val mOAViewModel: OAViewModel
        get() = ViewModelProvider(this).get(OAViewModel::class.java)

    /**
     * Scoped to the parent fragment, so this model is shared with it; null when there is no
     * parent.
     */
    private val mOAReadCountViewModel by lazy {
        parentFragment?.let{ViewModelProvider(it).get(OATypeCountViewModel::class.java)}
    }

    override fun onInitializeUI(contentView: View, savedInstanceState: Bundle?) {
        loadingDialog?.setCanceledOnTouchOutside(false)
        binding.run {
            refreshLayout.run {
                setRefreshHeader(DefaultHeader(context))
                setRefreshFooter(ClassicsFooter(context))
                setOnRefreshListener {
                    // A refresh always restarts at page one and replaces the list.
                    request(1, true)
                }
                setOnLoadMoreListener {
                    // After page 2 has loaded, this asks for page 3; if that fails,
                    // setApprovalList sets the page back to 2.
                    currentPage += 1
                    request(currentPage, false)
                }
            }

            mApprovalAdapter.run {
                setOnItemClickListener(NoRepeatItemClickListener(OnItemClickListener { _, _, position ->
                    activity?.let {
                        isInterceptRefresh = true
                        onEnterPosition = position
                        // The item's id, a_type and nid are passed to the detail screen as extras.
                        val bean = data[position]
                        val intent = Intent(this@OAContentFragment.context, SynergyDetailActivity::class.java)
                        intent.putExtras(Bundle().apply {
                            putString("id", bean.id)
                            putString("a_type", bean.a_type)
                            putString("nid", bean.nid)
                        })
                        ActivityUtil.startActivityForResult(this@OAContentFragment, intent, requestCode)
                    }
                }))
                recycler.run {
                    layoutManager = LinearLayoutManager(context)
                    adapter = mApprovalAdapter
                }

                // Only taps on the tv_agree child view reach the child click listener below.
                addChildClickViewIds(R.id.tv_agree)
                setOnItemChildClickListener { adapter, _, position ->

                    when (val item = adapter.getItem(position)) {
                        is SynergyEntity.SynergyBean.SynergyItemBean -> {
                            // The dialog stays up until dealFinish emits. Items of any other type
                            // are ignored.
                            loadingDialog?.showLoading()
                            mOAViewModel.handleDeal(item.id, item.a_type)
                        }
                    }
                }

                addChildLongClickViewIds(R.id.v_synergy)
                setOnItemChildLongClickListener { adapter, view, position ->
                    // No isInterceptRefresh here: the list reloads on return from batch approval.
                    onEnterPosition = position
                    this@OAContentFragment.context?.let {
                        BatchProcessActivity.startBatchProcessActivity(it)
                    }

                    // Returning true consumes the long press.
                    true
                }
            }

            mOAViewModel.dealFinish.observe(this@OAContentFragment) {
                // The dialog is closed on every outcome, but only a true result reloads page one.
                loadingDialog?.dismissLoading()
                if (it == true) {
                    request(1, true)
                }
            }
        }
    }

    /**
     * Lazy, so the adapter exists when onInitializeUI uses it, even though it is declared later.
     */
    private val mApprovalAdapter by lazy {
        ApprovalAdapter<SynergyEntity.SynergyBean.SynergyItemBean>()
    }

    /**
     * Handles every response, for both refresh and load-more; a null entity counts as a failed
     * load.
     */
    private fun setApprovalList(synergyEntity: SynergyEntity?) {
        loadingDialog?.dismissLoading()
        // A failed load-more gives its page back, so the next load-more asks for it again.
        if (synergyEntity == null && !isRefresh) currentPage -= 1
        // Ends whichever indicator the request started.
        when (isRefresh) {
            true -> binding.refreshLayout.finishRefresh()
            else -> binding.refreshLayout.finishLoadMore()
        }

        when {
            // The empty view shows only when the response has no items and the adapter holds none.
            // A failed load-more over existing rows keeps those rows.
            isInvalid(synergyEntity) && mApprovalAdapter.data.isNullOrEmpty() -> {
                updateEmptyView(true)
                resetPosition()
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
            else -> {
                updateEmptyView(false)
                val bean = synergyEntity?.data?.list
                if (bean != null) {
                    when (isRefresh) {
                        true -> {
                            // A refresh replaces the rows and a load-more appends them.
                            mApprovalAdapter.setList(bean.list)
                        }
                        else -> {
                            bean.list?.let { mApprovalAdapter.addData(it) }
                        }
                    }
                }
                isScrollToPosition()
                // With total_page 3, reaching page 3 shows the no-more-data footer; on page 2,
                // load-more stays enabled.
                if (bean != null && currentPage >= bean.total_page) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
        }
    }

    override fun initData() {
        type = arguments?.getString("type") ?: ""
        subType = arguments?.getString("subType") ?: ""
        mOAViewModel.run {
            // Every response, from both refresh and load-more, goes to setApprovalList.
            synergyEntity.observe(this@OAContentFragment) {
                setApprovalList(it)
            }
        }
    }

    private fun isInvalid(entity: SynergyEntity?): Boolean {
        // The !! accesses run only after the earlier checks have ruled out a null entity, data and
        // list.
        return entity == null || entity.data?.list == null || CollectionUtil.isEmpty(entity.data!!.list!!.list)
    }

    private fun updateEmptyView(isShow: Boolean) {
        // Exactly one of the empty view and the recycler is visible at a time.
        when (isShow) {
            true -> {
                binding.empty.visibility = View.VISIBLE
                binding.recycler.visibility = View.GONE
            }
            else -> {
                binding.empty.visibility = View.GONE
                binding.recycler.visibility = View.VISIBLE
            }
        }
    }

    override fun onResume() {
        super.onResume()
        when (isInterceptRefresh) {
            true -> {
                isInterceptRefresh = false
            }
            else -> {
                // Triggers the refresh listener after 100 ms, so a normal resume reloads page one.
                binding.refreshLayout.autoRefresh(100)
            }
        }
    }

    /**
     * Android calls this before onResume. On return from the detail screen, any reload therefore
     * comes from here, and onResume only clears isInterceptRefresh.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        loadingDialog?.showLoading()
        request(1, true)
        // Posts subType to needSubType on the parent-scoped model, and only when the parent is an
        // OAChannelFragment.
        if(parentFragment is OAChannelFragment)
            mOAReadCountViewModel?.needSubType?.postValue(subType)
    }

    /**
     * Scrolls back only after a refresh, and only if the saved position still exists. For example,
     * position 12 with 20 rows scrolls; with 10 rows it does not. The position is reset either
     * way, so it is used once.
     */
    fun isScrollToPosition() {
        when (isRefresh) {
            true -> {
                if (onEnterPosition == -1) {
                    // 如果页面没有发生跳转，不需要更新。
                } else if (onEnterPosition < mApprovalAdapter.data.size) {
                    mBindingScroll()
                }
            }
            else -> {}
        }
        resetPosition()
    }

    private fun mBindingScroll() {
        binding.recycler.scrollToPosition(onEnterPosition)
    }

    /**
     * Page and mode are stored before the call because setApprovalList reads them when the
     * response arrives.
     */
    fun request(page: Int, refresh: Boolean) {
        currentPage = page
        isRefresh = refresh
        mOAViewModel.getApprovalsByFilter(
            type, subType, currentPage
        )
    }

    private fun resetPosition() {
        onEnterPosition = -1
    }
}
