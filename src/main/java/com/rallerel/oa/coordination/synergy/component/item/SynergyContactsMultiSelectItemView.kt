/*
 * Shows a multi-select field of members or departments as a wrapping list of chips. It reports the
 * chosen ids as one comma-joined string through onChangeValue. Chips come from three paths:
 * handleData rebuilds them from the stored value and value_name, handleMultiDefaultContent fills
 * in the logged-in user or their departments when no chip exists, and handleActivityResult loads
 * what the contacts picker returned. The add button asks the enclosing
 * SynergyContactsSelectItemContainer to open that picker. The adapter's data list is the state all
 * these paths read and replace.
 */
package com.rallerel.oa.coordination.synergy.component.item

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.rallerel.oa.base.utils.MMKVUtil
import com.rallerel.oa.base.utils.MgSafeLoadHelper
import com.rallerel.oa.conatcts_api.ContactsEntrance
import com.rallerel.oa.conatcts_api.model.DepartmentList
import com.rallerel.oa.conatcts_api.model.PersonList
import com.rallerel.oa.coordination.R
import com.rallerel.oa.coordination.synergy.SynergyItemHelper
import com.rallerel.oa.coordination.synergy.adapter.SynergyItemContactsMultiSelectAdapter
import com.rallerel.oa.coordination.synergy.component.BaseSynergyComponent
import com.rallerel.oa.coordination.synergy.model.UserModel
import com.rallerel.oa.coordination.synergy.model.create.SynergyTemplateItemModel

class SynergyContactsMultiSelectItemView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseSynergyComponent(context, attributeSet, defStyleAttr) {
    /**
     * Its data list holds the chips on screen and is what every reported id string is built from.
     */
    private val mContactAdapter = SynergyItemContactsMultiSelectAdapter()
    private var mRecyclerView: RecyclerView? = null

    init {
        View.inflate(context, R.layout.layout_process_constacts_select_item, this)
        initViews()
        initData()
    }

    override fun initViews() {
        super.initViews()
        // Reaches the container through exactly two parent steps, so the click only works while
        // this view sits in a group that is a direct child of the container; otherwise nothing
        // happens.
        addLayout?.setOnClickListener {
            val container = parent?.parent
            if (container is SynergyContactsSelectItemContainer) {
                container.clickSelect(mItemModel?.f_type)
            }
        }

        mRecyclerView = findViewById<RecyclerView>(R.id.recycler_view)?.also {
            // Flexbox wraps the chips onto further lines instead of scrolling one row.
            it.layoutManager = FlexboxLayoutManager(it.context)
            it.adapter = mContactAdapter
            it.itemAnimator = null
        }
    }

    private fun initData() {
        // Whole-item clicks and delete-icon clicks both go to onItemClick, which acts only when
        // the clicked view is the delete icon.
        mContactAdapter.setOnItemClickListener { _, view, position ->
            onItemClick(view, position)
        }
        mContactAdapter.addChildClickViewIds(R.id.iv_delete)
        mContactAdapter.setOnItemChildClickListener { _, view, position ->
            onItemClick(view, position)
        }
    }

    private fun onItemClick(view: View, position: Int) {
        //点击超出了列表长度
        if (position >= mContactAdapter.data.size) {
            return
        }
        if (view.id == R.id.iv_delete) {
            MgSafeLoadHelper.safeLoad {
                // removeAt takes out the tapped chip first. deleteId then removes the first
                // remaining chip with the same id, if there is one, and joins the ids still left
                // into the new value.
                val model = mContactAdapter.data.removeAt(position)
                mContactAdapter.notifyItemRemoved(position)
                onChangeValue(deleteId(model.id), true)
            }
        }
    }

    /**
     * Example: with chips b and c left and delItemId d, nothing more is removed and the result is
     * "b,c"; with no chips left the result is an empty string.
     */
    private fun deleteId(delItemId: String?): String? {
        val iterator = mContactAdapter.data.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (next.id == delItemId) {
                iterator.remove()
                break
            }
        }

