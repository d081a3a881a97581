/*
 * Wraps the contacts_activity_select_member layout, which holds a FrameLayout for the selected
 * list, a FragmentContainerView and a SelectedContactsView. bind looks the three up by ID under
 * the root and throws with the name of the first one absent, so callers never receive a partially
 * filled binding. Both inflate overloads funnel into it.
 */
package com.rallerel.oa.contacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.contacts.R;
import com.rallerel.oa.contacts.widget.SelectedContactsView;
import com.rallerel.oa.ui.widget.MgConstraintLayout;

/**
 * contacts_activity_select_member 布局的 ViewBinding 封装类.
 */
public final class ContactsActivitySelectMemberBinding implements ViewBinding {

    /**
     * The root view.
     */
    @NonNull
    private final MgConstraintLayout rootView;

    /**
     * The view with ID flSelectedListContainer.
     */
    @NonNull
    public final FrameLayout flSelectedListContainer;

    /**
     * The view with ID homeContainer.
     */
    @NonNull
    public final FragmentContainerView homeContainer;

    /**
     * The view with ID viewSelectedFloat.
     */
    @NonNull
    public final SelectedContactsView viewSelectedFloat;

    /**
     * Private; bind is the only caller and passes only views whose lookups returned non-null.
     */
    private ContactsActivitySelectMemberBinding(@NonNull MgConstraintLayout rootView, @NonNull FrameLayout flSelectedListContainer, @NonNull FragmentContainerView homeContainer, @NonNull SelectedContactsView viewSelectedFloat) {
        this.rootView = rootView;
        this.flSelectedListContainer = flSelectedListContainer;
        this.homeContainer = homeContainer;
        this.viewSelectedFloat = viewSelectedFloat;
    }

    @Override
    @NonNull
    public MgConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContactsActivitySelectMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContactsActivitySelectMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned View is this layout's root; when attachToParent is
        // true the parent must be non-null, since addView is called on it directly.
        View root = inflater.inflate(R.layout.contacts_activity_select_member, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContactsActivitySelectMemberBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing view.
        int id;
        missingId: {
            // There is no nested binding here, and every child is a plain view lookup; the first
            // null leaves the block with id pointing at that view, for example R.id.homeContainer
            // when only the fragment container is missing.
            id = R.id.flSelectedListContainer;
            FrameLayout flSelectedListContainer = rootView.findViewById(id);
            if (flSelectedListContainer == null) {
                break missingId;
            }

            id = R.id.homeContainer;
            FragmentContainerView homeContainer = rootView.findViewById(id);
            if (homeContainer == null) {
                break missingId;
            }

            id = R.id.viewSelectedFloat;
            SelectedContactsView viewSelectedFloat = rootView.findViewById(id);
            if (viewSelectedFloat == null) {
                break missingId;
            }

            // Casting to MgConstraintLayout means a root of any other type throws
            // ClassCastException.
            return new ContactsActivitySelectMemberBinding((MgConstraintLayout) rootView,
                    flSelectedListContainer, homeContainer, viewSelectedFloat);
        }
        // getResourceName converts the int ID left in id into its package:id/name form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
