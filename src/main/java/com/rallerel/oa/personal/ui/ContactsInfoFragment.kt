/*
 * Fills the company, mobile and email rows from mUserInfo when it is a ContractBean, and keeps the
 * mobile number for the phone row. Tapping the company row opens a DepartmentDialog with that
 * row's text, and tapping the phone row requests call permission or shows a toast when there is no
 * number.
 */
package com.rallerel.oa.personal.ui

import android.text.TextUtils
import com.rallerel.oa.R
import com.rallerel.oa.base.utils.MgSafeLoadHelper
import com.rallerel.oa.base.utils.ToastUtil
import com.rallerel.oa.databinding.FragmentContactsInfoLayoutBinding
import com.rallerel.oa.loginapi.model.ContractBean
import com.rallerel.oa.personal.widget.DepartmentDialog
import com.rallerel.oa.personal.widget.PersonInfoItemView

class ContactsInfoFragment : BasePersonInfoFragment<FragmentContactsInfoLayoutBinding>() {

    private val layoutCompany: PersonInfoItemView by lazy { binding.layoutCompany }

    private val layoutPhone: PersonInfoItemView by lazy { binding.layoutPhone }

    private val layoutEmail: PersonInfoItemView by lazy { binding.layoutEmail }

    /**
     * Stays null until bindUI sees a ContractBean; the click handler treats null or empty as no
     * number.
     */
    private var mPhoneNumber: String? = null

    override fun initListener() {
        super.initListener()
        layoutCompany.setOnClickListener {
            activity?.run {
                val dialog = DepartmentDialog(this, layoutCompany.getRemark(), "")
                dialog.show()
            }
        }
        layoutPhone.setOnClickListener {
            if (TextUtils.isEmpty(mPhoneNumber)) {
                ToastUtil.showToastShort(R.string.user_save_number_empty)
                return@setOnClickListener
            }
            requestCallPermission(mPhoneNumber)
        }
    }

    override fun bindUI() {
        super.bindUI()
        val ori = mUserInfo
        // Any other type, including null, leaves the rows and mPhoneNumber unchanged.
        if (ori !is ContractBean) {
            return
        }
        MgSafeLoadHelper.safeLoad {
            val bean = mUserInfo as ContractBean
            mPhoneNumber = bean.mobile
            layoutCompany.setRemark(bean.companyName)
            layoutPhone.setRemark(bean.mobile)
            layoutEmail.setRemark(bean.email)
        }
    }
}
