/*
 * Binds SynergPermissionBean items to the popup rows used by SynergyPermissionDialog, showing each
 * item's name and a divider under every row except the last.
 */
package com.rallerel.oa.coordination.synergy.adapter;

import com.rallerel.oa.base.adapter.MgBaseRecyclerViewAdapter;
import com.rallerel.oa.base.adapter.MgBaseViewHolder;
import com.rallerel.oa.coordination.R;
import com.rallerel.oa.coordination.synergy.model.SynergPermissionBean;

import java.util.List;

public class SynergPopAdapter extends MgBaseRecyclerViewAdapter<SynergPermissionBean, MgBaseViewHolder> {

    public SynergPopAdapter(List<SynergPermissionBean> data) {
        super(R.layout.func_dialog_item, data);
    }

    @Override
    protected void convert(MgBaseViewHolder helper, SynergPermissionBean item) {
        // Appending an empty string turns any name into text; a null name appears as the text
        // null.
        helper.setText(R.id.tv_name,item.name+"");
        // The divider shows unless this row is the last: with three items, rows 0 and 1 show it
        // and row 2 hides it.
        helper.setVisible(R.id.bottom_line,helper.getBindingAdapterPosition()!=getData().size()-1);
    }
}
