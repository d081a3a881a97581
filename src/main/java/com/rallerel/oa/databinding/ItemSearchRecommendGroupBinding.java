/*
 * Wraps the views of the item_search_recommend_group resource: an MgConstraintLayout root holding
 * an ImageView, a TextView and a plain View. Both inflate overloads lead to bind, which finds
 * ivGroupAvatar, tvGroupName and viewBottomLine in that order. It builds the binding only when all
 * three exist; otherwise it throws naming the first missing ID.
 */
package com.rallerel.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.R;
import com.rallerel.oa.ui.widget.MgConstraintLayout;

public final class ItemSearchRecommendGroupBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the root to MgConstraintLayout, so another root type throws
     * ClassCastException.
     */
    @NonNull
    private final MgConstraintLayout rootView;

    @NonNull
    public final ImageView ivGroupAvatar;

    @NonNull
    public final TextView tvGroupName;

    /**
     * Declared as plain View, so the lookup accepts any widget with this ID and only its presence
     * is required.
     */
    @NonNull
    public final View viewBottomLine;

    private ItemSearchRecommendGroupBinding(@NonNull MgConstraintLayout rootView,
        @NonNull ImageView ivGroupAvatar, @NonNull TextView tvGroupName,
        @NonNull View viewBottomLine) {
        this.rootView = rootView;
        this.ivGroupAvatar = ivGroupAvatar;
        this.tvGroupName = tvGroupName;
        this.viewBottomLine = viewBottomLine;
    }

    @Override
    @NonNull
    public MgConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchRecommendGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchRecommendGroupBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind receives the item root; a non-null parent still supplies its
        // layout params.
        View root = inflater.inflate(R.layout.item_search_recommend_group, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchRecommendGroupBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so at a break it holds the ID of the view that came
        // back null.
        missingId: {
            id = R.id.ivGroupAvatar;
            ImageView ivGroupAvatar = rootView.findViewById(id);
            if (ivGroupAvatar == null) {
                break missingId;
            }

            id = R.id.tvGroupName;
            TextView tvGroupName = rootView.findViewById(id);
            if (tvGroupName == null) {
                break missingId;
            }

            id = R.id.viewBottomLine;
            View viewBottomLine = rootView.findViewById(id);
            if (viewBottomLine == null) {
                break missingId;
            }

            // All three children are non-null here because every null case broke out of the block
            // earlier.
            return new ItemSearchRecommendGroupBinding((MgConstraintLayout) rootView, ivGroupAvatar,
                tvGroupName, viewBottomLine);
        }
        // Example: a layout lacking viewBottomLine passes the first two lookups, then throws
        // naming viewBottomLine.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
