/*
 * Binds the ps_bottom_nav_bar layout, whose views are inflated straight into a parent the caller
 * supplies, with no root of their own. The binding's root is that parent. bind finds the
 * cb_original checkbox and the two MediumBoldTextView labels by id, and throws with the name of
 * the first id that is missing.
 */
package com.rallerel.oa.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.media.R;
import com.luck.picture.lib.widget.MediumBoldTextView;

import java.util.Objects;

public final class PsBottomNavBarBinding implements ViewBinding {
    /**
     * Holds the parent passed to inflate, so its type is whatever that parent is.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final CheckBox cbOriginal;

    @NonNull
    public final MediumBoldTextView psTvEditor;

    @NonNull
    public final MediumBoldTextView psTvPreview;

    private PsBottomNavBarBinding(@NonNull View rootView, @NonNull CheckBox cbOriginal,
            @NonNull MediumBoldTextView psTvEditor, @NonNull MediumBoldTextView psTvPreview) {
        this.rootView = rootView;
        this.cbOriginal = cbOriginal;
        this.psTvEditor = psTvEditor;
        this.psTvPreview = psTvPreview;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PsBottomNavBarBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The parent is mandatory because the layout's views are added into it and it becomes the
        // binding's root.
        Objects.requireNonNull(parent, "parent");
        // This two-argument inflate attaches the inflated views to parent, so no addView step
        // follows.
        inflater.inflate(R.layout.ps_bottom_nav_bar, parent);
        // Binding starts at parent, so the lookups search all of parent's descendants, not only
        // the views just inflated.
        return bind(parent);
    }

    @NonNull
    public static PsBottomNavBarBinding bind(@NonNull View rootView) {
        // The id of the last lookup is kept so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.cb_original;
            CheckBox cbOriginal = (CheckBox) rootView.findViewById(id);
            if (cbOriginal == null) {
                break missingId;
            }

            id = R.id.ps_tv_editor;
            MediumBoldTextView psTvEditor = (MediumBoldTextView) rootView.findViewById(id);
            if (psTvEditor == null) {
                break missingId;
            }

            id = R.id.ps_tv_preview;
            MediumBoldTextView psTvPreview = (MediumBoldTextView) rootView.findViewById(id);
            if (psTvPreview == null) {
                break missingId;
            }

            // rootView is stored uncast, unlike the other bindings here, so any View type is
            // accepted as root.
            return new PsBottomNavBarBinding(rootView, cbOriginal, psTvEditor, psTvPreview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
