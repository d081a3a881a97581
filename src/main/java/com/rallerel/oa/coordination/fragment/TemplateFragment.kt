/*
 * Lists templates, loading them through TemplateViewModel either by type or, when a category id is
 * set, by category. initData builds the view model, attaches an observer that pushes each non-null
 * result into the adapter, clears the list and starts the load. For that reason setCategoryId must
 * be called before initData runs for it to take effect. Type 1 items open NewSynergyActivity with
 * the template id, and type 2 items ask the host activity to show a floating fragment for that
 * category.
 */
package com.rallerel.oa.coordination.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.rallerel.oa.base.BaseFragment
import com.rallerel.oa.coordination.MakeProcessActivity
import com.rallerel.oa.coordination.adapter.ApprovalAdapter
import com.rallerel.oa.coordination.databinding.FragmentCommonProcessBinding
import com.rallerel.oa.coordination.entity.TemplateList
import com.rallerel.oa.coordination.synergy.NewSynergyActivity
import com.rallerel.oa.coordination.viewmodel.TemplateViewModel

/**
 * The no-arg constructor leaves type at -2; the secondary constructor sets it. Type and category
 * are saved with the fragment's state, so a fragment recreated by the system loads the same list.
 */
class TemplateFragment() : BaseFragment<FragmentCommonProcessBinding>() {

    private var mProcessViewModel: TemplateViewModel? = null
    var cateId : String? = ""
    private val mAdapter: ApprovalAdapter<TemplateList.ItemBean> by lazy {
        ApprovalAdapter()
    }
    var type = -2

    constructor(type: Int) : this(){
        this.type = type
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            // Saved values take priority over the constructor's, and missing keys keep the current
            // values as defaults.
            type = it.getInt("type", type)
            cateId = it.getString("cateId", cateId)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("type", type)
        outState.putString("cateId", cateId)
    }

    override fun onInitializeUI(contentView: View, savedInstanceState: Bundle?) {
        mAdapter.setOnItemClickListener { adapter, view, position ->
            when(mAdapter.data[position].itemType){
                // Template item: open a new synergy
                1->{
                    NewSynergyActivity.startActivity(context,mAdapter.data[position].tpl_id)
                }
                // Category item: show its templates in the floating fragment
                2->{
                    // The host must be MakeProcessActivity or the cast throws. A null id or name
                    // is passed on as an empty string.
                    val id = mAdapter.data[position].cate_id
                    val name = mAdapter.data[position].cate_name
                    (activity as MakeProcessActivity).showFloatFragment(id ?: "", name ?: "")
                }
            }
        }
        binding.recycler.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
        }

    }

    override fun initData() {
        mProcessViewModel = ViewModelProvider(this).get(TemplateViewModel::class.java)
        // Null results are ignored, so the list keeps what it showed before.
        val observer = Observer<TemplateList> {
            if (null != it) {
                mAdapter.setList(it.data)
            }
        }
        mProcessViewModel?.templates?.observe(this, observer)

        // Clearing first keeps items from an earlier load off screen until the new result arrives.
        mAdapter.setList(null)
        // A null or empty cateId, the default, selects the load by type.
        if (TextUtils.isEmpty(cateId))
            mProcessViewModel?.getTempList(type)
        else
            mProcessViewModel?.getTemplatesByCategory(cateId)
    }

    fun setCategoryId(id : String?){
        cateId = id
    }


}
