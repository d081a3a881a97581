/*
 * Holds direct references to the add/remove marker and the name text of the OA category child row.
 * Inflation builds R.layout.layout_oa_category_child_item and gives its root to bind. bind finds
 * add_remove_icon first and then name. If either is absent, the search stops and bind reports the
 * missing one by resource name. The root must be a RelativeLayout.
 */
package com.rallerel.oa.coordination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.coordination.R;
import com.rallerel.oa.ui.widget.MgTextView;

public final class LayoutOaCategoryChildItemBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final MgTextView addRemoveIcon;

    public final MgTextView name;

    private LayoutOaCategoryChildItemBinding(RelativeLayout rootView, MgTextView addRemoveIcon,
            MgTextView name) {
        this.rootView = rootView;
        this.addRemoveIcon = addRemoveIcon;
        this.name = name;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static LayoutOaCategoryChildItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutOaCategoryChildItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout parameters; the root is attached by addView below when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_oa_category_child_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * addRemoveIcon is typed as an MgTextView, so the layout must declare add_remove_icon as that
     * view type.
     */
    public static LayoutOaCategoryChildItemBinding bind(View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // If add_remove_icon is missing, id stays at R.id.add_remove_icon and name is never looked
        // up.
        missingId: {
            id = R.id.add_remove_icon;
            MgTextView addRemoveIcon = rootView.findViewById(id);
            if (addRemoveIcon == null) {
                break missingId;
            }

            id = R.id.name;
            MgTextView name = rootView.findViewById(id);
            if (name == null) {
                break missingId;
            }

            // The RelativeLayout cast runs only after both lookups succeed, so a wrongly typed
            // root throws ClassCastException here.
            return new LayoutOaCategoryChildItemBinding((RelativeLayout) rootView, addRemoveIcon,
                    name);
        }
        // id names the first missing child, formatted by getResourceName as package:type/entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
