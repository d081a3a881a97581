/*
 * Shows a single-select contact field (one person or one department) in a synergy form and keeps
 * its displayed name and stored value together. Clicks on the content text or the arrow are
 * throttled and passed to an enclosing SynergyContactsSelectItemContainer with the item's f_type.
 * The selection comes back through handleActivityResult, which shows the chosen name and stores
 * its id through onChangeValue. On bind or refresh, the text comes from value_name or the
 * placeholder. Outside detail mode, a default from the logged-in user or their department can then
 * replace it.
 */
package com.rallerel.oa.coordination.synergy.component.item

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import com.rallerel.oa.base.utils.LogUtil
import com.rallerel.oa.base.utils.MMKVUtil
import com.rallerel.oa.conatcts_api.ContactsEntrance
import com.rallerel.oa.conatcts_api.model.DepartmentList
import com.rallerel.oa.conatcts_api.model.PersonList
import com.rallerel.oa.coordination.R
import com.rallerel.oa.coordination.synergy.SynergyItemHelper
import com.rallerel.oa.coordination.synergy.component.BaseSynergyComponent
import com.rallerel.oa.coordination.synergy.model.create.SynergyTemplateItemModel

/**
 * 防抖点击：两次点击间隔不超过 minClickTime 时忽略本次点击
 */
private inline fun View.onThrottleClick(minClickTime: Long = 500L, crossinline block: (View) -> Unit) {
    // Each call gets its own lastTime, so each view has its own throttle window; with the 500 ms
    // default, clicks at 1000 and 1400 fire once, and a click at 1600 fires again because lastTime
    // only moves on accepted clicks.
    var lastTime = 0L
    setOnClickListener {
        // A zero or negative interval turns throttling off and every click runs the block.
        if (minClickTime <= 0L) {
            block(it)
            return@setOnClickListener
        }
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastTime > minClickTime) {
            block(it)
            lastTime = currentTime
        } else {
            LogUtil.e("onClick", "点击过快，取消触发")
        }
    }
}

class SynergyContactsSingleSelectItemView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseSynergyComponent(context, attributeSet, defStyleAttr) {

    init {
        View.inflate(context, R.layout.layout_process_text_select_item, this)
        initViews()
    }

    override fun initViews() {
        super.initViews()
        tvContent?.onThrottleClick {
            // The container is looked up two levels up the view tree; if the grandparent is null
            // or another type, the click does nothing.
            parent?.parent.let {
                if (it is SynergyContactsSelectItemContainer) {
                    it.clickSelect(mItemModel?.f_type)
                }
            }
        }
        iconArrow?.onThrottleClick {
            parent?.parent.let {
                if (it is SynergyContactsSelectItemContainer) {
                    it.clickSelect(mItemModel?.f_type)
                }
            }
        }
    }

    override fun bindData(itemModel: SynergyTemplateItemModel) {
        super.bindData(itemModel)
        handleData(itemModel)
    }

    override fun refreshData(itemModel: SynergyTemplateItemModel) {
        super.refreshData(itemModel)
        handleData(itemModel)
        //提取并保存表单值
        mItemModel?.value = itemModel.value
    }

    private fun handleData(itemModel: SynergyTemplateItemModel) {
        //1、初始化显示内容
        setItemContent(itemModel.value_name, itemModel.placeholder)
        //2、处理默认显示内容
        handleSingleDefaultContent(itemModel)
    }

    /**
     * 解析单项默认值
     */
    private fun handleSingleDefaultContent(itemModel: SynergyTemplateItemModel) {
        // Defaults apply only when editing and when is_show_default is exactly "1"; null or any
        // other value skips them.
        if (!isDetail && "1" == itemModel.is_show_default) {
            //不是详情界面的时候，处理默认数据
            when (itemModel.f_type) {
                "select_user" -> {
                    //1、设置名称
                    val name = MMKVUtil.getString("username", "") ?: ""
                    setItemContent(name, mItemModel?.placeholder)
                    //2、设置值
                    val id = MMKVUtil.getString("useruid", "")
                    // The stored name is shown even when no uid is stored; in that case the value
                    // is left unchanged.
                    if (!TextUtils.isEmpty(id)) {
                        onChangeValue(id)
                    }
                }
                "select_depart" -> {
                    val personlist = SynergyItemHelper.getLoginExtra()
                    // Only the first entry of the login extra list is used; a null or empty list
                    // leaves the item as handleData set it.
                    if (!personlist.isNullOrEmpty()) {
                        //1、设置名称
                        val department = personlist[0].department ?: ""
                        setItemContent(department, mItemModel?.placeholder)
                        //2、设置值
                        val departid = personlist[0].depart_id
                        if (!TextUtils.isEmpty(departid)) {
                            onChangeValue(departid)
                        }
                    }
                }
            }

        }
    }

    /**
     * 处理返回值
     */
    fun handleActivityResult(data: Intent?) {
        val searchList = ContactsEntrance.parseSelectResultFromIntent(data)
        // A null or empty result leaves the item unchanged. Only the first selection is read, and
        // entries that are neither PersonList nor DepartmentList are ignored.
        if (!searchList.isNullOrEmpty()) {
            //只处理选择的第一条数据
            val contacts = searchList[0]
            //校验类型
            if (contacts is PersonList) {
                handleSelectResult(contacts.name, contacts.id)
            } else if (contacts is DepartmentList) {
                handleSelectResult(contacts.department, contacts.id)
            }
        }
    }

    private fun handleSelectResult(name: String?, id: String?) {
        //1、设置文案
        setItemContent(name, mItemModel?.placeholder)
        //2、设置值
        onChangeValue(id)
    }

    override fun setItemContent(value: String?, placeholder: String?) {
        super.setItemContent(value, placeholder)
        // Enabled state is set again on every content update; a null model or a null
        // isEditApproval disables both controls.
        tvContent?.isEnabled = mItemModel?.isEditApproval ?: false
        iconArrow?.isEnabled = mItemModel?.isEditApproval ?: false
    }
}
