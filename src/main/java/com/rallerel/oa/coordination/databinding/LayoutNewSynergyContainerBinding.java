/*
 * Holds direct references to the scrollable synergy container layout and its parts. Inflation
 * builds R.layout.layout_new_synergy_container and gives its root to bind. bind resolves the item
 * container and the inner linear layout. It then finds the postscript view and wraps it in its own
 * PostscriptLayoutBinding. Finally it reuses the root as scrollView. The first missing id stops
 * the process and is reported by resource name.
 */
package com.rallerel.oa.coordination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.coordination.R;
import com.rallerel.oa.coordination.synergy.component.SynergyItemContainer;
import com.rallerel.oa.ui.widget.MgLinearLayout;
import com.rallerel.oa.ui.widget.MgNestedScrollView;

public final class LayoutNewSynergyContainerBinding implements ViewBinding {
    private final MgNestedScrollView rootView;

    public final SynergyItemContainer container;

    public final MgLinearLayout inner;

    public final PostscriptLayoutBinding layoutPostscriptLayout;

    public final MgNestedScrollView scrollView;

    private LayoutNewSynergyContainerBinding(MgNestedScrollView rootView,
            SynergyItemContainer container, MgLinearLayout inner,
            PostscriptLayoutBinding layoutPostscriptLayout, MgNestedScrollView scrollView) {
        this.rootView = rootView;
        this.container = container;
        this.inner = inner;
        this.layoutPostscriptLayout = layoutPostscriptLayout;
        this.scrollView = scrollView;
    }

    @Override
    public MgNestedScrollView getRoot() {
        return rootView;
    }

    public static LayoutNewSynergyContainerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutNewSynergyContainerBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // parent supplies layout parameters while attaching is left to addView below, which runs
        // only when attachToParent is true and then needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_new_synergy_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be an MgNestedScrollView, because it is cast both for scrollView and for the
     * constructor.
     */
    public static LayoutNewSynergyContainerBinding bind(View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // Lookups run container, inner, layout_postscript_layout; a missing inner, for example,
        // leaves id at R.id.inner and skips the postscript lookup.
        missingId: {
            id = R.id.container;
            SynergyItemContainer container = rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }

            id = R.id.inner;
            MgLinearLayout inner = rootView.findViewById(id);
            if (inner == null) {
                break missingId;
            }

            id = R.id.layout_postscript_layout;
            // Typed as View because it is only handed to PostscriptLayoutBinding.bind, which
            // decides how to read it.
            View layoutPostscriptLayout = rootView.findViewById(id);
            if (layoutPostscriptLayout == null) {
                break missingId;
            }
            // The field stores this nested binding, not the found view; the nested bind runs
            // before the root cast, so its own failures surface first.
            PostscriptLayoutBinding binding_layoutPostscriptLayout = PostscriptLayoutBinding.bind(layoutPostscriptLayout);

            // scrollView and getRoot() are the same object; a root of another type throws
            // ClassCastException here.
            MgNestedScrollView scrollView = (MgNestedScrollView) rootView;

            return new LayoutNewSynergyContainerBinding((MgNestedScrollView) rootView, container,
                    inner, binding_layoutPostscriptLayout, scrollView);
        }
        // id is one of the three searched ids, since scrollView comes from the root and cannot
        // break out.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
