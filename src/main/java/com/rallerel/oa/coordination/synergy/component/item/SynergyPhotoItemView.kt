/*
 * Shows a form item's photo attachments as a horizontal strip and keeps the item's value, a
 * comma-separated string of attachment ids, in step with that strip. bindData and refreshData
 * rebuild the tiles from the item's attachment_list and, when photos can be added, put an add tile
 * last. Tile clicks delete a photo, open the photo select dialog, or open the image viewer. A
 * picked photo comes back through handleObserverUpdate, which adds its tile and its id to the
 * value and passes the new value to onChangeValue.
 */
package com.rallerel.oa.coordination.synergy.component.item

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.iielse.imageviewer.common.CommonViewerEntrance
import com.rallerel.oa.base.utils.FileUriUtils
import com.rallerel.oa.base.utils.MgSafeLoadHelper
import com.rallerel.oa.coordination.R
import com.rallerel.oa.coordination.synergy.adapter.SynergyItemPhotoAdapter
import com.rallerel.oa.coordination.synergy.component.SynergyTagHelper
import com.rallerel.oa.coordination.synergy.dialog.SynergyPhotoSelectDialog
import com.rallerel.oa.coordination.synergy.model.SynergyAttachmentListModel
import com.rallerel.oa.coordination.synergy.model.create.SynergyTemplateItemModel

class SynergyPhotoItemView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?,
    defStyleAttr: Int = 0
) : SynergyBaseMediaItemView(context, attributeSet, defStyleAttr) {

    /**
     * RecyclerView
     */
    var mRecyclerView: RecyclerView? = null

    /**
     * 图片适配器
     */
    var mPhotoAdapter: SynergyItemPhotoAdapter = SynergyItemPhotoAdapter()

    /**
     * 图片选择弹窗
     */
    private val synergyPhotoSelectDialog: SynergyPhotoSelectDialog by lazy {
        SynergyPhotoSelectDialog(context)
    }

    init {
        // The layout must be inflated before initViews, because initViews looks up recycler_view
        // inside it.
        View.inflate(context, R.layout.layout_process_photo_view_item, this)
        initViews()
        initData()
    }

    override fun initViews() {
        super.initViews()
        mRecyclerView = findViewById<RecyclerView>(R.id.recycler_view)?.also { recyclerView ->
            recyclerView.layoutManager =
                LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
            recyclerView.adapter = mPhotoAdapter
            // With no item animator, no animations run when a tile is removed or the whole list is
            // replaced.
            recyclerView.itemAnimator = null
        }
    }

    private fun initData() {
        // A click on the item root has no matching view id, so onItemClick sends it to the
        // add-or-view branch.
        mPhotoAdapter.setOnItemClickListener { _, view, position ->
            MgSafeLoadHelper.safeLoad {
                onItemClick(view, position)
            }
        }

        mPhotoAdapter.addChildClickViewIds(R.id.iv_photo)
        mPhotoAdapter.addChildClickViewIds(R.id.iv_del)
        // Clicks on iv_photo and iv_del both go to onItemClick, which tells them apart by view id.
        mPhotoAdapter.setOnItemChildClickListener { _, view, position ->
            MgSafeLoadHelper.safeLoad {
                onItemClick(view, position)
            }
        }
    }

    /**
     * 点击事件
     */
    private fun onItemClick(view: View, position: Int) {
        // Ignores a stale position, for example one equal to the list size right after a removal.
        if (position >= mPhotoAdapter.data.size) return
        val msg = mPhotoAdapter.data[position]
        when (view.id) {
            R.id.iv_del -> {
                //删除
                val removeData = mPhotoAdapter.data.removeAt(position)
                mPhotoAdapter.notifyItemRemoved(position)
                //刷新图片数据
                onChangeValue(deleteFileId(mItemModel?.value?.toString(), removeData.id))
                //自动提交
                itemSubmitOnline(true, removeData.id)
            }
            else -> {
                //点击或点击添加
                if (msg.isShowAdd) {
                    //选择图片
                    showPhotoSelectDialog()
                } else {
                    //查看图片
                    val list = mPhotoAdapter.data.filter {
                        !it.isShowAdd
                    }.map {
                        // view_url is used when it is present; otherwise url is used, including
                        // when view_url is null.
                        FileUriUtils.replaceUrl(if (TextUtils.isEmpty(it.view_url)) it.url else it.view_url)
                    }
                    // The add tile is always placed last, so each photo's adapter position is also
                    // its index in the filtered list given to the viewer.
                    CommonViewerEntrance.openImageViewer(list, context, position.toLong())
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
        // refreshData also copies the incoming value onto mItemModel, so later deletes and appends
        // start from it.
        handleData(itemModel)
        //goTo 是否要替换value
        mItemModel?.value = itemModel.value
    }

    /**
     * 处理数据
     */
    private fun handleData(itemModel: SynergyTemplateItemModel) {
        setAddLayoutVisibility(itemModel)
        val listModel = mutableListOf<SynergyAttachmentListModel>()
        mRecyclerView?.visibility = View.GONE
        if (!itemModel.attachment_list.isNullOrEmpty()) {
            itemModel.attachment_list?.forEach { attachmentList ->
                if (attachmentList is Map<*, *>) {
                    listModel.add(
                        SynergyAttachmentListModel(
                            id = attachmentList["id"]?.toString(),
                            show_url = attachmentList["show_url"]?.toString(),
                            view_url = attachmentList["view_url"]?.toString()
                        )
                    )
                }
            }
        }
        //添加按钮: after the photos, whenever photos can be added
        if (!isDetail || itemModel.isEditApproval) listModel.add(SynergyAttachmentListModel(isShowAdd = true))

        mPhotoAdapter.isEdit = itemModel.isEditApproval
        // The strip stays hidden only when the list is empty, which happens when no photos can be
        // added and there are no attachments.
        mPhotoAdapter.setList(listModel)
        if (listModel.isNotEmpty()) {
            mRecyclerView?.visibility = View.VISIBLE
        }
    }

    /**
     * 添加图片选择
     */
    private fun showPhotoSelectDialog() {
        //标记
        SynergyTagHelper.setClickTag(this, this)
        synergyPhotoSelectDialog.show()
        // 隐藏查看附件选项
        synergyPhotoSelectDialog.setAttachmentVisibility(View.GONE)
    }

    override fun handleObserverUpdate(model: SynergyAttachmentListModel?) {
        model?.let {
            // This is the adapter's own list, so it is changed in place and then passed back to
            // setList.
            val dataList = mPhotoAdapter.data
            dataList.add(0, it)
            mPhotoAdapter.setList(dataList)

            //刷新图片数据
            //在图片最前面添加
            val content =
                if (TextUtils.isEmpty(mItemModel?.value?.toString())) {
                    // With an empty value, the value becomes just the new id; with "a,b" and a new
                    // id c, it becomes "a,b,c". The tile goes to the front of the strip, but its
                    // id goes to the end of the value.
                    it.id
                } else "${mItemModel?.value},${it.id}"

            if (dataList.isNotEmpty()) {
                mRecyclerView?.visibility = View.VISIBLE
            }
            //刷新数据
            onChangeValue(content)
        }
    }
}
