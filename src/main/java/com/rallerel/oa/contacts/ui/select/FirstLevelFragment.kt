/*
 * Shows the top level of a contact picker: a list of departments and, in some select modes, footer
 * entries for recent and external contacts. initData registers a one-shot observer, requests the
 * departments under id "0" and fetches the activity-scoped SelectContactViewModel.
 * onActivityCreated then reads that ViewModel's select mode to decide whether to add the footer. A
 * department click goes one level deeper through this fragment's NavController, carrying the
 * department id, its name and the select mode. Footer clicks instead navigate through the
 * activity's homeContainer controller.
 */
package com.rallerel.oa.contacts.ui.select

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.rallerel.oa.base.BaseFragment
import com.rallerel.oa.conatcts_api.model.DepartmentList
import com.rallerel.oa.contacts.R
import com.rallerel.oa.contacts.adapter.ContactsAdapter
import com.rallerel.oa.contacts.databinding.FragmentContactsSelectFirstBinding
import com.rallerel.oa.contacts.util.ContactsSafeLoadHelper
import com.rallerel.oa.contacts.viewmodel.SearchViewModel
import com.rallerel.oa.contacts.viewmodel.select.SelectContactViewModel
import com.rallerel.oa.contacts.viewmodel.select.isOnlySelectUser
import com.rallerel.oa.contacts.viewmodel.select.isSelectDepartAndUser
import com.rallerel.oa.ui.widget.MgConstraintLayout

class FirstLevelFragment : BaseFragment<FragmentContactsSelectFirstBinding>(),
    View.OnClickListener {

    /**
     * Stays null until initData finds an activity; every read falls back through ?. and defaults.
     */
    private var mSelectViewModel: SelectContactViewModel? = null

    val mSearchViewModel: SearchViewModel by lazy {
        ViewModelProvider(this)[SearchViewModel::class.java]
    }

    private val mAdapter: ContactsAdapter<DepartmentList> by lazy {
        ContactsAdapter()
    }

    override fun onInitializeUI(contentView: View, savedInstanceState: Bundle?) {
        super.onInitializeUI(contentView, savedInstanceState)
        ContactsSafeLoadHelper.safeLoad {
            binding.recyclerView.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = mAdapter
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Both checks are false while mSelectViewModel is still null, so the footer is added only
        // after the ViewModel has been assigned.
        if (mSelectViewModel?.isOnlySelectUser() == true || mSelectViewModel?.isSelectDepartAndUser() == true) {
            addFootView()
        }
    }

    private fun addFootView() {
        context ?: return
        // Stops a second footer from being added if onActivityCreated runs again.
        if (mAdapter.footerLayoutCount > 0) return
        val footView =
            LayoutInflater.from(context).inflate(R.layout.layout_contacts_foot_view, null)
        // Hides the entries this screen doesn't use and keeps the external and recent contacts
        // rows.
        footView.findViewById<View?>(R.id.new_add)?.visibility = View.GONE
        footView.findViewById<View?>(R.id.line)?.visibility = View.GONE
        footView.findViewById<MgConstraintLayout?>(R.id.layout_group)?.visibility = View.GONE
        // Clicks here arrive in onClick with id external_contacts.
        footView.findViewById<MgConstraintLayout?>(R.id.external_contacts)?.setOnClickListener(this)
        footView.findViewById<MgConstraintLayout?>(R.id.layout_contacts)
            ?.let {
                setFootView(
                    it,
                    imgResId = R.mipmap.icon_contacts,
                    textResId = R.string.contacts_recent_contacts
                )
            }
        mAdapter.addFooterView(footView)
    }

    private fun setFootView(footView: View, imgResId: Int, textResId: Int) {
        footView.findViewById<ImageView?>(R.id.iv_photo)?.setImageResource(imgResId)
        footView.findViewById<TextView?>(R.id.tv_name)?.text =
            com.rallerel.oa.base.utils.getString(textResId)
        // The listener goes on the row itself, so onClick sees id layout_contacts.
        footView.setOnClickListener(this)
    }

    override fun initData() {
        super.initData()
        handleObserver()
        // The observer from handleObserver is attached before this request. Id "0" is also the
        // fallback parentId used on item clicks.
        mSearchViewModel.selectDepartmentById("0")
        activity?.let {
            // Uses the activity as owner, so sibling fragments that ask the same way share one
            // instance and one selectMode.
            mSelectViewModel = ViewModelProvider(it)[SelectContactViewModel::class.java]
        }
    }

    override fun initListener() {
        super.initListener()
        mAdapter.setOnItemClickListener { _, _, position ->
            if (position < mAdapter.data.size) {
                activity ?: return@setOnItemClickListener
                val department = mAdapter.getItem(position)
                // A department without an id becomes "0", and the select mode defaults to 0 if the
                // ViewModel is missing.
                val parentId = department.id ?: "0"
                findNavController().navigate(
                    FirstLevelFragmentDirections.actionToSecondLevelFragment(
                        parentId, department.name.orEmpty(), mSelectViewModel?.selectMode ?: 0
                    )
                )
            }
        }
    }

    private fun handleObserver() {
        // Only the first emission of the top-level departments is used
        mSearchViewModel.departmentLiveData.observe(viewLifecycleOwner, object :
            Observer<List<DepartmentList>> {
            override fun onChanged(t: List<DepartmentList>?) {
                // Removing itself inside onChanged means later changes never reach the adapter. A
                // null list is passed on as null.
                mSearchViewModel.departmentLiveData.removeObserver(this)
                mAdapter.setNewInstance(t?.toMutableList())
            }
        })
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.layout_contacts) {
            // Uses the activity's homeContainer controller and
            // SelectContactsHomeFragmentDirections, not this fragment's own controller.
            activity?.findNavController(R.id.homeContainer)
                ?.navigate(SelectContactsHomeFragmentDirections.actionToRecentSelect())
        } else if (v?.id == R.id.external_contacts) {
            activity?.findNavController(R.id.homeContainer)
                ?.navigate(SelectContactsHomeFragmentDirections.actionToOutsideSelect())
        }
    }
}
