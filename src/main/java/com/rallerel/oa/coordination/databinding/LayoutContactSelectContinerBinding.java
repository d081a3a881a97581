/*
 * Exposes the root of the contact select container layout under a second name, container. No child
 * is looked up by id, so bind cannot fail with a missing-view message. It fails only on a null or
 * wrongly typed root.
 */
package com.rallerel.oa.coordination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.coordination.R;
import com.rallerel.oa.ui.widget.MgFrameLayout;

public final class LayoutContactSelectContinerBinding implements ViewBinding {
    private final MgFrameLayout rootView;

    public final MgFrameLayout container;

    private LayoutContactSelectContinerBinding(MgFrameLayout rootView, MgFrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    public MgFrameLayout getRoot() {
        return rootView;
    }

    public static LayoutContactSelectContinerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutContactSelectContinerBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // parent supplies layout parameters only; attaching happens through addView below when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_contact_select_continer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * No id is searched, so the only checks are the null check and the MgFrameLayout casts.
     */
    public static LayoutContactSelectContinerBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // container and getRoot() are the same object, and a root that is not an MgFrameLayout
        // throws ClassCastException here.
        MgFrameLayout container = (MgFrameLayout) rootView;

        return new LayoutContactSelectContinerBinding((MgFrameLayout) rootView, container);
    }
}
