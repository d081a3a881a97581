/*
 * Binds each LocalFileItem to a row of document_item_layout: a selection icon, the file name, a
 * type icon chosen from its extension, and its size formatted by FormatUtil.
 */
package com.rallerel.oa.media.adapter

import com.rallerel.oa.base.adapter.MgBaseRecyclerViewAdapter
import com.rallerel.oa.base.adapter.MgBaseViewHolder
import com.rallerel.oa.media.R
import com.rallerel.oa.media.entity.LocalFileItem
import com.rallerel.oa.media.utils.FormatUtil

class DocumentAdapter(list: MutableList<LocalFileItem>): MgBaseRecyclerViewAdapter<LocalFileItem, MgBaseViewHolder>(R.layout.document_item_layout,list) {
    override fun convert(holder: MgBaseViewHolder, item: LocalFileItem) {
        // DocumentActivity rebinds the row after each toggle, so this icon follows isSelect.
        holder.setImageResource(R.id.select_icon,if(item.isSelect)R.drawable.document_selected_icon else R.drawable.document_unselect_icon)
        holder.setText(R.id.title, item.file.name)
        holder.setImageResource(R.id.file_image, getFileImageByFormat(item.format))
        holder.setText(R.id.size, FormatUtil.getSizeStr(item.size))
    }

    /**
     * Matches the lowercase extension stored in LocalFileItem. Any suffix not listed here,
     * including null and pptx, gets the generic icon, the same one that rar, zip and apk use.
     */
    fun getFileImageByFormat(suffix: String?): Int {
        return when(suffix) {
            "doc", "docx" -> {
                R.drawable.ic_muc_flie_type_w
            }
            "ppt" -> {
                R.drawable.ic_muc_flie_type_p
            }
            "pdf" -> {
                R.drawable.ic_muc_flie_type_f
            }
            "txt" -> {
                R.drawable.ic_muc_flie_type_t
            }
            "xls", "xlsx" -> {
                R.drawable.ic_muc_flie_type_x
            }
            "rar", "zip", "apk" -> {
                R.drawable.ic_muc_flie_type_what
            }
            else -> {
                R.drawable.ic_muc_flie_type_what
            }
        }
    }
}
