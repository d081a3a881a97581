/*
 * Shows a list of phrase strings in a RecyclerView, binding each string to the row's title text
 * when the base adapter calls convert for that row.
 */
package com.rallerel.oa.coordination.synergy.adapter;

import com.rallerel.oa.base.adapter.MgBaseRecyclerViewAdapter;
import com.rallerel.oa.base.adapter.MgBaseViewHolder;
import com.rallerel.oa.coordination.R;

import java.util.List;

public class CommonoPhraseRVAdapter extends MgBaseRecyclerViewAdapter<String, MgBaseViewHolder> {

    public CommonoPhraseRVAdapter(int layoutResId, List<String> data) {
        super(R.layout.commonlyuserd_phrase_item_layout, data);

    }

    @Override
    protected void convert(MgBaseViewHolder holder, String item) {
        // The string is shown unchanged, one per row.
        holder.setText(R.id.tv_title,item);
    }
}
