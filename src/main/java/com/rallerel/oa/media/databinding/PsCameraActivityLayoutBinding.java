/*
 * Binds the ps_camera_activity_layout, a LinearLayout root holding a single JCameraView. inflate
 * creates the view detached, optionally adds it to a parent and passes it to bind. bind fails with
 * the camera view's resource name if that id is absent.
 */
package com.rallerel.oa.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cjt2325.cameralibrary.JCameraView;
import com.rallerel.oa.media.R;

public final class PsCameraActivityLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Non-null on every returned binding, since bind throws before construction when the view is
     * missing.
     */
    @NonNull
    public final JCameraView cameraView;

    private PsCameraActivityLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull JCameraView cameraView) {
        this.rootView = rootView;
        this.cameraView = cameraView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PsCameraActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PsCameraActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is left to addView below; parent only shapes the root's layout params.
        View root = inflater.inflate(R.layout.ps_camera_activity_layout, parent, false);
        // Requires a non-null parent when true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PsCameraActivityLayoutBinding bind(@NonNull View rootView) {
        // The id of the last lookup is kept so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.camera_view;
            // The view with this id must be a JCameraView, or the cast throws ClassCastException.
            JCameraView cameraView = (JCameraView) rootView.findViewById(id);
            if (cameraView == null) {
                break missingId;
            }

            // The layout root must be a LinearLayout for this cast.
            return new PsCameraActivityLayoutBinding((LinearLayout) rootView, cameraView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
