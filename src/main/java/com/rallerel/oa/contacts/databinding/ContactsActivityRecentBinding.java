/*
 * Wraps the contacts_activity_recent layout: an MgFrameLayout container, the common title include
 * and a split-line view. inflate builds the view tree and hands it to bind. bind resolves the
 * three children in a fixed order and either returns a fully populated instance or throws naming
 * the first absent ID.
 */
package com.rallerel.oa.contacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.contacts.R;
import com.rallerel.oa.ui.widget.MgConstraintLayout;
import com.rallerel.oa.ui.widget.MgFrameLayout;
import com.rallerel.oa.ui.widget.databinding.LayoutCommonTitleBinding;

/**
 * contacts_activity_recent 布局的 ViewBinding 封装类.
 */
public final class ContactsActivityRecentBinding implements ViewBinding {

    /**
     * The root view.
     */
    @NonNull
    private final MgConstraintLayout rootView;

    /**
     * The view with ID flContainer.
     */
    @NonNull
    public final MgFrameLayout flContainer;

    /**
     * The view with ID layout_title.
     */
    @NonNull
    public final LayoutCommonTitleBinding layoutTitle;

    /**
     * The view with ID viewSplitLine.
     */
    @NonNull
    public final View viewSplitLine;

    /**
     * Fields are set only from bind's checked lookups, so each is non-null for the object's
     * lifetime and, being final, never reassigned.
     */
    private ContactsActivityRecentBinding(@NonNull MgConstraintLayout rootView, @NonNull MgFrameLayout flContainer, @NonNull LayoutCommonTitleBinding layoutTitle, @NonNull View viewSplitLine) {
        this.rootView = rootView;
        this.flContainer = flContainer;
        this.layoutTitle = layoutTitle;
        this.viewSplitLine = viewSplitLine;
    }

    @Override
    @NonNull
    public MgConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContactsActivityRecentBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attachment: the root is returned detached, without parent-derived
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContactsActivityRecentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false as attachToRoot so the inflater returns the layout's own root rather than
        // the parent, which bind needs; attachment is done afterwards by addView.
        View root = inflater.inflate(R.layout.contacts_activity_recent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContactsActivityRecentBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing view.
        int id;
        missingId: {
            // flContainer is looked up first here, before the title, so a layout missing both
            // reports flContainer.
            id = R.id.flContainer;
            MgFrameLayout flContainer = rootView.findViewById(id);
            if (flContainer == null) {
                break missingId;
            }

            id = R.id.layout_title;
            View viewLayoutTitle = rootView.findViewById(id);
            if (viewLayoutTitle == null) {
                break missingId;
            }
            LayoutCommonTitleBinding layoutTitle = LayoutCommonTitleBinding.bind(viewLayoutTitle);

            id = R.id.viewSplitLine;
            View viewSplitLine = rootView.findViewById(id);
            if (viewSplitLine == null) {
                break missingId;
            }

            // The cast requires an MgConstraintLayout root element; any other root type throws
            // ClassCastException.
            return new ContactsActivityRecentBinding((MgConstraintLayout) rootView, flContainer, layoutTitle,
                    viewSplitLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
