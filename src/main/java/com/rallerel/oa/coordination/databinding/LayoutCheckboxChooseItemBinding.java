/*
 * Holds direct references to the checkbox and title view of the checkbox choice row. Inflation
 * builds R.layout.layout_checkbox_choose_item and hands its root to bind. bind finds the checkbox
 * first and then the title. A missing view stops the search, and bind reports it by resource name.
 * The root must be a ConstraintLayout.
 */
package com.rallerel.oa.coordination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.coordination.R;
import com.rallerel.oa.ui.widget.MgTextView;

public final class LayoutCheckboxChooseItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final CheckBox checkbox;

    public final MgTextView tvTitle;

    private LayoutCheckboxChooseItemBinding(ConstraintLayout rootView, CheckBox checkbox,
            MgTextView tvTitle) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.tvTitle = tvTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static LayoutCheckboxChooseItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutCheckboxChooseItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies layout parameters here; the root is attached by addView below, and
        // only when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_checkbox_choose_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The title is found through R.id.tv_title, so the layout must declare that id for the
     * MgTextView.
     */
    public static LayoutCheckboxChooseItemBinding bind(View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // If checkbox is absent, the block exits with id still at R.id.checkbox and the title
        // lookup never runs.
        missingId: {
            id = R.id.checkbox;
            CheckBox checkbox = rootView.findViewById(id);
            if (checkbox == null) {
                break missingId;
            }

            id = R.id.tv_title;
            MgTextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The ConstraintLayout cast runs only after both views are found; a root of another
            // type throws ClassCastException here.
            return new LayoutCheckboxChooseItemBinding((ConstraintLayout) rootView, checkbox,
                    tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
