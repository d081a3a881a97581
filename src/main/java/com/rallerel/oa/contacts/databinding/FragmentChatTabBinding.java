/*
 * Wraps the fragment_chat_tab layout, giving typed access to its MgRecyclerView. Both inflate
 * overloads go through bind, which finds the list by R.id.recyclerView and throws if it is absent,
 * so a returned binding always holds it.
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
import com.rallerel.oa.ui.widget.MgRecyclerView;

/**
 * fragment_chat_tab 布局的 ViewBinding 封装类.
 */
public final class FragmentChatTabBinding implements ViewBinding {

    /**
     * The root view.
     */
    @NonNull
    private final MgConstraintLayout rootView;

    /**
     * The view with ID recyclerView.
     */
    @NonNull
    public final MgRecyclerView recyclerView;

    /**
     * Reached only from bind, after the lookup succeeded.
     */
    private FragmentChatTabBinding(@NonNull MgConstraintLayout rootView, @NonNull MgRecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public MgConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChatTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChatTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout's own root comes back for bind; attaching is then
        // done with addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_chat_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChatTabBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing view.
        int id;
        missingId: {
            // The ID here is camel-case recyclerView, while the fragment_contacts_second binding
            // looks up R.id.recycler_view, so the same field name maps to different IDs in the two
            // layouts.
            id = R.id.recyclerView;
            MgRecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast assumes an MgConstraintLayout root; the only ID the message below can name
            // is recyclerView.
            return new FragmentChatTabBinding((MgConstraintLayout) rootView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