        var formatId: String? = ""
        mContactAdapter.data.forEach {
            // formatId starts empty and never becomes null, so the first non-empty id starts the
            // string and each later id is appended after a comma.
            formatId = formatId?.let { value ->
                if (TextUtils.isEmpty(value)) {
                    it.id ?: ""
                } else {
                    "$value,${it.id}"
                }
            }
        }
        return formatId
    }

    override fun bindData(itemModel: SynergyTemplateItemModel) {
        super.bindData(itemModel)
        // handleData runs first so that handleMultiDefaultContent can see whether stored values
        // already produced chips and skip the defaults.
        handleData(itemModel)
        handleMultiDefaultContent(itemModel)

    }

    override fun refreshData(itemModel: SynergyTemplateItemModel) {
        super.refreshData(itemModel)
        handleData(itemModel)
        handleMultiDefaultContent(itemModel)
        mItemModel?.value = itemModel.value
    }

    private fun handleData(itemModel: SynergyTemplateItemModel) {
        //默认情况下，都是隐藏的
        mRecyclerView?.visibility = View.GONE
        // The list starts hidden and is shown only when chips were built; if the checks below
        // fail, the adapter keeps its previous chips, hidden.
        setAddLayoutVisibility(itemModel)
        //多选成员，部门会回填值
        if (TextUtils.isEmpty(itemModel.value_name).not() &&
            TextUtils.isEmpty(itemModel.value?.toString()).not()
        ) {
            val names = SynergyItemHelper.splitValues(itemModel.value_name)
            val ids = SynergyItemHelper.splitValues(itemModel.value?.toString())

            // Names and ids are paired by index, so both split lists must be non-empty and of
            // equal length.
            if (names.isNullOrEmpty() || ids.isNullOrEmpty() || names.size != ids.size || itemModel.value_name == null) {
                return
            }
            val data = mutableListOf<UserModel>()
            names.onEachIndexed { index, s ->
                val item = UserModel().also {
                    it.name = s
                    it.id = ids[index]
                }
                data.add(item)
            }
            mContactAdapter.isEdit = itemModel.isEditApproval
            mContactAdapter.setList(data)
            if (data.isNotEmpty()) {
                mRecyclerView?.visibility = View.VISIBLE
            }
        }
    }

    private fun handleMultiDefaultContent(itemModel: SynergyTemplateItemModel) {
        // Defaults apply only outside detail mode, when is_show_default is "1" and no chip exists
        // yet; other f_type values add nothing.
        if (isDetail || itemModel.is_show_default != "1" || mContactAdapter.data.isNotEmpty()) {
            return
        }

        if (itemModel.f_type == "select_user") {
            // The chip is shown even when the stored uid is empty, but onChangeValue runs only
            // with a non-empty uid.
            val userName = MMKVUtil.getString("username", "")
            val userUid = MMKVUtil.getString("useruid", "")
            mRecyclerView?.visibility = View.VISIBLE
            val data = mutableListOf<UserModel>()
            data.add(UserModel().also {
                it.id = userUid
                it.name = userName
            })
            mContactAdapter.setList(data)
            if (!TextUtils.isEmpty(userUid)) {
                onChangeValue(userUid)
            }
        }
        if (itemModel.f_type == "select_depart") {
            val loginId = SynergyItemHelper.getLoginExtra()
            if (loginId != null) {
                // One pass builds both the chips and the joined depart_id string, e.g. ids 10 and
                // 20 give "10,20".
                var formatId: String? = ""
                val data = loginId.map {
                    formatId = formatId?.let { value ->
                        if (TextUtils.isEmpty(value)) {
                            it.depart_id ?: ""
                        } else {
                            "$value,${it.depart_id}"
                        }
                    }
                    UserModel().also { model ->
                        model.name = it.department
                        model.id = it.depart_id
                    }
                }
                if (data.isNotEmpty()) {
                    mRecyclerView?.visibility = View.VISIBLE
                    mContactAdapter.setList(data)
                    onChangeValue(formatId)
                }
            }
        }
    }

    /**
     * Replaces all chips with the picker's selection rather than adding to them; a null or empty
     * result leaves chips and value unchanged. A result that is neither a person nor a department
     * yields a chip with no name or id.
     */
    fun handleActivityResult(data: Intent?) {
        //选择成员
        var formatId: String? = ""
        val list = ContactsEntrance.parseSelectResultFromIntent(data)?.map {
            val item = UserModel()
            when (it) {
                is PersonList -> {
                    item.name = it.name
                    item.id = it.id
                }
                is DepartmentList -> {
                    item.name = it.department
                    item.id = it.id
                }
            }
            formatId = formatId?.let { value ->
                if (TextUtils.isEmpty(value)) {
                    item.id ?: ""
                } else {
                    "$value,${item.id}"
                }
            }
            item
        }
        if (!list.isNullOrEmpty()) {
            mRecyclerView?.visibility = View.VISIBLE
            mContactAdapter.setList(list)
            onChangeValue(formatId)
        }

    }
}
