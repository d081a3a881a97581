/*
 * Contacts list that drills into nested groups and can step back to an earlier level from a cache.
 * Each level's list is stored in contactsMap under the current parentId, which addParentId sets
 * before setNewData stores it; parentIdList records the visited levels in order so
 * getCurrentContacts can return a cached level and drop every deeper one. Row and child clicks
 * from the adapter are forwarded to the two listener interfaces with the tapped BaseContacts, and
 * both caches are cleared on detach.
 */
package com.rallerel.oa.contacts.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.rallerel.oa.base.entity.BaseContacts
import com.rallerel.oa.base.utils.LogUtil
import com.rallerel.oa.contacts.adapter.SelectContactsAdapter
import com.rallerel.oa.contacts.util.ContactsSafeLoadHelper
import com.rallerel.oa.contacts.viewmodel.select.ContactSelectedChecker
import com.rallerel.oa.ui.widget.MgRecyclerView
import com.tencent.bugly.crashreport.CrashReport

import java.util.LinkedList

/**
 * Describe: 通讯录 的mrv
 */
class ContactsRecyclerView : MgRecyclerView {

    interface OnItemClickListener {

        fun onItemClick(data: BaseContacts)
    }

    interface OnChildItemClickListener {

        fun onChildItemClick(view: View, data: BaseContacts)
    }

    var mOnItemClickListener: OnItemClickListener? = null
    var onChildItemClickListener: OnChildItemClickListener? = null

    constructor(context: Context) : super(context) {
        // The lazy mAdapter delegate is initialized before secondary constructor bodies run, so
        // this first access creates the adapter.
        layoutManager = LinearLayoutManager(context)
        adapter = mAdapter
        initListener()
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        layoutManager = LinearLayoutManager(context)
        adapter = mAdapter
        initListener()
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
            context, attributeSet, defStyleAttr
    ) {
        layoutManager = LinearLayoutManager(context)
        adapter = mAdapter
        initListener()
    }

    private val mAdapter: SelectContactsAdapter<BaseContacts> by lazy {
        SelectContactsAdapter<BaseContacts>()
    }

    private fun initListener() {
        // Only taps on the flSelected view inside a row reach the child-click listener.
        mAdapter.addChildClickViewIds(com.rallerel.oa.contacts.R.id.flSelected)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (position >= mAdapter.data.size) {
                return@setOnItemChildClickListener
            }
            val contacts = mAdapter.data[position] as BaseContacts
            onChildItemClickListener?.onChildItemClick(view, contacts)
        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (position >= mAdapter.data.size) {
                return@setOnItemClickListener
            }
            ContactsSafeLoadHelper.safeLoad {
                val contacts = mAdapter.data[position] as BaseContacts
                mOnItemClickListener?.onItemClick(contacts)
            }
        }
    }


    /**
     * Key under which the next setNewData list is cached; null until addParentId is called.
     */
    private var parentId: String? = null
    private val parentIdList = LinkedList<String?>()
    private val contactsMap = HashMap<String?, List<BaseContacts>>()

    /**
     * 当前父类Id，每次跳转成功后记得，往add一个
     * parentId用来记录，本次请求是哪个父类级别，下次跳转到其它子项可回退，之前数据，空为根目录
     */
    fun addParentId(parentId: String?) {
        // A null id is stored as an empty-string key but is not appended to parentIdList, so that
        // level cannot be reached by index.
        this.parentId = parentId ?: ""
        parentId?.let {
            parentIdList.add(it)
        }
    }


    fun setAdapterMode(adapterMode: Int, selectedChecker: ContactSelectedChecker?) {
        mAdapter?.let {
            it.adapterMode = adapterMode
            it.mSelectedChecker = selectedChecker
        }
    }

    fun refreshList() {
        mAdapter?.notifyDataSetChanged()
    }


    /**
     * 通过传入索引值，返回当前应展示的列出，
     * 注意：调用次方法后，索引值之后的数据将丢失
     */
    fun getCurrentContacts(index: Int): List<BaseContacts> {
        // Example: with parentIdList [A, B, C] and index 1, the list for B is returned, C is
        // removed from both the map and the list, leaving [A, B]. this.parentId is left unchanged.
        // If an id deeper than index also appears at or above it, its cached list is removed too.
        try {
            // An index at or beyond the list size returns an empty list and changes nothing.
            if (index >= parentIdList.size) {
                return ArrayList()
            }
            val subList = parentIdList.subList(index + 1, parentIdList.size)
            val parentId = parentIdList[index]
            val contactsList = contactsMap[parentId]
            val mMapIterator = contactsMap.keys.iterator()
            while (mMapIterator.hasNext()) {
                if (subList.contains(mMapIterator.next())) {
                    mMapIterator.remove()
                }
            }
            // Clearing the subList view removes those entries from parentIdList itself.
            subList.clear()
            return contactsList ?: ArrayList()
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReport.postCatchedException(e)
            LogUtil.e("getCurrentContacts", "${e.message ?: ""}")
            return ArrayList()
        }

    }

    fun setNewData(list: List<BaseContacts>) {
        ContactsSafeLoadHelper.safeLoad {
            mAdapter?.setList(list)
            // The same list reference is cached, overwriting any earlier list for this parentId.
            contactsMap[parentId] = list
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // parentId is kept, so after reattaching, setNewData still caches under the last id while
        // the level history is empty.
        parentIdList.clear()
        contactsMap.clear()
    }
}
