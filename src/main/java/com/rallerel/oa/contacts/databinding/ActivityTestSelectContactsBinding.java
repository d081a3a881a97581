/*
 * Wraps the activity_test_select_contacts layout so callers get typed, non-null references to its
 * title include, the llTest container and five TextViews without calling findViewById themselves.
 * Both inflate overloads end in bind. bind looks up each view under the given root in a fixed
 * order and throws on the first one it cannot find, so an instance exists only when every
 * referenced view was found. The title view is wrapped in its own LayoutCommonTitleBinding through
 * that class's bind.
 */
package com.rallerel.oa.contacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.contacts.R;
import com.rallerel.oa.ui.widget.MgConstraintLayout;
import com.rallerel.oa.ui.widget.databinding.LayoutCommonTitleBinding;

/**
 * activity_test_select_contacts 布局的 ViewBinding 封装类.
 */
public final class ActivityTestSelectContactsBinding implements ViewBinding {

    /**
     * The root view.
     */
    @NonNull
    private final MgConstraintLayout rootView;

    /**
     * The view with ID layout_title.
     */
    @NonNull
    public final LayoutCommonTitleBinding layoutTitle;

    /**
     * The view with ID llTest.
     */
    @NonNull
    public final LinearLayout llTest;

    /**
     * The view with ID tvMultiSelectDepart.
     */
    @NonNull
    public final TextView tvMultiSelectDepart;

    /**
     * The view with ID tvMultiSelectUser.
     */
    @NonNull
    public final TextView tvMultiSelectUser;

    /**
     * The view with ID tvSelectUserAndDepart.
     */
    @NonNull
    public final TextView tvSelectUserAndDepart;

    /**
     * The view with ID tvSingleSelectDepart.
     */
    @NonNull
    public final TextView tvSingleSelectDepart;

    /**
     * The view with ID tvSingleSelectUser.
     */
    @NonNull
    public final TextView tvSingleSelectUser;

    /**
     * Private, so bind is the only way in; because bind returns only after every lookup succeeded,
     * no field of a constructed instance is null.
     */
    private ActivityTestSelectContactsBinding(@NonNull MgConstraintLayout rootView, @NonNull LayoutCommonTitleBinding layoutTitle, @NonNull LinearLayout llTest, @NonNull TextView tvMultiSelectDepart, @NonNull TextView tvMultiSelectUser, @NonNull TextView tvSelectUserAndDepart, @NonNull TextView tvSingleSelectDepart, @NonNull TextView tvSingleSelectUser) {
        this.rootView = rootView;
        this.layoutTitle = layoutTitle;
        this.llTest = llTest;
        this.tvMultiSelectDepart = tvMultiSelectDepart;
        this.tvMultiSelectUser = tvMultiSelectUser;
        this.tvSelectUserAndDepart = tvSelectUserAndDepart;
        this.tvSingleSelectDepart = tvSingleSelectDepart;
        this.tvSingleSelectUser = tvSingleSelectUser;
    }

    /**
     * Narrows the ViewBinding return type from View to MgConstraintLayout, so callers can use the
     * root as that type without a cast.
     */
    @NonNull
    @Override
    public MgConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent the inflater has no parent from which to build the root's layout params,
     * so layout_ attributes on the root element are not applied; use the three-argument form when
     * the root is going into a known container.
     */
    @NonNull
    public static ActivityTestSelectContactsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTestSelectContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, using parent only to create the root's layout
        // params, and then adds the view itself; a true attachToParent with a null parent
        // therefore fails on parent.addView.
        View root = inflater.inflate(R.layout.activity_test_select_contacts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTestSelectContactsBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing view.
        int id;
        missingId: {
            // The lookups run in this order, so if several views are absent the exception names
            // the earliest: with both llTest and tvSingleSelectUser missing, id is still
            // R.id.llTest when the block is left.
            id = R.id.layout_title;
            View viewLayoutTitle = rootView.findViewById(id);
            if (viewLayoutTitle == null) {
                break missingId;
            }
            LayoutCommonTitleBinding layoutTitle = LayoutCommonTitleBinding.bind(viewLayoutTitle);

            id = R.id.llTest;
            LinearLayout llTest = rootView.findViewById(id);
            if (llTest == null) {
                break missingId;
            }

            id = R.id.tvMultiSelectDepart;
            TextView tvMultiSelectDepart = rootView.findViewById(id);
            if (tvMultiSelectDepart == null) {
                break missingId;
            }

            id = R.id.tvMultiSelectUser;
            TextView tvMultiSelectUser = rootView.findViewById(id);
            if (tvMultiSelectUser == null) {
                break missingId;
            }

            id = R.id.tvSelectUserAndDepart;
            TextView tvSelectUserAndDepart = rootView.findViewById(id);
            if (tvSelectUserAndDepart == null) {
                break missingId;
            }

            id = R.id.tvSingleSelectDepart;
            TextView tvSingleSelectDepart = rootView.findViewById(id);
            if (tvSingleSelectDepart == null) {
                break missingId;
            }

            id = R.id.tvSingleSelectUser;
            TextView tvSingleSelectUser = rootView.findViewById(id);
            if (tvSingleSelectUser == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be an MgConstraintLayout; any other
            // root type makes this throw ClassCastException even after all views were found.
            return new ActivityTestSelectContactsBinding((MgConstraintLayout) rootView, layoutTitle, llTest,
                    tvMultiSelectDepart, tvMultiSelectUser, tvSelectUserAndDepart, tvSingleSelectDepart,
                    tvSingleSelectUser);
        }
        // Reached only by a break, when id holds the ID whose lookup returned null; the message
        // carries its resource name in package:id/name form, for example ending in
        // id/tvMultiSelectDepart.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
