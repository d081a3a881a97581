/*
 * Holds a direct reference to the process title view of the synergy head layout. inflate places
 * the layout content directly inside the caller's parent and then binds that parent. bind finds
 * the title by id, or throws with the resource name of the missing id.
 */
package com.rallerel.oa.coordination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.coordination.R;
import com.rallerel.oa.coordination.synergy.component.item.SynergyTextItemView;

public final class LayoutNewSynergyHeadBinding implements ViewBinding {
    private final View rootView;

    public final SynergyTextItemView processTitle;

    private LayoutNewSynergyHeadBinding(View rootView, SynergyTextItemView processTitle) {
        this.rootView = rootView;
        this.processTitle = processTitle;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * parent is required here, because the layout is inflated into it and parent itself becomes
     * the root.
     */
    public static LayoutNewSynergyHeadBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Inflates and attaches in one step, then binds parent, so getRoot returns the caller's
        // container and process_title is searched among its descendants.
        inflater.inflate(R.layout.layout_new_synergy_head, parent);
        return bind(parent);
    }

    /**
     * The root is kept as a plain View with no cast, so any view type works as long as it contains
     * process_title.
     */
    public static LayoutNewSynergyHeadBinding bind(View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        missingId: {
            id = R.id.process_title;
            SynergyTextItemView processTitle = rootView.findViewById(id);
            if (processTitle == null) {
                break missingId;
            }

            // Reached only when process_title was found; otherwise the break skips straight to the
            // exception with id at R.id.process_title.
            return new LayoutNewSynergyHeadBinding(rootView, processTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
