/*
 * Adds selection icons and a company or position line on top of the rows the parent contacts
 * adapter already binds. adapterMode decides which row kinds can be picked: departments in modes
 * 2, 4 and 5, members in modes 1, 3 and 5. So mode 5 allows both kinds and mode 0 allows neither.
 * The checked state is read from mSelectedChecker only at bind time, so rows must be rebound after
 * the selection changes for their icons to update. For member rows, the account type and a stored
 * guest flag decide whether a company name or a position is shown.
 */
package com.rallerel.oa.contacts.adapter

import android.text.TextUtils
import com.rallerel.oa.base.adapter.MgBaseViewHolder
import com.rallerel.oa.base.entity.BaseContacts
import com.rallerel.oa.base.utils.MMKVUtil
import com.rallerel.oa.conatcts_api.model.DepartmentList
import com.rallerel.oa.conatcts_api.model.PersonList
import com.rallerel.oa.contacts.R
import com.rallerel.oa.contacts.viewmodel.select.ContactSelectedChecker

class SelectContactsAdapter<T :BaseContacts> @JvmOverloads constructor(var adapterMode: Int = 0) :
    ContactsAdapter<T>() {
    /**
     * When this is null every row draws the unselected icon, because only an explicit true from
     * isSelected counts as selected.
     */
    var mSelectedChecker: ContactSelectedChecker? = null

    override fun convert(holder: MgBaseViewHolder, item: T) {
        // The parent draws the shared row content first, and the visibility and icon changes below
        // are applied after it.
        super.convert(holder, item)
        when (holder.itemViewType) {
            // department rows
            1 -> {
                when (adapterMode) {
                    0, 1, 3 -> {
                        holder.setGone(R.id.flSelected, true)
                        holder.setGone(R.id.ivSelected, true)
                    }
                    2, 4, 5 -> {
                        // In modes 2 and 4, a department with no child departments hides its right
                        // arrow; mode 5 leaves the arrow untouched.
                        if (item is DepartmentList && adapterMode != 5){
                            holder.setGone(R.id.iv_right, item.childDepartNum == 0)
                        }
                        holder.setGone(R.id.ivSelected, false)
                        holder.setGone(R.id.flSelected, false)
                        holder.setImageResource(R.id.ivSelected,
                                if (mSelectedChecker?.isSelected(item) == true)
                                    R.mipmap.contacts_icon_selected else R.mipmap.contacts_icon_unselected)
                    }
                    else -> {
                    }
                }
            }
            // member rows
            2 -> {
                // Mode values outside 0 to 5 change neither view for members, and likewise for
                // departments above.
                when (adapterMode) {
                    0, 2, 4 -> {
                        holder.setGone(R.id.flSelected, true)
                    }

                    1, 3, 5 -> {
                        holder.setGone(R.id.flSelected, false)
                        holder.setImageResource(R.id.ivSelected,
                                if (mSelectedChecker?.isSelected(item) == true)
                                    R.mipmap.contacts_icon_selected else R.mipmap.contacts_icon_unselected)
                    }
                }
                if (item is PersonList) {
                    // An empty or missing account type hides both the company and the position
                    // lines.
                    if (TextUtils.isEmpty(item.account_type)){
                        holder.setText(R.id.tv_company, "")
                        holder.setGone(R.id.tv_company, true)
                        holder.setGone(R.id.tv_position, true)
                    }
                    else if (isShowCompany(item.account_type?:"")) {
                        // Type "1" takes the company from the first extra entry and becomes empty
                        // when that list is null or empty. Other types use companyName, and a null
                        // from either branch ends up as "".
                        val showComName = when(item.account_type) {
                            "1" -> {
                                item.extra?.getOrNull(0)?.company_name ?:""
                            }
                            else -> item.companyName
                        } ?:""
                        holder.setText(R.id.tv_company,showComName)
                        holder.setVisible(R.id.tv_company, true)
                        holder.setGone(R.id.tv_position, true)
                    }else {
                        holder.setText(R.id.tv_company, "")
                        holder.setVisible(R.id.tv_position, true)
                        holder.setGone(R.id.tv_company, true)
                    }
                }
            }
        }
    }

    /**
     * Reads the stored is_guest integer, which defaults to 1 when absent, and compares it as text.
     */
    private fun isShowCompany(account: String): Boolean {
        var status = MMKVUtil.getInt("is_guest", 1).toString()
        return if (status == "1")
         account == "2" else status ==  "2"
    }
}
