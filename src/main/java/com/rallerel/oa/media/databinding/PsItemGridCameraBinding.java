/*
 * Binds the grid's camera cell, ps_item_grid_camera, which holds a single MediumBoldTextView under
 * a SquareRelativeLayout root. Both inflate overloads route through bind, so a binding either
 * carries a non-null tvCamera or is not created at all.
 */
package com.rallerel.oa.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.media.R;
import com.luck.picture.lib.widget.MediumBoldTextView;
import com.luck.picture.lib.widget.SquareRelativeLayout;

public final class PsItemGridCameraBinding implements ViewBinding {
  @NonNull
  private final SquareRelativeLayout rootView;

  @NonNull
  public final MediumBoldTextView tvCamera;

  private PsItemGridCameraBinding(@NonNull SquareRelativeLayout rootView,
      @NonNull MediumBoldTextView tvCamera) {
    this.rootView = rootView;
    this.tvCamera = tvCamera;
  }

  @Override
  @NonNull
  public SquareRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PsItemGridCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PsItemGridCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below. If attachToParent is true while parent is null, the call
    // fails there.
    View root = inflater.inflate(R.layout.ps_item_grid_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PsItemGridCameraBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one lookup, a break here always means tvCamera was absent, so the message names
      // that ID.
      id = R.id.tvCamera;
      MediumBoldTextView tvCamera = (MediumBoldTextView) rootView.findViewById(id);
      if (tvCamera == null) {
        break missingId;
      }

      // Requires the root to be a SquareRelativeLayout. A different root type throws
      // ClassCastException.
      return new PsItemGridCameraBinding((SquareRelativeLayout) rootView, tvCamera);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
