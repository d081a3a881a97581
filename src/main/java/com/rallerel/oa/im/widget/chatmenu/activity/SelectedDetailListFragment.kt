/*
 * Full-screen list of the chosen contacts, opened from the selection strip, where each entry can
 * be deleted. A deletion removes the row here and posts the item to the shared
 * ChatForwardViewModel, so the strip drops it too. The back arrow, the confirm button and the
 * system back press all only remove this fragment with a slide animation. setList must be called
 * before initData, because the lazy adapter captures mSelectItems when it is first used.
 */
package com.rallerel.oa.im.widget.chatmenu.activity

import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.rallerel.oa.base.BaseFragment
import com.rallerel.oa.base.entity.BaseContacts
import com.rallerel.oa.im.R
import com.rallerel.oa.im.databinding.FragmentForwardSelectDetailBinding
import com.rallerel.oa.im.widget.chatmenu.ChatForwardViewModel
import com.rallerel.oa.im.widget.chatmenu.adapter.SelectedAdapter
import java.util.ArrayList

class SelectedDetailListFragment : BaseFragment<FragmentForwardSelectDetailBinding>(),
    OnItemChildClickListener {
    /**
     * Null until initData runs with an attached activity, so posts before that are skipped.
     */
    private var mViewModel: ChatForwardViewModel? = null

    var mSelectItems = arrayListOf<BaseContacts>()

    override fun initData() {
        binding.layoutTitle.tvTitle.text = getString(R.string.title_selected)
        binding.layoutTitle.ivLoginBack.setOnClickListener {
            finish()
        }

        binding.layoutTitle.tvRight.text = getString(R.string.sure)
        // Confirm has nothing to save, because each deletion was already posted as it happened.
        binding.layoutTitle.tvRight.setOnClickListener {
            finish()
        }

        mAdapter.dataType = 1
        binding.layoutTitle.tvRight.visibility = View.VISIBLE
        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = mAdapter
        // Only taps on the delete icon reach onItemChildClick.
        mAdapter.addChildClickViewIds(R.id.ivDelete)
        mAdapter.setOnItemChildClickListener(this)

        activity?.let {
            mViewModel = ViewModelProvider(it)[ChatForwardViewModel::class.java]
        }
    }

    /**
     * Captures whatever list mSelectItems holds on first access; a later setList does not reach
     * the adapter.
     */
    private val mAdapter by lazy {
        SelectedAdapter(R.layout.layout_user_info_item, mSelectItems)
    }

    override fun initListener() {
        // Tied to viewLifecycleOwner, so the callback is dropped with the view and back closes
        // this fragment instead of the activity.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
        // 消费点击事件，不向下层传递
        binding.rootContainer.setOnClickListener {  }
    }

    fun setList(items: ArrayList<BaseContacts>) {
        mSelectItems.clear()
        // The old list is emptied before being replaced by the caller's list.
        mSelectItems = items
    }

    private fun finish() {
        activity?.supportFragmentManager?.beginTransaction()?.setCustomAnimations(
            R.anim.base_slide_in_left,
            R.anim.base_slide_out_right,
        )?.remove(this)
            ?.commitAllowingStateLoss()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position)
        if (item is BaseContacts) {
            // Removes the row before posting, so position still refers to the tapped item.
            mAdapter.removeAt(position)
            // postValue delivers on the main thread later, and the strip observer then removes the
            // item.
            mViewModel?.mSelectDetail?.postValue(item)
        }
    }
}
