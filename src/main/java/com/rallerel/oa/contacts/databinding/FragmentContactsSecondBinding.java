/*
 * Wraps the fragment_contacts_second layout, whose single referenced child is a
 * ContactsRecyclerView. bind finds it under the given root and either returns the binding or
 * throws naming the missing ID.
 */
package com.rallerel.oa.contacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.contacts.R;
import com.rallerel.oa.contacts.widget.ContactsRecyclerView;
import com.rallerel.oa.ui.widget.MgConstraintLayout;

/**
 * fragment_contacts_second 布局的 ViewBinding 封装类.
 */
public final class FragmentContactsSecondBinding implements ViewBinding {

    /**
     * The root view.
     */
    @NonNull
    private final MgConstraintLayout rootView;

    /**
     * The view with ID recycler_view.
     */
    @NonNull
    public final ContactsRecyclerView recyclerView;

    /**
     * Only bind calls this, after the lookup succeeded.
     */
    private FragmentContactsSecondBinding(@NonNull MgConstraintLayout rootView, @NonNull ContactsRecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public MgConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentContactsSecondBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentContactsSecondBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so bind gets the layout's own root; with attachToParent true,
        // parent must be non-null for addView.
        View root = inflater.inflate(R.layout.fragment_contacts_second, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentContactsSecondBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing view.
        int id;
        missingId: {
            // The field is named recyclerView but the ID is recycler_view, so renaming either side
            // means keeping this lookup in step with the layout.
            id = R.id.recycler_view;
            ContactsRecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root element must be an MgConstraintLayout, or this cast throws
            // ClassCastException.
            return new FragmentContactsSecondBinding((MgConstraintLayout) rootView, recyclerView);
        }
        // id can only be R.id.recycler_view here, so the message ends in id/recycler_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
