/*
 * A bottom choice dialog lists SynergyChooseModel items in a RecyclerView, in single-select or
 * multi-select mode. Callers build items with getList, pass them to setList, and read the checked
 * ones with getChooseList, typically from the OnDialogClickListener that the ensure button fires
 * before dismissing. lastPosition tracks the last toggled row so single mode can uncheck it when
 * another row is tapped. Views are looked up in onCreate, so setTitle and the height cap only take
 * effect once the dialog has been created.
 */
package com.rallerel.oa.coordination.synergy.dialog

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rallerel.oa.base.utils.MgSafeLoadHelper
import com.rallerel.oa.coordination.R
import com.rallerel.oa.coordination.synergy.SynergyItemHelper
import com.rallerel.oa.coordination.synergy.adapter.SynergyItemChooseAdapter
import com.rallerel.oa.coordination.synergy.model.SynergyChooseModel

class SynergyChooseDialog @JvmOverloads constructor(mContext: Context, themeResId: Int = R.style.MyDialog03) : SynergyBaseDialog(mContext, themeResId) {

    var root: ViewGroup? = null
    var mTvTitle:TextView? = null
    var mTvEnsure:TextView? = null
    var mTvCancel:TextView? = null

    private val mAdapter by lazy { SynergyItemChooseAdapter()}
    /**
     * 是否是单选
     */
    var mIsSingle = true
    private var mOnDialogClickListener:OnDialogClickListener? = null
    /**
     * Index of the last toggled row, or -1 when there is none. In single mode, setList seeds it
     * with the first checked item.
     */
    private var lastPosition:Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_radio_choose)
        root = findViewById(R.id.root)
        mTvTitle = findViewById(R.id.tv_title)
        mTvEnsure = findViewById(R.id.tv_ensure)
        mTvCancel = findViewById(R.id.tv_cancel)
        initRecyclerView()
        initListener()
    }

    /**
     * 初始化RecyclerView
     */
    private fun initRecyclerView() {
        val mRv = findViewById<RecyclerView>(R.id.recycler_view)
        mRv?.run {
            layoutManager = LinearLayoutManager(context)
            // mIsSingle is copied to the adapter only here, in onCreate. Changing it afterwards
            // leaves the adapter's mode unchanged while the click logic uses the new value.
            mAdapter.isSingle = mIsSingle
            adapter = mAdapter
        }
    }


    /**
     * 获取选中的数据
     */
    fun getChooseList(): List<SynergyChooseModel> {
        // Returns a new list of the adapter's checked items in display order, or an empty list if
        // none are checked.
        val list = arrayListOf<SynergyChooseModel>()
        val sourceData = mAdapter.data
        sourceData.forEach {
            if (it.isChecked) {
                list.add(it)
            }
        }

        return list
    }


    /**
     * 设置标题
     *
     * @param title String
     */
    fun setTitle(title: String?) {
        if (!TextUtils.isEmpty(title) && mTvTitle != null) {
            mTvTitle?.text = title
        }
    }



    /**
     * 更新列表
     *
     * @param list List<SynergyChooseModel>
     */
    fun setList(list: List<SynergyChooseModel>) {
        // Only the first checked index is recorded, and only in single mode. Later items that
        // arrive checked are not unchecked here.
        lastPosition = -1
        if (mIsSingle) {
            run {
                list.forEachIndexed { index, synergyChooseModel ->
                    if (synergyChooseModel.isChecked){
                        lastPosition = index
                        return@run
                    }
                }
            }
        }

        mAdapter.setList(list)
        // The height cap is applied only when the list is not empty.
        if (list.isNotEmpty()) setDialogMaxHeight(root)
    }

    /**
     * 获取展示数据
     *
     * @param content String 源数据
     * @param dValues String? 选择值
     * @return List<SynergyChooseModel>
     */
    fun getList(content: String?, dValues: String?): List<SynergyChooseModel> {
        // Items follow the order of dValues, and each is checked when it also appears in the split
        // content. For example, dValues splitting into [A, B, C] with content splitting into [B]
        // gives A unchecked, B checked, C unchecked. A null content leaves every item unchecked.
        val splitValues = SynergyItemHelper.splitValues(dValues)
        val uppercaseValues = ArrayList<SynergyChooseModel>()
        splitValues?.forEach {
            val synergyChooseModel = SynergyChooseModel(it,false)
            content?.let { content->
                if (SynergyItemHelper.splitValues(content)?.contains(it) == true) {
                    synergyChooseModel.isChecked = true
                }
            }
            uppercaseValues.add(synergyChooseModel)
        }
        return uppercaseValues
    }



    private fun initListener() {
        // The listener runs before dismiss, so it can still read getChooseList.
        mTvEnsure?.setOnClickListener {
            mOnDialogClickListener?.onItemSureClick()
            dismiss()
        }

        mTvCancel?.setOnClickListener {
            dismiss()
        }


        // In single mode, tapping a different row first unchecks the previous one; the tapped row
        // then toggles. Tapping the checked row again therefore clears the selection. In multi
        // mode the tapped row only toggles.
        mAdapter.setOnItemClickListener { _, _, position ->
            if (position>=mAdapter.data.size)return@setOnItemClickListener
            if (mIsSingle && lastPosition!=-1 && lastPosition != position){
                handleChooseSwitch(lastPosition,false)
            }
            handleChooseSwitch(position,!mAdapter.data[position].isChecked)
            lastPosition = position
        }
    }



    private fun handleChooseSwitch(position: Int, isChecked: Boolean) {
        MgSafeLoadHelper.safeLoad {
            val sourceData = mAdapter.data
            val item = sourceData[position]
            item.isChecked = isChecked
            // Writes the item back and notifies only that row, so the adapter redraws just that
            // position.
            sourceData[position] = item
            mAdapter.notifyItemChanged(position)
        }
    }

    fun setOnDialogClickListener(onDialogClickListener: OnDialogClickListener){
        mOnDialogClickListener = onDialogClickListener
    }

    interface OnDialogClickListener{

        /**
         * 点击确定
         */
        fun onItemSureClick()
    }

}
