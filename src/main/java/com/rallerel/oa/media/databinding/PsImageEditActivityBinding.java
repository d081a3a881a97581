/*
 * Binds the image editor screen: a FrameLayout root holding the IMGView canvas and a ViewSwitcher
 * with ID vs_op. Callers either inflate the layout or bind an existing view. bind requires both
 * IDs and names whichever is missing first.
 */
package com.rallerel.oa.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.media.R;
import com.rallerel.oa.media.edit.view.IMGView;

public final class PsImageEditActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IMGView imageCanvas;

  @NonNull
  public final ViewSwitcher vsOp;

  private PsImageEditActivityBinding(@NonNull FrameLayout rootView,
      @NonNull IMGView imageCanvas, @NonNull ViewSwitcher vsOp) {
    this.rootView = rootView;
    this.imageCanvas = imageCanvas;
    this.vsOp = vsOp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PsImageEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the root has no parent until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PsImageEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to the addView call below, and parent there must be non-null.
    View root = inflater.inflate(R.layout.ps_image_edit_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PsImageEditActivityBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the missing one.
    int id;
    // image_canvas is checked first, so if both views are absent the exception names image_canvas.
    missingId: {
      id = R.id.image_canvas;
      IMGView imageCanvas = rootView.findViewById(id);
      if (imageCanvas == null) {
        break missingId;
      }

      id = R.id.vs_op;
      ViewSwitcher vsOp = rootView.findViewById(id);
      if (vsOp == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new PsImageEditActivityBinding((FrameLayout) rootView, imageCanvas, vsOp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
