/*
 * Shows one level of the contacts tree, made of the departments under a parent id plus, unless
 * only departments can be selected, the persons decoded from a JSON string. initData gets the
 * activity-scoped SelectContactViewModel, sets the adapter mode, registers the department observer
 * and queries departments for parentId. Each result from SearchViewModel.departmentLiveData
 * rebuilds the whole list. Clicking a department usually drills down by recording its id, telling
 * the listener, swapping userList and querying again. Person and child-item clicks go to the
 * selection view model or open user details, depending on the mode.
 */
package com.rallerel.oa.contacts.ui

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.rallerel.oa.app_api.AppEntrance
import com.rallerel.oa.base.BaseFragment
import com.rallerel.oa.base.entity.BaseContacts
import com.rallerel.oa.conatcts_api.model.DepartmentList
import com.rallerel.oa.conatcts_api.model.PersonList
import com.rallerel.oa.contacts.databinding.FragmentContactsSecondBinding
import com.rallerel.oa.contacts.util.ContactsSafeLoadHelper
import com.rallerel.oa.contacts.viewmodel.SearchViewModel
import com.rallerel.oa.contacts.viewmodel.select.SelectContactViewModel
import com.rallerel.oa.contacts.viewmodel.select.isOnlySelectDepartment
import com.rallerel.oa.contacts.viewmodel.select.isOnlySelectUser
import com.rallerel.oa.contacts.viewmodel.select.isSelectDepartAndUser
import com.rallerel.oa.contacts.widget.ContactsRecyclerView

/**
 * 二级部门列表或 人员列表界面
 */
class ContactsSecondFragment : BaseFragment<FragmentContactsSecondBinding>() {
    private val mSelectMode by lazy { arguments?.getInt("key_select_mode", 0) ?: 0 }

    private val parentId: String? by lazy { arguments?.getString("parentId") }
    /**
     * JSON array of persons for the department now shown; it is replaced on each drill-down so the
     * observer pairs it with that department's list.
     */
    private var userList: String? = null

    interface OnDepartmentChangeListener {
        fun onDepartmentChange(departmentName: String)
    }

    var mOnDepartmentChangeListener: OnDepartmentChangeListener? = null

    private val mSearchViewModel by lazy { ViewModelProvider(this)[SearchViewModel::class.java] }

    /**
     * Scoped to the activity rather than this fragment; stays null when no activity is attached,
     * which turns every mode check below false.
     */
    private var mSelectContactViewModel: SelectContactViewModel? = null

    override fun initData() {
        super.initData()
        userList = arguments?.getString("user_list")
        ContactsSafeLoadHelper.safeLoad {
            activity?.let { activity ->
                mSelectContactViewModel = ViewModelProvider(activity)[SelectContactViewModel::class.java].also {
                    // Any selection change redraws the rows so their selected state follows the
                    // view model.
                    it.selectedLiveData.observe(viewLifecycleOwner){
                        binding.recyclerView.refreshList()
                    }
                }
            }
            // 适配器设置选择模式
            binding.recyclerView.setAdapterMode(mSelectContactViewModel?.selectMode ?: 0, mSelectContactViewModel)
            binding.recyclerView.addParentId(parentId)

            departmentSelectObserver()

            // The observer registered just before renders the answer to this first query.
            mSearchViewModel.selectDepartmentById(this.parentId)
        }
    }

    private fun departmentSelectObserver(){
        mSearchViewModel.departmentLiveData.observe(this){
            ContactsSafeLoadHelper.safeLoad {
                // A null result is treated as an empty department list.
                val list = it?: arrayListOf()
                val resultList = mutableListOf<BaseContacts>()
                resultList.addAll(list)

                when {
                    // Department-only mode lists no persons; otherwise, with 3 departments and 2
                    // persons in userList, the list has 5 rows, departments first.
                    mSelectContactViewModel?.isOnlySelectDepartment() == true -> {

                    }
                    userList?.isNotEmpty() == true -> {
                        val type = object : TypeToken<List<PersonList>>() {}.type
                        val list2 = Gson().fromJson<List<PersonList>>(userList, type)
                        resultList.addAll(list2)
                    }
                    else -> {

                    }
                }


                binding.recyclerView.setNewData(resultList)
                // Scrolls back to the top so each new level starts at its first row.
                binding.recyclerView.scrollToPosition(0)
            }
        }
    }

