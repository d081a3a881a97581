/*
 * Holds direct references to the five child views of the batch item layout. Inflation builds
 * R.layout.layout_batch_item and hands its root to bind. bind resolves each child by id in a fixed
 * order and gives up at the first that is absent. The root and every child are kept in final
 * fields, so later code reads them without another tree search.
 */
package com.rallerel.oa.coordination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.coordination.R;
import com.rallerel.oa.ui.widget.MgFrameLayout;
import com.rallerel.oa.ui.widget.MgImageView;

public final class LayoutBatchItemBinding implements ViewBinding {
    private final MgFrameLayout rootView;

    public final FrameLayout flSelect;

    public final MgImageView ivPhoto;

    public final MgImageView ivSelect;

    public final TextView tvDate;

    public final TextView tvTitle;

    private LayoutBatchItemBinding(MgFrameLayout rootView, FrameLayout flSelect,
            MgImageView ivPhoto, MgImageView ivSelect, TextView tvDate, TextView tvTitle) {
        this.rootView = rootView;
        this.flSelect = flSelect;
        this.ivPhoto = ivPhoto;
        this.ivSelect = ivSelect;
        this.tvDate = tvDate;
        this.tvTitle = tvTitle;
    }

    @Override
    public MgFrameLayout getRoot() {
        return rootView;
    }

    /**
     * Without a parent, the root gets no layout parameters from a container and is not attached.
     */
    public static LayoutBatchItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutBatchItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false lets parent supply layout parameters while only the
        // addView below attaches the root, so it is added once at most.
        View root = inflater.inflate(R.layout.layout_batch_item, parent, false);
        // A true attachToParent with a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The cast to MgFrameLayout at the return happens only after all five lookups succeed; a root
     * of another type then throws ClassCastException.
     */
    public static LayoutBatchItemBinding bind(View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // The first null lookup breaks out. For example, a missing tvDate leaves id at
        // R.id.tvDate, and tvTitle is never looked up.
        missingId: {
            id = R.id.flSelect;
            FrameLayout flSelect = rootView.findViewById(id);
            if (flSelect == null) {
                break missingId;
            }

            id = R.id.ivPhoto;
            MgImageView ivPhoto = rootView.findViewById(id);
            if (ivPhoto == null) {
                break missingId;
            }

            id = R.id.ivSelect;
            MgImageView ivSelect = rootView.findViewById(id);
            if (ivSelect == null) {
                break missingId;
            }

            id = R.id.tvDate;
            TextView tvDate = rootView.findViewById(id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            return new LayoutBatchItemBinding((MgFrameLayout) rootView, flSelect,
                    ivPhoto, ivSelect, tvDate, tvTitle);
        }
        // Only the break path gets here, so id names the first absent view, formatted by
        // getResourceName as package:type/entry.
        String missingId =
                rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
