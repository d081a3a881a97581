/*
 * Shows a form item's attachments as a list, lets the user add, preview and delete files, and
 * keeps the item's value as a comma-separated string of attachment ids. bindData and refreshData
 * turn the model's attachment_list maps into SynergyAttachmentListModel rows in mFileAdapter. A
 * delete removes the row, rewrites the value through deleteFileId and calls itemSubmitOnline. An
 * upload result arrives through handleObserverUpdate, which puts the file first in the list and
 * appends its id to the value. Previews go through an AttachmentListViewModel scoped to the
 * hosting activity.
 */
package com.rallerel.oa.coordination.synergy.component.item

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rallerel.oa.base.utils.MgSafeLoadHelper
import com.rallerel.oa.coordination.R
import com.rallerel.oa.coordination.synergy.adapter.SynergyItemFileAdapter
import com.rallerel.oa.coordination.synergy.dialog.SynergyPhotoSelectDialog
import com.rallerel.oa.coordination.synergy.model.SynergyAttachmentListModel
import com.rallerel.oa.coordination.synergy.model.create.SynergyTemplateItemModel
import com.rallerel.oa.coordination.viewmodel.AttachmentListViewModel
import com.rallerel.oa.coordinationapi.entity.AttachmentListBean

class SynergyFileItemView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?,
    defStyleAttr: Int = 0
) : SynergyBaseMediaItemView(context, attributeSet, defStyleAttr) {

    private var mRecyclerView: RecyclerView? = null

    var mFileAdapter = SynergyItemFileAdapter()

    private var mAttachmentViewModel: AttachmentListViewModel? = null

    /**
     * The layout is inflated before initViews, because initViews looks up recycler_view and
     * addLayout inside it; initData then attaches the adapter listeners.
     */
    init {
        inflate(context, R.layout.layout_process_file_item, this)
        initViews()
        initData()
    }

    /**
     * 弹层
     */
    private val synergyPhotoSelectDialog: SynergyPhotoSelectDialog by lazy {
        SynergyPhotoSelectDialog(context)
    }

    /**
     * 初始化view
     */
    override fun initViews() {
        super.initViews()
        addLayout?.onItemClick {
            showPhotoSelectDialog()
        }

        // The adapter and layout manager are set only if the inflated layout contains
        // recycler_view; otherwise mRecyclerView stays null and later visibility changes do
        // nothing.
        mRecyclerView = findViewById<RecyclerView>(R.id.recycler_view)?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mFileAdapter
            itemAnimator = null
        }
    }


    /**
     * Whole-row clicks and clicks on the iv_delete and layout_file children all go to onItemClick,
     * each wrapped in MgSafeLoadHelper.safeLoad.
     */
    private fun initData() {
        mFileAdapter.setOnItemClickListener { _, view, position ->
            MgSafeLoadHelper.safeLoad {
                onItemClick(view, position)
            }
        }
        mFileAdapter.addChildClickViewIds(R.id.iv_delete)
        mFileAdapter.addChildClickViewIds(R.id.layout_file)
        mFileAdapter.setOnItemChildClickListener { _, view, position ->
            MgSafeLoadHelper.safeLoad {
                onItemClick(view, position)
            }
        }

    }

    private fun onItemClick(view: View, position: Int) {
        // 操作
        if (position >= mFileAdapter.data.size) {
            return
        }
        if (view.id == R.id.iv_delete) {
            // The row is removed first so its id can be passed to deleteFileId and
            // itemSubmitOnline.
            val modeId = mFileAdapter.data.removeAt(position).id
            mFileAdapter.notifyItemRemoved(position)
            onChangeValue(
                deleteFileId(mItemModel?.value?.toString(), modeId)
            )
            itemSubmitOnline(isDelete = true, delFileItemId = modeId)
        } else {
            // item 点击预览
            val model = mFileAdapter.data[position]
            // The view model is created on the first preview, and only when the context is an
            // AppCompatActivity; with any other context it stays null and the preview call is
            // skipped.
            if (mAttachmentViewModel == null) {
                if (context is AppCompatActivity) {
                    mAttachmentViewModel =
                        ViewModelProvider(context as AppCompatActivity)
                            .get(AttachmentListViewModel::class.java)
                }
            }
            mAttachmentViewModel?.preview(context, AttachmentListBean().apply {
                // Null name, ext or object fields are sent as empty strings.
                name = model.name ?: ""
                ext = model.ext ?: ""
                `object` = model.`object` ?: ""
            })
        }
    }

    override fun bindData(itemModel: SynergyTemplateItemModel) {
        super.bindData(itemModel)
        handleData(itemModel)
    }

    override fun refreshData(itemModel: SynergyTemplateItemModel) {
        super.refreshData(itemModel)
        handleData(itemModel)
        // Unlike bindData, refreshData also copies the incoming value onto the held mItemModel.
        mItemModel?.value = itemModel.value
    }

    private fun handleData(itemModel: SynergyTemplateItemModel) {
        setAddLayoutVisibility(itemModel)
        // The list is hidden first and shown again only when attachment_list has entries, so a
        // null or empty list leaves it hidden. The adapter's old rows are not cleared in that
        // case.
        mRecyclerView?.visibility = View.GONE
        itemModel.attachment_list?.let {
            if (it.isNotEmpty()) {
                mRecyclerView?.visibility = View.VISIBLE
                mFileAdapter.isEdit = itemModel.isEditApproval
                // 列表
                val files = arrayListOf<SynergyAttachmentListModel>()
                it.forEach { map ->
                    if (map is Map<*, *>) {
                        files.add(
                            SynergyAttachmentListModel(
                                id = map["id"]?.toString(),
                                name = map["name"]?.toString(),
                                ext = map["ext"]?.toString(),
                                size = map["size"]?.toString(),
                                `object` = map["object"]?.toString()
                            )
                        )
                    }
                }
                // setList replaces the adapter's contents instead of appending to them.
                mFileAdapter.setList(files)
            }
        }
    }

    private fun showPhotoSelectDialog() {
        synergyPhotoSelectDialog.show()
    }

    /**
     * 上传成功刷新
     */
    override fun handleObserverUpdate(model: SynergyAttachmentListModel?) {
        model?.let {
            // This is the adapter's own backing list, so adding at index 0 changes it directly
            // before setList refreshes the view.
            val files = mFileAdapter.data
            files.add(0, it)
            mFileAdapter.setList(files)

            val value = mItemModel?.value
            // Examples: a null or empty value with new id "b2" gives "b2", and a value of "a1"
            // gives "a1,b2".
            var newValue = if (TextUtils.isEmpty(value?.toString())) it.id else "$value,${it.id}"
            if (files.isNotEmpty()) {
                mRecyclerView?.visibility = View.VISIBLE
            }
            onChangeValue(newValue)
        }
    }
}
