/*
 * Wraps the item_search_history resource, whose single view is its root, so bind performs no child
 * lookups and only casts that root to MgTextView.
 */
package com.rallerel.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.R;
import com.rallerel.oa.ui.widget.MgTextView;

public final class ItemSearchHistoryBinding implements ViewBinding {
    @NonNull
    private final MgTextView rootView;

    /**
     * Holds the same object as rootView; the layout has no child views, and the root doubles as
     * the item's text view.
     */
    @NonNull
    public final MgTextView tvSearchHistoryItem;

    private ItemSearchHistoryBinding(@NonNull MgTextView rootView,
        @NonNull MgTextView tvSearchHistoryItem) {
        this.rootView = rootView;
        this.tvSearchHistoryItem = tvSearchHistoryItem;
    }

    @Override
    @NonNull
    public MgTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the root itself is returned and bound; the parent, when
        // given, only supplies layout params.
        View root = inflater.inflate(R.layout.item_search_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchHistoryBinding bind(@NonNull View rootView) {
        // No findViewById call happens here, so a null root is rejected explicitly with the
        // message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is any other view type; there is no missing-ID
        // case because nothing is searched for by ID.
        MgTextView tvSearchHistoryItem = (MgTextView) rootView;

        return new ItemSearchHistoryBinding((MgTextView) rootView, tvSearchHistoryItem);
    }
}
