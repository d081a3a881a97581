/*
 * Wraps the views of the fragment_workspace_layout resource in one object so callers reach its
 * eight required child views as typed fields instead of looking each one up. Both inflate
 * overloads funnel into bind, which searches the inflated root once for every child ID and passes
 * the results to the private constructor. A binding therefore exists only when every child was
 * found and the root is a LinearLayout. Otherwise bind throws, and the message names the first
 * missing ID.
 */
package com.rallerel.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.R;

public final class FragmentWorkspaceLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llCommon;

    @NonNull
    public final LinearLayout llMore;

    @NonNull
    public final RecyclerView rvCommon;

    @NonNull
    public final RecyclerView rvMore;

    @NonNull
    public final TextView tvCommonTitle;

    @NonNull
    public final TextView tvEdit;

    @NonNull
    public final TextView tvMoreTitle;

    @NonNull
    public final TextView tvTitle;

    private FragmentWorkspaceLayoutBinding(@NonNull LinearLayout rootView,
        @NonNull LinearLayout llCommon, @NonNull LinearLayout llMore,
        @NonNull RecyclerView rvCommon, @NonNull RecyclerView rvMore,
        @NonNull TextView tvCommonTitle, @NonNull TextView tvEdit, @NonNull TextView tvMoreTitle,
        @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.llCommon = llCommon;
        this.llMore = llMore;
        this.rvCommon = rvCommon;
        this.rvMore = rvMore;
        this.tvCommonTitle = tvCommonTitle;
        this.tvEdit = tvEdit;
        this.tvMoreTitle = tvMoreTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWorkspaceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a container and is not attached
        // to anything; the caller adds it later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWorkspaceLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so the inflated root rather than the
        // parent is what gets bound, while a non-null parent still supplies layout params for the
        // root's layout attributes.
        View root = inflater.inflate(R.layout.fragment_workspace_layout, parent, false);
        if (attachToParent) {
            // Precondition: parent must be non-null whenever attachToParent is true, or this call
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWorkspaceLayoutBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup currently being tried, so after a break it identifies exactly
        // the view that was not found.
        int id;
        // Lookups run in a fixed order and the first null exits the labelled block, skipping the
        // constructor; only a run where all eight views are found reaches the return.
        missingId: {
            id = R.id.ll_common;
            LinearLayout llCommon = rootView.findViewById(id);
            if (llCommon == null) {
                break missingId;
            }

            id = R.id.ll_more;
            LinearLayout llMore = rootView.findViewById(id);
            if (llMore == null) {
                break missingId;
            }

            id = R.id.rv_common;
            RecyclerView rvCommon = rootView.findViewById(id);
            if (rvCommon == null) {
                break missingId;
            }

            id = R.id.rv_more;
            RecyclerView rvMore = rootView.findViewById(id);
            if (rvMore == null) {
                break missingId;
            }

            id = R.id.tv_common_title;
            TextView tvCommonTitle = rootView.findViewById(id);
            if (tvCommonTitle == null) {
                break missingId;
            }

            id = R.id.tv_edit;
            TextView tvEdit = rootView.findViewById(id);
            if (tvEdit == null) {
                break missingId;
            }

            id = R.id.tv_more_title;
            TextView tvMoreTitle = rootView.findViewById(id);
            if (tvMoreTitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout, even when all eight
            // children were found.
            return new FragmentWorkspaceLayoutBinding((LinearLayout) rootView, llCommon, llMore,
                rvCommon, rvMore, tvCommonTitle, tvEdit, tvMoreTitle, tvTitle);
        }
        // Example: if only tv_edit is absent, the first five lookups succeed, id is R.id.tv_edit
        // at the break, and the message ends with that ID's full package:type/entry resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
