/*
 * Wraps the contacts_layout_seleted_item layout, whose single referenced child is an MgImageView
 * under a plain ConstraintLayout root. bind checks that one view and either builds the binding or
 * throws naming the missing ID.
 */
package com.rallerel.oa.contacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.contacts.R;
import com.rallerel.oa.ui.widget.MgImageView;

/**
 * contacts_layout_seleted_item 布局的 ViewBinding 封装类.
 */
public final class ContactsLayoutSeletedItemBinding implements ViewBinding {

    /**
     * The root view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The view with ID ivContactImg.
     */
    @NonNull
    public final MgImageView ivContactImg;

    /**
     * Only bind reaches this, so ivContactImg is always present.
     */
    private ContactsLayoutSeletedItemBinding(@NonNull ConstraintLayout rootView, @NonNull MgImageView ivContactImg) {
        this.rootView = rootView;
        this.ivContactImg = ivContactImg;
    }

    /**
     * Returns ConstraintLayout rather than the MgConstraintLayout used by the other bindings here,
     * matching the cast in bind.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContactsLayoutSeletedItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContactsLayoutSeletedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params; attaching is done by addView, which needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.contacts_layout_seleted_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContactsLayoutSeletedItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing view.
        int id;
        missingId: {
            id = R.id.ivContactImg;
            MgImageView ivContactImg = rootView.findViewById(id);
            if (ivContactImg == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or a subclass of it; with a single lookup, the
            // only ID the exception below can name is ivContactImg.
            return new ContactsLayoutSeletedItemBinding((ConstraintLayout) rootView, ivContactImg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
