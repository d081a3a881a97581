/*
 * Shows a full-width dialog anchored to the bottom of the screen, listing categories in an adapter
 * whose editor mode is switched by one text button. showEditorDialog stores the list and the
 * listener before show, so onCreate builds the adapter from that list. Each tap on the button
 * toggles the mode. A tap while the button reads 完成 first hands the adapter's current data to the
 * finish listener.
 */
package com.rallerel.oa.coordination.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.rallerel.oa.base.utils.ScreenUtil
import com.rallerel.oa.coordination.R
import com.rallerel.oa.coordination.adapter.OATabEditorAdapter
import com.rallerel.oa.coordination.entity.ApprovalCategoryList
import com.rallerel.oa.ui.widget.MgRecyclerView

class OACategoryEditorDialog(context: Context) : Dialog(context, R.style.TimeChooseDialog) {

    private lateinit var mEditorTv: TextView
    private lateinit var mAdapter: OATabEditorAdapter
    private lateinit var mRecycler: MgRecyclerView
    /**
     * setData replaces this list before show. onCreate casts it to ArrayList, so the list passed
     * in must be an ArrayList.
     */
    private var datas: List<ApprovalCategoryList.CategoryBean> = ArrayList()
    private var onFinishListener: ((List<ApprovalCategoryList.CategoryBean>) -> Unit)? = null

    companion object {
        fun showEditorDialog(
            context: Context,
            items: List<ApprovalCategoryList.CategoryBean>,
            onFinishListener: (List<ApprovalCategoryList.CategoryBean>) -> Unit
        ) {
            val sheetDialog = OACategoryEditorDialog(context)
            // setData must come before show, because onCreate runs on the first show and reads
            // datas to build the adapter.
            sheetDialog.setData(items)
            sheetDialog.setOnFinishListener(onFinishListener)
            sheetDialog.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dialogLayoutParams = window!!.attributes
        dialogLayoutParams.gravity = Gravity.BOTTOM
        dialogLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        dialogLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        //清除上下左右的padding
        window!!.decorView.setPadding(0, 0, 0, 0)
        window!!.attributes = dialogLayoutParams
        // The transparent window background lets the layout's own background and shape show.
        window!!.setBackgroundDrawableResource(android.R.color.transparent)

        setContentView(R.layout.layout_oa_category_editor_dialog)
        window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Subtracts 20dp on each side twice (80dp in total) from the screen width and splits the
        // rest into three columns. For example, a 1080px screen at 3x density gives (1080 - 240) /
        // 3 = 280px per item.
        val itemWidth =
            (ScreenUtil.getScreenWidth(context) - (ScreenUtil.dip2px(20f) * 2 + ScreenUtil.dip2px(
                20f
            ) * 2)) / 3;

        mRecycler = findViewById<MgRecyclerView>(R.id.recycler)!!
        mEditorTv = findViewById<TextView>(R.id.editor)!!
        mAdapter =
            OATabEditorAdapter(R.layout.layout_oa_category_item, this.datas as ArrayList<ApprovalCategoryList.CategoryBean>)
        mAdapter.itemWidth = itemWidth;
        mRecycler.layoutManager = LinearLayoutManager(mRecycler.context!!)
        mRecycler.adapter = mAdapter

        mEditorTv.setOnClickListener {
            // The button text marks the mode: 完成 means editing is on, so this tap ends editing and
            // reports the edited list.
            if (mEditorTv.text.equals("完成")) {
                onFinishListener?.invoke(mAdapter.data);
            }
            // Flips the mode using the adapter's own flag, then updates the button text and
            // redraws all rows.
            updateEdit(!mAdapter.isEditorMode);
        }
    }

    private fun updateEdit(isEditMode: Boolean) {
        if (isEditMode) {
            mEditorTv.text = "完成";
        } else {
            mEditorTv.text = "编辑";
        }
        mAdapter.isEditorMode = isEditMode
        mAdapter.notifyDataSetChanged()
    }

    private fun setData(items: List<ApprovalCategoryList.CategoryBean>) {
        datas = items;
    }

    fun setOnFinishListener(onFinishListener: (List<ApprovalCategoryList.CategoryBean>) -> Unit) {
        this.onFinishListener = onFinishListener;
    }
}
