/*
 * Wraps the fragment_contacts layout: the common title include, an MgTabLayout and an MgViewPager
 * under an MgConstraintLayout root. inflate produces the view tree, and bind resolves the three
 * children in order. bind either returns a binding with every field set or throws with the
 * resource name of the first missing ID.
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
import com.rallerel.oa.ui.widget.MgTabLayout;
import com.rallerel.oa.ui.widget.MgViewPager;
import com.rallerel.oa.ui.widget.databinding.LayoutCommonTitleBinding;

/**
 * fragment_contacts 布局的 ViewBinding 封装类.
 */
public final class FragmentContactsBinding implements ViewBinding {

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
     * The view with ID tabLayout.
     */
    @NonNull
    public final MgTabLayout tabLayout;

    /**
     * The view with ID viewPager.
     */
    @NonNull
    public final MgViewPager viewPager;

    /**
     * Private, so that only bind can build an instance, and only after all of its checks pass.
     */
    private FragmentContactsBinding(@NonNull MgConstraintLayout rootView, @NonNull LayoutCommonTitleBinding layoutTitle, @NonNull MgTabLayout tabLayout, @NonNull MgViewPager viewPager) {
        this.rootView = rootView;
        this.layoutTitle = layoutTitle;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public MgConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root gets no layout params from one, and layout_ attributes on the
        // layout's root element are ignored.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so bind receives this layout's root; a true attachToParent
        // with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_contacts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentContactsBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing view.
        int id;
        missingId: {
            // The title lookup comes first, so a layout missing both the title and the tabs
            // reports layout_title.
            id = R.id.layout_title;
            View viewLayoutTitle = rootView.findViewById(id);
            if (viewLayoutTitle == null) {
                break missingId;
            }
            // The found view is passed to LayoutCommonTitleBinding.bind; anything that call throws
            // leaves this method before tabLayout is looked up.
            LayoutCommonTitleBinding layoutTitle = LayoutCommonTitleBinding.bind(viewLayoutTitle);

            id = R.id.tabLayout;
            MgTabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.viewPager;
            MgViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            return new FragmentContactsBinding((MgConstraintLayout) rootView, layoutTitle, tabLayout, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