    override fun initListener() {
        super.initListener()
        binding.recyclerView.mOnItemClickListener = (object : ContactsRecyclerView.OnItemClickListener {
            override fun onItemClick(data: BaseContacts) {
                when(data){
                    is DepartmentList -> {
                        when {
                            mSelectContactViewModel?.isOnlySelectDepartment() == true -> {
                                // In department-only mode a department with no sub-departments is
                                // selected; any other opens its next level.
                                if (data.childDepartNum == 0) {
                                    // 选择模式为选择部门时，点击没有下级部门的部门，直接选中部门
                                    onSelectModeClick(data)
                                } else {
                                    // 选择模式为选择部门时，点击有下级部门的部门，拉取下级部门
                                    binding.recyclerView.addParentId(data.id)
                                    // An unnamed department is reported as an empty string.
                                    mOnDepartmentChangeListener?.onDepartmentChange(data.name ?: "")
                                    // userList must change before the query, since the observer
                                    // reads it when the result arrives.
                                    userList = data.userList
                                    mSearchViewModel.selectDepartmentById(data.id)
                                }

                            }
                            else -> {
                                // Outside department-only mode every department click opens its
                                // next level, even a department with no sub-departments.
                                binding.recyclerView.addParentId(data.id)
                                mOnDepartmentChangeListener?.onDepartmentChange(data.name ?: "")
                                userList = data.userList
                                mSearchViewModel.selectDepartmentById(data.id)
                            }
                        }
                    }
                    is PersonList -> {
                        when {
                            // Both user-only and department-and-user modes send person clicks to
                            // the selection; other modes open the user detail screen.
                            mSelectContactViewModel?.isOnlySelectUser() == true -> {
                                onSelectModeClick(data)
                            }
                            mSelectContactViewModel?.isSelectDepartAndUser() == true -> {
                                onSelectModeClick(data)
                            }
                            else -> { // 默认跳转个人详情页
                                AppEntrance.openUserInfoActivity(Bundle().apply {
                                    // The detail screen receives the person's uid under USER_ID.
                                    putString("USER_ID", data.uid)
                                })
                            }

                        }
                    }
                    else -> {

                    }
                }

            }
        })
        // Child item clicks always go to selection, whatever the mode.
        binding.recyclerView.onChildItemClickListener = (object : ContactsRecyclerView.OnChildItemClickListener {
            override fun onChildItemClick(view: View, data: BaseContacts) {
                ContactsSafeLoadHelper.safeLoad {
                    onSelectModeClick(data = data)
                }
            }
        })
    }

    companion object {

        fun createFragment(data: DepartmentList): ContactsSecondFragment {
            return ContactsSecondFragment().apply {
                // Fills the parentId and user_list arguments that the lazy field and initData
                // read.
                arguments = bundleOf().also {
                    it.putString("parentId", data.id)
                    it.putString("user_list", data.userList)
                }
            }
        }
    }

    /**
     * 更新列表数据
     */
    fun updateListData(position: Int) {
        // The position is lowered by one before the lookup, so position 2 reads entry 1.
        val currentContacts = binding.recyclerView.getCurrentContacts(position - 1)
        binding.recyclerView.setNewData(currentContacts)
    }


    /**
     * 处理选择模式的点击事件
     * @param data
     */
    private fun onSelectModeClick(data: BaseContacts) {
        // Does nothing while the view model is null; otherwise the resulting selectedLiveData
        // change refreshes the list through the observer set up in initData.
        mSelectContactViewModel?.onContactSelectChange(data)
    }

}
