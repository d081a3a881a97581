/*
 * Shows the contacts currently selected in SelectContactViewModel and lets the user remove them.
 * initData fetches the view model scoped to the host activity, so the list reflects the selection
 * shared through that activity, and every selectedLiveData change refreshes the adapter. Tapping
 * an item's delete icon sends that contact to onContactSelectChange, and any resulting LiveData
 * change redraws the list. The back arrow, the confirm button and the system back key all simply
 * remove this fragment.
 */
package com.rallerel.oa.contacts.ui.select

import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.rallerel.oa.base.BaseFragment
import com.rallerel.oa.base.entity.BaseContacts
import com.rallerel.oa.base.utils.getString
import com.rallerel.oa.contacts.R
import com.rallerel.oa.contacts.adapter.SelectedListAdapter
import com.rallerel.oa.contacts.databinding.FragmentContactsSelectedListBinding
import com.rallerel.oa.contacts.viewmodel.select.SelectContactViewModel

/**
 * 已选列表
 */
class SelectedListFragment : BaseFragment<FragmentContactsSelectedListBinding>(),
    OnItemChildClickListener {

    private var mViewModel: SelectContactViewModel? = null
    /**
     * Built once, on first access in initData.
     */
    private val mAdapter: SelectedListAdapter by lazy {
        SelectedListAdapter()
    }

    override fun initData() {
        super.initData()
        binding.layoutTitle.apply {
            tvTitle.text = getString(R.string.contacts_selected_text)
            ivLoginBack.setOnClickListener { finish() }
            tvRight.text = getString(R.string.contacts_select_confirm)
            tvRight.setOnClickListener { finish() }
            tvRight.visibility = View.VISIBLE
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = mAdapter
        // Only ivDelete is registered as a child click view, so onItemChildClick fires only for
        // the delete icon.
        mAdapter.addChildClickViewIds(R.id.ivDelete)
        mAdapter.setOnItemChildClickListener(this)
        activity?.let {
            // Scoped to the activity, so this fragment shares one instance with anything else that
            // obtains it from the same activity.
            mViewModel = ViewModelProvider(it).get(SelectContactViewModel::class.java)
            mViewModel?.selectedLiveData?.observe(viewLifecycleOwner) {
                val value = mViewModel?.selectedLiveData!!.value!!
                val list = value.selectedContacts
                // 只展示 itemType 不为 0 的条目
                val result = list?.filter { it.itemType != 0 }
                mAdapter.setList(result)
            }
        }
    }

    override fun initListener() {
        super.initListener()
        // Tied to viewLifecycleOwner, so this always-enabled callback intercepts back presses only
        // while the fragment's view exists.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
        // The empty listener consumes taps on the background so they do not reach views underneath
        // the fragment.
        binding.rootContainer.setOnClickListener {}
    }

    /**
     * 关闭界面
     */
    private fun finish() {
        // commitAllowingStateLoss lets the removal run even after the activity has saved its
        // state, at the cost of the transaction being lost if that state is restored.
        activity?.supportFragmentManager?.beginTransaction()
            ?.setCustomAnimations(R.anim.base_slide_in_left, R.anim.base_slide_out_right)
            ?.remove(this)?.commitAllowingStateLoss()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position)
        // Non-BaseContacts items are ignored.
        if (item is BaseContacts) {
            mViewModel?.onContactSelectChange(item)
        }
    }

}
