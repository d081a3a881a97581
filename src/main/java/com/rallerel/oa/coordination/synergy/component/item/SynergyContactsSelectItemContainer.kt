/*
 * Hosts either the single-select or the multi-select contacts field in its inner group, chosen by
 * the model's select_type "radio" or "checkbox". bindData adds and binds the matching child, and
 * refreshData forwards to it. When a child's add button calls clickSelect, the container opens the
 * contacts picker with a member or department request code. onActivityResult then routes the
 * returned data back to the same child by select_type.
 */
package com.rallerel.oa.coordination.synergy.component.item

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.rallerel.oa.conatcts_api.ContactsEntrance
import com.rallerel.oa.conatcts_api.model.ContactsRequestParams
import com.rallerel.oa.coordination.R
import com.rallerel.oa.coordination.synergy.component.BaseSynergyComponent
import com.rallerel.oa.coordination.synergy.component.SynergyTagHelper
import com.rallerel.oa.coordination.synergy.model.create.SynergyTemplateItemModel

class SynergyContactsSelectItemContainer @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?,
    defStyleAttr: Int = 0
) : BaseSynergyComponent(context, attributeSet, defStyleAttr) {
    companion object {
        /**
         * onActivityResult handles both codes the same way; the child is picked by select_type,
         * not by the code.
         */
        const val USER_SELECT_CODE = 1001
        const val DEPART_SELECT_CODE = 1002
    }

    /**
     * Lazy, so each child is only built when a select_type branch first touches it.
     */
    private val singleSelectItemView by lazy {
        SynergyContactsSingleSelectItemView(context)
    }
    private val multiSelectItemView by lazy {
        SynergyContactsMultiSelectItemView(context)
    }
    private var container: ViewGroup? = null

    init {
        View.inflate(context, R.layout.layout_contact_select_continer, this)
        container = findViewById(R.id.container)
    }

    override fun bindData(itemModel: SynergyTemplateItemModel) {
        // Stored here because openSelectContactsActivity and onActivityResult read select_type
        // from it; the child gets the intent before its own bindData.
        this.mItemModel = itemModel
        val intent = mIntent
        // A select_type other than radio or checkbox adds no child.
        when (itemModel.select_type) {
            "radio" -> {
                container?.let {
                    it.addView(singleSelectItemView)
                    singleSelectItemView.putIntent(intent)
                    singleSelectItemView.bindData(itemModel)
                }
            }
            "checkbox" -> {
                container?.let {
                    it.addView(multiSelectItemView)
                    multiSelectItemView.putIntent(intent)
                    multiSelectItemView.bindData(itemModel)
                }
            }
        }

    }

    override fun refreshData(itemModel: SynergyTemplateItemModel) {
        super.refreshData(itemModel)
        when (itemModel.select_type) {
            "radio" -> {
                singleSelectItemView.refreshData(itemModel)
            }
            "checkbox" -> {
                multiSelectItemView.refreshData(itemModel)
            }
        }
    }

    fun clickSelect(type: String?) {
        when (type) {
            "select_user" -> {
                // Member picking passes data mode 3 for single and 1 for multiple selection;
                // departments use 4 and 2.
                openSelectContactsActivity(USER_SELECT_CODE, 3, 1)
            }
            "select_depart" -> {
                openSelectContactsActivity(DEPART_SELECT_CODE, 4, 2)
            }
        }
    }

    private fun openSelectContactsActivity(
        requestCode: Int,
        singleSelectDataMode: Int,
        multiSelectDataMode: Int
    ) {
        SynergyTagHelper.setClickTag(this, this)
        // Nothing opens when mActivity is null, though the click tag above is still set.
        mActivity?.let {
            // Any select_type other than "radio", including null, gets the multi-select mode.
            val selectDataMode = if (mItemModel?.select_type == "radio") {
                singleSelectDataMode
            } else {
                multiSelectDataMode
            }

            ContactsEntrance.openSelectContactsActivity(
                ContactsRequestParams(
                    it,
                    requestCode,
                    selectDataMode
                )
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // resultCode is not checked, so a cancelled pick still reaches the child's
        // handleActivityResult.
        when (requestCode) {
            USER_SELECT_CODE, DEPART_SELECT_CODE -> {
                when (mItemModel?.select_type) {
                    "radio" -> {
                        singleSelectItemView.handleActivityResult(data)
                    }
                    "checkbox" -> {
                        multiSelectItemView.handleActivityResult(data)
                    }
                }
            }
        }
    }
}
