/*
 * Shows a pick-one list of permission beans in a dialog, hands the tapped bean to
 * PopItemClickListener, then closes. onCreate builds the views and an empty SynergPopAdapter.
 * setData later fills the adapter and limits the dialog height. Because mAdapter is only created
 * in onCreate, setData must be called after the dialog's first show.
 */
package com.rallerel.oa.coordination.synergy.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.rallerel.oa.coordination.R;
import com.rallerel.oa.coordination.synergy.adapter.SynergPopAdapter;
import com.rallerel.oa.coordination.synergy.model.SynergPermissionBean;

import java.util.ArrayList;
import java.util.List;

public class SynergyPermissionDialog extends SynergyBaseDialog {
    private RecyclerView recyclerView;
    private View line, tvCancel, root;
    private SynergPopAdapter mAdapter;
    private PopItemClickListener popItemClickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.func_dialog_layout);
        root = findViewById(R.id.root);
        recyclerView = findViewById(R.id.recycler_view);
        line = findViewById(R.id.line);
        tvCancel = findViewById(R.id.tv_cancel);
        // Cancel only dismisses; no listener is called.
        tvCancel.setOnClickListener(view -> dismiss());
        initView();
    }

    public SynergyPermissionDialog(Context context) {
        super(context, R.style.PostDialog);
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Adds a system divider between rows, on top of the adapter's own bottom_line view.
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        mAdapter = new SynergPopAdapter(new ArrayList<>());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (popItemClickListener != null) {
                    // The adapter holds only SynergPermissionBean items, so the cast matches the
                    // tapped row.
                    popItemClickListener.onItemClick((SynergPermissionBean) adapter.getData().get(position));
                }
                // Dismisses after every tap, whether or not a listener is set.
                dismiss();
            }
        });
    }

    public void setData(List<SynergPermissionBean> permissionBeans) {
        // Null or empty input is ignored, so the current rows stay in place.
        if (permissionBeans == null || permissionBeans.size() == 0) return;
        mAdapter.setList(permissionBeans);
        // Runs after setList, so the height limit is applied once the dialog holds its new rows.
        setDialogMaxHeight(root);
    }

    public void setPopItemClickListener(PopItemClickListener popItemClickListener) {
        this.popItemClickListener = popItemClickListener;
    }

    public interface PopItemClickListener {
        void onItemClick(SynergPermissionBean permissionBean);
    }


}
