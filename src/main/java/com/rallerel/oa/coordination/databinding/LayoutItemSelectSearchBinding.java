/*
 * Holds direct references to the search row's delete icon, text field, search icon and its
 * container. Inflation builds R.layout.layout_item_select_search and hands its root to bind. bind
 * finds three children by id and takes searchContainer from the root itself. The first absent
 * child ends the search and is reported by resource name.
 */
package com.rallerel.oa.coordination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.coordination.R;
import com.rallerel.oa.ui.widget.MgEditText;
import com.rallerel.oa.ui.widget.MgImageView;

public final class LayoutItemSelectSearchBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final MgImageView ivDelete;

    public final RelativeLayout searchContainer;

    public final MgEditText searchEdit;

    public final MgImageView searchIcon;

    private LayoutItemSelectSearchBinding(RelativeLayout rootView, MgImageView ivDelete,
            RelativeLayout searchContainer, MgEditText searchEdit, MgImageView searchIcon) {
        this.rootView = rootView;
        this.ivDelete = ivDelete;
        this.searchContainer = searchContainer;
        this.searchEdit = searchEdit;
        this.searchIcon = searchIcon;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static LayoutItemSelectSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutItemSelectSearchBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent lets the inflater apply its layout parameters; the root is attached only
        // by the addView below, and a null parent there throws a NullPointerException.
        View root = inflater.inflate(R.layout.layout_item_select_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a RelativeLayout, since it is cast both for searchContainer and for the
     * constructor.
     */
    public static LayoutItemSelectSearchBinding bind(View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // Lookups run in the order ivDelete, search_edit, search_icon. For example, if search_edit
        // is missing, id is left at R.id.search_edit and search_icon is never searched.
        missingId: {
            id = R.id.ivDelete;
            MgImageView ivDelete = rootView.findViewById(id);
            if (ivDelete == null) {
                break missingId;
            }

            // searchContainer is the root, so it and getRoot() are the same view. This cast runs
            // between the first and second lookups, so a wrong root type fails after ivDelete is
            // found but before search_edit is checked.
            RelativeLayout searchContainer = (RelativeLayout) rootView;

            id = R.id.search_edit;
            MgEditText searchEdit = rootView.findViewById(id);
            if (searchEdit == null) {
                break missingId;
            }

            id = R.id.search_icon;
            MgImageView searchIcon = rootView.findViewById(id);
            if (searchIcon == null) {
                break missingId;
            }

            return new LayoutItemSelectSearchBinding((RelativeLayout) rootView, ivDelete,
                    searchContainer, searchEdit, searchIcon);
        }
        // Only a failed lookup reaches here, so id always matches a searched view and never the
        // container.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
