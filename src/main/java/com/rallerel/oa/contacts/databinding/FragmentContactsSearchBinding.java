/*
 * Wraps the fragment_contacts_search layout: a ContactsEmptyView, an included search title and an
 * MgRecyclerView. bind looks them up in that order and binds the included title through
 * LayoutCommonSearchTitleBinding. It throws with the name of the first missing ID, so an instance
 * exists only when all three are present.
 */
package com.rallerel.oa.contacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.contacts.R;
import com.rallerel.oa.contacts.widget.ContactsEmptyView;
import com.rallerel.oa.ui.widget.MgConstraintLayout;
import com.rallerel.oa.ui.widget.MgRecyclerView;

/**
 * fragment_contacts_search 布局的 ViewBinding 封装类.
 */
public final class FragmentContactsSearchBinding implements ViewBinding {

    /**
     * The root view.
     */
    @NonNull
    private final MgConstraintLayout rootView;

    /**
     * The view with ID empty_view.
     */
    @NonNull
    public final ContactsEmptyView emptyView;

    /**
     * The view with ID layout_search_title.
     */
    @NonNull
    public final LayoutCommonSearchTitleBinding layoutSearchTitle;

    /**
     * The view with ID recyclerView.
     */
    @NonNull
    public final MgRecyclerView recyclerView;

    /**
     * Fields come only from bind's checked lookups, so none is null.
     */
    private FragmentContactsSearchBinding(@NonNull MgConstraintLayout rootView, @NonNull ContactsEmptyView emptyView, @NonNull LayoutCommonSearchTitleBinding layoutSearchTitle, @NonNull MgRecyclerView recyclerView) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.layoutSearchTitle = layoutSearchTitle;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public MgConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentContactsSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentContactsSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params; attachment happens through addView afterwards,
        // which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_contacts_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentContactsSearchBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing view.
        int id;
        missingId: {
            // The lookup order is empty_view, layout_search_title, recyclerView; with both
            // empty_view and recyclerView missing, the message names empty_view.
            id = R.id.empty_view;
            ContactsEmptyView emptyView = rootView.findViewById(id);
            if (emptyView == null) {
                break missingId;
            }

            // The include's ID is layout_search_title, not the layout_title used by the bindings
            // that wrap LayoutCommonTitleBinding.
            id = R.id.layout_search_title;
            View viewLayoutSearchTitle = rootView.findViewById(id);
            if (viewLayoutSearchTitle == null) {
                break missingId;
            }
            // The include is bound before recyclerView is looked up, so an exception from
            // LayoutCommonSearchTitleBinding.bind leaves this method first.
            LayoutCommonSearchTitleBinding layoutSearchTitle =
                    LayoutCommonSearchTitleBinding.bind(viewLayoutSearchTitle);

            id = R.id.recyclerView;
            MgRecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast assumes an MgConstraintLayout root element; any other root type throws
            // ClassCastException.
            return new FragmentContactsSearchBinding((MgConstraintLayout) rootView, emptyView, layoutSearchTitle,
                    recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
