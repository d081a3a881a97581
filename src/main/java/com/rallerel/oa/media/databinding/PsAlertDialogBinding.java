/*
 * Wraps the ps_alert_dialog layout, whose root LinearLayout is itself the loading view, so bind
 * does no id lookups and has no missing-view error.
 */
package com.rallerel.oa.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.media.R;

import java.util.Objects;

/**
 * Both fields point at the same LinearLayout.
 */
public final class PsAlertDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout loading;

    private PsAlertDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout loading) {
        this.rootView = rootView;
        this.loading = loading;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PsAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PsAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The flag is applied by addView below, which needs a non-null parent when true.
        View root = inflater.inflate(R.layout.ps_alert_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PsAlertDialogBinding bind(@NonNull View rootView) {
        // A null root fails here with the message rootView rather than at the cast.
        Objects.requireNonNull(rootView, "rootView");

        // Any root that is not a LinearLayout throws ClassCastException on this cast.
        LinearLayout loading = (LinearLayout) rootView;

        return new PsAlertDialogBinding((LinearLayout) rootView, loading);
    }
}
