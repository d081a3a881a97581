/*
 * Shows a contact's profile details and responds to taps on them. bindUI reads mUserInfo from the
 * base class and, only when it is a ContractBean, fills the phone, email, number, position and
 * department rows and stores the QR code URL and phone number in fields. The listeners from
 * initListener read those fields at tap time. A tap before bindUI has set them finds them null, so
 * the QR row does nothing and the phone row shows the empty-number toast. Both methods catch any
 * exception, print it and report it to Bugly.
 */
package com.rallerel.oa.personal.ui

import android.text.TextUtils
import android.view.View
import com.rallerel.oa.R
import com.rallerel.oa.base.utils.LogUtil
import com.rallerel.oa.base.utils.ToastUtil
import com.rallerel.oa.databinding.FragmentUserInfoLayoutBinding
import com.rallerel.oa.loginapi.model.ContractBean
import com.rallerel.oa.loginapi.model.ExtraBean
import com.rallerel.oa.personal.widget.DepartmentDialog
import com.rallerel.oa.personal.widget.QrCodeDialog
import com.tencent.bugly.crashreport.CrashReport

class UserInfoFragment : BasePersonInfoFragment<FragmentUserInfoLayoutBinding>() {
    /**
     * Set from profile_url in bindUI; a non-empty value makes the QR row visible and is what
     * QrCodeDialog receives.
     */
    private var mCodeUrl: String? = null

    /**
     * Taken from mobile in bindUI and handed to the base class's requestCallPermission on a
     * phone-row tap.
     */
    private var mPhoneNumber: String? = null

    override fun initListener() {
        super.initListener()
        try {
            // Clicks arriving within 500 ms of the last accepted one are ignored
            var positionLastTime = 0L
            // Each row captures its own timestamp local, so position and department throttle
            // independently. Taps at 1000 and 1400 ms: the second is dropped (400 ≤ 500). A tap at
            // 1501 ms opens again (501 > 500).
            binding.positionRl.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - positionLastTime > 500L) {
                    val context = context
                    if (context != null) {
                        // The dialog gets the text of both views, including the second one even
                        // when it is hidden.
                        DepartmentDialog(context, binding.positionTv1.text.toString(), binding.positionTv2.text.toString()).show()
                    }
                    // The timestamp advances even when context is null and no dialog was shown.
                    positionLastTime = currentTimeMillis
                } else {
                    LogUtil.e("onClick", "\u70b9\u51fb\u8fc7\u5feb\uff0c\u53d6\u6d88\u89e6\u53d1")
                }
            }
            var departmentLastTime = 0L
            binding.departmentRl.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - departmentLastTime > 500L) {
                    val context = context
                    if (context != null) {
                        DepartmentDialog(context, binding.departmentTv1.text.toString(), binding.departmentTv2.text.toString()).show()
                    }
                    departmentLastTime = currentTimeMillis
                } else {
                    LogUtil.e("onClick", "\u70b9\u51fb\u8fc7\u5feb\uff0c\u53d6\u6d88\u89e6\u53d1")
                }
            }
            binding.qrCodeRl.setOnClickListener {
                // isEmpty is true for both null and "", which is what the !! below relies on.
                if (TextUtils.isEmpty(mCodeUrl)) {
                    return@setOnClickListener
                }
                val context = context
                if (context != null) {
                    QrCodeDialog(context, mCodeUrl!!).show()
                }
            }
            binding.telephoneRl.setOnClickListener {
                if (TextUtils.isEmpty(mPhoneNumber)) {
                    ToastUtil.showToastShort(R.string.user_save_number_empty)
                } else {
                    requestCallPermission(mPhoneNumber)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReport.postCatchedException(e)
        }
    }

    override fun bindUI() {
        super.bindUI()
        try {
            // A null mUserInfo, or one that is not a ContractBean, leaves every view as it was.
            val bean = mUserInfo ?: return
            if (bean is ContractBean) {
                mCodeUrl = bean.profile_url
                if (TextUtils.isEmpty(mCodeUrl)) {
                    binding.qrCodeRl.visibility = View.GONE
                } else {
                    binding.qrCodeRl.visibility = View.VISIBLE
                }
                mPhoneNumber = bean.mobile
                binding.telephoneTv.text = bean.mobile
                binding.emailTv.text = bean.email
                binding.numberTv.text = bean.emp_no
                val extra: List<ExtraBean>? = bean.extra
                // A null or empty list leaves the position and department rows untouched.
                if (extra != null && extra.size > 0) {
                    // Only the first two entries are read; any further ones are ignored.
                    if (extra.size == 1) {
                        binding.positionTv2.visibility = View.GONE
                        binding.departmentTv2.visibility = View.GONE
                        val contractExtra = extra[0]
                        binding.positionTv1.text = contractExtra.position
                        binding.departmentTv1.text = contractExtra.department
                    } else {
                        val contractExtra = extra[0]
                        val contractExtra2 = extra[1]
                        val position1 = contractExtra.position
                        val position2 = contractExtra2.position
                        // Both non-empty fills both views. Only one non-empty puts it in
                        // positionTv1 and hides the second view, so an empty position1 with
                        // position2 "Engineer" shows "Engineer" first. Both empty only hides the
                        // second view, and positionTv1 keeps its earlier text.
                        if (!TextUtils.isEmpty(position1) && !TextUtils.isEmpty(position2)) {
                            binding.positionTv2.visibility = View.VISIBLE
                            binding.positionTv1.text = position1
                            binding.positionTv2.text = position2
                        } else if (!TextUtils.isEmpty(position1)) {
                            binding.positionTv2.visibility = View.GONE
                            binding.positionTv1.text = position1
                        } else if (!TextUtils.isEmpty(position2)) {
                            binding.positionTv2.visibility = View.GONE
                            binding.positionTv1.text = position2
                        } else {
                            binding.positionTv2.visibility = View.GONE
                        }
                        val department1 = contractExtra.department
                        val department2 = contractExtra2.department
                        // Same choice as for positions, applied to the two department values.
                        if (!TextUtils.isEmpty(department1) && !TextUtils.isEmpty(department2)) {
                            binding.departmentTv2.visibility = View.VISIBLE
                            binding.departmentTv1.text = department1
                            binding.departmentTv2.text = department2
                        } else if (!TextUtils.isEmpty(department1)) {
                            binding.departmentTv2.visibility = View.GONE
                            binding.departmentTv1.text = department1
                        } else if (!TextUtils.isEmpty(department2)) {
                            binding.departmentTv2.visibility = View.GONE
                            binding.departmentTv1.text = department2
                        } else {
                            binding.departmentTv2.visibility = View.GONE
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // A failure partway leaves the views filled only up to the step that threw.
            e.printStackTrace()
            CrashReport.postCatchedException(e)
        }
    }
}
