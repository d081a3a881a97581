/*
 * Wraps the views of the item_search_recent_contact resource: an MgRelativeLayout root with an
 * MgImageView and an MgTextView inside. Both inflate overloads end in bind. bind finds ivAvatar
 * and then tvName, builds the binding only if both exist, and otherwise throws naming the first
 * missing ID.
 */
package com.rallerel.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.R;
import com.rallerel.oa.ui.widget.MgImageView;
import com.rallerel.oa.ui.widget.MgRelativeLayout;
import com.rallerel.oa.ui.widget.MgTextView;

public final class ItemSearchRecentContactBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the incoming root to MgRelativeLayout when creating the
     * binding.
     */
    @NonNull
    private final MgRelativeLayout rootView;

    @NonNull
    public final MgImageView ivAvatar;

    @NonNull
    public final MgTextView tvName;

    private ItemSearchRecentContactBinding(@NonNull MgRelativeLayout rootView,
        @NonNull MgImageView ivAvatar, @NonNull MgTextView tvName) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public MgRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchRecentContactBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchRecentContactBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done by hand so the inflated item root, not the parent, is what bind
        // receives.
        View root = inflater.inflate(R.layout.item_search_recent_contact, parent, false);
        if (attachToParent) {
            // Precondition: parent is non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchRecentContactBinding bind(@NonNull View rootView) {
        int id;
        // Two lookups in order; a null from either exits the block with id naming the view that
        // was not found.
        missingId: {
            id = R.id.ivAvatar;
            MgImageView ivAvatar = rootView.findViewById(id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.tvName;
            MgTextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            // Reached only when both children were found; throws ClassCastException if the root is
            // not an MgRelativeLayout.
            return new ItemSearchRecentContactBinding((MgRelativeLayout) rootView, ivAvatar, tvName);
        }
        // Example: if ivAvatar is missing, tvName is never searched and the message carries
        // ivAvatar's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
