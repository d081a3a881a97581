/*
 * Wraps a layout that exposes no child views, keeping only a root view.
 */
package com.rallerel.oa.coordination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.coordination.R;

public final class LayoutCommonLineBinding implements ViewBinding {
    private final View rootView;

    private LayoutCommonLineBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static LayoutCommonLineBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Inflates straight into parent and attaches it, then binds parent itself, so getRoot
        // returns the caller's container, not a separate inflated view.
        inflater.inflate(R.layout.layout_common_line, parent);
        return bind(parent);
    }

    /**
     * Accepts any non-null view with no type check or lookups; null throws a NullPointerException
     * naming rootView.
     */
    public static LayoutCommonLineBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new LayoutCommonLineBinding(rootView);
    }
}
