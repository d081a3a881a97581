/*
 * Reuses the external contacts screen inside the selection flow. Its back button calls navigateUp,
 * its title is replaced with the external contacts string, and adapterModel is overridden.
 */
package com.rallerel.oa.contacts.ui.select

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.rallerel.oa.contacts.R
import com.rallerel.oa.contacts.databinding.FragmentContactsSearchBinding
import com.rallerel.oa.contacts.ui.ExternalContactsFragment

class OutsideContactFragment : ExternalContactsFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set after super.onViewCreated, so it replaces any listener the parent put on the same
        // back view.
        binding.layoutSearchTitle.layoutTitle.ivLoginBack.setOnClickListener {
            findNavController().navigateUp()
        }
    }

    override fun initTitle() {
        super.initTitle()
        binding.layoutSearchTitle.layoutTitle.tvTitle.text =
            com.rallerel.oa.base.utils.getString(R.string.contacts_external_contacts)
    }

    /**
     * Gives the parent class a fixed 1 where it reads adapterModel.
     */
    override val adapterModel: Int get() = 1
}
