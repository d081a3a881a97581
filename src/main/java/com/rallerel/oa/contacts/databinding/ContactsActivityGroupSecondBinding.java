/*
 * Wraps the contacts_activity_group_second layout, exposing its title include, MgTabLayout,
 * MgViewPager and a split-line view as typed fields. Inflation and binding both run through bind,
 * which fails fast with the resource name of the first view it cannot find, so a returned instance
 * always has all four set.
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
 * contacts_activity_group_second 布局的 ViewBinding 封装类.
 */
public final class ContactsActivityGroupSecondBinding implements ViewBinding {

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
     * The view with ID viewSplitLine.
     */
    @NonNull
    public final View viewSplitLine;

    private ContactsActivityGroupSecondBinding(@NonNull MgConstraintLayout rootView, @NonNull LayoutCommonTitleBinding layoutTitle, @NonNull MgTabLayout tabLayout, @NonNull MgViewPager viewPager, @NonNull View viewSplitLine) {
        this.rootView = rootView;
        this.layoutTitle = layoutTitle;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.viewSplitLine = viewSplitLine;
    }

    @Override
    @NonNull
    public MgConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContactsActivityGroupSecondBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContactsActivityGroupSecondBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; parent only supplies layout params, and the view is
        // added by hand below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.contacts_activity_group_second, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContactsActivityGroupSecondBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing view.
        int id;
        missingId: {
            // The order of lookups decides the reported ID: if tabLayout and viewPager are both
            // absent, the block is left at tabLayout and the message names it.
            id = R.id.layout_title;
            View viewLayoutTitle = rootView.findViewById(id);
            if (viewLayoutTitle == null) {
                break missingId;
            }
            // The found title view is handed to LayoutCommonTitleBinding.bind, so anything that
            // call throws propagates out of this bind before the remaining lookups run.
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

            id = R.id.viewSplitLine;
            View viewSplitLine = rootView.findViewById(id);
            if (viewSplitLine == null) {
                break missingId;
            }

            // The cast assumes the layout's root element is an MgConstraintLayout; any other root
            // type throws ClassCastException here.
            return new ContactsActivityGroupSecondBinding((MgConstraintLayout) rootView, layoutTitle, tabLayout,
                    viewPager, viewSplitLine);
        }
        // id still holds the ID of the lookup that returned null, so getResourceName turns it into
        // a readable package:id/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
