/*
 * Shows the picked contacts as a horizontal list with a summary line. updateSelectedContacts
 * pushes each new ContactsSelectedResult into the adapter and rewrites the count text.
 */
package com.rallerel.oa.contacts.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rallerel.oa.contacts.R
import com.rallerel.oa.contacts.adapter.SelectedViewAdapter
import com.rallerel.oa.contacts.databinding.LayoutSelectedContactsBinding
import com.rallerel.oa.contacts.model.ContactsSelectedResult
import com.rallerel.oa.ui.widget.MgConstraintLayout

/**
 * Bottom bar of the contact picker: the selected contacts in a row, their count (enter_detail_bt
 * opens the selected list) and the confirm button tvConfirm.
 */
class SelectedContactsView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MgConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * Inflated with this view as the parent, so the layout's views live inside this view.
     */
    private val binding = LayoutSelectedContactsBinding.inflate(LayoutInflater.from(context), this)

    private val mAdapter = SelectedViewAdapter()

    init {
        // Horizontal and not reversed, so the first selected contact sits at the start of the row.
        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.recyclerView.adapter = mAdapter
    }

    fun updateSelectedContacts(result: ContactsSelectedResult) {
        mAdapter.setList(result.selectedContacts)
        // The two values fill the string's format arguments in order: the contact count first, the
        // department count second.
        binding.tvSelectedDes.text =
            context.getString(R.string.contacts_selected_des, result.contactNumber, result.departmentNumber)
    }
}
