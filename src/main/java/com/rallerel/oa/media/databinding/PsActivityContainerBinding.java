/*
 * Binds the ps_activity_container layout, whose RelativeLayout root holds a FrameLayout for
 * fragments. inflate creates the tree detached, optionally adds it to a parent and calls bind.
 * bind checks for the one required child and otherwise throws with its resource name.
 */
package com.rallerel.oa.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.media.R;

public final class PsActivityContainerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout fragmentContainer;

    /**
     * Same object as the root: bind assigns rootView here instead of looking up a child.
     */
    @NonNull
    public final RelativeLayout supportContainer;

    private PsActivityContainerBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout fragmentContainer, @NonNull RelativeLayout supportContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.supportContainer = supportContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PsActivityContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PsActivityContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation; parent only supplies layout params, and adding is done
        // by addView below.
        View root = inflater.inflate(R.layout.ps_activity_container, parent, false);
        // parent must be non-null when this flag is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PsActivityContainerBinding bind(@NonNull View rootView) {
        // The id of the last lookup is kept so a missing view can be reported by name.
        int id;
        missingId: {
            // fragment_container is the only id checked, so the error path can only ever report
            // this name.
            id = R.id.fragment_container;
            FrameLayout fragmentContainer = (FrameLayout) rootView.findViewById(id);
            if (fragmentContainer == null) {
                break missingId;
            }

            // The root doubles as the support container, so no lookup or missing-id check is
            // needed for it.
            RelativeLayout supportContainer = (RelativeLayout) rootView;

            return new PsActivityContainerBinding((RelativeLayout) rootView, fragmentContainer,
                    supportContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
